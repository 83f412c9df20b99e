/*
 * Activity for entering how much time a student spent on each subject for one day, either adding a
 * new day or editing one passed in the intent as "subData". At start and whenever a date is
 * picked, getCrntDaySS asks the server for that day's self-study hours, stores them in SS and sets
 * isvalid. The subject rows come from the server in add mode or from the edited record in edit
 * mode, and the list is shared with SubTimeAdapter, which writes typed times into it. Submitting
 * joins the non-empty times into a "subjectId|time" string separated by "~", checks that their sum
 * equals SS hours expressed in minutes, and posts it through addDailySubApi.
 */
package com.talvaza.pothtms.dailySubTime.add;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.talvaza.pothtms.dailySubTime.manage.DailySubTimeMange;
import com.talvaza.pothtms.databinding.AAddDailySubjectTimeBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDailySubjectTime extends AppCompatActivity implements SubTimeAdapter.AdapterCallback {

    public AAddDailySubjectTimeBinding binding;
    /**
     * Rows shown by the adapter; the same list object is handed to SubTimeAdapter, so times typed
     * into rows appear here without any copy step. In both modes each item's id is a subject id.
     */
    public List<SubjectTimetItem> subjectTimetItemsArr;
    public SubTimeAdapter subTimeAdapter;
    public String userId;
    /**
     * Submitted payload, rebuilt on every submit press and read by addDailySubApi's getParams when
     * the request is sent.
     */
    public String str_data = "";
    public ProgressDialog pd;
    public boolean isStrEmpty;
    /**
     * Self-study hours for the selected date; submit compares the minute total against
     * Math.round(SS * 60), so 1.5 hours requires exactly 90.
     */
    public double SS = 0;
    /**
     * True only after a self-study reply carried a numeric value; submit refuses to send while it
     * is false.
     */
    public boolean isvalid = false;
    /**
     * task is "update" in edit mode and "add" otherwise; addDailySubApi sends type "edit" with
     * editId as bill_id for anything but "add".
     */
    public String task = "", editId = "";
    public SubjectTimetItem subjectTimetItem;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_add_daily_subject_time);
        // The user id comes from the "appSession" preferences; an absent entry gives an empty id
        // for every request.
        SharedPreferences prefs = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = prefs.getString("uid", "");
        LinearLayoutManager nlayoutManager = new LinearLayoutManager(AddDailySubjectTime.this, LinearLayoutManager.VERTICAL, false);
        binding.rvSubjectsTime.setLayoutManager(nlayoutManager);


        // Edit mode: the incoming record holds its date as yyyy-MM-dd, which is converted for
        // display, while getCrntDaySS receives it unchanged because it already has the server
        // format.
        if (getIntent().getSerializableExtra("subData") != null) {
            subjectTimetItem = (SubjectTimetItem) getIntent().getSerializableExtra("subData");
            getSupportActionBar().setTitle("Edit Subject Time");
            binding.btnSubmit.setText(getString(R.string.update));
            task = "update";
            if (subjectTimetItem != null) {
                editId = subjectTimetItem.getId();
                binding.tvEDate.setText(changedateFormate(subjectTimetItem.getDate()));
                getCrntDaySS(subjectTimetItem.getDate());
                setRvforSujEdit(subjectTimetItem.getItemlist());
            }

        } else {
            getSupportActionBar().setTitle("Add Subject Time");
            binding.btnSubmit.setText(getString(R.string.submit));
            task = "add";
            // Add mode starts on today's date, shown as dd-MM-yyyy and converted back to
            // yyyy-MM-dd for the self-study lookup.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String strc_Date = df.format(c);
            binding.tvEDate.setText(strc_Date);
            getCrntDaySS(changedateToServer(strc_Date));

            // Subjects load asynchronously; subjectTimetItemsArr stays empty until the reply
            // arrives.
            setRvforSuj();
        }


        binding.tvEDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openDatePicker(binding.tvEDate);

            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset on each press so a repeated submit does not append to the previous
                // payload.
                str_data = "";
                int totalTime = 0;
                String splChrs = ",-/@#$%^&_+=()~";
                String str_date = changedateToServer(binding.tvEDate.getText().toString().trim());
                // Items whose time is still the empty string (never edited) are skipped; the
                // adapter stores "0" for a cleared field, so such items are sent with 0. For times
                // "30" and "45.5" the payload becomes "id1|30~id2|45.5~" and totalTime 75, because
                // the running sum is cast to int after each addition.
                for (SubjectTimetItem item : subjectTimetItemsArr) {
                    if (!item.getTime().equalsIgnoreCase("")) {
                        str_data = str_data + item.getId() + "|" + item.getTime() + "~";
                        if (!item.getTime().equalsIgnoreCase("")) {
                            totalTime = (int) (totalTime + Double.parseDouble(item.getTime()));
                        }
                    }
                }


                // isStrEmpty flags a payload made only of the listed punctuation characters;
                // removeLastChar then drops the trailing "~", so "3|30~5|45~" becomes "3|30~5|45".
                isStrEmpty = str_data.matches("[" + splChrs + "]+");
                str_data = removeLastChar(str_data.trim());
                // Checks run in this order and stop at the first failure: date, a valid self-study
                // value, a non-empty payload, then an exact minute match with SS; only when all
                // pass is the request sent.
                if (str_date.isEmpty()) {
                    Toast.makeText(AddDailySubjectTime.this, getString(R.string.date), Toast.LENGTH_SHORT).show();

                } else if (!isvalid) {
                    showDialogError("Please fill today self study time");

                } else if (isStrEmpty || str_data.equals("")) {
                    Toast.makeText(AddDailySubjectTime.this, "Please add time for subject", Toast.LENGTH_SHORT).show();

                } else if (totalTime < Math.round(SS * 60)) {
                    showAlert("Time is less than Self Study Time, It should be equal to Self Study Time.");

                } else if (totalTime > Math.round(SS * 60)) {
                    showAlert("Time is grater than Self Study Time, It should be equal to Self Study Time.");

                } else {
                    addDailySubApi(str_date);
                }
            }
        });


    }

    /**
     * Non-cancelable dialog, so the user must press Okay; the button only closes it.
     */
    public final void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddDailySubjectTime.this);
        builder.setCancelable(false);
        builder.setTitle("Subject Time!");
        builder.setMessage(msg);
        builder.setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds fresh items from the edited record's list, moving each entry's subid into id so
     * submit sends subject ids as in add mode, and keeps the saved times so they appear in the
     * fields.
     */
    public final void setRvforSujEdit(List<SubjectTimetItem> itemlist) {
        subjectTimetItemsArr = new ArrayList<>();
        for (int i = 0; i < itemlist.size(); i++) {
            SubjectTimetItem subjectTimeItem;
            subjectTimeItem = new SubjectTimetItem();
            subjectTimeItem.setId(itemlist.get(i).getSubid());
            subjectTimeItem.setSubName(itemlist.get(i).getSubName());
            subjectTimeItem.setTime(itemlist.get(i).getTime());
            subjectTimetItemsArr.add(subjectTimeItem);
        }

        subTimeAdapter = new SubTimeAdapter(AddDailySubjectTime.this, subjectTimetItemsArr, this);
        binding.rvSubjectsTime.setAdapter(subTimeAdapter);

    }

    /**
     * Opens on today's date whatever tv currently shows. The chosen date is assembled unpadded,
     * e.g. day 5 and month index 2 give "5-3-" plus the year (the month index is 0-based, hence
     * +1), then parsed and reformatted as "05-03-" plus the year, written to tv and used to fetch
     * that day's self-study value.
     */
    public final void openDatePicker(final TextView tv) {

        // date picker dialog
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(AddDailySubjectTime.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String sdate;
                        sdate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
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
                        getCrntDaySS(changedateToServer(dayString));
                    }
                }, mYear, mMonth, mDay);
        picker.show();
    }


    /**
     * Cancelable error dialog whose OK button only closes it.
     */
    public final void showDialogError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddDailySubjectTime.this);
        builder.setCancelable(true);

        builder.setMessage(msg);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Posts stu_id and day (yyyy-MM-dd) and updates SS, isvalid and the tvSs label from the reply.
     * SS is zeroed first so a failed or unusable reply leaves the target at 0 rather than the
     * previous date's value.
     */
    public final void getCrntDaySS(String stDate) {
        SS = 0;

        pd = new ProgressDialog(AddDailySubjectTime.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        final String apiName = "https://learnportal.example/admin_panel/api/view_stu_work_shedule.php";
        Uri.Builder builder = Uri.parse(apiName).buildUpon();
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("day", stDate);
        builder.build().toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, apiName,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                pd.dismiss();

                                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                                final JSONObject json = jsonParserVolley.JSONParseVolley();

                                try {
                                    if (json.getString("error").equals("false")) {
                                        String selfStudy = json.getString("self_study");
                                        // isvalid is set only when self_study is non-empty and
                                        // made of digits and dots; otherwise isvalid keeps its
                                        // earlier value and SS stays 0.
                                        if (!selfStudy.equalsIgnoreCase("") && selfStudy.matches("[0-9.]*")) {
                                            isvalid = true;
                                            SS = Double.parseDouble(selfStudy);
                                        }


                                    } else {
                                        // A server-reported error blocks submitting and shows the
                                        // server's msg.
                                        isvalid = false;
                                        Toast.makeText(AddDailySubjectTime.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                    // Reached in both branches, so the label shows "0.0 Hr)" when
                                    // no value was accepted.
                                    binding.tvSs.setText(SS + " Hr)");

                                } catch (JSONException e) {
                                    pd.dismiss();
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure: the label shows 0 and submitting is blocked.
                        binding.tvSs.setText("0" + " Hr)");
                        isvalid = false;
                        pd.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("stu_id", userId);
                params.put("day", stDate);
                return params;
            }
        };


        // retry rethrows the error, so Volley makes no second attempt and the error listener runs
        // after a single try lasting up to 50 seconds.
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
        RequestQueue requestQueue = Volley.newRequestQueue(AddDailySubjectTime.this);

        requestQueue.add(stringRequest);
    }

    /**
     * Posts the payload built by the submit handler for str_date (yyyy-MM-dd). On success the
     * server's msg is shown, the management screen opened and this activity finished; on a server
     * error or network failure str_data is cleared and the user stays on this screen.
     */
    public final void addDailySubApi(String str_date) {

        pd = new ProgressDialog(AddDailySubjectTime.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        final String apiName = "https://learnportal.example/admin_panel/api/sub_timeperfom.php";
        Uri.Builder builder = Uri.parse(apiName).buildUpon();
        if (task.equalsIgnoreCase("add")) {
            builder.appendQueryParameter("type", "add");
        } else {
            builder.appendQueryParameter("type", "edit");
            builder.appendQueryParameter("bill_id", editId);
        }
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("date", str_date);
        builder.appendQueryParameter("discription", str_data);
        builder.build().toString();

        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, apiName,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                pd.dismiss();

                                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                                final JSONObject json = jsonParserVolley.JSONParseVolley();

                                try {
                                    if (json.getString("error").equals("false")) {
                                        String msg = json.getString("msg");
                                        Toast.makeText(AddDailySubjectTime.this, msg, Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(AddDailySubjectTime.this, DailySubTimeMange.class);
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        str_data = "";
                                        Toast.makeText(AddDailySubjectTime.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    pd.dismiss();
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        str_data = "";
                        pd.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                if (task.equalsIgnoreCase("add")) {
                    params.put("type", "add");
                } else {
                    params.put("type", "edit");
                    params.put("bill_id", editId);
                }
                params.put("stu_id", userId);
                params.put("date", str_date);
                params.put("discription", str_data);
                return params;
            }
        };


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
        RequestQueue requestQueue = Volley.newRequestQueue(AddDailySubjectTime.this);

        requestQueue.add(stringRequest);

    }

    /**
     * Drops the last character and trims the rest; an empty string comes back empty.
     */
    public String removeLastChar(String s) {
        if (s == null || s.length() == 0) {
            return s.trim();
        }
        return (s.substring(0, s.length() - 1)).trim();
    }

    /**
     * Fetches the student's subjects with a GET and adds one item per entry whose error is
     * "false", each with an empty time so it is skipped at submit until edited. An entry that
     * fails to parse is skipped while the rest still load; the adapter is attached once, after the
     * loop.
     */
    public final void setRvforSuj() {
        subjectTimetItemsArr = new ArrayList<SubjectTimetItem>();
        String url = "https://learnportal.example/admin_panel/api/view_subject.php?type=view&stu_id=" + userId;

        JsonArrayRequest jsonarr = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {

                    try {
                        JSONObject json = response.getJSONObject(i);
                        if (json.getString("error").equals("false")) {

                            SubjectTimetItem subjectTimeItem;
                            subjectTimeItem = new SubjectTimetItem();
                            subjectTimeItem.setId(json.getString("id"));
                            subjectTimeItem.setSubName(json.getString("sub_name"));
                            subjectTimeItem.setTime("");
                            subjectTimetItemsArr.add(subjectTimeItem);
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

                subTimeAdapter = new SubTimeAdapter(AddDailySubjectTime.this, subjectTimetItemsArr, AddDailySubjectTime.this);
                binding.rvSubjectsTime.setAdapter(subTimeAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no adapter is attached, so the list stays blank.
                Toast.makeText(AddDailySubjectTime.this, "Subjects Not Found", Toast.LENGTH_SHORT).show();
            }
        });
        // Same no-retry policy as the other requests, with a 500-second timeout.
        jsonarr.setRetryPolicy(new RetryPolicy() {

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

        requestQueue.add(jsonarr);


    }

    /**
     * Converts dd-MM-yyyy display text to yyyy-MM-dd for the server; returns null if parsing
     * fails.
     */
    public String changedateToServer(String inputdate) {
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

    /**
     * Reverse of changedateToServer: server yyyy-MM-dd to dd-MM-yyyy for display, null if parsing
     * fails.
     */
    public String changedateFormate(String inputdate) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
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
