/*
 * Shows a member's referral tree in a WebView and their wallet balance and transaction history in
 * a list, with a radio toggle to switch between the two panels. onCreate reads the member id from
 * shared preferences, starts the tree page and the wallet request, and wires the toggle and the
 * withdraw button. The withdraw dialog checks the entered amount against the balance shown on
 * screen and then posts a withdrawal request. When the server replies, the result appears in an
 * alert, and its OK button reloads the wallet. Every request uses a new Volley queue and a retry
 * policy that gives up after the first failure.
 */
package com.talvaza.pothtms.calender;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.calender.adapter.WItem;
import com.talvaza.pothtms.calender.adapter.WItemAdapter;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrowEarn extends AppCompatActivity {

    /**
     * Member id read from the "masterSession" preferences, or "" if none is stored; it is sent as
     * id, stu_id or muid to each endpoint.
     */
    public String masterId;
    /**
     * Shows the balance as the rupee sign, a space, then the amount, e.g. "₹ 250.75"; both balance
     * checks read it back by stripping every character except digits and '.', so this text is also
     * the balance the code compares against.
     */
    public TextView wal_avl_price;
    /**
     * Rebuilt from scratch on every wallet load, so a refresh never keeps entries from an earlier
     * response.
     */
    public List<WItem> mArrayList;
    public ProgressBar pbar;
    public WItemAdapter mAdapter;

    public RecyclerView rv_earn;
    public LinearLayout ll_earn,ll_tree;
    public WebView webview;
    /**
     * Records which panel is showing; it starts as "tree" to match the visibility set in onCreate.
     */
    public String mtype="tree";
    /**
     * Payment type for the next withdrawal, either "Bank" or "Cheque"; it is shared between the
     * dialog's radio listener and the submit button.
     */
    public String pType="Bank";

    public RelativeLayout rl_req_money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_grow_earn);
        getSupportActionBar().setTitle("Grow & Earn");


        // Private preferences written elsewhere in the app; a missing "uid" leaves masterId empty,
        // and the requests below still go out with an empty id.
        SharedPreferences sp=getSharedPreferences("masterSession",MODE_PRIVATE);
        masterId=sp.getString("uid","");

        rv_earn=findViewById(R.id.rv_earn);
        RecyclerView.LayoutManager mLayoutManger = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        rv_earn.setLayoutManager(mLayoutManger);

        ll_earn=findViewById(R.id.ll_earn);
        ll_tree=findViewById(R.id.ll_tree);
        webview=findViewById(R.id.webview);
        // The tree panel is shown first; the wallet panel stays hidden until the user picks the
        // earn option.
        ll_tree.setVisibility(View.VISIBLE);
        ll_earn.setVisibility(View.GONE);


        pbar=findViewById(R.id.pbar);
        pbar.setVisibility(View.GONE);
        wal_avl_price=findViewById(R.id.wal_avl_price);
        webview=findViewById(R.id.webview);

        // Both loads start together: the tree page in the WebView and the wallet request through
        // Volley, and each finishes on its own.
        loadWebView("https://portal.example/admin_panel/api/tree_view.php?id="+masterId);
        setEarnListRv();


        RadioGroup rg_earn=findViewById(R.id.rg_earn);

        // Only visibility and mtype change here; nothing is reloaded, so switching panels shows
        // whatever each one last loaded.
        rg_earn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_tree:
                        mtype="tree";
                        ll_tree.setVisibility(View.VISIBLE);
                        ll_earn.setVisibility(View.GONE);
                        break;
                    case R.id.rb_earn:
                        ll_tree.setVisibility(View.GONE);
                        ll_earn.setVisibility(View.VISIBLE);
                        mtype="earn";
                        break;
                }
            }
        });
        rl_req_money=findViewById(R.id.rl_req_money);
        rl_req_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Wallet text carries a currency prefix; keep digits and the decimal point only
                double walletBal=Double.parseDouble(wal_avl_price.getText().toString().trim().replaceAll("[^0-9.]", ""));
                // E.g. "₹ 250.75" becomes "250.75", which parses to 250.75, so the dialog opens;
                // "₹ 0" parses to 0 and the toast is shown instead.
                if (walletBal>0){
                    openDialogForWithDraw();
                }else {
                    Toast.makeText(GrowEarn.this, "Less amount in walllet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Turns on JavaScript, zoom controls and wide-viewport fitting, shows a blocking progress
     * dialog, then loads the URL with a client that keeps navigation inside this WebView.
     */
    public final void loadWebView(String url) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // A local variable, so only the client created in this call can close this dialog.
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps followed links inside the app
                // instead of passing them to another app.
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // onPageFinished can run more than once, for example after redirects; the check
                // stops a second dismiss of a dialog that is already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(GrowEarn.this, "Error:" + description, Toast.LENGTH_LONG).show();
            }



        });

        webview.loadUrl(url);

    }

    /**
     * Requests the wallet for masterId, then fills the balance label and the history list; the
     * list stays hidden and the spinner shows until the response or the error arrives.
     */
    public final void setEarnListRv() {
        mArrayList=new ArrayList<>();
        pbar.setVisibility(View.VISIBLE);
        rv_earn.setVisibility(View.GONE);
        // The member id goes in the query string; this POST adds no body parameters.
        String url="https://portal.example/admin_panel/api/member_wallet.php?stu_id="+masterId;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pbar.setVisibility(View.GONE);
                        rv_earn.setVisibility(View.VISIBLE);
                        JSONParserVolley jsonparser = new JSONParserVolley(response);
                        JSONObject json = jsonparser.JSONParseVolley();
                        try {
                            // The server sends "error" as a string, so success is the exact text
                            // "false"; any other value shows the server's "msg" instead.
                            if (json.getString("error").equals("false")){

                                // Accepts plain decimals only: "250" or "250.75" are shown as they
                                // are, while "", "null" or "-5" all show "₹ 0".
                                if (json.getString("t_amount").matches("\\d+(?:\\.\\d+)?")){
                                    wal_avl_price.setText("\u20b9 "+json.getString("t_amount"));
                                }else{
                                    wal_avl_price.setText("\u20b9 0");
                                }

                                // "history" can come back as something other than an array, for
                                // example when there are no entries; the list is then left empty,
                                // but an adapter is still attached.
                                Object check_array = json.get("history");
                                if (check_array instanceof JSONArray) {
                                    JSONArray historyArray = json.getJSONArray("history");
                                    for (int i = 0; i < historyArray.length(); i++) {
                                        WItem wItem = new WItem();
                                        try {
                                            JSONObject historyEntry = historyArray.getJSONObject(i);
                                            wItem.setWtId(historyEntry.getString("id"));
                                            // The transaction id is the entry id with a "T"
                                            // prefix, e.g. id "42" gives "T42".
                                            wItem.setWtTransId("T"+historyEntry.getString("id"));
                                            wItem.setWtType(historyEntry.getString("type"));
                                            wItem.setWtTitle(historyEntry.getString("title"));
                                            wItem.setWtSubject(historyEntry.getString("subject"));
                                            wItem.setWtDesc(historyEntry.getString("description"));
                                            wItem.setWtTType(historyEntry.getString("t_type"));
                                            wItem.setWtAmt(historyEntry.getString("amount"));
                                            wItem.setWtDate(historyEntry.getString("date"));
                                            wItem.setWtStatus(historyEntry.getString("status"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        mArrayList.add(wItem);
                                    }
                                }
                                // A new adapter is created on each load instead of updating the
                                // old one, which matches the fresh mArrayList.
                                mAdapter = new WItemAdapter(GrowEarn.this, rv_earn, mArrayList);
                                rv_earn.setAdapter(mAdapter);
                            }else{
                                Toast.makeText(GrowEarn.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server failure the balance shows "₹ 0", so the withdraw button
                // then refuses with a toast.
                wal_avl_price.setText("\u20b9 0");
                pbar.setVisibility(View.GONE);
                rv_earn.setVisibility(View.VISIBLE);
            }
        });
        // Each attempt has a 50-second timeout; retry() rethrows the error, so Volley gives up
        // after the first failed attempt, whatever the retry count says.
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
        Volley.newRequestQueue(GrowEarn.this).add(stringRequest);
    }

    /**
     * Fetches the organisation list and, if the first entry has a numeric "min_withdrawal", shows
     * it in the dialog's label; in every other case the label stays hidden.
     */
    public final void setorgDetails( TextView tv_minWithdraw) {
        String url="https://portal.example/admin_panel/api/view_orgnization.php";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Only index 0 is read; an empty array makes getJSONObject throw, and the
                        // catch leaves the label hidden.
                        for (int i = 0; i < 1; i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String minWithdrawal=jsonObject.getString("min_withdrawal");

                                if (minWithdrawal.matches("\\d+(?:\\.\\d+)?")){
                                    tv_minWithdraw.setVisibility(View.VISIBLE);
                                    // E.g. "100" gives "(Minimum withdraw amount = 100 Rs)"; the
                                    // amount is only shown, because the submit button does not
                                    // check it.
                                    tv_minWithdraw.setText("(Minimum withdraw amount = "+minWithdrawal+" Rs)");
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            // Failures are ignored, and the dialog works without the minimum shown.
            @Override
            public void onErrorResponse(VolleyError error) {



            }
        });

        // Same give-up-on-first-failure policy, but with a 500-second timeout.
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
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Builds the withdraw dialog, starts the minimum-amount lookup, and checks input before
     * calling withDrawRequestApi.
     */
    public final void openDialogForWithDraw() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_withdraw);
        TextView tv_minWithdraw=dialog.findViewById(R.id.tv_minWithdraw);
        // Hidden until setorgDetails gets a numeric minimum back.
        tv_minWithdraw.setVisibility(View.GONE);
        final EditText  et_amtRedeem=dialog.findViewById(R.id.et_amtRedeem);
        final EditText et_bank=dialog.findViewById(R.id.et_bank);
        final EditText et_msg=dialog.findViewById(R.id.et_msg);

        LinearLayout  llamt=dialog.findViewById(R.id.llamt);
        Button btn_redeemAmt=dialog.findViewById(R.id.btn_redeemAmt);
        Button btn_cancle=dialog.findViewById(R.id.btn_cancle);
        setorgDetails(tv_minWithdraw);
        // Reset on each open, because the radio listener fires only when the choice changes;
        // without this, a "Cheque" left over from an earlier dialog would carry over.
        pType="Bank";
        RadioGroup rg_ptype=dialog.findViewById(R.id.rg_ptype);
        rg_ptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any selected button other than rb_bank counts as "Cheque".
                if (checkedId==R.id.rb_bank){
                    pType="Bank";
                }else{
                    pType="Cheque";
                }

            }
        });


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_redeemAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String str_amt = et_amtRedeem.getText().toString().trim();
                final String str_bank = et_bank.getText().toString().trim();
                final String str_msg = et_msg.getText().toString().trim();

                // The amount is required first, then it is checked against the balance, then bank
                // details are required.
                if (str_amt.equals("")) {
                    Toast.makeText(GrowEarn.this, "Please enter amount", Toast.LENGTH_SHORT).show();

                } else {
                    // E.g. the label "₹ 750" gives 750.0; an entered "500" passes because 500 <=
                    // 750, while "800" shows the low-balance toast.
                    double walletBal=Double.parseDouble((wal_avl_price.getText().toString().trim()).replaceAll("[^0-9.]", ""));
                    if (Integer.parseInt(str_amt) <= walletBal){
                        if (str_bank.equals("")) {
                            Toast.makeText(GrowEarn.this, "Enter bank details", Toast.LENGTH_SHORT).show();

                        } else {
                            // The dialog stays open here; withDrawRequestApi closes it once the
                            // server replies.
                            withDrawRequestApi(dialog,str_amt,str_bank,str_msg,pType);
                        }
                    }else{
                        Toast.makeText(GrowEarn.this, "Less amount in wallet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        dialog.show();
        // Back presses and outside taps do not close the dialog, so only Cancel or a server reply
        // closes it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout draw its own shape, and the width is
        // stretched to full screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts the withdrawal with a progress dialog showing, then shows the server's message in an
     * alert whose OK button reloads the wallet.
     */
    public final void withDrawRequestApi( final Dialog dialog, final String str_amt, final String str_bank, final String str_msg, final String pType) {
        final ProgressDialog pd;
        pd = new ProgressDialog(GrowEarn.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        String url ="https://portal.example/admin_panel/api/withdrawal_req.php";
        Uri.Builder mbuilder = Uri.parse(url).buildUpon();
        mbuilder.appendQueryParameter("muid",masterId);
        mbuilder.appendQueryParameter("amount",str_amt);
        mbuilder.appendQueryParameter("bank_details",str_bank);
        mbuilder.appendQueryParameter("trans_type",pType);
        mbuilder.appendQueryParameter("descrp",str_msg);
        mbuilder.build().toString();
        // The fields travel as a form body through getParams below.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,"https://portal.example/admin_panel/api/withdrawal_req.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both the progress dialog and the withdraw dialog close as soon as any
                        // response arrives, before it is parsed.
                        pd.dismiss();
                        dialog.dismiss();
                        JSONParserVolley jsonparser = new JSONParserVolley(response);
                        JSONObject json = jsonparser.JSONParseVolley();
                        try {
                           // If the reply has no "error" key this throws, the catch skips the
                           // alert, and the wallet is not reloaded.
                           json.getString("error");

                            AlertDialog.Builder builder = new AlertDialog.Builder(GrowEarn.this);
                            builder.setCancelable(false);
                            builder.setMessage(json.getString("msg"));
                            builder.setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                           // Reloading refreshes the balance and history so they
                                           // show the new request.
                                           setEarnListRv();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.show();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner closes; the withdraw dialog stays open with its
                // input so the user can submit again.
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("muid", masterId);
                params.put("amount",  str_amt);
                params.put("bank_details", str_bank);
                params.put("trans_type",pType);
                params.put("descrp",str_msg);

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
        Volley.newRequestQueue(GrowEarn.this).add(stringRequest);
    }


}
