/*
 * Fetches a set of questions, shows them one at a time with next and previous controls, and opens
 * a bottom sheet per question where the logged-in user can submit an answer and see earlier
 * answers. onCreate reads the stored user id and starts getAllQuestions, whose response fills
 * queslist and shows the first entry through setQuestionText. The shared index crntques drives
 * navigation, and openDialogForAnswer hands it to setAnswerHistoryRV for the history list and to
 * addAnswer on submit. After a successful submit the sheet is closed and reopened, which fetches
 * the history again. Each network call builds its own Volley request queue.
 */
package com.talvaza.pothtms.quesAns;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AQuestionAnswerBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswer extends AppCompatActivity {

    public AQuestionAnswerBinding binding;
    /**
     * Read from the "uid" preference in onCreate and sent with every answer and history request.
     */
    public String userId;
    /**
     * Question texts in display order, five per server record, prefixed Q1. to Q5.; rebuilt as an
     * empty list when getAllQuestions starts, before any response arrives.
     */
    public List<String> queslist;
    /**
     * Index into queslist of the shown question; the next and previous handlers keep it within 0
     * to 4, so with more than one server record only the first five entries are reachable.
     */
    public int crntques=0;
    /**
     * Kept as a field so the close button and addAnswer's success path can dismiss it; each
     * openDialogForAnswer call replaces it.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public List<AnswerItem> answerItemsArr;
    public AnswerAdapter answerAdapter;
    /**
     * Shown while an answer is posted; the response listener and the error listener both dismiss
     * it.
     */
    public ProgressDialog pd;
    public Animation fadeques;
    /**
     * Inflates the layout, loads the user id and the fade animation, requests the questions, then
     * wires the three controls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(QuestionAnswer.this,R.layout.a_question_answer);
        getSupportActionBar().setTitle(getString(R.string.quotations));
        SharedPreferences pref = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = pref.getString("uid", "");
        fadeques = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade_ques);
        // The response arrives later on the main thread, so the click listeners below are attached
        // before any question is shown.
        getAllQuestions();
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next stops at index 4 or at the last entry; e.g. with five entries and crntques
                // 4 both tests hold, and while the list is still empty 0+1>=0 holds, so a toast
                // appears instead of an out-of-range get.
                if (crntques==4 || crntques+1>=queslist.size())
                {
                    Toast.makeText(QuestionAnswer.this, getString(R.string.no_more_question), Toast.LENGTH_SHORT).show();
                }else {
                    crntques=crntques+1;
                    setQuestionText(crntques);
                }
            }
        });
        binding.tvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Previous only stops at index 0, which is always valid once at least one question
                // exists.
                if (crntques==0)
                {
                    Toast.makeText(QuestionAnswer.this, getString(R.string.no_more_question), Toast.LENGTH_SHORT).show();
                }else {
                    crntques=crntques-1;
                    setQuestionText(crntques);
                }
            }
        });

        binding.tvAns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is passed by value, so the sheet keeps the question it was opened for.
                openDialogForAnswer(crntques);

            }
        });
    }

    /**
     * Builds the answer sheet for one question index, starts loading its answer history, and wires
     * submit and close.
     */
    public final void openDialogForAnswer(final int crntQues) {
        final View bottomSheetLayout
                = (((LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.bottomsheet_answers, null));
        TextView tv_title = bottomSheetLayout.findViewById(R.id.tv_title);
        TextView tv_ansHistory = bottomSheetLayout.findViewById(R.id.tv_ansHistory);
        // The history label stays hidden until setAnswerHistoryRV gets a successful response.
        tv_ansHistory.setVisibility(View.GONE);
        final EditText et_answer = bottomSheetLayout.findViewById(R.id.et_answer);
        // Titles are 1-based: index 2 shows as question 3.
        tv_title.setText(getString(R.string.question)+" "+String.valueOf(crntQues+1));
        RecyclerView rv_anshistory = bottomSheetLayout.findViewById(R.id.rv_anshistory);
        final ProgressBar pbar = bottomSheetLayout.findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);
        // Disabling nested scrolling lets the list scroll along with the sheet instead of
        // separately.
        rv_anshistory.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mverticallayoutmanager = new LinearLayoutManager(QuestionAnswer.this, LinearLayoutManager.VERTICAL, false);
        rv_anshistory.setLayoutManager(mverticallayoutmanager);
        // The request starts before the sheet is shown; its callback fills the list whenever the
        // response arrives.
        setAnswerHistoryRV(crntQues,pbar,rv_anshistory,tv_ansHistory);

        bottomSheetLayout.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        bottomSheetLayout.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String st_answer = et_answer.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces is rejected as empty.
                if (st_answer.equalsIgnoreCase(""))
                {
                    Toast.makeText(QuestionAnswer.this, "Please enter answer", Toast.LENGTH_SHORT).show();
                }else {
                    addAnswer(crntQues,st_answer);
                }
            }
        });
        mBottomSheetDialog = new BottomSheetDialog(QuestionAnswer.this, R.style.BottomDialogStyle);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        mBottomSheetDialog.show();
        // Not cancelable, so back or an outside touch does not close the sheet; only the close
        // button or a successful submit does.
        mBottomSheetDialog.setCancelable(false);

    }

    /**
     * Posts one answer as form fields stu_id, key and ans, then refreshes the sheet on success.
     */
    public final void addAnswer(int qno, final String st_answer) {
        // Map the question index to the server's answer key
        String ansKey="";
        if (qno==0){
             ansKey = "ans1";
        }
        if (qno==1){
            ansKey = "ans2";
        }
        if (qno==2){
            ansKey = "ans3";
        }
        if (qno==3){
            ansKey = "ans4";
        }
        if (qno==4){
            ansKey = "ans5";
        }
        // A final copy is needed because the anonymous getParams override captures it.
        final String finalAnsKey = ansKey;

        pd = new ProgressDialog(QuestionAnswer.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        String url = "https://app-backend.example/admin_panel/api/add_answer.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                pd.dismiss();
                JSONParserVolley jsonParserVolley = new JSONParserVolley(response);
                JSONObject json = jsonParserVolley.JSONParseVolley();
                try {
                    // Success is signalled by the "error" field holding the string "false"; either
                    // way the server's "msg" is shown as a toast.
                    if (json.getString("error").equals("false")) {
                        String msg = json.getString("msg");
                        Toast.makeText(QuestionAnswer.this, msg, Toast.LENGTH_SHORT).show();
                        if (mBottomSheetDialog!=null)
                        {
                            mBottomSheetDialog.dismiss();
                        }
                        // Reopening the sheet runs setAnswerHistoryRV again, so the answer just
                        // sent shows up in the history.
                        openDialogForAnswer(crntques);
                    } else {
                        String msg = json.getString("msg");
                        Toast.makeText(QuestionAnswer.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("stu_id",userId);
                params.put("key",finalAnsKey);
                params.put("ans",st_answer);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // A new queue is created for each request rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(QuestionAnswer.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads earlier answers of this user for one question and binds them to the given list,
     * toggling the given progress bar and label.
     */
    public final void setAnswerHistoryRV(int qno, final ProgressBar pbar, final RecyclerView recyclerView, final TextView tvAnsHis) {
        String ansKey="";
        // Index 0 to 4 maps to ans1 to ans5; any other index sends no ansN value in the query.
        if (qno==0){
            ansKey = "ans1";
        }
        if (qno==1){
            ansKey = "ans2";
        }
        if (qno==2){
            ansKey = "ans3";
        }
        if (qno==3){
            ansKey = "ans4";
        }
        if (qno==4){
            ansKey = "ans5";
        }

        // Replaced on each call, so the adapter never mixes answers from two questions.
        answerItemsArr = new ArrayList<>();
        pbar.setVisibility(View.VISIBLE);
        // A GET with the answer key and user id in the query string; e.g. index 1 requests
        // ans=ans2.
        String url = "https://app-backend.example/admin_panel/api/view_answers.php"+"?ans="+ansKey+"&stu_id="+userId;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                pbar.setVisibility(View.GONE);
                tvAnsHis.setVisibility(View.VISIBLE);
                for (int i = 0; i < response.length(); i++) {
                    AnswerItem answerItem = new AnswerItem();
                    // An element missing a field is still added, keeping whatever fields were set
                    // before the exception.
                    try {
                        JSONObject json = response.getJSONObject(i);
                        answerItem.setaId(json.getString("id"));
                        answerItem.setaAnswer(json.getString("ans"));
                        answerItem.setaDatetime(json.getString("date"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    answerItemsArr.add(answerItem);
                }
                // A fresh adapter is bound on every response; an empty array yields an empty list
                // under a visible label.
                answerAdapter = new AnswerAdapter(QuestionAnswer.this,answerItemsArr);
                recyclerView.setAdapter(answerAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pbar.setVisibility(View.GONE);
                // On failure the label stays hidden, so the sheet shows only the answer box.
                tvAnsHis.setVisibility(View.GONE);

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(QuestionAnswer.this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Requests all questions and flattens them into queslist, showing the first once any arrive.
     */
    public final void getAllQuestions() {
        binding.llbottom.setVisibility(View.VISIBLE);
        binding.tvQues.setVisibility(View.VISIBLE);
        binding.pbar.setVisibility(View.VISIBLE);
            queslist = new ArrayList<>();
            String url = "https://app-backend.example/admin_panel/api/view_question.php";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    binding.llbottom.setVisibility(View.VISIBLE);
                    binding.tvQues.setVisibility(View.VISIBLE);
                    binding.pbar.setVisibility(View.GONE);
                    // Each array element adds five entries from que1 to que5; two records give ten
                    // entries, with Q1 to Q5 repeated.
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject json = response.getJSONObject(i);
                            queslist.add("Q1. " + json.getString("que1"));
                            queslist.add("Q2. " + json.getString("que2"));
                            queslist.add("Q3. " + json.getString("que3"));
                            queslist.add("Q4. " + json.getString("que4"));
                            queslist.add("Q5. " + json.getString("que5"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // crntques is still 0 on first load, so the first entry is shown; with no
                    // entries the text is left unchanged.
                    if (!queslist.isEmpty()) {
                        setQuestionText(crntques);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the question text and the navigation row are hidden along with
                    // the spinner.
                    binding.llbottom.setVisibility(View.GONE);
                    binding.tvQues.setVisibility(View.GONE);
                    binding.pbar.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Not Found", Toast.LENGTH_LONG).show();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(QuestionAnswer.this);
            requestQueue.add(jsonArrayRequest);

    }

    /**
     * Does no bounds check itself; the callers only pass indexes already checked against queslist.
     */
    public final void setQuestionText(int questNo) {
     binding.tvQues.setText(queslist.get(questNo));
     // Replays the fade animation on every change so each new question fades in.
     binding.tvQues.startAnimation(fadeques);
    }
}
