/*
 * Tests for YearReport, which sums the signed-in student's saved work schedule per month, or per
 * year after the year button, and lists one row per period. saveDay stores the days directly
 * through the backend, and shown reads four of a row's cells.
 */
package com.talvaza.pothtms.report;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.List;


public class YearReportTest extends AppTest {

    static void saveDay(String stu, String date, String personal, String selfStudy, String total) {
        post("stu_work_schedule.php", "stu_id", stu, "date", date, "personal_work", personal, "self_study", selfStudy,
                "total_time", total);
    }

    /**
     * The row number, then the tv1, tv7 and tv11 cells, which the test expects to hold the
     * personal, self-study and total sums.
     */
    static String[] shown(YearReport y, int i) {
        YearReportAdapter.MyViewHolder h = (YearReportAdapter.MyViewHolder) y.rv_report.findViewHolderForAdapterPosition(i);
        return new String[]{h.tv_sno.getText().toString(), h.tv1.getText().toString(), h.tv7.getText().toString(),
                h.tv11.getText().toString()};
    }

    @Test
    public void yearlyWorkTimeIsSummedPerMonthAndPerYear() {
        String stu = uniqueId();
        int year = LocalDate.now().getYear();
        // January: personal 2 + 3 = 5, self study 3.5 + 1 = 4.5, total 20 + 21.5 = 41.5. March's
        // blank self study shows as 0, and the previous year's day is left out.
        saveDay(stu, year + "-01-10", "2", "3.5", "20");
        saveDay(stu, year + "-01-11", "3", "1", "21.5");
        saveDay(stu, year + "-03-05", "1", "", "18");
        saveDay(stu, (year - 1) + "-03-05", "7", "7", "7");
        signIn(uniqueId(), stu);
        YearReport y = Robolectric.buildActivity(YearReport.class).setup().get();
        waitFor(() -> y.dailyReportAdapter != null && y.rv_report.findViewHolderForAdapterPosition(1) != null);

        assertEquals(2, y.dailyReportAdapter.getItemCount());
        assertEquals(View.GONE, y.pbar.getVisibility());
        assertEquals(String.join("|", "Jan " + year, "5", "4.5", "41.5"), String.join("|", shown(y, 0)));
        assertEquals(String.join("|", "Mar " + year, "1", "0", "18"), String.join("|", shown(y, 1)));

        // The Volley thread count must not change across the switch, so the switch adds no new
        // request threads.
        long threads = volleyThreads();
        y.findViewById(R.id.rb_year).performClick();
        waitFor(() -> y.dailyReportAdapter.getItemCount() == 1 && y.rv_report.findViewHolderForAdapterPosition(0) != null);
        // Year totals: personal 5 + 1 = 6, self study 4.5, total 41.5 + 18 = 59.5.
        assertEquals(String.join("|", "" + year, "6", "4.5", "59.5"), String.join("|", shown(y, 0)));
        assertEquals(threads, volleyThreads());

        // Month, then year again before the month's reply arrives: only the year's row is shown.
        y.findViewById(R.id.rb_month).performClick();
        y.findViewById(R.id.rb_year).performClick();
        // settle lets the month reply arrive; it must not replace the year's single row.
        settle(1500);
        assertEquals(1, y.dailyReportAdapter.getItemCount());
    }

    @Test
    public void aRefusedReportStopsItsProgress() {
        signIn(uniqueId(), uniqueId());
        // The report request is refused, yet the progress bar must end hidden.
        refusing(List.of("monthly_worksheet.php"), () -> {
            YearReport y = Robolectric.buildActivity(YearReport.class).setup().get();
            waitFor(() -> y.dailyReportAdapter != null);
            assertEquals(View.GONE, y.pbar.getVisibility());
        });
    }
}
