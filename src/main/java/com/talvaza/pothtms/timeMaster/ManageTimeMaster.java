/*
 * Shows a signed-in student's timetable, grouped by day, and lets them open a per-day summary of
 * the time spent on each task. onCreate reads the user id from the "appSession" preferences and
 * calls setRv, which fetches the schedule as a JSON array and builds one day TMItem per element,
 * each holding its task TMItems. Those days feed a TMListAdapter; when a day is tapped, the
 * adapter calls onItemClicked, which opens openSheetforInfo. That bottom sheet merges the day's
 * tasks by name and lists them through TMAdapter, sorted by sequence. tmItemsArr is shared between
 * the fetch callback and the info menu action.
 */
package com.talvaza.pothtms.timeMaster;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ATimemasterMgmtBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageTimeMaster extends AppCompatActivity implements TMListAdapter.AdapterCallback {

    /**
     * The day list built by setRv; it stays empty until the network response arrives.
     */
    public ATimemasterMgmtBinding binding;
    public List<TMItem> mitemArrayList;
    public List<TMItem> tmItemsArr,tmItemsArrInfo;
    public TMListAdapter adapter;
    public TMAdapter adapterInfo;
    public String userId;
    public ProgressDialog pd;

    public BottomSheetDialog mBottomSheetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_timemaster_mgmt);
        getSupportActionBar().setTitle("Time Master");
        // An empty uid is still sent in the request if no session value was stored.
        SharedPreferences prefs = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        userId = prefs.getString("uid", "");

        binding.pbar.setVisibility(View.GONE);
        RecyclerView.LayoutManager mverticallm = new LinearLayoutManager(this.getBaseContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvTm.setLayoutManager(mverticallm);
        setRv();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        menu.findItem(R.id.menu_info).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_edit:
                // The wait dialog stays up for a fixed 1000 ms before AddTimeMaster opens; nothing
                // is loaded during that delay.
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.please_wait));
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        startActivity(new Intent(ManageTimeMaster.this, AddTimeMaster.class));
                    }
                }, 1000);


                break;
            case R.id.menu_info:

                // tmItemsArr is set in setRv, so it is never null here, but it is empty until the
                // response has been parsed. Only the first day is summarised.
                if(tmItemsArr.size()>0){
                    openSheetforInfo(tmItemsArr.get(0).getItemlist(),tmItemsArr.get(0).getDate());
                }else{
                    Toast.makeText(ManageTimeMaster.this,"No Time Table Found",Toast.LENGTH_SHORT).show();
                }


                break;
        }
        // Both handled cases still fall through to the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds up every "h:mm" time_diff whose task name matches dkey, ignoring case. Non-digits are
     * stripped from each part before parsing, so a value such as "1 hr:30 min" counts as 90
     * minutes. Entries that are empty or have no colon are skipped. For example, "01:30" and
     * "00:45" for the same task give 135 minutes, which prints as "2 Hr 15 Min".
     */
    public final String returnTotalTime(String dkey,List<TMItem> itemlist){
        int ret=0;
        for(int i=0;i<itemlist.size();i++){
            if(dkey.equalsIgnoreCase(itemlist.get(i).getTaskName())){
                if(!itemlist.get(i).getTimeDiff().equalsIgnoreCase("") && itemlist.get(i).getTimeDiff().contains(":")){
                    String[] temp=itemlist.get(i).getTimeDiff().split(":");
                    int hr=Integer.parseInt(temp[0].replaceAll("\\D+",""));
                    int min=Integer.parseInt(temp[1].replaceAll("\\D+",""));
                    ret=ret+(hr * 60) + min;
                }
            }
        }
        int hr = (ret/60);
        int stmin = (ret%60);
        return hr+" Hr "+stmin+" Min";
    }

    /**
     * When several items share the name, the seq of the last matching item wins. The result is
     * empty when nothing matches.
     */
    public final String returnSeq(String dkey,List<TMItem> itemlist){
        String ret="";
        for(int i=0;i<itemlist.size();i++){
            if(dkey.equalsIgnoreCase(itemlist.get(i).getTaskName())){
                ret=itemlist.get(i).getSeq();
            }
        }
        return ret;
    }

    public final void openSheetforInfo(List<TMItem> itemlist,String date) {
        View bottomSheetLayout = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomsheet_info_tm, null);



        TextView tv_head=bottomSheetLayout.findViewById(R.id.tv_head);

        RecyclerView rv_tm_info=bottomSheetLayout.findViewById(R.id.rv_tm_info);
        rv_tm_info.setNestedScrollingEnabled(false);


        RecyclerView.LayoutManager mverticallayoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_tm_info.setLayoutManager(mverticallayoutmanager);



        tv_head.setText("Time Table ("+changedateformate(date)+")");

        // The names go through a HashSet to merge repeated tasks into one row each. This drops the
        // original order, which is why the list is sorted by seq below.
        List<String> taskNames=new ArrayList<>();
        for(int i=0;i<itemlist.size();i++){
            taskNames.add(itemlist.get(i).getTaskName());
        }
        HashSet hs = new HashSet();
        hs.addAll(taskNames);
        taskNames.clear();
        taskNames.addAll(hs);

        // Each merged row carries only the name, the summed time and a seq. It goes into the
        // TMItem three-argument constructor, whose time field TMAdapter then shows as timeDiff.
        tmItemsArrInfo=new ArrayList<>();
        for (String taskName : taskNames) {
            tmItemsArrInfo.add(new TMItem(taskName,returnTotalTime(taskName,itemlist),returnSeq(taskName,itemlist)));
        }




        // Each seq must be an integer string for Integer.valueOf, so "2" sorts before "10", unlike
        // a plain string sort.
        Collections.sort(tmItemsArrInfo, new Comparator<TMItem>() {
            @Override
            public int compare(TMItem obj1, TMItem obj2) {
                // ## Ascending order
                 return Integer.valueOf(obj1.getSeq()).compareTo(Integer.valueOf(obj2.getSeq())); // To compare integer values
            }
        });


        // The "info" type makes TMAdapter hide the from–to time column.
        adapterInfo = new TMAdapter(ManageTimeMaster.this, tmItemsArrInfo,"info");
        rv_tm_info.setAdapter(adapterInfo);

        bottomSheetLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons only dismiss the sheet. They read the field when clicked, which by
                // then holds the dialog created below.
                mBottomSheetDialog.dismiss();
            }
        });
        bottomSheetLayout.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
            }
        });

        // Each call builds a new dialog and replaces the field, so the buttons close the most
        // recently opened sheet.
        mBottomSheetDialog = new BottomSheetDialog(ManageTimeMaster.this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();

    }

    public final void setRv() {
        // The progress bar replaces the list while the request is in flight. Both success and
        // error hide the bar again.
        binding.pbar.setVisibility(View.VISIBLE);
        binding.rvTm.setVisibility(View.GONE);
        tmItemsArr=new ArrayList<>();
        String url = "https://portal.example/admin_panel/api/manage_schedule.php?stu_id=" + userId + "&type=view";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        binding.pbar.setVisibility(View.GONE);
                        binding.rvTm.setVisibility(View.VISIBLE);

                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                TMItem dayItem = new TMItem();

                                dayItem.setDate(json.getString("date"));
                                // A new task list is made for each day, so no day shares its items
                                // with another.
                                mitemArrayList=new ArrayList<>();


                                int totalMinutes=0;
                                // When "data" is not an array, a toast is shown, but the day is
                                // still added with an empty task list and "0 Hrs".
                                if((json.get("data") instanceof JSONArray)) {

                                    JSONArray mArray = json.getJSONArray("data");
                                    for (int j = 0; j < mArray.length(); j++) {
                                        JSONObject jsonobject = mArray.getJSONObject(j);
                                        // A bad task object is skipped on its own, and the rest of
                                        // that day is still read.
                                        try {
                                            TMItem expenseItem = new TMItem();
                                            expenseItem.setId(jsonobject.getString("id"));
                                            expenseItem.setTaskId(jsonobject.getString("work_name"));
                                            expenseItem.setSeq(jsonobject.getString("seq"));
                                            expenseItem.setTaskName(jsonobject.getString("work"));
                                            expenseItem.setTaskNameHindi(jsonobject.getString("hiwork"));
                                            expenseItem.setFromtime(jsonobject.getString("work_from"));
                                            expenseItem.setTotime(jsonobject.getString("work_to"));
                                            expenseItem.setTimeDiff(jsonobject.getString("time_diff"));

                                            // Same "h:mm" parsing as returnTotalTime, but summed
                                            // over every task of the day rather than one name.
                                            if(!jsonobject.getString("time_diff").equalsIgnoreCase("") && jsonobject.getString("time_diff").contains(":")){
                                                String[] temp=jsonobject.getString("time_diff").split(":");

                                                int hr = Integer.parseInt(temp[0].replaceAll("\\D+", ""));
                                                int min = Integer.parseInt(temp[1].replaceAll("\\D+", ""));
                                                totalMinutes += (hr * 60) + min;
                                            }
                                            mitemArrayList.add(expenseItem);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }else{
                                    Toast.makeText(ManageTimeMaster.this,"No Time Table Found",Toast.LENGTH_SHORT).show();
                                }

                                // Integer division drops leftover minutes: 135 minutes shows as "2
                                // Hrs".
                                dayItem.setTotal(""+(totalMinutes/60)+" Hrs");


                                dayItem.setItemlist(mitemArrayList);

                                tmItemsArr.add(dayItem);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The adapter is only created once the whole response has been parsed.
                        // Passing this activity as the callback routes taps to onItemClicked.
                        adapter = new TMListAdapter(ManageTimeMaster.this, tmItemsArr, ManageTimeMaster.this,"show");
                        binding.rvTm.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is hidden and no message is shown.
                binding.pbar.setVisibility(View.GONE);
                binding.rvTm.setVisibility(View.GONE);
            }
        });

        // The timeout is given in milliseconds. retry rethrows the error, so Volley makes no
        // further attempt and reports the first failure to the error listener.
        jsonArrayRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 500000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 500000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(ManageTimeMaster.this);
        requestQueue.add(jsonArrayRequest);


    }

    /**
     * Turns a yyyy-MM-dd string into MMM dd, yyyy form, using the default locale for the month
     * name. It returns null if parsing fails, which the header would then print as "null".
     */
    public String changedateformate(String indate){
        String inputPattern = "yyyy-MM-dd";
        String ptformat="MMM dd, yyyy";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat1 = new SimpleDateFormat(ptformat);
        Date date = null;
        String stretdate = null;
        try {
            date = inputFormat.parse(indate);
            stretdate = outputFormat1.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stretdate;
    }

    @Override
    public void onItemClicked(TMItem targetItem, String action) {
       // Opens the same summary sheet as the info menu, but for the day that was tapped.
       openSheetforInfo(targetItem.getItemlist(),targetItem.getDate());
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this one, so going back always lands on the dashboard
        // instead of the previous screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
