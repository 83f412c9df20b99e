/*
 * Lets a student create a new question-and-answer entry or edit an existing one, using one screen
 * for both. If the launching intent carries a "forumData" item, the screen switches to update mode
 * and fills the fields from it. Otherwise it stays in add mode. Submit checks that both trimmed
 * fields are non-empty, then POSTs them as form fields with the stored "uid" and the mode. On a
 * success reply it shows the server message, opens ManageForum and closes itself; on any other
 * outcome it only closes the progress dialog.
 */
package com.talvaza.pothtms.stuForum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddForum extends AppCompatActivity {

    public EditText et_title, et_content;
    public Button btn_submit;

    /**
     * Trimmed values captured at click time; getParams reads them later, when Volley builds the
     * request body.
     */
    public String s_et_title,s_et_content;

    /**
     * Non-null only in edit mode, and then its id is added to the request.
     */
    public BlogsItems blogsItems;
    public ProgressDialog pd;

    /**
     * Sent as the "type" form field, so the server sees either "add" or "update".
     */
    public String task = "add";
    public String uId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_forum);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Falls back to an empty string when no uid is stored, and that empty value is sent as is.
        uId = getSharedPreferences("appSession", MODE_PRIVATE).getString("uid", "");

        btn_submit = (Button) findViewById(R.id.btn_submit);
        et_title = (EditText) findViewById(R.id.et_title);
        et_content = (EditText) findViewById(R.id.et_content);


        // The presence of this extra alone decides between edit and add mode.
        if (getIntent().getSerializableExtra("forumData") != null) {
            blogsItems = (BlogsItems) getIntent().getSerializableExtra("forumData");
            getSupportActionBar().setTitle("Edit Question Answer");
            btn_submit.setText("Update");
            task = "update";

            if (blogsItems!=null){
                setForumData();
            }
        } else {
            getSupportActionBar().setTitle("Add Question Answer");
            btn_submit.setText("Submit");
            task = "add";
        }


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes whitespace-only input count as empty. The title is checked first,
                // so at most one toast appears per tap.
                s_et_title = et_title.getText().toString().trim();
                s_et_content = et_content.getText().toString().trim();

                if (s_et_title.equals("")) {
                    Toast.makeText(AddForum.this, "Please insert title", Toast.LENGTH_SHORT).show();
                }else if (s_et_content.equals("")){
                    Toast.makeText(AddForum.this, "Please insert content", Toast.LENGTH_SHORT).show();

                }else {
                    postForumApi();
                }
            }
        });
    }


    public final void postForumApi() {


        // Stays visible until one of the two response listeners dismisses it.
        pd = new ProgressDialog(AddForum.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.show();


        Uri.Builder builder = Uri.parse("https://forum-api.example/admin_panel/api/forum.php").buildUpon();
        builder.appendQueryParameter("type", "add");
        builder.appendQueryParameter("stu_id", uId);
        builder.appendQueryParameter("ques", s_et_title);
        builder.appendQueryParameter("ans", s_et_content);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://forum-api.example/admin_panel/api/forum.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed reply still closes the dialog.
                        pd.dismiss();
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            // Success is signalled by the string "false" in "error", compared as
                            // text rather than as a boolean.
                            if (json.getString("error").equals("false")) {
                                String msg = json.getString("msg");
                                Toast.makeText(AddForum.this, msg, Toast.LENGTH_SHORT).show();
                                // Finishing after starting ManageForum keeps Back from returning
                                // to the submitted form.
                                Intent i = new Intent(AddForum.this, ManageForum.class);
                                startActivity(i);
                                finish();
                            } else {
                                Toast.makeText(AddForum.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Reached when "error" or "msg" is missing; the dialog is already
                            // closed and the user sees no message.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only close the dialog, and no message is shown.
                pd.dismiss();
            }

        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("type", task);
                // The id is sent only in edit mode, so the server can tell which entry to change.
                if (blogsItems != null) {
                    MyData.put("id", blogsItems.getId());
                }
                MyData.put("stu_id", uId);
                MyData.put("ques", s_et_title);
                MyData.put("ans", s_et_content);
                return MyData;
            }

        };

        // retry rethrows the error, so Volley makes no second attempt and the first failure goes
        // straight to the error listener. The timeout is 500000 ms.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 500000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 500000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // Each submit creates a new request queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Requires blogsItems to be non-null and the two EditTexts to be bound already.
     */
    public final void setForumData() {
        et_title.setText(blogsItems.getTitle());
        et_content.setText(blogsItems.getContent());
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
       finish();
    }
}
