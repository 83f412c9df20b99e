/*
 * Shows work-time report rows for one chosen year in a horizontal RecyclerView, either one row per
 * month or one row per year. The year spinner and the month/year radio group each store their
 * choice in selectedyear or mtype. Each then calls setReportListRv with both values, so either
 * control reloads the report using the other's last setting. setReportListRv fetches a JSON array
 * through Volley, turns each element into a YearReportItem and hands the list to a new
 * YearReportAdapter. A failed request leaves the list hidden. A menu item opens a bottom sheet
 * with a short explanation of the percentage figures.
 */
package com.talvaza.pothtms.report;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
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

public class YearReport extends AppCompatActivity {

    public RecyclerView rv_report;
    public ProgressBar pbar;
    public YearReportAdapter dailyReportAdapter;
    /**
     * Replaced by a fresh list on each load; the response listener fills it and the adapter then
     * reads that same list object.
     */
    public List<YearReportItem> dailyReportItemsArr;
    public Spinner sp_year;
    public ArrayAdapter<String> yearAdapter;
    /**
     * Year strings built by setSpinner; the spinner position indexes this list directly, because
     * the adapter was built on it in the same order.
     */
    public List<String> yearList;

    /**
     * mtype starts as month, and selectedyear stays empty until the spinner reports its first
     * selection; crntYear is used only to pick that initial spinner position.
     */
    public String userId, crntYear = "", mtype = "month", selectedyear = "";

