/*
 * Shows a monthly per-subject time report for the signed-in user, with one row per subject and one
 * column per day. onCreate reads the user id from the "appSession" preferences, fills the month
 * and year spinners with the current month and year preselected, and then attaches selection
 * listeners. Each listener stores its choice and, once both a month id and a year are set, calls
 * setReportListRv. That method fetches a JSON array with Volley, turns each object into a
 * SubReportItem, hides the day 29 to 31 headers the data lacks and hands the rows to
 * SubReportAdapter.
 */
package com.talvaza.pothtms.dailySubTime.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailySubReport extends AppCompatActivity {

    public Spinner sp_month,sp_year;
    public List<String> monthList,monthIdList,yearList;
    public ArrayAdapter<String> monthAdapter,yearAdapter;
    /**
     * crntMonth and crntYear only serve to preselect the spinners; userId is "" when no "uid" is
     * stored and is then sent as an empty stu_id.
     */
    public String crntMonth="",crntYear="",userId="";

    public ProgressBar pbar;
    /**
     * Both stay empty until their spinner reports a selection, and both must be non-empty before
     * any fetch.
     */
    public String selectedMonthId="",selectedyear="";
    public BottomSheetDialog mBottomSheetDialog;

    public SubReportAdapter subReportAdapter;
    public RecyclerView rv_report;
    public ImageView iv_info;
    public List<SubReportItem> subReportItemsArr;
    public TextView date29,date30,date31;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dailysub_report);
        getSupportActionBar().setTitle("Subject Time Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences prefs = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId = prefs.getString("uid", "");

        date29 = findViewById(R.id.date29);
        date30 = findViewById(R.id.date30);
        date31 = findViewById(R.id.date31);

        // "MMM" formats in the default locale, for example "Mar" under an English locale, and the
        // result must equal a monthList label for the preselection to find it.
        DateFormat df = new SimpleDateFormat("MMM");
        Date dateobj = new Date();
        crntMonth = df.format(dateobj);

        DateFormat df1 = new SimpleDateFormat("yyyy");
        Date dateobj1 = new Date();
        crntYear = df1.format(dateobj1);


        pbar = findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);

        sp_month = findViewById(R.id.sp_month);
        sp_year = findViewById(R.id.sp_year);
        // Both spinners are filled before their listeners are attached, and crntMonth and crntYear
        // must already be set because the preselection looks them up.
        setSpinner();
        setSpinner1();

        iv_info = findViewById(R.id.iv_info);

        rv_report = findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_report.setLayoutManager(mLayoutManager);

        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // monthIdList runs parallel to monthList, so position i gives the two-digit id:
                // position 2, "Mar", gives "03", and the last entry, "All Months", gives "00".
                selectedMonthId = monthIdList.get(i);
                // Whichever spinner reports second triggers the first fetch; after that, every
                // change of either spinner fetches again.
                if(!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")){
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
                selectedyear = yearList.get(i);
                if(!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")){
                    setReportListRv(selectedMonthId, selectedyear);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo();
            }
        });

    }

    /**
     * Builds a new bottom sheet on each tap, and both buttons only dismiss it. The listeners read
     * mBottomSheetDialog only when clicked, so the field is set before show() makes them
     * reachable; each call replaces the previous dialog in the field.
     */
    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View bottomSheetLayout = inflater.inflate(R.layout.bottomsheet_info_workperformance, null);
        (bottomSheetLayout.findViewById(R.id.button_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        (bottomSheetLayout.findViewById(R.id.button_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(this,
                R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();
    }

    /**
     * Builds two parallel 13-entry lists, twelve months plus "All Months", where one index gives
     * both label and id; adding or reordering entries must change both lists together.
     */
    public final void setSpinner(){

        monthList = new ArrayList<String>();
        monthIdList = new ArrayList<String>();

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

        monthList.add("All Months");
        monthIdList.add("00");

        // Creating adapter for spinner
        monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,  monthList);
        // Drop down layout style
        monthAdapter.setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        sp_month.setAdapter(monthAdapter);
        // getPosition returns the index of the matching label, or -1 when crntMonth matches none,
        // for instance under a locale whose abbreviations differ from these English labels.
        int spinnerPosition = monthAdapter.getPosition(crntMonth);
        //set the default according to value
        sp_month.setSelection(spinnerPosition);

    }

    /**
     * Years run from 2020 to 2099 inclusive, 80 entries, kept as strings so they match crntYear
     * and go straight into the request.
     */
    public final void setSpinner1(){

        yearList = new ArrayList<String>();

        for(int i=2020; i<=2099; i++){
            yearList.add(""+i);
        }

        yearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,  yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);
        // -1 when the current year lies outside 2020 to 2099.
        int spinnerPosition = yearAdapter.getPosition(crntYear);
        //set the default according to value
        sp_year.setSelection(spinnerPosition);

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, which only finishes this activity.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * month is a two-digit id from monthIdList and year a four-digit string; "00" becomes an empty
     * month so the request covers the whole year: year Y with "03" sends month=Y-03, and with "00"
     * it sends month=Y-.
     */
    public final void setReportListRv(String month, String year ){

        String monthId;
        if(month.equalsIgnoreCase("00")){
            monthId = "";
        } else {
            monthId = month;
        }

        // Replaced on every call; the response listener reads this field when the reply arrives
        // and appends to whatever list it holds then.
        subReportItemsArr = new ArrayList<>();
        pbar.setVisibility(View.VISIBLE);
        rv_report.setVisibility(View.GONE);

        String url = "https://reports.example/admin_panel/api/sub_timeperfom.php?type=view&stu_id="+userId+"&month="+year+"-"+monthId;

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Volley delivers replies on the main thread, so the views are changed here
                // directly.
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.VISIBLE);
                // One SubReportItem per array element, in server order; an empty array gives an
                // empty list and an empty adapter.
                for (int i = 0; i < response.length(); i++) {

                    SubReportItem reportItem = new SubReportItem();
                    try {
                        JSONObject json = response.getJSONObject(i);
                        // Keys "sub_name", "total", "per" and "1" to "28" are read with getString,
                        // which throws JSONException on a missing key; the rest of that object is
                        // then skipped, but the partly filled item is still added below.
                        reportItem.setSubName(json.getString("sub_name"));
                        reportItem.setSubTotal(json.getString("total"));
                        reportItem.setSubPercetange(json.getString("per"));
                        reportItem.setD1(json.getString("1"));
                        reportItem.setD2(json.getString("2"));
                        reportItem.setD3(json.getString("3"));
                        reportItem.setD4(json.getString("4"));
                        reportItem.setD5(json.getString("5"));
                        reportItem.setD6(json.getString("6"));
                        reportItem.setD7(json.getString("7"));
                        reportItem.setD8(json.getString("8"));
                        reportItem.setD9(json.getString("9"));
                        reportItem.setD10(json.getString("10"));
                        reportItem.setD11(json.getString("11"));
                        reportItem.setD12(json.getString("12"));
                        reportItem.setD13(json.getString("13"));
                        reportItem.setD14(json.getString("14"));
                        reportItem.setD15(json.getString("15"));
                        reportItem.setD16(json.getString("16"));
                        reportItem.setD17(json.getString("17"));
                        reportItem.setD18(json.getString("18"));
                        reportItem.setD19(json.getString("19"));
                        reportItem.setD20(json.getString("20"));
                        reportItem.setD21(json.getString("21"));
                        reportItem.setD22(json.getString("22"));
                        reportItem.setD23(json.getString("23"));
                        reportItem.setD24(json.getString("24"));
                        reportItem.setD25(json.getString("25"));
                        reportItem.setD26(json.getString("26"));
                        reportItem.setD27(json.getString("27"));
                        reportItem.setD28(json.getString("28"));

                        // days the month doesn't have are hidden and marked "hide"
                        if (json.has("29")) {
                            // Header visibility is set per object, so when there are several rows
                            // the last object decides whether each of days 29 to 31 is shown.
                            date29.setVisibility(View.VISIBLE);
                             reportItem.setD29(json.getString("29"));
                        } else {
                            date29.setVisibility(View.GONE);
                            reportItem.setD29("hide");
                        }
                        if (json.has("30")) {
                            date30.setVisibility(View.VISIBLE);
                            reportItem.setD30(json.getString("30"));
                        } else {
                            date30.setVisibility(View.GONE);
                            reportItem.setD30("hide");
                        }

                        if (json.has("31")) {
                            date31.setVisibility(View.VISIBLE);
                            reportItem.setD31(json.getString("31"));
                        } else {
                            date31.setVisibility(View.GONE);
                            reportItem.setD31("hide");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    subReportItemsArr.add(reportItem);
                }

                // A new adapter on each successful reply replaces whatever the list showed before.
                subReportAdapter = new SubReportAdapter(DailySubReport.this,subReportItemsArr);
                rv_report.setAdapter(subReportAdapter);

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including an unparseable reply, hides the list and shows
                // "Nothing Found".
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Nothing Found",Toast.LENGTH_LONG).show();

            }
        });

        // One queue serves every month or year change of this screen; a newer month or year cancels the
        // reply still pending for the older one, which would otherwise add its rows to this list.
        if (requestQueue == null) {
            // Created on the first fetch and kept in the field for later fetches.
            requestQueue = Volley.newRequestQueue(this);
        }
        // The predicate accepts every request, so everything still pending in this queue is
        // cancelled before the new request is added.
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonArrayRequest);
    }



}
