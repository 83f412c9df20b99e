/*
 * Shows a daily checklist of tasks for one date, pre-ticks three of its boxes from what the server
 * holds for that student and day, and posts every box back as a 1 or 0 flag. onCreate shows
 * today's date, loads that day through getCrntDaySS and wires the views; picking another date
 * reloads for that date. Every checkbox listener goes through setText, which keeps listSize in
 * step with the number of ticked boxes, and the submit button only calls callApiToSubmit while
 * that count is above zero. Dates are shown as dd-MM-yyyy and turned into yyyy-MM-dd by
 * changedateToServer before they go into any request.
 */
package com.talvaza.pothtms.dodid.add;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ATimeTableYesnoBinding;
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

import org.json.JSONException;
import org.json.JSONObject;

public class TimeTableYesNo extends AppCompatActivity {
    /**
     * View binding for the layout; every view read or changed by the methods below is reached
     * through it.
     */
    public ATimeTableYesnoBinding binding;
    /**
     * Progress dialog shared by both network calls; each call replaces it, and its callbacks
     * dismiss whatever dialog the field holds when the response arrives.
     */
    public ProgressDialog pd;
    /**
     * Student id from the session preferences, sent as stu_id in both requests; stays empty if no
     * "uid" was stored.
     */
    public String userId = "";
    /**
     * Set to true when the day's record loads with error "false", and to false when it does not.
     */
    public boolean isvalid = false;
    /**
     * Holds one "1" per ticked checkbox, so its size is the count of ticked boxes shown on screen
     * and sent as total_work.
     */
    public List<String> listSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and keeps the binding, so the views exist before any listener or
        // request below touches them.
        binding = DataBindingUtil.setContentView(this, R.layout.a_time_table_yesno);
        getSupportActionBar().setTitle(getString(R.string.daily_work_schedule));
        SharedPreferences preferences = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        // Missing key yields the default "", so requests still go out, with an empty stu_id.
        userId = preferences.getString("uid", "");

        // Created before any checkbox listener is attached, because setText adds to it as soon as
        // a box changes, including when a load ticks a box.
        listSize = new ArrayList<>();

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // Today's date as dd-MM-yyyy; this displayed text is parsed again later, by
        // changedateToServer at submit time.
        String crnt_date = df.format(c);
        binding.tvEDate.setText(crnt_date);

        // First load for today; changedateToServer reorders the text to yyyy-MM-dd before it is
        // sent as "day".
        getCrntDaySS(changedateToServer(crnt_date));

