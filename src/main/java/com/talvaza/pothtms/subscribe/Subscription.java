/*
 * Runs the subscription checkout screen: it loads the plan and organisation contact details from
 * the server, records a pending subscription, collects the buyer's mobile, email and licence
 * count, takes payment through Razorpay Checkout, then reports the payment result back to the
 * server. The steps share state through instance fields: setorgDetails fills planName, stfAmount
 * and planDays, saveSubscriptionInServer sets subEDate and stores the server's subs_id and
 * order_id, the popup sets stCount, and callPaymentFlow sets finalAmt. The payment callbacks read
 * those fields when they call subUpdateOrderId, so the calls must happen in that order. A
 * successful update opens MainActivity and closes this screen.
 */
package com.talvaza.pothtms.subscribe;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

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
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ASubscriptionBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener so that Razorpay Checkout, opened from startRazorPayment with
 * this activity, reports the outcome through onPaymentSuccess or onPaymentError below.
 */
public class Subscription extends AppCompatActivity implements PaymentResultListener {
    public ASubscriptionBinding binding;
    /**
     * planName, stfAmount and planDays come from the organisation response and stay empty until it
     * arrives; stPaymentType decides which branch the popup's submit button takes.
     */
    public String planName = "",stPaymentType="Razorpay", stfAmount="",planDays = "";
    /**
     * onlineSubsId and onlineOrderId hold the ids returned by add_subscription and are sent again
     * by subUpdateOrderId; masterId is the logged-in uid, used as both muid and stu_id.
     */
    public String onlineSubsId = "",onlineOrderId = "",masterId,subEDate = "";
    /**
     * Licence count typed in the popup; it multiplies the plan amount in callPaymentFlow and is
     * sent as subs_count in the update.
     */
    public String stCount = "";
    /**
     * Plan amount times licence count, in rupees; it is sent as amount in the update call and
     * stays 0 if the count is not an integer.
     */
    public double finalAmt = 0;

