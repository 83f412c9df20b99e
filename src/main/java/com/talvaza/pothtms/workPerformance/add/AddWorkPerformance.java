/*
 * Shows a form for adding or editing one dated work-performance record, made of short-problem and
 * long-problem counts and times plus their totals, and submits it to a server. onCreate reads the
 * user id from shared preferences and starts getGsotData, which fetches the user's target values
 * in the background. When that fetch succeeds it fills the target views and sets isvalid. The
 * intent extra "workData" chooses edit mode (task "update" with update_id) or add mode. Text
 * watchers keep the two totals in step with the inputs. The submit button checks isvalid and the
 * four inputs in order, then AddWorkApi posts every field and, on success, opens
 * ManageWorkPerformance and closes this screen.
 */
package com.talvaza.pothtms.workPerformance.add;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddWorkPerformanceBinding;
import com.talvaza.pothtms.helper.DatePickerFragment;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.talvaza.pothtms.workPerformance.manage.ManageWorkPerformance;
import com.talvaza.pothtms.workPerformance.manage.WorkPerfmnceItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddWorkPerformance extends AppCompatActivity  {

    /**
     * Progress dialog created in AddWorkApi and dismissed by both of its response callbacks.
     */
    public ProgressDialog pd;
    public AAddWorkPerformanceBinding binding;
    /**
     * Server-side user id sent by both requests; it is an empty string when the session preference
     * has no "uid".
     */
    public String userId;
    /**
     * Created anew by openDialogForInfo each time it runs; its close and ok buttons dismiss
     * whichever sheet this field holds.
     */
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Record passed in through the "workData" extra; it stays null in add mode.
     */
    public WorkPerfmnceItem workPerfmnceItem;

    /**
     * Either "add" or "update"; AddWorkApi uses the add endpoint only for "add" and the edit
     * endpoint with update_id otherwise.
     */
    public String task = "";
    public String update_id="";
    /**
     * Becomes true only when getGsotData gets a reply whose "error" is "false"; until then every
     * submit shows an error dialog.
     */
    public boolean isvalid=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(AddWorkPerformance.this, R.layout.a_add_work_performance);

        // Read before getGsotData runs, because that request's parameters include userId.
        userId = getSharedPreferences("appSession", Context.MODE_PRIVATE).getString("uid",""); //0 - for private mode

        Date now = Calendar.getInstance().getTime();
        // Day-month-year display format; changedateToServer parses the date text with this same
        // pattern before sending it.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String strc_Date = df.format(now);

        // The fetch is asynchronous, so the target views stay empty and isvalid stays false until
        // its reply arrives.
        getGsotData();

        if (getIntent().getSerializableExtra("workData")!= null) {

            workPerfmnceItem = (WorkPerfmnceItem) getIntent().getSerializableExtra("workData");

            getSupportActionBar().setTitle("Edit Work Performance");

            binding.btnSubmit.setText(getString(R.string.update));
            task = "update";

            if (workPerfmnceItem != null) {

                update_id = workPerfmnceItem.getId();

                // Records keep dates as year-month-day, so the date is parsed with that pattern
                // and shown again in the day-month-year display format.
                binding.tvEDate.setText(df.format(new SimpleDateFormat("yyyy-MM-dd").parse(workPerfmnceItem.getDate(), new java.text.ParsePosition(0))));
                binding.etGsotShort.setText(workPerfmnceItem.getGsotShortB());
                binding.etGsotLong.setText(workPerfmnceItem.getGsotLongB());
                // Totals come straight from the record; the watchers are attached further down, so
                // these setText calls do not recompute them.
                binding.tvGsot2.setText(workPerfmnceItem.getGsotB());

                binding.etGsotShortTime.setText(workPerfmnceItem.getGsotShortT());
                binding.etGsotLongTime.setText(workPerfmnceItem.getGsotLongT());
                binding.tvGsot2Time.setText(workPerfmnceItem.getGsotT());

                // Puts the cursor after the prefilled text so typing continues at the end.
                binding.etGsotShort.setSelection(binding.etGsotShort.getText().length());
                binding.etGsotLong.setSelection(binding.etGsotLong.getText().length());

                binding.etGsotShortTime.setSelection(binding.etGsotShortTime.getText().length());
                binding.etGsotLongTime.setSelection(binding.etGsotLongTime.getText().length());

            }
        }
        else {
            getSupportActionBar().setTitle("Add Work Performance");

            binding.btnSubmit.setText(getString(R.string.submit));
            task = "add";
            // New records default to today's date in the display format.
            binding.tvEDate.setText(strc_Date);

        }

        binding.tvEDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker is shown with a "showDialog" argument of "expense" on the platform
                // fragment manager, which DatePickerFragment reads.
                DialogFragment dFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("showDialog", "expense");
                dFragment.setArguments(bundle);
                dFragment.show(AddWorkPerformance.this.getFragmentManager(), "Date Picker");

            }
        });


        // Recomputes the count total whenever the short-problem count changes; the long-problem
        // watcher below does the same, so the total stays current whichever field is edited.
        binding.etGsotShort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // after done editing the EditText field
                String st_short = binding.etGsotShort.getText().toString().trim();
                String st_long = binding.etGsotLong.getText().toString().trim();

                // The pattern takes an optional minus sign, digits and an optional decimal part,
                // so "3" and "4" give "7", while an empty or non-numeric field clears the total.
                if (st_short.matches("-?\\d+(\\.\\d+)?") && st_long.matches("-?\\d+(\\.\\d+)?"))
                {

                    try {
                        // Integer.parseInt rejects text the pattern allows, such as "2.5" or a
                        // number beyond int range, and the catch below then clears the total.
                        int sum = Integer.parseInt(st_short) + Integer.parseInt(st_long);
                        binding.tvGsot2.setText(String.valueOf(sum));
                    } catch (NumberFormatException e) {
                        binding.tvGsot2.setText("");
                    }

                } else {
                    // a field is empty or not numeric
                    binding.tvGsot2.setText("");
                }

            }
        });

        // Same summing rule as the count watchers, applied to the two time fields and writing
        // tvGsot2Time.
        binding.etGsotShortTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // after done editing the EditText field
                String st_short_time = binding.etGsotShortTime.getText().toString().trim();
                String st_long_time = binding.etGsotLongTime.getText().toString().trim();

                // "10" and "15" give "25"; "10" with an empty field clears the total.
                if (st_short_time.matches("-?\\d+(\\.\\d+)?") && st_long_time.matches("-?\\d+(\\.\\d+)?"))
                {

                    try {
                        int sum = Integer.parseInt(st_short_time) + Integer.parseInt(st_long_time);
                        binding.tvGsot2Time.setText(String.valueOf(sum));
                    } catch (NumberFormatException e) {
                        binding.tvGsot2Time.setText("");
                    }

                } else {
                    // a field is empty or not numeric
                    binding.tvGsot2Time.setText("");
                }

            }
        });

        // Mirror of the short-problem count watcher, so editing either count field refreshes
        // tvGsot2.
        binding.etGsotLong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // after done editing the EditText field
                String st_short = binding.etGsotShort.getText().toString().trim();
                String st_long = binding.etGsotLong.getText().toString().trim();

                if (st_short.matches("-?\\d+(\\.\\d+)?") && st_long.matches("-?\\d+(\\.\\d+)?"))
                {

                    try {
                        int sum = Integer.parseInt(st_short) + Integer.parseInt(st_long);
                        binding.tvGsot2.setText(String.valueOf(sum));
                    } catch (NumberFormatException e) {
                        binding.tvGsot2.setText("");
                    }

                } else {
                    // a field is empty or not numeric
                    binding.tvGsot2.setText("");
                }
            }
        });

        // Mirror of the short-time watcher, so editing either time field refreshes tvGsot2Time.
        binding.etGsotLongTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // after done editing the EditText field
                String st_short_time = binding.etGsotShortTime.getText().toString().trim();
                String st_long_time = binding.etGsotLongTime.getText().toString().trim();

                if (st_short_time.matches("-?\\d+(\\.\\d+)?") && st_long_time.matches("-?\\d+(\\.\\d+)?"))
                {

                    try {
                        int sum = Integer.parseInt(st_short_time) + Integer.parseInt(st_long_time);
                        binding.tvGsot2Time.setText(String.valueOf(sum));
                    } catch (NumberFormatException e) {
                        binding.tvGsot2Time.setText("");
                    }

                } else {
                    // a field is empty or not numeric
                    binding.tvGsot2Time.setText("");
                }
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Converts the shown day-month-year date to year-month-day for the server; the
                // result is null if the text does not parse.
                String st_date = changedateToServer(binding.tvEDate.getText().toString().trim());
                String st_gsot_short2 = binding.etGsotShort.getText().toString().trim();
                String st_gsot_long2 = binding.etGsotLong.getText().toString().trim();

                String st_gsot_shortTime2 = binding.etGsotShortTime.getText().toString().trim();
                String st_gsot_longTime2 = binding.etGsotLongTime.getText().toString().trim();

                // Checks run in a fixed order and only the first failure is reported: target data
                // first, then short count, short time, long count and long time.
                if (!isvalid){
                    showDialogError("Please fill target details first!");
                }
                else if (st_gsot_short2.equalsIgnoreCase("")){
                    Toast.makeText(AddWorkPerformance.this, "Enter small problem", Toast.LENGTH_SHORT).show();
                }

                else if (st_gsot_shortTime2.equalsIgnoreCase("")){
                    Toast.makeText(AddWorkPerformance.this, "Enter time for small problem", Toast.LENGTH_SHORT).show();
                }

                else if (st_gsot_long2.equalsIgnoreCase("")){
                    Toast.makeText(AddWorkPerformance.this, "Enter long problem", Toast.LENGTH_SHORT).show();
                }

                else if (st_gsot_longTime2.equalsIgnoreCase("")){
                    Toast.makeText(AddWorkPerformance.this, "Enter time for long problem", Toast.LENGTH_SHORT).show();
                }
                else{

                    // Totals and target values are not passed as arguments; AddWorkApi reads them
                    // from their views.
                    AddWorkApi(st_date,st_gsot_short2,st_gsot_long2,st_gsot_shortTime2,st_gsot_longTime2);

                }
            }
        });
    }

    /**
     * Shows a cancellable message with an OK button whose listener does nothing, so pressing OK
     * just closes the dialog.
     */
    public final void showDialogError(String error){
        AlertDialog.Builder builder = new AlertDialog.Builder(AddWorkPerformance.this);
        builder.setCancelable(true);
        builder.setMessage(error);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the record to the add or edit endpoint, blocking the screen with a progress dialog
     * until a reply or error arrives. Inputs arrive as arguments, while target values and totals
     * are read from the views filled by getGsotData and the watchers.
     */
    public final void AddWorkApi(final String st_date,final String st_gsot_short2, final String st_gsot_long2, final String st_shortTime, final String st_LongTime) {


        pd = new ProgressDialog(AddWorkPerformance.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        String urlWithParams = "";
        // Any task other than "add" goes to the edit endpoint with update_id as the record id.
        if (task.equalsIgnoreCase("add")){
            urlWithParams = "https://portal.example/admin_panel/api/work_performance_sheet.php?type=add";
        }else {
            urlWithParams = "https://portal.example/admin_panel/api/work_performance_sheet.php?type=edit&id="+update_id;
        }

        Uri.Builder builder = Uri.parse(urlWithParams).buildUpon();

        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("date", st_date);
        // The "_a" keys carry target values, the "_b" keys the entered or summed counts, and the
        // "_t" keys the times.
        builder.appendQueryParameter("gsot_a", binding.tvGsot.getText().toString().trim());
        builder.appendQueryParameter("gsot_b", binding.tvGsot2.getText().toString().trim());
        builder.appendQueryParameter("gsot_t", binding.tvGsot2Time.getText().toString().trim());

        builder.appendQueryParameter("gsosp_a", binding.tvGsotShort.getText().toString().trim());
        builder.appendQueryParameter("gsosp_b", st_gsot_short2);
        builder.appendQueryParameter("gsosp_t", st_shortTime);

        builder.appendQueryParameter("gsolp_a", binding.tvGsotLong.getText().toString().trim());
        builder.appendQueryParameter("gsolp_b", st_gsot_long2);
        builder.appendQueryParameter("gsolp_t", st_LongTime);

        builder.build().toString();

        // A POST StringRequest; its body comes from getParams below, which repeats the same keys
        // and values.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlWithParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                pd.dismiss();
                // JSONParserVolley turns the raw reply into a JSONObject for the checks below.
                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                JSONObject json = jsonParserVolley.JSONParseVolley();
                try {
                    // The server reports status as the string "false" in "error"; any other value
                    // is treated as failure and its "msg" is shown.
                    if (json.getString("error").equals("false")) {

                        String msg = json.getString("msg");

                        Toast.makeText(AddWorkPerformance.this, msg, Toast.LENGTH_SHORT).show();
                        // Opens the list screen and finishes this one, so Back does not return to
                        // the submitted form.
                        Intent in = new Intent(getBaseContext(), ManageWorkPerformance.class);
                        startActivity(in);
                        finish();
                    }

                    else {
                        String status = json.getString("msg");

                        // Failure message is shown in a cancellable dialog and the form stays
                        // open, so the user can correct it and resubmit.
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddWorkPerformance.this);
                        builder.setCancelable(true);
                        builder.setMessage(status);
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                    }
                                });


                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only close the progress dialog; the user gets no
                // message.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("stu_id", userId);
                params.put("date", st_date);
                params.put("gsot_a", binding.tvGsot.getText().toString().trim());
                params.put("gsot_b", binding.tvGsot2.getText().toString().trim());
                params.put("gsot_t", binding.tvGsot2Time.getText().toString().trim());

                params.put("gsosp_a", binding.tvGsotShort.getText().toString().trim());
                params.put("gsosp_b", st_gsot_short2);
                params.put("gsosp_t", st_shortTime);

                params.put("gsolp_a", binding.tvGsotLong.getText().toString().trim());
                params.put("gsolp_b", st_gsot_long2);
                params.put("gsolp_t", st_LongTime);

                return params;
            }
        };


        // Each attempt may wait up to 50000 ms; retry rethrows the error at once, so a failed
        // attempt goes straight to the error listener without another try.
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
        // A new request queue is created for each submission.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the user's target values with type "view", fills the three target views and sets
     * isvalid, showing pbar while the request is pending.
     */
    public final void getGsotData() {

        binding.pbar.setVisibility(View.VISIBLE);

        String urlWithParams = "https://portal.example/admin_panel/api/add_target.php";
        Uri.Builder builder = Uri.parse(urlWithParams).buildUpon();

        builder.appendQueryParameter("type", "view");
        builder.appendQueryParameter("stu_id", userId);

        builder.build().toString();

        // As in AddWorkApi, the POST body comes from getParams, not from the builder's query
        // string.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlWithParams, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                binding.pbar.setVisibility(View.GONE);

                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                JSONObject json = jsonParserVolley.JSONParseVolley();
                try {
                    // A reply whose "error" is not "false" leaves isvalid false and the target
                    // views empty, without any message.
                    if (json.getString("error").equals("false")) {

                        isvalid = true;

                        // The server keys "gsot", "gssp" and "gslp" map to the overall,
                        // short-problem and long-problem targets.
                        String gsot = json.getString("gsot");
                        String gsot_short = json.getString("gssp");
                        String gsot_long = json.getString("gslp");

                        binding.tvGsotShort.setText(gsot_short);
                        binding.tvGsotLong.setText(gsot_long);
                        binding.tvGsot.setText(gsot);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the progress bar and tells the user the targets could not be loaded;
                // isvalid stays false, so submit keeps failing.
                binding.pbar.setVisibility(View.GONE);
                Toast.makeText(AddWorkPerformance.this, "Target details not found", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "view");
                params.put("stu_id", userId);

                return params;
            }
        };

        // Same policy as the submit request: 50000 ms per attempt and no retries.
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

        RequestQueue requestQueue = Volley.newRequestQueue(AddWorkPerformance.this);
        requestQueue.add(stringRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Returning true makes the info menu item visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation returns to the parent declared for this activity, and the info item opens
        // the help sheet; every item reports as handled because the method always returns true.
        switch(item.getItemId()){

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
     * Builds a help bottom sheet from its own layout and shows it. The close and ok buttons both
     * dismiss it through mBottomSheetDialog, which is assigned before the sheet is shown and so
     * before either button can be tapped.
     */
    public final void openDialogForInfo(){

        View bottomSheetLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomsheet_info_workperformance, null);
        bottomSheetLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        bottomSheetLayout.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Uses the BottomDialogStyle theme; a new dialog replaces the field's previous value on
        // every call.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();

    }

    /**
     * Parses day-month-year text and formats it as year-month-day, the pattern the edit path
     * parses. Text that does not parse makes the method print the stack trace and return null, and
     * that null is then sent as the date.
     */
    public String changedateToServer(String inputdate){

        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}
