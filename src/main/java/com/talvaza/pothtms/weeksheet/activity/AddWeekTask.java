/*
 * Shows the add-week-performance screen by inflating its layout and setting the action bar title;
 * it keeps no state and wires no views.
 */
package com.talvaza.pothtms.weeksheet.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaza.careerguideapp.R;

public class AddWeekTask extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_week_task);
        getSupportActionBar().setTitle("Add Week Performance");
    }

}
