/*
 * Lists a student's subjects, each with lessons carrying six score columns (A1–A3 and B1–B3), and
 * lets the student delete a whole subject. onCreate reads the student id from shared preferences
 * and calls setTargetRv. setTargetRv sends a GET request and turns each accepted subject into a
 * TargetItem holding its lesson items and its per-subject sums. It also adds grand totals into
 * fields and hands the list to a TargetAdapter. The adapter reports row clicks back through
 * onItemClicked, which asks for confirmation and calls DeleteApiCall. A successful delete calls
 * setTargetRv again, so the list and totals are rebuilt from the server.
 */
package com.talvaza.pothtms.targetVal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.AManageTargetValBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TargetAdapter.AdapterCallback because each adapter it creates is passed this activity
 * as the callback, which routes row clicks to onItemClicked.
 */
public class ManageTargetVal extends AppCompatActivity implements TargetAdapter.AdapterCallback{
    public AManageTargetValBinding binding;
    /**
     * Subjects shown in the list; setTargetRv replaces this with a fresh list before every
     * request, so a reload never keeps rows from an earlier response.
     */
    public List<TargetItem> targetItemsArr;
    public TargetAdapter targetAdapter;
    /**
     * Lesson list of the subject being parsed; it is reassigned for each subject so every
     * TargetItem owns its own list, and after a load it holds the last parsed subject's lessons.
     */
    public List<TargetItem> mitemArrayList;
    /**
     * Progress dialog of the latest delete call; each call creates a new one and its response
     * handlers dismiss it.
     */
    public ProgressDialog pd;
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Student id sent as stu_id in every request; it stays empty when the session holds no "uid".
     */
    public String userId="";
    /**
     * Grand totals over all subjects of the last load; they are fields because the response
     * callback adds to them, and setTargetRv zeroes them before each request.
     */
    public int totalA1=0,totalA2=0,totalA3=0,totalB1=0,totalB2=0,totalB3=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and gives typed access to its views through binding.
        binding= DataBindingUtil.setContentView(this,R.layout.a_manage_target_val);
        getSupportActionBar().setTitle(getString(R.string.target_valuation));
        SharedPreferences pref = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        // Reads the id under key "uid" from the private "appSession" preferences; onCreate reads
        // it before the first request because the query needs it.
        userId=pref.getString("uid","");

