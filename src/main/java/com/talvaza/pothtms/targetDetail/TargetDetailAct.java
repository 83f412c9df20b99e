/*
 * Loads one student's study target, derives daily study figures from it, and posts it back to a
 * server over Volley. onCreate starts a chain: getQuesTionDetail sums short, long and total
 * question counts into shared fields, then getMemberData fetches the saved target, and
 * setMemberDetails fills the form, recalculates and, when passed "updateDef", resubmits it.
 * calculateDaynHr works out the figures that come from the chosen dates, and
 * calculateSelfStudyTime works out those that come from the form and the question totals. Both
 * write into display views that ApiToPostTarget later reads back as request fields. Text watchers
 * and the date pickers rerun the calculation as the user edits, and updateUi switches the form
 * between read-only and edit mode.
 */
package com.talvaza.pothtms.targetDetail;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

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
import com.talvaza.pothtms.databinding.ATargetDetailBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetDetailAct extends AppCompatActivity {


    /**
     * Every view read or written by this activity is reached through this binding, which is set
     * once in onCreate before anything else touches the layout.
     */
    public ATargetDetailBinding binding;
    /**
     * Today's date, refreshed each time a picker opens and used only as that picker's starting
     * date; mMonth is the 0-based Calendar month.
     */
    public int mYear, mMonth, mDay;
    /**
     * Sums of a1, a2 and a3 over the subject reply's lessons. They are reset to 0 at the start of
     * each getQuesTionDetail call, so they stay 0 if that request fails. They feed both
     * calculateSelfStudyTime and the posted short_prob, long_prob and total_prob fields.
     */
    public int shortQ = 0, longQ = 0, totalQ = 0;
    /**
     * Read from the "appSession" preferences in onCreate, each defaulting to "" when absent;
     * userId is sent as stu_id with every request.
     */
    public String userId, uname;
    /**
     * Shared by the submit request and the edit-menu delay; each of them assigns a new dialog
     * here, and its own callback dismisses whatever dialog the field holds at that moment.
     */
    public ProgressDialog pd;
    /**
     * Set to "edit" when the view request finds a saved target and to "add" when it does not.
     */
    public String task = "add";
    /**
     * Kept from onCreateOptionsMenu so updateUi can hide or show the edit action.
     */
    public MenuItem itemEdit;
    /**
     * Fixed once at creation, so getDaysFromNow measures against the date the screen was opened,
     * not the moment of each recalculation.
     */
    public String crntDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_target_detail);
        getSupportActionBar().setTitle("Target Detail");

        // Both values come from the same private preference file; an empty userId is still sent as
        // stu_id, unchanged.
        SharedPreferences sessionPreference = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = sessionPreference.getString("uid", "");
        uname = sessionPreference.getString("name", "");

        crntDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());

        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("actionType").equalsIgnoreCase("update_only")) {
            }
        }

        // Starts the load chain. "updateDef" travels through getMemberData to setMemberDetails,
        // where it makes the loaded target be validated and posted back once.
        getQuesTionDetail("updateDef");
        binding.tvName.setText(uname);

        binding.tvFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(binding.tvFromdate);
            }
        });
        binding.tvTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(binding.tvTodate);
            }
        });


        // Each of the six watchers reruns the calculation only when its field is non-empty after
        // trimming. Clearing a field therefore leaves the derived figures showing their last
        // values instead of blanking them. A setText from code (calculateDaynHr, setMemberDetails)
        // also fires these watchers.
        binding.etSWFShort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etSWFShort.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });
        binding.etSWFShortTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etSWFShortTime.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });
        binding.etSWFLong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etSWFLong.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });
        binding.etSWFLongTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etSWFLongTime.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });
        binding.etTpholiday.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etTpholiday.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });
        binding.etDailySCC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!binding.etDailySCC.getText().toString().trim().equalsIgnoreCase("")) {
                    calculateSelfStudyTime("1");
                }
            }
        });

        // Validation and posting both run from this button, which updateUi shows only in edit
        // mode.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickCalled();
            }
        });


    }

    /**
     * Reads the ten form values, trimmed, and checks them in a fixed order. The first empty one
     * gets a toast and an error on its view, and nothing is sent. Only emptiness is checked here;
     * the numeric checks happen in calculateSelfStudyTime.
     */
    public final void onButtonClickCalled() {
        String sttarget_name = binding.etTargetName.getText().toString().trim();
        String stswf_shortq = binding.etSWFShort.getText().toString().trim();
        String stswf_shortqTime = binding.etSWFShortTime.getText().toString().trim();

        String stswf_longq = binding.etSWFLong.getText().toString().trim();
        String stswf_longqTime = binding.etSWFLongTime.getText().toString().trim();
        String sttp_from = binding.tvFromdate.getText().toString().trim();
        String sttp_to = binding.tvTodate.getText().toString().trim();

        String sttp_working = binding.tvTpworking.getText().toString().trim();
        String sttp_holiday = binding.etTpholiday.getText().toString().trim();
        String stdaily_scc = binding.etDailySCC.getText().toString().trim();


        // The else-if chain reports just one missing field per press, starting at the top of the
        // form.
        if (sttarget_name.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Target Name is empty", Toast.LENGTH_SHORT).show();
            binding.etTargetName.setError("Name empty");
        } else if (stswf_shortq.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert SWF Short Questions", Toast.LENGTH_SHORT).show();
            binding.etSWFShort.setError("Short Q empty");
        } else if (stswf_shortqTime.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert SWF Short Questions Time", Toast.LENGTH_SHORT).show();
            binding.etSWFShortTime.setError("Short Q Time empty");
        } else if (stswf_longq.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert SWF Long Questions", Toast.LENGTH_SHORT).show();
            binding.etSWFLong.setError("Long Q empty");
        } else if (stswf_longqTime.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert SWF Long Questions Time", Toast.LENGTH_SHORT).show();
            binding.etSWFLongTime.setError("Long Q Time empty");
        } else if (sttp_from.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert Target Period start date", Toast.LENGTH_SHORT).show();
            binding.tvFromdate.setError("Start Date empty");
        } else if (sttp_to.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert Target Period to date", Toast.LENGTH_SHORT).show();
            binding.tvTodate.setError("To Date empty");
        } else if (sttp_working.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert Working days", Toast.LENGTH_SHORT).show();
            binding.tvTpworking.setError("Working days empty");
        } else if (sttp_holiday.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert Holidays days", Toast.LENGTH_SHORT).show();
            binding.etTpholiday.setError("Holidays empty");
        } else if (stdaily_scc.equals("")) {
            Toast.makeText(TargetDetailAct.this, "Insert Daily SCC", Toast.LENGTH_SHORT).show();
            binding.etDailySCC.setError("Daily SCC empty");
        } else {
            // The values checked here are passed on as they are; the derived figures are read from
            // their views inside ApiToPostTarget.
            ApiToPostTarget(sttarget_name, stswf_shortq, stswf_shortqTime, stswf_longq, stswf_longqTime, sttp_from, sttp_to, sttp_working, sttp_holiday, stdaily_scc);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated edit item is stored so that updateUi, called from network replies, can
        // toggle it later.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        itemEdit = menu.findItem(R.id.menu_edit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_edit:
                // Shows a wait dialog for a fixed 1000 ms before switching to edit mode. The
                // Handler posts to the looper of the calling thread, so updateUi runs on the UI
                // thread.
                pd = new ProgressDialog(TargetDetailAct.this);
                pd.setMessage(getString(R.string.please_wait));
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        updateUi("edit");
                    }
                }, 1000);
                break;
        }

        // Every selection, the edit item included, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    // The first reply can come before the options menu exists; the edit item then keeps its default (shown).
    public final void updateUi(String type) {

        // "edit" unlocks the nine user-editable inputs and shows the submit button; any other
        // value locks them and hides it.
        if (type.equals("edit")) {
            if (itemEdit != null) itemEdit.setVisible(false);
            binding.btnSubmit.setVisibility(View.VISIBLE);

            // tvTpworking is left out of both branches because its value is always computed, never
            // typed.
            binding.etTargetName.setEnabled(true);
            binding.etSWFShort.setEnabled(true);
            binding.etSWFShortTime.setEnabled(true);
            binding.etSWFLong.setEnabled(true);
            binding.etSWFLongTime.setEnabled(true);
            binding.tvFromdate.setEnabled(true);
            binding.tvTodate.setEnabled(true);
            binding.etTpholiday.setEnabled(true);
            binding.etDailySCC.setEnabled(true);

        } else {
            if (itemEdit != null) itemEdit.setVisible(true);
            binding.btnSubmit.setVisibility(View.GONE);

            binding.etTargetName.setEnabled(false);
            binding.etSWFShort.setEnabled(false);
            binding.etSWFShortTime.setEnabled(false);
            binding.etSWFLong.setEnabled(false);
            binding.etSWFLongTime.setEnabled(false);
            binding.tvFromdate.setEnabled(false);
            binding.tvTodate.setEnabled(false);
            binding.etTpholiday.setEnabled(false);
            binding.etDailySCC.setEnabled(false);

        }

    }

    /**
     * Posts the whole target as form fields and, on a success reply, reloads it through
     * getMemberData(""). The empty type keeps setMemberDetails from resubmitting, which stops a
     * post–reload loop. Derived figures are taken from their display views in the formatted text
     * they show, such as "2 Hr 24 Min", so calculateSelfStudyTime must have run for them to be
     * filled.
     */
    public final void ApiToPostTarget(String sttarget_name, String stswf_shortq, String stswf_shortqTime, String stswf_longq, String stswf_longqTime, String sttp_from, String sttp_to, String sttp_working, String sttp_holiday, String stdaily_scc) {

        // This dialog stays up until either the response listener or the error listener dismisses
        // it.
        pd = new ProgressDialog(TargetDetailAct.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder = Uri.parse("https://target-api.example/admin_panel/api/add_target.php").buildUpon();
        builder.appendQueryParameter("type", "add");
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("target_name", sttarget_name);
        builder.appendQueryParameter("short_prob", String.valueOf(shortQ));
        builder.appendQueryParameter("long_prob", String.valueOf(longQ));
        builder.appendQueryParameter("total_prob", String.valueOf(totalQ));
        builder.appendQueryParameter("swp_shorprob", stswf_shortq);
        builder.appendQueryParameter("swp_shorprob_time", stswf_shortqTime);
        builder.appendQueryParameter("swp_longprob", stswf_longq);
        builder.appendQueryParameter("swp_longprob_time", stswf_longqTime);
        builder.appendQueryParameter("tp_from", changedateToServer(sttp_from));
        builder.appendQueryParameter("tp_to", changedateToServer(sttp_to));
        builder.appendQueryParameter("tp_days", binding.tvTpdays.getText().toString().trim());
        builder.appendQueryParameter("tp_hours", binding.tvTphrs.getText().toString().trim());
        builder.appendQueryParameter("working_tpdays", sttp_working);
        builder.appendQueryParameter("holidays_tpdays", sttp_holiday);
        builder.appendQueryParameter("scc_ret", binding.tvTotalSCC.getText().toString().trim());
        builder.appendQueryParameter("scc_rew", stdaily_scc);

        builder.appendQueryParameter("selfstudy_ret", binding.tvDailySelfSdy.getText().toString().trim());
        builder.appendQueryParameter("SS_short", binding.tvSs4short.getText().toString().trim());
        builder.appendQueryParameter("SS_long", binding.tvSs4long.getText().toString().trim());
        builder.appendQueryParameter("selfstudy_rew", "");
        builder.appendQueryParameter("tphour_persent", binding.tvPercentage.getText().toString());
        builder.appendQueryParameter("ret_scc", "");

        builder.appendQueryParameter("gsot", binding.tvGsot.getText().toString().trim());
        builder.appendQueryParameter("gtop", binding.tvGsot1prob.getText().toString().trim());
        builder.appendQueryParameter("gssp", binding.tvGsotShort.getText().toString().trim());
        builder.appendQueryParameter("gslp", binding.tvGsotLong.getText().toString().trim());

        builder.appendQueryParameter("tpcomp_persent", binding.tvPercentageTime.getText().toString());
        builder.appendQueryParameter("sq_swp", "");
        builder.appendQueryParameter("sq_tw", "");
        builder.appendQueryParameter("sq_ret", "");
        builder.appendQueryParameter("lq_dwt", "");
        builder.appendQueryParameter("lq_dw", "");
        builder.appendQueryParameter("gsot_problem", binding.tvGsot1prob.getText().toString().trim());

        String urlString = builder.build().toString();
        // Request a string response from the provided URL.


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://target-api.example/admin_panel/api/add_target.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is turned into a JSONObject by JSONParserVolley. A missing
                        // "error" or "msg" key ends in the catch, after the dialog has already
                        // been dismissed.
                        pd.dismiss();

                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            // The server reports success as the string "false" in "error"; any
                            // other value shows the server's message and leaves the form as it is.
                            if (json.getString("error").equals("false")) {
                                String msg = json.getString("msg");
                                Toast.makeText(TargetDetailAct.this, msg, Toast.LENGTH_SHORT).show();
                                // The reload refreshes the screen from the server, and
                                // setMemberDetails then returns the form to read-only mode.
                                getMemberData("");
                            } else {
                                Toast.makeText(TargetDetailAct.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout only removes the dialog; no message is shown and
                // the form stays in edit mode.
                pd.dismiss();

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Volley reads this map when it builds the request body, so the view texts are
                // captured at send time rather than when the request object is created.
                Map<String, String> map = new HashMap<>();
                map.put("type", "add");
                map.put("stu_id", userId);
                map.put("target_name", sttarget_name);
                map.put("short_prob", String.valueOf(shortQ));
                map.put("long_prob", String.valueOf(longQ));
                map.put("total_prob", String.valueOf(totalQ));
                map.put("swp_shorprob", stswf_shortq);
                map.put("swp_shorprob_time", stswf_shortqTime);
                map.put("swp_longprob", stswf_longq);
                map.put("swp_longprob_time", stswf_longqTime);
                // Dates go out as yyyy-MM-dd after conversion from the on-screen dd-MM-yyyy.
                map.put("tp_from", changedateToServer(sttp_from));
                map.put("tp_to", changedateToServer(sttp_to));
                map.put("tp_days", binding.tvTpdays.getText().toString().trim());
                map.put("tp_hours", binding.tvTphrs.getText().toString().trim());
                map.put("working_tpdays", sttp_working);
                map.put("holidays_tpdays", sttp_holiday);
                map.put("scc_ret", binding.tvTotalSCC.getText().toString().trim());
                map.put("scc_rew", stdaily_scc);

                map.put("selfstudy_ret", binding.tvDailySelfSdy.getText().toString().trim());
                map.put("SS_short", binding.tvSs4short.getText().toString().trim());
                map.put("SS_long", binding.tvSs4long.getText().toString().trim());
                map.put("selfstudy_rew", "");
                // tphour_persent carries the "%" that tvPercentage shows, while tpcomp_persent
                // gets the same number without it.
                map.put("tphour_persent", binding.tvPercentage.getText().toString());
                map.put("ret_scc", "");

                map.put("gsot", binding.tvGsot.getText().toString().trim());
                map.put("gtop", binding.tvGsot1prob.getText().toString().trim());
                map.put("gssp", binding.tvGsotShort.getText().toString().trim());
                map.put("gslp", binding.tvGsotLong.getText().toString().trim());

                map.put("tpcomp_persent", binding.tvPercentageTime.getText().toString());
                map.put("sq_swp", "");
                map.put("sq_tw", "");
                map.put("sq_ret", "");
                map.put("lq_dwt", "");
                map.put("lq_dw", "");
                map.put("gsot_problem", binding.tvGsot1prob.getText().toString().trim());

                return map;
            }
        };
        // Each attempt may wait up to 50000 ms. retry rethrows at once, so the first failure or
        // timeout goes straight to the error listener.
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
        // A new request queue is created for each call.
        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Turns decimal hours from String.valueOf(double) into hours and minutes: "2.4" gives hr 2 and
     * 0.4 × 60 = 24, so "2 Hr 24 Min". Minutes are rounded, so ".999" gives "60 Min" rather than
     * carrying into the hour.
     */
    public final String getTimeinHrs(String time) {
        String hrsAndMin = "";
        // Text without a dot, such as "Infinity" when the divisor was zero, returns "" and leaves
        // the view blank.
        if (time.contains(".")) {
            String[] parts = time.split("\\.");
            int hr = Integer.parseInt(parts[0]);
            // Putting the dot back lets the fraction be parsed as a value below 1.
            String stmin = "." + parts[1];
            double min = Double.parseDouble(stmin);
            double finalmin = 60 * min;
            long rmin = Math.round(finalmin);
            hrsAndMin = hr + " Hr " + (int) rmin + " Min";

        }
        return hrsAndMin;
    }

    /**
     * Opens a date picker that starts on today and writes the chosen date into tv. Once both the
     * from and to views hold text, it recomputes the span.
     */
    public final void openDatePicker(final TextView tv) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are 0-based, hence the +1. The string built here is
                        // not zero-padded, for example "5-3-…".
                        String sdate = (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year;
                        // Parsing and formatting again pads the day and month to two digits, so
                        // "5-3-…" becomes "05-03-…" to match the dd-MM-yyyy used everywhere else.
                        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            date = formatter.parse(sdate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
                        String dayString = dayFormat.format(date);
                        tv.setText(dayString);


                        // Both views are read back, not just tv, because either picker may be the
                        // one that completes the pair.
                        String fromDate = binding.tvFromdate.getText().toString().trim();
                        String toDate = binding.tvTodate.getText().toString().trim();
                        if (!fromDate.equals("") && !toDate.equals("")) {
                            calculateDaynHr(fromDate, toDate);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Derives the period's days, hours, working days, holidays and SCC totals from two dd-MM-yyyy
     * dates, then reruns calculateSelfStudyTime. Its setText calls on etTpholiday and etDailySCC
     * also fire their watchers.
     */
    public final void calculateDaynHr(String strFrom, String strTo) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date datefrom = sdf.parse(strFrom);
            Date dateto = sdf.parse(strTo);
            // The span is counted inclusively: dates nine days apart give 9 + 1 = 10 days and 240
            // hours.
            if (datefrom.before(dateto)) {
                long diff = dateto.getTime() - datefrom.getTime();
                // Rounded, not cut: a span across a clock change is an hour short of or over whole days.
                long totalDays_exclusive = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
                long totalDays = totalDays_exclusive + 1;
                long totalHrs = totalDays * 24;
                // One holiday for each full seven days, so 10 days give 1 holiday and 9 working
                // days, and 6 days give none.
                long holiday = (int) (totalDays / 7);
                long workingdays = totalDays - holiday;
                binding.tvTpdays.setText(String.valueOf(totalDays));
                binding.tvTphrs.setText(String.valueOf(totalHrs));
                binding.tvTpworking.setText(String.valueOf(workingdays));
                binding.etTpholiday.setText(String.valueOf(holiday));
                // Daily SCC is reset to 6 on every new date span, overwriting any typed value. The
                // total then follows, for example 6 × 9 = 54.
                binding.etDailySCC.setText(String.valueOf(6));
                binding.tvTotalSCC.setText(String.valueOf(6 * workingdays));

                // Called again after all the setText calls so that the figures reflect the
                // finished set of values.
                calculateSelfStudyTime("1");
            } else {
                // Equal dates and reversed dates get different messages but the same clearing.
                // With tvTpdays emptied, the next calculation blanks the derived figures.
                if (datefrom.equals(dateto)) {
                    Toast.makeText(this, "From and To date should not be same", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Start date should before enddate", Toast.LENGTH_SHORT).show();
                }
                binding.tvTodate.setText("");
                binding.tvTpdays.setText("");
                binding.tvTphrs.setText("");

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Derives the daily study figures from the SWF counts and times, the question totals and the
     * date span, and writes them into the display views. When any input check fails, all of them
     * are blanked.
     */
    public final void calculateSelfStudyTime(String abc) {

        String swf_shortq = binding.etSWFShort.getText().toString().trim();
        String swf_shorttime = binding.etSWFShortTime.getText().toString().trim();
        String swf_longq = binding.etSWFLong.getText().toString().trim();
        String swf_longtime = binding.etSWFLongTime.getText().toString().trim();
        String st_totalDays = binding.tvTpdays.getText().toString().trim();
        String st_totalHrs = binding.tvTphrs.getText().toString().trim();
        String st_workingDays = binding.tvTpworking.getText().toString().trim();
        String st_holidays = binding.etTpholiday.getText().toString().trim();
        String st_dailyScc = binding.etDailySCC.getText().toString().trim();


        // The SWF counts and times are read as whole numbers of at most 9 digits (int range), and a
        // count divides, so it must not be 0; any other value blanks the figures, as an empty one does.
        if (swf_shortq.matches("\\d{1,9}") && Integer.parseInt(swf_shortq) > 0) {
            // The time fields may be 0, which just gives a zero study time; only the counts are
            // checked to be above 0.
            if (swf_shorttime.matches("\\d{1,9}")) {
                if (swf_longq.matches("\\d{1,9}") && Integer.parseInt(swf_longq) > 0) {
                    if (swf_longtime.matches("\\d{1,9}")) {
                        // Needs a date span. tvTpdays is empty until calculateDaynHr succeeds or a
                        // saved target is loaded.
                        if (!st_totalDays.equals("")) {


                            // Integer arithmetic, truncating: shortQ 40, time 3, count 10 gives 40
                            // × 3 / 10 = 12. longQ 10, time 6, count 5 gives 12 as well, so RET is
                            // 24.
                            int RET1 = shortQ * Integer.parseInt(swf_shorttime) / Integer.parseInt(swf_shortq);
                            int RET2 = longQ * Integer.parseInt(swf_longtime) / Integer.parseInt(swf_longq);

                            double totalDays = Double.valueOf(st_totalDays);
                            double totalhrs = Double.valueOf(st_totalHrs);
                            double RET = RET1 + RET2;
                            // Per-day values: with RET 24 over 10 days, SS is 2.4, which shows as
                            // "2 Hr 24 Min".
                            double SS_short = RET1 / totalDays;
                            double SS_long = RET2 / totalDays;
                            double SS = RET / totalDays;
                            // The share of the period's hours spent on study: 100 × 24 / 240 = 10.
                            double read_per = 100 * RET / totalhrs;
                            // gsot is questions per day, for example 50 / 10 = 5.0, and gsot_1prob
                            // is hours per question, 24 / 5 = 4.8, which shows as "4 Hr 48 Min".
                            // If totalQ is 0, gsot_1prob is Infinity and its views end up blank.
                            double gsot = totalQ / totalDays;
                            double gsot_1prob = 24 / gsot;
                            double gsot_short = shortQ / totalDays;
                            double gsot_long = longQ / totalDays;

                            // Questions due so far: days elapsed since the start date, counted
                            // inclusively, times the daily rate. Three days elapsed at 5 per day
                            // gives 20.
                            double sccDone = getDaysFromNow(binding.tvFromdate.getText().toString().trim()) * gsot;

                            binding.tvDailySelfSdy.setText(getTimeinHrs(String.valueOf(SS)));
                            binding.tvSs4short.setText(getTimeinHrs(String.valueOf(SS_short)));
                            binding.tvSs4long.setText(getTimeinHrs(String.valueOf(SS_long)));
                            // "##.##" keeps up to two decimals and drops trailing zeros, so 10.0
                            // shows as "10" and 2.456 as "2.46".
                            binding.tvPercentage.setText(new DecimalFormat("##.##").format(read_per) + "%");

                            binding.tvGsot.setText(new DecimalFormat("##.##").format(gsot));

                            binding.tvGsot1prob.setText(getTimeinHrs(String.valueOf(gsot_1prob)));

                            binding.tvGsotShort.setText(new DecimalFormat("##.##").format(gsot_short));
                            binding.tvGsotLong.setText(new DecimalFormat("##.##").format(gsot_long));

                            binding.tvPercentageTime.setText(new DecimalFormat("##.##").format(read_per));

                            binding.tvGsot1probMax.setText(getTimeinHrs(String.valueOf(gsot_1prob)));

                            binding.tvSccwork.setText(new DecimalFormat("##.##").format(gsot));
                            binding.tvSccDone.setText(new DecimalFormat("##.##").format(sccDone));

                            // Total SCC is first taken from the working days as displayed. If
                            // holidays also parse, the next block overwrites it.
                            if (st_dailyScc.matches("-?\\d+(\\.\\d+)?")) {
                                if (st_workingDays.matches("-?\\d+(\\.\\d+)?")) {

                                    double totalScc = Double.parseDouble(st_dailyScc) * Double.parseDouble(st_workingDays);
                                    binding.tvTotalSCC.setText(String.valueOf((int) totalScc));
                                }
                            }

                            if (st_workingDays.matches("-?\\d+(\\.\\d+)?")) {
                                if (st_holidays.matches("-?\\d+(\\.\\d+)?")) {
                                    // Working days are recomputed as total days minus holidays, so
                                    // typing holidays changes them: 10 days with 2 holidays gives
                                    // 8, and with daily SCC 6 the total is 48. Casting to int
                                    // truncates any fraction.
                                    double remainingDays = totalDays - Double.parseDouble(st_workingDays);
                                    double working = totalDays - Double.parseDouble(st_holidays);
                                    // tvTpworking and tvTotalSCC have no watchers, so writing to
                                    // them here does not trigger this method again.
                                    binding.tvTpworking.setText(String.valueOf((int) working));
                                    if (st_dailyScc.matches("-?\\d+(\\.\\d+)?")) {

                                        double totalScc = Double.parseDouble(st_dailyScc) * working;
                                        binding.tvTotalSCC.setText(String.valueOf((int) totalScc));
                                    }
                                }
                            }


                        } else {
                            // Every failed check blanks the same thirteen derived views,
                            // tvTotalSCC among them, and a submit would then send those fields
                            // empty.
                            binding.tvDailySelfSdy.setText("");
                            binding.tvSs4short.setText("");
                            binding.tvSs4long.setText("");
                            binding.tvPercentage.setText("");
                            binding.tvGsot.setText("");
                            binding.tvSccwork.setText("");
                            binding.tvSccDone.setText("");
                            binding.tvGsot1prob.setText("");
                            binding.tvGsotShort.setText("");
                            binding.tvGsotLong.setText("");
                            binding.tvPercentageTime.setText("");
                            binding.tvGsot1probMax.setText("");
                            binding.tvTotalSCC.setText("");

                        }
                    } else {
                        binding.tvDailySelfSdy.setText("");
                        binding.tvSs4short.setText("");
                        binding.tvSs4long.setText("");
                        binding.tvPercentage.setText("");
                        binding.tvGsot.setText("");
                        binding.tvSccwork.setText("");
                        binding.tvSccDone.setText("");
                        binding.tvGsot1prob.setText("");
                        binding.tvGsotShort.setText("");
                        binding.tvGsotLong.setText("");
                        binding.tvPercentageTime.setText("");
                        binding.tvGsot1probMax.setText("");
                        binding.tvTotalSCC.setText("");
                    }
                } else {
                    binding.tvDailySelfSdy.setText("");
                    binding.tvSs4short.setText("");
                    binding.tvSs4long.setText("");
                    binding.tvPercentage.setText("");
                    binding.tvGsot.setText("");
                    binding.tvSccwork.setText("");
                    binding.tvSccDone.setText("");
                    binding.tvGsot1prob.setText("");
                    binding.tvGsotShort.setText("");
                    binding.tvGsotLong.setText("");
                    binding.tvPercentageTime.setText("");
                    binding.tvGsot1probMax.setText("");
                    binding.tvTotalSCC.setText("");
                }
            } else {
                binding.tvDailySelfSdy.setText("");
                binding.tvSs4short.setText("");
                binding.tvSs4long.setText("");
                binding.tvPercentage.setText("");
                binding.tvGsot.setText("");
                binding.tvSccwork.setText("");
                binding.tvSccDone.setText("");
                binding.tvGsot1prob.setText("");
                binding.tvGsotShort.setText("");
                binding.tvGsotLong.setText("");
                binding.tvPercentageTime.setText("");
                binding.tvGsot1probMax.setText("");
                binding.tvTotalSCC.setText("");
            }
        } else {
            binding.tvDailySelfSdy.setText("");
            binding.tvSs4short.setText("");
            binding.tvSs4long.setText("");
            binding.tvPercentage.setText("");
            binding.tvGsot.setText("");
            binding.tvSccwork.setText("");
            binding.tvSccDone.setText("");
            binding.tvGsot1prob.setText("");
            binding.tvGsotShort.setText("");
            binding.tvGsotLong.setText("");
            binding.tvPercentageTime.setText("");
            binding.tvGsot1probMax.setText("");
            binding.tvTotalSCC.setText("");
        }


    }


    /**
     * Returns the number of days from fromDate to crntDate, counting both ends, as a double. A
     * start two days before crntDate gives 3.
     */
    public final double getDaysFromNow(String fromDate) {
        double totalDays = 0;
        if (!fromDate.equalsIgnoreCase("")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                Date datefrom = simpleDateFormat.parse(fromDate);
                Date dateto = simpleDateFormat.parse(crntDate);
                // A start on crntDate or later, an empty string or an unparsable date all give 0,
                // so a period starting today counts no elapsed days.
                if (datefrom.before(dateto)) {
                    long diff = dateto.getTime() - datefrom.getTime();
                    long totalDays_exclusive = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
                    totalDays = totalDays_exclusive + 1;

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return totalDays;
    }

    /**
     * Fetches the student's subjects, sums their lesson question counts into shortQ, longQ and
     * totalQ, and then calls getMemberData. That second request goes out whether or not this one
     * succeeds, so the target is always loaded after the totals it depends on.
     */
    public final void getQuesTionDetail(final String aType) {
        // Resetting here keeps a second call from adding onto the previous sums.
        shortQ = 0;
        longQ = 0;
        totalQ = 0;
        // The form stays hidden until getMemberData gets a reply; this progress bar covers both
        // requests.
        binding.pbar.setVisibility(View.VISIBLE);
        binding.llmain.setVisibility(View.GONE);

        String url = "https://target-api.example/admin_panel/api/view_subject.php?type=view&stu_id=" + userId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Only elements whose "error" is the string "false" count. A missing key
                        // throws and skips the rest of that element.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                if (json.getString("error").equals("false")) {
                                    JSONArray jsonarray = json.getJSONArray("lessons");
                                    for (int j = 0; j < jsonarray.length(); j++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(j);
                                        try {
                                            // Only whole numbers, possibly negative, are added;
                                            // "3.5" or an empty value is skipped. A missing key
                                            // ends that lesson's parsing, so its later fields are
                                            // not added.
                                            if (jsonobject.getString("a1").matches("-?\\d+")) {
                                                shortQ = shortQ + (int) Double.parseDouble(jsonobject.getString("a1"));
                                            }
                                            if (jsonobject.getString("a2").matches("-?\\d+")) {
                                                longQ = longQ + (int) Double.parseDouble(jsonobject.getString("a2"));
                                            }
                                            if (jsonobject.getString("a3").matches("-?\\d+")) {
                                                totalQ = totalQ + (int) Double.parseDouble(jsonobject.getString("a3"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        binding.tvShortQ.setText(String.valueOf(shortQ));
                        binding.tvLongQ.setText(String.valueOf(longQ));
                        binding.tvTotalQ.setText(String.valueOf(totalQ));
                        // aType is passed on untouched so setMemberDetails can decide whether to
                        // resubmit.
                        getMemberData(aType);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the totals shown are the zeros set at the start of this call, and
                // loading goes on with the target anyway.
                binding.pbar.setVisibility(View.GONE);
                binding.tvShortQ.setText(String.valueOf(shortQ));
                binding.tvLongQ.setText(String.valueOf(longQ));
                binding.tvTotalQ.setText(String.valueOf(totalQ));
                getMemberData(aType);
            }
        });
        // Each attempt may wait up to 500000 ms, and the rethrow in retry means no second attempt
        // is made.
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
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Asks the server for the saved target with type "view". The reply decides between filling the
     * form in read-only mode and opening an empty form in edit mode.
     */
    public final void getMemberData(final String aType) {

        Uri.Builder builder = Uri.parse("https://target-api.example/admin_panel/api/add_target.php").buildUpon();
        builder.appendQueryParameter("type", "view");
        builder.appendQueryParameter("stu_id", userId);
        String urlString = builder.build().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://target-api.example/admin_panel/api/add_target.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress bar is hidden and the form shown before parsing, so a reply
                        // that cannot be parsed still leaves the form visible.
                        binding.pbar.setVisibility(View.GONE);
                        binding.llmain.setVisibility(View.VISIBLE);


                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();

                        try {
                            if (json.getString("error").equals("false")) {
                                // A saved target exists. Later submissions still post type "add",
                                // so the server treats every submit the same way.
                                task = "edit";
                                setMemberDetails(json, aType);

                            } else {
                                // No saved target: the form opens editable, and nothing is posted
                                // automatically because setMemberDetails is not reached.
                                task = "add";
                                updateUi("edit");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                binding.pbar.setVisibility(View.GONE);
                // On a network failure both the progress bar and the form stay hidden, and the
                // only way back is reopening the screen.
                binding.llmain.setVisibility(View.GONE);
                Toast.makeText(TargetDetailAct.this, "Member detail not found, try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("type", "view");
                map.put("stu_id", userId);

                return map;
            }
        };
        // Each attempt may wait up to 50000 ms; the first failure goes to the error listener
        // without a retry.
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
        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Fills the form from a saved target, recalculates, and on "updateDef" validates and posts the
     * result. Fields are set one after another, so each watcher may compute with some fields still
     * unset; the explicit recalculation at the end uses the complete set.
     */
    public final void setMemberDetails(JSONObject json, final String atype) {
        // Locking the form first does not stop the watchers; setText still fires them on disabled
        // fields.
        updateUi("view");
        try {
            // A missing key stops filling at that field, so the later fields keep whatever they
            // held before.
            binding.etTargetName.setText(json.getString("target_name"));
            binding.etSWFShort.setText(json.getString("swp_shorprob"));
            binding.etSWFShortTime.setText(json.getString("swp_shorprob_time"));
            binding.etSWFLong.setText(json.getString("swp_longprob"));
            binding.etSWFLongTime.setText(json.getString("swp_longprob_time"));
            // The server sends yyyy-MM-dd; the form uses dd-MM-yyyy throughout, and the date
            // calculations parse that form.
            binding.tvFromdate.setText(changedateFormate(json.getString("tp_from")));
            binding.tvTodate.setText(changedateFormate(json.getString("tp_to")));
            binding.tvTpdays.setText(json.getString("tp_days"));
            binding.tvTphrs.setText(json.getString("tp_hours"));
            binding.tvTotalSCC.setText(json.getString("scc_ret"));
            binding.tvTpworking.setText(json.getString("working_tpdays"));
            binding.etTpholiday.setText(json.getString("holidays_tpdays"));
            binding.etDailySCC.setText(json.getString("scc_rew"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //Cursor position
        binding.etTargetName.setSelection(binding.etTargetName.getText().length());
        // Moves each cursor to the end of its loaded text so that further typing appends.
        binding.etSWFShort.setSelection(binding.etSWFShort.getText().length());
        binding.etSWFShortTime.setSelection(binding.etSWFShortTime.getText().length());
        binding.etSWFLong.setSelection(binding.etSWFLong.getText().length());
        binding.etSWFLong.setSelection(binding.etSWFLong.getText().length());
        binding.etSWFLongTime.setSelection(binding.etSWFLongTime.getText().length());
        binding.etTpholiday.setSelection(binding.etTpholiday.getText().length());
        binding.etDailySCC.setSelection(binding.etDailySCC.getText().length());

        // Runs once more with every field set, replacing figures that partial watcher runs may
        // have blanked.
        calculateSelfStudyTime("1");

        // Only the first load from onCreate passes "updateDef". Reloads after a submit pass "", so
        // the target is posted back once per chain.
        if (atype.equalsIgnoreCase("updateDef")) {
            onButtonClickCalled();
        }

    }


    //change format
    public String changedateToServer(String inputdate) {
        // Converts the on-screen dd-MM-yyyy into the yyyy-MM-dd sent to the server, for example
        // "05-03-…" into "…-03-05".
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        // str stays null when parsing fails, so an unparsable date comes back as null rather than
        // as the input.
        String str = null;
        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public String changedateFormate(String inputdate) {
        // The reverse of changedateToServer: server yyyy-MM-dd back into dd-MM-yyyy for display.
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        // Returns null when the server date cannot be parsed.
        String str = null;
        try {
            Date date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}
