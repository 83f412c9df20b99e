/*
 * Takes an e-mail and posts it through APIService.forgotCheck. On a reply whose error field reads
 * "false", it passes the e-mail and the returned otp to OtpActivity and closes itself. The
 * progress dialog shown before the call is dismissed in both callbacks. Retrofit runs these
 * callbacks on the main thread, so they can show toasts and start activities directly.
 */
package com.talvaza.pothtms.window;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AForgotBinding;
import com.talvaza.pothtms.helper.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the e-mail to forgotpassword.php; a known e-mail gets a one-time code, checked on OtpActivity.
 */
public class ForgotActivity extends AppCompatActivity {
    public AForgotBinding binding;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_forgot);
        getSupportActionBar().setTitle(getString(R.string.entry_forgot_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input made only of spaces counts as empty and never reaches the
                // server.
                String email = binding.etEmail.getText().toString().trim();
                if (email.equals("")) {
                    Toast.makeText(ForgotActivity.this, getString(R.string.entry_enter_email), Toast.LENGTH_SHORT).show();
                } else {
                    forgotCheck(email);
                }
            }
        });
    }

    public final void forgotCheck(final String email) {
        // A new dialog is created on each submit and stored in the field that the callbacks
        // dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();

        // Retrofit is rebuilt on every submit; GsonConverterFactory turns the reply body into the
        // JsonObject read below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        APIService service = retrofit.create(APIService.class);
        Call<JsonObject> call = service.forgotCheck(email);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // A non-2xx reply only closes the dialog and shows no message.
                if (response.isSuccessful()) {
                    JsonObject json = response.body();
                    // msg is shown for both outcomes, so the server's own text explains a refusal.
                    // The keys msg and error must be present, or get() returns null and the call
                    // throws.
                    Toast.makeText(ForgotActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    if (json.get("error").getAsString().equals("false")) {
                        Intent i = new Intent(ForgotActivity.this, OtpActivity.class);
                        i.putExtra("email", email);
                        i.putExtra("otp", json.get("otp").getAsString());
                        startActivity(i);
                        // Finishing removes this form, so Back from the code screen skips it.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Network and parse failures show the exception message as a long toast; the form
                // stays filled for another try.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