        // Hidden here, but setTargetRv shows it again at once while its request runs.
        binding.pbar.setVisibility(View.GONE);
        RecyclerView.LayoutManager mverticallm = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvTarget.setLayoutManager(mverticallm);
        // First load; later loads only come from a successful delete.
        setTargetRv();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates up to the parent activity, and the info item opens the bottom sheet; the
        // method returns true for every item, so all selections count as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_info:
                openDialogForInfo();
                break;
        }
        return true;
    }
    /**
     * Builds a new info bottom sheet on each call and stores it in mBottomSheetDialog; both of its
     * buttons only dismiss it.
     */
    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View bottomSheetLayout = inflater.inflate(R.layout.bottomsheet_info_target, null);
        Button button_close =  bottomSheetLayout.findViewById(R.id.button_close);
        Button button_ok =  bottomSheetLayout.findViewById(R.id.button_ok);
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on click, not when the listener is made, so it refers to the
                // dialog assigned below; because each call replaces the field, it dismisses the
                // most recent sheet.
                mBottomSheetDialog.dismiss();
            }
        });
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();

    }
    public final void setTargetRv() {
        // Zeroed because the response handler adds onto these fields; without this, a reload after
        // a delete would add the new sums onto the old ones.
        totalA1=0;totalA2=0;totalA3=0;totalB1=0;totalB2=0;totalB3=0;
        binding.pbar.setVisibility(View.VISIBLE);
        binding.rvTarget.setVisibility(View.GONE);
        targetItemsArr =new ArrayList<>();
        // Asks the endpoint for this student's subjects with type "view".
        String urlJsonArray = Uri.parse("https://backend.example/admin_panel/api/view_subject.php").buildUpon()
                .appendQueryParameter("type", "view")
                .appendQueryParameter("stu_id", userId)
                .build().toString();
        // Initialize a new JsonArrayRequest instance
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlJsonArray,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        binding.pbar.setVisibility(View.GONE);
                        binding.rvTarget.setVisibility(View.VISIBLE);
                        // Per-subject sums; they are reset at the start of each accepted subject,
                        // so each subject item gets only its own lessons' values.
                        int subA1 = 0, subA2 = 0, subA3 = 0, subB1 = 0, subB2 = 0, subB3 = 0;
                        for(int j = 0; j<response.length(); j++){
                            try {
                                JSONObject json =  response.getJSONObject(j);
                                // Only entries whose "error" value is exactly the string "false"
                                // become rows. Any other value skips the entry, and a missing key
                                // throws into the catch below, which also skips it.
                                if(json.getString("error").equals("false")) {
                                    TargetItem subjectItem = new TargetItem();
                                    subjectItem.setId(json.getString("id"));
                                    subjectItem.setDate(json.getString("date"));
                                    subjectItem.setSubName(json.getString("sub_name"));

                                    mitemArrayList = new ArrayList<>();
                                    subA1 = 0;
                                    subA2 = 0;
                                    subA3 = 0;
                                    subB1 = 0;
                                    subB2 = 0;
                                    subB3 = 0;
                                    // A missing "lessons" array, or a lesson that is not an
                                    // object, throws to the outer catch. That drops the whole
                                    // subject, because getJSONObject on the next line is outside
                                    // the inner try, while subjects parsed earlier stay.
                                    JSONArray jsonarray = json.getJSONArray("lessons");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // Every field is read before the add below, so a lesson
                                        // missing any key throws first; it is left out of the row
                                        // and out of the sums.
                                        try {
                                            TargetItem lessonItem = new TargetItem();
                                            lessonItem.setItemId(jsonobject.getString("id"));
                                            lessonItem.setItemLesson(jsonobject.getString("lesson"));
                                            lessonItem.setItemA1(jsonobject.getString("a1"));
                                            lessonItem.setItemA2(jsonobject.getString("a2"));
                                            lessonItem.setItemA3(jsonobject.getString("a3"));
                                            lessonItem.setItemB1(jsonobject.getString("b1"));
                                            lessonItem.setItemB2(jsonobject.getString("b2"));
                                            lessonItem.setItemB3(jsonobject.getString("b3"));
                                            mitemArrayList.add(lessonItem);

                                            // Only an optional minus sign followed by digits
                                            // counts. For a1 values "5", "3" and "-", subA1 ends
                                            // at 8 and totalA1 grows by 8. Values such as "",
                                            // "4.5" or text add nothing, though the lesson still
                                            // shows them as read.
                                            if(jsonobject.getString("a1").matches("-?\\d+")){
                                                totalA1=totalA1+(int)Double.parseDouble(jsonobject.getString("a1"));
                                                subA1=subA1+(int)Double.parseDouble(jsonobject.getString("a1"));
                                            }if(jsonobject.getString("a2").matches("-?\\d+")){
                                                totalA2=totalA2+(int)Double.parseDouble(jsonobject.getString("a2"));
                                                subA2=subA2+(int)Double.parseDouble(jsonobject.getString("a2"));
                                            }if(jsonobject.getString("a3").matches("-?\\d+")){
                                                totalA3=totalA3+(int)Double.parseDouble(jsonobject.getString("a3"));
                                                subA3=subA3+(int)Double.parseDouble(jsonobject.getString("a3"));
                                            }if(jsonobject.getString("b1").matches("-?\\d+")){
                                                totalB1=totalB1+(int)Double.parseDouble(jsonobject.getString("b1"));
                                                subB1=subB1+(int)Double.parseDouble(jsonobject.getString("b1"));
                                            }if(jsonobject.getString("b2").matches("-?\\d+")){
                                                totalB2=totalB2+(int)Double.parseDouble(jsonobject.getString("b2"));
                                                subB2=subB2+(int)Double.parseDouble(jsonobject.getString("b2"));
                                            }if(jsonobject.getString("b3").matches("-?\\d+")){
                                                totalB3=totalB3+(int)Double.parseDouble(jsonobject.getString("b3"));
                                                subB3=subB3+(int)Double.parseDouble(jsonobject.getString("b3"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Lessons and the per-subject sums, as strings, are attached
                                    // to the subject item before it joins the list.
                                    subjectItem.setItemlist(mitemArrayList);
                                    subjectItem.setSubA1(String.valueOf(subA1));
                                    subjectItem.setSubA2(String.valueOf(subA2));
                                    subjectItem.setSubA3(String.valueOf(subA3));
                                    subjectItem.setSubB1(String.valueOf(subB1));
                                    subjectItem.setSubB2(String.valueOf(subB2));
                                    subjectItem.setSubB3(String.valueOf(subB3));

                                    targetItemsArr.add(subjectItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Shows the count of accepted subjects, which can be smaller than the
                        // response length when entries are skipped.
                        binding.tvSubTotal.setText(String.valueOf(targetItemsArr.size()));
                        binding.tvShortQ.setText("Total A1: "+totalA1);
                        binding.tvLongQ.setText("Total A2: "+totalA2);
                        binding.tvTotalQ.setText("Total A3: "+totalA3);
                        binding.tvTotalB1.setText("Total B1: "+totalB1);
                        binding.tvTotalB2.setText("Total B2: "+totalB2);
                        binding.tvTotalB3.setText("Total B3: "+totalB3);
                        // A new adapter is made on each load, with this activity as both the
                        // context and the click callback.
                        targetAdapter=new TargetAdapter(ManageTargetVal.this,targetItemsArr,ManageTargetVal.this);
                        binding.rvTarget.setAdapter(targetAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed load, every label shows zero and the list is hidden; the
                        // total fields were already zeroed before the request.
                        binding.tvSubTotal.setText("0");
                        binding.tvShortQ.setText("Total A1: "+0);
                        binding.tvLongQ.setText("Total A2: "+0);
                        binding.tvTotalQ.setText("Total A3: "+0);
                        binding.tvTotalB1.setText("Total B1: "+0);
                        binding.tvTotalB2.setText("Total B2: "+0);
                        binding.tvTotalB3.setText("Total B3: "+0);
                        binding.pbar.setVisibility(View.GONE);
                        binding.rvTarget.setVisibility(View.GONE);
                    }
                }
        );
        jsonArrayRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Socket timeout Volley uses for each attempt of the load, in milliseconds
                // (500000).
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

        // A new request queue is created per call. Volley delivers the listeners above on the main
        // thread, which lets them update views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);

    }
    @Override
    public void onItemClicked(TargetItem targetItem, String action) {
        DialogInterface.OnClickListener dialogOnclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete is keyed by the subject name, not by its id, and it uses the student
                // id loaded at creation.
                DeleteApiCall(targetItem.getSubName());
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // setCancelable(false) means back or an outside tap cannot close the dialog, so the user
        // must pick yes or no.
        builder.setTitle("Confirm!")
                .setMessage("All lessons will be deleted, Do you want to delete the subject?")
                .setPositiveButton(getString(R.string.yes), dialogOnclickListener)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setCancelable(false)
                .show();
    }
    /**
     * Sends a POST to the subject endpoint with a progress dialog showing. On a reply whose
     * "error" is "false", it confirms with a toast and reloads through setTargetRv; otherwise it
     * shows the server's message.
     */
    public final void DeleteApiCall(String subName) {
        pd = new ProgressDialog(this);
        pd.setTitle("deleting...");
        pd.show();
        Uri.Builder b = Uri.parse("https://backend.example/admin_panel/api/view_subject.php").buildUpon();
        b.appendQueryParameter("type", "delete");
        b.appendQueryParameter("sub_name", subName);
        b.appendQueryParameter("stu_id", userId);
        b.build().toString();

        // The body of this POST is the form map from getParams below, so the delete type, subject
        // name and student id travel as form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/admin_panel/api/view_subject.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        // JSONParserVolley turns the raw reply text into the JSONObject checked
                        // below.
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            // Success reloads the whole list, which refetches the subjects and
                            // recomputes every total from zero.
                            if (json.getString("error").equals("false")) {
                                Toast.makeText(getBaseContext(), "Subject Deleted Successfully", Toast.LENGTH_SHORT).show();
                                setTargetRv();
                            } else {
                                // Any other "error" value shows the server's "error_msg" text and
                                // leaves the list as it is.
                                String errorMsg = json.getString("error_msg");
                                Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the progress dialog; no message is shown
                        // and the list stays unchanged.
                        pd.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("type", "delete");
                params.put("sub_name", subName);
                params.put("stu_id", userId);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Socket timeout Volley uses for each attempt of the delete, in milliseconds
                // (50000).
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
        // Each delete gets its own new request queue, as the load does.
        RequestQueue req = Volley.newRequestQueue(this);
        req.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
