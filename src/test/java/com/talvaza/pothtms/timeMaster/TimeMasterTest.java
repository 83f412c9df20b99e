/*
 * Exercises the three time-master screens: AddTimeMaster, where a day is built from periods of a
 * task and an end time; ManageTimeMaster, which lists saved days; and TimeMasterActivity, an
 * hourly timetable with 24 task spinners. Each helper signs in a fresh student and builds the
 * activity. It then waits until the activity's adapter exists before it touches any row, because
 * the task lists arrive asynchronously. Rows are driven through their spinner and the
 * TimePickerDialog, and the results are read back from the screens and from the Store tables
 * filtered by the student id. A fresh uniqueId per test keeps one test's saved rows out of
 * another's queries.
 */
package com.talvaza.pothtms.timeMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.databinding.ATimeMasterBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class TimeMasterTest extends AppTest {

    /** The task's id in the stand-in's task list. */
    static String taskId(String name) {
        // Takes the first time_table row whose item_name matches, so get(0) fails the test with an
        // IndexOutOfBoundsException if no task has that name.
        return Store.select("time_table", r -> name.equals(r.get("item_name"))).get(0).get("id");
    }

    /** The task's position in the screens' spinners (0 is "Select Task"). */
    static int taskPos(String name) {
        List<Map<String, String>> tasks = Store.table("time_table");
        for (int i = 0; i < tasks.size(); i++) {
            if (name.equals(tasks.get(i).get("item_name"))) {
                // Maps list index i to spinner position i + 1, so the first time_table task is
                // position 1; this counts on the spinners listing tasks in time_table's order.
                return i + 1;
            }
        }
        // An unknown name fails the test with the name as the message rather than selecting a
        // wrong position.
        throw new AssertionError(name);
    }

    static TMDynamicAdapter.MyViewHolder row(AddTimeMaster a, int i) {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out and
        // bound that position, so this polls instead of reading once.
        waitFor(() -> a.binding.rvDynamic.findViewHolderForAdapterPosition(i) != null);
        return (TMDynamicAdapter.MyViewHolder) a.binding.rvDynamic.findViewHolderForAdapterPosition(i);
    }

    /** Chooses the row's task (unless null) and its end time through the time picker. */
    static void setRow(AddTimeMaster a, int i, String task, int endHour) {
        TMDynamicAdapter.MyViewHolder h = row(a, i);
        if (task != null) {
            h.sp_task.setSelection(taskPos(task));
            // Lets the spinner's selection listener run before the time picker is opened for the
            // same row.
            settle(100);
        }
        // Clicking the end-time field opens a TimePickerDialog, which is taken as the newest
        // dialog; endHour is on the 24-hour clock, so 12 is noon, 20 is 8 PM and 4 is 4 AM of the
        // next day.
        h.tv_time2.performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(endHour, 0);
        // The positive button fires the picker's set listener, which is what writes the end time
        // into the row; updateTime alone only moves the dial.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
    }

    static AddTimeMaster openAddTimeMaster(String stu) {
        signIn(uniqueId(), stu);
        AddTimeMaster a = Robolectric.buildActivity(AddTimeMaster.class).setup().get();
        // nExpAdapter is set once the task list has loaded, and row() and setRow() need it.
        waitFor(() -> a.nExpAdapter != null);
        return a;
    }

    static AlertDialog submit(AddTimeMaster a) {
        // Remembering the previous dialog stops the wait from returning an AlertDialog that was
        // already open; requiring an AlertDialog means only the result dialog ends the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.btnSubmit.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog d) {
        // android.R.id.message is the TextView that AlertDialog fills with its message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Saves a day plan of four periods for the student and opens the list of saved days. */
    static ManageTimeMaster openSavedDay(String stu) {
        String study = taskId("Self Study"), school = taskId("School / College"), sleep = taskId("Sleep");
        // The description holds periods separated by "~" and fields separated by "|" (start, end,
        // task id, duration); the four periods last 6 + 6 + 4 + 8 = 24 hr, from 04:00 am round to
        // 04:00 AM.
        post("manage_schedule.php", "stu_id", stu, "type", "add", "description",
                "04:00 am|10:00 AM|" + study + "|6:0 hr~10:00 AM|04:00 PM|" + school + "|6:0 hr~04:00 PM|08:00 PM|"
                        + study + "|4:0 hr~08:00 PM|04:00 AM|" + sleep + "|8:0 hr");
        signIn(uniqueId(), stu);
        ManageTimeMaster m = Robolectric.buildActivity(ManageTimeMaster.class).setup().get();
        // Waits for both the adapter and a bound first row, because the test reads the day's view
        // holder straight after returning.
        waitFor(() -> m.adapter != null && m.binding.rvTm.findViewHolderForAdapterPosition(0) != null);
        return m;
    }

    @Test
    public void manageTimeMasterListsSavedDayWithPeriodsAndSummary() {
        ManageTimeMaster m = openSavedDay(uniqueId());

        assertEquals(1, m.adapter.getItemCount());
        TMListAdapter.MyViewHolder day = (TMListAdapter.MyViewHolder) m.binding.rvTm.findViewHolderForAdapterPosition(0);
        // No date is posted, so the day is expected to carry today's date in the list's "MMM dd,
        // yyyy" form.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), day.tv_date.getText().toString());
        // 24 is the sum of the four seeded durations, 6 + 6 + 4 + 8.
        assertEquals("(24 Hrs)", day.tv_total.getText().toString());
        assertEquals(4, day.rv_tt.getAdapter().getItemCount());

        // The info sheet totals time per task: the two Self Study periods of 6 hr and 4 hr appear
        // once, as 10 Hr 0 Min.
        day.ll_info.performClick();
        List<String> sheet = new ArrayList<>();
        for (TMItem t : m.tmItemsArrInfo) {
            sheet.add(t.getTaskName() + " " + t.getTimeDiff());
        }
        assertEquals(List.of("Sleep 8 Hr 0 Min", "Self Study 10 Hr 0 Min", "School / College 6 Hr 0 Min"), sheet);
        assertTrue(m.mBottomSheetDialog.isShowing());

        shadowOf(m).clickMenuItem(R.id.menu_edit);
        // The long settle lets any delayed start of the edit screen happen before the started
        // activity is read.
        settle(1200);
        assertEquals(AddTimeMaster.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addTimeMasterSavesTwentyFourHoursAndKeepsTasksAfterADelete() {
        String stu = uniqueId();
        AddTimeMaster a = openAddTimeMaster(stu);
        // A new plan's first row starts at the fixed 04:00 am, written in lower case.
        assertEquals("04:00 am", row(a, 0).tv_time1.getText().toString());
        setRow(a, 0, "Self Study", 12);
        a.binding.llAddmore.performClick();
        // Each added row starts where the previous row ended, so row 1 starts at the 12:00 PM
        // chosen for row 0.
        assertEquals("12:00 PM", row(a, 1).tv_time1.getText().toString());
        setRow(a, 1, "School / College", 20);
        a.binding.llAddmore.performClick();
        setRow(a, 2, "Sleep", 4);
        // 8 PM to 4 AM crosses midnight and still counts as 8 hours, 0 minutes.
        assertEquals("8:0 hr", row(a, 2).tv_total.getText().toString());
        a.binding.llAddmore.performClick();
        // A fourth period beyond the 24 hours is added only so that deleting it can be checked.
        setRow(a, 3, "Meals", 5);

        // The delete icon asks for confirmation in an AlertDialog, and only its positive button
        // removes the row.
        row(a, 3).iv_deleteitem.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        // Three rows are left, which again cover exactly 24 hours (8 + 8 + 8).
        assertEquals(3, a.nExpArrayList.size());

        AlertDialog done = submit(a);
        assertEquals("Time table saved successfully", message(done));
        List<String> saved = new ArrayList<>();
        // Each saved period stores the task id in work_name. The deleted Meals row must be absent,
        // and the rows must follow the screen's order.
        for (Map<String, String> p : Store.select("manage_schedule_period", r -> stu.equals(r.get("stu_id")))) {
            saved.add(p.get("work_name") + " " + p.get("work_from") + "-" + p.get("work_to"));
        }
        assertEquals(List.of(taskId("Self Study") + " 04:00 am-12:00 PM", taskId("School / College")
                + " 12:00 PM-08:00 PM", taskId("Sleep") + " 08:00 PM-04:00 AM"), saved);

        // Confirming the success dialog closes the editor and opens the list of saved days.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(ManageTimeMaster.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayPlanIsSavedOnlyWithTasksAndTwentyFourHours() {
        String stu = uniqueId();
        AddTimeMaster a = openAddTimeMaster(stu);

        // A row with an end time but no task is not saved, and no result dialog appears, only a
        // toast.
        setRow(a, 0, null, 12);
        a.binding.btnSubmit.performClick();
        assertEquals("Please add time table", ShadowToast.getTextOfLatestToast());

        setRow(a, 0, "Self Study", 12);
        // 04:00 am to 12:00 PM is 8 hours, short of 24, so submit shows the partial-total dialog
        // instead of saving.
        AlertDialog partial = submit(a);
        assertEquals("Time (8 hr 0 min)", ((TextView) partial.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(message(partial).startsWith("You have completed time table of 8 hr 0 min."));

        // 04:00 am to 1 PM would be a 9-hour period, above the 8-hour limit, so the end time is
        // rejected and cleared.
        setRow(a, 0, "Self Study", 13);
        assertEquals("Period should not be grater than 8 hrs", ShadowToast.getTextOfLatestToast());
        assertEquals("", row(a, 0).tv_time2.getText().toString());
        // Neither the partial submit nor the rejected period wrote a day to manage_schedule.
        assertTrue(Store.select("manage_schedule", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }

    static AddTimeMaster openEdit(TMItem day) {
        // Passing a TMItem under "expenseData" opens AddTimeMaster with that day's periods for
        // editing.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddTimeMaster.class).putExtra("expenseData", day);
        AddTimeMaster a = Robolectric.buildActivity(AddTimeMaster.class, i).setup().get();
        waitFor(() -> a.nExpAdapter != null);
        return a;
    }

    @Test
    public void editShowsTheSavedPeriodsAndSavesTheChangedDay() {
        String stu = uniqueId();
        ManageTimeMaster m = openSavedDay(stu);
        AddTimeMaster a = openEdit(m.tmItemsArr.get(0));
        assertEquals(4, a.nExpArrayList.size());
        assertEquals("10:00 AM", row(a, 1).tv_time1.getText().toString());
        // The row's spinner is restored from the saved task id, through the same position mapping
        // as taskPos.
        assertEquals(taskPos("School / College"), row(a, 1).sp_task.getSelectedItemPosition());
        assertEquals("6:0 hr", row(a, 1).tv_total.getText().toString());
        assertEquals(View.VISIBLE, row(a, 1).tv_total.getVisibility());
        // Scrolling first lets the RecyclerView bind row 2 so that row() can find it.
        a.binding.rvDynamic.scrollToPosition(2);
        row(a, 2).sp_task.setSelection(taskPos("Meals"));
        settle(100);

        assertEquals("Time table saved successfully", message(submit(a)));
        List<String> saved = new ArrayList<>();
        for (Map<String, String> p : Store.select("manage_schedule_period", r -> stu.equals(r.get("stu_id")))) {
            saved.add(p.get("work_name") + " " + p.get("work_from") + "-" + p.get("work_to"));
        }
        // Only the third period's task changed, and its times and the other periods are saved as
        // they were.
        assertEquals(List.of(taskId("Self Study") + " 04:00 am-10:00 AM", taskId("School / College")
                + " 10:00 AM-04:00 PM", taskId("Meals") + " 04:00 PM-08:00 PM", taskId("Sleep")
                + " 08:00 PM-04:00 AM"), saved);

        // A day with an empty item list still gives a first added row the default 04:00 am start.
        TMItem empty = new TMItem();
        empty.setItemlist(new ArrayList<>());
        AddTimeMaster e = openEdit(empty);
        e.binding.llAddmore.performClick();
        assertEquals("04:00 am", row(e, 0).tv_time1.getText().toString());
    }

    @Test
    public void refusedScheduleRequestsEndTheirWaiting() {
        String stu = uniqueId();
        AddTimeMaster a = openAddTimeMaster(stu);
        setRow(a, 0, "Self Study", 12);
        a.binding.llAddmore.performClick();
        setRow(a, 1, "School / College", 20);
        a.binding.llAddmore.performClick();
        setRow(a, 2, "Sleep", 4);
        // While manage_schedule.php is refused, both the save's progress dialog and the list
        // screen's progress bar must still be dismissed.
        refusing(List.of("manage_schedule.php"), () -> {
            a.binding.btnSubmit.performClick();
            waitFor(() -> !a.pd.isShowing());
            ManageTimeMaster m = Robolectric.buildActivity(ManageTimeMaster.class).setup().get();
            waitFor(() -> m.binding.pbar.getVisibility() == View.GONE);
        });
        // The refused request left no day in manage_schedule.
        assertTrue(Store.select("manage_schedule", r -> stu.equals(r.get("stu_id"))).isEmpty());
    }

    static Spinner slot(ATimeMasterBinding b, int n) {
        try {
            // Reads the public binding field spTask1 to spTask24 by name; a missing field fails
            // the test.
            return (Spinner) ATimeMasterBinding.class.getField("spTask" + n).get(b);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hourlyTimetableIsEditedAndSavedForEveryHour() {
        String stu = uniqueId();
        signIn(uniqueId(), stu);
        TimeMasterActivity t = Robolectric.buildActivity(TimeMasterActivity.class).setup().get();
        // alreadyTaskId holding 24 entries, one per hourly slot, and a hidden progress dialog mean
        // the saved timetable has loaded.
        waitFor(() -> t.alreadyTaskId != null && t.alreadyTaskId.size() == 24 && !t.pd.isShowing());
        settle(200);
        // Before editing, slot 1 shows position 0 ("Select Task") and cannot be changed.
        assertEquals(0, slot(t.binding, 1).getSelectedItemPosition());
        assertFalse(slot(t.binding, 1).isEnabled());
        assertTrue(t.itemEdit.isVisible());

        shadowOf(t).clickMenuItem(R.id.menu_edit);
        settle(1200);
        // The edit item reveals the submit control and, as the later selections need, enables the
        // spinners.
        assertEquals(View.VISIBLE, t.binding.llsubmit.getVisibility());
        String[] names = {"Sleep", "Self Study", "Meals", "Travel"};
        for (int n = 1; n <= 24; n++) {
            if (n != 7) {
                // names[n % 4] gives slot 1 Self Study, slot 2 Meals, slot 3 Travel and slot 4
                // Sleep, repeating; slot 7 is left empty on purpose.
                slot(t.binding, n).setSelection(taskPos(names[n % 4]));
            }
        }
        settle(200);
        t.binding.llsubmit.performClick();
        // The unselected slot blocks the save and shows the error on the spinner's selected
        // TextView.
        assertEquals("Please select task", ((TextView) slot(t.binding, 7).getSelectedView()).getError().toString());

        // 7 % 4 is 3, so slot 7 gets Travel.
        slot(t.binding, 7).setSelection(taskPos(names[7 % 4]));
        settle(200);
        t.binding.llsubmit.performClick();
        waitFor(() -> !Store.select("time_master", r -> stu.equals(r.get("stu_id"))).isEmpty());
        Map<String, String> saved = Store.select("time_master", r -> stu.equals(r.get("stu_id"))).get(0);
        // Slot 1 is stored as four_fiveam, slot 7 as ten_elevenam and slot 24 (24 % 4 = 0, Sleep)
        // as three_fouram, so the slots run hour by hour from 4 am.
        assertEquals(taskId("Self Study"), saved.get("four_fiveam"));
        assertEquals(taskId("Travel"), saved.get("ten_elevenam"));
        assertEquals(taskId("Sleep"), saved.get("three_fouram"));
        // log_date is today's date in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), saved.get("log_date"));

        waitFor(() -> t.binding.llsubmit.getVisibility() == View.GONE);
        settle(200);
        // After the save the screen returns to view mode, with slot 7 showing Travel and disabled
        // again.
        assertEquals(taskPos("Travel"), slot(t.binding, 7).getSelectedItemPosition());
        assertFalse(slot(t.binding, 7).isEnabled());
    }

    @Test
    public void hourlyTimetableOffersNoEditBeforeItsTasksLoad() {
        signIn(uniqueId(), uniqueId());
        // With time_table.php refused the tasks never load, so only the error toast appears and
        // the edit item must stay hidden.
        refusing(List.of("time_table.php"), () -> {
            TimeMasterActivity t = Robolectric.buildActivity(TimeMasterActivity.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertFalse(t.itemEdit.isVisible());
        });
    }
}
