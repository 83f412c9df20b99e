/*
 * Shows the current user's daily routine yes/no report for a chosen month and year. onCreate reads
 * the user id from shared preferences and fills the month and year spinners, preselected to today,
 * before it attaches their listeners. Once both spinners hold a value, each selection calls
 * setReportListRv. That method fetches a JSON array with Volley, turns each element into a
 * DailyYesNoReportItem and shows the items through a new DailyYesNoReportAdapter in a horizontal
 * RecyclerView.
 */
package com.talvaza.pothtms.dodid.manage;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyYesNoReport extends AppCompatActivity {

    public Spinner sp_month,sp_year;
    /**
     * monthList and monthIdList are parallel lists: index i of the first holds the label shown and
     * the same index of the second holds the two-digit id sent, so "Mar" at index 2 pairs with
     * "03".
     */
    public List<String> monthList,monthIdList,yearList;
    public ArrayAdapter<String> monthAdapter,yearAdapter;
    public RecyclerView rv_report;

    /**
     * crntMonth and crntYear serve only to preselect the spinners; userId stays empty when no uid
     * is stored in the session preferences.
     */
    public String crntMonth="",crntYear="",userId="";

    /**
     * Both stay empty until their spinner's listener first fires, and the listeners load a report
     * only once both are non-empty.
     */
    public String selectedMonthId="",selectedyear="";

    public List<DailyYesNoReportItem> dailyReportItemsArr;
    public DailyYesNoReportAdapter dailyReportAdapter;

    /**
     * Null until the first report load; after that it holds the dialog of the most recent call,
     * because each call replaces it.
     */
    public ProgressDialog pd;
    /**
     * Created lazily by setReportListRv on its first call and reused afterwards.
     */
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_daily_yesno_report);
        getSupportActionBar().setTitle(getString(R.string.daily_routine_report));

        // The uid stored under appSession becomes the stu_id query parameter of every report
        // request.
        SharedPreferences spf = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = spf.getString("uid", "");

        // MMM formats with the default locale, and the result must equal one of the labels in
        // monthList for setSpinner to find its position.
        DateFormat dtf = new SimpleDateFormat("MMM");
        Date crntDate = new Date();

        crntMonth = dtf.format(crntDate);

        DateFormat dtf1 = new SimpleDateFormat( "yyyy");
        Date crntDate1 = new Date();
        crntYear = dtf1.format(crntDate1);

        sp_month = findViewById(R.id.sp_month);
        sp_year = findViewById(R.id.sp_year);

        // The spinners are filled and preselected before their listeners are attached below;
        // Android delivers the current selection to a newly set listener once layout runs, so the
        // first report loads without user action.
        setSpinner();
        setSpinner1();

        rv_report = findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        // Report items are laid out side by side and scroll horizontally.
        rv_report.setLayoutManager(new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false));

        sp_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedMonthId = monthIdList.get(i);

                // On the first delivery of selections, whichever spinner reports first finds the
                // other value still empty and skips, so only the second one starts a request;
                // after that every change reloads.
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")){
                    setReportListRv(selectedMonthId,selectedyear);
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

                // Same gate as in the month listener, now keyed on the newly chosen year.
                if (!selectedMonthId.equalsIgnoreCase("") && !selectedyear.equalsIgnoreCase("")){
                    setReportListRv(selectedMonthId,selectedyear);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Builds the twelve month labels and their ids, binds them to sp_month and selects the entry
     * matching crntMonth; sp_month must already be found and crntMonth set, as onCreate does
     * before calling this.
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

        monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, monthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_month.setAdapter(monthAdapter);

        int pos = monthAdapter.getPosition(crntMonth);
        sp_month.setSelection(pos);
    }

    /**
     * Lists the years 2020 to 2099 inclusive, eighty entries, and selects crntYear; the current
     * year must lie in that range to be found by getPosition.
     */
    public final void setSpinner1() {

        yearList = new ArrayList<>();

        for (int i=2020;i<=2099;i++) {
            yearList.add("" + i);
        }

        yearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);
        sp_year.setAdapter(yearAdapter);

        int pos = yearAdapter.getPosition(crntYear);
        sp_year.setSelection(pos);
    }


    /**
     * Loads and shows the report for one month: it resets the item list, replaces any open
     * progress dialog, builds the query and queues a request whose listeners fill the RecyclerView
     * on success or show an empty list on failure.
     */
    public final void setReportListRv(String monthId, String yearId) {

        // month id "00" means no month filter
        String crtmonth = "";
        if (monthId.equalsIgnoreCase("00")){
            crtmonth ="";
        }else {
            crtmonth = monthId;
        }

        // A fresh list for each call stays empty until a reply arrives, and the error listener
        // shows it as it is.
        dailyReportItemsArr = new ArrayList<>();

        // The wait of an older month's request, cancelled below, closes with it.
        if (pd != null) {
            pd.dismiss();
        }
        pd = new ProgressDialog(DailyYesNoReport.this);
        pd.setMessage("Please wait...");
        pd.show();

        // The month parameter joins the year and the month id with a hyphen, so 2020 with id 03
        // sends 2020-03; an id of 00 leaves just the year and a trailing hyphen, 2020-.
        String postUrl = "https://routine-reports.example/admin_panel/api/view_stu_routune.php?stu_id="+userId+"&month="+yearId+"-"+crtmonth;

        JsonArrayRequest jsonArrReq = new JsonArrayRequest(postUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        pd.dismiss();

                        // Each array element becomes exactly one item in list order; an empty
                        // array gives an empty list.
                        for (int i = 0; i < response.length(); i++) {
                            DailyYesNoReportItem reportItem = new DailyYesNoReportItem();
                            // Every key is read before any setter runs, so when one key is missing
                            // the JSONException skips all the setters and the item is still added
                            // below with no fields set.
                            try {
                                JSONObject obj = response.getJSONObject(i);

                                String id = obj.getString("id");
                                String date = obj.getString("date");
                                String race = obj.getString("race");
                                String yog = obj.getString("yoga");
                                String medi = obj.getString("meditation");
                                String surya = obj.getString("surya_namaskar");
                                String game = obj.getString("game");
                                String scc = obj.getString("scc");
                                String self = obj.getString("self_study");
                                String grain = obj.getString("grain");
                                String veg = obj.getString("vegetable");
                                String pulse = obj.getString("pulse");
                                String fruit = obj.getString("fruits");
                                String dryfruit = obj.getString("dryfruits");

                                String milk  = obj.getString("milk");
                                String curd = obj.getString("curds");
                                String lassi = obj.getString("lassi");
                                String juice = obj.getString("juice");
                                String oil = obj.getString("oil");
                                String ghee = obj.getString("ghee");
                                String vanaspati = obj.getString("vanaspati_ghee");
                                String truth = obj.getString("truth");
                                String lie = obj.getString("lie");
                                String theif = obj.getString("thief");
                                String dishonest = obj.getString("dishonestly");
                                String honest = obj.getString("honesty");
                                String hate = obj.getString("hate");
                                String totalWork = obj.getString("total_work");


                                reportItem.setId(id);
                                reportItem.setDate(date);
                                reportItem.setRace(race);
                                reportItem.setYoga(yog);
                                reportItem.setMeditation(medi);
                                reportItem.setSurya(surya);
                                reportItem.setGame(game);
                                reportItem.setScc(scc);
                                reportItem.setSelf(self);
                                reportItem.setGrain(grain);
                                reportItem.setVeg(veg);
                                reportItem.setPulse(pulse);
                                reportItem.setFruits(fruit);
                                reportItem.setDryfruits(dryfruit);
                                reportItem.setMilk(milk);
                                reportItem.setCurd(curd);
                                reportItem.setLassi(lassi);
                                reportItem.setJuice(juice);
                                reportItem.setOil(oil);
                                reportItem.setGhee(ghee);
                                reportItem.setVanas(vanaspati);
                                reportItem.setTruth(truth);
                                reportItem.setLie(lie);
                                reportItem.setThief(theif);
                                reportItem.setDishoesty(dishonest);
                                reportItem.setHonesty(honest);
                                reportItem.setHate(hate);
                                reportItem.setTotal(totalWork);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            dailyReportItemsArr.add(reportItem);

                        }


                        // A new adapter is built for each reply instead of updating the old one,
                        // so the view holds only this reply's items.
                        dailyReportAdapter = new DailyYesNoReportAdapter(DailyYesNoReport.this,
                                dailyReportItemsArr);
                        rv_report.setAdapter(dailyReportAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                pd.dismiss();
                // The list shows no rows rather than those of the month shown before.
                dailyReportAdapter = new DailyYesNoReportAdapter(DailyYesNoReport.this, dailyReportItemsArr);
                rv_report.setAdapter(dailyReportAdapter);
            }
        });

        // One queue serves every month or year change of this screen; a newer month or year cancels the
        // reply still pending for the older one, which would otherwise replace this month's rows.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(DailyYesNoReport.this);
        }
        requestQueue.cancelAll(request -> true);
        // The new request is added only after the cancel, so cancelAll does not remove it.
        requestQueue.add(jsonArrReq);

    }
}
