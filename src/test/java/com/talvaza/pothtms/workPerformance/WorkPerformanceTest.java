/*
 * Tests the work-performance screens against the stub backend. AddWorkPerformance loads the
 * student's target and records one day's counts. ManageWorkPerformance lists the days with totals
 * and deletes or edits them. WorkPerformanceReport lays out per-day and running figures for one
 * month or for all months. seedTarget and seedEntry post straight to the endpoints that the
 * screens call, so each test starts from known rows, and entries reads those rows back from Store.
 * Each test signs in under a fresh uniqueId, which is also the student id used for seeding.
 * Several tests refuse an endpoint and check that the screen's wait ends.
 */
package com.talvaza.pothtms.workPerformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.workPerformance.add.AddWorkPerformance;
import com.talvaza.pothtms.workPerformance.manage.ManageWorkPerformance;
import com.talvaza.pothtms.workPerformance.report.WPReportItem;
import com.talvaza.pothtms.workPerformance.report.WorkPerformanceReport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class WorkPerformanceTest extends AppTest {

    /** Saves a target as Target Detail does (6 problems a day: 4 short, 2 long; 3 h self study, 2 h SCC a day). */
    public static void seedTarget(String stu, String from, String to, String days, String working) {
        // tp_hours is days times 24, holidays is days minus working, and scc_ret is 2 per working
        // day. For example, 366 days with 314 working give 8784 hours, 52 holidays and 628.
        int d = Integer.parseInt(days);
        post("add_target.php", "type", "add", "stu_id", stu, "target_name", "Exam", "short_prob", "20",
                "long_prob", "10", "total_prob", "30", "swp_shorprob", "1", "swp_shorprob_time", "1",
                "swp_longprob", "1", "swp_longprob_time", "2", "tp_from", from, "tp_to", to, "tp_days", days,
                "tp_hours", String.valueOf(d * 24), "working_tpdays", working,
                "holidays_tpdays", String.valueOf(d - Integer.parseInt(working)), "scc_ret",
                String.valueOf(2 * Integer.parseInt(working)), "scc_rew", "2", "selfstudy_ret", "3 Hr 0 Min",
                "SS_short", "2 Hr 0 Min", "SS_long", "1 Hr 0 Min", "selfstudy_rew", "", "ret_scc", "", "sq_swp", "",
                "sq_tw", "", "sq_ret", "", "lq_dwt", "", "lq_dw", "", "tphour_persent", "12.5%", "gsot", "6",
                "gtop", "4 Hr 0 Min", "gssp", "4", "gslp", "2", "tpcomp_persent", "12.5", "gsot_problem", "4 Hr 0 Min");
    }

    static void seedEntry(String stu, String date, String a, String shortB, String longB) {
        // B is short plus long, and each time is 10 per problem. Short 7 and long 2 give gsot_b 9,
        // gsot_t 90, gsosp_t 70 and gsolp_t 20. The short and long targets 4 and 2 match gssp and
        // gslp in seedTarget.
        int b = Integer.parseInt(shortB) + Integer.parseInt(longB);
        post("work_performance_sheet.php?type=add", "stu_id", stu, "date", date, "gsot_a", a, "gsot_b",
                String.valueOf(b), "gsot_t", String.valueOf(10 * b), "gsosp_a", "4", "gsosp_b", shortB,
                "gsosp_t", String.valueOf(10 * Integer.parseInt(shortB)), "gsolp_a", "2", "gsolp_b", longB,
                "gsolp_t", String.valueOf(10 * Integer.parseInt(longB)));
    }

    static List<Map<String, String>> entries(String stu) {
        return Store.select("work_performance_sheet", r -> stu.equals(r.get("stu_id")));
    }

    /**
     * Presses the positive button of the newest appcompat dialog, which in these tests is the
     * delete confirmation.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void addsTheDayWithTargetAndSums() {
        String s = uniqueId();
        signIn("m" + s, s);
        seedTarget(s, "2024-01-01", "2024-12-31", "366", "314");
        AddWorkPerformance a = Robolectric.buildActivity(AddWorkPerformance.class).setup().get();
        // The target loads asynchronously. 6 is the gsot that seedTarget saved, and the short
        // target 4 is its gssp.
        waitFor(() -> a.binding.tvGsot.getText().toString().equals("6"));
        assertEquals("4", a.binding.tvGsotShort.getText().toString());
        a.binding.etGsotShort.setText("5");
        a.binding.etGsotShortTime.setText("50");
        a.binding.etGsotLong.setText("1");
        a.binding.etGsotLongTime.setText("30");
        // The totals follow the typing: 5 + 1 = 6 problems and 50 + 30 = 80 for time.
        assertEquals("6", a.binding.tvGsot2.getText().toString());
        assertEquals("80", a.binding.tvGsot2Time.getText().toString());

        a.binding.btnSubmit.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ManageWorkPerformance.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The saved day is today. The A columns come from the target (6, 4, 2), and the B and T
        // columns come from the form.
        Map<String, String> e = entries(s).get(0);
        assertEquals(LocalDate.now().toString(), e.get("date"));
        assertEquals("6|6|80|4|5|50|2|1|30", String.join("|", e.get("gsot_a"), e.get("gsot_b"), e.get("gsot_t"),
                e.get("gsosp_a"), e.get("gsosp_b"), e.get("gsosp_t"), e.get("gsolp_a"), e.get("gsolp_b"),
                e.get("gsolp_t")));
        assertFalse(BackendStub.PLAIN.contains("work_performance_sheet.php"));
    }

    @Test
    public void listShowsTotalsAndDeletes() {
        String s = uniqueId();
        signIn("m" + s, s);
        seedEntry(s, "2024-05-16", "6", "7", "2");
        seedEntry(s, "2024-05-17", "4", "3", "2");
        ManageWorkPerformance m = Robolectric.buildActivity(ManageWorkPerformance.class).setup().get();
        // Totals over both days: A is 6 + 4 = 10, B is 9 + 5 = 14, B minus A is 4, and 4 of 10 is
        // 40 %.
        waitFor(() -> m.binding.tv3c.getText().toString().equals("10"));
        assertEquals("14", m.binding.tv4d.getText().toString());
        assertEquals("4", m.binding.tv5e.getText().toString());
        assertEquals("40 %", m.binding.tv6f.getText().toString());
        View first = row(m.binding.rvWorkperfor, 0).itemView;
        assertEquals("16 May 2024", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        // The 16 May row shows its short count, 7.
        assertEquals("2*B: 7", ((TextView) first.findViewById(R.id.tv_gsot_shortB)).getText().toString());

        // Deleting asks for confirmation first, and confirm presses it.
        first.findViewById(R.id.ll_delete).performClick();
        confirm();
        // The delete reloads the list. With 16 May gone, the totals are A 4 and B 5, and a gap of
        // 1 out of 4 shows as 25 %.
        waitFor(() -> m.binding.tv3c.getText().toString().equals("4"));
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("5", m.binding.tv4d.getText().toString());
        assertEquals("25 %", m.binding.tv6f.getText().toString());
        assertEquals("2024-05-17", entries(s).get(0).get("date"));
        assertEquals(1, entries(s).size());
        assertFalse(BackendStub.PLAIN.contains("work_performance_sheet.php"));
    }

    /** Editing from the list keeps the entry's own date (it was sent as 0022-11-14). */
    @Test
    public void editFromTheListKeepsTheDate() {
        String s = uniqueId();
        signIn("m" + s, s);
        seedTarget(s, "2024-01-01", "2024-12-31", "366", "314");
        seedEntry(s, "2024-05-17", "6", "3", "2");
        ManageWorkPerformance m = Robolectric.buildActivity(ManageWorkPerformance.class).setup().get();
        row(m.binding.rvWorkperfor, 0).itemView.findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(m).getNextStartedActivity();
        AddWorkPerformance a = Robolectric.buildActivity(AddWorkPerformance.class, edit).setup().get();
        // The edit intent carries the entry's date, which the form shows as 17-05-2024 at once.
        assertEquals("17-05-2024", a.binding.tvEDate.getText().toString());
        // isvalid turns true once the target has loaded, and the form is submitted only after
        // that.
        waitFor(() -> a.isvalid);
        a.binding.etGsotShort.setText("4");
        a.binding.btnSubmit.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Work performance updated successfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> e = entries(s).get(0);
        // The row is updated in place: the date stays, short B becomes 4, and gsot_b is 4 + 2 = 6
        // with the seeded long count 2.
        assertEquals("2024-05-17|4|6", e.get("date") + "|" + e.get("gsosp_b") + "|" + e.get("gsot_b"));
        assertEquals(1, entries(s).size());
    }

    @Test
    public void reportShowsOneMonthOrAllMonths() {
        String s = uniqueId();
        signIn("m" + s, s);
        // The B totals are 9 for 16 May, 4 for 17 May and 6 for 1 June. Every day has A 6.
        seedEntry(s, "2024-05-16", "6", "7", "2");
        seedEntry(s, "2024-05-17", "6", "3", "1");
        seedEntry(s, "2024-06-01", "6", "4", "2");
        WorkPerformanceReport r = Robolectric.buildActivity(WorkPerformanceReport.class).setup().get();
        // Waits for the first load before the year and month are changed.
        waitFor(() -> r.pbar.getVisibility() == View.GONE);
        r.sp_year.setSelection(r.yearList.indexOf("2024"), false);
        waitFor(() -> "2024".equals(r.selectedyear) && r.pbar.getVisibility() == View.GONE);
        // Index 4 is May, counting January as 0, so the two May days make two rows.
        r.sp_month.setSelection(4, false);
        waitFor(() -> r.rv_report.getAdapter() != null && r.rv_report.getAdapter().getItemCount() == 2);
        // For 17 May: B is 3 + 1 = 4, B - A is -2, and -2/6 is -33.33 %; time is 40. Running A is
        // 6 + 6 = 12 and running B is 9 + 4 = 13, a running gap of 1, which is 1/12 = 8.33 %.
        // Running time is 90 + 40 = 130, and 40 / 4 = 10 per problem.
        WPReportItem second = r.wpReportItemsArr.get(1);
        // T row of 17 May: A, B, B-A, %, time, CF A, CF B, CF B-A, CF %, CF time, time for one problem.
        assertEquals("6|4|-2|-33.33|40|12|13|1|8.33|130|10", String.join("|", second.getGsotA(), second.getGsotB(),
                second.getGsotC(), second.getGsotD(), second.getGsotE(), second.getGsotF(), second.getGsotG(),
                second.getGsotH(), second.getGsotI(), second.getGsotJ(), second.getGsotK()));
        assertEquals("4|3|-1", second.getGsspA() + "|" + second.getGsspB() + "|" + second.getGsspC());
        // Long problems: target 2, done 1, gap -1, which is -50 % of 2.
        assertEquals("2|1|-1|-50", second.getGslpA() + "|" + second.getGslpB() + "|" + second.getGslpC() + "|"
                + second.getGslpD());
        View cells = row(r.rv_report, 1).itemView;
        // Cell tvT7 shows the running B, 13.
        assertEquals("13", ((TextView) cells.findViewById(R.id.tvT7)).getText().toString());
        assertEquals("17-05-2024", ((TextView) row(r.rv_report_date, 1).itemView.findViewById(R.id.tv_date)).getText()
                .toString());

        // Index 12, one past December, selects all months. This gives three rows, and June's
        // running A is 6 + 6 + 6 = 18.
        r.sp_month.setSelection(12, false);
        waitFor(() -> r.rv_report.getAdapter().getItemCount() == 3);
        assertEquals("2024-06-01|18", r.wpReportItemsArr.get(2).getDate() + "|" + r.wpReportItemsArr.get(2).getGsotF());

        // June asked while May still loads: May's reply no longer adds its rows to June's list.
        r.setReportListRv("05", "2024");
        r.setReportListRv("06", "2024");
        waitFor(() -> r.pbar.getVisibility() == View.GONE);
        // Gives a late May reply time to arrive; June must still have only its one row.
        settle(500);
        assertEquals(1, r.rv_report.getAdapter().getItemCount());
        assertEquals("2024-06-01", r.wpReportItemsArr.get(0).getDate());
    }

    /** A refused (401) target load or save ends its wait (Volley retried it without end). */
    @Test
    public void addScreenEndsRefusedRequests() {
        String s = uniqueId();
        signIn("m" + s, s);
        seedTarget(s, "2024-01-01", "2024-12-31", "366", "314");
        // With add_target.php refused, the target load ends in the not-found toast with the
        // progress bar hidden.
        refusing(List.of("add_target.php"), () -> {
            AddWorkPerformance a = Robolectric.buildActivity(AddWorkPerformance.class).setup().get();
            waitFor(() -> "Target details not found".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, a.binding.pbar.getVisibility());
        });
        // Outside the refusal this screen loads its target, so only the save below is refused.
        AddWorkPerformance b = Robolectric.buildActivity(AddWorkPerformance.class).setup().get();
        waitFor(() -> b.isvalid);
        b.binding.etGsotShort.setText("5");
        b.binding.etGsotShortTime.setText("50");
        b.binding.etGsotLong.setText("1");
        b.binding.etGsotLongTime.setText("30");
        refusing(List.of("work_performance_sheet.php"), () -> {
            b.binding.btnSubmit.performClick();
            waitFor(() -> !b.pd.isShowing());
        });
        // The refused save stored nothing.
        assertTrue(entries(s).isEmpty());
    }

    /** A refused (401) list load or delete ends its wait (Volley retried it without end). */
    @Test
    public void listEndsRefusedRequests() {
        String s = uniqueId();
        signIn("m" + s, s);
        seedEntry(s, "2024-05-16", "6", "7", "2");
        ManageWorkPerformance m = Robolectric.buildActivity(ManageWorkPerformance.class).setup().get();
        // The seeded day's A, 6, shows once the list has loaded.
        waitFor(() -> m.binding.tv3c.getText().toString().equals("6"));
        refusing(List.of("work_performance_sheet.php"), () -> {
            row(m.binding.rvWorkperfor, 0).itemView.findViewById(R.id.ll_delete).performClick();
            confirm();
            // pd may still be null when the wait begins, hence the null check.
            waitFor(() -> m.pd != null && !m.pd.isShowing());
            // A new list opened during the refusal ends its load with the bar and the list both
            // hidden.
            ManageWorkPerformance n = Robolectric.buildActivity(ManageWorkPerformance.class).setup().get();
            waitFor(() -> n.binding.pbar.getVisibility() == View.GONE);
            assertEquals(View.GONE, n.binding.rvWorkperfor.getVisibility());
        });
        // The refused delete left the row in place.
        assertEquals(1, entries(s).size());
    }

    @Test
    public void formRefusesMissingTargetAndCounts() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddWorkPerformance a = Robolectric.buildActivity(AddWorkPerformance.class).setup().get();
        // Without a target, submit shows an alert that asks for one.
        waitFor(() -> a.binding.pbar.getVisibility() == View.GONE);
        a.binding.btnSubmit.performClick();
        assertEquals("Please fill target details first!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        seedTarget(s, "2024-01-01", "2024-12-31", "366", "314");
        AddWorkPerformance b = Robolectric.buildActivity(AddWorkPerformance.class).setup().get();
        waitFor(() -> b.isvalid);
        // Only the short time is filled, so the missing short count is refused with a toast.
        b.binding.etGsotShortTime.setText("50");
        b.binding.btnSubmit.performClick();
        assertEquals("Enter small problem", ShadowToast.getTextOfLatestToast());
        // Leaves time for any late work; none of it may start a screen or store a row.
        settle(200);
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(entries(s).isEmpty());
    }
}