    /**
     * Shared progress dialog, replaced by each of the two POST calls and dismissed in their
     * response and error listeners.
     */
    public ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.a_subscription);

        // An empty uid is used when no session is stored, and it is then posted as-is.
        SharedPreferences sharedPreferences = getSharedPreferences("masterSession", MODE_PRIVATE);
        masterId = sharedPreferences.getString("uid","");

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the Integer.parseInt on planDays inside saveSubscriptionInServer.
                if (planDays.matches("[0-9.]*")) {
                    saveSubscriptionInServer();
                }else {
                    Toast.makeText(Subscription.this, "Plan Days is not valid, please contact to admin", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.tvwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text the server put in the website field is opened as a URI by any app
                // that handles ACTION_VIEW.
                Uri uri = Uri.parse(binding.tvwebsite.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        binding.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mailto URI limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",binding.tvEmail.getText().toString(), null));
                startActivity(Intent.createChooser(intent, "Choose an Email client :"));
            }
        });

        // Loads the plan; the subscribe button depends on the fields this request fills.
        setorgDetails();

    }

    /**
     * Fetches the organisation record as a JSON array, fills the plan and contact views and sets
     * the plan fields used later in the flow. The main layout stays hidden and a progress dialog
     * shows until the response arrives; on error the layout stays hidden and a toast is shown.
     */
    public final void setorgDetails()
    {
        final ProgressDialog pd = new ProgressDialog(Subscription.this);
        pd.setTitle("please wait..");
        pd.show();
        binding.llmain.setVisibility(View.GONE);

        String url = "http://portal.example/admin_panel/api/view_orgnization.php";

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        pd.dismiss();
                        binding.llmain.setVisibility(View.VISIBLE);
                        // Every element overwrites the plan fields and views, so with several rows
                        // the last one wins; a row missing a key throws and is skipped from that
                        // key on.
                        for (int i=0;i<response.length();i++) {
                            try {
                                JSONObject json = response.getJSONObject(i);
                                planName = json.getString("subs_plan");
                                stfAmount = json.getString("subs_amt");
                                planDays = json.getString("subs_days");

                                binding.tvPlanName.setText(planName + " Plan");
                                binding.tvPlanAmt.setText("Rs "+stfAmount+"/"+daysInMonth(planDays));
                                binding.tvPhone1.setText(json.getString("phone"));
                                binding.tvPhone2.setText(json.getString("owner_contact"));
                                binding.tvEmail.setText(json.getString("email"));
                                binding.tvwebsite.setText(json.getString("website"));
                                binding.tvQuote.setText(json.getString("quotes"));

                                // Each contact row is hidden when its value fails a quick
                                // plausibility test: a phone shorter than 10 characters, an email
                                // without "@", a website without a dot, or a quote shorter than 5
                                // characters.
                                if (json.getString("phone").length()<10) {
                                    binding.llPhone1.setVisibility(View.GONE);
                                }
                                if (json.getString("owner_contact").length()<10){
                                    binding.llPhone2.setVisibility(View.GONE);
                                }
                                if (!json.getString("email").contains("@")){
                                    binding.llemail.setVisibility(View.GONE);
                                }
                                if (!json.getString("website").contains(".")){
                                    binding.llwebsite.setVisibility(View.GONE);
                                }
                                if (json.getString("quotes").length()<5){
                                    binding.llquote.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                binding.llmain.setVisibility(View.GONE);
                Toast.makeText(Subscription.this, "Something went wrong!!Try again", Toast.LENGTH_SHORT).show();
            }
        });

        // Volley reads the request timeout in milliseconds from getCurrentTimeout.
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

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(Subscription.this);//Creating the RequestQueue
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Turns a day count into a readable duration using 365-day years and 30-day months. Example:
     * "400" gives 1 year, then (400-365)/30 = 1 month, then 400-395 = 5 days, producing "1 Year 1
     * Month 5 Day". "30" gives "1 Month ", and text that is not numeric is returned as "<text>
     * Days".
     */
    public String daysInMonth(String days){
        String abc="";
        if (days.matches("[0-9.]*")) {
            int noOfDays= Integer.parseInt(days);
            // The division runs on ints before the result is widened to float, so the fractions
            // are already truncated; for example 400/365 gives 1.
            float years = noOfDays/365;
            float months = (noOfDays-(365*(int)years))/30;
            float exDays = noOfDays-((365*(int)years)+(30*(int)months));
            if (years>=1)
                abc = (int)years+" Year ";
            if (months>=1)
                abc = abc+(int)months+" Month ";
            if (exDays>=1)
                abc = abc+(int)exDays+" Day";
        }else {
            abc= days+" Days";
        }
        return abc;
    }

    /**
     * Posts a pending subscription record with the current time and the computed expiry, then
     * opens the contact and licence popup when the server answers with error "false" and returns
     * new subs_id and order_id values. Otherwise the server's msg is shown, if present.
     */
    public final void saveSubscriptionInServer() {
        SimpleDateFormat sdfDTTM=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String crntDate=sdfDTTM.format(new Date());

        // The expiry is planDays days counted inclusively from now; see addDate.
        subEDate = addDate(crntDate, Integer.parseInt(planDays));

        // The ids are cleared so that the pending record is created without them; the server's
        // response supplies the new ones.
        onlineSubsId ="";
        onlineOrderId ="";

        pd=new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder =  Uri.parse("http://portal.example/admin_panel/api/add_subscription.php").buildUpon();
        builder.appendQueryParameter("muid", masterId);
        builder.appendQueryParameter("stu_id", masterId);
        builder.appendQueryParameter("subs_type", planName);
        builder.appendQueryParameter("subs_id", onlineSubsId);
        builder.appendQueryParameter("order_id", onlineOrderId);
        builder.appendQueryParameter("cur_date", crntDate);
        builder.appendQueryParameter("exp_date", subEDate);
        builder.appendQueryParameter("payment_mode", stPaymentType);
        builder.appendQueryParameter("status", "pending");
        builder.appendQueryParameter("amount", stfAmount);
        builder.appendQueryParameter("plan_amt", stfAmount);
        builder.appendQueryParameter("coupon", "");
        builder.appendQueryParameter("coupon_amt", "");
        builder.appendQueryParameter("refer_amt", "");
        builder.appendQueryParameter("referral", "");

        String myUrl = builder.toString();

        // The POST body comes from getParams below, not from the query-string builder above.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://portal.example/admin_panel/api/add_subscription.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley parser = new JSONParserVolley(response);
                        JSONObject json=parser.JSONParseVolley();
                        try {
                            String stErr = "";
                            if (json.has("error"))
                                stErr=json.getString("error");

                            // Success is the literal string "false"; a response without an error
                            // key leaves stErr empty and takes the else branch.
                            if (stErr.equals("false"))
                            {
                                onlineSubsId = json.getString("subs_id");
                                onlineOrderId = json.getString("order_id");
                                // The ids are also stored in fields because the payment callbacks
                                // need them later.
                                popUpMobileEmail(onlineSubsId,onlineOrderId);
                            }else {
                                if (json.has("msg")) {
                                    Toast.makeText(Subscription.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }){
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> volleyparam = new HashMap<>();
                volleyparam.put("muid", masterId);
                volleyparam.put("stu_id", masterId);
                volleyparam.put("subs_type", planName);
                volleyparam.put("subs_id", onlineSubsId);
                volleyparam.put("order_id", onlineOrderId);
                volleyparam.put("cur_date", crntDate);
                volleyparam.put("exp_date", subEDate);
                volleyparam.put("payment_mode", stPaymentType);
                volleyparam.put("status", "pending");
                volleyparam.put("amount", stfAmount);
                volleyparam.put("plan_amt", stfAmount);
                volleyparam.put("coupon", "");
                volleyparam.put("coupon_amt", "");
                volleyparam.put("refer_amt", "");
                volleyparam.put("referral", "");

                return volleyparam;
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

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);//Creating the RequestQueue
        requestQueue.add(stringRequest);

    }

    /**
     * Shows a bottom dialog that asks for mobile number, email and licence count, prefilled from
     * the session where the stored values look usable. Submit checks the mobile length first, then
     * the email, then the count, marking the first failing field with an error; only when all pass
     * does it close the dialog and, for the Razorpay payment type, start payment for subscription
     * id sId.
     */
    public final void popUpMobileEmail(String sId,String onlineOrderId){
        stCount = "";
        View dialogView = View.inflate(this, R.layout.popup_mobile_email, null);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        SharedPreferences sharedPreferences = this.getSharedPreferences("masterSession", MODE_PRIVATE);
        String stEml = sharedPreferences.getString("email","");
        String stMobile = sharedPreferences.getString("phone_no", "");

        TextView title = (TextView) dialog.findViewById(com.razorpay.R.id.title);
        final EditText email = (EditText) dialog.findViewById(R.id.email);
        final EditText mobile = (EditText) dialog.findViewById(R.id.mobile);
        final EditText count = (EditText) dialog.findViewById(R.id.count);
        Button submit = (Button) dialog.findViewById(R.id.submit);
        Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
        ImageView close = (ImageView) dialog.findViewById(R.id.close_Button);

        String sTitle = ": " + planName.toUpperCase();
        title.setText(sTitle);

        // The stored email is prefilled only when it matches the same pattern that submit
        // enforces.
        if (stEml.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+"))
            email.setText(stEml);

        // Only the digits of the stored phone are kept; for example "+91 98765-43210" becomes
        // "919876543210".
        if (!stMobile.replaceAll("[^0-9]", "").isEmpty())
            mobile.setText(stMobile.replaceAll("[^0-9]", ""));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stMob = mobile.getText().toString().trim();
                String stEml = email.getText().toString().trim();
                stCount = count.getText().toString().trim();

                // The length is measured on the trimmed text, so 10 to 12 characters pass whatever
                // characters they are.
                if ((stMob.length() >= 10) && (stMob.length() <= 12)) {
                    if(!stEml.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+.[a-z]+")){
                        email.setError("Invalid Email Address");
                    }else {
                        if(!stCount.matches("-?\\d+")) {
                            count.setError("Enter number of license");
                        }else {
                            // The dialog is closed before the payment UI opens; the licence count
                            // is already stored in stCount for callPaymentFlow.
                            dialog.dismiss();
                            if (stPaymentType.equalsIgnoreCase("upi")) {
                                Date currentTime = Calendar.getInstance().getTime();
                                String pref = currentTime.toString().replaceAll("[^0-9]", "");
                                String tnx = getString(com.razorpay.R.string.app_name) + " : " + masterId+ " : " + planName;
                            } else if (stPaymentType.equalsIgnoreCase("Razorpay")) {
                                callPaymentFlow(sId, stEml, stMob);
                            }
                        }
                    }
                }else {
                    mobile.setError("Invalid Mobile Number");
                }
            }
        });

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Anchors the dialog to the bottom at full width with the custom animation and background.
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation;
        wmlp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_cv));
        Window window = dialog.getWindow();
        dialog.show();
        // Once shown, the dialog cannot be dismissed by the back button or by touching outside,
        // only by its buttons.
        dialog.setCancelable(false);
    }

    /**
     * Computes the charge as licence count times plan amount and opens Razorpay with it. Example:
     * count "3" and amount "199" give finalAmt 597.0 and payAmt 59700. Nothing happens if stCount
     * is not an integer.
     */
    public final void callPaymentFlow(String sId, String email, String mob) {

        finalAmt = 0;
        if (stCount.matches("-?\\d+")) {
            finalAmt = (Integer.parseInt(stCount) * Double.valueOf(stfAmount));
            // Razorpay Checkout takes the amount in the smallest currency unit, which is paise for
            // INR, so rupees are multiplied by 100.
            double payAmt=finalAmt*100;
            String ID = sId; // Subscription id from server
            String tDesc = getString(com.razorpay.R.string.app_name) + "\n" + masterId + "\n" + planName + "\n" +stPaymentType;
            startRazorPayment(ID, tDesc, payAmt, email, mob);
        }
    }

    /**
     * Builds the Checkout options (name, description with the subscription id as reference,
     * currency INR, amount in paise, prefilled email and contact) and opens the payment UI over
     * this activity.
     */
    public void startRazorPayment(String subsId,String ordDetails,double payAmt, String email, String mob) {
        Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(com.razorpay.R.string.app_name));
            options.put("description", ordDetails+" Reference No. #"+subsId);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            options.put("amount", payAmt);
            JSONObject preFill = new JSONObject();
            preFill.put("email", email);
            preFill.put("contact", mob);

            options.put("prefill", preFill);
            // The result does not return here; Checkout reports it through the
            // PaymentResultListener methods of this activity.
            co.open(Subscription.this, options);
        } catch (Exception e) {
            Log.e("RazorPay",":Error:"+e.getMessage());
            Toast.makeText(Subscription.this,"Error in payment: " + e.getMessage(),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Parses cDate in yyyy-MM-dd HH:mm:ss form and adds addDate-1 days, keeping the time of day.
     * Example: a 30-day plan bought now expires 29 days later at the same clock time, so today
     * counts as day one.
     */
    public final String addDate(String cDate, int addDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(cDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, addDate - 1);
            return formatter.format(c.getTime());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // A date that cannot be parsed is returned unchanged as the expiry.
        return cDate;
    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            Toast.makeText(this, "Payment Success", Toast.LENGTH_LONG).show();
            subUpdateOrderId(onlineSubsId, onlineOrderId, "success", subEDate);
        } catch (Exception e) {
            Log.e("RazorPay", ":Success:Exception in onPaymentSuccess", e);
        }

    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        String stUSubExpireOn=getSharedPreferences("appSession", MODE_PRIVATE).getString("subExpire","");
        try {
            Toast.makeText(this, "Payment failed", Toast.LENGTH_LONG).show();
            subUpdateOrderId(onlineSubsId, onlineOrderId, "failed", stUSubExpireOn);

        } catch (Exception e) {
            Log.e("RazorPay", ":Error:Exception in onPaymentError", e);
        }
    }

    /**
     * Posts the payment outcome for the subscription and order ids, together with the student id,
     * expiry, licence count and total amount. When the server answers with error "false" it opens
     * MainActivity with act "subscription" and finishes this screen; any other answer shows a
     * toast.
     */
    public void subUpdateOrderId(String onlineSubsId,String onlineOrderId,String status,String expDate) {

        pd=new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        Uri.Builder builder =  Uri.parse("http://portal.example/admin_panel/api/upd_subs_api.php").buildUpon();
        builder.appendQueryParameter("subs_id", onlineSubsId);
        builder.appendQueryParameter("order_id", onlineOrderId);
        builder.appendQueryParameter("status", status);
        builder.appendQueryParameter("stu_id", masterId);
        builder.appendQueryParameter("exp_date", expDate);
        builder.appendQueryParameter("subs_count", stCount);
        builder.appendQueryParameter("amount", String.valueOf(finalAmt));
        String myUrl = builder.toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://portal.example/admin_panel/api/upd_subs_api.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley parser = new JSONParserVolley(response);
                        JSONObject object = parser.JSONParseVolley();
                        try {
                            // getString throws when the error key is absent, which lands in the
                            // catch after the dialog has already been dismissed.
                            String errMsg=object.getString("error");
                            if(errMsg.equals("false"))
                            {
                                // The act extra tells MainActivity that it was reached from a
                                // finished subscription; finish removes this screen from the back
                                // stack.
                                Intent in=new Intent(Subscription.this,MainActivity.class);
                                in.putExtra("act", "subscription");
                                in.putExtra("msg", "");
                                startActivity(in);
                                finish();

                            }else{
                                Toast.makeText(Subscription.this, "Something went wrong, try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }){
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> volleyparam = new HashMap<>();
                volleyparam.put("subs_id", onlineSubsId);
                volleyparam.put("order_id", onlineOrderId);
                volleyparam.put("status", status);
                volleyparam.put("stu_id", masterId);
                volleyparam.put("exp_date", expDate);
                volleyparam.put("subs_count", stCount);
                volleyparam.put("amount", String.valueOf(finalAmt));
                return volleyparam;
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

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);//Creating the RequestQueue
        requestQueue.add(stringRequest);

    }
}
