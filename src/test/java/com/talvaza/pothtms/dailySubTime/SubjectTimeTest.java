/*
 * Drives the screens that split a day's self-study time among subjects, using requests posted to a
 * test server whose rows the tests read back from Store. seed registers a student with two
 * subjects and a day's self-study. open starts AddDailySubjectTime and waits until both the
 * self-study label and the subject list have loaded, so it must run before times, which types
 * minutes into the rows and presses submit. saved flattens each stored day and its subject rows
 * into one string, so a single assertion compares the whole saved state. The adapter tests build
 * their adapters directly, with no server.
 */
package com.talvaza.pothtms.dailySubTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dailySubTime.add.AddDailySubjectTime;
import com.talvaza.pothtms.dailySubTime.add.SubTimeAdapter;
import com.talvaza.pothtms.dailySubTime.add.SubjectTimetItem;
import com.talvaza.pothtms.dailySubTime.manage.DailySubTimeMange;
import com.talvaza.pothtms.dailySubTime.report.DailySubReport;
import com.talvaza.pothtms.dailySubTime.report.SubReportAdapter;
import com.talvaza.pothtms.dailySubTime.report.SubReportItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class SubjectTimeTest extends AppTest {
    /**
     * Computed once when the class loads as an ISO yyyy-mm-dd string; every test seeds and expects
     * this same value.
     */
    static final String TODAY = LocalDate.now().toString();

    /** A student with the subjects Maths and Physics and 1.5 hours of self study today; returns the subject ids. */
    static String[] seed(String s) {
        // The master id is built from the same unique value, so each call gets a fresh master and
        // student pair.
        signIn("m" + s, s);
        post("add_subject.php", "stu_id", s, "sub_name", "Maths", "description", "Algebra,10,4,14,0,0,0");
        post("add_subject.php", "stu_id", s, "sub_name", "Physics", "description", "Heat,6,2,8,0,0,0");
        post("stu_work_schedule.php", "stu_id", s, "date", TODAY, "self_study", "1.5");
        List<Map<String, String>> subs = Store.select("add_subject", r -> s.equals(r.get("stu_id")));
        // Index 0 is taken as Maths and index 1 as Physics, the order they were posted in.
        return new String[]{subs.get(0).get("id"), subs.get(1).get("id")};
    }

    /** The saved days of a student as "date: subject=minutes ..." lines. */
    static List<String> saved(String s) {
        List<String> out = new ArrayList<>();
        // Gives one line per sub_timeperfom row, with its subject rows matched by entry_id: a day
        // with 60 minutes of Maths and 30 of Physics reads "<date>: Maths=60 Physics=30", and a
        // day without subject rows ends right after the colon.
        for (Map<String, String> d : Store.select("sub_timeperfom", r -> s.equals(r.get("stu_id")))) {
            StringBuilder b = new StringBuilder(d.get("date") + ":");
            for (Map<String, String> x : Store.select("sub_timeperfom_subject", r -> d.get("id").equals(r.get("entry_id")))) {
                b.append(' ').append(x.get("sub_name")).append('=').append(x.get("time"));
            }
            out.add(b.toString());
        }
        return out;
    }

    static AddDailySubjectTime open(Intent intent) {
        AddDailySubjectTime a = Robolectric.buildActivity(AddDailySubjectTime.class, intent).setup().get();
        // The label and the adapter load separately, and callers need both: times needs the rows,
        // and some tests read the label.
        waitFor(() -> a.binding.tvSs.getText().length() > 0 && a.binding.rvSubjectsTime.getAdapter() != null);
        return a;
    }

    static void times(AddDailySubjectTime a, String... minutes) {
        // Writes minutes[i] into row i, so passing fewer values leaves later rows untouched;
        // submit is pressed afterwards in every case, even with no values.
        for (int i = 0; i < minutes.length; i++) {
            ((SubTimeAdapter.MyViewHolder) row(a.binding.rvSubjectsTime, i)).et_time.setText(minutes[i]);
        }
        a.binding.btnSubmit.performClick();
    }

    /**
     * Presses the positive button of the dialog shown last, so it must follow the click that opens
     * the confirmation.
     */
    static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addsWithinTheBudgetAndEditsFromTheList() {
        String s = uniqueId();
        seed(s);
        AddDailySubjectTime a = open(null);
        // The seeded self-study of 1.5 hours is the budget the minutes must fill: 1.5 × 60 = 90.
        assertEquals("1.5 Hr)", a.binding.tvSs.getText().toString());
        // 60 + 30 = 90 matches the budget, so submit goes through, toasts and moves to the list
        // screen.
        times(a, "60", "30");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(DailySubTimeMange.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Subject time added", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(TODAY + ": Maths=60 Physics=30"), saved(s));

        DailySubTimeMange m = Robolectric.buildActivity(DailySubTimeMange.class).setup().get();
        // The edit button on the saved day only starts an intent; open then launches that intent,
        // so the add screen runs in update mode.
        row(m.binding.rvSubtime, 0).itemView.findViewById(R.id.ll_edit).performClick();
        AddDailySubjectTime e = open(shadowOf(m).getNextStartedActivity());
        assertEquals(m.getString(R.string.update), e.binding.btnSubmit.getText().toString());
        times(e, "45", "45");
        waitFor(() -> shadowOf(e).peekNextStartedActivity() != null);
        assertEquals("Subject time updated", ShadowToast.getTextOfLatestToast());
        // The update replaces the day's subject minutes instead of adding a second day, so saved
        // still holds one line.
        assertEquals(List.of(TODAY + ": Maths=45 Physics=45"), saved(s));
    }

    @Test
    public void theMinutesMustMatchTheDaysSelfStudy() {
        String s = uniqueId();
        seed(s);
        AddDailySubjectTime a = open(null);
        // Submitting with every field empty is refused with a toast, before any comparison with
        // the budget.
        a.binding.btnSubmit.performClick();
        assertEquals("Please add time for subject", ShadowToast.getTextOfLatestToast());
        // 60 + 20 = 80 falls short of 90, and 60 + 40 = 100 exceeds it; each is refused with a
        // dialog, and nothing is started or saved.
        times(a, "60", "20");
        assertEquals("Time is less than Self Study Time, It should be equal to Self Study Time.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        times(a, "60", "40");
        assertEquals("Time is grater than Self Study Time, It should be equal to Self Study Time.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals(List.of(), saved(s));

        // 8.2 hours are 492 minutes, though 8.2 * 60 is not exactly 492 as a double.
        post("stu_work_schedule.php", "stu_id", s, "date", TODAY, "self_study", "8.2");
        AddDailySubjectTime b = open(null);
        // 400 + 92 = 492 must be accepted and saved against 8.2 hours, so only this one day line
        // appears.
        times(b, "400", "92");
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(List.of(TODAY + ": Maths=400 Physics=92"), saved(s));
    }

    @Test
    public void aDayWithoutSelfStudyCannotBeFilled() {
        String s = uniqueId();
        signIn("m" + s, s);
        // Only a subject is posted, with no self-study row for today, so the screen warns at load
        // and refuses any submit with a dialog.
        post("add_subject.php", "stu_id", s, "sub_name", "Maths", "description", "Algebra,10,4,14,0,0,0");
        AddDailySubjectTime a = open(null);
        assertEquals("Please fill the daily timetable of this day first", ShadowToast.getTextOfLatestToast());
        times(a, "30");
        assertEquals("Please fill today self study time",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(List.of(), saved(s));
    }

    @Test
    public void listDeletesAndOpensTheReport() {
        String s = uniqueId();
        String[] id = seed(s);
        // The discription value lists subject-id|minutes pairs joined by "~": here 75 and 15
        // minutes on one day, then 30 on the next day.
        post("sub_timeperfom.php", "type", "add", "stu_id", s, "date", "2024-03-05", "discription", id[0] + "|75~" + id[1] + "|15");
        post("sub_timeperfom.php", "type", "add", "stu_id", s, "date", "2024-03-06", "discription", id[0] + "|30");
        DailySubTimeMange m = Robolectric.buildActivity(DailySubTimeMange.class).setup().get();
        TextView first = row(m.binding.rvSubtime, 0).itemView.findViewById(R.id.tv_date);
        // The newest day is listed first, and minutes are shown as hours and minutes: 30 gives 0
        // Hr 30 Min, and 75 + 15 = 90 gives 1 Hr 30 Min.
        assertEquals("06 Mar 2024 (0 Hr 30 Min)", first.getText().toString());
        assertEquals("05 Mar 2024 (1 Hr 30 Min)", ((TextView) row(m.binding.rvSubtime, 1).itemView
                .findViewById(R.id.tv_date)).getText().toString());

        row(m.binding.rvSubtime, 0).itemView.findViewById(R.id.ll_delete).performClick();
        // Delete asks first, and the row goes only after confirm; waiting on the item count covers
        // the request's round trip, and the earlier day's rows remain.
        confirm();
        waitFor(() -> m.binding.rvSubtime.getAdapter().getItemCount() == 1);
        assertEquals(List.of("2024-03-05: Maths=75 Physics=15"), saved(s));

        m.binding.btnReport.performClick();
        assertEquals(DailySubReport.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportGivesEachSubjectsMinutesByDayTotalAndShare() {
        String s = uniqueId();
        String[] id = seed(s);
        // The first eight characters of yyyy-mm-dd are "yyyy-mm-", so the two entries fall on the
        // 1st and 2nd of the current month, the month the report opens on.
        String month = TODAY.substring(0, 8);
        post("sub_timeperfom.php", "type", "add", "stu_id", s, "date", month + "01", "discription", id[0] + "|60~" + id[1] + "|30");
        post("sub_timeperfom.php", "type", "add", "stu_id", s, "date", month + "02", "discription", id[0] + "|30");
        DailySubReport r = Robolectric.buildActivity(DailySubReport.class).setup().get();
        SubReportAdapter.MyViewHolder maths = (SubReportAdapter.MyViewHolder) row(r.rv_report, 0);
        assertEquals("Maths", maths.tv_subName.getText().toString());
        // tvT1 to tvT3 are days 1 to 3: Maths had 60 and 30, and day 3 has no entry, so it shows
        // empty.
        assertEquals("60|30|", maths.tvT1.getText() + "|" + maths.tvT2.getText() + "|" + maths.tvT3.getText());
        // Maths totals 60 + 30 = 90 of all 120 minutes, which is 75 percent; Physics has 30 of
        // 120, which is 25 percent, and shows 0 on day 2, where it had no entry.
        assertEquals("90 75", maths.tvTotal.getText() + " " + maths.tvPercentage.getText());
        SubReportAdapter.MyViewHolder physics = (SubReportAdapter.MyViewHolder) row(r.rv_report, 1);
        assertEquals("30|0 30 25", physics.tvT1.getText() + "|" + physics.tvT2.getText() + " "
                + physics.tvTotal.getText() + " " + physics.tvPercentage.getText());

        long threads = volleyThreads();
        for (int m : new int[]{12, LocalDate.now().getMonthValue() - 1}) {
            // Each month switch must build a new adapter, and capturing the shown one makes the
            // wait end only once it is replaced; the equal thread counts before and after show
            // that the switches leave no extra Volley threads.
            SubReportAdapter shown = r.subReportAdapter;
            r.sp_month.setSelection(m);
            waitFor(() -> r.subReportAdapter != shown);
        }
        assertEquals(threads, volleyThreads());
    }

    @Test
    public void aReportRowShowsItsOwnTotalWhateverItsFirstDay() throws Exception {
        List<SubReportItem> items = new ArrayList<>();
        // One holder is bound to a row whose day 1 is 30, then reused for a row whose day 1 is the
        // text "null"; the total must be that second row's 45.
        for (String[] v : new String[][]{{"Maths", "30", "90"}, {"Physics", "null", "45"}}) {
            SubReportItem i = new SubReportItem();
            i.setSubName(v[0]);
            i.setSubPercetange("");
            for (int d = 1; d <= 31; d++) {
                // Reflection calls setD1 through setD31, leaving every day except the first empty.
                SubReportItem.class.getMethod("setD" + d, String.class).invoke(i, d == 1 ? v[1] : "");
            }
            i.setSubTotal(v[2]);
            items.add(i);
        }
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        SubReportAdapter adapter = new SubReportAdapter(activity, items);
        SubReportAdapter.MyViewHolder h = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(h, 0);
        adapter.onBindViewHolder(h, 1);
        assertEquals("45", h.tvTotal.getText().toString());
    }

    @Test
    public void refusedRequestsEndTheirWaiting() {
        String s = uniqueId();
        seed(s);
        AddDailySubjectTime a = open(null);
        // While the listed endpoints are refused, each screen must still hide its progress dialog;
        // the second screen finds no subjects and its label falls back to "0 Hr)".
        refusing(List.of("sub_timeperfom.php", "view_stu_work_shedule.php", "view_subject.php"), () -> {
            times(a, "60", "30");
            waitFor(() -> !a.pd.isShowing());
            AddDailySubjectTime b = Robolectric.buildActivity(AddDailySubjectTime.class).setup().get();
            waitFor(() -> !b.pd.isShowing() && ShadowToast.showedToast("Subjects Not Found"));
            assertEquals("0 Hr)", b.binding.tvSs.getText().toString());
        });
        // Nothing is saved, because the only submit happened while its request was refused.
        assertEquals(List.of(), saved(s));
    }

    @Test
    public void anEditedRowKeepsItsNameAndARecycledRowWritesOnlyToItsNewPosition() {
        List<SubjectTimetItem> items = new ArrayList<>();
        for (String name : new String[]{"Maths", "Physics"}) {
            SubjectTimetItem i = new SubjectTimetItem();
            i.setId(name);
            i.setSubName(name);
            i.setTime("");
            items.add(i);
        }
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        SubTimeAdapter adapter = new SubTimeAdapter(activity, items, null);
        SubTimeAdapter.MyViewHolder h = (SubTimeAdapter.MyViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(h, 0);
        // The first row is given 15 minutes, and rebinding the same position must keep its name.
        h.et_time.setText("15");
        adapter.onBindViewHolder(h, 0);
        assertEquals("Maths", h.tvSubName.getText().toString());
        // After the holder is rebound to position 1, the typed 20 must reach only Physics, so
        // Maths keeps its 15.
        adapter.onBindViewHolder(h, 1);
        h.et_time.setText("20");
        assertEquals("Maths 15 Physics 20", items.get(0).getSubName() + " " + items.get(0).getTime() + " "
                + items.get(1).getSubName() + " " + items.get(1).getTime());
    }
}
