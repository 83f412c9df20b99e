/*
 * Shows a per-month work report for the signed-in user, whose id is read from the "appSession"
 * preferences under "uid". onCreate fills a month spinner and a year spinner, preselecting today's
 * month and year. Their selection listeners call setReportListRv once both a month id and a year
 * are set. That method fetches a JSON array with Volley, turns each element into a WPReportItem,
 * and binds the same list to two RecyclerViews through WPReportAdapter and WPReportAdapterDate.
 * The info icon opens a bottom sheet.
 */
package com.talvaza.pothtms.workPerformance.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

public class WorkPerformanceReport extends AppCompatActivity {
    /**
     * Display names for the month spinner, kept index-for-index with monthIdList, so a spinner
     * position maps straight to an id.
     */
    public List<String> monthList;
    /**
     * Two-digit month ids sent to the server; "00" sits at the same index as "All Months".
     */
    public List<String> monthIdList;
    public List<String> yearList;
    public ArrayAdapter<String> yearAdapter;
    public ArrayAdapter<String> monthAdapter;
    /**
     * Today's month as a "MMM" abbreviation; it is matched by text against monthList to pick the
     * first selection.
     */
    public String crntMonth="";
    public String crntYear="";
    /**
     * Both selections start empty, and the listeners send a request only when neither is empty, so
     * no request goes out with half a month value.
     */
    public String selectedMonthId="";
    public String selectedyear="";

