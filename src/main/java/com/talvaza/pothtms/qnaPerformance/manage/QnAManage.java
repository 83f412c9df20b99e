/*
 * Lets a student view and edit sixteen numeric values per subject and post them to a server.
 * onCreate reads the student id from "appSession" and fetches all subject records through
 * getMemberData, which fills qnAManageItemsArr and hands over to setSpinner2. setSpinner2 builds a
 * subject spinner backed by parallel name and id lists, and a spinner choice stores the id in
 * subId and copies that subject's values into the edit fields through setData. The submit button
 * sends the fields with subId through ApiToPost, and a successful reply reloads the records and
 * reselects the same subject. The info icon opens a bottom sheet.
 */
package com.talvaza.pothtms.qnaPerformance.manage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AQnaManageBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QnAManage extends AppCompatActivity {
    public AQnaManageBinding binding;
    public BottomSheetDialog mBottomSheetDialog;
    /**
     * A new dialog is made on each submit; both the success and error listeners dismiss it.
     */
    public ProgressDialog pd;
    /**
     * Read once in onCreate and sent as stu_id by both the fetch and the submit; stays "" when no
     * session is stored.
     */
    public String userId = "";
    /**
     * Replaced by a new empty list at the start of each fetch, so setData reads the most recent
     * reply once its callback has run.
     */
    public List<QnAManageItem> qnAManageItemsArr;
    /**
     * Stays "" until the spinner reports a selection; ApiToPost sends whatever it holds at the
     * moment of the tap.
     */
    public String subId = "";
    public ArrayAdapter<String> comAdapter;
    /**
     * comList and comIdList are parallel: index i holds the name and id of the same record, which
     * is how a spinner position is turned back into an id.
     */
    public List<String> comList;
    /**
     * Built only when setSpinner2 gets an empty id, so later reloads keep the ids from the first
     * fetch.
     */
    public List<String> comIdList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_qna_manage);
        getSupportActionBar().setTitle("Question Answer Manage");
        SharedPreferences pref = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = pref.getString("uid", "");
        // The empty id marks the first load, so setSpinner2 builds the lists and adapter instead
        // of only moving the selection.
        getMemberData("");

        binding.btnSubmit.setOnClickListener(view -> ApiToPost());

        binding.ivInfo.setOnClickListener(v -> openDialogForInfo());

    }


    /**
     * Each call inflates a fresh sheet and overwrites mBottomSheetDialog; both buttons dismiss
     * whatever dialog the field holds when clicked, which is the one just shown.
     */
    public final void openDialogForInfo() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View sheetView = inflater.inflate(R.layout.bottomsheet_info_qna, null);
        sheetView.findViewById(R.id.button_close).setOnClickListener(
                v -> mBottomSheetDialog.dismiss()
        );
        sheetView.findViewById(R.id.button_ok).setOnClickListener(v -> mBottomSheetDialog.dismiss());
        // Assigned after the listeners are attached; this is fine because the listeners only read
        // the field on a click, after show.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }


    /**
     * Shows a progress dialog, then posts the student id, the selected subject id and the trimmed
     * text of all sixteen fields; the reply is shown as a toast.
     */
    public final void ApiToPost() {
        pd = new ProgressDialog(QnAManage.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder = Uri.parse("https://portal.example/admin_panel/api/ques_ansperform.php").buildUpon();
        builder.appendQueryParameter("stu_id", userId);
        builder.appendQueryParameter("subject_id", subId);
        builder.appendQueryParameter("small25_extra", binding.et25smallExtra.getText().toString().trim());
        builder.appendQueryParameter("small25_ans", binding.et25smallAns.getText().toString().trim());
        builder.appendQueryParameter("long25_extra", binding.et25longExtra.getText().toString().trim());
        builder.appendQueryParameter("long25_ans", binding.et25longAns.getText().toString().trim());
        builder.appendQueryParameter("small50_extra", binding.et50smallExtra.getText().toString().trim());
        builder.appendQueryParameter("small50_ans", binding.et50smallAns.getText().toString().trim());
        builder.appendQueryParameter("long50_extra", binding.et50longExtra.getText().toString().trim());
        builder.appendQueryParameter("long50_ans", binding.et50longAns.getText().toString().trim());
        builder.appendQueryParameter("small75_extra", binding.et75smallExtra.getText().toString().trim());
        builder.appendQueryParameter("small75_ans", binding.et75smallAns.getText().toString().trim());
        builder.appendQueryParameter("long75_extra", binding.et75longExtra.getText().toString().trim());
        builder.appendQueryParameter("long75_ans", binding.et75longAns.getText().toString().trim());
        builder.appendQueryParameter("small100_extra", binding.et100smallExtra.getText().toString().trim());
        builder.appendQueryParameter("small100_ans", binding.et100smallAns.getText().toString().trim());
        builder.appendQueryParameter("long100_extra", binding.et100longExtra.getText().toString().trim());
        builder.appendQueryParameter("long100_ans", binding.et100longAns.getText().toString().trim());

        builder.build().toString();
        // For a POST, Volley encodes the map from getParams as a form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/admin_panel/api/ques_ansperform.php", response -> {
            pd.dismiss();
            JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
            JSONObject json = jsonParserVolley.JSONParseVolley();
            try {
                // Only the text "false" under the error key counts as success; any other value
                // shows the server's message and leaves the screen as it is.
                if (json.getString("error").equals("false")) {
                    String msg = json.getString("msg");
                    Toast.makeText(QnAManage.this, msg, Toast.LENGTH_SHORT).show();
                   // Reloading with the current id fetches fresh records but keeps the spinner's
                   // lists, then reselects this subject.
                   getMemberData(subId);
                } else {
                    Toast.makeText(QnAManage.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply without the error or msg key lands here: the progress dialog is already
                // closed and no message is shown.
                e.printStackTrace();
            }
        }, error -> pd.dismiss()) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("stu_id", userId);
                params.put("subject_id", subId);
                params.put("small25_extra", binding.et25smallExtra.getText().toString().trim());
                params.put("small25_ans", binding.et25smallAns.getText().toString().trim());
                params.put("long25_extra", binding.et25longExtra.getText().toString().trim());
                params.put("long25_ans", binding.et25longAns.getText().toString().trim());
                params.put("small50_extra", binding.et50smallExtra.getText().toString().trim());
                params.put("small50_ans", binding.et50smallAns.getText().toString().trim());
                params.put("long50_extra", binding.et50longExtra.getText().toString().trim());
                params.put("long50_ans", binding.et50longAns.getText().toString().trim());
                params.put("small75_extra", binding.et75smallExtra.getText().toString().trim());
                params.put("small75_ans", binding.et75smallAns.getText().toString().trim());
                params.put("long75_extra", binding.et75longExtra.getText().toString().trim());
                params.put("long75_ans", binding.et75longAns.getText().toString().trim());
                params.put("small100_extra", binding.et100smallExtra.getText().toString().trim());
                params.put("small100_ans", binding.et100smallAns.getText().toString().trim());
                params.put("long100_extra", binding.et100longExtra.getText().toString().trim());
                params.put("long100_ans", binding.et100longAns.getText().toString().trim());
                return params;
            }
        };

        // In milliseconds, so each attempt may wait 50 seconds.
        int socketTimeout = 50000;
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return socketTimeout;
            }

            @Override
            public int getCurrentRetryCount() {
                return socketTimeout;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        stringRequest.setRetryPolicy(policy);

        // A new request queue is created for each submit.
        RequestQueue queue = Volley.newRequestQueue(QnAManage.this);
        queue.add(stringRequest);
    }

    /**
     * Fetches every subject record for userId as a JSON array; availSubId is passed on so
     * setSpinner2 can choose between a first build and a reselection.
     */
    public final void getMemberData(String availSubId) {
        qnAManageItemsArr = new ArrayList<>();
        String URL_MANAGE = "https://portal.example/admin_panel/api/view_quesans.php" + "?stu_id=" + userId;
        JsonArrayRequest req = new JsonArrayRequest(URL_MANAGE,
                response -> {
                    // Records are added in reply order, so spinner positions follow the server's
                    // order.
                    for (int i = 0; i < response.length(); i++) {
                        QnAManageItem qnaItem = new QnAManageItem();
                        // If a key is missing, getString throws, the remaining setters are skipped
                        // and the item is still added with those fields left null.
                        try {

                            JSONObject json = response.getJSONObject(i);
                            qnaItem.setSubid(json.getString("subject_id"));
                            qnaItem.setSubName(json.getString("sub_name"));
                            qnaItem.setSmall25_extra(json.getString("small25_extra"));
                            qnaItem.setSmall25_ans(json.getString("small25_ans"));
                            qnaItem.setLong25_extra(json.getString("long25_extra"));
                            qnaItem.setLong25_ans(json.getString("long25_ans"));

                            qnaItem.setSmall50_extra(json.getString("small50_extra"));
                            qnaItem.setSmall50_ans(json.getString("small50_ans"));
                            qnaItem.setLong50_extra(json.getString("long50_extra"));
                            qnaItem.setLong50_ans(json.getString("long50_ans"));

                            qnaItem.setSmall75_extra(json.getString("small75_extra"));
                            qnaItem.setSmall75_ans(json.getString("small75_ans"));
                            qnaItem.setLong75_extra(json.getString("long75_extra"));
                            qnaItem.setLong75_ans(json.getString("long75_ans"));

                            qnaItem.setSmall100_extra(json.getString("small100_extra"));
                            qnaItem.setSmall100_ans(json.getString("small100_ans"));
                            qnaItem.setLong100_extra(json.getString("long100_extra"));
                            qnaItem.setLong100_ans(json.getString("long100_ans"));


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        qnAManageItemsArr.add(qnaItem);
                    }
                    // An empty array leaves the spinner, the selection and the fields as they
                    // were.
                    if (qnAManageItemsArr.size() > 0) {
                        setSpinner2(availSubId);
                    }
                },
                error -> Toast.makeText(getApplicationContext(), "nothing Found", Toast.LENGTH_LONG).show());
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(req);
    }
    /**
     * Builds the spinner only when avail_subId is empty; otherwise it reuses comIdList from an
     * earlier empty-id call and only moves the selection, so the first call must pass "".
     */
    public final void setSpinner2(String avail_subId) {
        if (avail_subId.equals("")) {
            comList = new ArrayList<>();
            comIdList = new ArrayList<>();
            for (int i = 0; i < qnAManageItemsArr.size(); i++) {
                comList.add(qnAManageItemsArr.get(i).getSubName());
                comIdList.add(qnAManageItemsArr.get(i).getSubid());

            }
            // spinner_item draws the closed spinner, while the platform layout draws the drop-down
            // rows.
            comAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, comList);
            comAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spSubject.setAdapter(comAdapter);
        }
        // The listener is set on every call, replacing the previous one; the spinner also reports
        // its first selection after the adapter is set, which fills the fields for the first
        // subject.
        binding.spSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes comIdList, so position 2 selects the id of the third record
                // from the fetch that built the lists.
                subId = comIdList.get(position);
                setData(subId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Can leave this empty

            }
        });

        if (!avail_subId.equals("")) {
            // The spinner shows names; the id is looked up in the parallel id list
            int spinnerPos = comIdList.indexOf(avail_subId);
            binding.spSubject.setSelection(spinnerPos);

        }

    }
    /**
     * Scans all records for the one whose id equals subId and copies its sixteen values into the
     * matching fields; if several match, the last one wins, and if none match the fields keep
     * their current text.
     */
    public final void setData(String subId) {
        for (int i=0;i<qnAManageItemsArr.size();i++){
            if (qnAManageItemsArr.get(i).getSubid().equals(subId)) {
                // The pattern must match the whole string: an optional minus followed by digits,
                // so "12" and "-3" are shown, while "12.5", "" or "N/A" clear the field; the same
                // rule applies to each field below.
                if(qnAManageItemsArr.get(i).getSmall25_extra().matches("-?\\d+")){
                    binding.et25smallExtra.setText(qnAManageItemsArr.get(i).getSmall25_extra());
                }else{
                    binding.et25smallExtra.setText("");
                }
                if( qnAManageItemsArr.get(i).getSmall25_ans().matches("-?\\d+")){
                    binding.et25smallAns.setText(qnAManageItemsArr.get(i).getSmall25_ans());
                }else{
                    binding.et25smallAns.setText("");
                }
                if( qnAManageItemsArr.get(i).getLong25_extra().matches("-?\\d+")){
                    binding.et25longExtra.setText(qnAManageItemsArr.get(i).getLong25_extra());
                }else{
                    binding.et25longExtra.setText("");

                }
                if( qnAManageItemsArr.get(i).getLong25_ans().matches("-?\\d+")){
                    binding.et25longAns.setText(qnAManageItemsArr.get(i).getLong25_ans());
                }
                else{
                    binding.et25longAns.setText("");

                }
                if(qnAManageItemsArr.get(i).getSmall50_extra().matches("-?\\d+")){
                    binding.et50smallExtra.setText(qnAManageItemsArr.get(i).getSmall50_extra());
                }else{
                    binding.et50smallExtra.setText("");

                }
                if(qnAManageItemsArr.get(i).getSmall50_ans().matches("-?\\d+")){
                    binding.et50smallAns.setText(qnAManageItemsArr.get(i).getSmall50_ans());
                }else{
                    binding.et50smallAns.setText("");

                }
                if(qnAManageItemsArr.get(i).getLong50_extra().matches("-?\\d+")){
                    binding.et50longExtra.setText(qnAManageItemsArr.get(i).getLong50_extra());
                }else{
                    binding.et50longExtra.setText("");

                }
                if(qnAManageItemsArr.get(i).getLong50_ans().matches("-?\\d+")){
                    binding.et50longAns.setText(qnAManageItemsArr.get(i).getLong50_ans());
                }else{
                    binding.et50longAns.setText("");
                }
                if(qnAManageItemsArr.get(i).getSmall75_extra().matches("-?\\d+")){
                    binding.et75smallExtra.setText(qnAManageItemsArr.get(i).getSmall75_extra());

                }else{binding.et75smallExtra.setText("");

                }
                if( qnAManageItemsArr.get(i).getSmall75_ans().matches("-?\\d+")){
                    binding.et75smallAns.setText(qnAManageItemsArr.get(i).getSmall75_ans());
                }else{
                    binding.et75smallAns.setText("");

                }
                if(qnAManageItemsArr.get(i).getLong75_extra().matches("-?\\d+")){
                    binding.et75longExtra.setText(qnAManageItemsArr.get(i).getLong75_extra());
                }else{
                    binding.et75longExtra.setText("");

                }
                if( qnAManageItemsArr.get(i).getLong75_ans().matches("-?\\d+")){
                    binding.et75longAns.setText(qnAManageItemsArr.get(i).getLong75_ans());
                }else{
                    binding.et75longAns.setText("");
                }
                if( qnAManageItemsArr.get(i).getSmall100_extra().matches("-?\\d+")){
                    binding.et100smallExtra.setText(qnAManageItemsArr.get(i).getSmall100_extra());

                }else{
                    binding.et100smallExtra.setText("");

                }
                if( qnAManageItemsArr.get(i).getSmall100_ans().matches("-?\\d+")){
                    binding.et100smallAns.setText(qnAManageItemsArr.get(i).getSmall100_ans());
                }else{
                    binding.et100smallAns.setText("");

                }
                if( qnAManageItemsArr.get(i).getLong100_extra().matches("-?\\d+")){
                    binding.et100longExtra.setText(qnAManageItemsArr.get(i).getLong100_extra());
                }else{
                    binding.et100longExtra.setText("");
                }
                if( qnAManageItemsArr.get(i).getLong100_ans().matches("-?\\d+")){
                    binding.et100longAns.setText(qnAManageItemsArr.get(i).getLong100_ans());
                }else{
                    binding.et100longAns.setText("");

                }
            }
        }
        // Moves each cursor to the end of its text so typing appends; a cleared field gets
        // position 0. This runs even when no record matched.
        binding.et25smallExtra.setSelection(binding.et25smallExtra.getText().length());
        binding.et25smallAns.setSelection(binding.et25smallAns.getText().length());
        binding.et25longExtra.setSelection(binding.et25longExtra.getText().length());
        binding.et25longAns.setSelection(binding.et25longAns.getText().length());
        binding.et50smallExtra.setSelection(binding.et50smallExtra.getText().length());
        binding.et50smallAns.setSelection(binding.et50smallAns.getText().length());
        binding.et50longExtra.setSelection(binding.et50longExtra.getText().length());
        binding.et50longAns.setSelection(binding.et50longAns.getText().length());
        binding.et75smallExtra.setSelection(binding.et75smallExtra.getText().length());
        binding.et75smallAns.setSelection(binding.et75smallAns.getText().length());
        binding.et75longExtra.setSelection(binding.et75longExtra.getText().length());
        binding.et75longAns.setSelection(binding.et75longAns.getText().length());
        binding.et100smallExtra.setSelection(binding.et100smallExtra.getText().length());
        binding.et100smallAns.setSelection(binding.et100smallAns.getText().length());
        binding.et100longExtra.setSelection(binding.et100longExtra.getText().length());
        binding.et100longAns.setSelection(binding.et100longAns.getText().length());


    }


}
