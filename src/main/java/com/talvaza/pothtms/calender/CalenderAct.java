/*
 * Shows a one-month calendar with a year picker for 2020 to 2099, arrows that step one month at a
 * time inside the picked year, and labels for the month's day count and the year's length.
 * onCreate stores the current year and month name as strings, fills the spinner, then wires the
 * handlers. The spinner handler parses "<month> <year>" into the shared field date. Both arrow
 * handlers read date, step it, then format and parse it again, so a year must be selected before
 * an arrow is used. Each handler leaves only the day-count label for the shown month visible.
 */
package com.talvaza.pothtms.calender;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaza.careerguideapp.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Month;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalenderAct extends AppCompatActivity {
    public CompactCalendarView mCalendarView;
    public SimpleDateFormat sdf;
    public List<String> yearList;
    public  ArrayAdapter<String> yearAdapter;
    public Spinner sp_year;
    /**
     * The 365 and 366 labels give the year's length; of the four month labels, only the one
     * matching the shown month is meant to be visible.
     */
    public TextView tv_year365,tv_year366,tv_month28,tv_month29,tv_month30,tv_month31;
    /**
     * selectedMonth is set only in onCreate, so picking a year goes back to that starting month
     * even after the arrows have moved the calendar.
     */
    public String selectedyear="",selectedMonth="";
    /**
     * Always comes from parsing "MMMM yyyy", so it is midnight on day 1 of a month; it stays null
     * until the spinner handler has parsed a date.
     */
    public Date date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_calender);



            // One formatter is shared by the title, the spinner handler and both arrow handlers,
            // so its pattern must remain a month name plus a four-digit year. It reads English
            // month names, as selectedMonth holds one.
            sdf = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            selectedyear= String.valueOf(year);

            // Calendar.MONTH is 0-based, so March gives 2.
            int month = cal.get(Calendar.MONTH);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Month.of takes 1 to 12 while Calendar.MONTH is 0-based, hence the +1.
                selectedMonth =  Month.of(month+1).name();
            } else {
                // Before API 26 the month name is formatted and upper-cased, so both branches give
                // the same form, such as MARCH.
                selectedMonth = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(cal.getTime()).toUpperCase(Locale.ENGLISH);
            }

            mCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
            mCalendarView.setUseThreeLetterAbbreviation(true);
            // Turns off month scrolling in the view, leaving the arrows and the spinner to change
            // the month.
            mCalendarView.shouldScrollMonth(false);

            tv_year365=findViewById(R.id.tv_year365);
            tv_year366=findViewById(R.id.tv_year366);
            // The year-length labels stay hidden until the spinner handler has a year to test.
            tv_year365.setVisibility(View.GONE);
            tv_year366.setVisibility(View.GONE);


            tv_month28=findViewById(R.id.tv_month28);
             tv_month29=findViewById(R.id.tv_month29);
             tv_month30=findViewById(R.id.tv_month30);
            tv_month31=findViewById(R.id.tv_month31);

            tv_month28.setVisibility(View.GONE);
            tv_month29.setVisibility(View.GONE);
            tv_month30.setVisibility(View.GONE);
            // The label of the current month's day count starts out visible; it is recomputed when an
            // arrow is pressed or a year is picked.
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            (days == 28 ? tv_month28 : days == 29 ? tv_month29 : days == 30 ? tv_month30 : tv_month31).setVisibility(View.VISIBLE);







           sp_year=findViewById(R.id.sp_year);
           // Must run before the listener below is attached; the initial selection made here
           // reaches that listener and first sets date.
           setSpinner();
         final AppCompatTextView  tvTitle=findViewById(R.id.tvTitle);

        ImageView iv_month_forward=findViewById(R.id.iv_month_forward);

        ImageView iv_month_back=findViewById(R.id.iv_month_back);

        ImageView iv_back=findViewById(R.id.iv_back);
         iv_back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         });

        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes yearList, which is in the same order as the adapter's items.
                selectedyear= yearList.get(position);
                 // The title and the parsed date both come from "<month> <year>"; sdf parses it as
                 // "MMMM yyyy" with English month names, which selectedMonth holds.
                 String setDate= selectedMonth+" "+selectedyear;
                 tvTitle.setText(setDate);
                try {
                     // On a ParseException the trace is printed and date keeps its previous value,
                     // which may still be null.
                     date=sdf.parse(setDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mCalendarView.setCurrentDate(date);

                int mYear = Integer.parseInt(selectedyear); // Get selected year
                // The calendar now shows selectedMonth of the picked year; only its day-count label stays visible.
                int days = new GregorianCalendar(mYear, date.getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                tv_month28.setVisibility(View.GONE);
                tv_month29.setVisibility(View.GONE);
                tv_month30.setVisibility(View.GONE);
                tv_month31.setVisibility(View.GONE);
                (days == 28 ? tv_month28 : days == 29 ? tv_month29 : days == 30 ? tv_month30 : tv_month31).setVisibility(View.VISIBLE);

                // Every year from 2020 to 2099 that is divisible by 4 is a leap year, so this test
                // is exact in the spinner's range: 2024 shows 366, 2023 shows 365.
                if(mYear % 4 == 0) {
                    tv_year365.setVisibility(View.GONE);
                    tv_year366.setVisibility(View.VISIBLE);
                }
                else {
                    tv_year365.setVisibility(View.VISIBLE);
                    tv_year366.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        iv_month_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Date.toString uses a fixed English form such as "Fri Mar 01 00:00:00 UTC 2024".
                // A step is allowed only while that text holds the selected year and the month is
                // not December.
                if (String.valueOf(date).contains(selectedyear) && !String.valueOf(date).contains("Dec")){
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // December is excluded and date is day 1, so month + 1 never rolls into the
                    // next year or skips a month: 1 Mar 2024 becomes 1 Apr 2024.
                    cal.set(Calendar.MONTH, (cal.get(Calendar.MONTH) + 1));
                    String nextMonthAsString = sdf.format(cal.getTime());
                    try {
                        // Formatting and then parsing resets the value to day 1 at midnight,
                        // keeping the rule that date always holds.
                        date=sdf.parse(nextMonthAsString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mCalendarView.setCurrentDate(date);

                    int mYear = Integer.parseInt(selectedyear);
                    // getMonth is 0-based, as GregorianCalendar expects. Year 2024 with month 1
                    // (February) gives 29, and April gives 30.
                    int daysInMonth = new GregorianCalendar(mYear, date.getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);

                    // Months have 28 to 31 days, so exactly one of the four branches below
                    // matches.
                    if (daysInMonth == 28)
                    {

                        tv_month28.setVisibility(View.VISIBLE);
                        tv_month29.setVisibility(View.GONE);
                        tv_month30.setVisibility(View.GONE);
                        tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 29)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.VISIBLE);
                        tv_month30.setVisibility(View.GONE);
                        tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 30)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.GONE);
                        tv_month30.setVisibility(View.VISIBLE);
                        tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 31)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.GONE);
                        tv_month30.setVisibility(View.GONE);
                        tv_month31.setVisibility(View.VISIBLE);

                    }
                    // cal still holds the stepped month, so the title matches the date just shown.
                    tvTitle.setText(sdf.format(cal.getTime()));

                }
                else {
                    // Reached in December, or when date's text does not contain the selected year.
                    Toast.makeText(CalenderAct.this, "No Next month", Toast.LENGTH_SHORT).show();
                }



            }
        });

        iv_month_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                // Mirrors the forward check: stepping back is blocked in January, so the month
                // never falls into the previous year.
                if (String.valueOf(date).contains(selectedyear) && !String.valueOf(date).contains("Jan"))
                {

                    // 1 Mar 2023 becomes 1 Feb 2023; below, that gives 28 days and shows
                    // tv_month28.
                    cal.set(Calendar.MONTH, (cal.get(Calendar.MONTH) - 1));
                    String prevMonthAsString = sdf.format(cal.getTime());
                    try {
                        date=sdf.parse(prevMonthAsString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mCalendarView.setCurrentDate(date);


                    int mYear = Integer.parseInt(selectedyear);
                    int daysInMonth = new GregorianCalendar(mYear, date.getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);

                    if (daysInMonth == 28)
                    {
                      tv_month28.setVisibility(View.VISIBLE);
                      tv_month29.setVisibility(View.GONE);
                      tv_month30.setVisibility(View.GONE);
                      tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 29)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.VISIBLE);
                        tv_month30.setVisibility(View.GONE);
                        tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 30)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.GONE);
                        tv_month30.setVisibility(View.VISIBLE);
                        tv_month31.setVisibility(View.GONE);
                    }
                    if (daysInMonth == 31)
                    {

                        tv_month28.setVisibility(View.GONE);
                        tv_month29.setVisibility(View.GONE);
                        tv_month30.setVisibility(View.GONE);
                        tv_month31.setVisibility(View.VISIBLE);

                    }

                    // The title is formatted from cal, which still holds the month just stepped
                    // to.
                    tvTitle.setText(sdf.format(cal.getTime()));

                }
                else {
                    Toast.makeText(CalenderAct.this, "No Previous Month", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public final void setSpinner() {
        yearList = new ArrayList<>();
        // Eighty entries, stored as strings so they can be compared directly with selectedyear.
        for (int i = 2020; i <= 2099; i++) {
            yearList.add(String.valueOf(i));
        }
        // spinner_item lays out the closed spinner; the standard dropdown layout is used for the
        // open list.
        yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_year.setAdapter(yearAdapter);

        if (selectedyear != null) {
            // getPosition compares strings, so "2024" maps to index 4; the selection then reaches
            // the item listener with that year.
            int spinnerPosition = yearAdapter.getPosition(selectedyear);
            sp_year.setSelection(spinnerPosition);
        }
    }

}