    public String userId="";
    public ImageView  iv_info;
    public ProgressBar pbar;
    public Spinner    sp_month;
    public Spinner    sp_year;
    public RecyclerView  rv_report;
    public RecyclerView  rv_report_date;
    /**
     * Holds the newest request's list, and also serves as the token that marks which reply is
     * current.
     */
    public List<WPReportItem> wpReportItemsArr;
    public WPReportAdapter    wpReportAdapter;
    public WPReportAdapterDate   wpReportAdapterDate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_work_performance_report);
        getSupportActionBar().setTitle("Work Performance Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An empty string stands in for a missing user id, and it is sent as is in the query.
        SharedPreferences appSharedData = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = appSharedData.getString("uid", "");

        // SimpleDateFormat uses the default locale, so the month only lines up with the English
        // names in monthList where the locale gives the same abbreviation; otherwise getPosition
        // returns -1.
        DateFormat dateFormat = new SimpleDateFormat("MMM");
        Date       date       = new Date();
        crntMonth = dateFormat.format(date);

        DateFormat dateFormat1 = new SimpleDateFormat("yyyy");
        Date       date1       = new Date();
        crntYear =  dateFormat1.format(date1);

        pbar = findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);

        sp_month  = findViewById(R.id.sp_month);
        sp_year   = findViewById(R.id.sp_year);

        // These run before the selection listeners are attached below, so the selections they set
        // are delivered to those listeners only after the spinners lay out.
        setSpinner();
        setSpinner1();



        iv_info = findViewById(R.id.iv_info);

        rv_report_date = findViewById(R.id.rv_report_date);
        rv_report_date.setNestedScrollingEnabled(true);
        rv_report_date.setLayoutManager(new LinearLayoutManager(WorkPerformanceReport.this, RecyclerView.VERTICAL, false));

        rv_report = findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(true);
        // The two lists show the same items side by side, so both get the same vertical layout.
        rv_report.setLayoutManager(new LinearLayoutManager(WorkPerformanceReport.this, RecyclerView.VERTICAL, false));
        // Both lists swallow touch events so they don't scroll on their own
        rv_report.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        rv_report_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        sp_month.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapter, final View view, int pos, long id) {
                // pos indexes monthIdList directly, so selecting "Apr" (position 3) yields "04".
                selectedMonthId = monthIdList.get(pos);
                // Whichever spinner reports first while the other value is still empty does
                // nothing; the second report then sends the request.
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")) {
                    setReportListRv(selectedMonthId,selectedyear);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }});

        sp_year.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapter, final View view, int pos, long id) {
                // Unlike the month, the year is sent as its display text, for example "2024".
                selectedyear = yearList.get(pos);
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")) {
                    setReportListRv(selectedMonthId,selectedyear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }});

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForInfo();
            }
        });


    }

    /**
     * Replaced on each openDialogForInfo call; the button listeners read this field when clicked,
     * by which time it points at the dialog they belong to.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public final void openDialogForInfo(){
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The sheet's layout is inflated with no parent, because the BottomSheetDialog supplies
        // its own container through setContentView.
        View v = li.inflate(R.layout.bottomsheet_info_workperformance, null);

        v.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        v.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        // The dialog is created after the listeners are wired; this works because the listeners
        // only read the field later, on a click.
        mBottomSheetDialog = new BottomSheetDialog(this,R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(v);
        mBottomSheetDialog.show();

    }

    /**
     * Rebuilds both month lists from scratch and preselects the current month. Example: crntMonth
     * "Mar" gives position 2, whose id is "03".
     */
    public final void setSpinner() {
        monthList   = new ArrayList<>();
        monthIdList = new ArrayList<>();

        monthList.add("Jan");   monthIdList.add("01");
        monthList.add("Feb");   monthIdList.add("02");
        monthList.add("Mar");   monthIdList.add("03");
        monthList.add("Apr");   monthIdList.add("04");
        monthList.add("May");   monthIdList.add("05");
        monthList.add("Jun");   monthIdList.add("06");
        monthList.add("Jul");   monthIdList.add("07");
        monthList.add("Aug");   monthIdList.add("08");
        monthList.add("Sep");   monthIdList.add("09");
        monthList.add("Oct");   monthIdList.add("10");
        monthList.add("Nov");   monthIdList.add("11");
        monthList.add("Dec");   monthIdList.add("12");
        // Appended last, so "All Months" is position 12 and maps to "00".
        monthList.add("All Months");   monthIdList.add("00");

        monthAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, monthList);

        monthAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_month.setAdapter(monthAdapter);
        int posId =  monthAdapter.getPosition(crntMonth);
        sp_month.setSelection(posId);
    }

    /**
     * Lists the years 2020 through 2099 inclusive, 80 entries, as strings, then preselects the
     * current year. For example, "2025" is position 5; a year outside that range gives -1 from
     * getPosition.
     */
    public final void setSpinner1() {
        yearList   = new ArrayList<>();
        int startYear = 2020;
        for(int year=startYear; year <= 2099; year++){
            yearList.add(""+year);
        }

        yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearList);

        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);
        int posId =  yearAdapter.getPosition(crntYear);
        sp_year.setSelection(posId);
    }

    /**
     * Requests the report for one month of one year and swaps the progress bar in for the two
     * lists until a reply arrives. The month value sent is year, dash, month, for example
     * "2024-03", or "2024-" when "00" is chosen.
     */
    public final void setReportListRv(String selMonth, String selYear){
        // "00" stands for all months of the year
        String selMonthStr = selMonth;
        if(selMonth.equalsIgnoreCase("00")){
            selMonthStr = "";
        }

        // A fresh list on every call is what lets older callbacks tell they are out of date: they
        // hold the previous list, not this one.
        wpReportItemsArr = new ArrayList<>();
        // A reply to an earlier month or year finds a newer list here and is dropped.
        final List<WPReportItem> requestItems = wpReportItemsArr;

        // Both lists stay hidden until the matching reply arrives, so rows from the previous month
        // are not left on screen during loading.
        pbar.setVisibility(View.VISIBLE);
        rv_report.setVisibility(View.GONE);
        rv_report_date.setVisibility(View.GONE);

        String urlForData ="https://reports.example/admin_panel/api/work_performance_sheet.php?type=view&stu_id="+userId+"&month="+selYear+"-"+selMonthStr;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(urlForData,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Only the latest request may change the views; an older reply returns
                        // here without touching the progress bar or the lists.
                        if (requestItems != wpReportItemsArr) return;
                        pbar.setVisibility(View.GONE);
                        rv_report.setVisibility(View.VISIBLE);
                        rv_report_date.setVisibility(View.VISIBLE);

                        // An empty array still goes through: both adapters are bound to an empty
                        // list, and the lists are shown with no rows.
                        for(int j=0; j< response.length(); j++){
                            WPReportItem wpReportItem = new WPReportItem();
                            try {
                                // Each element is read as an object with a "date" key plus the
                                // gsot, gssp and gslp keys a through k, all read as strings.
                                JSONObject jsonObject = response.getJSONObject(j);
                                String date =  jsonObject.getString("date");
                                wpReportItem.setDate(date);
                                wpReportItem.setGsotA(jsonObject.getString("gsot_a"));
                                wpReportItem.setGsotB(jsonObject.getString("gsot_b"));
                                wpReportItem.setGsotC(jsonObject.getString("gsot_c"));
                                wpReportItem.setGsotD(jsonObject.getString("gsot_d"));
                                wpReportItem.setGsotE(jsonObject.getString("gsot_e"));
                                wpReportItem.setGsotF(jsonObject.getString("gsot_f"));
                                wpReportItem.setGsotG(jsonObject.getString("gsot_g"));
                                wpReportItem.setGsotH(jsonObject.getString("gsot_h"));
                                wpReportItem.setGsotI(jsonObject.getString("gsot_i"));
                                wpReportItem.setGsotJ(jsonObject.getString("gsot_j"));
                                wpReportItem.setGsotK(jsonObject.getString("gsot_k"));
                                wpReportItem.setGsspA(jsonObject.getString("gssp_a"));
                                wpReportItem.setGsspB(jsonObject.getString("gssp_b"));
                                wpReportItem.setGsspC(jsonObject.getString("gssp_c"));
                                wpReportItem.setGsspD(jsonObject.getString("gssp_d"));
                                wpReportItem.setGsspE(jsonObject.getString("gssp_e"));
                                wpReportItem.setGsspF(jsonObject.getString("gssp_f"));
                                wpReportItem.setGsspG(jsonObject.getString("gssp_g"));
                                wpReportItem.setGsspH(jsonObject.getString("gssp_h"));
                                wpReportItem.setGsspI(jsonObject.getString("gssp_i"));
                                wpReportItem.setGsspJ(jsonObject.getString("gssp_j"));
                                wpReportItem.setGsspK(jsonObject.getString("gssp_k"));
                                wpReportItem.setGslpA(jsonObject.getString("gslp_a"));
                                wpReportItem.setGslpB(jsonObject.getString("gslp_b"));
                                wpReportItem.setGslpC(jsonObject.getString("gslp_c"));
                                wpReportItem.setGslpD(jsonObject.getString("gslp_d"));
                                wpReportItem.setGslpE(jsonObject.getString("gslp_e"));
                                wpReportItem.setGslpF(jsonObject.getString("gslp_f"));
                                wpReportItem.setGslpG(jsonObject.getString("gslp_g"));
                                wpReportItem.setGslpH(jsonObject.getString("gslp_h"));
                                wpReportItem.setGslpI(jsonObject.getString("gslp_i"));
                                wpReportItem.setGslpJ(jsonObject.getString("gslp_j"));
                                wpReportItem.setGslpK(jsonObject.getString("gslp_k"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            wpReportItemsArr.add(wpReportItem);
                        }

                        // Both adapters get the same list instance, so the two RecyclerViews show
                        // the same rows in the same order.
                        wpReportAdapter = new WPReportAdapter(WorkPerformanceReport.this,wpReportItemsArr);
                        rv_report.setAdapter(wpReportAdapter);

                        wpReportAdapterDate = new WPReportAdapterDate(WorkPerformanceReport.this,null,wpReportItemsArr,"work");
                        rv_report_date.setAdapter(wpReportAdapterDate);

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same staleness check as the success path. Volley also sends a reply that
                        // is not a JSON array here, so that case hides both lists too.
                        if (requestItems != wpReportItemsArr) return;
                        pbar.setVisibility(View.GONE);
                        rv_report.setVisibility(View.GONE);
                        rv_report_date.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Nothing Found", Toast.LENGTH_LONG).show();
                    }
                });
        // A new RequestQueue is built on every call; the request runs on it, and its callbacks
        // arrive on the main thread, where the views are changed.
        RequestQueue requestQueue = Volley.newRequestQueue(WorkPerformanceReport.this);
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen with finish().
        finish();
    }

}
