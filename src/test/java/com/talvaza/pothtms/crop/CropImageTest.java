/*
 * Tests the crop flow in two ways. In the first, PickImage's chooser starts CropImageActivity, a
 * gallery picture is picked inside the cropper, and the default rectangle is cropped. PickImage
 * then shows the result and reveals its close icon. In the second, an unreadable Uri makes the
 * cropper finish at once with an error result, which PickImage reports in a toast.
 */
package com.talvaza.pothtms.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.helper.PickImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CropImageTest extends AppTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the cropper from the intent that host was asked to start for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    private CropImageActivity startedCrop() {
        // Takes the intent that host started for a result, checks its request code, and launches
        // the cropper with that same intent, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        return Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
    }

    @Test
    public void galleryPictureIsCroppedAndShownByPickImage() throws Exception {
        // Writes a 100 by 80 image into the cache directory to serve as the gallery picture.
        File png = new File(host.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        // Both permissions are granted up front, so CheckPermission shows the chooser without
        // asking.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        PickImage pickImage = new PickImage(host);
        pickImage.CheckPermission(new ImageView(host), new ImageView(host));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Gallery
        CropImageActivity crop = startedCrop();

        // No Uri was given: the cropper lets the user pick the picture first.
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the file's Uri as the result of the get-content request.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        crop.findViewById(R.id.btn_crop).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent data = shadowOf(crop).getResultIntent();
        // The cropped file's path is taken from the result Uri and decoded.
        Bitmap cropped = BitmapFactory.decodeFile(CropImage.getActivityResult(data).getUri().getPath());
        // The rectangle starts 10% in from each side.
        assertEquals(80, cropped.getWidth());
        // 64 is 80 minus 8 pixels at both top and bottom, just as 80 is 100 minus 10 at each side.
        assertEquals(64, cropped.getHeight());

        // Passes the result to PickImage as the host activity would.
        pickImage.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, data);
        assertEquals("Cropping successful", ShadowToast.getTextOfLatestToast());
        Bitmap shown = ((BitmapDrawable) pickImage.ivset.getDrawable()).getBitmap();
        // The displayed bitmap is 400 by 320, which is 80 by 64 scaled by five.
        assertEquals(400, shown.getWidth());
        assertEquals(320, shown.getHeight());
        assertEquals(View.VISIBLE, pickImage.ivclose.getVisibility());
    }

    @Test
    public void unreadablePictureReturnsTheError() {
        // The file is never created, so the cropper cannot read it.
        Uri missing = Uri.fromFile(new File(host.getCacheDir(), "missing.png"));
        // Passing a Uri skips the picking step, so the cropper tries to load the file straight
        // away.
        CropImage.activity(missing).setGuidelines(CropImageView.Guidelines.ON).start(host);
        CropImageActivity crop = startedCrop();

        // The cropper finishes with the error code without any user action.
        assertTrue(crop.isFinishing());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(crop).getResultCode());
        Intent data = shadowOf(crop).getResultIntent();
        assertNotNull(CropImage.getActivityResult(data).getError());

        new PickImage(host).onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE,
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        // The toast includes the exception's class name, which shows that the error travelled
        // inside the result intent.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: java.io.FileNotFoundException"));
    }
}
