package com.talvaza.pothtms.stuForum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Store;

public class ForumTest extends AppTest {

    static int position(ManageForum m, String ques) {
        List<BlogsItems> items = m.blogsItemsArr;
        for (int i = 0; i < items.size(); i++) {
            if (ques.equals(items.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    static View row(ManageForum m, String ques) {
        waitFor(() -> position(m, ques) >= 0);
        int pos = position(m, ques);
        m.binding.rvForum.scrollToPosition(pos);
        waitFor(() -> m.binding.rvForum.findViewHolderForAdapterPosition(pos) != null);
        return m.binding.rvForum.findViewHolderForAdapterPosition(pos).itemView;
    }

    static List<Map<String, String>> posts(String ques) {
        return Store.select("forum", r -> ques.equals(r.get("ques")));
    }

    static String reaction(String stu) {
        List<Map<String, String>> r = Store.select("stu_response", x -> stu.equals(x.get("stu_id")));
        return r.isEmpty() ? "" : r.get(0).get("status");
    }

    static AddForum addForm(String stu) {
        signIn(uniqueId(), stu);
        ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
        shadowOf(m).clickMenuItem(R.id.menu_addItem);
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent add = shadowOf(m).getNextStartedActivity();
        return Robolectric.buildActivity(AddForum.class, add).setup().get();
    }

    @Test
    public void aNewQuestionWaitsInPendingWhereItIsLikedAndDisliked() {
        String stu = uniqueId();
        String ques = "What is SCC " + stu + "?";
        AddForum a = addForm(stu);
        ((EditText) a.findViewById(R.id.et_title)).setText(ques);
        ((EditText) a.findViewById(R.id.et_content)).setText("<b>Self</b> check");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("Question submitted; it shows as verified once approved", ShadowToast.getTextOfLatestToast());
        assertEquals("0", posts(ques).get(0).get("status"));

        ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
        waitFor(() -> m.blogsAdapter != null);
        assertEquals(-1, position(m, ques));
        m.findViewById(R.id.rb_pending).performClick();
        View row = row(m, ques);
        assertEquals("Ans: Self check", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "1".equals(m.blogsItemsArr.get(position(m, ques)).getLike()));
        assertEquals("1", reaction(stu));
        row(m, ques).findViewById(R.id.ll_dislike).performClick();
        waitFor(() -> "0".equals(m.blogsItemsArr.get(position(m, ques)).getLike()));
        assertEquals("0", reaction(stu));
    }

    @Test
    public void verifiedPostsShowWhoApprovedThem() {
        String stu = uniqueId();
        String ques = "Verified " + stu;
        post("forum.php", "type", "add", "stu_id", stu, "ques", ques, "ans", "Yes");
        synchronized (Store.class) {
            posts(ques).get(0).put("status", "1");
            posts(ques).get(0).put("approve_by", "Admin");
        }
        signIn(uniqueId(), stu);
        ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
        View row = row(m, ques);
        assertEquals("Approved by Admin", ((TextView) row.findViewById(R.id.tv_approveBy)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_like).getVisibility());
    }

    @Test
    public void anEmptyQuestionIsAskedFor() {
        String stu = uniqueId();
        AddForum a = addForm(stu);
        ((EditText) a.findViewById(R.id.et_content)).setText("An answer");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please insert title", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertTrue(Store.select("forum", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }
}
