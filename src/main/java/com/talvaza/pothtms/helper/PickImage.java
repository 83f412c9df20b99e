/*
 * Lets an activity get a picture from the camera or from a crop screen, then shows it in a
 * supplied ImageView, scaled so its longer side is 400 pixels. CheckPermission stores the target
 * views and asks for media-read and camera permission; only when both are already granted does it
 * open the source chooser in selectImage. The host activity must forward its onActivityResult
 * here. That method decodes the crop result or the camera thumbnail, resizes it and keeps it in
 * the public imageBitmap field.
 */
package com.talvaza.pothtms.helper;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvaza.pothtms.crop.CropImage;
import com.talvaza.pothtms.crop.CropImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class PickImage {
    /**
     * Request code for the direct camera intent; onActivityResult checks the crop screen's request
     * code first.
     */
    public final int REQUEST_CAMERA_DIRECT =  0;
    public Bitmap imageBitmap;
    public Activity activity;
    /**
     * ivset displays the picture, and ivclose is only made visible next to it. Both are set by
     * CheckPermission and stay null if it was never called.
     */
    public ImageView ivclose,ivset;

    public PickImage(Activity activity){
        this.activity=activity;
    }

    /**
     * Asks for one missing permission at a time: media read first (READ_MEDIA_IMAGES from Android
     * 13, READ_EXTERNAL_STORAGE before that), then camera. After making a request it returns
     * without opening the chooser. The grant result goes to the activity, not to this class, so
     * the caller has to call this method again.
     */
    public void CheckPermission(ImageView ivclose, ImageView ivset){
        this.ivclose=ivclose;
        this.ivset=ivset;
        String myPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        int checkSelfPermission = ContextCompat.checkSelfPermission(activity, myPermission);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{myPermission},123);
            }else {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }else{
                selectImage();
            }
            }
    }

    public final void selectImage() {
        // Above Android 10 the user chooses between camera and gallery; on Android 10 and below
        // only the crop screen is offered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            final CharSequence[] items = {"Camera", "Gallery"};
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Image From");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override                public void onClick(DialogInterface dialog, int position) {
                    // The choice is matched by its label, so these strings must stay in step with
                    // items.
                    String sType = items[position].toString().trim();

                    if (sType.equals("Camera")) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        activity.startActivityForResult(cameraIntent, REQUEST_CAMERA_DIRECT);
                    } else if (sType.equals("Gallery")) {
                        CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(activity);
                    }
                }
            });
            builder.show();
        }else  CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(activity);

    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent skips both branches, so a cancelled pick leaves imageBitmap unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && data != null) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                CompresseUri(result.getUri());
                Toast.makeText(activity, "Cropping successful", Toast.LENGTH_SHORT).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText( activity, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }else if(requestCode == REQUEST_CAMERA_DIRECT && data != null && resultCode == Activity.RESULT_OK){
            // ACTION_IMAGE_CAPTURE with no output Uri returns only a small thumbnail in the "data"
            // extra, which is then enlarged to 400 px.
            CompresseBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    public final void CompresseUri(Uri resultUri) {

        imageBitmap=null;
        InputStream imageStream  = null;

        try {
            imageStream = activity.getContentResolver().openInputStream(resultUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        imageBitmap = BitmapFactory.decodeStream(imageStream);
        imageBitmap = getResizedBitmap(imageBitmap, 400);
        // The views update only when both were passed to CheckPermission; imageBitmap is set
        // either way.
        if (ivset!=null&&ivclose!=null) {
            ivset.setVisibility(View.VISIBLE);
            ivset.setImageBitmap(imageBitmap);
            ivclose.setVisibility(View.VISIBLE);
        }
    }
    public final void CompresseBitmap(Bitmap bit) {
        imageBitmap = getResizedBitmap(bit, 400);
        if (ivset!=null&&ivclose!=null) {
            ivset.setVisibility(View.VISIBLE);
            ivset.setImageBitmap(imageBitmap);
            ivclose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales the image so its longer side equals maxSize, keeping the aspect ratio and truncating
     * the other side. For example, 1200x800 has ratio 1.5 and becomes 400x266, and 600x900 becomes
     * 266x400. A square takes the else branch and becomes 400x400. Smaller images are scaled up in
     * the same way.
     */
    public final Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


}
