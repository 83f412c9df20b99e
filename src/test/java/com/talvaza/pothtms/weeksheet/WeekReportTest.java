/*
 * Tests the weekly report WeekReport against a seeded target and a few logged days. day posts a
 * day's self-study and SCC hours, and cells reads a week row's getWn columns by reflection and
 * joins them with "|" for compact comparison. Each month is chosen through the year and month
 * spinners, and the test waits for the progress bar or the adapter's row count before reading
 * weekReportItemsArr. A last check calls onCreateOptionsMenu and onOptionsItemSelected directly on
 * ManageWeekTask.
 */
package com.talvaza.pothtms.weeksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.weeksheet.activity.ManageWeekTask;
import com.talvaza.pothtms.weeksheet.report.WeekReport;
import com.talvaza.pothtms.weeksheet.report.WeekReportItem;
import com.talvaza.pothtms.workPerformance.WorkPerformanceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WeekReportTest extends AppTest {

    static void day(String stu, String date, String selfStudy, String scc) {
        // Only self_study and scc_period are sent, so these two columns drive the report's sums.
        post("stu_work_schedule.php", "stu_id", stu, "date", date, "self_study", selfStudy, "scc_period", scc);
    }

    static String cells(WeekReportItem w, int... columns) {
        StringBuilder b = new StringBuilder();
        for (int c : columns) {
            try {
                // Calls getW1, getW2 and so on by name, so cells(w, 1, 2) gives "W1|W2", and a
                // missing getter fails the test.
                b.append(b.length() == 0 ? "" : "|").append(WeekReportItem.class.getMethod("getW" + c).invoke(w));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return b.toString();
    }

    @Test
    public void sheetOfAMonthAndHeadingInfo() {
        String s = uniqueId();
        signIn("m" + s, s);
        // 9 weeks from Monday 26 Feb 2024; 3 h self study a day, 2 h SCC a working day.
        WorkPerformanceTest.seedTarget(s, "2024-02-26", "2024-04-28", "63", "54");
        day(s, "2024-02-26", "4", "2");
        day(s, "2024-02-27", "2", "1");
        day(s, "2024-03-05", "5", "3");
        WeekReport r = Robolectric.buildActivity(WeekReport.class).setup().get();
        waitFor(() -> r.pbar.getVisibility() == View.GONE);
        // setSelection with false selects without animation; the wait then needs both the chosen
        // year and a finished load.
        r.sp_year.setSelection(r.yearList.indexOf("2024"), false);
        waitFor(() -> "2024".equals(r.selectedyear) && r.pbar.getVisibility() == View.GONE);
        // February is asked up to the 31st.
        r.sp_month.setSelection(1, false);
        // The first month yields a single week row.
        waitFor(() -> r.rv_report.getAdapter() != null && r.rv_report.getAdapter().getItemCount() == 1);
        WeekReportItem w = r.weekReportItemsArr.get(0);
        assertEquals("2024-02-26|Monday|1|7|168|2|5|7|168", cells(w, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        // Self study: target 21 (3 h times 7 days), actual 6 (4 + 2), difference -15, and -15 / 21
        // = -71.43 %.
        assertEquals("21|6|-15|-71.43|21|6|-15|-71.43", cells(w, 10, 11, 12, 13, 14, 15, 16, 17));
        // SCC: actual 3 (2 + 1), difference -1 against a target of 4, giving -25 %.
        assertEquals("4|3|-1|-25|4|3|-1|-25", cells(w, 18, 19, 20, 21, 22, 23, 24, 25));
        // Combined: 21 + 4 = 25 target, 6 + 3 = 9 actual, -16, and -16 / 25 = -64 %.
        assertEquals("25|9|-16|-64|25|9|-16|-64|5.36|288|1344", cells(w, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36));
        waitFor(() -> r.rv_report_date.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1", ((TextView) r.rv_report_date.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_date)).getText().toString());

        r.sp_month.setSelection(2, false);
        waitFor(() -> r.rv_report.getAdapter().getItemCount() == 4);
        w = r.weekReportItemsArr.get(0);
        // W3 is the week number from the target's start (this row is week 2, the fourth row week
        // 5). W14 to W17 run cumulatively: 21 + 21 = 42, 6 + 5 = 11, -31, and -31 / 42 = -73.81 %.
        assertEquals("2024-03-04|2|1|336|42|11|-31|-73.81|2|6|6|0|0", cells(w, 1, 3, 6, 9, 14, 15, 16, 17, 18, 22, 23,
                24, 25));
        waitFor(() -> r.rv_report.findViewHolderForAdapterPosition(0) != null);
        assertEquals("42", ((TextView) r.rv_report.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvW14)).getText().toString());
        assertEquals("5", r.weekReportItemsArr.get(3).getW3());

        // March asked while February still loads: February's reply no longer adds its row to March's list.
        r.setReportListRv("02", "2024");
        r.setReportListRv("03", "2024");
        waitFor(() -> r.pbar.getVisibility() == View.GONE);
        settle(500);
        // Only the last month asked is shown: four rows starting with its first week.
        assertEquals(4, r.rv_report.getAdapter().getItemCount());
        assertEquals("2024-03-04", r.weekReportItemsArr.get(0).getW1());

        // Tapping a column heading opens a sheet explaining that column.
        r.findViewById(R.id.tv8).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("8 : CF of item 4", ((TextView) sheet.findViewById(R.id.text)).getText().toString());
    }

    /** The week task screen's menu has the info item, which opens the info sheet (no menu was inflated). */
    @Test
    public void weekTaskMenuOpensTheInfoSheet() {
        ManageWeekTask m = Robolectric.buildActivity(ManageWeekTask.class).setup().get();
        MenuBuilder menu = new MenuBuilder(m);
        m.onCreateOptionsMenu(menu);
        m.onOptionsItemSelected(menu.findItem(R.id.menu_info));
        // Selecting the info item must show the activity's bottom sheet.
        assertTrue(m.mBottomSheetDialog.isShowing());
    }
}
