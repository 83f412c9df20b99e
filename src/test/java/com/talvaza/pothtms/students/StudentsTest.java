/*
 * Drives the student screens under Robolectric against the stub backend. AddStudent registers and
 * edits students. ManageStudent lists them, selects the working student, deletes and enforces the
 * licence limit, and ManageStudentAdapter binds the rows. Each test seeds a master and students
 * through DashSeed, signs in, builds a screen and clicks its views, then checks the rows in Store
 * and the "appSession" preferences. Server replies arrive asynchronously, so checks follow waitFor
 * or settle, and refusing wraps the steps whose requests are refused. The helpers only fill
 * fields, build menus and read started intents, and they keep no state between tests.
 */
package com.talvaza.pothtms.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.DashSeed;
import com.talvaza.pothtms.dash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.BackendStub;
import stubserver.Store;

public class StudentsTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the add form's required fields with the given name and the two passwords. */
    private static void fill(AddStudent a, String name, String password, String confirm) {
        // Every required field gets a value, and tv_dob is set directly instead of through its
        // date picker, so a test can reach the password check or a save without opening dialogs.
        type(a, R.id.et_name, name);
        type(a, R.id.et_mno, "9123456780");
        ((TextView) a.findViewById(R.id.tv_dob)).setText("01-01-2011");
        type(a, R.id.et_instName, "School");
        type(a, R.id.et_className, "5");
        type(a, R.id.et_pass, password);
        type(a, R.id.et_cnfPass, confirm);
    }

    /**
     * The master id is the receiver of equals, so rows that have no muid simply do not match.
     */
    private static List<Map<String, String>> studentsOf(String masterId) {
        return Store.select("students", r -> masterId.equals(r.get("muid")));
    }

    /** The add item of the menu ManageStudent makes. */
    private static MenuItem addItem(ManageStudent a) {
        // A bare MenuBuilder lets the activity inflate its real options menu without a toolbar or
        // a visible window, so the returned item can be handed to onOptionsItemSelected.
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.menu_addItem);
    }

    /** A listed student as ManageStudent makes it from view_student.php. */
    private static ManageStudentItem item(String id, String plan, String expDate) {
        // The name is derived from the id, so item("3") gets "Student 3", which the marker test
        // reads back from the preferences.
        ManageStudentItem i = new ManageStudentItem();
        i.setId(id);
        i.setGymName("Student " + id);
        i.setGymClass("6");
        i.setGymSchool("School");
        i.setgPlan(plan);
        i.setGymstatus("success");
        i.setGexpdate(expDate);
        return i;
    }

    private static Intent started(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next screen started; it returns null when none is left, which fails on getComponent.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void addStudentSendsTheFormGenderAndDocumentPicture() {
        String m = DashSeed.master("Form Filler");
        DashSeed.pay(m, 1, DashSeed.FUTURE);
        signIn(m, "");
        // setup() runs create, start, resume and visible, so the form views exist before any
        // typing.
        AddStudent a = Robolectric.buildActivity(AddStudent.class).setup().get();
        type(a, R.id.et_name, "Meera Shah");
        // uniqueId keeps the mobile number and the email distinct for each run.
        type(a, R.id.et_mno, "96" + uniqueId() + "0000");
        type(a, R.id.et_email, "meera" + uniqueId() + "@mail.example");
        type(a, R.id.et_instName, "Hill School");
        type(a, R.id.et_className, "7");
        type(a, R.id.et_aadhar, "432143214321");
        type(a, R.id.et_pass, "pw123");
        type(a, R.id.et_cnfPass, "pw123");
        a.findViewById(R.id.tv_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 4 is May: the field then shows "01-05-2012"
        // and the store gets "2012-05-01".
        picker.updateDate(2012, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the picker's result reach tv_dob and tv_age before they are read.
        settle(50);
        assertEquals("01-05-2012", ((TextView) a.findViewById(R.id.tv_dob)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_age)).getText().toString().contains("Years"));
        // This radio button is what makes the stored gender "female" below.
        a.findViewById(R.id.rb_female).performClick();

        // The document picture through PickImage: Camera, whose picture comes back as the "data" extra.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // The profile picker is left without a picture: its placeholder is not sent.
        a.findViewById(R.id.add_image).performClick();
        // Cancelling the first chooser leaves the profile picture unset, which is why profile_pic
        // is stored as "".
        ShadowDialog.getLatestDialog().cancel();
        // Item 0 of the chooser list starts the camera for a result; the bitmap delivered back
        // becomes the non-empty doc_pic.
        a.findViewById(R.id.add_image1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));

        a.findViewById(R.id.tv_register).performClick();
        // A successful save finishes the activity, so waiting for isFinishing waits for the whole
        // server round trip.
        waitFor(a::isFinishing);
        assertFalse(BackendStub.PLAIN.contains("stu_register.php"));
        // get(0) reads the first student of this master, the one just registered.
        Map<String, String> s = studentsOf(m).get(0);
        assertEquals("Meera Shah", s.get("name"));
        assertEquals("2012-05-01", s.get("dob"));
        assertEquals("female", s.get("gender"));
        assertFalse(s.get("doc_pic").isEmpty());
        assertEquals("", s.get("profile_pic"));
        assertEquals("2099-12-31 10:00:00", s.get("exp_date"));
        // The new student becomes the working one: its id is stored as "uid" in the "appSession"
        // preferences.
        assertEquals(s.get("id"), prefs("appSession").getString("uid", ""));
    }

    @Test
    public void addStudentFormRefusesAnEmptyNameAndDifferentPasswords() {
        String m = DashSeed.master("Careful Master");
        DashSeed.pay(m, 1, DashSeed.FUTURE);
        signIn(m, "");
        AddStudent a = Robolectric.buildActivity(AddStudent.class).setup().get();
        // A wholly blank form is refused with the empty-name message.
        a.findViewById(R.id.tv_register).performClick();
        assertEquals(a.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());

        // fill supplies every other required field, so only the differing passwords "one" and
        // "two" are left to be refused.
        fill(a, "Raj", "one", "two");
        a.findViewById(R.id.tv_register).performClick();
        assertEquals(a.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        // settle gives any request time to land before the store is checked to be empty.
        settle(300);
        assertTrue(studentsOf(m).isEmpty());
    }

    @Test
    public void manageListSelectsEditsDeletesAndKeepsTheLicenceLimit() {
        String m = DashSeed.master("List Keeper");
        // Three paid licences and three students leave 3 - 3 = 0 free, so the add item must show
        // the limit dialog and start nothing.
        DashSeed.pay(m, 3, DashSeed.FUTURE);
        String first = DashSeed.student(m, "Anil Das");
        String second = DashSeed.student(m, "Bina Roy");
        DashSeed.student(m, "Chitra Sen");
        signIn(m, "");
        ManageStudent a = Robolectric.buildActivity(ManageStudent.class).setup().get();
        // The list arrives asynchronously; the adapter stays null until view_student.php answers,
        // and the count must reach 3.
        waitFor(() -> a.manageGymAdapter != null && a.manageGymAdapter.getItemCount() == 3);
        assertTrue(((TextView) a.rv_manageGymRv.getChildAt(1).findViewById(R.id.tv_planExp)).getText().toString()
                .startsWith("Expires On"));

        // No licence left: the add item shows the limit.
        a.onOptionsItemSelected(addItem(a));
        settle(1200);
        TextView limit = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(limit.getText().toString().startsWith("Your left limit is 0"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Select the second student as the working one.
        a.rv_manageGymRv.getChildAt(1).findViewById(R.id.rb_select).performClick();
        // Tapping the radio button of row 1 stores that student's id as "uid" and opens
        // MainActivity.
        assertEquals(second, prefs("appSession").getString("uid", ""));
        started(a, MainActivity.class);

        // Edit it through the popup.
        ManageStudentAdapter adapter = a.manageGymAdapter;
        a.rv_manageGymRv.getChildAt(1).findViewById(R.id.action_address).performClick();
        waitFor(() -> adapter.qMenuPopup.isShowing());
        adapter.qMenuPopup.getContentView().findViewById(R.id.rl_edit).performClick();
        // started() both checks and consumes the edit intent, and building AddStudent from it
        // opens the form filled with that student.
        AddStudent edit = Robolectric.buildActivity(AddStudent.class, started(a, AddStudent.class)).setup().get();
        assertEquals("Bina Roy", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_className, "9");
        edit.findViewById(R.id.tv_register).performClick();
        waitFor(edit::isFinishing);
        assertFalse(BackendStub.PLAIN.contains("update_profile.php"));
        // The row under the same id now holds class "9", so the edit updated the student in place.
        assertEquals("9", Store.byId("students", second).get("class_name"));

        // Delete the first after the confirmation; its licence is free again and the second stays selected.
        a.rv_manageGymRv.getChildAt(0).findViewById(R.id.action_address).performClick();
        waitFor(() -> adapter.qMenuPopup.isShowing());
        adapter.qMenuPopup.getContentView().findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a delete the list is rebuilt with a new adapter, so the wait requires both a
        // different adapter and 2 rows.
        waitFor(() -> a.rv_manageGymRv.getAdapter() != adapter && a.rv_manageGymRv.getChildCount() == 2);
        assertNull(Store.byId("students", first));
        // Deleting another student leaves the selected "uid" untouched.
        assertEquals(second, prefs("appSession").getString("uid", ""));
        // With 3 licences and now 2 students, 3 - 2 = 1 is free, so the add item starts AddStudent
        // instead of the limit dialog.
        a.onOptionsItemSelected(addItem(a));
        settle(1200);
        started(a, AddStudent.class);
    }

    @Test
    public void refusedListClosesItsProgressDialogWithAMessage() {
        signIn(DashSeed.master("Refused Lister"), "");
        // view_student.php is refused for the steps inside the lambda; the progress dialog pd must
        // still close and a toast must explain it.
        refusing(List.of("view_student.php"), () -> {
            ManageStudent a = Robolectric.buildActivity(ManageStudent.class).setup().get();
            waitFor(() -> !a.pd.isShowing());
            assertEquals("Something went wrong!!Try again", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void refusedAddAndUpdateCloseTheirProgressDialogs() {
        String m = DashSeed.master("Refused Adder");
        DashSeed.pay(m, 2, DashSeed.FUTURE);
        DashSeed.student(m, "Chetan Rao");
        signIn(m, "");
        ManageStudent list = Robolectric.buildActivity(ManageStudent.class).setup().get();
        // The list must be loaded first, because its first item is later passed to the edit form.
        waitFor(() -> list.manageGymAdapter != null);
        refusing(List.of("stu_register.php", "update_profile.php"), () -> {
            AddStudent add = Robolectric.buildActivity(AddStudent.class).setup().get();
            // fill gives matching passwords, so the form passes its checks and sends
            // stu_register.php, which is refused.
            fill(add, "Dev", "pw", "pw");
            add.findViewById(R.id.tv_register).performClick();
            waitFor(() -> !add.pd.isShowing());

            // A listed item under "studentDetails" opens AddStudent as an edit, so pressing
            // register sends update_profile.php, which is also refused.
            Intent details = new Intent().putExtra("studentDetails", list.manageGymItemsArr.get(0));
            AddStudent edit = Robolectric.buildActivity(AddStudent.class, details).setup().get();
            edit.findViewById(R.id.tv_register).performClick();
            waitFor(() -> !edit.pd.isShowing());
        });
    }

    @Test
    public void aRecycledRowShowsItsOwnStudentsPlanAndExpiry() {
        ManageStudentAdapter adapter = new ManageStudentAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("1", "Gold", "2099-12-31"), item("2", "", "")), null);
        // One view holder is bound to item 0, then 1, then 0 again, as a RecyclerView does when it
        // reuses a row.
        ManageStudentAdapter.MyViewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Item 1 has an empty plan, so the plan text must be blank rather than the "Gold" left
        // from item 0.
        assertEquals("", row.tv_actPlan.getText().toString());
        adapter.onBindViewHolder(row, 0);
        // Rebinding item 0 must show llbg again, so whatever visibility item 1 gave it does not
        // stick to the reused row.
        assertEquals(View.VISIBLE, row.llbg.getVisibility());
    }

    @Test
    public void theLastStudentMarkerSavesTheLastStudent() {
        // With "00" stored under "position", binding any row writes the last student's index, id
        // and name into the session.
        prefs("appSession").edit().putString("position", "00").apply();
        ManageStudentAdapter adapter = new ManageStudentAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(item("1", "", ""), item("2", "", ""), item("3", "", "")), null);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0), 0);
        // For three items the last index is 2, with id "3" and name "Student 3" from item().
        assertEquals("2", prefs("appSession").getString("position", ""));
        assertEquals("3", prefs("appSession").getString("uid", ""));
        assertEquals("Student 3", prefs("appSession").getString("name", ""));
    }
}
