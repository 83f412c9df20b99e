/*
 * Shows a date picker whose maximum date, title and target text view depend on the "showDialog"
 * argument, and writes the chosen date as dd-MM-yyyy into that view. onCreateDialog reads the key,
 * builds the dialog and looks up the destination TextView in the host activity. onDateSet later
 * formats the pick and writes it there. The host activity's layout must contain tv_dob or tv_eDate
 * to match the key passed in.
 */
package com.talvaza.pothtms.helper;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public String from;
    public DatePickerDialog dpd;
    public TextView tvset;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Callers must put "showDialog" in the arguments; if the key is missing, the next line
        // stops with an AssertionError.
        from = getArguments().getString("showDialog");
        if (from == null) throw new AssertionError();
        if (from.equals("measurement")) dpd = new DatePickerDialog(getActivity(), this, year, month, day);
        // This if/else decides the final dialog: "masterdob" keeps the default theme, and any
        // other key gets the Holo light theme.
        if (from.equals("masterdob")) dpd = new DatePickerDialog(getActivity(), this, year, month, day);
        else dpd = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);

        TextView tv = new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        tv.setText("This is a custom title.");
        tv.setTextColor(Color.parseColor("#ff0000"));
        tv.setBackgroundColor(Color.parseColor("#FFD2DAA7"));

        if (from.equals("dob")) {
            dpd.setTitle("Select Date of Birth");
            // The latest allowed birth date is exactly three years before today.
            c.add(Calendar.YEAR, -3);
            dpd.getDatePicker().setMaxDate(c.getTimeInMillis()); tvset = getActivity().findViewById(R.id.tv_dob);}

        if (from.equals("masterdob")) {
            dpd.setTitle("Select Date of Birth");
            // Same as above, but 18 years back, so only people aged 18 or over can be picked.
            c.add(Calendar.YEAR, -18);
            dpd.getDatePicker().setMaxDate(c.getTimeInMillis()); tvset = getActivity().findViewById(R.id.tv_dob);}


        // A maximum of one second before now rules out any future day. The "expense" and
        // "dailytask" keys both write into the same tv_eDate view.
        if (from.equals("expense")) {dpd.setTitle("Select Date"); tvset = getActivity().findViewById(R.id.tv_eDate); dpd.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);}
        if (from.equals("dailytask")) {dpd.setTitle("Select Date"); tvset = getActivity().findViewById(R.id.tv_eDate); dpd.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);}


        return dpd;    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Day 5 of month index 2 gives "5-3-" plus the
        // year, and the parse and format below pad it to "05-03-" plus the year.
        String sdate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = formatter.parse(sdate);
        } catch (ParseException e) {            e.printStackTrace();        }
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
        String finalString = newFormat.format(date);
        tvset.setText(finalString);
    }
}
