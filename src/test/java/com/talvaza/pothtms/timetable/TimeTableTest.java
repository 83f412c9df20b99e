/*
 * Covers the daily work schedule screen TimeTable and the monthly DailyReport. fill signs in a
 * fresh student and types hours into the nine hour fields. TimeTable recomputes its totals from
 * those fields, and picking a time in a TimePickerDialog fills in related times. Submit posts the
 * day to stu_work_schedule, and the tests check the stored row or its absence in the Store.
 * DailyReport lists the saved days of one month and reloads when its month spinner changes.
 * saveDay seeds those days directly with a post.
 */
package com.talvaza.pothtms.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.timetable.add.TimeTable;
import com.talvaza.pothtms.timetable.manage.DailyReport;
import com.talvaza.pothtms.timetable.manage.DailyReportAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class TimeTableTest extends AppTest {

    /**
     * Clicking the field opens a TimePickerDialog, and only its positive button applies the chosen
     * hour and minute (24-hour clock).
     */
    static void pickTime(TextView field, int hour, int minute) {
        field.performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static TimeTable fill(String stu, String... hours) {
        signIn(uniqueId(), stu);
        TimeTable t = Robolectric.buildActivity(TimeTable.class).setup().get();
        // Values go into etHrs1 to etHrs9 in order, so passing fewer values leaves the later
        // fields blank.
        EditText[] fields = {t.binding.etHrs1, t.binding.etHrs2, t.binding.etHrs3, t.binding.etHrs4, t.binding.etHrs5,
                t.binding.etHrs6, t.binding.etHrs7, t.binding.etHrs8, t.binding.etHrs9};
        for (int i = 0; i < hours.length; i++) {
            fields[i].setText(hours[i]);
        }
        return t;
    }

    @Test
    public void dailyTimetableSavesHoursWithComputedTimes() {
        String stu = uniqueId();
        // 2 + 1 + 1 + 1 + 2 + 1 + 3 + 1 + 8 = 20, shown as "20.0 Hrs"; the lost and working
        // figures are the screen's own split of the same values.
        TimeTable t = fill(stu, "2", "1", "1", "1", "2", "1", "3", "1", "8");
        assertEquals("20.0 Hrs", t.binding.tvTotalTime.getText().toString());
        assertEquals("4.0 Hrs", t.binding.tvLostTime.getText().toString());
        assertEquals("12.0 Hrs", t.binding.tvWorkingTime.getText().toString());

        // Picking the 06:00 AM time also fills tvTime1 with 10:00 PM, which is 8 hours earlier and
        // is stored as sleeping_time.
        pickTime(t.binding.tvTime2, 6, 0);
        assertEquals("06:00 AM", t.binding.tvTime2.getText().toString());
        assertEquals("10:00 PM", t.binding.tvTime1.getText().toString());
        // 13:30 is stored as the 12-hour "01:30 PM" lunch_time.
        pickTime(t.binding.tvTime9, 13, 30);
        assertEquals("3", t.binding.tvTotalWork.getText().toString());

        t.binding.btnSubmit.performClick();
        // Either a started activity or finishing shows the save has completed, whichever the
        // screen does first.
        waitFor(() -> shadowOf(t).getNextStartedActivity() != null || t.isFinishing());
        assertEquals("Daily work schedule saved", ShadowToast.getTextOfLatestToast());
        Map<String, String> row = Store.select("stu_work_schedule", r -> stu.equals(r.get("stu_id"))).get(0);
        // The day is saved under today's ISO date, the same form as LocalDate.toString().
        assertEquals(LocalDate.now().toString(), row.get("date"));
        assertEquals("3", row.get("self_study"));
        assertEquals("20.0", row.get("total_time"));
        assertEquals("4.0", row.get("lost_time_period"));
        assertEquals("12.0", row.get("working_period"));
        assertEquals("10:00 PM", row.get("sleeping_time"));
        assertEquals("01:30 PM", row.get("lunch_time"));
        assertEquals("3", row.get("total_work"));
        assertFalse(BackendStub.PLAIN.contains("stu_work_schedule.php"));
    }

    @Test
    public void refusedSaveEndsItsWaiting() {
        String stu = uniqueId();
        TimeTable t = fill(stu, "2", "1", "1", "1", "2", "1", "3", "1", "8");
        // While stu_work_schedule.php is refused, the progress dialog must still be dismissed so
        // the screen is not left waiting.
        refusing(List.of("stu_work_schedule.php"), () -> {
            t.binding.btnSubmit.performClick();
            waitFor(() -> !t.pd.isShowing());
        });
        assertTrue(Store.select("stu_work_schedule", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }

    @Test
    public void moreThanTwentyFourHoursIsRefused() {
        String stu = uniqueId();
        // 20 + 5 = 25 exceeds 24, so the error lands on etHrs2, the field that pushed the total
        // over.
        TimeTable t = fill(stu, "20", "5");
        assertEquals("Should not exceed 24", t.binding.etHrs2.getError().toString());
        // Submit is refused locally, with a toast and without starting an activity or storing a
        // row.
        t.binding.btnSubmit.performClick();
        assertEquals("Total Time must not exceed 24 Hrs", ShadowToast.getTextOfLatestToast());
        settle(300);
        assertNull(shadowOf(t).getNextStartedActivity());
        assertTrue(Store.select("stu_work_schedule", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }

    static void saveDay(String stu, String date, String personal, String total) {
        // Posts a day straight to the endpoint with fixed self-study, lost-time, wake-time and
        // total-work values; only the date, personal work and total vary.
        post("stu_work_schedule.php", "stu_id", stu, "date", date, "personal_work", personal, "self_study", "2",
                "total_time", total, "lost_time_period", "4", "wake_time", "06:00 AM", "total_work", "1");
    }

    @Test
    public void dailyReportShowsTheMonthsSavedDays() {
        String stu = uniqueId();
        // Two days in the current month, posted out of order, and one in the previous month, which
        // the report must leave out.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        saveDay(stu, first.plusDays(1).toString(), "3", "21");
        saveDay(stu, first.toString(), "2", "20");
        saveDay(stu, first.minusMonths(1).toString(), "9", "9");
        signIn(uniqueId(), stu);
        DailyReport d = Robolectric.buildActivity(DailyReport.class).setup().get();
        waitFor(() -> d.dailyReportAdapter != null && d.rv_report.findViewHolderForAdapterPosition(1) != null);

        assertEquals(2, d.dailyReportAdapter.getItemCount());
        View day1 = d.rv_report.findViewHolderForAdapterPosition(0).itemView;
        // Days appear in date order with a two-digit day of month, so the first is "01" even
        // though it was posted second.
        assertEquals("01", ((TextView) day1.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("2", ((TextView) day1.findViewById(R.id.tv_personal_work)).getText().toString());
        assertEquals("20", ((TextView) day1.findViewById(R.id.tv_total_time)).getText().toString());
        assertEquals("06:00 AM", ((TextView) day1.findViewById(R.id.tv_wake_time)).getText().toString());
        View day2 = d.rv_report.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("02", ((TextView) day2.findViewById(R.id.tv_date)).getText().toString());

        long threads = volleyThreads();
        // Spinner positions are 0-based months: getMonthValue() % 12 selects the next month
        // (December wraps to January's 0), then getMonthValue() - 1 returns to the current one;
        // each wait needs a new adapter instance.
        for (int month : new int[]{(first.getMonthValue()) % 12, first.getMonthValue() - 1}) {
            DailyReportAdapter shown = d.dailyReportAdapter;
            d.sp_month.setSelection(month);
            waitFor(() -> d.dailyReportAdapter != shown);
        }
        // The volley thread count is the same after two reloads, so a month switch is checked not
        // to leave new request threads behind.
        assertEquals(threads, volleyThreads());

        Dialog before = ShadowDialog.getLatestDialog();
        // The info menu item opens a new, showing dialog whose text explains the percentage
        // column.
        shadowOf(d).clickMenuItem(R.id.menu_info);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != before && sheet.isShowing());
        assertEquals("Percetange : Percentage Position of time taken by you in one month.",
                ((TextView) sheet.findViewById(R.id.text)).getText().toString());
    }
}
