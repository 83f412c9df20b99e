/*
 * Tests the document screen RegisterImage. The profile and document slots are filled by gallery
 * and crop or by camera, the 12-digit Aadhaar number is checked, and the form is submitted to
 * update_profile.php. The students row in Store and the appSession prefs are then checked.
 * Students come from DashSeed under a master with a payment, and get image and camera permissions
 * before the screen is built. pick carries one gallery round trip by hand: RegisterImage starts
 * CropImageActivity, which starts a picker, and each reply is delivered with receiveResult.
 */
package com.talvaza.pothtms.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.crop.CropImageActivity;
import com.talvaza.pothtms.dash.DashSeed;
import com.talvaza.pothtms.dash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.Store;

public class RegisterImageTest extends AppTest {

    /** Picks a picture of the given colour for one slot: add, Gallery, the crop screen, Crop. */
    private static void pick(RegisterImage a, View add, int color) throws Exception {
        // A 2x2 PNG of one colour; the colour in the file name keeps the files of the two slots
        // apart.
        File png = new File(a.getCacheDir(), "pick" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(new int[]{color, color, color, color}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser item at index 1 is the gallery; index 0, used in the camera test, is the
        // camera.
        add.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The crop screen is built from the very intent that RegisterImage started, so its result
        // can be sent back against that request.
        Intent toCrop = shadowOf(a).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        Intent pickIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        // The reply to the crop screen's picker carries the PNG's file Uri as the chosen image.
        shadowOf(crop).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        crop.findViewById(R.id.btn_crop).performClick();
        // Hands the crop screen's result code and data to RegisterImage as the answer to its crop
        // request.
        shadowOf(a).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Without this, the next pick or a later wait for a started activity would see the starts
        // that this pick recorded.
        shadowOf(a).clearNextStartedActivities();
    }

    @Test
    public void studentWithoutDocumentsUploadsThemAndTheyAreStored() throws Exception {
        String muid = LoginActivityTest.registerMaster(uniqueId(), "pw");
        DashSeed.pay(muid, 1, DashSeed.FUTURE);
        String id = DashSeed.student(muid, "New Student");

        String email = Store.byId("students", id).get("email");
        // A student with no documents is routed to RegisterImage rather than MainActivity, and the
        // login stores the student id in appSession.
        Intent toUpload = shadowOf(LoginActivityTest.logIn(email, "pw", true)).getNextStartedActivity();
        assertEquals(RegisterImage.class.getName(), toUpload.getComponent().getClassName());
        assertEquals(id, prefs("appSession").getString("uid", ""));
        // The default x lets the assertion tell an empty stored logintype apart from a missing
        // key.
        assertEquals("", prefs("masterSession").getString("logintype", "x"));

        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the screen is built and its slots are tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        RegisterImage a = Robolectric.buildActivity(RegisterImage.class, toUpload).setup().get();
        pick(a, a.binding.addImage, Color.RED);
        pick(a, a.binding.addImage1, Color.BLUE);
        // Each filled slot shows a fixed label: image.jpg for the profile slot and doc.jpg for the
        // document slot.
        assertEquals("image.jpg", a.binding.tvSelctImg.getText().toString());
        assertEquals("doc.jpg", a.binding.tvSelctImg1.getText().toString());
        a.binding.etAadhar.setText("567856785678");
        a.binding.tvSubmit.performClick();
        // The upload replies asynchronously, so the wait ends only when the screen starts its next
        // activity.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, String> student = Store.byId("students", id);
        // The Aadhaar number lands in the uid column of the students row, and in uniqid in
        // appSession.
        assertEquals("567856785678", student.get("uid"));
        assertFalse(student.get("profile_pic").isEmpty());
        assertFalse(student.get("doc_pic").isEmpty());
        assertEquals("567856785678", prefs("appSession").getString("uniqid", ""));
    }

    @Test
    public void shortAadhaarIsRefused() {
        RegisterImage a = Robolectric.buildActivity(RegisterImage.class).setup().get();
        // Eleven digits, one short of twelve, are refused with a toast, and no activity is
        // started.
        a.binding.etAadhar.setText("12341234123");
        a.binding.tvSubmit.performClick();
        assertEquals(a.getString(R.string.aadhar_card_not_proper), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A new student of a paying master, logged in with camera and image permissions; returns the student id. */
    private static String loggedInStudent(String master, String student) {
        String m = DashSeed.master(master);
        DashSeed.pay(m, 1, DashSeed.FUTURE);
        String id = DashSeed.student(m, student);
        // Writes the session uid directly instead of logging in; this is the student that
        // RegisterImage updates.
        prefs("appSession").edit().putString("uid", id).apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        return id;
    }

    @Test
    public void aPickerLeftWithoutAPictureUploadsNoPlaceholder() {
        String id = loggedInStudent("Placeholder Master", "Undecided Student");
        RegisterImage a = Robolectric.buildActivity(RegisterImage.class).setup().get();
        a.binding.addImage.performClick();
        // Cancelling the chooser leaves the slot empty. The submit still goes through, and
        // profile_pic stays an empty string.
        ShadowDialog.getLatestDialog().cancel();
        a.binding.etAadhar.setText("567856785678");
        a.binding.tvSubmit.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("567856785678", Store.byId("students", id).get("uid"));
        assertEquals("", Store.byId("students", id).get("profile_pic"));
    }

    @Test
    public void aCameraPhotoIsUploaded() {
        String id = loggedInStudent("Camera Master", "Camera Student");
        RegisterImage a = Robolectric.buildActivity(RegisterImage.class).setup().get();
        // Chooser item 0 is the camera. Its reply below carries a Bitmap in the data extra, as a
        // camera thumbnail does.
        a.binding.addImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        int g = Color.GREEN;
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data",
                Bitmap.createBitmap(new int[]{g, g, g, g}, 2, 2, Bitmap.Config.ARGB_8888)));
        // Clears the recorded camera start, so the wait below sees only the start that follows the
        // upload.
        shadowOf(a).clearNextStartedActivities();
        a.binding.etAadhar.setText("567856785678");
        a.binding.tvSubmit.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertFalse(Store.byId("students", id).get("profile_pic").isEmpty());
    }

    @Test
    public void refusedUploadClosesItsProgressDialog() {
        RegisterImage a = Robolectric.buildActivity(RegisterImage.class).setup().get();
        a.binding.etAadhar.setText("567856785678");
        // The stub refuses update_profile.php, and the test passes only once the progress dialog
        // pd is no longer showing.
        refusing(List.of("update_profile.php"), () -> {
            a.binding.tvSubmit.performClick();
            waitFor(() -> !a.pd.isShowing());
        });
    }
}
