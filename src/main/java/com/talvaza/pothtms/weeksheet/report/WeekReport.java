/*
 * Shows a student's weekly performance sheet for a chosen month and year, fetched over HTTP as a
 * JSON array using the user id stored in the session. onCreate sets up the progress bar, the month
 * and year spinners, two recycler views and the column-header info dialogs. Both spinners start on
 * the current month and year, and a change to either one calls setReportListRv once both a month
 * id and a year are known. setReportListRv builds a date range and sends a Volley request, then
 * fills a new list of WeekReportItem rows that both recycler views share. The field
 * weekReportItemsArr also serves as a token, so a reply that arrives after a newer request has
 * started is ignored. setInfo gives each column header a tap handler that calls openDialogForInfo,
 * which shows a bottom sheet explaining that column.
 */
package com.talvaza.pothtms.weeksheet.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.workPerformance.report.WPReportAdapterDate;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared by onCreate, the spinner listeners and the Volley callbacks.
 * Volley delivers its callbacks on the main thread, so these fields are only touched from that one
 * thread.
 */
public class WeekReport extends AppCompatActivity {
    /**
     * rv_report gets a WeekReportAdapter and rv_report_date gets a WPReportAdapterDate. Both are
     * built over the same row list after each successful reply.
     */
    public RecyclerView rv_report, rv_report_date;
    public WeekReportAdapter weekReportAdapter;
    /**
     * Holds the rows of the most recent request. It is replaced by a new list before every
     * request, and the reply callbacks compare against this list's identity to detect stale
     * replies.
     */
    public List<WeekReportItem> weekReportItemsArr;
    public WPReportAdapterDate wpReportAdapterDate;
    public Spinner sp_month, sp_year;
    public ProgressBar pbar;
    /**
     * monthList and monthIdList are parallel lists: the label at index i has its two-digit id at
     * index i. This lets a spinner position map straight to an id.
     */
    public List<String> monthList;
    public List<String> monthIdList;
    public ArrayAdapter<String> monthAdapter;
    public ArrayAdapter<String> yearAdapter;
    public List<String> yearList;
    /**
     * Short name of the current month, set in onCreate and used only to preselect the month
     * spinner.
     */
    public String crntMonth = "";
    /**
     * Holds the most recently shown info dialog. The close and OK buttons dismiss whatever this
     * field holds at the moment they are tapped.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public String crntYear = "";
    public String userId = "";
    /**
     * Both start empty, so neither spinner listener loads a report until the other spinner has
     * also stored its value.
     */
    public String selectedMonthId = "";
    public String selectedyear = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_week_report);
        getSupportActionBar().setTitle("Weekly Performance Sheet");
        // The user id is read from the private "appSession" preferences under "uid". If it was
        // never stored it is empty, and the request then goes out with an empty stu_id.
        SharedPreferences loginprefs = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId = loginprefs.getString("uid", "");
        //set default month
        DateFormat df = new SimpleDateFormat("MMM");
        // The pattern "MMM" gives the short month name in the device's default locale. To be
        // preselected, it has to equal one of the labels built in setSpinner, such as "Mar".
        Date dateobj = new Date();
        crntMonth = df.format(dateobj);
        // Gives a four-digit year string, which setSpinner1 looks up in its 2020 to 2099 list.
        DateFormat df1 = new SimpleDateFormat("yyyy");
        Date dateobj1 = new Date();
        crntYear = df1.format(dateobj1);

        pbar = findViewById(R.id.pbar);
        // The progress bar stays hidden until setReportListRv starts a request.
        pbar.setVisibility(View.GONE);
        //spinner
        sp_month =  findViewById(R.id.sp_month);
        sp_year =  findViewById(R.id.sp_year);
        // Both spinner builders need crntMonth and crntYear, which are set above. The month list
        // must also exist before the month listener below reads monthIdList.
        setSpinner();
        setSpinner1();
        //set recyclerview
        rv_report_date = findViewById(R.id.rv_report_date);
        rv_report_date.setNestedScrollingEnabled(true);
        // Both lists use a vertical linear layout, so row i of the report and row i of the date
        // list come from the same list index.
        rv_report_date.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        rv_report = findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        rv_report.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Returning true consumes every touch event, so this list does not react to scrolls or
        // taps by itself. The listener on rv_report_date below does the same.
        rv_report.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rv_report_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //spinner select etc
        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position to its id. For example, position 2 gives "03", and
                // position 12 ("All Months") gives "00".
                selectedMonthId = monthIdList.get(position);
                // A report loads only when a year has also been stored. The equalsIgnoreCase check
                // against the empty string is simply a test for emptiness.
                if(!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase(""))
                {
                    setReportListRv(selectedMonthId, selectedyear);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year label itself is what gets sent, so position 0 sends "2020" and position
                // 79 sends "2099".
                selectedyear = yearList.get(position);
                if(!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase(""))
                {
                    setReportListRv(selectedMonthId, selectedyear);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after setContentView because it looks up the header views by id in that layout.
        setInfo();
    }
    /**
     * Attaches a click handler to each of the 36 headers tv1 to tv36. Each handler passes the
     * header's text plus a fixed description to openDialogForInfo. The header text is read when
     * the header is tapped, not when the handler is set, so a later change of text shows in the
     * message.
     */
    public final void setInfo()
    {
        final TextView tv1 =  findViewById(R.id.tv1);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv1.getText().toString() + " : Entry Date of performance");
            }
        });
        final TextView tv2 =  findViewById(R.id.tv2);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv2.getText().toString() + " : Entry Day of performance");
            }
        });
        final TextView tv3 =  findViewById(R.id.tv3);
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv3.getText().toString() + " : Number of week");
            }
        });

        final TextView tv4 =  findViewById(R.id.tv4);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv4.getText().toString() + " : Number of days in a week");
            }
        });

        final TextView tv5 =  findViewById(R.id.tv5);
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv5.getText().toString() + " : Number of hours in a week");
            }
        });

        final TextView tv6 =  findViewById(R.id.tv6);
        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv6.getText().toString() + " : Number of working days in a week");
            }
        });
        final TextView tv7 =  findViewById(R.id.tv7);
        tv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv7.getText().toString() + " : Number of holidays days in a week");
            }
        });
        final TextView tv8 =  findViewById(R.id.tv8);
        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CF entries name another header by its current text: tv8's message ends with
                // tv4's text and tv9's with tv5's. In the same way, tv22, tv23, tv30 and tv31
                // refer to tv18, tv19, tv26 and tv27.
                openDialogForInfo(tv8.getText().toString() + " : CF of item " + tv4.getText().toString());
            }
        });
        final TextView tv9 =  findViewById(R.id.tv9);
        tv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv9.getText().toString() + ": CF of item " + tv5.getText().toString());
            }
        });
        final TextView tv10 =  findViewById(R.id.tv10);
        tv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv10.getText().toString() + " : Estimated Time of self study in a week");
            }
        });
        final TextView tv11 =  findViewById(R.id.tv11);
        tv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv11.getText().toString() + " : Time Taken of self study in a week");
            }
        });
        final TextView tv12 =  findViewById(R.id.tv12);
        tv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv12.getText().toString() + " : One week actual time posotion of self study in + or - according to estimated time");
            }
        });
        final TextView tv13 =  findViewById(R.id.tv13);
        tv13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv13.getText().toString() + " : One week actual time percentage posotion (%) of self study in + or - according to estimated time");
            }
        });
        final TextView tv14 =  findViewById(R.id.tv14);
        tv14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv14.getText().toString() + " : CF of one week estimated time for self study");
            }
        });
        final TextView tv15 =  findViewById(R.id.tv15);
        tv15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv15.getText().toString() + " : CF of one week role time for self study");
            }
        });
        final TextView tv16 =  findViewById(R.id.tv16);
        tv16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv16.getText().toString() + " : Actual time position in + or - according to estimated time");
            }
        });
        final TextView tv17 =  findViewById(R.id.tv17);
        tv17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv17.getText().toString() + " : Actual time percentage posotion (%) in + or - according to estimated time");
            }
        });
        final TextView tv18 =  findViewById(R.id.tv18);
        tv18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv18.getText().toString() + " : One week estimated time for SCC");
            }
        });
        final TextView tv19 =  findViewById(R.id.tv19);
        tv19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv19.getText().toString() + " : One week role time for SCC");
            }
        });
        final TextView tv20 =  findViewById(R.id.tv20);
        tv20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv20.getText().toString() + " : One week actual time position of scc in + or - according to estimated time");
            }
        });
        final TextView tv21 =  findViewById(R.id.tv21);
        tv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv21.getText().toString() + " : One week actual time percentage posotion (%) of scc in + or - according to estimated time");
            }
        });
        final TextView tv22 =  findViewById(R.id.tv22);
        tv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv22.getText().toString() + " : CF of item no " + tv18.getText().toString());
            }
        });
        final TextView tv23 =  findViewById(R.id.tv23);
        tv23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv23.getText().toString() + " : CF of item no " + tv19.getText().toString());
            }
        });
        final TextView tv24 =  findViewById(R.id.tv24);
        tv24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv24.getText().toString() + " : Actual time position in + or - of scc from starting day");
            }
        });
        final TextView tv25 =  findViewById(R.id.tv25);
        tv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv25.getText().toString() + " : Actual time percentage posotion (%) in + or - of scc from starting day");
            }
        });
        final TextView tv26 =  findViewById(R.id.tv26);
        tv26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv26.getText().toString() + " : Sum of estimated self study time and scc time to complete the target work");
            }
        });
        final TextView tv27 =  findViewById(R.id.tv27);
        tv27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv27.getText().toString() + " : Sum of one week role time for self study time and scc");
            }
        });
        final TextView tv28 =  findViewById(R.id.tv28);
        tv28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv28.getText().toString() + " : One week actual time position of scc and self study according to estimated time");
            }
        });
        final TextView tv29 =  findViewById(R.id.tv29);
        tv29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv29.getText().toString() + " : One week actual time percentage posotion (%) of scc and self study according to estimated time");
            }
        });
        final TextView tv30 =  findViewById(R.id.tv30);
        tv30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv30.getText().toString() + " : CF of Item no " + tv26.getText().toString());
            }
        });
        final TextView tv31 =  findViewById(R.id.tv31);
        tv31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv31.getText().toString() + " : CF of Item no " + tv27.getText().toString());
            }
        });
        final TextView tv32 =  findViewById(R.id.tv32);
        tv32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv32.getText().toString() + " : Actual time position in + or - from starting day of scc and self study");
            }
        });
        final TextView tv33 =  findViewById(R.id.tv33);
        tv33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv33.getText().toString() + " : Actual time percentage posotion (%) in + or - from starting day of scc and self study");
            }
        });
        final TextView tv34 =  findViewById(R.id.tv34);
        tv34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv34.getText().toString() + " : Percentage posotion (%) of role time in one week for target work");
            }
        });
        final TextView tv35 =  findViewById(R.id.tv35);
        tv35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv35.getText().toString() + " : Remaining estimated time of target work");
            }
        });
        final TextView tv36 =  findViewById(R.id.tv36);
        tv36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo(tv36.getText().toString() + " : Remaining time of target period");
            }
        });
    }
    /**
     * Builds a new bottom sheet on every call, showing the given message with a close button and
     * an OK button. Calling it again while a sheet is open replaces the field with the newer
     * dialog.
     */
    public final void openDialogForInfo(String sttext)
    {
        // The layout is inflated with no parent because the dialog becomes its container once
        // setContentView is called below.
        View bottomSheetLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomsheet_info_dailyreport, null);
        TextView text = bottomSheetLayout.findViewById(com.razorpay.R.id.text);
        text.setText(sttext);
        // Both buttons only dismiss the sheet and do nothing else. They read mBottomSheetDialog
        // when tapped, and by then it holds the dialog created a few lines below.
        bottomSheetLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        bottomSheetLayout.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // The field is replaced on each call, so it always refers to the dialog shown most
        // recently.
        mBottomSheetDialog = new BottomSheetDialog(WeekReport.this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();
    }
    /**
     * Fills the month spinner with 13 entries, the twelve months followed by "All Months", each
     * paired with its id. It then preselects the current month.
     */
    public final void setSpinner()
    {
        monthList = new ArrayList<>();
        monthIdList = new ArrayList<>();
        monthList.add("Jan"); monthIdList.add("01");
        monthList.add("Feb"); monthIdList.add("02");
        monthList.add("Mar"); monthIdList.add("03");
        monthList.add("Apr"); monthIdList.add("04");
        monthList.add("May"); monthIdList.add("05");
        monthList.add("Jun"); monthIdList.add("06");
        monthList.add("Jul"); monthIdList.add("07");
        monthList.add("Aug"); monthIdList.add("08");
        monthList.add("Sep"); monthIdList.add("09");
        monthList.add("Oct"); monthIdList.add("10");
        monthList.add("Nov"); monthIdList.add("11");
        monthList.add("Dec"); monthIdList.add("12");
        // "All Months" comes last with id "00". setReportListRv turns this id into a range
        // covering the whole year.
        monthList.add("All Months");monthIdList.add("00");

        monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, monthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_month.setAdapter(monthAdapter);
        // getPosition compares labels with equals, so a crntMonth of "Mar" selects index 2.
        int spinnerPosition = monthAdapter.getPosition(crntMonth); //set current month initially
        sp_month.setSelection(spinnerPosition);
    }
    /**
     * Fills the year spinner with every year from 2020 through 2099 inclusive, 80 entries with
     * 2020 at position 0. It then preselects crntYear.
     */
    public final void setSpinner1()
    {
        yearList = new ArrayList<>();
        for(int i = 2020; i <= 2099;i++)
        {
            // Years are stored as plain digit strings so they can match crntYear, which is also a
            // four-digit string, in getPosition.
            yearList.add(i+"");
        }
        yearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);
        int spinnerPosition = yearAdapter.getPosition(crntYear); //set current year initially
        sp_year.setSelection(spinnerPosition);
    }
    /**
     * Starts a request for one month or a whole year, then swaps the progress bar for the lists
     * when the reply arrives. s_month is a two-digit id from monthIdList, and selYear is a label
     * from yearList.
     */
    public final void setReportListRv(final String s_month, final String selYear)
    {
        String selectedMonth = "";
        // The id "00" ("All Months") becomes an empty month, which the range step below treats as
        // the whole year.
        if(s_month.equalsIgnoreCase("00"))
        {
            selectedMonth = "";
        }
        else
        {
            selectedMonth = s_month;
        }

        // A fresh list is made for each request, and a reply to an earlier month or year finds a
        // newer list here and is dropped, so its rows are not mixed in.
        weekReportItemsArr  = new ArrayList<WeekReportItem>();
        // The callbacks capture this local so they can compare it with the field when they run. A
        // newer call will have replaced the field by then.
        final List<WeekReportItem> requestItems = weekReportItemsArr;
        // While a request is pending, the progress bar shows and both lists stay hidden.
        pbar.setVisibility(View.VISIBLE);
        rv_report.setVisibility(View.GONE);
        rv_report_date.setVisibility(View.GONE);
        String stToPass = "";
        if(selectedMonth.equalsIgnoreCase(""))
        {
            // With no month, the range spans the year, for example s_date=Y-01-01&e_date=Y-12-31
            // for year Y.
            stToPass = "&s_date=" + selYear + "-01-01&e_date=" + selYear + "-12-31";
        }
        else
        {
            // With a month, the range uses that month's id, for example "01" gives
            // s_date=Y-01-01&e_date=Y-01-31.
            stToPass = "&s_date=" + selYear + "-" + selectedMonth + "-01&e_date=" + selYear + "-" + selectedMonth + "-31";
        }
        // The session user id goes into stu_id, and the date range built above is appended after
        // it.
        String url = "https://reports.example/admin_panel/api/weekly_tsheet.php?stu_id="+userId+stToPass;
        // A JsonArrayRequest expects the body to parse as a JSON array. Any other body, or a
        // network failure, goes to the error listener instead.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response)
            {
                // The comparison is by reference, so even a reply whose rows would match the
                // current list is dropped if it belongs to an older request.
                if (requestItems != weekReportItemsArr) return;
                // Both lists are shown even when the array is empty. In that case they simply have
                // no rows, and no toast appears.
                rv_report.setVisibility(View.VISIBLE);
                rv_report_date.setVisibility(View.VISIBLE);
                pbar.setVisibility(View.GONE);
                for(int i =0; i < response.length(); i++)
                {
                    // One row is built for each array element. Keys "1" through "36" fill W1
                    // through W36, in that order.
                    WeekReportItem weekReportItem = new WeekReportItem();
                    {
                        try
                        {
                            // getJSONObject and getString throw JSONException when an element is
                            // not an object or a key is missing. The catch below then keeps
                            // whatever fields were set before the failure.
                            JSONObject json = response.getJSONObject(i);
                            weekReportItem.setW1(json.getString("1"));
                            weekReportItem.setW2(json.getString("2"));
                            weekReportItem.setW3(json.getString("3"));
                            weekReportItem.setW4(json.getString("4"));
                            weekReportItem.setW5(json.getString("5"));
                            weekReportItem.setW6(json.getString("6"));
                            weekReportItem.setW7(json.getString("7"));
                            weekReportItem.setW8(json.getString("8"));
                            weekReportItem.setW9(json.getString("9"));
                            weekReportItem.setW10(json.getString("10"));
                            weekReportItem.setW11(json.getString("11"));
                            weekReportItem.setW12(json.getString("12"));
                            weekReportItem.setW13(json.getString("13"));
                            weekReportItem.setW14(json.getString("14"));
                            weekReportItem.setW15(json.getString("15"));
                            weekReportItem.setW16(json.getString("16"));
                            weekReportItem.setW17(json.getString("17"));
                            weekReportItem.setW18(json.getString("18"));
                            weekReportItem.setW19(json.getString("19"));
                            weekReportItem.setW20(json.getString("20"));
                            weekReportItem.setW21(json.getString("21"));
                            weekReportItem.setW22(json.getString("22"));
                            weekReportItem.setW23(json.getString("23"));
                            weekReportItem.setW24(json.getString("24"));
                            weekReportItem.setW25(json.getString("25"));
                            weekReportItem.setW26(json.getString("26"));
                            weekReportItem.setW27(json.getString("27"));
                            weekReportItem.setW28(json.getString("28"));
                            weekReportItem.setW29(json.getString("29"));
                            weekReportItem.setW30(json.getString("30"));
                            weekReportItem.setW31(json.getString("31"));
                            weekReportItem.setW32(json.getString("32"));
                            weekReportItem.setW33(json.getString("33"));
                            weekReportItem.setW34(json.getString("34"));
                            weekReportItem.setW35(json.getString("35"));
                            weekReportItem.setW36(json.getString("36"));

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // The item is added even after a parse failure, so the number of rows always
                    // equals response.length(). Because of the identity check above, this list is
                    // the same one captured as requestItems.
                    weekReportItemsArr.add(weekReportItem);
                }
                // New adapters are built on every reply. Both views read the same list, so the
                // report rows and the date rows stay aligned by index.
                weekReportAdapter = new WeekReportAdapter(WeekReport.this, weekReportItemsArr);
                rv_report.setAdapter(weekReportAdapter);
                wpReportAdapterDate = new WPReportAdapterDate(WeekReport.this, weekReportItemsArr,null, "week");
                rv_report_date.setAdapter(wpReportAdapterDate);

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error from a superseded request is also ignored, so it cannot hide the lists
                // of a newer request.
                if (requestItems != weekReportItemsArr) return;
                // Every Volley error of the latest request, such as a network failure or a non-array
                // body, ends the same way: the lists stay hidden and this toast is shown.
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.GONE);
                rv_report_date.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"nothing Found", Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is created for each load. The request is sent once it has been added
        // to the queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }
}
