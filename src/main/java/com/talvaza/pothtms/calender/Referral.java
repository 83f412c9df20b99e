/*
 * Shows the member's own referral code and lets them share it through any app that takes plain
 * text, together with the app's store link. The code and login type come from the "masterSession"
 * preferences. The earn tile opens GrowEarn only when a login type is stored; otherwise a toast
 * refuses access.
 */
package com.talvaza.pothtms.calender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaza.careerguideapp.R;

public class Referral extends AppCompatActivity {
    public String masterId,uRefferal;
    public RelativeLayout rl_earn;
    public TextView tv_referAmt;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_referral);
        getSupportActionBar().setTitle("Refer & Earn");

        // Same preferences file that GrowEarn reads; absent keys come back as "".
        SharedPreferences sp=getSharedPreferences("masterSession", Context.MODE_PRIVATE);
        masterId =sp.getString("uid", "");
        uRefferal=sp.getString("referralCode", "");
        sp.getString("referralBy", "");
        final String logintype=sp.getString("logintype", "");

        TextView tv_selfcode=findViewById(R.id.tv_selfcode);

        tv_referAmt=findViewById(R.id.tv_referAmt);
        tv_referAmt.setVisibility(View.VISIBLE);
        rl_earn=findViewById(R.id.rl_earn);
        // Treats both an empty value and the literal text "null" as no code, and shows "NA"
        // instead.
        if (!uRefferal.equals("")&&!uRefferal.equals("null")){
            tv_selfcode.setText(uRefferal);
        }else{
           tv_selfcode.setText("NA");
        }
        TextView tv_share=findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the stored code, not the label, so the "NA" placeholder is never shared.
                if (!uRefferal.equals("")&&!uRefferal.equals("null")){
                    String st_selfCode=tv_selfcode.getText().toString().trim();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The message carries the code read from the label and a store link built from
                    // this app's package name.
                    String shareMessage= "\nHey install the "+getString(R.string.app_name)
                            +" application and register with my, Referral Code : "+st_selfCode+
                            "\n https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareMessage = shareMessage + "";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(sharingIntent, "Refer using"));
                }else{
                    Toast.makeText(Referral.this, "Sorry, code not available", Toast.LENGTH_SHORT).show();
                }
            }
        });


        rl_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty login type, including a missing key, blocks access to the wallet
                // screen.
                if (logintype.equalsIgnoreCase("")) {
                    Log.e("StudentLogin", "true");
                    Toast.makeText(Referral.this, "You are not authorised to access this page.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent resAct = new Intent(Referral.this, GrowEarn.class);
                    startActivity(resAct);

                }

            }
        });



    }
    @Override
    public void onBackPressed() {

            // Closes only this screen and returns to whatever started it.
            this.finish();


    }
}
