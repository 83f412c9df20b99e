/*
 * Tests for the student forum. AddForum posts a question, which is stored pending (status 0) until
 * approved. ManageForum lists verified or pending posts and lets a student like or dislike one,
 * kept as a status row in stu_response. The helpers find a post by its question text, scroll it
 * into view and read the stored rows back.
 */
package com.talvaza.pothtms.stuForum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class ForumTest extends AppTest {

    /**
     * Returns -1 when the loaded list has no post with that question.
     */
    static int position(ManageForum m, String ques) {
        List<BlogsItems> items = m.blogsItemsArr;
        for (int i = 0; i < items.size(); i++) {
            if (ques.equals(items.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scrolls to the post so the RecyclerView binds a holder for it before its view is returned.
     */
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
        // Empty when the student has reacted to nothing; otherwise the status of the first stored
        // reaction.
        return r.isEmpty() ? "" : r.get(0).get("status");
    }

    /**
     * Signs in with a fresh user id for the given student and opens AddForum through the menu's
     * intent, as a user would.
     */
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
        // The student id makes the question unique, so Store lookups never match other tests'
        // posts.
        String ques = "What is SCC " + stu + "?";
        AddForum a = addForm(stu);
        ((EditText) a.findViewById(R.id.et_title)).setText(ques);
        ((EditText) a.findViewById(R.id.et_content)).setText("<b>Self</b> check");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("Question submitted; it shows as verified once approved", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendStub.PLAIN.contains("forum.php"));
        // Status "0" keeps the new post out of the default list, so it appears only under the
        // pending filter.
        assertEquals("0", posts(ques).get(0).get("status"));

        ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
        waitFor(() -> m.blogsAdapter != null);
        assertEquals(-1, position(m, ques));
        m.findViewById(R.id.rb_pending).performClick();
        View row = row(m, ques);
        // The content is shown after "Ans: " with its HTML tags rendered away.
        assertEquals("Ans: Self check", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Like, dislike, like again: each press replaces the single stored status, switching it
        // between "1" and "0".
        row.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "1".equals(m.blogsItemsArr.get(position(m, ques)).getLike()));
        assertEquals("1", reaction(stu));
        // row is looked up again because the list reloads after a reaction.
        row(m, ques).findViewById(R.id.ll_dislike).performClick();
        waitFor(() -> "0".equals(m.blogsItemsArr.get(position(m, ques)).getLike()));
        assertEquals("0", reaction(stu));
        row(m, ques).findViewById(R.id.ll_like).performClick();
        waitFor(() -> "1".equals(m.blogsItemsArr.get(position(m, ques)).getLike()));
        assertEquals("1", reaction(stu));
    }

    @Test
    public void anEditedQuestionIsUpdatedNotAddedAgain() {
        String stu = uniqueId();
        String ques = "Edit me " + stu;
        // The post is stored first and then edited through a forumData extra built from the stored
        // row.
        post("forum.php", "type", "add", "stu_id", stu, "ques", ques, "ans", "Old answer");
        signIn(uniqueId(), stu);
        Map<String, String> p = posts(ques).get(0);
        Intent edit = new Intent().putExtra("forumData",
                new BlogsItems(p.get("id"), ques, p.get("ans"), p.get("date"), "2", ""));
        AddForum a = Robolectric.buildActivity(AddForum.class, edit).setup().get();
        EditText content = a.findViewById(R.id.et_content);
        assertEquals("Old answer", content.getText().toString());
        content.setText("New answer");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(a::isFinishing);
        // Submitting an edit rewrites the row: the question still has exactly one post, now with
        // the new answer.
        assertEquals(1, posts(ques).size());
        assertEquals("New answer", posts(ques).get(0).get("ans"));
    }

    @Test
    public void aRecycledRowDropsTheOldReaction() {
        Context c = RuntimeEnvironment.getApplication();
        // The first item has like "0" and the second like "1", so rebinding one holder from item 0
        // to item 1 must reset the dislike colour to Gray.
        BlogsAdapter adapter = new BlogsAdapter(c, Arrays.asList(
                new BlogsItems("1", "Q1", "A1", "2024-01-01 10:00:00", "0", ""),
                new BlogsItems("2", "Q2", "A2", "2024-01-01 10:00:00", "1", "")), null, "0");
        BlogsAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(c), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(c.getColor(R.color.Gray), row.tv_dislike.getCurrentTextColor());
    }

    @Test
    public void refusedListHidesItsProgressBar() {
        signIn(uniqueId(), uniqueId());
        // With the list refused, the progress bar must still hide and the empty-list toast appear.
        refusing(List.of("forum.php"), () -> {
            ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
            waitFor(() -> m.binding.pbar.getVisibility() == View.GONE);
            assertEquals("Nothing Found", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void refusedSubmitClosesItsProgressDialog() {
        AddForum a = addForm(uniqueId());
        ((EditText) a.findViewById(R.id.et_title)).setText("Refused question");
        ((EditText) a.findViewById(R.id.et_content)).setText("Refused answer");
        // A refused submit must still close the progress dialog.
        refusing(List.of("forum.php"), () -> {
            a.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> !a.pd.isShowing());
        });
    }

    @Test
    public void verifiedPostsShowWhoApprovedThem() {
        String stu = uniqueId();
        String ques = "Verified " + stu;
        post("forum.php", "type", "add", "stu_id", stu, "ques", ques, "ans", "Yes");
        post("forum.php", "type", "add", "stu_id", stu, "ques", "Pending " + stu, "ans", "No");
        // Both puts happen under the Store class lock, which marks the first post verified and
        // approved by Admin.
        synchronized (Store.class) {
            posts(ques).get(0).put("status", "1");
            posts(ques).get(0).put("approve_by", "Admin");
        }
        signIn(uniqueId(), stu);
        ManageForum m = Robolectric.buildActivity(ManageForum.class).setup().get();
        // Pending, then verified again, while the first list still loads: only the last request fills the list.
        m.findViewById(R.id.rb_pending).performClick();
        m.findViewById(R.id.rb_verified).performClick();
        View row = row(m, ques);
        settle(500);
        assertEquals(-1, position(m, "Pending " + stu));
        assertEquals("Approved by Admin", ((TextView) row.findViewById(R.id.tv_approveBy)).getText().toString());
        // Verified posts show who approved them and hide the like control.
        assertEquals(View.GONE, row.findViewById(R.id.ll_like).getVisibility());
    }

    @Test
    public void anEmptyQuestionIsAskedFor() {
        String stu = uniqueId();
        AddForum a = addForm(stu);
        ((EditText) a.findViewById(R.id.et_content)).setText("An answer");
        a.findViewById(R.id.btn_submit).performClick();
        // A missing title is refused before any request, so nothing is stored for the student even
        // after settling.
        assertEquals("Please insert title", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertTrue(Store.select("forum", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }
}
