/*
 * Reads email and otp from the launching Intent and shows the e-mail in the prompt. On verify, it
 * compares the trimmed input with otp as exact strings. A match opens ResetPasswordActivity with
 * the e-mail and closes this screen.
 */
package com.talvaza.pothtms.window;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AOtpBinding;

/**
 * Compares the code the user types with the one forgotpassword.php gave ForgotActivity (extras
 * "email" and "otp"), then opens ResetPasswordActivity.
 */
public class OtpActivity extends AppCompatActivity {
    public AOtpBinding binding;
    /**
     * Both start empty but are replaced by the extras; a missing extra makes them null.
     */
    public String email = "", otp = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_otp);
        getSupportActionBar().setTitle(getString(R.string.entry_otp_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        email = getIntent().getStringExtra("email");
        otp = getIntent().getStringExtra("otp");
        binding.tvEmail.setText(getString(R.string.entry_otp_sent, email));

        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.etOtp.getText().toString().trim();
                // Empty input is caught before the comparison, so an empty entry never reaches it,
                // even when otp is empty or null.
                if (code.equals("")) {
                    Toast.makeText(OtpActivity.this, getString(R.string.entry_enter_code), Toast.LENGTH_SHORT).show();
                } else if (!code.equals(otp)) {
                    Toast.makeText(OtpActivity.this, getString(R.string.entry_wrong_code), Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(OtpActivity.this, ResetPasswordActivity.class);
                    i.putExtra("email", email);
                    startActivity(i);
                    // Finishing removes this screen, so Back from the reset screen skips it.
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
