/*
 * Tests the subject screens. AddTargetVal has one RecyclerView row per lesson, which takes a name
 * and the counts a1, a2, b1 and b2 and shows the sums a3 and b3. ManageTargetVal lists subjects
 * with their totals and offers edit and delete. subjects renders what add_subject and
 * add_subject_lesson hold, so one string compares a whole subject; fill scrolls to a row and types
 * into its holder; submit presses save and expects ManageTargetVal to start. The tests cover
 * adding, editing, deleting, row reuse, sums past the int range, refused requests and an empty
 * name.
 */
package com.talvaza.pothtms.targetVal;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class TargetValTest extends AppTest {

    /** The stored subjects of a student as "name: lesson,a1,a2,a3,b1,b2,b3; ..." lines. */
    static List<String> subjects(String stu) {
        List<String> out = new ArrayList<>();
        // Lessons join their subject through subject_id, and the Store's row order becomes the
        // order within the string.
        for (Map<String, String> s : Store.select("add_subject", r -> stu.equals(r.get("stu_id")))) {
            StringBuilder b = new StringBuilder(s.get("sub_name") + ":");
            for (Map<String, String> l : Store.select("add_subject_lesson", r -> s.get("id").equals(r.get("subject_id")))) {
                b.append(' ').append(String.join(",", l.get("lesson"), l.get("a1"), l.get("a2"), l.get("a3"),
                        l.get("b1"), l.get("b2"), l.get("b3"))).append(';');
            }
            out.add(b.toString());
        }
        return out;
    }

    /** Scrolls the lesson list to the row and types into it as a user would. */
    static TarDynamicAdapter.MyViewHolder fill(AddTargetVal a, int pos, String... values) {
        // Scrolling first lays the row out, so row() finds a holder even for positions that were
        // off screen.
        a.binding.rvDynamic.scrollToPosition(pos);
        TarDynamicAdapter.MyViewHolder h = (TarDynamicAdapter.MyViewHolder) row(a.binding.rvDynamic, pos);
        // Values go lesson, a1, a2, b1, b2; a3 and b3 are computed, not typed, so "5","3","2","1"
        // yields a3 8 and b3 3.
        h.etLessonName.setText(values[0]);
        h.etA1.setText(values[1]);
        h.etA2.setText(values[2]);
        h.etB1.setText(values[3]);
        h.etB2.setText(values[4]);
        return h;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void submit(AddTargetVal a) {
        a.binding.btnSubmit.performClick();
        // peek leaves the intent queued, so the next line can take it and check that it is
        // ManageTargetVal.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ManageTargetVal.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addsASubjectWithLessons() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class).setup().get();
        a.binding.etSubName.setText("Maths");
        TarDynamicAdapter.MyViewHolder first = fill(a, 0, "Algebra", "5", "3", "2", "1");
        assertEquals("8", first.tvA3.getText().toString());
        assertEquals("3", first.tvB3.getText().toString());
        a.binding.llAddmore.performClick();
        // An empty a2 counts as 0: a3 is 4 + 0 = 4 and b3 is 1 + 0 = 1, as the expected string
        // shows.
        fill(a, 1, "Geometry", "4", "", "1", "0");
        // An added last row deleted again: its row's old watchers wrote past the list's end.
        a.binding.llAddmore.performClick();
        ((TarDynamicAdapter.MyViewHolder) row(a.binding.rvDynamic, 2)).iv_deleteitem.performClick();
        // confirm accepts the delete dialog; settle lets the list shrink back to two rows before
        // the save.
        confirm();
        settle(300);
        submit(a);
        assertEquals("Subject added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Maths: Algebra,5,3,8,2,1,3; Geometry,4,0,4,1,0,1;"), subjects(s));
    }

    @Test
    public void listShowsTotalsEditsAndDeletes() {
        String s = uniqueId();
        signIn("m" + s, s);
        post("add_subject.php", "stu_id", s, "sub_name", "Physics", "description", "Motion,5,3,8,2,1,3~Heat,1,1,2,0,1,1");
        post("add_subject.php", "stu_id", s, "sub_name", "Chemistry", "description", "Acids,2,2,4,2,0,2");
        ManageTargetVal m = Robolectric.buildActivity(ManageTargetVal.class).setup().get();
        // The subject count 2 marks the end of the load. Totals: A1 5 + 1 + 2 = 8, A3 8 + 2 + 4 =
        // 14, B3 3 + 1 + 2 = 6.
        waitFor(() -> m.binding.tvSubTotal.getText().toString().equals("2"));
        assertEquals("Total A1: 8", m.binding.tvShortQ.getText().toString());
        assertEquals("Total A3: 14", m.binding.tvTotalQ.getText().toString());
        assertEquals("Total B3: 6", m.binding.tvTotalB3.getText().toString());
        View physics = row(m.binding.rvTarget, 0).itemView;
        // Physics has two lessons, Motion and Heat.
        assertEquals("Physics (2 Lesson)", ((TextView) physics.findViewById(R.id.tv_sub)).getText().toString());

        physics.findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(m).getNextStartedActivity();
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class, edit).setup().get();
        assertEquals("Physics", a.binding.etSubName.getText().toString());
        a.binding.etSubName.setText("Physics II");
        // Row 1, Heat, is overwritten with Light 2, 2, 1, 1, giving a3 4 and b3 2; the renamed
        // subject stays one entry and is not added again.
        fill(a, 1, "Light", "2", "2", "1", "1");
        submit(a);
        assertEquals("Subject updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Physics II: Motion,5,3,8,2,1,3; Light,2,2,4,1,1,2;", "Chemistry: Acids,2,2,4,2,0,2;"),
                subjects(s));

        // Chemistry is row 1; deleting it leaves one subject, and the count 1 is awaited before
        // the toast is read.
        m.binding.rvTarget.scrollToPosition(1);
        row(m.binding.rvTarget, 1).itemView.findViewById(R.id.ll_delete).performClick();
        confirm();
        waitFor(() -> m.binding.tvSubTotal.getText().toString().equals("1"));
        assertEquals("Subject Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, subjects(s).size());
    }

    /** More rows than the screen holds: recycled rows keep their own values (they overwrote each other). */
    @Test
    public void manyLessonRowsKeepTheirValues() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class).setup().get();
        a.binding.etSubName.setText("History");
        StringBuilder want = new StringBuilder("History:");
        // Row i gets a1 i, a2 1, b1 0, b2 i, so a3 is i + 1 and b3 is i; row 5 expects
        // "L5,5,1,6,0,5,5". Eight rows are more than the screen shows, so holders get reused.
        for (int i = 0; i < 8; i++) {
            if (i > 0) {
                a.binding.llAddmore.performClick();
            }
            fill(a, i, "L" + i, String.valueOf(i), "1", "0", String.valueOf(i));
            want.append(" L").append(i).append(',').append(i).append(",1,").append(i + 1).append(",0,").append(i)
                    .append(',').append(i).append(';');
        }
        // Going back to row 0 reuses a holder and types the same values again, which must leave
        // the stored rows unchanged.
        fill(a, 0, "L0", "0", "1", "0", "0");
        // Deleting row 3 removes L3, so L4 moves to position 3 and is refilled with b2 9, giving
        // b3 0 + 9 = 9.
        a.binding.rvDynamic.scrollToPosition(3);
        ((TarDynamicAdapter.MyViewHolder) row(a.binding.rvDynamic, 3)).iv_deleteitem.performClick();
        confirm();
        settle(300);
        fill(a, 3, "L4", "4", "1", "0", "9");
        submit(a);
        // The expected string drops L3 and changes both b2 and b3 of L4 from 4 to 9.
        assertEquals(List.of(want.toString().replace(" L3,3,1,4,0,3,3;", "").replace("L4,4,1,5,0,4,4", "L4,4,1,5,0,9,9")),
                subjects(s));
    }

    /** Numbers beyond the int range are summed (A threw NumberFormatException, B wrapped below 0). */
    @Test
    public void longNumbersAreSummed() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class).setup().get();
        // 99999999999 + 1 = 100000000000 needs a long; 2147483647 is the int maximum, so adding 1
        // gives 2147483648 only with long arithmetic.
        TarDynamicAdapter.MyViewHolder h = fill(a, 0, "Algebra", "99999999999", "1", "2147483647", "1");
        assertEquals("100000000000", h.tvA3.getText().toString());
        assertEquals("2147483648", h.tvB3.getText().toString());
    }

    /** A refused (401) save ends its wait (Volley retried it without end). */
    @Test
    public void addScreenEndsARefusedSave() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class).setup().get();
        a.binding.etSubName.setText("Maths");
        fill(a, 0, "Algebra", "5", "3", "2", "1");
        refusing(List.of("add_subject.php"), () -> {
            a.binding.btnSubmit.performClick();
            // The save is refused, yet the progress dialog must close, and nothing reaches the
            // store.
            waitFor(() -> !a.pd.isShowing());
        });
        assertTrue(subjects(s).isEmpty());
    }

    /** A refused (401) delete or list load ends its wait (Volley retried it without end). */
    @Test
    public void listEndsRefusedRequests() {
        String s = uniqueId();
        signIn("m" + s, s);
        // One subject is enough to give a row to delete.
        post("add_subject.php", "stu_id", s, "sub_name", "Physics", "description", "Motion,5,3,8,2,1,3");
        ManageTargetVal m = Robolectric.buildActivity(ManageTargetVal.class).setup().get();
        waitFor(() -> m.binding.tvSubTotal.getText().toString().equals("1"));
        refusing(List.of("view_subject.php"), () -> {
            row(m.binding.rvTarget, 0).itemView.findViewById(R.id.ll_delete).performClick();
            confirm();
            // pd is null until a request starts, so the wait checks that it exists before asking
            // whether it shows.
            waitFor(() -> m.pd != null && !m.pd.isShowing());
            ManageTargetVal n = Robolectric.buildActivity(ManageTargetVal.class).setup().get();
            // A refused list load hides the progress bar and leaves the list hidden.
            waitFor(() -> n.binding.pbar.getVisibility() == View.GONE);
            assertEquals(View.GONE, n.binding.rvTarget.getVisibility());
        });
        // Once the refusals end, the subject is still stored.
        assertEquals(1, subjects(s).size());
    }

    @Test
    public void emptySubjectNameIsRefused() {
        String s = uniqueId();
        signIn("m" + s, s);
        AddTargetVal a = Robolectric.buildActivity(AddTargetVal.class).setup().get();
        fill(a, 0, "Algebra", "5", "3", "2", "1");
        // Two spaces count as an empty name: the save is refused with a toast, no screen opens and
        // nothing is stored.
        a.binding.etSubName.setText("  ");
        a.binding.btnSubmit.performClick();
        assertEquals("Subject is empty", ShadowToast.getTextOfLatestToast());
        settle(200);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(subjects(s).isEmpty());
    }
}