        binding.tvEDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the date text view so the picker can write the chosen date back into it.
                openDatePicker(binding.tvEDate);
            }
        });

        binding.llsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty listSize means no box is ticked, so nothing is posted and only a toast
                // appears.
                if (listSize.size() > 0) {
                    callApiToSubmit();
                } else {
                    Toast.makeText(TimeTableYesNo.this, "Please select a task", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Each checkbox listener below passes its new state to setText; that single path is what
        // keeps listSize and the "Work" label matching the ticked boxes.
        binding.chkRace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkYoga.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkMeditation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkSurya.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkGame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkScc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkSelfstdy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkGrain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkVeg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkPulse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkFruits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkDryfruits.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkMilk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkCurd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkLassi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkJuice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkOil.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkGhee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkVanasGhee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkTruth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkHonesty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkLie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkTheif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkDishonesty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });

        binding.chkHate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setText(b);
            }
        });
    }

    /**
     * Opens a date dialog that always starts on today's date, not on the date already shown; on
     * confirm it rewrites the text view and reloads that day from the server.
     */
    public final void openDatePicker(TextView tv) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        StringBuilder sb = new StringBuilder();
                        // DatePicker months are zero-based, hence the +1; the numbers are not
                        // padded, so day 5 of month index 2 gives "5-3-" followed by the year.
                        String sdate = sb.append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year).toString();

                        DateFormat formatter;
                        formatter = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = null;
                        try {
                            // The dd-MM-yyyy parser also reads one-digit day and month fields, so
                            // the unpadded text above still parses.
                            date = formatter.parse(sdate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
                        // Formatting the parsed Date again pads the fields, so "5-3-" plus the
                        // year becomes "05-03-" plus the year, the same shape that onCreate shows.
                        String dayString = dayFormat.format(date);

                        tv.setText(dayString);

                        // Reloads for the chosen day, which can tick or untick the game, scc and
                        // self-study boxes and so change the count.
                        getCrntDaySS(changedateToServer(dayString));

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Keeps listSize in step with the checkboxes: a tick adds a "1" and an untick removes one, so
     * three ticks then one untick leaves size 2 and the label "2 Work".
     */
    public final void setText(boolean b) {
        if (b) {
            listSize.add("1");
        } else {
            // List.remove(Object) drops only the first matching "1" and does nothing if the list
            // is empty, so the size never goes below zero.
            listSize.remove("1");
        }
        binding.tvTotalWork.setText(listSize.size() + " Work");
    }

    /**
     * Loads the stored record for one student and day (yyyy-MM-dd) and ticks the game, scc and
     * self-study boxes from it; a failed or refused load shows an alert that closes the screen.
     */
    public final void getCrntDaySS(String stDate) {
        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        String uRL = "https://portal.example/admin_panel/api/view_stu_work_shedule.php";
        Uri.Builder builder = Uri.parse(uRL).buildUpon();
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("day", stDate);
        String url = builder.build().toString();
        // The POST goes to the bare endpoint; stu_id and day travel as form fields from getParams
        // below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uRL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            // The error flag is compared as the string "false"; any other value
                            // counts as a refusal.
                            if (json.getString("error").equals("false")) {
                                String game = json.getString("game_maditation");
                                String scc = json.getString("scc_period");
                                String selfStudy = json.getString("self_study");

                                isvalid = true;

                                // A box is ticked only for a non-empty value made of digits and
                                // dots: "2.5" ticks it, while "" or "yes" unticks it. setChecked
                                // calls the listener only when the state changes, so a reload that
                                // leaves a box as it was does not change listSize twice.
                                if (!game.equalsIgnoreCase("") && game.matches("[0-9.]*")) {
                                    binding.chkGame.setChecked(true);
                                } else {
                                    binding.chkGame.setChecked(false);
                                }

                                if (!scc.equalsIgnoreCase("") && scc.matches("[0-9.]*")) {
                                    binding.chkScc.setChecked(true);
                                } else {
                                    binding.chkScc.setChecked(false);
                                }

                                if (!selfStudy.equalsIgnoreCase("") && selfStudy.matches("[0-9.]*")) {
                                    binding.chkSelfstdy.setChecked(true);
                                } else {
                                    binding.chkSelfstdy.setChecked(false);
                                }
                            } else {
                                // The server answered but refused the day; the alert's Okay button
                                // finishes the activity.
                                isvalid = false;
                                showAlert("Please fill first sheet, you did not submit first sheet!!");
                            }
                        } catch (JSONException e) {
                            // A missing key such as game_maditation lands here, so the boxes keep
                            // their current state and no alert is shown.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts lead to the same closing alert as a refusal
                        // from the server.
                        showAlert("Please fill first sheet, you did not submit first sheet!!");
                        isvalid = false;
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("stu_id", userId);
                params.put("day", stDate);
                return params;
            }

        };
        // Each attempt waits up to 50000 ms; because retry rethrows the error, Volley stops after
        // the first failure and calls the error listener, whatever the retry count says.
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

        // A new request queue is created on each call rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Shows a modal alert that cannot be dismissed by back or outside taps; its only button closes
     * the activity.
     */
    public final void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Sorry!");
        builder.setMessage(msg);

        builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish() returns the user to the previous screen instead of leaving the
                // checklist open after a failed load.
                finish();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the displayed date, the student id, the ticked count and a 1/0 flag for every
     * checkbox; on success it opens MainActivity and closes this screen, otherwise it shows the
     * server's message.
     */
    public final void callApiToSubmit() {
        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        String str = "stu_routine_work.php";
        // The file name has no spaces, so the replacement leaves it unchanged; it would only
        // matter if the name held spaces.
        String stripStr = str.replaceAll(" ", "%20");
        String uRU = "https://portal.example/admin_panel/api/" + stripStr;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uRU,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        try {
                            // On error "false" the server's msg is shown as a toast before moving
                            // on.
                            if (json.getString("error").equals("false")) {
                                String msg = json.getString("msg");
                                Toast.makeText(TimeTableYesNo.this, msg, Toast.LENGTH_SHORT).show();
                                // Starts MainActivity and then finishes this activity, so back
                                // navigation does not return to the submitted checklist.
                                Intent in = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(in);
                                finish();
                            } else {
                                String status = json.getString("msg");
                                AlertDialog.Builder builder = new AlertDialog.Builder(TimeTableYesNo.this);
                                builder.setCancelable(false);
                                builder.setMessage(status);
                                // The Okay handler is empty; the dialog closes itself on the
                                // button press and the user stays on the checklist to change it
                                // and try again.
                                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures here only close the progress dialog; no message is shown and
                        // the screen stays as it is.
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Turns the shown dd-MM-yyyy text back into yyyy-MM-dd; an unparsable text would
                // give null for "date".
                params.put("date", changedateToServer(binding.tvEDate.getText().toString().trim()));
                params.put("stu_id", userId);
                // Equals the number of ticked boxes as long as every box listener goes through
                // setText.
                params.put("total_work", String.valueOf(listSize.size()));

                // Each box below maps to its own key, sent as "1" when ticked and "0" otherwise,
                // so the server always gets a value for every key.
                if (binding.chkRace.isChecked()) {
                    params.put("race", "1");
                } else {
                    params.put("race", "0");
                }

                if (binding.chkYoga.isChecked()) {
                    params.put("yoga", "1");
                } else {
                    params.put("yoga", "0");
                }

                if (binding.chkMeditation.isChecked()) {
                    params.put("meditation", "1");
                } else {
                    params.put("meditation", "0");
                }

                if (binding.chkSurya.isChecked()) {
                    params.put("surya_namaskar", "1");
                } else {
                    params.put("surya_namaskar", "0");
                }

                if (binding.chkGame.isChecked()) {
                    params.put("game", "1");
                } else {
                    params.put("game", "0");
                }

                if (binding.chkScc.isChecked()) {
                    params.put("scc", "1");
                } else {
                    params.put("scc", "0");
                }

                if (binding.chkSelfstdy.isChecked()) {
                    params.put("self_study", "1");
                } else {
                    params.put("self_study", "0");
                }

                if (binding.chkGrain.isChecked()) {
                    params.put("grain", "1");
                } else {
                    params.put("grain", "0");
                }

                if (binding.chkVeg.isChecked()) {
                    params.put("vegetable", "1");
                } else {
                    params.put("vegetable", "0");
                }

                if (binding.chkPulse.isChecked()) {
                    params.put("pulse", "1");
                } else {
                    params.put("pulse", "0");
                }

                if (binding.chkFruits.isChecked()) {
                    params.put("fruits", "1");
                } else {
                    params.put("fruits", "0");
                }

                if (binding.chkDryfruits.isChecked()) {
                    params.put("dryfruits", "1");
                } else {
                    params.put("dryfruits", "0");
                }

                if (binding.chkMilk.isChecked()) {
                    params.put("milk", "1");
                } else {
                    params.put("milk", "0");
                }

                if (binding.chkCurd.isChecked()) {
                    params.put("curds", "1");
                } else {
                    params.put("curds", "0");
                }

                if (binding.chkLassi.isChecked()) {
                    params.put("lassi", "1");
                } else {
                    params.put("lassi", "0");
                }

                if (binding.chkJuice.isChecked()) {
                    params.put("juice", "1");
                } else {
                    params.put("juice", "0");
                }

                if (binding.chkOil.isChecked()) {
                    params.put("oil", "1");
                } else {
                    params.put("oil", "0");
                }

                if (binding.chkGhee.isChecked()) {
                    params.put("ghee", "1");
                } else {
                    params.put("ghee", "0");
                }

                if (binding.chkVanasGhee.isChecked()) {
                    params.put("vanaspati_ghee", "1");
                } else {
                    params.put("vanaspati_ghee", "0");
                }

                if (binding.chkTruth.isChecked()) {
                    params.put("truth", "1");
                } else {
                    params.put("truth", "0");
                }

                if (binding.chkHonesty.isChecked()) {
                    params.put("honesty", "1");
                } else {
                    params.put("honesty", "0");
                }

                if (binding.chkLie.isChecked()) {
                    params.put("lie", "1");
                } else {
                    params.put("lie", "0");
                }

                if (binding.chkTheif.isChecked()) {
                    params.put("thief", "1");
                } else {
                    params.put("thief", "0");
                }

                if (binding.chkDishonesty.isChecked()) {
                    params.put("dishonestly", "1");
                } else {
                    params.put("dishonestly", "0");
                }

                if (binding.chkHate.isChecked()) {
                    params.put("hate", "1");
                } else {
                    params.put("hate", "0");
                }

                return params;
            }

        };
        // Same policy as the load: one attempt with a 50000 ms timeout and no retries.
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
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Reorders a dd-MM-yyyy text into yyyy-MM-dd for the server, for example "07-04-" plus the
     * year becomes the year followed by "-04-07"; returns null when the input cannot be parsed.
     */
    public String changedateToServer(String inputdate) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "yyyy-MM-dd";
        // old format
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        // new format
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        String str = null;
        try {
            // The parse error is only printed, so on failure str stays null and null is returned.
            date = inputFormat.parse(inputdate);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
