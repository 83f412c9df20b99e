/*
 * Registers a new student or edits an existing one, depending on whether the launching Intent
 * carries a "studentDetails" extra. onCreate sets the mode in task, fills the form through
 * setStudentData when editing, and wires click handlers for the birth-date picker, two image slots
 * (profile and document) and the submit button. Submit reads and validates the form, then calls
 * callRegisterApi or UpdateProfile. Those POST the fields with Volley and, when the reply's
 * "error" is "false", copy the returned record into the "appSession" preferences and open
 * ManageStudent. The image slots share state through flag0/flag1, st_Image0/st_Image1 and the
 * visibility of the cancel buttons, and dates change between "dd-MM-yyyy" on screen and
 * "yyyy-MM-dd" for the server.
 */
package com.talvaza.pothtms.students;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddStudentBinding;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.talvaza.pothtms.helper.PickImage;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStudent extends AppCompatActivity {

    /**
     * Views of the data-bound layout. Every handler and helper below reads and writes the form
     * through this, so it must be assigned before any of them runs.
     */
    public AAddStudentBinding binding;
    /**
     * Student passed in for editing; stays null in add mode, where setStudentData is never called.
     */
    public ManageStudentItem manageGymItem;
    public PickImage pickImage;
    /**
     * Starts as "" and is only set when submit reads the radio buttons; getParams sends whatever
     * it holds at request time as "gender".
     */
    public String stgender = "";
    public View setImage;
    /**
     * Filled only at submit time, from the drawable currently shown in each slot's ImageView.
     */
    public Bitmap imageBitmap0, imageBitmap1;
    /**
     * Base64 PNG text for the profile (0) and document (1) slots. An empty string leaves the
     * parameter out of the request. Cancel stores "blank", which is non-empty and so is sent as
     * the parameter value.
     */
    public String st_Image0 = "", st_Image1 = "";
    /**
     * Replaced on every request and dismissed in the response, JSON-error and network-error paths.
     */
    public ProgressDialog pd;
    /**
     * masterId comes from the "masterSession" preferences and is sent as "muid". update_sid is set
     * only by setStudentData. task is "add" or "edit". crntdate is today in dd-MM-yyyy and serves
     * as the end date for every age calculation.
     */
    public String masterId = "", update_sid, task = "", crntdate = "";

    /**
     * Set to 1 when the slot's add button is tapped and to 0 on cancel. Submit encodes a slot only
     * when its flag is 1 and its cancel button is visible, so a tap that picks nothing does not
     * cause a send.
     */
    public int flag0=0,flag1=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_student);

        // Today's date is captured once at creation, so an age computed later on this screen still
        // counts to this day.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        crntdate = df.format(c);

        // Inflates the layout again and makes it the content view, so the views reached through
        // binding are the ones on screen.
        binding = DataBindingUtil.setContentView(this, R.layout.a_add_student);
        SharedPreferences getShared = getSharedPreferences("masterSession", Context.MODE_PRIVATE);
        masterId = getShared.getString("uid", "");

        pickImage = new PickImage(this);

        // The mode is fixed here, before the listeners are attached. An extra means edit and
        // prefill; no extra means add with an empty form.
        if (getIntent().getSerializableExtra("studentDetails") != null) {
            manageGymItem = (ManageStudentItem) getIntent().getSerializableExtra("studentDetails");
            getSupportActionBar().setTitle("Edit Student");
            binding.tvRegister.setText("Update");
            task = "edit";

            if (manageGymItem != null) {
                setStudentData();
            }
        } else {
            getSupportActionBar().setTitle("Add Student");
            binding.tvRegister.setText("Submit");
            task = "add";
        }


        // The picker writes a dd-MM-yyyy date into tvDob and refreshes the age label from it.
        binding.tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(binding.tvDob);
            }
        });

        // The flag is raised as soon as the pick starts, before any image arrives. Submit
        // therefore also checks the cancel button's visibility, which is handed to pickImage
        // together with the target ImageView.
        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.CheckPermission(binding.cancleImage, binding.itemImg);
                flag0=1;
                setImage = binding.itemImg;
            }
        });

        // Resets the profile slot to its placeholder. The "blank" value is non-empty, so it passes
        // the isEmpty checks in the request builders and is sent as profile_pic.
        binding.cancleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBitmap0 = null;
                flag0=0;
                binding.cancleImage.setVisibility(View.GONE);
                binding.addImage.setVisibility(View.VISIBLE);
                binding.tvSelctImg.setText("Select Profile");
                st_Image0="blank";
                binding.itemImg.setImageResource(R.drawable.upload_profile);
            }
        });

        binding.addImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.CheckPermission(binding.cancleImage1, binding.itemImg1);
                flag1=1;
                setImage = binding.itemImg1;
            }
        });

        binding.cancleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageBitmap1 = null;
                flag1=0;
                binding.cancleImage1.setVisibility(View.GONE);
                binding.addImage1.setVisibility(View.VISIBLE);
                binding.tvSelctImg1.setText("Select Doc");
                st_Image1="blank";
                binding.itemImg1.setImageResource(R.drawable.upload_doc);
            }
        });

        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a server image shown without a new pick leaves flag0 at 0. That
                // image is then not re-encoded, and st_Image0 keeps "" (omitted) or "blank". The
                // cast requires the ImageView to hold a BitmapDrawable at this point.
                if (flag0==1 && binding.cancleImage.getVisibility() == View.VISIBLE) {
                    BitmapDrawable profileDrawable = (BitmapDrawable) binding.itemImg.getDrawable();
                    imageBitmap0 = profileDrawable.getBitmap();
                    st_Image0 = getSImage(imageBitmap0);
                    // getSImage returns "empty" for a null bitmap. Turning it into "" makes both
                    // request builders leave the profile_pic field out.
                    if (st_Image0.equals("empty")){
                        st_Image0="";
                    }
                }
                if (flag1==1 && binding.cancleImage1.getVisibility() == View.VISIBLE) {
                    BitmapDrawable docDrawable = (BitmapDrawable) binding.itemImg1.getDrawable();
                    imageBitmap1 = docDrawable.getBitmap();
                    st_Image1 = getSImage(imageBitmap1);
                    if (st_Image1.equals("empty")){
                        st_Image1="";
                    }
                }

                String st_name = binding.etName.getText().toString().trim();
                String st_mno = binding.etMno.getText().toString().trim();
                String st_email = binding.etEmail.getText().toString().trim();
                // Becomes "" when tvDob holds no '-' (no date picked yet), which triggers the
                // select_dob message below.
                String st_dob = changedateToServer(binding.tvDob.getText().toString().trim());
                String st_instName = binding.etInstName.getText().toString().trim();
                String st_className = binding.etClassName.getText().toString().trim();
                String st_pass = binding.etPass.getText().toString().trim();
                String st_cnfPass = binding.etCnfPass.getText().toString().trim();
                String st_referby = binding.etReffral.getText().toString().trim();
                String st_aadhar = binding.etAadhar.getText().toString().trim();

                // With neither radio checked, stgender keeps its previous value, which is "" on
                // first submit.
                if (binding.rbMale.isChecked()) {
                    stgender = "male";
                }
                if (binding.rbFemale.isChecked()) {
                    stgender = "female";
                }

                // Checks run in this fixed order and stop at the first failure, which shows one
                // toast and sends nothing. Email, referral, Aadhar and gender are never required.
                if (st_name.equals("")) {
                    Toast.makeText(AddStudent.this, getString(R.string.name_empty), Toast.LENGTH_SHORT).show();
                } else if (st_mno.equals("")) {
                    Toast.makeText(AddStudent.this, getString(R.string.phone_empty), Toast.LENGTH_SHORT).show();
                } else if (st_dob.equals("")){
                    Toast.makeText(AddStudent.this, getString(R.string.select_dob), Toast.LENGTH_SHORT).show();
                } else if (st_instName.equals("")){
                    Toast.makeText(AddStudent.this, getString(R.string.insert_institute_name), Toast.LENGTH_SHORT).show();
                } else if (st_className.equals("")){
                    Toast.makeText(AddStudent.this, getString(R.string.insert_class_name), Toast.LENGTH_SHORT).show();
                } else if (st_pass.equals("")) {
                    Toast.makeText(AddStudent.this, getString(R.string.password_empty), Toast.LENGTH_SHORT).show();
                } else if (!st_pass.equals(st_cnfPass)) {
                    Toast.makeText(AddStudent.this, getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
                } else {
                    if (task.equals("add")) {
                        callRegisterApi(st_name, st_mno, st_email, st_dob, st_instName, st_className, st_pass, st_referby, st_aadhar);
                    } else {
                        UpdateProfile(st_name, st_mno, st_email, st_dob, st_instName, st_className, st_pass, st_referby, st_aadhar);
                    }
                }
            }
        });
    }

    /**
     * Opens a date dialog that writes the chosen date into tv and updates the age label. The
     * dialog starts at today's date, and its latest allowed date is three years before today.
     */
    public final void openDatePicker(final TextView tv) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // The shift happens after mYear/mMonth/mDay were read. The dialog therefore opens on
        // today, while setMaxDate below gets the date three years back.
        c.add(Calendar.YEAR, -3);

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // set day of month , month and year value in the text view
                String sdate = dayOfMonth + "-"
                        + (monthOfYear + 1) + "-" + year;

                DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                try {
                    date = formatter.parse(sdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy");
                String dayString = dayFormat.format(date);

                tv.setText(dayString);

                // Reads the text just written back from tvDob, so the age always matches the
                // displayed date.
                binding.tvAge.setText(findDifference(binding.tvDob.getText().toString().trim(), crntdate));
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.setTitle("Select Date of Birth");
        datePickerDialog.show();
    }

    /**
     * Returns an age label such as "(1 Years, 1 Month, 5 Days)" for the span from start_date to
     * end_date, both in dd-MM-yyyy. Years are 365-day blocks and months are 30-day blocks, and
     * leap days are not counted. If either date fails to parse, for example an empty tvDob, the
     * result is "".
     */
    public final String findDifference(String start_date,
                                String end_date)
    {

        // SimpleDateFormat converts the
        // string format to date object
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String age="";
        try {
            Date d1 = sdf.parse(start_date);
            Date d2 = sdf.parse(end_date);
            // Calucalte time difference
            // in milliseconds
            long difference_In_Time = d2.getTime() - d1.getTime();

            // Worked example: a span of 400 days gives 400/365 = 1 year. The remaining 400%365 =
            // 35 days give 35/30 = 1 month and 35%30 = 5 days, producing "(1 Years, 1 Month, 5
            // Days)".
            long difference_In_Years = (difference_In_Time
                    / (1000L * 60 * 60 * 24 * 365));

            // The int product 1000*60*60*24 is 86,400,000 and fits in an int. The modulo keeps
            // only the days left after whole 365-day years.
            long difference_In_Days = (difference_In_Time
                    / (1000 * 60 * 60 * 24))
                    % 365;

            // months are approximated as 30 days
            final int ageYear = (int) (difference_In_Years);
            final int ageMonth = (int) (difference_In_Days/30);
            final int ageDay = (int) (difference_In_Days%30);

            // With no whole month the month part is dropped. For example, 370 days gives "(1
            // Years, 5 Days)", and 366 days gives "(1 Years, 1 Day)".
            if (ageMonth>0){
                age = "(" + ageYear + " Years, " + ageMonth + (ageMonth>1?" Months, ":" Month, ") + ageDay + (ageDay>1?" Days)":" Day)");
            }else {
                age = "(" + ageYear + " Years, " + ageDay + (ageDay>1?" Days)":" Day)");
            }

            return age;

        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Copies the student being edited into the form and shows its stored images. It is called only
     * from onCreate in edit mode, and it is the only place update_sid is set, which UpdateProfile
     * sends as "edit".
     */
    public final void setStudentData() {
        update_sid = manageGymItem.getId();
        String stName = manageGymItem.getGymName();
        String stPhone = manageGymItem.getGymphone();
        String stEmail = manageGymItem.getGymemail();
        String stdob = manageGymItem.getBirth();
        // This local shadows the stgender field, so prefill only checks a radio button. The field
        // itself is filled when submit reads the radios.
        String stgender = manageGymItem.getGender();
        String stInstitute = manageGymItem.getGymSchool();
        String stClass = manageGymItem.getGymClass();
        String stAadhar = manageGymItem.getAadhar();
        String stPwd = manageGymItem.getPwd();
        String stProfile = manageGymItem.getProImg();
        String stDoc = manageGymItem.getDocImg();

        binding.etName.setText(stName);
        binding.etMno.setText(stPhone);
        binding.etEmail.setText(stEmail);

        // The server's yyyy-MM-dd value is shown as dd-MM-yyyy. A value without '-' shows as "",
        // which also leaves the age label empty.
        binding.tvDob.setText(changedateToView(stdob));
        binding.tvAge.setText(findDifference(binding.tvDob.getText().toString().trim(), crntdate));

        // Only "female", in any letter case, selects the female button; every other value selects
        // male.
        if (stgender.equalsIgnoreCase("female")) {
            binding.rbFemale.setChecked(true);
        } else {
            binding.rbMale.setChecked(true);
        }

        binding.etInstName.setText(stInstitute);
        binding.etClassName.setText(stClass);
        binding.etAadhar.setText(stAadhar);
        // Both password fields get the stored password, so the match check passes unless the user
        // edits one of them.
        binding.etPass.setText(stPwd);
        binding.etCnfPass.setText(stPwd);

        // Shown first and hidden again when there is no file name or the load fails. Only a loaded
        // server image leaves cancel visible, and that image is not re-sent unless a new pick
        // raises flag0.
        binding.cancleImage.setVisibility(View.VISIBLE);
        // The stored file name is appended to the member uploads folder. Picasso loads it
        // asynchronously, so onError may run after this method has returned.
        if (!stProfile.equals("")) {
            String image_path = "https://app.example/admin_panel/uploads/member/" + stProfile;
            Picasso.with(this).load(image_path).into(binding.itemImg, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    binding.itemImg.setImageResource(R.drawable.upload_pic);
                    binding.cancleImage.setVisibility(View.GONE);
                }
            });
        } else {
            binding.itemImg.setImageResource(R.drawable.upload_pic);
            binding.cancleImage.setVisibility(View.GONE);
        }

        binding.cancleImage1.setVisibility(View.VISIBLE);
        // The document image uses a separate uploads folder. Its failure placeholder is
        // upload_doc, while the empty-name branch below uses upload_pic.
        if (!stDoc.equals("")) {
            String image_path = "https://app.example/admin_panel/uploads/docs/upload/logo/" + stDoc;
            Picasso.with(this).load(image_path).into(binding.itemImg1, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    binding.itemImg1.setImageResource(R.drawable.upload_doc);
                    binding.cancleImage1.setVisibility(View.GONE);
                }
            });
        } else {
            binding.itemImg1.setImageResource(R.drawable.upload_pic);
            binding.cancleImage1.setVisibility(View.GONE);
        }

        // Moves each prefilled text field's cursor to the end of its text.
        binding.etName.setSelection(binding.etName.getText().length());
        binding.etMno.setSelection(binding.etMno.getText().length());
        binding.etEmail.setSelection(binding.etEmail.getText().length());
        binding.etInstName.setSelection(binding.etInstName.getText().length());
        binding.etClassName.setSelection(binding.etClassName.getText().length());
        binding.etAadhar.setSelection(binding.etAadhar.getText().length());
        binding.etPass.setSelection(binding.etPass.getText().length());
        binding.etCnfPass.setSelection(binding.etCnfPass.getText().length());
    }

    /**
     * Encodes the bitmap as PNG and returns it as Base64 text; PNG is lossless, so the quality
     * value 100 does not change the output. Base64.DEFAULT wraps the output with line breaks. A
     * null bitmap gives the marker "empty", which the submit handler turns into "".
     */
    public String getSImage(Bitmap bm) {
        if (bm != null){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        }
        return "empty";

    }


    /**
     * Sends a new-student registration for the master account in masterId. The form values arrive
     * as parameters; gender and the two images are read from fields when Volley asks for the body.
     */
    public final void callRegisterApi(String st_name, String st_mno, String st_email, String st_dob, String st_instName, String st_className, String st_pass, String referBy, String aadhar) {
        // show a progress dialog while the request runs
        pd = new ProgressDialog(AddStudent.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        final Uri.Builder builder = Uri.parse("https://app.example/admin_panel/api/stu_register.php").buildUpon();

        String urlString = builder.appendQueryParameter("muid", masterId)
                .appendQueryParameter("name", st_name)
                .appendQueryParameter("email", st_email)
                .appendQueryParameter("mobile",st_mno)
                .appendQueryParameter("dob",st_dob)
                .appendQueryParameter("school_name",st_instName)
                .appendQueryParameter("class_name",st_className)
                .appendQueryParameter("password",st_pass)
                .appendQueryParameter("gender","")
                .appendQueryParameter("referral_by",referBy)
                .appendQueryParameter("uid",aadhar).build().toString();

        if(!st_Image0.isEmpty())
            builder.appendQueryParameter("profile_pic",st_Image0);
        if(!st_Image1.isEmpty())
            builder.appendQueryParameter("doc_pic",st_Image1);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/admin_panel/api/stu_register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is closed before parsing, so it closes for every reply that
                // reaches this listener.
                pd.dismiss();
                JSONParserVolley parser = new JSONParserVolley(response);
                final JSONObject json = parser.JSONParseVolley();
                try {
                    // Success is the string "false" under "error". Any other value shows the
                    // server's "msg" in a dialog, and the user stays on the form.
                    if(json.getString("error").equals("false")) {
                        // Each value is stringified with double quotes stripped. A missing key
                        // throws before apply(), so nothing is written to "appSession" and the
                        // JSONException handler below runs instead.
                        final SharedPreferences pref = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("uid", json.get("id").toString().replace("\"", ""));
                        editor.putString("name", json.get("name").toString().replace("\"", ""));
                        editor.putString("phone_no", json.get("mobile").toString().replace("\"", ""));
                        editor.putString("email", json.get("email").toString().replace("\"", ""));
                        editor.putString("dob", json.get("dob").toString().replace("\"", ""));
                        editor.putString("schoolName", json.get("school_name").toString().replace("\"", ""));
                        editor.putString("className", json.get("class_name").toString().replace("\"", ""));
                        editor.putString("gender", json.get("gender").toString().replace("\"", ""));
                        editor.putString("referralCode", json.get("referral_code").toString().replace("\"", ""));
                        editor.putString("uniqid", json.get("uid").toString().replace("\"", ""));
                        editor.putString("docPic", json.get("doc_pic").toString().replace("\"", ""));
                        editor.putString("profilePic", json.get("profile_pic").toString().replace("\"", ""));
                        editor.apply();

                        // On success the screen is replaced by ManageStudent, and finish() removes
                        // this form from the back stack.
                        Toast.makeText(AddStudent.this, json.get("msg").toString(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(AddStudent.this, ManageStudent.class);
                        startActivity(i);
                        finish();
                    }
                    else{
                        String msg= json.getString("msg");
                        // The dialog cannot be cancelled by touching outside it; its Ok button
                        // only closes it.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddStudent.this);
                        builder.setCancelable(false);
                        builder.setMessage(msg);
                        builder.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                        //Creating dialog box
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // Network failures and timeouts only close the progress dialog; nothing is shown to
            // the user.
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }) {
            // Volley calls this when it builds the body, so it uses the current values of
            // stgender, st_Image0 and st_Image1 at that moment. Each image key is added only when
            // its string is non-empty.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("muid", masterId);
                MyData.put("name", st_name);
                MyData.put("email", st_email);
                MyData.put("mobile",st_mno);
                MyData.put("dob",st_dob);
                MyData.put("school_name",st_instName);
                MyData.put("class_name",st_className);
                MyData.put("password",st_pass);
                MyData.put("gender",stgender);
                MyData.put("referral_by",referBy);
                MyData.put("uid",aadhar);

                if(!st_Image0.isEmpty())
                    MyData.put("profile_pic",st_Image0);

                if(!st_Image1.isEmpty())
                    MyData.put("doc_pic",st_Image1);

                return MyData;
            }
        };
        // Each attempt waits up to 50000 ms. retry() rethrows immediately, so the first timeout or
        // failure goes straight to the error listener with no retry.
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

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Same flow as callRegisterApi, aimed at the update endpoint. It adds "edit" carrying
     * update_sid, so it depends on setStudentData having run. A failure reply is read from
     * "error_msg" instead of "msg".
     */
    public final void UpdateProfile(String st_name, String st_mno, String st_email, String st_dob, String st_instName, String st_className, String st_pass, String referBy, String aadhar) {
        // show a progress dialog while the request runs
        pd = new ProgressDialog(AddStudent.this);
        pd.setTitle(getString(R.string.please_wait));
        pd.show();

        final Uri.Builder builder = Uri.parse("https://app.example/admin_panel/api/update_profile.php").buildUpon();

        String urlString = builder.appendQueryParameter("edit", update_sid)
                .appendQueryParameter("muid", masterId)
                .appendQueryParameter("name", st_name)
                .appendQueryParameter("email", st_email)
                .appendQueryParameter("mobile",st_mno)
                .appendQueryParameter("dob",st_dob)
                .appendQueryParameter("school_name",st_instName)
                .appendQueryParameter("class_name",st_className)
                .appendQueryParameter("password",st_pass)
                .appendQueryParameter("gender","")
                .appendQueryParameter("referral_by",referBy)
                .appendQueryParameter("uid",aadhar).build().toString();

        if(!st_Image0.isEmpty())
            builder.appendQueryParameter("profile_pic",st_Image0);
        if(!st_Image1.isEmpty())
            builder.appendQueryParameter("doc_pic",st_Image1);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://app.example/admin_panel/api/update_profile.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                JSONParserVolley parser = new JSONParserVolley(response);
                final JSONObject json = parser.JSONParseVolley();
                try {
                    // On success the server's "msg" is shown twice, once here and again after the
                    // preferences are saved.
                    if(json.getString("error").equals("false")) {
                        String msg = json.getString("msg");
                        Toast.makeText(AddStudent.this,msg,Toast.LENGTH_SHORT).show();
                        SharedPreferences pref = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("uid", json.get("id").toString().replace("\"", ""));
                        editor.putString("name",json.get("name").toString().replace("\"",""));
                        editor.putString("phone_no",json.get("mobile").toString().replace("\"",""));
                        editor.putString("email",json.get("email").toString().replace("\"",""));
                        editor.putString("dob",json.get("dob").toString().replace("\"",""));
                        editor.putString("schoolName",json.get("school_name").toString().replace("\"",""));
                        editor.putString("className",json.get("class_name").toString().replace("\"",""));
                        editor.putString("gender",json.get("gender").toString().replace("\"",""));
                        editor.putString("referralCode",json.get("referral_code").toString().replace("\"",""));
                        editor.putString("uniqid",json.get("uid").toString().replace("\"",""));
                        editor.putString("docPic",json.get("doc_pic").toString().replace("\"",""));
                        editor.putString("profilePic",json.get("profile_pic").toString().replace("\"",""));
                        editor.apply();

                        Toast.makeText(AddStudent.this, json.get("msg").toString(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(AddStudent.this, ManageStudent.class);
                        startActivity(i);
                        finish();
                    }
                    else{
                        // If the failure reply has no "error_msg", getString throws and only the
                        // JSONException handler runs.
                        String errorMsg= json.getString("error_msg");
                        final AlertDialog.Builder builder = new AlertDialog.Builder(AddStudent.this);
                        builder.setCancelable(false);
                        builder.setMessage(errorMsg);
                        builder.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });

                        //Creating dialog box
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                // Identifies which student to update. Its value is the id copied from the student
                // item in setStudentData.
                MyData.put("edit", update_sid);
                MyData.put("muid", masterId);
                MyData.put("name", st_name);
                MyData.put("email", st_email);
                MyData.put("mobile",st_mno);
                MyData.put("dob",st_dob);
                MyData.put("school_name",st_instName);
                MyData.put("class_name",st_className);
                MyData.put("password",st_pass);
                MyData.put("gender",stgender);
                MyData.put("referral_by",referBy);
                MyData.put("uid",aadhar);

                if(!st_Image0.isEmpty())
                    MyData.put("profile_pic",st_Image0);

                if(!st_Image1.isEmpty())
                    MyData.put("doc_pic",st_Image1);
                return MyData;
            }
        };
        // Same policy as registration: a 50000 ms timeout and no retries, because retry()
        // rethrows.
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

        // Add the request to the RequestQueue.
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Every activity result is passed on to pickImage, which started the pick in CheckPermission
     * for the slot that was tapped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        pickImage.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Turns the on-screen dd-MM-yyyy date into yyyy-MM-dd for the server; for example,
     * "05-03-2010" becomes "2010-03-05". Input without '-' returns "". Input that contains '-' but
     * does not parse returns null.
     */
    public String changedateToServer(String inputdate){
        if (inputdate.contains("-")){
            String inputPattern = "dd-MM-yyyy";
            String outputPattern = "yyyy-MM-dd";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
            Date date;
            String str = null;
            try {
                date = inputFormat.parse(inputdate);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return str;
        }else {
            return "";
        }
    }

    /**
     * The reverse of changedateToServer, turning the server's "2010-03-05" into "05-03-2010".
     * Input without '-' returns "", and input that contains '-' but does not parse returns null.
     */
    public String changedateToView(String inputdate){
        if (inputdate.contains("-")){
            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "dd-MM-yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
            Date date;
            String str = null;
            try {
                date = inputFormat.parse(inputdate);
                str = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return str;
        }else {
            return "";
        }
    }
}
