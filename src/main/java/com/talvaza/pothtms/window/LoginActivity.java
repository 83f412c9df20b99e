/*
 * Checks the two fields, then posts the username, password, the role from the radio button and an
 * empty fourth argument through APIService.loginUser. A successful HTTP body goes to
 * getResponseData. That method stops with a toast unless error reads "false". Otherwise it
 * rewrites the masterSession and appSession preferences and opens MainActivity or RegisterImage,
 * then finishes so Back does not return to the login form.
 */
package com.talvaza.pothtms.window;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ALoginBinding;
import com.talvaza.pothtms.helper.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Logs in a master or a student with login.php, writes the sessions the later screens read and
 * opens MainActivity; a student without a document picture uploads one first (RegisterImage).
 */
public class LoginActivity extends AppCompatActivity {
    public ALoginBinding binding;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_login);
        getSupportActionBar().setTitle(getString(R.string.entry_login_title));

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so any spaces around a password are dropped before
                // sending.
                String username = binding.etUsername.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                if (username.equals("")) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entry_enter_username), Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(LoginActivity.this, getString(R.string.entry_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    // Only a checked student radio button sends "student"; any other state,
                    // including nothing checked, sends "master".
                    loginUser(username, password, binding.rbStudent.isChecked() ? "student" : "master");
                }
            }
        });
        // Login stays on the stack under the register and forgot screens, so finishing either of
        // them returns here.
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        binding.tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
            }
        });
    }

    public final void loginUser(String username, String password, String type) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        // The fourth argument is always sent empty from this screen.
        Call<JsonObject> call = service.loginUser(username, password, type, "");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // A non-2xx reply only dismisses the dialog, with no message.
                if (response.isSuccessful()) {
                    getResponseData(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void getResponseData(JsonObject json) {
        // Any value other than "false", e.g. "true", shows the server message and returns before
        // either session is touched.
        if (!json.get("error").getAsString().equals("false")) {
            Toast.makeText(LoginActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new login replaces both sessions; only the chosen language is kept.
        SharedPreferences masterPreference = getSharedPreferences("masterSession", MODE_PRIVATE);
        // Read before clear() so the stored language survives; a missing key gives an empty
        // string.
        String lang = masterPreference.getString("lang", "");
        // The editor applies clear() before the puts when apply() runs, whatever their order, so
        // the puts land on an emptied store.
        SharedPreferences.Editor master = masterPreference.edit().clear().putString("lang", lang);
        SharedPreferences.Editor app = getSharedPreferences("appSession", MODE_PRIVATE).edit().clear();

        // Default target, replaced below only for a student with an empty doc_pic.
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Any logintype other than "master" takes the student branch.
        if (json.get("logintype").getAsString().equals("master")) {
            // Each value is read straight from the JSON; a missing key makes get() return null and
            // the method throw before apply(), so neither session is written.
            master.putString("uid", json.get("id").getAsString());
            master.putString("name", json.get("name").getAsString());
            master.putString("phone_no", json.get("mobile").getAsString());
            master.putString("email", json.get("email").getAsString());
            master.putString("referralCode", json.get("referral_code").getAsString());
            master.putString("referralBy", json.get("referral_by").getAsString());
            master.putString("logintype", "master");
        } else {
            // An empty logintype tells MainActivity that a student is logged in.
            master.putString("logintype", "");
            app.putString("uid", json.get("id").getAsString());
            app.putString("muid", json.get("muid").getAsString());
            app.putString("name", json.get("name").getAsString());
            app.putString("phone_no", json.get("mobile").getAsString());
            app.putString("profilePic", json.get("profile_pic").getAsString());
            // An empty doc_pic, e.g. "", sends the student to RegisterImage instead of
            // MainActivity; the sessions are still saved first.
            if (json.get("doc_pic").getAsString().equals("")) {
                intent = new Intent(LoginActivity.this, RegisterImage.class);
            }
        }
        // apply() writes both stores in the background but updates their in-memory values at once,
        // so the next screen already reads the new session.
        master.apply();
        app.apply();
        Toast.makeText(LoginActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
        startActivity(intent);
        // Finishing removes login from the stack, so Back from the next screen does not return to
        // this form.
        finish();
    }
}
