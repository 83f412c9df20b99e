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

import java.util.List;
import java.util.Map;

import stubserver.Store;

public class QuestionAnswerTest extends AppTest {

    @Test
    public void answersAQuestionAndListsTheAnswersGiven() {
        String s = uniqueId();
        signIn("m" + s, s);
        QuestionAnswer q = Robolectric.buildActivity(QuestionAnswer.class).setup().get();
        waitFor(() -> q.binding.tvQues.getText().toString().startsWith("Q1. "));
        q.binding.tvPrevious.performClick();
        assertEquals(q.getString(R.string.no_more_question), ShadowToast.getTextOfLatestToast());
        q.binding.tvNext.performClick();
        assertEquals("Q2. " + Store.select("view_question", r -> true).get(0).get("que2"), q.binding.tvQues.getText().toString());

        q.binding.tvAns.performClick();
        View sheet = q.mBottomSheetDialog.findViewById(R.id.button_ok).getRootView();
        assertEquals(q.getString(R.string.question) + " 2", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_answer)).setText("Read two chapters");
        sheet.findViewById(R.id.button_ok).performClick();
        waitFor(() -> "Answer saved".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> saved = Store.select("add_answer", r -> s.equals(r.get("stu_id")));
        assertEquals(List.of("ans2", "Read two chapters"), List.of(saved.get(0).get("key"), saved.get(0).get("ans")));

        RecyclerView history = q.mBottomSheetDialog.findViewById(R.id.rv_anshistory);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("Read two chapters", q.answerItemsArr.get(0).getaAnswer());
    }
}
