/*
 * Lets the user enter a subject name and a growing list of lesson rows, each with six values (A1
 * to B3), and posts them to a server as either a new subject or an edit of an existing one. If
 * started with a serialized TargetItem under "targetData" it runs in update mode, prefilling the
 * subject and reusing that item's lesson list. Otherwise it runs in add mode with one blank row.
 * The shared nExpArrayList backs the TarDynamicAdapter, "add more" appends rows to it, and submit
 * flattens it into str_data before setTargetApi sends it. A success response opens ManageTargetVal
 * and finishes this screen.
 */
package com.talvaza.pothtms.targetVal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddTargetvalBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTargetVal extends AppCompatActivity {
    public AAddTargetvalBinding binding;
    /**
     * Session user id read in onCreate from the "appSession" preferences, empty if none is stored;
     * sent as stu_id.
     */
    public String userId="";
    /**
     * Set by the submit handler; true when the flattened lesson string contains only characters
     * from the separator class.
     */
    public boolean isStrEmpty;
    /**
     * Index where the next blank row is inserted, kept equal to the list size just before
     * insertion.
     */
    public int position = 0;
    /**
     * Rows shown by the adapter; in update mode this is whatever the passed item's getItemlist
     * returns, and the adapter is given that same list object.
     */
    public List<TargetItem> nExpArrayList;
    public TargetItem targetItem;
    public ProgressDialog pd;
    public TarDynamicAdapter nExpAdapter;
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Flattened lessons built on submit and read again by getParams when the request body is
     * built, so it must hold the final value before setTargetApi runs.
     */
    public String str_data = "";
    /**
     * Either "add" or "update", chosen in onCreate; it selects the endpoint and whether the edit
     * parameters are sent.
     */
    public String task = "";
    /**
     * Subject name the item had when the screen opened, sent as oldsub_name alongside the possibly
     * edited sub_name.
     */
    public String old_subName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, (R.layout.a_add_targetval));

        userId = getSharedPreferences("appSession", MODE_PRIVATE)
                .getString("uid", "");

        LinearLayoutManager nlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvDynamic.setLayoutManager(nlayoutManager);
        nExpArrayList = new ArrayList<>();


        // The presence of this extra alone decides between update and add mode.
        if (getIntent().getSerializableExtra("targetData") != null) {
            targetItem = (TargetItem) getIntent().getSerializableExtra("targetData");
            getSupportActionBar().setTitle("Edit Target");
            binding.btnSubmit.setText(getString(R.string.update));
            task = "update";
            if (targetItem != null) {
                old_subName = targetItem.getSubName();
                binding.etSubName.setText(old_subName);
                binding.etSubName.setSelection(binding.etSubName.getText().length());
                nExpArrayList = targetItem.getItemlist();
                // Points past the last existing row so an appended row goes at the end.
                position = nExpArrayList.size();


                nExpAdapter = new TarDynamicAdapter(this, nExpArrayList, "add");
                binding.rvDynamic.setAdapter(nExpAdapter);

            }

        } else {

            getSupportActionBar().setTitle(getString(R.string.add_target));
            binding.btnSubmit.setText(getString(R.string.submit));
            task = "add";
            // position is still 0 from its initializer here, so add mode always starts with
            // exactly one blank row.
            if (position == 0) {
                nExpArrayList.add(position, new TargetItem("", "", "", "", "", "", ""));
            }

            nExpAdapter = new TarDynamicAdapter(this, nExpArrayList, "add");
            binding.rvDynamic.setAdapter(nExpAdapter);
        }

        binding.llAddmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputed from the list size on each click so the new row is appended at the
                // end; notifyItemInserted then updates only that row.
                position = nExpArrayList.size();
                nExpArrayList.add(position, new TargetItem("", "", "", "", "", "", ""));

                nExpAdapter.notifyItemInserted(position);

                binding.rvDynamic.scrollToPosition(position);
            }
        });

        /**
         * Builds the lesson data from the list and submits it
         */
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used inside a regex character class, where ",-/" forms a range covering ',',
                // '-', '.' and '/', and '^' is literal because it is not first.
                String splChrs = ",-/@#$%^&_+=()~";//Special character
                String str_subName = binding.etSubName.getText().toString().trim();
                str_data = "";
                // Rows with an empty lesson are skipped; each kept row adds seven comma-joined
                // values and a '~', e.g. lesson "L1" with values 1 to 6 gives "L1,1,2,3,4,5,6~".
                for (TargetItem p : nExpArrayList) {
                    if (!p.getItemLesson().equalsIgnoreCase("")) {
                        str_data = str_data + p.getItemLesson() + "," + p.getItemA1() + "," + p.getItemA2() + "," + p.getItemA3() + "," + p.getItemB1() + "," + p.getItemB2() + "," + p.getItemB3() + "~";
                    }
                }

                // True only for a non-empty string made entirely of class characters, e.g. lesson
                // "," with empty values gives ",,,,,,,~"; an empty string does not match "+",
                // hence the separate equals("") check below.
                isStrEmpty = str_data.matches("[" + splChrs + "]+");
                // Drops the trailing '~', turning "L1,1,2,3,4,5,6~" into "L1,1,2,3,4,5,6"; an
                // empty string stays empty.
                str_data = removeLastChar(str_data.trim());
                if (str_subName.isEmpty()) {
                    Toast.makeText(AddTargetVal.this, "Subject is empty", Toast.LENGTH_SHORT).show();

                }else {
                    if ( isStrEmpty || str_data.equals("")) {
                        Toast.makeText(AddTargetVal.this, "Please add a lesson", Toast.LENGTH_SHORT).show();

                    } else {
                        setTargetApi(str_subName);

                    }
                }

            }
        });

    }

    /**
     * To remove the trailing separator left after the last lesson.
     */

    public String removeLastChar(String s) {
        // For non-empty input it removes exactly one final character, whatever it is, then trims
        // the rest.
        return (s == null || s.length() == 0) ? s.trim() : (s.substring(0, s.length() - 1)).trim();
    }


    /**
     * Shows a progress dialog and posts the form to the endpoint chosen by task; the body comes
     * from getParams, which reads task, old_subName, userId and str_data when Volley builds the
     * request.
     */
    public final void setTargetApi(String str_subName) {
        pd = new ProgressDialog(AddTargetVal.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        String url = "";
        // Any task other than "add" uses the second endpoint.
        if (task.equals("add")) {
            url = "https://app.example/admin_panel/api/add_subject.php";
        }else {
            url = "https://app.example/admin_panel/api/view_subject.php";
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();

        if (task.equals("update")) {
            builder.appendQueryParameter("type", "edit");
            builder.appendQueryParameter("oldsub_name", old_subName);
        }
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("sub_name", str_subName);
        builder.appendQueryParameter("description", str_data);

        String myUrl = builder.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                JSONParserVolley jsp = new JSONParserVolley(response);
                JSONObject json = jsp.JSONParseVolley();
                try {

                    // A blank body gets a generic toast instead of reading fields.
                    if (!response.trim().equals("")) {
                        // The "error" field is compared as the string "false"; on success the
                        // server message is toasted and this activity finishes after opening
                        // ManageTargetVal, so Back does not return to the form.
                        if (json.getString("error").equals("false")) {
                            String msg = json.getString("msg");
                            Toast.makeText(AddTargetVal.this, msg, Toast.LENGTH_SHORT).show();
                            Intent in = new Intent(getBaseContext(), ManageTargetVal.class);
                            startActivity(in);
                            finish();

                        } else {
                            // The server message is shown in a non-cancelable dialog and the user
                            // stays on the form.
                            String status = json.getString("msg");
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    AddTargetVal.this);
                            builder.setCancelable(false);
                            builder.setMessage(status);
                            builder.setPositiveButton("Okay",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Do
                                            // nothing
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();

                        }
                    } else {
                        Toast.makeText(AddTargetVal.this, "Something wrong, try again", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // Missing JSON fields land here; the dialog is dismissed and nothing is shown
                    // to the user.
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures only dismiss the progress dialog, without any message.
                pd.dismiss();


            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                if (task.equals("update")) {
                    param.put("type", "edit");
                    param.put("oldsub_name", old_subName);
                }
                param.put("stu_id", userId);
                param.put("sub_name", str_subName);
                param.put("description", str_data);

                return param;
            }
        };
        // Each attempt times out after 50000 ms, and retry rethrows the error, so a failed attempt
        // goes straight to the error listener without being resent.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });


        //adding the string request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new request queue is created on every submit.
        requestQueue.add(stringRequest);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns to the parent activity declared for this one.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);

                return true;
            // Only the info item opens a sheet; every branch reports the event as handled.
            case R.id.menu_info:
                openDialogForInfo();
                break;
            default:
                break;
        }

        return true;
    }
    /**
     * Inflates the info layout into a bottom sheet whose close and ok buttons both just dismiss
     * it; the listeners read mBottomSheetDialog only on click, after it has been assigned below.
     */
    public final void openDialogForInfo() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View bottomSheetLayout = layoutInflater.inflate(R.layout.bottomsheet_info_target, null);

        View tv_close = bottomSheetLayout.findViewById(R.id.button_close);
        View tv_ok = bottomSheetLayout.findViewById(R.id.button_ok);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(this,
                R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);

        mBottomSheetDialog.show();
    }

}
