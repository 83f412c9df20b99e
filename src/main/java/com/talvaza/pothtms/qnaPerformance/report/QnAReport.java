/*
 * Shows a student's question-answer performance table for a chosen completion level. onCreate
 * reads the user id from the "appSession" preferences and fills the month, year and completion
 * spinners. Each selection on the completion spinner calls setReportListRv with the matching code
 * from comIdList. setReportListRv rebuilds qnAReportItemsArr with two fixed header rows, fetches
 * that user's rows for the level as a JSON array through Volley, adds one QnAReportItem per object
 * and gives the whole list to a new QnAReportAdapter. The month and year spinners are only filled
 * and preselected here, because the request URL uses just the user id and the completion code.
 */
package com.talvaza.pothtms.qnaPerformance.report;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QnAReport extends AppCompatActivity {
    public List<String> monthList;
    public List<String> monthIdList;
    public List<String> yearList;
    /**
     * comList holds the labels shown in sp_comp and comIdList the codes sent to the server; they
     * are filled in step, so position n in one matches position n in the other.
     */
    public List<String> comList;
    public List<String> comIdList;
    public RecyclerView rv_report;
    public QnAReportAdapter qnAReportAdapter;
    /**
     * A new list is made on every setReportListRv call, and the response callbacks compare against
     * this list object to tell whose reply they are.
     */
    public List<QnAReportItem> qnAReportItemsArr;
    public Spinner sp_month,sp_year,sp_comp;
    public ArrayAdapter<String> monthAdapter,yearAdapter,comAdapter;
    /**
     * The current short month name and four-digit year are formatted once in onCreate and used
     * only to preselect sp_month and sp_year.
     */
    public String crntMonth="",crntYear="";
    public String userId="";
    public BottomSheetDialog mBottomSheetDialog;
    public ProgressBar pbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_qna_report);
        getSupportActionBar().setTitle("Question Answer Performance");

        SharedPreferences sp=getSharedPreferences("appSession",MODE_PRIVATE);
        // This is the id saved under "uid" in the private "appSession" preferences, or an empty
        // string if none was saved; it goes into the query either way.
        userId=sp.getString("uid","");

        // MMM gives the short month name in the default locale, which setSpinner then looks up
        // among its fixed labels such as "Mar".
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        Date date = new Date();
        crntMonth=month_date.format(date);

        SimpleDateFormat year_date = new SimpleDateFormat("yyyy");
        Date date1= new Date();
        crntYear=year_date.format(date1);

        pbar=findViewById(R.id.pbar);
        // The bar stays hidden until a report request starts.
        pbar.setVisibility(View.GONE);

        sp_month=findViewById(R.id.sp_month);
        sp_year=findViewById(R.id.sp_year);
        sp_comp=findViewById(R.id.sp_comp);

        // crntMonth and crntYear must be set before these calls, since setSpinner and setSpinner1
        // use them to pick the first selection.
        setSpinner();
        setSpinner1();
        setSpinner2();

        rv_report=findViewById(R.id.rv_report);
        rv_report.setNestedScrollingEnabled(false);
        rv_report.setLayoutManager(new LinearLayoutManager(QnAReport.this, LinearLayoutManager.VERTICAL, false));

        // A Spinner reports its first selection once it is laid out, so the report for position 0
        // (25%) loads when the screen opens, and each later pick reloads it with the new code.
        sp_comp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The position maps to a server code, for example position 2 gives "75".
                String selectedType = comIdList.get(position);
                setReportListRv(selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView iv_info=findViewById(R.id.iv_info);
        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogForInfo();
            }
        });
    }

    /**
     * Each call inflates a fresh sheet and builds a new BottomSheetDialog into mBottomSheetDialog.
     * The button handlers read that field only when clicked, so by then it holds the dialog just
     * shown.
     */
    public final void openDialogForInfo() {
        View modalbottomsheet = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomsheet_info_qna, null);

        modalbottomsheet.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        modalbottomsheet.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(QnAReport.this,R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(modalbottomsheet);
        mBottomSheetDialog.show();
    }

    /**
     * Builds the twelve month labels with their two-digit codes in step, plus a final "All Months"
     * entry whose code is empty.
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
        monthList.add("All Months");
        monthIdList.add("");

        monthAdapter = new ArrayAdapter<String>(QnAReport.this, R.layout.spinner_item, monthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_item);

        sp_month.setAdapter(monthAdapter);
        // In March crntMonth is "Mar", found at position 2; getPosition returns -1 when no label
        // matches.
        int spinnerPosition = monthAdapter.getPosition(crntMonth);
        sp_month.setSelection(spinnerPosition);
    }

    /**
     * Offers every year from 2020 through 2099 inclusive, 80 entries, so a year's position is the
     * year minus 2020 and crntYear is found only inside that range.
     */
    public final void setSpinner1() {
        yearList = new ArrayList<>();
        for (int i = 2020; i <= 2099; i++) {
            yearList.add(i+"");
        }

        yearAdapter = new ArrayAdapter<String>(QnAReport.this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_item);

        sp_year.setAdapter(yearAdapter);
        int spinnerPosition = yearAdapter.getPosition(crntYear);
        sp_year.setSelection(spinnerPosition);
    }

    /**
     * Four completion levels with no preselection, so the spinner starts at the first entry, 25%.
     */
    public final void setSpinner2() {

        comList = new ArrayList<>();
        comIdList = new ArrayList<>();

        comList.add("25% Complete");
        comIdList.add("25");

        comList.add("50% Complete");
        comIdList.add("50");

        comList.add("75% Complete");
        comIdList.add("75");

        comList.add("100% Complete");
        comIdList.add("100");

        comAdapter = new ArrayAdapter<String>(QnAReport.this, R.layout.spinner_item, comList);
        comAdapter.setDropDownViewResource(R.layout.spinner_item);

        sp_comp.setAdapter(comAdapter);
    }

    /**
     * Starts a new report load for compCode, one of the comIdList codes. The list and its two
     * header rows are built at once, the progress bar is shown, and then the request is sent. The
     * adapter is attached only in a callback, so the previous table stays on screen until the
     * reply arrives.
     */
    public final void setReportListRv(String compCode) {

        qnAReportItemsArr = new ArrayList<>();
        // A reply to an earlier completion level finds a newer list here and is dropped.
        final List<QnAReportItem> requestItems = qnAReportItemsArr;

        pbar.setVisibility(View.VISIBLE);

        // This first header row is a label cell followed by thirty column tags, one for each
        // response key "1" to "30".
        qnAReportItemsArr.add(new QnAReportItem("Item No.","1A","2B","3C","4D","5E","6F","7G","8H","9I","10J","11K","12L","13M","14N","15O","16P","17Q","18R","19S","20T","21U","22V","23W","24X","25Y","26Z","27Aa","28Ab","29Ac","30Ad"));
        // The second header row has thirty sub-column labels after its label cell. The two header
        // rows take positions 0 and 1, so data rows start at 2.
        qnAReportItemsArr.add(new QnAReportItem("Subject Name","TW","WP","%","EPSQ","EPSQ","%","TW","WP","%","EPBQ","EPBQ","%","TW","WP","%","TW","WP","%","TW","WP","%","","","%","TW","WP","%","EPSQ%","EPBQ%","Standard"));

        String url ="https://api.example/admin_panel/api/quesans_sheet.php?stu_id="+userId+"&type="+compCode;

        // A JsonArrayRequest given only a URL issues a GET and expects a JSON array body; a body
        // that cannot be parsed as one goes to the error listener.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (url, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (requestItems != qnAReportItemsArr) return;
                        pbar.setVisibility(View.GONE);

                        // An empty array leaves only the two header rows.
                        for (int i = 0; i < response.length(); i++) {

                            QnAReportItem reportItem = new QnAReportItem();
                            try
                            {
                                // Each object must hold "sub_name" and the keys "1" to "30";
                                // getString throws at the first missing key.
                                JSONObject json = response.getJSONObject(i);

                                reportItem.setSubName(json.getString("sub_name"));
                                reportItem.setW1(json.getString("1"));
                                reportItem.setW2(json.getString("2"));
                                reportItem.setW3(json.getString("3"));
                                reportItem.setW4(json.getString("4"));
                                reportItem.setW5(json.getString("5"));
                                reportItem.setW6(json.getString("6"));
                                reportItem.setW7(json.getString("7"));
                                reportItem.setW8(json.getString("8"));
                                reportItem.setW9(json.getString("9"));
                                reportItem.setW10(json.getString("10"));
                                reportItem.setW11(json.getString("11"));
                                reportItem.setW12(json.getString("12"));
                                reportItem.setW13(json.getString("13"));
                                reportItem.setW14(json.getString("14"));
                                reportItem.setW15(json.getString("15"));
                                reportItem.setW16(json.getString("16"));
                                reportItem.setW17(json.getString("17"));
                                reportItem.setW18(json.getString("18"));
                                reportItem.setW19(json.getString("19"));
                                reportItem.setW20(json.getString("20"));
                                reportItem.setW21(json.getString("21"));
                                reportItem.setW22(json.getString("22"));
                                reportItem.setW23(json.getString("23"));
                                reportItem.setW24(json.getString("24"));
                                reportItem.setW25(json.getString("25"));
                                reportItem.setW26(json.getString("26"));
                                reportItem.setW27(json.getString("27"));
                                reportItem.setW28(json.getString("28"));
                                reportItem.setW29(json.getString("29"));
                                reportItem.setW30(json.getString("30"));

                            }
                            catch (JSONException e) {
                                // The item is still added below with the fields set before the
                                // failing key, so one bad object does not stop the rest.
                                e.printStackTrace();
                            }
                            qnAReportItemsArr.add(reportItem);
                        }
                        // A new adapter is built over the whole list rather than notifying the old
                        // one.
                        qnAReportAdapter = new QnAReportAdapter(QnAReport.this,qnAReportItemsArr);
                        rv_report.setAdapter(qnAReportAdapter);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (requestItems != qnAReportItemsArr) return;
                        pbar.setVisibility(View.GONE);

                        // On failure the table shows only the two header rows, and a toast reports
                        // that nothing was found.
                        qnAReportAdapter = new QnAReportAdapter(QnAReport.this,qnAReportItemsArr);
                        rv_report.setAdapter(qnAReportAdapter);
                        Toast.makeText(getApplicationContext(), "nothing Found", Toast.LENGTH_LONG).show();
                    }
                });

        // Each call creates its own request queue. Volley delivers both callbacks on the main
        // thread, which is why they can change views directly.
        Volley.newRequestQueue(this).add(jsonArrayRequest);
    }
}
