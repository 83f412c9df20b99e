/*
 * Lists the students tied to the signed-in master account, whose id comes from the "masterSession"
 * preferences. It loads them with a Volley POST and hands the parsed rows to ManageStudentAdapter.
 * onCreate sets up the list and calls setStudentRv, whose response also stores the remaining-add
 * count in st_leftOrg, which the add menu item checks before opening AddStudent. A delete goes
 * from the adapter's popup through onItemClicked, a confirm dialog and deleteStudentApiCall; on
 * success that method shifts the saved "position" in "appSession" and reloads through
 * setStudentRv. Each of these steps assigns a new ProgressDialog to the shared pd field, and its
 * callback dismisses whatever pd holds at that moment.
 */
package com.talvaza.pothtms.students;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageStudent extends AppCompatActivity implements ManageStudentAdapter.AdapterCallback {

    /**
     * Read from "masterSession" under "uid" in onCreate. It is sent as "muid" with every list and
     * delete request and copied into each item, and is empty when the preference is absent.
     */
    public String masterId;

    public RecyclerView rv_manageGymRv;

    /**
     * Remaining number of students that may be added, kept as text. It starts at "0", so the add
     * menu refuses until a list response with a digit-bearing "left_sub_count" replaces it.
     */
    public String st_leftOrg = "0";

    /**
     * Replaced by a new list on every setStudentRv call, and each successful response wraps that
     * new list in a new adapter rather than changing the old adapter's data.
     */
    public List<ManageStudentItem> manageGymItemsArr;
    public ManageStudentAdapter manageGymAdapter;
    /**
     * Shared by the list load, the add-menu delay and the delete call; each assigns a fresh dialog
     * here before showing it.
     */
    public ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_manage_student);
        getSupportActionBar().setTitle("Manage Students");

        SharedPreferences masterPreference = getSharedPreferences("masterSession",
                Context.MODE_PRIVATE);
        masterId = masterPreference.getString("uid", "");
        String masterName = masterPreference.getString("name", "");
        String masterMobile = masterPreference.getString("phone_no", "");
        String masterEmail = masterPreference.getString("email", "");
        String referralCode = masterPreference.getString("referralCode", "");
        String referralBy = masterPreference.getString("referralBy", "");
        String profilePic = masterPreference.getString("profilePic", "");

        rv_manageGymRv = findViewById(R.id.rv_manageGymRv);
        // Lets an enclosing scroll container handle scrolling instead of the list.
        rv_manageGymRv.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false);
        rv_manageGymRv.setLayoutManager(layoutManager);
        // Starts the first load; the list stays empty until the response arrives.
        setStudentRv();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so the menu event is treated as handled even for
        // ids not listed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_addItem:
                // The progress dialog is shown for a fixed second before the limit check, so the
                // check reads st_leftOrg as it stands after that delay, possibly updated by a load
                // finishing meanwhile.
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.please_wait));
                pd.show();

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // For example, a left count of "2" opens AddStudent, while "0" or a
                        // negative count shows the limit message instead.
                        if (Integer.parseInt(st_leftOrg) > 0) {
                            Intent i = new Intent(getBaseContext(), AddStudent.class);
                            startActivity(i);
                        } else {
                            // Not cancelable, so the user must tap Okay to close the message.
                            new AlertDialog.Builder(ManageStudent.this)
                                    .setTitle("Message")
                                    .setMessage("Your left limit is " + st_leftOrg + ", if you want to add more than this you may contact us. Thank You")
                                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                }, 1000);

                break;
        }
        return true;
    }

    public final void setStudentRv() {
        // A fresh list is made before the request, so the adapter on screen keeps its own list
        // until the response swaps in a new adapter.
        manageGymItemsArr = new ArrayList<>();
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.show();

        // The same endpoint serves listing and deletion; the list request sends only muid, while
        // deletion adds "type" and "id".
        final String url = "https://students-api.example/admin_panel/api/view_student.php";
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        String gym_Date = "";
                        String gym_ExpDate = "";
                        JSONArray studentArr;
                        try {
                            // Only the string "false" under "error" counts as success; any other
                            // value leaves the list and st_leftOrg unchanged.
                            if (json.getString("error").equals("false")) {
                                // The pattern accepts any value containing at least one digit, so
                                // a value without digits keeps the previous limit.
                                if(json.getString("left_sub_count").matches(".*\\d.*")) {
                                    st_leftOrg =  json.getString("left_sub_count");
                                }

                                // When "student" is not a JSONArray, for instance a single object,
                                // no adapter is built and the screen keeps whatever it showed
                                // before.
                                Object studentResult = json.get("student");
                                // See if this is an Object or Array
                                if (studentResult instanceof JSONArray) {
                                    studentArr = json.getJSONArray("student");
                                    for (int i = 0; i < studentArr.length(); i++) {
                                        ManageStudentItem resultMenuList = new ManageStudentItem();
                                        try {
                                            JSONObject eachorder = studentArr.getJSONObject(i);

                                            // A date may carry a time after a space, as in
                                            // "yyyy-MM-dd HH:mm:ss"; splitting on the space keeps
                                            // just the date part. Without a hyphen, gdate is never
                                            // set.
                                            if (eachorder.getString("cur_date").contains("-")) {
                                                String xyz = eachorder.getString("cur_date");
                                                String cus_Date[] = xyz.split(" ");
                                                gym_Date = cus_Date[0].toString();
                                                resultMenuList.setGdate(gym_Date);
                                            }

                                            // Unlike cur_date, a hyphen-less exp_date is stored as
                                            // "", which the adapter treats as no expiry and uses
                                            // to hide the expiry bar.
                                            if (eachorder.getString("exp_date").contains("-")) {
                                                String xyz = eachorder.getString("exp_date");
                                                String cus_Ed[] = xyz.split(" ");
                                                gym_ExpDate = cus_Ed[0].toString();
                                                resultMenuList.setGexpdate(gym_ExpDate);
                                            } else {
                                                resultMenuList.setGexpdate("");
                                            }

                                            // Capitalises the first letter, so "monthly" becomes
                                            // "Monthly". The empty check matters because
                                            // substring(0, 1) throws on an empty string.
                                            if (!eachorder.getString("subs_type").equals("")) {
                                                resultMenuList.setgPlan(eachorder.getString("subs_type").substring(0, 1).toUpperCase() +
                                                        eachorder.getString("subs_type").substring(1));
                                            } else {
                                                resultMenuList.setgPlan(eachorder.getString("subs_type"));
                                            }

                                            resultMenuList.setId(eachorder.getString("id"));
                                            // Every row carries the current master id.
                                            resultMenuList.setMuid(masterId);
                                            resultMenuList.setGymName(eachorder.getString("name"));
                                            resultMenuList.setGymClass(eachorder.getString("class_name"));
                                            resultMenuList.setGymSchool(eachorder.getString("school_name"));
                                            resultMenuList.setGymemail(eachorder.getString("email"));
                                            resultMenuList.setGymphone(eachorder.getString("mobile"));
                                            resultMenuList.setGymstatus(eachorder.getString("status"));
                                            // Fields like password, pictures and dob are kept so
                                            // the edit screen receives the whole record through
                                            // the Serializable item.
                                            resultMenuList.setPwd(eachorder.getString("password"));
                                            resultMenuList.setProImg(eachorder.getString("profile_pic"));
                                            resultMenuList.setDocImg(eachorder.getString("doc_pic"));
                                            resultMenuList.setAadhar(eachorder.getString("uid"));
                                            resultMenuList.setBirth(eachorder.getString("dob"));
                                            resultMenuList.setGender(eachorder.getString("gender"));

                                        } catch (JSONException e3) {
                                            e3.printStackTrace();
                                        }
                                        // The add sits outside the inner try, so a row missing a
                                        // key is still listed, holding only the fields set before
                                        // the failing lookup.
                                        manageGymItemsArr.add(resultMenuList);
                                    }
                                    // The adapter gets this activity both as Context and as
                                    // AdapterCallback, which routes delete taps back to
                                    // onItemClicked.
                                    manageGymAdapter = new ManageStudentAdapter(ManageStudent.this, manageGymItemsArr, ManageStudent.this);
                                    rv_manageGymRv.setAdapter(manageGymAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(ManageStudent.this, "Something went wrong!!Try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a form field in the POST body.
                params.put("muid", masterId);
                return params;
            }
        };

        // Each attempt may take 50 seconds. retry rethrows the error, so Volley delivers the
        // failure after the first attempt whatever getCurrentRetryCount reports.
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

        // A new queue is created on each call rather than shared between requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onItemClicked(final String gid, String gname, final int pos) {
        // Not cancelable by back or an outside touch, so one of the two buttons must be chosen. No
        // only closes the dialog, and nothing is sent until Yes is tapped.
        new AlertDialog.Builder(this)
                .setTitle("Confirm!")
                .setMessage("Do you want to delete " + gname + " ?")
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteStudentApiCall(gid, pos);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Sends a delete request for one student. If the server reports success, it keeps the saved
     * selection on the same student and reloads the list.
     */
    public final void deleteStudentApiCall(final String gid, final int pos) {
        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        StringRequest sr = new StringRequest(Request.Method.POST, "https://students-api.example/admin_panel/api/view_student.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        pd.dismiss();
                        JSONObject json = new JSONParserVolley(s).JSONParseVolley();
                        try {
                            if (json.getString("error").equals("false")) {
                                Toast.makeText(getBaseContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                // The rows below the deleted one move up, and so does the working student's position.
                                SharedPreferences session = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                                // Stored as a string and read as 0 when absent.
                                int selected = Integer.parseInt(session.getString("position", "0"));
                                // Example: with row 3 selected, deleting row 1 stores 2, so the
                                // same student stays selected after the reload. Deleting row 3
                                // itself or a later row leaves the stored index unchanged.
                                if (pos < selected) {
                                    session.edit().putString("position", String.valueOf(selected - 1)).apply();
                                }
                                // The reload fetches the whole list again, which also refreshes
                                // st_leftOrg.
                                setStudentRv();
                            } else {
                                // The server's error_msg is shown as it is; if that key is
                                // missing, the JSONException is only logged.
                                Toast.makeText(getBaseContext(), json.getString("error_msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only closes the dialog; no message is shown and the list stays
                // as it was.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The "type" field is what distinguishes a delete from a list request on the
                // shared endpoint.
                params.put("type", "delete");
                params.put("id", gid);
                params.put("muid", masterId);
                return params;
            }
        };
        // 50-second timeout, zero retries and a backoff multiplier of 1.
        sr.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        Volley.newRequestQueue(this).add(sr);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
