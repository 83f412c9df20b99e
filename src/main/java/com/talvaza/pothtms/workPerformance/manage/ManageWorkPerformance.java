/*
 * Lists the user's work performance records fetched from the server, shows totals of their A and B
 * columns, and deletes a record after confirmation. onCreate reads the user id from the
 * "appSession" preferences and calls setWorkSheetRv, which resets the totals, fetches the records,
 * builds the item list, fills the four summary views and installs a new WorkPrfmnceAdapter. Delete
 * taps come back from the adapter through onItemClicked, pass a confirmation dialog and reach
 * DeleteBalApiCall, whose success path calls setWorkSheetRv again to reload everything. The menu
 * opens an info bottom sheet or the report screen.
 */
package com.talvaza.pothtms.workPerformance.manage;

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
import com.talvaza.pothtms.databinding.AManageWorkPerformanceBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.talvaza.pothtms.workPerformance.report.WorkPerformanceReport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter callback so that delete taps in the list are handled here, where the
 * confirmation dialog and the network call live.
 */
public class ManageWorkPerformance extends AppCompatActivity implements WorkPrfmnceAdapter.AdapterCallback{
    public AManageWorkPerformanceBinding binding;
    RecyclerView.LayoutManager mverticallm;
    public List<WorkPerfmnceItem> workPerfmnceItemsArr;
    public BottomSheetDialog mBottomSheetDialog;
    public WorkPrfmnceAdapter workPrfmnceAdapter;
    /**
     * Running sums of the gsot_a and gsot_b values of the loaded records; setWorkSheetRv zeroes
     * them before each fetch, and its response handler adds to them.
     */
    public double totalA1 = 0,totalA2 = 0;
    public ProgressDialog pd;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Work Performance");
        binding = DataBindingUtil.setContentView(this, R.layout.a_manage_work_performance);

        SharedPreferences pref = getSharedPreferences("appSession", MODE_PRIVATE);
        // Falls back to an empty string when no uid is stored; the value is appended to the fetch
        // query unchanged.
        userId = pref.getString("uid",  "");


