package com.talvaza.pothtms.window;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ASpleshBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpleshActivity extends AppCompatActivity {

    public String str_masterId = "", str_studentId = "", langCode = "";
    public Animation anim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ASpleshBinding binding = DataBindingUtil.setContentView(this,R.layout.a_splesh);

        SharedPreferences sessionPreference = getSharedPreferences("masterSession", MODE_PRIVATE);
        str_masterId = sessionPreference.getString("uid", "");
        langCode = sessionPreference.getString("lang", "");

        SharedPreferences appPreference = getSharedPreferences("appSession", MODE_PRIVATE);
        str_studentId = appPreference.getString("uid", "");

        // All routing starts in this listener's onAnimationEnd, so nothing happens until the
        // fade-in finishes.
        anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein);
        binding.ivLogoSplash.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With no connection, the version check is skipped and only the retry or leave
                // dialog appears. If the package lookup fails, the exception is logged and no
                // route is taken.
                if (!isNetworkAvailable()) {
                    dialogNoInternet();
                } else {
                    try {
                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        String versionName = pInfo.versionName;
                        int verCode = pInfo.versionCode;
                        // The integer version code, not versionName, is what gets compared with
                        // the server's value.
                        CheckForUpdateApi(verCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });


    }

    public final void CheckForUpdateApi(final int vcode) {
        // Posts with no form fields, since getParams returns an empty map. The reply must carry
        // "error", and the update path also reads "app_version" and "mandatory".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/admin_panel/api/app_version.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONParserVolley parser = new JSONParserVolley(response);
                JSONObject json = parser.JSONParseVolley();
                try {
                    if (json.getString("error").equalsIgnoreCase("false")) {
                        // Parsed only when the value has at least one digit. Something like "1a"
                        // still reaches parseInt and throws NumberFormatException, which is caught
                        // below like a JSON error.
                        if (json.getString("app_version").matches(".*\\d.*")) {
                            int updateVCode = Integer.parseInt(json.getString("app_version"));
                            if (!String.valueOf(updateVCode).equals("") && updateVCode > vcode) {

                                dialogUpdate("A new version is ready to download. You should update to the latest version to have the latest improvements and bug fixes.", json.getString("mandatory"));
                            } else {
                                toDo();
                            }
                        } else {
                            toDo();
                        }
                    } else {
                        toDo();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    toDo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                toDo();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(SpleshActivity.this);
        requestQueue.add(stringRequest);
    }

    public final void dialogUpdate(String msg, final String mandatory) {
        new AlertDialog.Builder(this)
                .setTitle("Update Available")
                .setMessage(msg)
                .setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mandatory.equals("1")) {
                            finish();
                        } else {
                            toDo();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * When neither id is set, the user reaches LoginActivity through setLocale, going through the
     * language dialog first if no language is saved. When either id is set, a saved language is
     * applied to the resources and MainActivity opens. finish keeps the splash off the back stack.
     */
    public final void toDo() {
        if (str_masterId.equals("") && str_studentId.equals("") ) {
            if (langCode.equals("")) {
                dialogSelectLang();
            } else {
                setLocale(langCode);
            }
        } else {
            if (!langCode.equals("")) {
                // Same locale update as setLocale. setLocale is not used here because it ends by
                // opening LoginActivity instead of MainActivity.
                Locale myLocale = new Locale(langCode);
                Resources res = getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                Configuration conf = res.getConfiguration();
                conf.locale = myLocale;
                res.updateConfiguration(conf, dm);
            }
            Intent intent = new Intent(SpleshActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * returns null when there is no active network.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
    public final void dialogNoInternet() {
        new AlertDialog.Builder(this)
                .setTitle("Network Connection!!!")
                .setMessage("Internet Unavailable")
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    // Finishes this instance and starts the same intent again, so the whole splash
                    // sequence, animation included, runs anew.
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        startActivity(getIntent());
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Language chosen in the dialog. It is reset to "en" each time the dialog opens, so "en" is
     * saved unless a radio change sets another code.
     */
    public String  str_langcode = "";

    public final void dialogSelectLang() {
        str_langcode = "en";
        {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_language);
            dialog.setCancelable(false);

            final TextView tv_header = dialog.findViewById(R.id.tv_header);
            final Button btn_choose = dialog.findViewById(R.id.btn_choose);
            RadioGroup r_group = dialog.findViewById(R.id.r_group);
            final RadioButton rb_eng = dialog.findViewById(R.id.rb_eng);
            final RadioButton rb_hin = dialog.findViewById(R.id.rb_hin);

            // Changing the radio button also relabels the dialog, using string resources for "en"
            // and literal strings for "hi". The dialog text thus follows the choice before any
            // locale change.
            r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_eng:
                            str_langcode = "en";

                            tv_header.setText(getString(R.string.select_language));
                            rb_eng.setText(getString(R.string.english));
                            rb_hin.setText(getString(R.string.hindi));
                            btn_choose.setText(getString(R.string.choose));
                            break;
                        case R.id.rb_hin:
                            str_langcode = "hi";

                            tv_header.setText("\u092d\u093e\u0937\u093e \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
                            rb_eng.setText("\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940");
                            rb_hin.setText("\u0939\u093f\u0928\u094d\u0926\u0940");
                            btn_choose.setText("\u091a\u0941\u0928\u0947\u0902");
                            break;
                    }
                }
            });

            // Saves the code under the masterSession "lang" key, which onCreate reads on the next
            // launch, then applies it through setLocale, which opens LoginActivity.
            btn_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    SharedPreferences sessionPreference = getSharedPreferences("masterSession", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sessionPreference.edit();
                    editor.putString("lang", str_langcode);
                    editor.apply();

                    setLocale(str_langcode);

                }
            });
            dialog.show();
            // A transparent window background lets only the layout's own drawing show around the
            // dialog.
            dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        }

    }
    public Locale myLocale;
    /**
     * Sets the app resources' locale to the given code through a Configuration update, then opens
     * LoginActivity and finishes the splash. The caller passes either the saved code or the
     * dialog's choice.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        Intent refresh = new Intent(SpleshActivity.this, LoginActivity.class);
        startActivity(refresh);
        finish();
    }


}
