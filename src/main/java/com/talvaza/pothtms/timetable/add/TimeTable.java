/*
 * Runs a daily schedule form in which a student enters hours for nine activities and picks clock
 * times for ten routine events, then posts everything to a remote PHP endpoint. Each hours field's
 * TextWatcher re-runs setTotalTime, which sums all nine fields into totalTime and refreshes the
 * total, lost and working labels. Each time picker refreshes setTotalWork, which counts the filled
 * time labels, and the wake-time pick also derives the sleep time by subtracting the sleep period.
 * Submission reads every value back from the views through the shared binding, so the labels must
 * already be current, and a total over 24 hours blocks the send.
 */
package com.talvaza.pothtms.timetable.add;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ATimeTableBinding;
import com.talvaza.pothtms.helper.DatePickerFragment;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The totals are recomputed from the view text each time rather than kept incrementally, so
 * editing the fields in any order gives the same result.
 */
public class TimeTable extends AppCompatActivity {


    /**
     * Created anew in setDailyShedule and dismissed by either the success or the error listener of
     * the request.
     */
    public ProgressDialog pd;
    /**
     * Read from the "appSession" preferences under "uid"; it stays empty when the key is absent
     * and is then sent as an empty stu_id.
     */
    public String userId = "";

    /**
     * Generated binding for the a_time_table layout, set in onCreate; no other method may run
     * before that.
     */
    public ATimeTableBinding binding;
    /**
     * Sum of the nine hours fields as last computed by setTotalTime; the submit button compares it
     * against 24.
     */
    public double totalTime = 0.0;
    /**
     * Picker start time and last chosen time; showDateTimePicker overwrites both with the current
     * clock before opening.
     */
    public int mHour, mMinute;
    /**
     * Count of non-empty time labels, from 0 to 10, written by setTotalWork.
     */
    public double totalWork = 0.0;


