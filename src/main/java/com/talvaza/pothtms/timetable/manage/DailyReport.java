/*
 * Shows a student's daily work report for a chosen month and year. Two spinners pick the month, as
 * a two-digit id, and the year. Once both are set, any selection change calls setReportListRv.
 * That method fetches a JSON array with Volley, turns each object into a DailyReportItem and shows
 * the list in a horizontal RecyclerView through DailyReportAdapter. The student id is read from
 * the "appSession" preferences in onCreate, before any request. The selected month id and year are
 * shared state: each spinner listener writes one of them, and both are read together. The info
 * menu item opens a bottom sheet explaining the percentage figure.
 */
package com.talvaza.pothtms.timetable.manage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyReport extends AppCompatActivity {

    /**
     * Progress dialog for the current request; it is replaced on every fetch and dismissed by the
     * response or error callback.
     */
    public ProgressDialog pd;
    /**
     * Student id from the "uid" preference; it is an empty string if none is stored, and it is
     * sent as stu_id in every request.
     */
    public String userId;

    /**
     * Current month abbreviation and four-digit year, formatted in onCreate and used only to
     * preselect the spinners.
     */
    public String crntMonth = "", crntYear = "";

    /**
     * monthList and monthIdList are parallel: index i holds a month's display name and its
     * two-digit id, so a spinner position maps straight to the id.
     */
    public List<String> monthList, yearList, monthIdList;
    public ArrayAdapter<String> monthAdapter, yearAdapter;
    public Spinner sp_month, sp_year;
    /**
     * Both start empty, and a fetch runs only once both hold values.
     */
    public String selectedMonthId = "", selectedyear = "";

    public RecyclerView rv_report;

    /**
     * Rows of the latest fetch; a new list is created for each request.
     */
    public List<DailyReportItem> dailyReportItemsArr;
    public DailyReportAdapter dailyReportAdapter;

    //For bottom dialog
    public BottomSheetDialog mBottomSheetDialog;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_daily_report);

        getSupportActionBar().setTitle(getString(R.string.daily_work_report));

        SharedPreferences sp = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId = sp.getString("uid", "");

        // The abbreviation follows the default locale; setSpinner finds it only if it equals one
        // of the fixed entries such as "Mar".
        @SuppressLint("SimpleDateFormat")
        DateFormat df = new SimpleDateFormat("MMM");
        Date dateobj = new Date();
        crntMonth = df.format(dateobj);

        @SuppressLint("SimpleDateFormat")
        DateFormat df1 = new SimpleDateFormat("yyyy");
        Date dateobj1 = new Date();
        crntYear = df1.format(dateobj1);


        sp_month = findViewById(R.id.sp_month);
        sp_year = findViewById(R.id.sp_year);

        // These need sp_month and sp_year found first, and they build monthIdList and yearList,
        // which the listeners below index by position.
        setSpinner();
        setSpinner1();


        //Create Recyclerview
        rv_report = (RecyclerView) findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        // Rows are laid out side by side and scroll horizontally.
        rv_report.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes monthIdList because the adapter was built from monthList in
                // the same order; for example, position 2 ("Mar") gives "03".
                selectedMonthId = monthIdList.get(i);
                // This guard keeps a request from going out while the year is still unset; once
                // both values are set, every month change refetches.
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")) {
                    setReportListRv(selectedMonthId, selectedyear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // yearList holds the displayed strings themselves, so the selected text is the
                // year that is sent.
                selectedyear = yearList.get(i);
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")) {
                    setReportListRv(selectedMonthId, selectedyear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);

        // The shared menu's report item is hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.menu_report);
        menuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up returns to the parent activity in the same task.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;

            case R.id.menu_info:
                openDialogForInfo();
                break;
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    /**
     * Builds a fresh bottom sheet on each call from its own layout, sets the note text and wires
     * both buttons to dismiss it.
     */
    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomsheet_info_dailyreport, null);


        TextView tv_note = view.findViewById(R.id.text);
        tv_note.setText("Percetange : Percentage Position of time taken by you in one month.");

        view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mBottomSheetDialog is assigned below before show, so by the time a button can be
                // tapped the field points at this sheet.
                mBottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    /**
     * Fills the month lists and preselects the current month; sp_month and crntMonth must be set
     * first.
     */
    public final void setSpinner() {
        monthList = new ArrayList<>();
        monthIdList = new ArrayList<>();
        monthList.add("Jan");
        monthIdList.add("01");
        monthList.add("Feb");
        monthIdList.add("02");
        monthList.add("Mar");
        monthIdList.add("03");
        monthList.add("Apr");
        monthIdList.add("04");
        monthList.add("May");
        monthIdList.add("05");
        monthList.add("Jun");
        monthIdList.add("06");
        monthList.add("Jul");
        monthIdList.add("07");
        monthList.add("Aug");
        monthIdList.add("08");
        monthList.add("Sep");
        monthIdList.add("09");
        monthList.add("Oct");
        monthIdList.add("10");
        monthList.add("Nov");
        monthIdList.add("11");
        monthList.add("Dec");
        monthIdList.add("12");

        monthAdapter = new ArrayAdapter<String>(DailyReport.this, R.layout.spinner_item, monthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_month.setAdapter(monthAdapter);
        // getPosition compares the text exactly, so crntMonth must read like "Mar".
        int spinnerPosition = monthAdapter.getPosition(crntMonth);
        sp_month.setSelection(spinnerPosition);
    }

    /**
     * Builds years 2020 through 2099 inclusive, 80 entries, as strings; the current year is
     * preselected when it falls in that range.
     */
    public final void setSpinner1() {
        yearList = new ArrayList<>();
        for (int i = 2020; i <= 2099; i++) {
            yearList.add(i + "");
        }

        yearAdapter = new ArrayAdapter<String>(DailyReport.this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);
        // getPosition matches the string produced by onCreate's yyyy format.
        int spinnerPosition = yearAdapter.getPosition(crntYear);
        sp_year.setSelection(spinnerPosition);
    }


    /**
     * Starts one asynchronous GET for the given month id and year; Volley delivers the result on
     * the main thread, where it replaces the RecyclerView adapter.
     */
    public final void setReportListRv(String monthId, String year) {

        String modifiedMonth = monthId;
        // An id of "00" sends an empty month, so the query ends with the year and a hyphen.
        if (monthId.equalsIgnoreCase("00")) {
            modifiedMonth = "";
        }

        // A new list per call keeps rows of a previous month from mixing in; the error path shows
        // this empty list.
        dailyReportItemsArr = new ArrayList<>();

        // The wait of an older month's request, cancelled below, closes with it.
        if (pd != null) {
            pd.dismiss();
        }
        pd = new ProgressDialog(DailyReport.this);
        pd.setMessage("Please wait...");
        pd.show();

        // month is the year, a hyphen and the two-digit id, so picking Mar sends month=<year>-03;
        // userId is appended as stu_id.
        String urlQuery = "https://portal.example/admin_panel/api/view_stu_work_shedule.php?stu_id=" + userId + "&month=" + year + "-" + modifiedMonth;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlQuery, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                pd.dismiss();

                // Each array element becomes one row in server order; an empty array yields an
                // empty list.
                for (int i = 0; i < response.length(); i++) {
                    DailyReportItem reportItem = new DailyReportItem();
                    // getString throws when a key is missing, which skips the remaining fields of
                    // that row.
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);

                        reportItem.setId(jsonObject.getString("id"));
                        reportItem.setDate(jsonObject.getString("date"));
                        reportItem.setPersonalWork(jsonObject.getString("personal_work"));
                        reportItem.setSccPeriod(jsonObject.getString("scc_period"));
                        reportItem.setServicePeriod(jsonObject.getString("service_period"));
                        reportItem.setGameMaditation(jsonObject.getString("game_maditation"));
                        reportItem.setHomeWork(jsonObject.getString("home_work"));
                        reportItem.setSniService(jsonObject.getString("sni_service"));
                        reportItem.setSelfStudy(jsonObject.getString("self_study"));
                        reportItem.setEntertainmentPeriod(jsonObject.getString("entertainment_period"));
                        reportItem.setSleepingPeriod(jsonObject.getString("sleeping_period"));
                        reportItem.setLostTimePeriod(jsonObject.getString("lost_time_period"));
                        reportItem.setTotalTime(jsonObject.getString("total_time"));
                        reportItem.setWorkingPeriod(jsonObject.getString("working_period"));

                        reportItem.setSleepingTime(jsonObject.getString("sleeping_time"));
                        reportItem.setWakeTime(jsonObject.getString("wake_time"));
                        reportItem.setLetTime(jsonObject.getString("let_time"));
                        reportItem.setBrushTime(jsonObject.getString("brush_time"));
                        reportItem.setBathTime(jsonObject.getString("bath_time"));
                        reportItem.setWorshipTime(jsonObject.getString("worship_time"));
                        reportItem.setExerciseTime(jsonObject.getString("exercise_time"));
                        reportItem.setBreakfastTime(jsonObject.getString("breakfast_time"));
                        reportItem.setLunchTime(jsonObject.getString("lunch_time"));
                        reportItem.setDinnerTime(jsonObject.getString("dinner_time"));
                        reportItem.setTotalWork(jsonObject.getString("total_work"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The row is added even after a JSONException, with the fields after the
                    // failing key left null.
                    dailyReportItemsArr.add(reportItem);
                }

                // A new adapter replaces the old one instead of updating it.
                dailyReportAdapter = new DailyReportAdapter(DailyReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the list shows no rows.
                pd.dismiss();
                dailyReportAdapter = new DailyReportAdapter(DailyReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        });
        // The request goes on the queue this screen creates for its first fetch and reuses for
        // every later one, and Volley runs it off the main thread. A newer month or year cancels the
        // reply still pending for the older one, which would otherwise replace this month's rows.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(DailyReport.this);
        }
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonArrayRequest);

    }

}
