/*
 * Shows the signed-in user's profile from two SharedPreferences files: name, phone, email and
 * referral fields come from "masterSession", and the student and licence counts from "appSession".
 * The name also drives a round avatar made of its initials from getNameLetters, with a colour
 * picked from the name. The back area closes the screen and the submit text only shows a toast.
 */
package com.talvaza.pothtms.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AProfileBinding;

public class ProfileActivity extends AppCompatActivity {
    public AProfileBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.a_profile);
        // Missing keys fall back to "", so an absent session leaves the text views empty rather
        // than failing.
        SharedPreferences perMaster = getSharedPreferences("masterSession", MODE_PRIVATE);
        perMaster.getString("uid", "");
        String name = perMaster.getString("name", "");
        String mobile_number = perMaster.getString("phone_no", "");
        String emailId = perMaster.getString("email", "");
        String referralCode = perMaster.getString("referralCode", "");
        String referralBy = perMaster.getString("referralBy", "");

        SharedPreferences slectedStu = getSharedPreferences("appSession", MODE_PRIVATE);
        String subsCount = slectedStu.getString("subCount", "");
        String studentCount = slectedStu.getString("studentCount", "");

        binding.tvName.setText(name);
        binding.tvMobile.setText(mobile_number);
        binding.tvEmail.setText(emailId);
        binding.tvRefCode.setText(referralCode);
        binding.tvRefBy.setText(referralBy);
        binding.tvTotalStudent.setText(studentCount);
        binding.tvActLicense.setText(subsCount);

        // The colour is derived from the full name string, so a given name gets the same colour
        // each time the screen opens.
        TextDrawable drawable = TextDrawable.builder().buildRound(getNameLetters(name),
                ColorGenerator.MATERIAL.getColor(name));
        binding.ivProfile.setImageDrawable(drawable);

        binding.backLayout.setOnClickListener(view -> finish());

        binding.tvSubmit.setOnClickListener(v -> {
            Toast.makeText(ProfileActivity.this, "Coming Soon", Toast.LENGTH_SHORT).show();
        });
    }
    /**
     * Takes the first letter of each of the first two non-empty words and upper-cases them, so
     * "ravi kumar singh" gives "RK", "anu" gives "A", and "" gives "".
     */
    public static String getNameLetters(String name) {
        String[] split = name.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String value : split) {
            if (sb.length() < 2) {
                // Repeated or leading spaces produce empty tokens from split, which are skipped
                // here instead of being read with charAt(0).
                if (!value.equals(""))
                    sb.append(value.trim().charAt(0));
            } else break;
        }
        return sb.toString().toUpperCase();
    }


}
