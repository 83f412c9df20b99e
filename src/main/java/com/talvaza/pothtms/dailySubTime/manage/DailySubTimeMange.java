/*
 * Loads the student's saved subject-time days with Volley on every onResume, parses each day
 * object and its subjects array into SubjectTimetItem cards, and hands them to SubTimeMangeAdapter
 * with this activity as its callback. The student id comes from the appSession preferences read in
 * onCreate, which runs before any request. A delete from the adapter asks for confirmation, posts
 * a delete request, shows the server's msg and reloads the list when error is "false". The add and
 * report buttons only start their screens; coming back from them reloads through onResume.
 */
package com.talvaza.pothtms.dailySubTime.manage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dailySubTime.add.AddDailySubjectTime;
import com.talvaza.pothtms.dailySubTime.add.SubjectTimetItem;
import com.talvaza.pothtms.dailySubTime.report.DailySubReport;
import com.talvaza.pothtms.databinding.ADailySubTimeManageBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's saved subject times, one card per day: add a day, edit or delete one, and open the
 * monthly report. The list is reloaded whenever the screen comes back.
 */
public class DailySubTimeMange extends AppCompatActivity implements SubTimeMangeAdapter.AdapterCallback {

    public ADailySubTimeManageBinding binding;
    public List<SubjectTimetItem> subTimeItemsArr;
    public SubTimeMangeAdapter subTimeMangeAdapter;
    /**
     * Filled from preferences in onCreate; a missing uid leaves it empty and that empty id is
     * still sent in requests.
     */
    public String userId = "";
    public ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_daily_sub_time_manage);
        getSupportActionBar().setTitle(getString(R.string.daily_per_subject_time_performance));
        SharedPreferences prefs = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = prefs.getString("uid", "");
        binding.rvSubtime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DailySubTimeMange.this, AddDailySubjectTime.class));
            }
        });
        binding.btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DailySubTimeMange.this, DailySubReport.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate also refreshes the list after the add or report
        // screen returns.
        getSubTimeList();
    }

    public final void getSubTimeList() {
        // A fresh list per call, so a reload replaces the cards instead of appending to them.
        subTimeItemsArr = new ArrayList<>();
        binding.pbar.setVisibility(View.VISIBLE);
        String url = "https://learnportal.example/admin_panel/api/sub_timeperfom.php?type=view&stu_id=" + userId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                binding.pbar.setVisibility(View.GONE);
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject json = response.getJSONObject(i);
                        // Entries whose error field is not "false" are skipped; a missing key or
                        // bad entry throws JSONException, which is logged and drops only that
                        // entry because the try sits inside the loop.
                        if (json.getString("error").equals("false")) {
                            SubjectTimetItem day = new SubjectTimetItem();
                            day.setId(json.getString("id"));
                            day.setDate(json.getString("date"));
                            day.setSubtotalTime(json.getString("subtotal"));
                            // A day with an empty subjects array still becomes a card with no
                            // subject rows.
                            JSONArray subjects = json.getJSONArray("subjects");
                            for (int j = 0; j < subjects.length(); j++) {
                                JSONObject sub = subjects.getJSONObject(j);
                                SubjectTimetItem row = new SubjectTimetItem();
                                row.setSubid(sub.getString("subid"));
                                row.setSubName(sub.getString("sub_name"));
                                row.setTime(sub.getString("time"));
                                day.getItemlist().add(row);
                            }
                            subTimeItemsArr.add(day);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty result shows the same toast as a network failure, but the empty adapter
                // is still set below so old cards are cleared.
                if (subTimeItemsArr.isEmpty()) {
                    Toast.makeText(DailySubTimeMange.this, "Nothing Found", Toast.LENGTH_SHORT).show();
                }
                // This activity is passed both as context and as the AdapterCallback that receives
                // card clicks.
                subTimeMangeAdapter = new SubTimeMangeAdapter(DailySubTimeMange.this, subTimeItemsArr, DailySubTimeMange.this);
                binding.rvSubtime.setAdapter(subTimeMangeAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no adapter is set, so the RecyclerView keeps showing whatever the
                // previous load produced.
                binding.pbar.setVisibility(View.GONE);
                Toast.makeText(DailySubTimeMange.this, "Nothing Found", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onItemClicked(final SubjectTimetItem subjectTimetItem, String action) {
        // Only "delete" is acted on; any other action string does nothing here.
        if (action.equals("delete")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DailySubTimeMange.this);
            builder.setTitle("Confirm?");
            builder.setMessage(getString(R.string.sub_delete_confirm));
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The day's id is what deleteSubTime sends as bill_id.
                    deleteSubTime(subjectTimetItem.getId());
                }
            });
            builder.setNegativeButton("No", null);
            builder.create().show();
        }
    }

    public final void deleteSubTime(final String billId) {
        pd = new ProgressDialog(DailySubTimeMange.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        String url = "https://learnportal.example/admin_panel/api/sub_timeperfom.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                JSONObject json = new JSONParserVolley(response).JSONParseVolley();
                try {
                    // The msg toast appears whether or not the delete worked; the list reloads
                    // only when error is "false", and a missing key ends in the catch with the
                    // dialog already dismissed.
                    Toast.makeText(DailySubTimeMange.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (json.getString("error").equals("false")) {
                        getSubTimeList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog, with no message and no reload.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields of the POST: the action type, the day id and the student id.
                Map<String, String> params = new HashMap<>();
                params.put("type", "delete");
                params.put("bill_id", billId);
                params.put("stu_id", userId);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
