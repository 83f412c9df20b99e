/*
 * An activity for building one day's timetable as rows of from time, to time, task and total, and
 * for submitting it only when the rows add up to exactly 24 hours. On create it reads the user id
 * from the "appSession" preferences and fetches the task list with Retrofit. Only when that fetch
 * succeeds does getResponseData build the task lists and callBasic create the rows. callBasic
 * fills the rows from a passed TMItem in update mode, or starts one row at 04:00 am in add mode.
 * Submit turns the rows into a "~"-separated string, sums their minutes, and posts with Volley;
 * the adapter reports removals back through onItemClicked.
 */
package com.talvaza.pothtms.timeMaster;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddTimemasterBinding;
import com.talvaza.pothtms.helper.APIService;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The adapter calls back through AdapterCallback, so row actions made in the list are applied to
 * the list this activity owns.
 */
public class AddTimeMaster extends AppCompatActivity implements TMDynamicAdapter.AdapterCallback {

    public AAddTimemasterBinding binding;
    public TMDynamicAdapter nExpAdapter;
    /**
     * The adapter is built on this same list, so every change made here needs a notify call on
     * nExpAdapter to show on screen.
     */
    public List<TMItem> nExpArrayList;
    /**
     * This is the index where the next row is inserted. It is reset to the list size before each
     * insert.
     */
    public int position = 0;
    public ProgressDialog pd;
    /**
     * str_data is rebuilt on each submit and read later by getParams, when Volley builds the POST
     * body.
     */
    public String userId = "",langCode, str_data = "";
    /**
     * Holds "add" or "update", set in callBasic and sent as the "type" parameter.
     */
    public String task = "";
    public int totalMin = 0;
    public boolean isStrEmpty;
    /**
     * These are parallel lists whose index 0 is a placeholder, an empty id with "Select Task", so
     * server item i sits at index i + 1 in each list.
     */
    public List<String> taskIdList, taskNameList, taskNameHindiList;
    public TMItem expenseItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_add_timemaster);

        SharedPreferences sharedPreferencesSession = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId = sharedPreferencesSession.getString("uid", "");
        langCode = sharedPreferencesSession.getString("lang", "");

        RecyclerView.LayoutManager nlayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvDynamic.setLayoutManager(nlayoutManager);

        nExpArrayList = new ArrayList<>();

        setTaskList();

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both values are reset on each click so repeated submits don't add to the
                // previous totals.
                totalMin = 0;
                str_data = "";
                String splChrs = ",-/@#$%^&_+=()~";
                for (TMItem model : nExpArrayList) {

                    // Rows without a task or without an "h:m" total are skipped, so they are
                    // neither sent nor counted toward the 24 hours.
                    if (!model.getTotal().equalsIgnoreCase("") && model.getTotal().contains(":") && !model.getTaskId().equalsIgnoreCase("")) {
                        // each row is sent as from|to|taskId|total, rows separated by "~"
                        str_data += model.getFromtime() + "|" + model.getTotime() + "|" + model.getTaskId() + "|" + model.getTotal() + "~";

                        // For example, "02:30 hr" becomes "02:30", which splits into 2 and 30 and
                        // adds 150 minutes. Both parts must be plain integers for parseInt.
                        String[] temp = model.getTotal().replaceAll(" hr", "").split(":");
                        int hr = Integer.parseInt(temp[0]);
                        int min = Integer.parseInt(temp[1]);

                        totalMin += (hr * 60) + min;

                    }
                }

                // This is true only when the whole string is made of the listed characters. An
                // empty string doesn't match "+", so the equals check below handles the no-rows
                // case.
                isStrEmpty = str_data.matches("[" + splChrs + "]+");
                // This drops the trailing "~": "a|b|3|02:30 hr~" becomes "a|b|3|02:30 hr".
                str_data = removeLastChar(str_data.trim());

                if (isStrEmpty || str_data.equals("")) {
                    Toast.makeText(AddTimeMaster.this, "Please add time table", Toast.LENGTH_SHORT).show();
                } else if (totalMin == 24 * 60) {
                    addTimeTableApi();
                } else {
                    showAlert();
                }

            }
        });

    }

    public final void showAlert() {

        // For example, totalMin = 1290 gives 1290 / 60 = 21 hr and 1290 % 60 = 30 min.
        int totalHrs = totalMin / 60;
        int totalMins = totalMin % 60;

        String alertMsg = "You have completed time table of " + totalHrs + " hr " + totalMins + " min. Please  complete 24 hours Time Table.";

        AlertDialog.Builder builder1 = new AlertDialog.Builder(AddTimeMaster.this);
        // The dialog can't be cancelled, and Okay only closes it, so the user stays on the form to
        // finish the rows.
        builder1.setCancelable(false);
        builder1.setTitle("Time (" + totalHrs + " hr " + totalMins + " min" + ")");
        builder1.setMessage(alertMsg);
        builder1.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * The POST body comes from getParams below, which is read when Volley sends the request, so it
     * uses the str_data and task values current at that time.
     */
    public final void addTimeTableApi() {

        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        Uri uri = Uri.parse("https://app.example/admin_panel/api/manage_schedule.php").buildUpon()
                .appendQueryParameter("stu_id", userId)
                .appendQueryParameter("type", "add")
                .appendQueryParameter("description", str_data)
                .build();

        String reqUrl = uri.toString();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/admin_panel/api/manage_schedule.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();

                        // The server reports success as the string "false" under "error". A
                        // message is then shown under "msg", or under "error_msg" on failure.
                        JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                        JSONObject json = jsonParserVolley.JSONParseVolley();
                        String status;

        try {
            // getString throws JSONException when a key is absent, which lands in the catch below.
            if (json.getString("error").equals("false")) {
                status = json.getString("msg");

                AlertDialog.Builder builder = new AlertDialog.Builder(AddTimeMaster.this);
                builder.setCancelable(false);
                builder.setMessage(status);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // OK opens ManageTimeMaster and finishes this activity, so going back
                        // doesn't return to the submitted form.
                        Intent i = new Intent(getBaseContext(), ManageTimeMaster.class);
                        startActivity(i);
                        finish();

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // The next submit rebuilds str_data from the rows anyway.
                str_data = "";
                status = json.getString("error_msg");

                AlertDialog.Builder builder = new AlertDialog.Builder(AddTimeMaster.this);
                builder.setCancelable(true);
                builder.setMessage(status);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
                }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            pd.dismiss();
            str_data = "";

        }
    }) {

        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> params = new HashMap<>();
            params.put("stu_id", userId);
            params.put("type", task);
            params.put("description", str_data);

            return params;
        }
    };
        // This policy reports a 50 second timeout and a retry count that never changes, and its
        // retry method rethrows the error, so a failed request reaches the error listener.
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

        // A new request queue is created on each submit.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
}

    /**
     * The rows and the "add more" listener are only set up after this fetch succeeds. On failure
     * or an empty body a toast is shown and the list stays without an adapter.
     */
    public final void setTaskList() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait)); // Setting Message
        progressDialog.show();

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<JsonArray> call = service.getTimeMaster();

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {

                progressDialog.dismiss();

                // isSuccessful is false for any non-2xx response.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                getResponseData(response.body());
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * This rebuilds the lists from scratch, so calling it again doesn't duplicate the entries, and
     * then it moves on to creating the rows.
     */
    public final void getResponseData(JsonArray jsonArray) {

        taskIdList = new ArrayList<>();
        taskNameList = new ArrayList<>();
        taskNameHindiList = new ArrayList<>();

        taskIdList.add("");
        taskNameList.add("Select Task");
        taskNameHindiList.add("Select Task");

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

            // String.valueOf on a JsonElement gives its JSON text, so string values come quoted.
            // For example, "\"5\"" becomes "5". A missing key gives a null element and the text
            // "null".
            taskIdList.add(String.valueOf(jsonObject.get("id")).replace("\"", ""));
            taskNameList.add(String.valueOf(jsonObject.get("item_name")).replace("\"", ""));
            taskNameHindiList.add(String.valueOf(jsonObject.get("hindi_name")).replace("\"", ""));
        }

        callBasic();
    }

    public final void callBasic() {
        // Update mode is chosen only when the intent carries an "expenseData" extra.
        if (getIntent().getSerializableExtra("expenseData") != null) {

            expenseItem = (TMItem) getIntent().getSerializableExtra("expenseData");

            getSupportActionBar().setTitle("Edit Time Table");
            binding.btnSubmit.setText(getString(R.string.update));
            task = "update";

            if (expenseItem != null) {

                // In edit mode the rows are the saved periods of the passed day, whose time_diff
                // is the row total; no starting row is added.
                for (TMItem period : expenseItem.getItemlist()) {
                    nExpArrayList.add(new TMItem(period.getTaskId(), period.getFromtime(), period.getTotime(), period.getTimeDiff()));
                }
                // This sets the next insert index past the copied periods.
                position = nExpArrayList.size();

                nExpAdapter = new TMDynamicAdapter(this, nExpArrayList, taskIdList, taskNameList, taskNameHindiList, this);
                binding.rvDynamic.setAdapter(nExpAdapter);

            }

        } else {

            getSupportActionBar().setTitle("Add Time Table");
            binding.btnSubmit.setText(getString(R.string.submit));
            task = "add";

            // On the first call position is still 0, so add mode gets one starting row at 04:00 am
            // with the to time, task and total left empty.
            if (position == 0) {
                nExpArrayList.add(position, new TMItem("", "04:00 am", "", ""));
            }

            nExpAdapter = new TMDynamicAdapter(this, nExpArrayList, taskIdList,taskNameList, taskNameHindiList, this);
            binding.rvDynamic.setAdapter(nExpAdapter);
        }

        binding.llAddmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // a new row starts where the previous row ends
                position = nExpArrayList.size();
                // With an empty list, such as an edited day without periods, the new row starts at
                // "04:00 am" like the first row of a new timetable.
                String lastToTime = position == 0 ? "04:00 am" : nExpArrayList.get(position - 1).getTotime();
                nExpArrayList.add(position, new TMItem("", lastToTime, "", ""));

                // Only the new row is inserted and scrolled into view; the other rows are not
                // rebound.
                nExpAdapter.notifyItemInserted(position);
                binding.rvDynamic.scrollToPosition(position);
            }
        });
    }

    /**
     * This removes the last character and trims the result; an empty string is returned as it is.
     * Submit calls it only with the trimmed str_data.
     */
    public String removeLastChar(String s) {
        return (s == null || s.length() == 0) ? s.trim() : (s.substring(0, s.length() - 1)).trim();
    }

    @Override
    public void onItemClicked(int position, String tId, String name, String value, String task) {
        if (task.equalsIgnoreCase("remove")) {
            nExpArrayList.remove(position);
            nExpAdapter.notifyItemRemoved(position);
            nExpAdapter.notifyDataSetChanged();
        }
    }
}
