/*
 * Covers the daily routine tick screen and its monthly report. timetable posts a day's work
 * schedule, and its filled fields become pre-ticked boxes. The screen counts the ticks into an "N
 * Work" label and submits each box as 1 or 0, and saved polls Store until the student's row
 * appears. The report reads routine rows for the chosen month and year, marking each activity with
 * a tick or a cross. Some steps run inside refusing to check that failed requests still close the
 * progress dialog.
 */
package com.talvaza.pothtms.dodid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dodid.add.TimeTableYesNo;
import com.talvaza.pothtms.dodid.manage.DailyYesNoReport;
import com.talvaza.pothtms.dodid.manage.DailyYesNoReportAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class RoutineTest extends AppTest {

    static void timetable(String stu, LocalDate day, String game, String scc, String self) {
        post("stu_work_schedule.php", "stu_id", stu, "date", day.toString(), "game_maditation", game,
                "scc_period", scc, "self_study", self);
    }

    static Map<String, String> saved(String stu) {
        // The row is saved after a request, so it is polled for before being read; the first
        // matching row is returned.
        waitFor(() -> !Store.select("stu_routine_work", r -> stu.equals(r.get("stu_id"))).isEmpty());
        return Store.select("stu_routine_work", r -> stu.equals(r.get("stu_id"))).get(0);
    }

    @Test
    public void routineIsSavedWithTheCountOfTicks() {
        String stu = uniqueId();
        // Game and scc are filled and self study is empty, so two boxes start ticked.
        timetable(stu, LocalDate.now(), "1", "2", "");
        signIn(uniqueId(), stu);
        TimeTableYesNo t = Robolectric.buildActivity(TimeTableYesNo.class).setup().get();
        waitFor(() -> t.isvalid);
        assertTrue(t.binding.chkGame.isChecked() && t.binding.chkScc.isChecked());
        assertEquals("2 Work", t.binding.tvTotalWork.getText().toString());
        // Ticking race and self study and unticking game gives 2 + 2 - 1 = 3.
        t.binding.chkRace.setChecked(true);
        t.binding.chkSelfstdy.setChecked(true);
        t.binding.chkGame.setChecked(false);
        assertEquals("3 Work", t.binding.tvTotalWork.getText().toString());

        t.binding.llsubmit.performClick();
        Map<String, String> row = saved(stu);
        assertEquals(LocalDate.now().toString(), row.get("date"));
        // Each box is saved as 1 or 0; yoga was never ticked.
        assertEquals("3", row.get("total_work"));
        assertEquals("1", row.get("race"));
        assertEquals("0", row.get("game"));
        assertEquals("1", row.get("scc"));
        assertEquals("1", row.get("self_study"));
        assertEquals("0", row.get("yoga"));
        waitFor(t::isFinishing);
        assertEquals("Daily routine saved", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendStub.PLAIN.contains("view_stu_work_shedule.php"));
        assertFalse(BackendStub.PLAIN.contains("stu_routine_work.php"));
    }

    @Test
    public void refusedRequestsEndTheirWaiting() {
        String stu = uniqueId();
        timetable(stu, LocalDate.now(), "1", "", "");
        signIn(uniqueId(), stu);
        TimeTableYesNo t = Robolectric.buildActivity(TimeTableYesNo.class).setup().get();
        waitFor(() -> t.isvalid);
        // With both endpoints refused, the submit and a second screen's load must each hide the
        // progress dialog; the failed load shows the same missing-sheet alert as a day with no
        // timetable.
        refusing(List.of("stu_routine_work.php", "view_stu_work_shedule.php"), () -> {
            t.binding.llsubmit.performClick();
            waitFor(() -> !t.pd.isShowing());
            TimeTableYesNo u = Robolectric.buildActivity(TimeTableYesNo.class).setup().get();
            waitFor(() -> !u.pd.isShowing());
            assertEquals("Please fill first sheet, you did not submit first sheet!!",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        });
        // No routine row exists, because the only submit was refused.
        assertTrue(Store.select("stu_routine_work", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }

    @Test
    public void changingTheDateKeepsTheCountEqualToTheTicks() {
        String stu = uniqueId();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Today has three filled fields and yesterday has one, so a date change must reload the
        // ticks.
        timetable(stu, LocalDate.now(), "1", "1", "2");
        timetable(stu, yesterday, "1", "", "");
        signIn(uniqueId(), stu);
        TimeTableYesNo t = Robolectric.buildActivity(TimeTableYesNo.class).setup().get();
        waitFor(() -> t.binding.chkSelfstdy.isChecked());
        t.binding.chkMilk.setChecked(true);
        // Three pre-ticked boxes plus milk make 4.
        assertEquals("4 Work", t.binding.tvTotalWork.getText().toString());

        t.binding.tvEDate.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence getMonthValue() - 1.
        d.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After yesterday's schedule loads, scc is cleared and the label reads 2, matching what is
        // ticked.
        waitFor(() -> !t.binding.chkScc.isChecked());
        assertEquals("2 Work", t.binding.tvTotalWork.getText().toString());
        t.binding.llsubmit.performClick();
        Map<String, String> row = saved(stu);
        // The row carries the chosen date, not today.
        assertEquals(yesterday.toString(), row.get("date"));
        assertEquals("2", row.get("total_work"));
        waitFor(t::isFinishing);
    }

    @Test
    public void aDayWithoutTimetableIsRefused() {
        signIn(uniqueId(), uniqueId());
        TimeTableYesNo t = Robolectric.buildActivity(TimeTableYesNo.class).setup().get();
        // ProgressDialog is an AlertDialog subclass, so the wait skips the loading dialog until
        // the real alert appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please fill first sheet, you did not submit first sheet!!",
                shadowOf(alert).getMessage().toString());
        // OK on the alert closes the screen.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(t::isFinishing);
    }

    @Test
    public void reportShowsTheMonthsDays() {
        String stu = uniqueId();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Two days of this month are posted out of order, plus one day of last month that the
        // report must leave out.
        post("stu_routine_work.php", "stu_id", stu, "date", first.plusDays(1).toString(), "total_work", "1",
                "hate", "1");
        post("stu_routine_work.php", "stu_id", stu, "date", first.toString(), "total_work", "2", "race", "1",
                "yoga", "1");
        post("stu_routine_work.php", "stu_id", stu, "date", first.minusMonths(1).toString(), "total_work", "9");
        signIn(uniqueId(), stu);
        DailyYesNoReport r = Robolectric.buildActivity(DailyYesNoReport.class).setup().get();
        waitFor(() -> r.dailyReportAdapter != null && r.rv_report.findViewHolderForAdapterPosition(1) != null);

        // The rows run by day: the 1st comes first even though it was posted second.
        assertEquals(2, r.dailyReportAdapter.getItemCount());
        View day1 = r.rv_report.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("01", text(day1, R.id.tv_date));
        assertEquals("\u2713", text(day1, R.id.race));
        assertEquals("\u00D7", text(day1, R.id.hate));
        assertEquals("2", text(day1, R.id.total));
        View day2 = r.rv_report.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("\u2713", text(day2, R.id.hate));
        assertFalse(BackendStub.PLAIN.contains("view_stu_routune.php"));

        long threads = volleyThreads();
        // Assuming the spinner lists months from index 0, getMonthValue() % 12 is next month's
        // position, wrapping December to January: in March, 3 selects April, and 2 then returns to
        // March.
        for (int month : new int[]{first.getMonthValue() % 12, first.getMonthValue() - 1}) {
            DailyYesNoReportAdapter shown = r.dailyReportAdapter;
            r.sp_month.setSelection(month);
            waitFor(() -> r.dailyReportAdapter != shown);
        }
        // The thread count is unchanged after both switches.
        assertEquals(threads, volleyThreads());

        refusing(List.of("view_stu_routune.php"), () -> {
            ProgressDialog wait = r.pd;
            // With the report request refused, a new progress dialog is made and then hidden, and
            // the list is left with no rows.
            r.sp_month.setSelection(first.getMonthValue() % 12);
            waitFor(() -> r.pd != wait && !r.pd.isShowing());
            assertEquals(0, r.rv_report.getAdapter().getItemCount());
        });
    }

    @Test
    public void onlyTheMonthAndYearChosenLastAreShown() {
        String stu = uniqueId();
        LocalDate now = LocalDate.now();
        // other is next month's zero-based position, and other + 1 its month number: in December
        // other is 0, and the row goes to January of this year.
        int other = now.getMonthValue() % 12;
        post("stu_routine_work.php", "stu_id", stu, "date", now.withDayOfMonth(1).withMonth(other + 1).toString(),
                "total_work", "1");
        signIn(uniqueId(), stu);
        DailyYesNoReport r = Robolectric.buildActivity(DailyYesNoReport.class).setup().get();
        waitFor(() -> r.dailyReportAdapter != null);

        // Another month of this year, then of the next year, before either reply is back.
        r.sp_month.setSelection(other);
        r.sp_year.setSelection(r.sp_year.getSelectedItemPosition() + 1);
        // Waits until the year choice is applied and its dialog is hidden; settle then leaves time
        // for any late reply to the month choice.
        waitFor(() -> r.selectedyear.equals(String.valueOf(now.getYear() + 1)) && !r.pd.isShowing());
        settle(1000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // No dialog is left showing, and the list stays empty because the posted row is in this
        // year while next year was chosen last.
        assertEquals(0, r.dailyReportAdapter.getItemCount());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