        binding.pbar.setVisibility(View.GONE);
        // Vertical and not reversed, so records appear top to bottom in the order the server
        // returns them.
        mverticallm = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL,false);
        binding.rvWorkperfor.setLayoutManager(mverticallm);

        setWorkSheetRv();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Makes the report item visible whatever visibility the menu resource gives it.
        MenuItem item = menu.findItem(R.id.menu_report);
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Up navigation returns early; every other branch falls through to return true, so even
        // unhandled items are reported as consumed.
        switch (item.getItemId()) {


            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);


                return true;

            case R.id.menu_info:
                openDialogForInfo();


                break;

            case R.id.menu_report:
                startActivity(new Intent(ManageWorkPerformance.this, WorkPerformanceReport.class));


                break;
            default:
                break;
        }

        return true;
    }
    public final void openDialogForInfo() {

        // Builds a fresh bottom sheet on each call and stores it in mBottomSheetDialog, replacing
        // any earlier one.
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //init the bottom sheet view
        View view = factory.inflate(R.layout.bottomsheet_info_workperformance, null);

        //find ur views here
        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, after the assignment below has run, so the
                // dialog dismissed is the one shown by this call.
                mBottomSheetDialog.dismiss();
            }
        });

        view.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        mBottomSheetDialog = new BottomSheetDialog(ManageWorkPerformance.this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }


    //============================ Set Work Performance Sheet List ===================

    public final void setWorkSheetRv() {

        // Zeroing before the request keeps a reload, such as the one after a delete, from adding
        // onto the previous sums.
        totalA1 = 0;
        totalA2 = 0;

        // The progress bar stays up and the list stays hidden until one of the two listeners below
        // runs.
        binding.pbar.setVisibility(View.VISIBLE);
        binding.rvWorkperfor.setVisibility(View.GONE);

        // A new list is created rather than cleared, so the adapter from the previous load keeps
        // its own list until it is replaced.
        workPerfmnceItemsArr = new ArrayList<>();

        String url = "https://portal.example/admin_panel/api/work_performance_sheet.php?type=view&stu_id="+userId;
        // JsonArrayRequest issues a GET; a response that is not a JSON array goes to the error
        // listener instead.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        binding.pbar.setVisibility(View.GONE);
                        binding.rvWorkperfor.setVisibility(View.VISIBLE);

                        // Each element must carry all eleven keys read below: getString throws
                        // JSONException on a missing key, which skips that element before it is
                        // added and before its values reach the totals.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);


                                WorkPerfmnceItem workItem = new WorkPerfmnceItem();
                                workItem.setId(json.getString("id"));
                                workItem.setDate(json.getString("date"));
                                workItem.setGsotA(json.getString("gsot_a"));
                                workItem.setGsotB(json.getString("gsot_b"));

                                workItem.setGsotT(json.getString("gsot_t"));
                                workItem.setGsotShortA(json.getString("gsosp_a"));
                                workItem.setGsotShortB(json.getString("gsosp_b"));
                                workItem.setGsotShortT(json.getString("gsosp_t"));
                                workItem.setGsotLongA(json.getString("gsolp_a"));
                                workItem.setGsotLongB(json.getString("gsolp_b"));
                                workItem.setGsotLongT(json.getString("gsolp_t"));
                                workPerfmnceItemsArr.add(workItem);

                                // Only values made of digits and dots count toward the totals, so
                                // negatives or text are left out while the record itself is still
                                // listed. Example: gsot_a values "10" and "15" give totalA1 = 25.
                                if(!json.getString("gsot_a").equals("") && json.getString("gsot_a").matches("[0-9.]*")){
                                    totalA1 += Double.parseDouble(json.getString("gsot_a"));
                                }
                                if(!json.getString("gsot_b").equals("") && json.getString("gsot_b").matches("[0-9.]*")){
                                    totalA2 += Double.parseDouble(json.getString("gsot_b"));
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Worked through: totalA1 = 25 and totalA2 = 55 give a3_c = 30, a3_d =
                        // 3000 and a3_e = 120, shown as "120 %". With totalA1 = 0 the double
                        // division yields Infinity or NaN rather than throwing.
                        double a3_c = totalA2 - totalA1;
                        double a3_d = (totalA2 - totalA1) * 100;
                        double a3_e = a3_d /totalA1;

                        // The "##.##" pattern prints at most two fraction digits and drops
                        // trailing zeros, so 33.3333 shows as "33.33" and 25.0 as "25".
                        binding.tv3c.setText(new DecimalFormat("##.##").format(totalA1));
                        binding.tv4d.setText(new DecimalFormat("##.##").format(totalA2));
                        binding.tv5e.setText(new DecimalFormat("##.##").format(a3_c));
                        binding.tv6f.setText(new DecimalFormat("##.##").format(a3_e)+" %");


                        // A new adapter is built on each load, with this activity passed as both
                        // context and delete callback.
                        workPrfmnceAdapter = new WorkPrfmnceAdapter(ManageWorkPerformance.this, workPerfmnceItemsArr,ManageWorkPerformance.this);
                        binding.rvWorkperfor.setAdapter(workPrfmnceAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed fetch the summary fields are blanked and both the list and the
                // progress bar are hidden; no message is shown.
                binding.tv3c.setText("");
                binding.tv4d.setText("");
                binding.tv5e.setText("");
                binding.tv6f.setText("");

                binding.pbar.setVisibility(View.GONE);
                binding.rvWorkperfor.setVisibility(View.GONE);


            }
        });
        // Each attempt may wait up to 500000 ms, and retry rethrows the error, so the first
        // failure goes straight to the error listener without another attempt.
        jsonArrayRequest.setRetryPolicy(new RetryPolicy() {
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
        // A new request queue is created for every load.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }


    @Override
    public void onItemClicked(final WorkPerfmnceItem item, String actionBtn) {

        // Only the "delete" action, compared without regard to case, is handled; the dialog is not
        // cancelable, so the user must choose yes or no.
        if(actionBtn.equalsIgnoreCase("delete")){
            new AlertDialog.Builder(this)
                    .setTitle("Confirm!")
                    .setMessage("Do you want to delete ?")
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Yes passes the record id to DeleteBalApiCall; no does nothing.
                            DeleteBalApiCall(item.getId());

                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).setCancelable(false)
                    .show();
        }
    }

    /**
     * Shows a progress dialog, posts a delete for the given id, and on a success response reloads
     * the whole list through setWorkSheetRv; the dialog is dismissed on both the success and the
     * error path.
     */
    public final void DeleteBalApiCall(final String id_perfmnc) {

        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder = Uri.parse("https://portal.example/admin_panel/api/work_performance_sheet.php").buildUpon();
        builder.appendQueryParameter("type", "delete");
        builder.appendQueryParameter("id", id_perfmnc);
        String requrl = builder.build().toString();

        String deleteUrl = "https://portal.example/admin_panel/api/" + "work_performance_sheet.php".replaceAll(" ", "%20");
        // The type and id travel as form parameters from getParams in the POST body, not in the
        // URL.
        StringRequest sr = new StringRequest(Request.Method.POST, deleteUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                pd.dismiss();
                JSONParserVolley jParser = new JSONParserVolley(s);
                JSONObject json = jParser.JSONParseVolley();
                try {
                    // Success means only the exact string "false" under the "error" key; any other
                    // value shows the server's "error_msg", and a missing key lands in the catch,
                    // which shows nothing.
                    if (json.getString("error").equals("false")) {
                        Toast.makeText(getBaseContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        setWorkSheetRv();
                    } else {
                        String errorMsg = json.getString("error_msg");
                        Toast.makeText(getBaseContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.dismiss();

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("type", "delete");
                params.put("id", id_perfmnc);

                return params;
            }
        };
        // Same no-retry policy as the fetch, with a 50000 ms timeout.
        sr.setRetryPolicy(new RetryPolicy() {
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

        Volley.newRequestQueue(this).add(sr);
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity and finishes this screen rather than returning to
        // whatever screen was below it.
        Intent i = new Intent(ManageWorkPerformance.this, MainActivity.class);
        startActivity(i);
        finish();
    }


}
