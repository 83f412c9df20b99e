/*
 * Shows a table of worksheet totals for the user id saved under "uid", with one row per month or
 * one row per year, chosen by a radio group and a year spinner. onCreate reads that id, fills the
 * spinner and wires both controls so that any change calls setReportListRv with the current year
 * and type. setReportListRv starts the table with two header rows, fetches a JSON array over
 * Volley, appends one row per element and hands the whole list to a new YearReportAdapter. The
 * fields mtype and selectedyear hold the last choice of each control so the other control's
 * listener can reuse it.
 */
package com.talvaza.pothtms.expense.report;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.report.YearReportAdapter;
import com.talvaza.pothtms.report.YearReportItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseReport extends AppCompatActivity {

    public Spinner sp_year;
    public List<YearReportItem> dailyReportItemsArr;
    public RecyclerView rv_report;
    public YearReportAdapter dailyReportAdapter;
    public ProgressBar pbar;
    /**
     * Four-digit current year, used only to preselect the matching spinner label.
     */
    public String crntYear = "";
    /**
     * Each listener writes its own field and reads the other's, so selectedyear stays empty until
     * the spinner reports a selection.
     */
    public String mtype = "month",selectedyear="";
    public List <String> yearList;
    public ArrayAdapter <String> yearAdapter;
    /**
     * Empty string when no "uid" is stored, which is then sent as an empty stu_id.
     */
    public String userId;
    public RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_expense_report);
        getSupportActionBar().setTitle("Expense Report");
        SharedPreferences preferences = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = preferences.getString("uid", "");

        // The result must equal one of the spinner labels exactly for getPosition to find it.
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        crntYear = dateFormat.format(date);

        pbar =  findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);

        sp_year = findViewById(R.id.sp_year);
        setSpinner();

        rv_report =  findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        // Report items are laid out side by side rather than stacked.
        rv_report.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        final RadioGroup rg_type = findViewById(R.id.rg_type);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Each branch records the type first, so a later spinner change reloads with it,
                // then reloads using the year last picked.
                switch(checkedId){
                    case R.id.rb_month:
                    mtype="month";
                    setReportListRv(selectedyear,"month");
                    break;
                    case R.id.rb_year:
                    mtype="year";
                    setReportListRv(selectedyear,"year");
                    break;
                }
            }
        });


        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override            public void onItemSelected(AdapterView <?> parent, View view, int position, long id) {
                // The position indexes yearList directly because the adapter was built from that
                // same list.
                selectedyear=yearList.get(position);
                setReportListRv( selectedyear,mtype);
            }
            @Override            public void onNothingSelected(AdapterView <?> parent) {
            } });


    }

    /**
     * Fills the spinner with the labels "2020" through "2099" (80 entries) and then selects the
     * current year's entry.
     */
    public final void setSpinner() {
        yearList = new ArrayList <String>();
        for (int y=2020; y<=2099; y++){yearList.add(""+y);}
        yearAdapter = new ArrayAdapter <String>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);
        int spinnerPostion = yearAdapter.getPosition(crntYear);
        sp_year.setSelection(spinnerPostion);

    }

    /**
     * Rebuilds the table from scratch for one year and type. The list is replaced on every call,
     * so rows from an earlier load never carry over. The type, "month" or "year", goes to the
     * server unchanged.
     */
    public final void setReportListRv(String selectedyear, String type) {
        dailyReportItemsArr = new ArrayList <>();

        // The progress bar shows and the table hides until one of the two callbacks runs; both
        // callbacks reverse this.
        pbar.setVisibility(View.VISIBLE);
        rv_report.setVisibility(View.GONE);
        // The first header row numbers the ten category columns 1 to 10, with blank id and total
        // cells. The second row holds the localized names in the same order as the setters used
        // for data rows.
        dailyReportItemsArr.add(new YearReportItem("","S.No","1","2","3","4","5","6","7","8","9","10",""));
        dailyReportItemsArr.add(new YearReportItem("",getString(R.string.item_name),getString(R.string.personal_work),getString(R.string.s_c_c_period),getString(R.string.service_job_period),getString(R.string.game_meditation),getString(R.string.home_work),getString(R.string.s_n_i_service_work),getString(R.string.self_study_period),getString(R.string.entertainment_period),getString(R.string.sleeping_period),getString(R.string.lost_time),getString(R.string.total_time)));

        String url = "https://backend.example/admin_panel/api/monthly_worksheet.php?stu_id="+userId+"&year="+ selectedyear+"&type="+type ;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener <JSONArray>() {
            @Override            public void onResponse(JSONArray response) {
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.VISIBLE);
                // Data rows follow the two header rows, in the order the server sent them.
                for (int i = 0; i < response.length(); i++) {
                    YearReportItem reportItem = new YearReportItem();
                    JSONObject json = null;
                    try {
                        json = response.getJSONObject(i);
                        reportItem.setId((json.getString("id")));
                        // The label column comes from "Month" in monthly replies and from "year"
                        // in yearly ones. It falls back to "NA" when neither key exists.
                        if (json.has("Month")) { reportItem.setDate((json.getString("Month"))); }
                        else if (json.has("year")) { reportItem.setDate((json.getString("year"))); }
                        else { reportItem.setDate("NA"); }
                        reportItem.setPersonalWork((json.getString("personal_work")));
                        reportItem.setSccPeriod((json.getString("scc_period")));
                        reportItem.setServicePeriod((json.getString("service_period")));
                        reportItem.setGameMaditation((json.getString("game_maditation")));
                        reportItem.setHomeWork((json.getString("home_work")));
                        reportItem.setSniService((json.getString("sni_service")));
                        reportItem.setSelfStudy((json.getString("self_study")));
                        reportItem.setEntertainmentPeriod((json.getString("entertainment_period")));
                        reportItem.setSleepingPeriod((json.getString("sleeping_period")));
                        reportItem.setLostTimePeriod((json.getString("lost_time_period")));
                        reportItem.setTotalTime((json.getString("total_time")));
                    } catch (JSONException e) {e.printStackTrace();}
                    // Added even when getString threw on a missing key, so a malformed element
                    // still becomes a row holding only the fields set before the failure.
                    dailyReportItemsArr.add(reportItem);
                }
                // A fresh adapter is built for each response and replaces the earlier one.
                dailyReportAdapter = new YearReportAdapter(ExpenseReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        }, new Response.ErrorListener() {
            @Override            public void onErrorResponse(VolleyError error) {
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.VISIBLE);
                // On a network or parse error the table still shows, holding only the two header
                // rows.
                dailyReportAdapter = new YearReportAdapter(ExpenseReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);

            }
        });
        // One queue per screen; a newer year or type cancels the reply still pending for the older one.
        if (queue == null) { queue = Volley.newRequestQueue(ExpenseReport.this); }
        queue.cancelAll(request -> true);
        queue.add(jsonArrayRequest);
    }

}
