/*
 * Checks a new password typed twice and sends it with the e-mail from the launching intent through
 * Retrofit, showing a progress dialog while the request runs. Each reply's "msg" is shown as a
 * toast, and the screen closes only when the reply's "error" field reads "false". A network
 * failure shows the exception's message and leaves the screen open.
 */
package com.talvaza.pothtms.window;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AResetPasswordBinding;
import com.talvaza.pothtms.helper.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets a new password for the e-mail that OtpActivity verified (extra "email") with
 * forgotpassword.php, then returns to the login screen.
 */
public class ResetPasswordActivity extends AppCompatActivity {
    public AResetPasswordBinding binding;
    public ProgressDialog progressDialog;
    public String email = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_reset_password);
        getSupportActionBar().setTitle(getString(R.string.entry_reset_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Kept in a field because resetPassword reads it each time a request is built, so every
        // tap reuses the e-mail from launch.
        email = getIntent().getStringExtra("email");

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before they are compared, so "abc " matches "abc" and a
                // password of only spaces counts as empty.
                String password = binding.etPassword.getText().toString().trim();
                String confirm = binding.etConfirmPassword.getText().toString().trim();
                // The checks run in order, so two empty fields show the enter-password toast
                // rather than the mismatch one; the request is sent only when both checks pass.
                if (password.equals("")) {
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.entry_enter_password), Toast.LENGTH_SHORT).show();
                } else if (!password.equals(confirm)) {
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.entry_password_mismatch), Toast.LENGTH_SHORT).show();
                } else {
                    resetPassword(password);
                }
            }
        });
    }

    public final void resetPassword(String password) {
        // The callbacks dismiss whichever dialog this field holds when they run.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        // A new Retrofit instance is built on every call; the Gson converter turns the reply body
        // into a JsonObject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<JsonObject> call = service.resetPassword("reset", email, password);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is dismissed before the status is checked, so it also closes on
                // non-2xx replies, which show nothing further.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    JsonObject json = response.body();
                    Toast.makeText(ResetPasswordActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    // The comparison is on text, so only the exact string "false" finishes the
                    // screen; the message toast above shows in every case.
                    if (json.get("error").getAsString().equals("false")) {
                        // The login screen is still below this one.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Covers network and conversion errors; the screen stays open so the user can try
                // again.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back and returns to the previous screen.
        onBackPressed();
        return true;
    }
}
