/*
 * Collects the fields for a new master, with the birth date chosen through DatePickerFragment. It
 * checks in a fixed order that five required fields are non-empty, then posts them with the
 * optional referral and reqSubs values through APIService.createMaster. The first empty field
 * found stops the submit with its own toast. A reply whose error reads "false" closes the screen;
 * any other reply keeps the form filled so it can be corrected and sent again.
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
import com.talvaza.pothtms.databinding.ARegisterBinding;
import com.talvaza.pothtms.helper.APIService;
import com.talvaza.pothtms.helper.DatePickerFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers a new master with register.php and returns to the login screen.
 */
public class RegisterActivity extends AppCompatActivity {
    public ARegisterBinding binding;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_register);
        getSupportActionBar().setTitle(getString(R.string.entry_register_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                // The fragment receives "masterdob" under showDialog. At submit, dob is read back
                // from tvDob's text, so it stays empty until something writes a date there.
                bundle.putString("showDialog", "masterdob");
                datePickerFragment.setArguments(bundle);
                // The activity's platform fragment manager hosts the picker.
                datePickerFragment.show(getFragmentManager(), "Date Picker");
            }
        });
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.etName.getText().toString().trim();
                String email = binding.etEmail.getText().toString().trim();
                String mobile = binding.etMobile.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                String dob = binding.tvDob.getText().toString().trim();
                // Checks run in the order name, email, mobile, password, dob, and only the first
                // empty one is reported; for example, a blank email and a blank mobile show only
                // the email message.
                if (name.equals("")) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.entry_enter_name), Toast.LENGTH_SHORT).show();
                } else if (email.equals("")) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.entry_enter_email), Toast.LENGTH_SHORT).show();
                } else if (mobile.equals("")) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.entry_enter_mobile), Toast.LENGTH_SHORT).show();
                } else if (password.equals("")) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.entry_enter_password), Toast.LENGTH_SHORT).show();
                } else if (dob.equals("")) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.entry_select_dob), Toast.LENGTH_SHORT).show();
                } else {
                    // Referral and reqSubs are optional and are sent as empty strings when left
                    // blank; all values are trimmed first.
                    createMaster(name, email, mobile, password, binding.etReferral.getText().toString().trim(), dob,
                            binding.etReqSubs.getText().toString().trim());
                }
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without sending anything and returns to the screen beneath.
                finish();
            }
        });
    }

    public final void createMaster(String name, String email, String mobile, String password, String referralBy,
                                   String dob, String reqSubs) {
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
        Call<JsonObject> call = service.createMaster(name, email, mobile, password, referralBy, dob, reqSubs);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // A non-2xx reply only dismisses the dialog, with no message.
                if (response.isSuccessful()) {
                    JsonObject json = response.body();
                    // msg is shown for any parsed body. On a refusal the screen stays open with
                    // every field still filled.
                    Toast.makeText(RegisterActivity.this, json.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    if (json.get("error").getAsString().equals("false")) {
                        // Back to the login screen, which started this one.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                // Network and parse failures show the exception message as a long toast, and the
                // form stays as it was.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like Back and leaves without registering.
        onBackPressed();
        return true;
    }
}
