/*
 * Tests for the question-answer performance screens. QnAManage saves the counts for the subject
 * chosen in its spinner into ques_ansperform, and QnAReport builds a comparison sheet from those
 * counts and the subjects' lessons. seed adds the subjects both depend on, and figures reads a
 * report row back by its tv_wN cell ids.
 */
package com.talvaza.pothtms.qnaPerformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.qnaPerformance.manage.QnAManage;
import com.talvaza.pothtms.qnaPerformance.report.QnAReport;
import com.talvaza.pothtms.qnaPerformance.report.QnAReportAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class QnaTest extends AppTest {

    /** A student with Maths (20 short, 8 long questions) and Physics; returns Maths' id. */
    static String seed(String s) {
        // Each description lists chapters separated by "~" with comma fields; the first two
        // numbers of Maths' chapters add up to the doc comment's counts, 12 + 8 = 20 and 4 + 4 =
        // 8.
        signIn("m" + s, s);
        post("add_subject.php", "stu_id", s, "sub_name", "Maths", "description", "Algebra,12,4,16,0,0,0~Sets,8,4,12,0,0,0");
        post("add_subject.php", "stu_id", s, "sub_name", "Physics", "description", "Heat,6,2,8,0,0,0");
        // Relies on the first stored subject of this student being Maths.
        return Store.select("add_subject", r -> s.equals(r.get("stu_id"))).get(0).get("id");
    }

    @Test
    public void savesTheCountsOfTheChosenSubject() {
        String s = uniqueId();
        String maths = seed(s);
        QnAManage q = Robolectric.buildActivity(QnAManage.class).setup().get();
        // Waiting for subId to equal Maths' id confirms the first subject is selected before
        // counts are typed.
        waitFor(() -> q.binding.spSubject.getAdapter() != null && q.subId.equals(maths));
        q.binding.et25smallAns.setText("4");
        q.binding.et25smallExtra.setText("2");
        q.binding.et100longAns.setText("8");
        q.binding.btnSubmit.performClick();
        waitFor(() -> "Question answer performance saved".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> row = Store.select("ques_ansperform", r -> s.equals(r.get("stu_id"))).get(0);
        // A field left blank is stored as an empty string, as long50_ans shows.
        assertEquals(List.of(maths, "4", "2", "8", ""), List.of(row.get("subject_id"), row.get("small25_ans"),
                row.get("small25_extra"), row.get("long100_ans"), row.get("long50_ans")));

        // Switching to Physics clears the fields and switching back reloads Maths' saved counts,
        // so the form always shows the chosen subject's row.
        waitFor(() -> q.qnAManageItemsArr.size() == 2);
        q.binding.spSubject.setSelection(1, false);
        waitFor(() -> q.binding.et25smallAns.getText().length() == 0);
        q.binding.spSubject.setSelection(0, false);
        waitFor(() -> q.binding.et25smallAns.getText().toString().equals("4"));
        assertEquals("8", q.binding.et100longAns.getText().toString());
    }

    @Test
    public void sheetComparesTheCountsWithTheLessonsPerLevel() {
        String s = uniqueId();
        String maths = seed(s);
        post("ques_ansperform.php", "stu_id", s, "subject_id", maths, "small25_ans", "4", "small25_extra", "1",
                "long25_ans", "1", "long25_extra", "0", "small100_ans", "20", "long100_ans", "8");
        // Row 2 is Maths and row 3 Physics; the four rows match the two subjects after two leading
        // rows.
        QnAReport r = Robolectric.buildActivity(QnAReport.class).setup().get();
        waitFor(() -> r.rv_report.getAdapter() != null && r.rv_report.getAdapter().getItemCount() == 4);
        // Percentages follow from the 25% figures: 4 answered of 5 gives 80, and 5 of 7 gives
        // 71.43. Physics' 1.5 is 25% of its 6 short questions.
        assertEquals("Maths 5 4 80 5 1 20 2 1 50 | 7 5 71.43 | 20 8 25 | D",
                figures(r.rv_report, 2, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 13, 14, 15, 0, 22, 23, 24, 0, 30));
        assertEquals("Physics 1.5 0 0", figures(r.rv_report, 3, 1, 2, 3));
        assertFalse(BackendStub.PLAIN.contains("quesans_sheet.php"));

        // Index 3 of the comparison spinner selects the 100% level, where Maths' 20 answered short
        // questions are compared against 20.
        r.sp_comp.setSelection(3, false);
        waitFor(() -> r.qnAReportItemsArr.size() == 4 && r.qnAReportItemsArr.get(2).getW1().equals("20"));
        assertEquals("Maths 20 20 100 | 28 28 100 | 50 | C",
                figures(r.rv_report, 2, 1, 2, 3, 0, 13, 14, 15, 0, 21, 0, 30));

        // 100% asked while 25% still loads: the 25% reply no longer adds its rows to the 100% list.
        r.setReportListRv("25");
        r.setReportListRv("100");
        // After both requests end, the list still has exactly the 100% rows, four of them, with W1
        // at 20.
        waitFor(() -> r.pbar.getVisibility() == View.GONE);
        settle(500);
        assertEquals(4, r.rv_report.getAdapter().getItemCount());
        assertEquals("20", r.qnAReportItemsArr.get(2).getW1());
    }

    /** A refused (401) save ends its wait (Volley retried it without end). */
    @Test
    public void refusedSaveEndsItsWait() {
        String s = uniqueId();
        String maths = seed(s);
        QnAManage q = Robolectric.buildActivity(QnAManage.class).setup().get();
        waitFor(() -> q.binding.spSubject.getAdapter() != null && q.subId.equals(maths));
        q.binding.et25smallAns.setText("4");
        // The save endpoint is refused only inside this block; the progress dialog must still
        // close and nothing be stored.
        refusing(List.of("ques_ansperform.php"), () -> {
            q.binding.btnSubmit.performClick();
            waitFor(() -> !q.pd.isShowing());
        });
        assertEquals(0, Store.select("ques_ansperform", r -> s.equals(r.get("stu_id"))).size());
    }

    /** The shown cells of a row: the subject name, then tv_wN for each N (0 puts a "|"). */
    static String figures(RecyclerView rv, int position, int... columns) {
        // The row must be laid out first. Each cell is looked up by building the id name "tv_w"
        // plus the column number at run time, so an absent id fails here.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        QnAReportAdapter.MyViewHolder h = (QnAReportAdapter.MyViewHolder) rv.findViewHolderForAdapterPosition(position);
        StringBuilder b = new StringBuilder(h.tv_subName.getText());
        for (int c : columns) {
            b.append(' ').append(c == 0 ? "|" : ((android.widget.TextView) h.itemView.findViewById(
                    h.itemView.getResources().getIdentifier("tv_w" + c, "id", h.itemView.getContext().getPackageName())))
                    .getText());
        }
        return b.toString();
    }
}
