/*
 * Tests for QuestionAnswer, which pages through the view_question row one question at a time and
 * saves answers typed in a bottom sheet. The current question number drives the sheet title and
 * the key under which an answer is stored. The answer history shown in the same sheet is reloaded
 * after a save.
 */
package com.talvaza.pothtms.quesAns;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class QuestionAnswerTest extends AppTest {

    @Test
    public void answersAQuestionAndListsTheAnswersGiven() {
        String s = uniqueId();
        signIn("m" + s, s);
        QuestionAnswer q = Robolectric.buildActivity(QuestionAnswer.class).setup().get();
        // Questions are shown as "Q" plus the number, so at Q1 the previous control can only
        // report there is no earlier question.
        waitFor(() -> q.binding.tvQues.getText().toString().startsWith("Q1. "));
        q.binding.tvPrevious.performClick();
        assertEquals(q.getString(R.string.no_more_question), ShadowToast.getTextOfLatestToast());
        q.binding.tvNext.performClick();
        assertEquals("Q2. " + Store.select("view_question", r -> true).get(0).get("que2"), q.binding.tvQues.getText().toString());

        q.binding.tvAns.performClick();
        // The sheet's views are reached from the root of its OK button.
        View sheet = q.mBottomSheetDialog.findViewById(R.id.button_ok).getRootView();
        assertEquals(q.getString(R.string.question) + " 2", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_answer)).setText("Read two chapters");
        sheet.findViewById(R.id.button_ok).performClick();
        waitFor(() -> "Answer saved".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> saved = Store.select("add_answer", r -> s.equals(r.get("stu_id")));
        // The answer's key is "ans" plus the current question number.
        assertEquals(List.of("ans2", "Read two chapters"), List.of(saved.get(0).get("key"), saved.get(0).get("ans")));

        RecyclerView history = q.mBottomSheetDialog.findViewById(R.id.rv_anshistory);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("Read two chapters", q.answerItemsArr.get(0).getaAnswer());
        assertEquals("12:30 PM 05 Mar, 24", q.answerAdapter.changedateformate("2024-03-05 12:30:00"));
    }

    @Test
    public void nextWaitsForTheQuestions() {
        signIn(uniqueId(), uniqueId());
        // Only created, not resumed, so Next is clicked before the questions arrive; it must still
        // end on Q1 rather than skip ahead.
        QuestionAnswer q = Robolectric.buildActivity(QuestionAnswer.class).create().get();
        q.binding.tvNext.performClick();
        waitFor(() -> q.binding.tvQues.getText().toString().startsWith("Q1. "));

        List<Map<String, String>> questions = new ArrayList<>(Store.table("view_question"));
        // The question table is emptied to test Next with nothing loaded and refilled in finally,
        // so a failure cannot leave other tests without questions.
        Store.table("view_question").clear();
        try {
            QuestionAnswer none = Robolectric.buildActivity(QuestionAnswer.class).setup().get();
            waitFor(() -> none.binding.pbar.getVisibility() == View.GONE);
            none.binding.tvNext.performClick();
            // With no questions, Next leaves the index at 0.
            assertEquals(0, none.crntques);
        } finally {
            Store.table("view_question").addAll(questions);
        }
    }

    @Test
    public void aRefusedAnswerStopsWaiting() {
        signIn(uniqueId(), uniqueId());
        QuestionAnswer q = Robolectric.buildActivity(QuestionAnswer.class).setup().get();
        q.binding.tvAns.performClick();
        View sheet = q.mBottomSheetDialog.findViewById(R.id.button_ok).getRootView();
        ((EditText) sheet.findViewById(R.id.et_answer)).setText("Read two chapters");
        // A refused save must still dismiss the progress dialog.
        refusing(List.of("add_answer.php"), () -> {
            sheet.findViewById(R.id.button_ok).performClick();
            waitFor(() -> !q.pd.isShowing());
        });
    }
}