    /**
     * Holds the most recently opened info sheet so that its two buttons can dismiss it.
     */
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * Created on the first load and reused for every later one, so that cancelAll below can reach
     * requests still pending from earlier loads.
     */
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_year_report);
        getSupportActionBar().setTitle(getString(R.string.yearly_work_time_position));

        //Local Session
        SharedPreferences pref_appSession = getSharedPreferences("appSession", MODE_PRIVATE);
        // When no uid is stored, an empty id is sent with every request.
        userId = pref_appSession.getString("uid", "");

        // Formats the device clock as a plain four-digit year, the same form as the spinner
        // entries, so that setSpinner can match it.
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        crntYear = dateFormat.format(date);

        pbar = findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);
        sp_year = findViewById(R.id.sp_year);
        // setSpinner needs both crntYear and sp_year, so it runs after they are set; it selects
        // the current year before any listener is attached.
        setSpinner();

        rv_report = findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        // The layout is horizontal, so each report row sits beside the previous one and the list
        // scrolls sideways.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(YearReport.this, LinearLayoutManager.HORIZONTAL, false);
        rv_report.setLayoutManager(mLayoutManager);

        // Listeners are attached only after pbar and rv_report exist, because each one calls
        // setReportListRv, which changes both views.
        RadioGroup rg_type = findViewById(R.id.rg_type);
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch stores the new type before reloading with the last selected year;
                // any other id leaves mtype unchanged and loads nothing.
                switch (i) {
                    case R.id.rb_month:
                        mtype = "month";
                        setReportListRv(selectedyear, mtype);
                        break;
                    case R.id.rb_year:
                        mtype = "year";
                        setReportListRv(selectedyear, mtype);
                        break;
                }
            }
        });

        // The spinner reports its initial selection through this listener once it is laid out,
        // which triggers the first load; later picks reload with the current mtype.
        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedyear = yearList.get(position);
                setReportListRv(selectedyear, mtype);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // The report entry of the shared menu is hidden on this screen, leaving the info item and
        // Up navigation.
        final MenuItem item = menu.findItem(R.id.menu_report);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, handled or not, so that no selection is passed on to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_info:
                openDialogForInfo();
                break;
        }
        return true;
    }

    /**
     * Each call builds a new sheet, and both buttons dismiss whatever sheet the field holds when
     * they are clicked.
     */
    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //inflate the layout of the info bottom sheet
        View layout = inflater.inflate(R.layout.bottomsheet_info_dailyreport, null);

        TextView tv = (TextView) layout.findViewById(R.id.text);
        tv.setText("Percetange : Percentage Position of time taken by you in one year.");
        layout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        layout.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        // The field is assigned before show, so it is already set by the time either click
        // listener can run.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(layout);
        mBottomSheetDialog.show();
    }

    /**
     * Entry k holds the text of 2020 + k, which gives 80 entries ending at 2099.
     */
    public final void setSpinner() {
        yearList = new ArrayList<>();
        for (int i = 2020; i < 2100; i++) {
            yearList.add("" + i);
        }

        yearAdapter = new ArrayAdapter<>(YearReport.this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);

        // getPosition compares crntYear by equals against these strings, so both must use the same
        // four-digit form.
        int spinnerPosition = yearAdapter.getPosition(crntYear);
        sp_year.setSelection(spinnerPosition);
    }

    /**
     * Each call starts from a new empty list and shows the progress bar in place of the report
     * until the reply arrives.
     */
    public final void setReportListRv(String year, String type) {
        dailyReportItemsArr = new ArrayList<>();
        pbar.setVisibility(View.VISIBLE);
        rv_report.setVisibility(View.GONE);

        //API Url
        String url = "https://reports.example/admin_panel/api/monthly_worksheet.php?stu_id="
                + userId + "&year=" + year + "&type=" + type;

        //Volley Json Array Request
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Volley delivers replies on the main thread, so the views can be changed directly
                // here.
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.VISIBLE);

                // Builds one item per array element; an empty array produces an adapter with no
                // rows.
                for (int i = 0; i < response.length(); i++) {
                    YearReportItem reportItem = new YearReportItem();
                    try {
                        JSONObject jo = response.getJSONObject(i);

                        reportItem.setId(jo.getString("id"));
                        // Monthly replies label each row with Month and yearly replies with year;
                        // a row that has neither key is labelled NA.
                        if (jo.has("Month")) {
                            reportItem.setDate(jo.getString("Month"));
                        } else if (jo.has("year")) {
                            reportItem.setDate(jo.getString("year"));
                        } else {
                            reportItem.setDate("NA");
                        }
                        // Values are stored as the text that getString returns, so a JSON null
                        // becomes the text null, which the adapter shows blank.
                        reportItem.setPersonalWork(jo.getString("personal_work"));
                        reportItem.setSccPeriod(jo.getString("scc_period"));
                        reportItem.setServicePeriod(jo.getString("service_period"));
                        reportItem.setGameMaditation(jo.getString("game_maditation"));
                        reportItem.setHomeWork(jo.getString("home_work"));
                        reportItem.setSniService(jo.getString("sni_service"));
                        reportItem.setSelfStudy(jo.getString("self_study"));
                        reportItem.setEntertainmentPeriod(jo.getString("entertainment_period"));
                        reportItem.setSleepingPeriod(jo.getString("sleeping_period"));
                        reportItem.setLostTimePeriod(jo.getString("lost_time_period"));
                        reportItem.setTotalTime(jo.getString("total_time"));

                    } catch (JSONException e) {
                        // Parsing stops at the first missing key, and the item is still appended
                        // below with only the fields read before it.
                        e.printStackTrace();
                    }

                    dailyReportItemsArr.add(reportItem);
                }
                // A new adapter is created for each reply, bound to the list that was just filled.
                dailyReportAdapter = new YearReportAdapter(YearReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays hidden, and the new adapter gets the empty list made
                // at the start of this call, which drops the previous rows.
                pbar.setVisibility(View.GONE);
                rv_report.setVisibility(View.GONE);

                dailyReportAdapter = new YearReportAdapter(YearReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        });
        // One queue serves every year or type change of this screen; a newer year or type cancels the
        // reply still pending for the older one, which would otherwise add its rows to this list.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.cancelAll(request -> true);
        requestQueue.add(jsonArrayRequest);
    }
}
