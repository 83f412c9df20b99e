/*
 * Exercises TargetDetailAct, which turns question counts, minutes per question and a date period
 * into study figures and saves them through add_target.php. The helpers pick dates through the
 * real DatePickerDialog and fill the common inputs, and the figures are checked as the text of the
 * binding's views. Subjects stored through add_subject.php supply the total question count. The
 * tests cover creating, viewing and editing a target, blank figures on zero or too-large input, a
 * reply arriving before the options menu, a period spanning a clock change, and refused requests.
 */
package com.talvaza.pothtms.targetDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.workPerformance.WorkPerformanceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubserver.Store;

public class TargetDetailTest extends AppTest {

    static void pick(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The helper takes a 1-based month while DatePickerDialog wants 0 to 11, so month 1
        // becomes 0.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /** Fills 10 short questions of 5 min and the given long ones of 10 min over 1 to 10 January 2027. */
    static void fill(TargetDetailAct t, String longQuestions) {
        t.binding.etSWFShort.setText("10");
        t.binding.etSWFShortTime.setText("5");
        t.binding.etSWFLong.setText(longQuestions);
        t.binding.etSWFLongTime.setText("10");
        pick(t.binding.tvFromdate, 2027, 1, 1);
        pick(t.binding.tvTodate, 2027, 1, 10);
    }

    @Test
    public void targetIsCreatedWithItsFiguresViewedAndEdited() {
        String stu = uniqueId();
        // Lessons are split by "~", each "name,a1,a2,a3,b1,b2,b3"; the a3 values 18 + 12 give the
        // total of 30 in tvTotalQ.
        post("add_subject.php", "stu_id", stu, "sub_name", "Maths", "description",
                "Algebra,12,6,18,0,0,0~Geometry,8,4,12,0,0,0");
        signIn(uniqueId(), stu);
        TargetDetailAct t = Robolectric.buildActivity(TargetDetailAct.class).setup().get();
        waitFor(() -> t.binding.llmain.getVisibility() == View.VISIBLE);
        assertEquals("30", text(t.binding.tvTotalQ));
        t.binding.btnSubmit.performClick();
        assertEquals("Target Name is empty", ShadowToast.getTextOfLatestToast());

        t.binding.etTargetName.setText("Board exams");
        fill(t, "5");
        // The period hours, 10 days × 24 = 240, are awaited before the other figures are read.
        waitFor(() -> "240".equals(text(t.binding.tvTphrs)));
        assertEquals("9", text(t.binding.tvTpworking));
        assertEquals("54", text(t.binding.tvTotalSCC));
        assertEquals("3 Hr 0 Min", text(t.binding.tvDailySelfSdy));
        // 12.5% is 3 of the day's 24 hours, matching the daily self-study of 3 Hr above.
        assertEquals("12.5%", text(t.binding.tvPercentage));
        assertEquals("8 Hr 0 Min", text(t.binding.tvGsot1prob));

        t.binding.btnSubmit.performClick();
        // After a save the submit button is hidden; dates are shown as dd-MM-yyyy while the store
        // keeps yyyy-MM-dd.
        waitFor(() -> t.binding.btnSubmit.getVisibility() == View.GONE);
        assertEquals("01-01-2027", text(t.binding.tvFromdate));
        List<Map<String, String>> rows = Store.select("add_target", r -> stu.equals(r.get("stu_id")));
        assertEquals("Board exams", rows.get(0).get("target_name"));
        assertEquals("2027-01-10", rows.get(0).get("tp_to"));
        assertEquals("20", rows.get(0).get("short_prob"));
        assertEquals("3", rows.get(0).get("gsot"));
        assertEquals("3 Hr 0 Min", rows.get(0).get("selfstudy_ret"));

        shadowOf(t).clickMenuItem(R.id.menu_edit);
        // The edit menu makes the form editable again, and saving then updates the one row instead
        // of adding a second.
        waitFor(() -> t.binding.btnSubmit.getVisibility() == View.VISIBLE);
        t.binding.etTargetName.setText("Finals");
        t.binding.btnSubmit.performClick();
        waitFor(() -> "Finals".equals(rows.get(0).get("target_name")));
        assertEquals(1, Store.select("add_target", r -> stu.equals(r.get("stu_id"))).size());
        waitFor(() -> "Target updated".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A count of 0 or a number past the int range blanks the figures (it crashed the screen). */
    @Test
    public void zeroOrOverlongNumbersBlankTheFigures() {
        signIn(uniqueId(), uniqueId());
        TargetDetailAct t = Robolectric.buildActivity(TargetDetailAct.class).setup().get();
        waitFor(() -> t.binding.llmain.getVisibility() == View.VISIBLE);
        fill(t, "0");
        waitFor(() -> "240".equals(text(t.binding.tvTphrs)));
        // With 0 long questions the daily figure is blank while the period hours still show.
        assertEquals("", text(t.binding.tvDailySelfSdy));
        t.binding.etSWFLong.setText("5");
        // Changing the field updates the figure at once, with no wait needed.
        assertEquals("0 Hr 0 Min", text(t.binding.tvDailySelfSdy));
        // 12345678901 exceeds the int maximum of 2147483647, so the figure is blanked again.
        t.binding.etSWFShortTime.setText("12345678901");
        assertEquals("", text(t.binding.tvDailySelfSdy));
    }

    /** A reply that comes before the options menu is made opens the form (it crashed the screen). */
    @Test
    public void replyBeforeTheMenuOpensTheForm() {
        signIn(uniqueId(), uniqueId());
        // Stopping at resume, before visible(), lets the server reply arrive while no options menu
        // has been made.
        ActivityController<TargetDetailAct> c = Robolectric.buildActivity(TargetDetailAct.class).create().start().resume();
        waitFor(() -> c.get().binding.llmain.getVisibility() == View.VISIBLE);
        c.visible();
        // After visible() the submit button is shown, so the early reply did open the form.
        assertEquals(View.VISIBLE, c.get().binding.btnSubmit.getVisibility());
    }

    /** A period across the spring clock change counts all its days (one was cut off in such a zone). */
    @Test
    public void periodAcrossAClockChangeCountsEveryDay() {
        TimeZone zone = TimeZone.getDefault();
        // That zone moves its clocks forward within the chosen month, so one of its days has 23
        // hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            signIn(uniqueId(), uniqueId());
            TargetDetailAct t = Robolectric.buildActivity(TargetDetailAct.class).setup().get();
            waitFor(() -> t.binding.llmain.getVisibility() == View.VISIBLE);
            pick(t.binding.tvFromdate, 2027, 3, 1);
            pick(t.binding.tvTodate, 2027, 3, 31);
            waitFor(() -> !text(t.binding.tvTphrs).isEmpty());
            assertEquals("31", text(t.binding.tvTpdays));
            // The 1st to the 31st inclusive count as 31 × 24 = 744 hours, not the 743 wall-clock
            // hours that actually pass.
            assertEquals("744", text(t.binding.tvTphrs));
            // crntDate is set directly to fix "now" at the month's last day, so counting from its
            // first day must give exactly 31.
            t.crntDate = "31-03-2027";
            assertEquals(31, t.getDaysFromNow("01-03-2027"), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Refused (401) loads and saves end their waits (Volley retried them without end). */
    @Test
    public void refusedRequestsEndTheirWaits() {
        String stu = uniqueId();
        signIn(uniqueId(), stu);
        // A stored target lets the later screen load it and then try a refused update.
        WorkPerformanceTest.seedTarget(stu, "2027-01-01", "2027-01-10", "9", "9");
        refusing(List.of("view_subject.php", "add_target.php"), () -> {
            TargetDetailAct t = Robolectric.buildActivity(TargetDetailAct.class).setup().get();
            // With view_subject.php refused the screen shows this toast and hides its progress bar
            // instead of waiting.
            waitFor(() -> "Member detail not found, try again".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, t.binding.pbar.getVisibility());
        });
        // Outside refusing, requests succeed again, so this screen loads the seeded target.
        TargetDetailAct u = Robolectric.buildActivity(TargetDetailAct.class).setup().get();
        waitFor(() -> "Target updated".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets the load finish before the edit menu is used.
        settle(300);
        shadowOf(u).clickMenuItem(R.id.menu_edit);
        waitFor(() -> u.binding.btnSubmit.getVisibility() == View.VISIBLE);
        u.binding.etTargetName.setText("Finals");
        refusing(List.of("add_target.php"), () -> {
            u.binding.btnSubmit.performClick();
            waitFor(() -> !u.pd.isShowing());
        });
        // The refused update leaves the stored name "Exam"; "Finals" never reached the store.
        assertEquals("Exam", Store.select("add_target", r -> stu.equals(r.get("stu_id"))).get(0).get("target_name"));
    }
}
