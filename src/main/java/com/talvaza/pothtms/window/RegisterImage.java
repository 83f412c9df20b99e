/*
 * Lets a user attach a profile picture and a document image, enter the number from etAadhar, and
 * post them to the profile API. Each add button hands its cancel button and ImageView to PickImage
 * and records in setImage which slot is being filled. onActivityResult then routes the cropped URI
 * to CompresseUri or CompresseUri2, which decode the picture, shrink it to at most 512 pixels on a
 * side and show it. Submit reads the shown bitmaps back, Base64-encodes them through getSImage,
 * checks the number and calls UpdateProfile. A successful reply stores the returned values in
 * appSession and opens MainActivity.
 */
package com.talvaza.pothtms.window;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.crop.CropImage;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.databinding.ARegisterImageBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.talvaza.pothtms.helper.PickImage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterImage extends AppCompatActivity {
    public ARegisterImageBinding binding;
    /**
     * Image payloads. An empty string leaves the field out of the request. A cancel button sets
     * "blank", which is sent as is. Any other value is Base64 PNG text from getSImage.
     */
    public String st_Image0 = "",st_Image1 = "";
    public ProgressDialog pd;
    // Take Image
    public PickImage pickImage;
    public Bitmap imageBitmap0,imageBitmap1;
    /**
     * The ImageView whose add button was pressed last. onActivityResult compares against it by
     * reference to pick the slot for a crop result.
     */
    public View setImage;
    /**
     * 1 once the matching add button was pressed, 0 after cancel. Submit only re-reads the
     * ImageView bitmap when the flag is 1 and a picture was picked.
     */
    public int flag0 = 0,flag1 = 0;

    /**
     * Logged-in user id from the appSession "uid" key; getParams sends it under "edit".
     */
    public String userId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_register_image);
        binding = DataBindingUtil.setContentView(this,R.layout.a_register_image);

        SharedPreferences sessionPreference = getSharedPreferences("appSession", MODE_PRIVATE);
        userId = sessionPreference.getString("uid", "");
        pickImage= new PickImage(this);

        getSupportActionBar().setTitle(getString(R.string.upload_document));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //imageBitmap0
                if(flag0 == 1 && binding.cancleImage.getVisibility() == View.VISIBLE)
                {
                    // Reads the bitmap back from the ImageView rather than imageBitmap0, once a
                    // crop came back (it shows the cancel button); the placeholder is never sent.
                    BitmapDrawable drawable0 = (BitmapDrawable) binding.itemImg.getDrawable();
                    imageBitmap0 = drawable0.getBitmap();
                    st_Image0 = getSImage(imageBitmap0);
                    // getSImage returns "empty" only for a null bitmap, and turning that into ""
                    // keeps profile_pic out of the request. If the add button was pressed but no
                    // crop came back, the cancel button is still hidden, so st_Image0 keeps its
                    // earlier value.
                    if(st_Image0.equals("empty")){
                        st_Image0="";
                    }
                }
                //imageBitmap1
                if(flag1 == 1 && binding.cancleImage1.getVisibility() == View.VISIBLE)
                {
                    BitmapDrawable drawable1 = (BitmapDrawable) binding.itemImg1.getDrawable();
                    imageBitmap1 = drawable1.getBitmap();
                    st_Image1 = getSImage(imageBitmap1);
                    if(st_Image1.equals("empty")){
                        st_Image1="";
                    }
                }
                // Only emptiness and an exact length of 12 characters are checked after trimming.
                // For example, "1234 5678 901" has 13 characters and is rejected.
                String st_aadhar = binding.etAadhar.getText().toString().trim();
                if(st_aadhar.equals("")){
                    Toast.makeText(RegisterImage.this, getString(R.string.insert_aadhar_card_no), Toast.LENGTH_SHORT).show();
                }else if(st_aadhar.length() != 12){
                    Toast.makeText(RegisterImage.this, getString(R.string.aadhar_card_not_proper), Toast.LENGTH_SHORT).show();
                }
                else {
                   UpdateProfile(st_aadhar);
                }
            }
        });

        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting flag0 and setImage here lets Submit and onActivityResult treat this slot
                // as the one being filled.
                pickImage.CheckPermission(binding.cancleImage,binding.itemImg);
                flag0 = 1;
                setImage = binding.itemImg;
            }
        });
        binding.cancleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBitmap0 = null;
                flag0 = 0;
                binding.cancleImage.setVisibility(View.GONE);
                binding.addImage.setVisibility(View.VISIBLE);
                binding.tvSelctImg.setText("Select Profile");
                // "blank" is not empty, so UpdateProfile sends profile_pic="blank" unless a newly
                // picked picture replaces it before Submit.
                st_Image0 = "blank";
                binding.itemImg.setImageResource(R.drawable.upload_profile);
            }
        });

        binding.addImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.CheckPermission(binding.cancleImage1,binding.itemImg1);
                flag1 = 1;
                setImage = binding.itemImg1;
            }
        });
        binding.cancleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBitmap1 = null;
                flag1 = 0;
                binding.cancleImage1.setVisibility(View.GONE);
                binding.addImage1.setVisibility(View.VISIBLE);
                binding.tvSelctImg1.setText("Select Doc");
                st_Image1 = "blank";
                binding.itemImg1.setImageResource(R.drawable.upload_doc);
            }
        });

    }


    /**
     * Turns a bitmap into Base64 text of its PNG bytes, or into the marker "empty" when the bitmap
     * is null. PNG is lossless, so the quality of 100 has no effect, and Base64.DEFAULT inserts
     * line breaks into the output.
     */
    public String getSImage (Bitmap bm){
        String encodedImage = "";
        if(bm == null){
            encodedImage = "empty";
        }else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        }
        return encodedImage;
    }

    // update Profile
    public final void UpdateProfile(final String staadhar) {
        pd = new ProgressDialog(this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();
        // Sends the form fields built in getParams below. The reply text is parsed by
        // JSONParserVolley into a JSONObject.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/admin_panel/api/update_profile.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        JSONParserVolley parserVolley = new JSONParserVolley(response);
                        JSONObject json = parserVolley.JSONParseVolley();
                        try {

                            // The string "false" under "error" means success. msg, uid, doc_pic
                            // and profile_pic must then all be present, because a missing key
                            // throws JSONException and the catch only logs, leaving the user on
                            // this screen.
                            if (json.getString("error").equals("false")) {
                                String msg = json.getString("msg");
                                Toast.makeText(RegisterImage.this, msg, Toast.LENGTH_SHORT).show();
                                SharedPreferences sessionPreference = getSharedPreferences("appSession", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sessionPreference.edit();
                                // The server's uid is saved as "uniqid", apart from the "uid" key
                                // that this screen reads userId from.
                                editor.putString("uniqid", json.get("uid").toString());
                                editor.putString("docPic", json.get("doc_pic").toString());
                                editor.putString("profilePic", json.get("profile_pic").toString());
                                editor.apply();

                                Intent i = new Intent(RegisterImage.this, MainActivity.class);
                                startActivity(i);
                                // finish takes the upload form off the back stack, so back from
                                // MainActivity does not return here.
                                finish();
                            } else {
                                // On failure, the server's error_msg appears in a non-cancelable
                                // dialog whose Ok button only closes it, so the form stays filled
                                // for another try.
                                String errorMsg = json.getString("error_msg");
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(RegisterImage.this);
                                builder1.setCancelable(false);
                                builder1.setMessage(errorMsg);
                                builder1.setPositiveButton(
                                        "Ok",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                AlertDialog alert11 = builder1.create();
                                alert11.show();
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts only remove the progress dialog. No message
                        // is shown, and Submit can be pressed again.
                        pd.dismiss();
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The user id goes under "edit" and the typed number under "uid". An image field
                // is added only when it is not empty, so a slot that was never picked (still "")
                // is left out.
                params.put("edit", userId);
                params.put("uid", staadhar );
                if(!st_Image0.isEmpty()){
                    params.put("profile_pic", st_Image0);
                }
                if(!st_Image1.isEmpty()){
                    params.put("doc_pic", st_Image1);
                }
                return params;
            }
        };

        // Fixed 50-second timeout; retry() rethrows, so a failure goes to the error listener.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only crop results and direct camera results are handled here; any other request code
        // reaches only super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                // Both checks compare references, so a crop result fills at most one slot.
                if (setImage == binding.itemImg) {
                    CompresseUri(result.getUri());
                }
                if (setImage == binding.itemImg1) {
                    CompresseUri2(result.getUri());
                }

                Toast.makeText(RegisterImage.this, "Cropping successful", Toast.LENGTH_SHORT).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(RegisterImage.this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == pickImage.REQUEST_CAMERA_DIRECT) {
            // A camera photo goes to the slot the picker was opened for.
            pickImage.onActivityResult(requestCode, resultCode, data);
        }

    }
    /**
     * Decodes the cropped picture at imageUri, scales it so its longer side is 512 pixels and
     * shows it in the profile slot. It swaps the add button for the cancel button, and Submit
     * reads that as a picture being present. If opening the stream fails, the exception is only
     * logged.
     */
    public final void CompresseUri(Uri imageUri) {
        imageBitmap0 = null;
        InputStream imageStream = null;

        try {
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        imageBitmap0 = BitmapFactory.decodeStream(imageStream);
        imageBitmap0 = getResizedBitmap(imageBitmap0, 512);
        binding.itemImg.setVisibility(View.VISIBLE);
        binding.itemImg.setImageBitmap(imageBitmap0);
        binding.cancleImage.setVisibility(View.VISIBLE);
        binding.addImage.setVisibility(View.GONE);
        binding.tvSelctImg.setText("image.jpg");
    }
    /**
     * Same steps as CompresseUri, but for the document slot, filling imageBitmap1 and itemImg1.
     */
    public final void CompresseUri2(Uri imageUri) {
        imageBitmap1 = null;
        InputStream imageStream = null;

        try {
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        imageBitmap1 = BitmapFactory.decodeStream(imageStream);
        imageBitmap1 = getResizedBitmap(imageBitmap1, 512);
        binding.itemImg1.setVisibility(View.VISIBLE);
        binding.itemImg1.setImageBitmap(imageBitmap1);
        binding.cancleImage1.setVisibility(View.VISIBLE);
        binding.addImage1.setVisibility(View.GONE);
        binding.tvSelctImg1.setText("doc.jpg");
    }

    /**
     * Scales so the longer side becomes maxSize, keeps the aspect ratio and rounds the other side
     * down. With 512, 2000x1000 has ratio 2.0 and becomes 512x256, while 1000x2000 has ratio 0.5
     * and becomes 256x512. A square falls into the else branch and becomes 512x512. Smaller images
     * are scaled up, so 100x50 becomes 512x256.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow takes the same path as back and closes this screen.
        onBackPressed();
        return true;
    }
}
