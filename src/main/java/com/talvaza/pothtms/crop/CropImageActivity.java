package com.talvaza.pothtms.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaza.careerguideapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started by CropImage.ActivityBuilder.start. Shows the picture (after letting the user pick one
 * when no Uri was given) in a CropImageView; "Crop" writes the part inside the rectangle to a PNG in
 * the cache dir and returns its Uri with RESULT_OK. A picture that cannot be read returns
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; back or a cancelled pick returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST = 200;
    /** Longest side a picture is decoded to, so that camera photos fit in memory. */
    private static final int MAX_SIZE = 2048;

    public CropImageView cropImageView;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        setTitle(R.string.crop_image_title);
        cropImageView = findViewById(R.id.cropImageView);
        String guidelines = getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        Button btnCrop = findViewById(R.id.btn_crop);
        btnCrop.setOnClickListener(v -> cropAndReturn());

        source = savedInstanceState != null
                ? (Uri) savedInstanceState.getParcelable(CropImage.EXTRA_SOURCE)
                : (Uri) getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            loadImage(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.EXTRA_SOURCE, source);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                source = data.getData();
                loadImage(source);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /** Decodes the picture at uri, scaled down to at most MAX_SIZE on its longest side, into the view. */
    private void loadImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            returnError(e);
        }
    }

    private void cropAndReturn() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            returnError(e);
            return;
        }
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }

    private void returnError(Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_ERROR, error);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }
}
