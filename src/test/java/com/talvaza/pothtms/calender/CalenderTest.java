/*
 * Checks that the calendar's year and month day-count labels agree with java.time for the current
 * month, a neighbouring month and the year 2028. It also checks that the title can be built under
 * a Hindi default locale and on an API level below 26. The last test checks that tapping a video
 * opens its YouTube watch URL.
 */
package com.talvaza.pothtms.calender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalenderTest extends AppTest {

    /**
     * Maps the four labels to 28 through 31 by their index and returns those that are visible.
     * Example: only the third label visible gives [30]. The tests expect exactly one entry.
     */
    static List<Integer> monthLabels(CalenderAct c) {
        List<Integer> shown = new ArrayList<>();
        TextView[] labels = {c.tv_month28, c.tv_month29, c.tv_month30, c.tv_month31};
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].getVisibility() == View.VISIBLE) {
                shown.add(28 + i);
            }
        }
        return shown;
    }

    @Test
    public void calendarShowsTheDaysOfTheYearAndTheMonth() {
        CalenderAct c = Robolectric.buildActivity(CalenderAct.class).setup().get();
        YearMonth now = YearMonth.now();
        // The labels are read only after date is set, so they reflect the computed month.
        waitFor(() -> c.date != null);
        // The 365 label is hidden in leap years and visible otherwise.
        assertEquals(now.isLeapYear() ? View.GONE : View.VISIBLE, c.tv_year365.getVisibility());
        assertEquals(List.of(now.lengthOfMonth()), monthLabels(c));

        // Going back from January would leave the year, so the test moves forward instead. The
        // title's year stays now.getYear() either way; for example, January 2025 moves to February
        // 2025.
        boolean january = now.getMonthValue() == 1;
        c.findViewById(january ? R.id.iv_month_forward : R.id.iv_month_back).performClick();
        YearMonth other = january ? now.plusMonths(1) : now.minusMonths(1);
        assertEquals(List.of(other.lengthOfMonth()), monthLabels(c));
        assertEquals(other.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + now.getYear(),
                ((TextView) c.findViewById(R.id.tvTitle)).getText().toString());

        // The spinner's selection is handled later on the looper, so the test waits for the 366
        // label before reading the others.
        c.sp_year.setSelection(c.yearList.indexOf("2028"));
        waitFor(() -> c.tv_year366.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.tv_year365.getVisibility());
        // The month is kept, so if it is February the expected label is 29, because 2028 is a leap
        // year.
        assertEquals(List.of(YearMonth.of(2028, now.getMonth()).lengthOfMonth()), monthLabels(c));
    }

    @Test
    public void theMonthIsReadInAnyLocaleAndBelowApi26() {
        Locale old = Locale.getDefault();
        // The test passes if building the screen and moving back a month raise nothing under a
        // Hindi default; the finally block restores the locale for the tests that follow.
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            CalenderAct c = Robolectric.buildActivity(CalenderAct.class).setup().get();
            waitFor(() -> c.date != null);
            c.findViewById(R.id.iv_month_back).performClick();
        } finally {
            Locale.setDefault(old);
        }
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on API 25. The title is then expected to be the enum name in capitals,
        // such as "MARCH 2025". The real value is restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            CalenderAct c = Robolectric.buildActivity(CalenderAct.class).setup().get();
            waitFor(() -> c.date != null);
            assertEquals(YearMonth.now().getMonth().name() + " " + YearMonth.now().getYear(),
                    ((TextView) c.findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void videosAreListedAndATapOpensTheVideo() {
        VideoActivity v = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // Waits until the first row has been bound before reading it.
        waitFor(() -> v.rv_video.findViewHolderForAdapterPosition(0) != null);
        View first = v.rv_video.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(v.title1, ((TextView) first.findViewById(R.id.tv_vtitle)).getText().toString());
        first.findViewById(R.id.iv_videoimg).performClick();
        Intent open = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The video's stored id is appended to the mobile watch URL.
        assertEquals("http://m.youtube.com/watch?v=" + v.url1, open.getDataString());
    }
}