    /**
     * Binds the layout, shows today's date, and wires the watchers and click handlers. No totals
     * are computed here, so the total labels keep their layout text until the first edit.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_time_table);
        getSupportActionBar().setTitle(getString(R.string.daily_work_schedule));

        userId = getSharedPreferences("appSession", MODE_PRIVATE).getString("uid", "");

        // Seeds the date label in day-month-year form; changedateToServer expects exactly this
        // pattern when the form is sent.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String crnt_date = df.format(c);
        binding.tvEDate.setText(crnt_date);

        binding.tvEDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date is chosen in DatePickerFragment, which receives the "dailytask" value
                // in its arguments.
                DialogFragment dFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("showDialog", "dailytask");
                dFragment.setArguments(bundle);
                dFragment.show(getFragmentManager(), "Date Picker");
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a strict excess blocks the send, so a total of exactly 24 passes.
                // Non-numeric fields count as 0 in totalTime, and negative ones subtract.
                if (totalTime > 24) {
                    Toast.makeText(TimeTable.this, "Total Time must not exceed 24 Hrs", Toast.LENGTH_SHORT).show();

                } else

                    setDailyShedule();

            }
        });


        // The nine hours watchers share one shape: after each change the field is flagged if it
        // alone exceeds 24, then setTotalTime recomputes every total.
        binding.etHrs1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs1.getText().toString().trim();
                // The regex accepts an optional minus sign, digits and an optional fraction with
                // digits. So "7.5" and "-2" pass, while "7.", ".5" or "" skip the check; the empty
                // test is already implied by the regex.
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        // setError only marks the field; it neither clears the text nor stops the
                        // submit, which relies on the total instead.
                        binding.etHrs1.setError("Should not exceed 24");
                    }
                }

                // Runs even when the text is not a number, so clearing a field drops its hours
                // from the total.
                setTotalTime(binding.etHrs1);
            }

        });

        binding.etHrs2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs2.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs2.setError("Should not exceed 24");
                    }
                }

                setTotalTime(binding.etHrs2);
            }

        });

        binding.etHrs3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs3.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs3.setError("Should not exceed 24");
                    }
                }
                setTotalTime(binding.etHrs3);
            }

        });

        binding.etHrs4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs4.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs4.setError("Should not exceed 24");
                    }
                }

                setTotalTime(binding.etHrs4);

            }
        });

        binding.etHrs5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs5.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs5.setError("Should not exceed 24");
                    }
                }
                setTotalTime(binding.etHrs5);

            }
        });

        binding.etHrs6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs6.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs6.setError("Should not exceed 24");
                    }
                }

                setTotalTime(binding.etHrs6);

            }
        });

        binding.etHrs7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs7.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs7.setError("Should not exceed 24");
                    }
                }


                setTotalTime(binding.etHrs7);
            }
        });

        binding.etHrs8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs8.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs8.setError("Should not exceed 24");
                    }
                }

                setTotalTime(binding.etHrs8);
            }

        });

        // The sleep period watcher also resets the sleep and wake labels, because the sleep time
        // in tvTime1 was derived from the old period and would no longer match.
        binding.etHrs9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String sthours = binding.etHrs9.getText().toString().trim();
                if (!sthours.equals("") && sthours.matches("-?\\d+(\\.\\d+)?")) {
                    double hrs = Double.parseDouble(sthours);
                    if (hrs > 24) {
                        binding.etHrs9.setError("Should not exceed 24");
                    }

                    // Cleared only when the new text is a valid number; while an incomplete value
                    // such as "7." is typed, the old times stay.
                    binding.tvTime1.setText("");
                    binding.tvTime2.setText("");

                    // Recounts the filled labels at once, so clearing the two times lowers
                    // total_work by up to 2.
                    setTotalWork();

                }

                setTotalTime(binding.etHrs9);
            }

        });

        binding.tvTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sleep time is never picked directly; it is computed when the wake time is
                // set, so this handler only prompts the user.
                Toast.makeText(TimeTable.this, "Select Wake Time", Toast.LENGTH_SHORT).show();
            }
        });

        binding.tvTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens only when the sleep period parses as a number, since that value
                // is later subtracted from the wake time. The text is not trimmed here, so
                // surrounding spaces make the match fail.
                String sthours = binding.etHrs9.getText().toString();
                if (sthours.matches("-?\\d+(\\.\\d+)?"))
                    showDateTimePicker(binding.tvTime2, "set");
                else {
                    Toast.makeText(TimeTable.this, "Sorry, Fill the sleeping period", Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.tvTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remaining eight labels use the empty type, so a pick sets only their own
                // text and the count.
                showDateTimePicker(binding.tvTime3, "");
            }
        });

        binding.tvTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime4, "");
            }
        });

        binding.tvTime5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime5, "");
            }
        });

        binding.tvTime6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime6, "");
            }
        });

        binding.tvTime7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime7, "");
            }
        });

        binding.tvTime8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime8, "");
            }
        });

        binding.tvTime9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime9, "");
            }
        });

        binding.tvTime10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDateTimePicker(binding.tvTime10, "");
            }
        });


    }

    /**
     * Shows a progress dialog and posts the form with Volley. The body keys are the server's field
     * names, the date is converted to year-month-day, and the computed hour labels are sent with
     * "Hrs" removed.
     */
    public final void setDailyShedule() {
        pd = new ProgressDialog(TimeTable.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder = Uri.parse("https://schedule-api.example/admin_panel/api/stu_work_schedule.php").buildUpon();

        builder.appendQueryParameter("date", changedateToServer(binding.tvEDate.getText().toString().trim()));
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("personal_work", binding.etHrs1.getText().toString().trim());
        builder.appendQueryParameter("scc_period", binding.etHrs2.getText().toString().trim());
        builder.appendQueryParameter("service_period", binding.etHrs3.getText().toString().trim());
        builder.appendQueryParameter("game_maditation", binding.etHrs4.getText().toString().trim());
        builder.appendQueryParameter("home_work", binding.etHrs5.getText().toString().trim());
        builder.appendQueryParameter("sni_service", binding.etHrs6.getText().toString().trim());
        builder.appendQueryParameter("self_study", binding.etHrs7.getText().toString().trim());
        builder.appendQueryParameter("entertainment_period", binding.etHrs8.getText().toString().trim());
        builder.appendQueryParameter("sleeping_period", binding.etHrs9.getText().toString().trim());
        // These labels hold text such as "11.5 Hrs" from setTotalTime. Because trim runs before
        // the replace, removing "Hrs" leaves the number followed by the space that preceded it.
        builder.appendQueryParameter("lost_time_period", binding.tvLostTime.getText().toString().trim().replaceAll("Hrs", ""));
        builder.appendQueryParameter("total_time", binding.tvTotalTime.getText().toString().trim().replaceAll("Hrs", ""));
        builder.appendQueryParameter("working_period", binding.tvWorkingTime.getText().toString().trim().replaceAll("Hrs", ""));

        builder.appendQueryParameter("sleeping_time", binding.tvTime1.getText().toString().trim());
        builder.appendQueryParameter("wake_time", binding.tvTime2.getText().toString().trim());
        builder.appendQueryParameter("let_time", binding.tvTime3.getText().toString().trim());
        builder.appendQueryParameter("brush_time", binding.tvTime4.getText().toString().trim());
        builder.appendQueryParameter("bath_time", binding.tvTime5.getText().toString().trim());
        builder.appendQueryParameter("worship_time", binding.tvTime6.getText().toString().trim());
        builder.appendQueryParameter("exercise_time", binding.tvTime7.getText().toString().trim());
        builder.appendQueryParameter("breakfast_time", binding.tvTime8.getText().toString().trim());
        builder.appendQueryParameter("lunch_time", binding.tvTime9.getText().toString().trim());
        builder.appendQueryParameter("dinner_time", binding.tvTime10.getText().toString().trim());

        builder.appendQueryParameter("total_work", binding.tvTotalWork.getText().toString().trim());

        builder.build().toString();

        // The body comes from getParams, which Volley calls while building the request, so the
        // views are read at send time.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://schedule-api.example/admin_panel/api/" + "stu_work_schedule.php".replaceAll(" ", "%20"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first so the dialog closes whichever branch follows, including a JSON
                // failure.
                pd.dismiss();

                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                JSONObject json = jsonParserVolley.JSONParseVolley();

                try {
                    // The server signals success with the string "false" under "error". Any other
                    // value goes to the alert, and a missing key throws into the catch.
                    if (json.getString("error").equals("false")) {
                        String msg = json.getString("msg");
                        Toast.makeText(TimeTable.this, msg, Toast.LENGTH_SHORT).show();

                        // On success the screen is replaced by MainActivity and this activity is
                        // finished, so Back does not return to the filled form.
                        Intent in = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(in);
                        finish();

                    } else {
                        String status = json.getString("msg");
                        AlertDialog.Builder builder = new AlertDialog.Builder(TimeTable.this);
                        // Not cancelable, so only Okay dismisses it; the form stays as entered so
                        // the user can correct it and resend.
                        builder.setCancelable(false);
                        builder.setMessage(status);
                        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the progress dialog is already gone and
                    // the user sees no message.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors close the dialog without telling the user anything.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                map.put("date", changedateToServer(binding.tvEDate.getText().toString().trim()));
                map.put("stu_id", userId);
                map.put("personal_work", binding.etHrs1.getText().toString().trim());
                map.put("scc_period", binding.etHrs2.getText().toString().trim());
                map.put("service_period", binding.etHrs3.getText().toString().trim());
                map.put("game_maditation", binding.etHrs4.getText().toString().trim());
                map.put("home_work", binding.etHrs5.getText().toString().trim());
                map.put("sni_service", binding.etHrs6.getText().toString().trim());
                map.put("self_study", binding.etHrs7.getText().toString().trim());
                map.put("entertainment_period", binding.etHrs8.getText().toString().trim());
                map.put("sleeping_period", binding.etHrs9.getText().toString().trim());
                map.put("lost_time_period", binding.tvLostTime.getText().toString().trim().replaceAll("Hrs", ""));
                map.put("total_time", binding.tvTotalTime.getText().toString().trim().replaceAll("Hrs", ""));
                map.put("working_period", binding.tvWorkingTime.getText().toString().trim().replaceAll("Hrs", ""));

                map.put("sleeping_time", binding.tvTime1.getText().toString().trim());
                map.put("wake_time", binding.tvTime2.getText().toString().trim());
                map.put("let_time", binding.tvTime3.getText().toString().trim());
                map.put("brush_time", binding.tvTime4.getText().toString().trim());
                map.put("bath_time", binding.tvTime5.getText().toString().trim());
                map.put("worship_time", binding.tvTime6.getText().toString().trim());
                map.put("exercise_time", binding.tvTime7.getText().toString().trim());
                map.put("breakfast_time", binding.tvTime8.getText().toString().trim());
                map.put("lunch_time", binding.tvTime9.getText().toString().trim());
                map.put("dinner_time", binding.tvTime10.getText().toString().trim());

                map.put("total_work", binding.tvTotalWork.getText().toString().trim());

                return map;
            }
        };

        // Each attempt waits up to 50000 ms, and retry rethrows the error at once, so a timeout or
        // failure goes straight to the error listener with no second attempt. The retry count
        // value is only reported, never used to loop.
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

        // A new request queue is created for each submit.
        Volley.newRequestQueue(TimeTable.this).add(stringRequest);

    }

    /**
     * Opens a 12-hour time picker at the current time and writes the choice into tvset in hh:mm a
     * form. Type "set" marks the wake label, whose choice also fills the sleep label.
     */
    public void showDateTimePicker(TextView tvset, String type) {
        final Calendar c = Calendar.getInstance();
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        mHour = hourOfDay;
                        mMinute = minute;

                        // The time string is built unpadded, so 6 and 5 become "6:5".
                        // SimpleDateFormat parsing accepts fewer digits than the pattern shows, so
                        // it still reads as 06:05 and prints "06:05 AM".
                        tvset.setText(changetimeformate(hourOfDay + ":" + minute));

                        if (type.equalsIgnoreCase("set")) {

                            String sleepingPeriod = binding.etHrs9.getText().toString().trim();

                            // Sleep time is the wake time minus the sleep period: a wake time of
                            // 6:30 with 8 hours gives 22:30, shown as "10:30 PM". The period was
                            // checked as numeric when the picker opened.
                            binding.tvTime1.setText(changetimeformate(subtractHours(hourOfDay + ":" + minute, Double.valueOf(sleepingPeriod))));
                        }

                        // Called after every pick so the count includes the label just set, plus
                        // the derived sleep label when the type is "set".
                        setTotalWork();

                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    // Subtracts hrs hours from an HH:mm time.
    public final String subtractHours(String time, double hrs) {

        // Fractions of an hour are truncated to whole minutes: 7.5 gives 450 and 7.99 gives 479.
        int mins = (int) (hrs * 60);

        DateFormat formatter = new SimpleDateFormat("HH:mm");

        try {

            // Parsing yields a time on the epoch's first day, so subtracting past midnight rolls
            // back a day and the HH:mm output wraps; 02:00 minus 3 hours gives 23:00.
            Date date = formatter.parse(time);

            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MINUTE, -mins);

            time = formatter.format(c.getTime());

        } catch (ParseException e) {

            // On a parse failure the input string is returned unchanged.
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Counts how many of the ten time labels hold any text, giving 0 to 10; the hours fields play
     * no part.
     */
    public final void setTotalWork() {

        double w1 = 0.0, w2 = 0.0, w3 = 0.0, w4 = 0.0, w5 = 0.0, w6 = 0.0, w7 = 0.0, w8 = 0.0, w9 = 0.0, w10 = 0.0;

        if (!binding.tvTime1.getText().toString().trim().equals("")) {
            w1 = 1.0;
        }

        if (!binding.tvTime2.getText().toString().trim().equals("")) {
            w2 = 1.0;
        }

        if (!binding.tvTime3.getText().toString().trim().equals("")) {
            w3 = 1.0;
        }

        if (!binding.tvTime4.getText().toString().trim().equals("")) {
            w4 = 1.0;
        }

        if (!binding.tvTime5.getText().toString().trim().equals("")) {
            w5 = 1.0;
        }

        if (!binding.tvTime6.getText().toString().trim().equals("")) {
            w6 = 1.0;
        }

        if (!binding.tvTime7.getText().toString().trim().equals("")) {
            w7 = 1.0;
        }

        if (!binding.tvTime8.getText().toString().trim().equals("")) {
            w8 = 1.0;
        }

        if (!binding.tvTime9.getText().toString().trim().equals("")) {
            w9 = 1.0;
        }

        if (!binding.tvTime10.getText().toString().trim().equals("")) {
            w10 = 1.0;
        }

        totalWork = w1 + w2 + w3 + w4 + w5 + w6 + w7 + w8 + w9 + w10;

        // Written as a whole number, which is the value sent as total_work.
        binding.tvTotalWork.setText("" + (int) totalWork);
    }


    /**
     * Converts an H:m 24-hour string to 12-hour text with an AM/PM marker in the default locale,
     * so "14:5" becomes "02:05 PM". Returns null when the input cannot be parsed.
     */
    public String changetimeformate(String inputdate) {
        String inputPattern = "HH:mm";
        String outputPattern = "hh:mm a";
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
     * Sums the nine hours fields, counting any text that fails the number regex as 0, then shows
     * the total, lost and working time. The et argument only decides which field receives the
     * over-24 error.
     */
    public final void setTotalTime(EditText et) {
        double hrs1 = 0.0, hrs2 = 0.0, hrs3 = 0.0, hrs4 = 0.0, hrs5 = 0.0, hrs6 = 0.0, hrs7 = 0.0, hrs8 = 0.0, hrs9 = 0.0;

        String time1 = binding.etHrs1.getText().toString().trim();
        String time2 = binding.etHrs2.getText().toString().trim();
        String time3 = binding.etHrs3.getText().toString().trim();
        String time4 = binding.etHrs4.getText().toString().trim();
        String time5 = binding.etHrs5.getText().toString().trim();
        String time6 = binding.etHrs6.getText().toString().trim();
        String time7 = binding.etHrs7.getText().toString().trim();
        String time8 = binding.etHrs8.getText().toString().trim();
        String time9 = binding.etHrs9.getText().toString().trim();

        if (time1.matches("-?\\d+(\\.\\d+)?")) {

            hrs1 = Double.parseDouble(time1);

        }

        if (time2.matches("-?\\d+(\\.\\d+)?")) {

            hrs2 = Double.parseDouble(time2);

        }

        if (time3.matches("-?\\d+(\\.\\d+)?")) {

            hrs3 = Double.parseDouble(time3);

        }

        if (time4.matches("-?\\d+(\\.\\d+)?")) {

            hrs4 = Double.parseDouble(time4);

        }

        if (time5.matches("-?\\d+(\\.\\d+)?")) {

            hrs5 = Double.parseDouble(time5);

        }

        if (time6.matches("-?\\d+(\\.\\d+)?")) {

            hrs6 = Double.parseDouble(time6);

        }

        if (time7.matches("-?\\d+(\\.\\d+)?")) {

            hrs7 = Double.parseDouble(time7);

        }

        if (time8.matches("-?\\d+(\\.\\d+)?")) {

            hrs8 = Double.parseDouble(time8);

        }

        if (time9.matches("-?\\d+(\\.\\d+)?")) {

            hrs9 = Double.parseDouble(time9);

        }

        totalTime = hrs1 + hrs2 + hrs3 + hrs4 + hrs5 + hrs6 + hrs7 + hrs8 + hrs9;

        // Lost time is what remains of 24 hours and goes negative past 24; working time leaves out
        // only the sleep field. For example, 8 sleep hours plus fields of 2 and 1.5 give a total
        // of 11.5, lost 12.5 and working 3.5.
        double lostTime = 24 - totalTime;

        double workingTime = totalTime - hrs9;

        // Concatenating a double always shows a decimal point, so 8 prints as "8.0 Hrs".
        binding.tvTotalTime.setText(totalTime + " Hrs");
        binding.tvLostTime.setText(lostTime + " Hrs");
        binding.tvWorkingTime.setText(workingTime + " Hrs");

        // The error lands on the field that was just edited, even if another field pushed the sum
        // over 24.
        if (totalTime > 24) {
            et.setError("Should not exceed 24");
        }

    }


    /**
     * Reformats the displayed day-month-year date to year-month-day for the server; returns null
     * when the label does not parse.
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

}
