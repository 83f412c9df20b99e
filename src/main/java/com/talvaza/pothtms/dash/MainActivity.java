/*
 * Runs the home dashboard. On creation it picks the signed-in identity from one of two
 * SharedPreferences stores, builds the navigation drawer and its header, loads a server image
 * slider, and requests subscription and student data for that identity. The response is written
 * into the "appSession" store. setDashListRv then reads that store to rename a drawer entry and
 * rebuilds the two-column tile grid for the chosen daily or monthly mode. Drawer choices read the
 * same store to decide whether to open a screen, ask for a student to be added, or offer an
 * upgrade. Logout and language change clear or update the stores and move to another activity.
 */
package com.talvaza.pothtms.dash;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.calender.CalenderAct;
import com.talvaza.pothtms.calender.Referral;
import com.talvaza.pothtms.calender.VideoActivity;
import com.talvaza.pothtms.helper.CircleTransform;
import com.talvaza.pothtms.helper.CustomSliderView;
import com.talvaza.pothtms.helper.JSONParserVolley;
import com.talvaza.pothtms.profile.ProfileActivity;
import com.talvaza.pothtms.quesAns.QuestionAnswer;
import com.talvaza.pothtms.stuForum.ManageForum;
import com.talvaza.pothtms.students.AddStudent;
import com.talvaza.pothtms.students.ManageStudent;
import com.talvaza.pothtms.subscribe.Subscription;
import com.talvaza.pothtms.targetDetail.TargetDetailAct;
import com.talvaza.pothtms.timeMaster.ManageTimeMaster;
import com.talvaza.pothtms.window.LoginActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer item listener. State lives in public fields that the Volley callbacks,
 * radio listeners and dialogs all read and write on the main thread.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Grid of dashboard tiles; its adapter is replaced each time setDashListRv runs.
     */
    public RecyclerView rv_dash;
    public List<DashItem> dashItemsArr;
    public DashAdapter dashAdapter;
    /**
     * Daily/monthly toggle on the main layout; each change stores the mode in mtype and fetches
     * the data again.
     */
    public RadioGroup r_group;
    public Animation anim;
    /**
     * Plan box in the drawer header. It is hidden in onCreate and never shown again here, although
     * its two text views are still filled in after each fetch.
     */
    public LinearLayout llactiveplan;
    public TextView tv_actPlan, tv_planExp;
    public String userName="", userMob="", profilePic="";
    /**
     * Drawer item nav_student; its title is replaced with the stored student name once one is
     * saved.
     */
    public MenuItem nav_selectedgym;
    public SliderLayout top_slider;

    //  for giving 2 seconds time to user to tap the back button again to close the app
    public boolean doubleBackToExitPressedOnce =false;

    /**
     * Identifier sent as "muid" to the student endpoint. It comes from masterSession "uid", or
     * from appSession "muid" when no login type is stored.
     */
    public String masterId;
    /**
     * Mode passed to DashAdapter, either "daily" or "month", as set by the radio group.
     */
    public String mtype= "daily";
    /**
     * Today's date as yyyy-MM-dd, fixed when onCreate runs. checkDates compares it with stored
     * expiry dates.
     */
    public String crntdate = "";

    /**
     * Language code held while the picker dialog is open. It is loaded from masterSession "lang"
     * and set to "en" or "hi" by the dialog.
     */
    public String str_langcode = "";
    public Locale myLocale;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This string must use the same yyyy-MM-dd pattern that checkDates parses, or the
        // comparison with expiry dates fails.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        crntdate = df.format(c);

        //Master session
        SharedPreferences preferences = getSharedPreferences("masterSession", Context.MODE_PRIVATE);
        // Values from masterSession are read first. The student branch below overwrites them
        // whenever no login type was stored.
        masterId = preferences.getString("uid","");
        userName = preferences.getString("name","");
        userMob = preferences.getString("phone_no","");
        str_langcode = preferences.getString("lang","");
        // An empty or missing "logintype" is treated as a student login. That choice decides which
        // store supplies the identity and which drawer groups are shown.
        final String loginType = preferences.getString("logintype","");
        if (loginType.equalsIgnoreCase("")){
            //If is student login
            Log.e("StudentLogin","true");
            //appSession
            SharedPreferences preferences2 = getSharedPreferences("appSession", Context.MODE_PRIVATE);
            // Students are identified by the stored "muid", so requests made as a student carry
            // that value instead of a master uid.
            masterId = preferences2.getString("muid","");
            userName = preferences2.getString("name","");
            userMob = preferences2.getString("phone_no","");
            // profilePic is only ever read here, so in a non-student login it stays empty and the
            // header shows the initials drawable.
            profilePic = preferences2.getString("profilePic","");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        final Menu nav_Menu = navigationView.getMenu();

        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer item clicks go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);


        //navigation header view
        View headerview = navigationView.getHeaderView(0);
        ImageView iv_profile = headerview.findViewById(R.id.iv_profile);
        final TextView userName_nav = headerview.findViewById(R.id.tv_name);
        TextView userMob_nav = headerview.findViewById(R.id.tv_mob);


        // These show the values read from the stores at creation and are not refreshed after a
        // later fetch.
        userName_nav.setText(userName);
        userMob_nav.setText(userMob);

        // Kept in a field so setDashListRv can retitle this drawer item after the subscription
        // data arrives.
        nav_selectedgym = nav_Menu.findItem(R.id.nav_student);


        // Same student test as above. It hides the management, profile, subscription and referral
        // groups, so students cannot reach them from the drawer.
        if (loginType.equalsIgnoreCase("")){
            //Don't show in student login
            nav_Menu.setGroupVisible(R.id.groupMngStu, false);
            nav_Menu.setGroupVisible(R.id.groupProfile, false);
            nav_Menu.setGroupVisible(R.id.groupSubscription, false);
            nav_Menu.setGroupVisible(R.id.groupRefer, false);
        }



        llactiveplan = headerview.findViewById(R.id.llactiveplan);
        tv_actPlan = headerview.findViewById(R.id.tv_actPlan);
        tv_planExp = headerview.findViewById(R.id.tv_planExp);

        // Hidden from the start; nothing below makes it visible again.
        llactiveplan.setVisibility(View.GONE);


        //Set Profile Picture from server or name letters
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(getNameLetters(userName), ColorGenerator.MATERIAL.getColor(userName));
        // The stored file name is appended to the server's member upload folder to build the image
        // URL.
        String image_path = "https://app-backend.example/admin_panel/uploads/member/" + profilePic;
        // With no stored picture, the round initials badge is used directly. Its colour comes from
        // ColorGenerator.MATERIAL keyed on the name, so the same name gets the same colour each
        // time.
        if (profilePic.equalsIgnoreCase("")){
            iv_profile.setImageDrawable(drawable);
        }else {
            // Picasso loads the picture cropped to a circle, skipping both memory and network
            // caches so a changed picture shows at once. The initials badge is the placeholder
            // while loading.
            Picasso.with(MainActivity.this).load(image_path)
                    .transform(new CircleTransform()).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(drawable).into(iv_profile, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // On a failed download the initials badge replaces the placeholder so the
                    // header never stays empty.
                    iv_profile.setImageDrawable(drawable);
                }
            });
        }





        //Slider
        top_slider = findViewById(R.id.top_slider);
        // The slider is filled asynchronously; slides appear only after the server response
        // arrives.
        setServerSlider();


        rv_dash = findViewById(R.id.rv_dash);
        // Nested scrolling is turned off so the grid scrolls with its parent layout instead of on
        // its own.
        rv_dash.setNestedScrollingEnabled(false);
        // Two columns; the nine tiles from setDashListRv fill five rows, the last one half full.
        rv_dash.setLayoutManager(new GridLayoutManager(MainActivity.this,2));

        r_group = findViewById(R.id.r_group);
        r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each mode change sends a fresh request. setDashListRv then builds a new adapter
                // with the new mtype once the response returns.
                switch (checkedId){
                    case R.id.rb_daily:
                        mtype = "daily";
                        getUserSubsData(masterId);
                        break;

                    case R.id.rb_month:
                        mtype = "month";
                        getUserSubsData(masterId);
                        break;
                }
            }
        });





        // Loaded before the first request so that setDashListRv, run from the response callback,
        // always has an animation to start on the grid.
        anim = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fade_ques);

        // First fetch; its callback saves the session fields and builds the dashboard grid.
        getUserSubsData(masterId);
    }

    /**
     * Posts an empty-parameter request for slider entries. Each returned entry becomes a
     * CustomSliderView in top_slider, and the slider's transition, indicator and timing are set
     * after all entries are added.
     */
    public final void setServerSlider(){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://app-backend.example/admin_panel/api/appSlider.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // JSONParserVolley turns the raw response into the JSONObject that the checks
                // below read.
                JSONParserVolley jp = new JSONParserVolley(response);
                JSONObject json = jp.JSONParseVolley();

                try {

                    Boolean success = json.getBoolean("success");
                    // Read before the success check, so a response without "backgrpund" throws
                    // here and no slides are added at all. The value is handed to every
                    // CustomSliderView.
                    String isback = json.getString("backgrpund");

                    if (success){
                        JSONArray jsonArray = json.getJSONArray("sliderImages");

                        // A malformed entry only skips itself, because each entry has its own
                        // catch.
                        for (int f = 0; f < jsonArray.length(); f++) {
                            try {
                                JSONObject c = jsonArray.getJSONObject(f);
                                String slideText = c.getString("name");
                                String imagePath = c.getString("sliderImage");

                                // Holds exactly one name-to-URL pair, so the inner loop runs once
                                // per entry. Two entries with the same name still both become
                                // slides, since each entry gets a new map.
                                HashMap<String,String> home_slider = new HashMap<>();
                                home_slider.put(slideText,"https://app-backend.example/admin_panel/uploads/slider/"+imagePath);

                                for(String name : home_slider.keySet()){
                                    CustomSliderView textSliderView = new CustomSliderView(MainActivity.this,isback);
                                    textSliderView.description(name).image(home_slider.get(name)).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                                    // Each slide carries its name in a bundle under "extra" so
                                    // that later slide handlers can tell which one was chosen.
                                    textSliderView.bundle(new Bundle());
                                    textSliderView.getBundle().putString("extra",name);
                                    top_slider.addSlider(textSliderView);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Configured after the loop, so these settings apply even when the array
                        // was empty.
                        top_slider.setPresetTransformer(SliderLayout.Transformer.Stack);
                        top_slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        top_slider.setCustomAnimation(new DescriptionAnimation());
                        // Each slide stays for 8000 ms before the Stack transition moves to the
                        // next one.
                        top_slider.setDuration(8000);
                        // A centre-bottom indicator is chosen above but hidden here, so no page
                        // dots show.
                        top_slider.getPagerIndicator().setVisibility(View.INVISIBLE);

                    }


                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            // Network or timeout errors are ignored; the slider stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // The slider endpoint is posted with no parameters.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Each attempt may take up to 50000 ms. retry rethrows the error, so Volley gives up after
        // the first failure instead of retrying.
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }

    /**
     * Posts masterid as "muid" and stores the reply in appSession: the subscription counts, the
     * student count, and the chosen student's id, name, expiry, status and plan fields. It also
     * fills the plan labels in the drawer header, then rebuilds the dashboard grid. A non-"false"
     * error flag, or a sub_count with no digit, logs the session out without asking.
     */
    public final void getUserSubsData(final String masterid){

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://app-backend.example/admin_panel/api/view_student.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONParserVolley jp = new JSONParserVolley(response);
                JSONObject json = jp.JSONParseVolley();

                try {
                    // The server sends the error flag as a string, so only the exact text "false"
                    // counts as success.
                    String error = json.getString("error");

                    if (error.equals("false")){

                        String subsCount = json.getString("sub_count");

                        // The pattern matches any text that contains at least one digit. A value
                        // with no digit at all, such as an empty string, is treated as an invalid
                        // session and the app logs out.
                        if (!subsCount.matches(".*\\d.*")){
                            logoutApp(false);
                        }else {
                            // Writes go into the same appSession store that
                            // onNavigationItemSelected and setDashListRv read later.
                            SharedPreferences sharedPreferences = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            //Sub Count Details
                            editor.putString("subCount",json.getString("sub_count"));
                            // Both counts are stored as the server's raw strings.
                            editor.putString("leftCount",json.getString("left_sub_count"));

                            // With no subscriptions, the student and plan keys are blanked. Here
                            // studentCount becomes an empty string, not "0".
                            if (Integer.parseInt(json.getString("sub_count"))<=0){

                                editor.putString("uid","");
                                editor.putString("name","");
                                editor.putString("studentCount","");
                                editor.putString("subExpire","");
                                editor.putString("subStatus","");
                                editor.putString("subID","");
                                editor.putString("subOrdID","");
                                editor.putString("subPmode","");
                            }else {
                                // "student" may be a non-array value. Checking the type first
                                // sends that case to the reset branch at the end instead of
                                // throwing.
                                if (json.get("student") instanceof JSONArray) {
                                    try {

                                        //Get student details if sub count available
                                        String str_exp_expDate = "";
                                        // Holds the date part of the chosen student's expiry and
                                        // feeds both checkDates and the "Expire On" label.
                                        String str_ExpDate1 = "";
                                        JSONArray jsonarrayexpense = json.getJSONArray("student");

                                        // The count is the array length. onNavigationItemSelected
                                        // compares it with "0" to decide whether to ask for a
                                        // student first.
                                        editor.putString("studentCount",String.valueOf(jsonarrayexpense.length()));

                                        SharedPreferences sessionPrefs = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                                        // The uid saved by an earlier fetch decides which student
                                        // is kept. A numeric id means a student was already
                                        // chosen; anything else means the first student is used.
                                        String cmp_id = sessionPrefs.getString("uid", "");

                                        // Accepts an optional minus sign followed by digits, so an
                                        // empty uid from a fresh or cleared session falls to the
                                        // first-student branch.
                                        if (cmp_id.matches("-?\\d+")){
                                            // Only the element whose "id" matches the stored uid
                                            // (ignoring case) updates the session. If none
                                            // matches, the earlier uid, name and plan keys are
                                            // left unchanged.
                                            for(int i = 0; i <jsonarrayexpense.length(); i++){

                                                try {
                                                    JSONObject jsonexpense = jsonarrayexpense.getJSONObject(i);

                                                    if (cmp_id.equalsIgnoreCase(jsonexpense.getString("id"))){

                                                        String str_ExpDate = jsonexpense.getString("exp_date");
                                                        // Keeps the text before the first space, so a
                                                        // timestamp like "yyyy-MM-dd HH:mm:ss" becomes
                                                        // "yyyy-MM-dd", the only form checkDates and
                                                        // changedateformate parse.
                                                        str_ExpDate1 = str_ExpDate.split(" ")[0];

                                                        editor.putString("uid",jsonexpense.getString("id"));
                                                        editor.putString("name",jsonexpense.getString("name"));
                                                        editor.putString("subExpire",str_ExpDate1);
                                                        editor.putString("subStatus",jsonexpense.getString("status"));

                                                        // For any status other than "success" the plan keys
                                                        // survive only while today is on or before the
                                                        // expiry date. After that day they are blanked. An
                                                        // empty expiry also blanks them, because checkDates
                                                        // returns false.
                                                        if (!jsonexpense.getString("status").trim().equalsIgnoreCase("success")){
                                                            boolean istrial = checkDates(crntdate, str_ExpDate1);
                                                            if (!istrial) {
                                                                editor.putString("subID", "");
                                                                editor.putString("subOrdID", "");
                                                                editor.putString("subPmode", "");
                                                            }
                                                        }else {
                                                            // On a successful payment the plan type, this
                                                            // record's id and the payment mode are stored,
                                                            // trimmed, as the active subscription.
                                                            String subID = jsonexpense.getString("subs_type").trim();
                                                            String subOrderID = jsonexpense.getString("id").trim();
                                                            String subPMode = jsonexpense.getString("payment_mode").trim();

                                                            editor.putString("subID", subID);
                                                            editor.putString("subOrdID", subOrderID);
                                                            editor.putString("subPmode", subPMode);
                                                        }

                                                        // Label order matters: "success" wins, then
                                                        // "cancel", then any other status is shown as a
                                                        // failed payment. Only an empty plan type with a
                                                        // known expiry hides the label. An empty plan type
                                                        // with an empty expiry leaves the label as it was.
                                                        if (!jsonexpense.getString("subs_type").equals("")
                                                                && jsonexpense.getString("status").equalsIgnoreCase("success")) {
                                                            tv_actPlan.setText("Plan : " + jsonexpense.getString("subs_type").toUpperCase());
                                                        }else if (!jsonexpense.getString("subs_type").equals("")
                                                                && jsonexpense.getString("status").equalsIgnoreCase("cancel")) {
                                                            tv_actPlan.setText("Canceled : " + jsonexpense.getString("subs_type").toUpperCase());
                                                        }else if (!jsonexpense.getString("subs_type").equals("")
                                                                && !jsonexpense.getString("status").equalsIgnoreCase("success")) {
                                                            tv_actPlan.setText("Payment Failed : " + jsonexpense.getString("subs_type").toUpperCase());
                                                        }else if (jsonexpense.getString("subs_type").equals("")
                                                                && !str_ExpDate1.equals("")) {
                                                            tv_actPlan.setVisibility(View.GONE);
                                                        }


                                                        // An empty expiry, or one that fails to parse, gives
                                                        // the bare prefix, because changedateformate returns
                                                        // "".
                                                        tv_planExp.setText("Expire On : " + changedateformate(str_ExpDate1));

                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }else {
                                            // This loop runs exactly once, for index 0. An empty
                                            // array throws JSONException on getJSONObject, which
                                            // the inner catch swallows, so only studentCount ("0")
                                            // is written.
                                            for(int i = 0; i <1; i++){

                                                try {
                                                    JSONObject jsonexpense = jsonarrayexpense.getJSONObject(i);


                                                    // Steps below copy the matched-student branch above,
                                                    // applied to the first student with no id check.
                                                    str_exp_expDate = jsonexpense.getString("exp_date");
                                                    str_ExpDate1 = str_exp_expDate.split(" ")[0];

                                                    editor.putString("uid",jsonexpense.getString("id"));
                                                    editor.putString("name",jsonexpense.getString("name"));
                                                    editor.putString("subExpire",str_ExpDate1);
                                                    editor.putString("subStatus",jsonexpense.getString("status"));

                                                    // Same expiry rule as the matched branch: a
                                                    // non-successful status keeps plan keys only until
                                                    // the expiry date has passed.
                                                    if (!jsonexpense.getString("status").trim().equalsIgnoreCase("success")){
                                                        boolean istrial = checkDates(crntdate, str_ExpDate1);
                                                        if (!istrial) {
                                                            editor.putString("subID", "");
                                                            editor.putString("subOrdID", "");
                                                            editor.putString("subPmode", "");
                                                        }
                                                    }else {
                                                        String subID = jsonexpense.getString("subs_type").trim();
                                                        String subOrderID = jsonexpense.getString("id").trim();
                                                        String subPMode = jsonexpense.getString("payment_mode").trim();

                                                        editor.putString("subID", subID);
                                                        editor.putString("subOrdID", subOrderID);
                                                        editor.putString("subPmode", subPMode);
                                                    }

                                                    // Same label priority as above: success, then
                                                    // cancel, then failed payment, and hidden only for
                                                    // an empty plan with a known expiry.
                                                    if (!jsonexpense.getString("subs_type").equals("")
                                                            && jsonexpense.getString("status").equalsIgnoreCase("success")) {
                                                        tv_actPlan.setText("Plan : " + jsonexpense.getString("subs_type").toUpperCase());
                                                    }else if (!jsonexpense.getString("subs_type").equals("")
                                                            && jsonexpense.getString("status").equalsIgnoreCase("cancel")) {
                                                        tv_actPlan.setText("Canceled : " + jsonexpense.getString("subs_type").toUpperCase());
                                                    }else if (!jsonexpense.getString("subs_type").equals("")
                                                            && !jsonexpense.getString("status").equalsIgnoreCase("success")) {
                                                        tv_actPlan.setText("Payment Failed : " + jsonexpense.getString("subs_type").toUpperCase());
                                                    }else if (jsonexpense.getString("subs_type").equals("")
                                                            && !str_ExpDate1.equals("")) {
                                                        tv_actPlan.setVisibility(View.GONE);
                                                    }


                                                    // Formatted as day, short month name and year, for
                                                    // example the ISO date of the fifth of March shows
                                                    // as "05 Mar" followed by the year.
                                                    tv_planExp.setText("Expire On : " + changedateformate(str_ExpDate1));



                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A non-array "student" value is treated as having no
                                    // students. studentCount "0" makes the drawer ask for a
                                    // student to be added.
                                    editor.putString("uid","");
                                    editor.putString("name","");
                                    // Here the count is the string "0", which is the value
                                    // onNavigationItemSelected checks.
                                    editor.putString("studentCount","0");
                                    editor.putString("subExpire","");
                                    editor.putString("subStatus","");
                                    editor.putString("subID","");
                                    editor.putString("subOrdID","");
                                    editor.putString("subPmode","");
                                }
                            }




                            // Edits are saved before setDashListRv runs, so it reads the freshly
                            // stored student name.
                            editor.apply();
                            editor.commit();

                            //Set Dash list
                            setDashListRv();
                        }


                    }else {
                        //Something  Wrong
                        logoutApp(false);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            // Request failures are ignored; the previous session values and grid stay in place.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<>();
                // The only parameter sent is the identity chosen in onCreate.
                params.put("muid",masterid);

                return params;
            }
        };

        // Same single-attempt policy as the slider request: up to 50000 ms, and a failure is
        // passed straight to the error listener.
        strReq.setRetryPolicy(new com.android.volley.RetryPolicy() {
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
        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }



    /**
     * Turns a yyyy-MM-dd string into "dd MMM yyyy" in the default locale. Empty input and input
     * that fails to parse both return "".
     */
    public String  changedateformate(String inputdate) {
        String str= "";

        // Skipping parse on an empty string avoids a ParseException for the common case of a
        // missing expiry.
        if (inputdate.equals("")){

            str = "";
        }else {

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                // parse reads only a matching prefix, so trailing text after a valid date would
                // still be accepted.
                date = inputFormat.parse(inputdate);
                str = outputFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Stays "" when parsing failed, because str is only set after a successful parse.
        return str;
    }

    /**
     * Returns true when startDate falls on or before endDate, both in yyyy-MM-dd form. For
     * example, a start one day before the end gives true, the same day gives true, and one day
     * after gives false. An empty endDate, or either date failing to parse, gives false.
     */
    public final boolean checkDates(String startDate, String endDate) {
        boolean b = false;

        // An empty end date means no known expiry, which callers treat as having no active plan.
        if (endDate.equals("")){

            b = false;

        }else {
            SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");

            try {

                Date d1 = dfDate.parse(startDate);
                Date d2 = dfDate.parse(endDate);
                // equals is needed alongside before, because equal dates are not "before" each
                // other and the last valid day must still count.
                if (d1.before(d2) || d1.equals(d2))  // If start date is on or before end date
                {
                    b = true;
                } else  // If start date is after the end date
                {
                    b = false;
                }
            } catch (ParseException e) {
                // On a parse failure b stays false, so callers treat the plan as expired.
                e.printStackTrace();
            }

        }



        // Both callers treat true as "plan still usable" and false as expired or unknown.
        return b;
    }


    //Set dashboard List
    public final void setDashListRv(){

        // Reads the name that getUserSubsData just stored. When it is empty, the drawer item keeps
        // its previous title.
        SharedPreferences sharedPreferences = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        String sname = sharedPreferences.getString("name","");
        if (!sname.equalsIgnoreCase("")){
            nav_selectedgym.setTitle(sname);
        }

        // A new list on each call, so repeated fetches replace the tiles instead of adding
        // duplicates.
        dashItemsArr = new ArrayList<>();

        // The grid fades each time it is rebuilt, including every daily/monthly switch.
        rv_dash.startAnimation(anim);



        // Each tile has a string id, an image, a localized title and a code label. The ids run 1
        // to 5 and then 7 to 10.
        dashItemsArr.add(new DashItem("1",R.drawable.dash_image1, getString(R.string.daily_work_schedule), "(CEPS01)"));
        dashItemsArr.add(new DashItem("2",R.drawable.dash_image2, getString(R.string.daily_task), "(CEPS02)"));
        dashItemsArr.add(new DashItem("3",R.drawable.dash_image3, getString(R.string.expense_manager), "(CEPS03)"));
        dashItemsArr.add(new DashItem("4",R.drawable.dash_image1, getString(R.string.yearly_work_time_position), "(CEPS04)"));
        dashItemsArr.add(new DashItem("5", R.drawable.dash_image2, getString(R.string.target_valuation),"(CEPS05)"));
        dashItemsArr.add(new DashItem("7",R.drawable.dash_image1, getString(R.string.work_performance), "(CEPS07)"));
        dashItemsArr.add(new DashItem("8",R.drawable.dash_image1, getString(R.string.weekly_performance), "(CEPS08)"));
        dashItemsArr.add(new DashItem("9",R.drawable.dash_image1, getString(R.string.daily_per_subject_time_performance), "(CEPS09)"));
        dashItemsArr.add(new DashItem("10",R.drawable.dash_image1, getString(R.string.question_answer_performance_sheet), "(CEPS10)"));


        // mtype is captured when the adapter is built, so a mode change needs this rebuild to
        // reach the tiles.
        dashAdapter = new DashAdapter(MainActivity.this,dashItemsArr, mtype);
        rv_dash.setAdapter(dashAdapter);
    }




    //Get name letters
    public static String getNameLetters(String userName){
        // Builds at most two uppercase initials from words split on single spaces. Empty pieces
        // from doubled spaces are skipped. For "alpha  beta gamma" the pieces are alpha, "", beta
        // and gamma, giving "A", then "AB", and the check at gamma returns "AB". An empty name
        // gives "".
        String[] words=userName.split(" ");
        StringBuilder sb=new StringBuilder();
        for(String w:words){
            // The length check comes before appending, so it stops the loop once two letters are
            // collected.
            if (sb.length() >= 2){
                return sb.toString().toUpperCase();
            }else {
                if(!w.equals(""))
                    sb.append(w.trim().charAt(0));
            }

        }
        return sb.toString().toUpperCase();
    }






    //On Back Pressed
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, so closing the drawer never counts toward
        // exiting.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is opened from the start edge, so that is the edge checked and closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // A second press within the two-second window closes every activity in this task.
            if (doubleBackToExitPressedOnce) {
                finishAffinity();
                return;
            }

            // The first press only arms the flag and shows a hint; the app keeps running.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press Back Again to Exit from the app", Toast.LENGTH_SHORT).show();

            // After 2000 ms the flag resets, so a later single press again only shows the hint.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce=false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // Toolbar logout always asks for confirmation before clearing anything.
        if (id == R.id.logout) {

            logoutApp(true);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * With isask true, a non-cancelable dialog asks first, and a yes clears both masterSession and
     * appSession. With isask false, used when the server reports a bad session, only appSession is
     * cleared, with no question and a toast. Both paths open LoginActivity and finish this
     * activity.
     */
    public final void logoutApp(boolean isask){

        if (isask) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
            builder1.setTitle(getString(R.string.logout))
                    .setMessage(getString(R.string.do_you_want_to_logout))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing masterSession also drops the stored login type and language
                            // along with the identity.
                            SharedPreferences sharedPreferences = getSharedPreferences("masterSession", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mastereditor = sharedPreferences.edit();
                            mastereditor.clear();
                            mastereditor.apply();

                            // appSession holds the student and plan values, so it is cleared in
                            // both logout paths.
                            SharedPreferences sharedPreferences1 = getSharedPreferences("appSession", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences1.edit();
                            editor.clear();
                            editor.apply();


                            // finish removes the dashboard, so back from the login screen does not
                            // return here.
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setCancelable(false)
                    .show();
        }else {

            // masterSession is kept on this path, so the master identity, login type and language
            // survive the forced logout.
            SharedPreferences sharedPreferences1 = getSharedPreferences("appSession", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.clear();
            editor.apply();

            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
            // The toast is shown after finish; it is tied to the app rather than this screen, so
            // it still appears over the login screen.
            Toast.makeText(MainActivity.this, "Unauthorized access, login again", Toast.LENGTH_LONG).show();


        }


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Reused by each branch for the screen to start; branches that only show a dialog leave it
        // null.
        Intent in = null;

        // Decisions use the values saved by the latest getUserSubsData response, not a fresh
        // request.
        SharedPreferences sharedPreferences = getSharedPreferences("appSession", Context.MODE_PRIVATE);
        final String str_subExpire =  sharedPreferences.getString("subExpire","");
        final String str_studentCount =  sharedPreferences.getString("studentCount","");
        // True only when a stored expiry exists and today is on or before it. An unset or empty
        // expiry makes this false.
        final boolean istrial = checkDates(crntdate,str_subExpire);



        // Home refreshes the data and rebuilds the grid. This is a separate if, so the else-if
        // chain below is still checked but matches nothing for home.
        if (id == R.id.nav_home) {

            getUserSubsData(masterId);
        }
        // The student list is only gated on the count, not on the plan.
        if (id == R.id.nav_student) {

            // Only the exact string "0" counts as no students. An empty or unset count passes
            // straight through to the screen.
            if (str_studentCount.equalsIgnoreCase("0")){
                dialogAddStudent();
            }else {
                in = new Intent(MainActivity.this, ManageStudent.class);
                startActivity(in);
            }


        } else if (id == R.id.nav_timeTable) {

            // Gated screens first ask for a student when none exist, then offer an upgrade when no
            // plan is active; only then is the screen opened.
            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {



                //Check if student has no active plan
                if (!istrial){
                    // Offers an upgrade instead of opening the screen; its OK button opens
                    // Subscription.
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, ManageTimeMaster.class);
                    startActivity(in);
                }

            }


        } else if (id == R.id.nav_profile) {

            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {
                if (!istrial){
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(in);
                }
            }


        } else if (id == R.id.nav_calender) {

            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {

                if (!istrial){
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, CalenderAct.class);
                    startActivity(in);
                }

            }


        } else if (id == R.id.nav_subscription) {

            in = new Intent(MainActivity.this, Subscription.class);
            // Subscription, referral, video, language, share and rate are open whatever the
            // student count or plan state.
            startActivity(in);

        }else if(id == R.id.nav_quesAns){

            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {
                if (!istrial){
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, QuestionAnswer.class);
                    startActivity(in);
                }
            }

        } else if (id == R.id.nav_forum) {

            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {

                if (!istrial){
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, ManageForum.class);
                    startActivity(in);
                }

            }


        }else if (id == R.id.nav_targetdetail) {

            if (str_studentCount.equalsIgnoreCase("0")){

                dialogAddStudent();
            }else {

                if (!istrial){
                    dialogTrialExpired();
                }else {
                    in = new Intent(MainActivity.this, TargetDetailAct.class);
                    startActivity(in);
                }

            }


        } else if (id == R.id.nav_refer) {

            in = new Intent(MainActivity.this, Referral.class);
            startActivity(in);

        } else if (id == R.id.nav_video) {

            in = new Intent(MainActivity.this, VideoActivity.class);
            startActivity(in);

        }else if (id == R.id.nav_selectlang) {

            dialogSelectLang();

        } else if (id == R.id.nav_share) {
            // Opens the system share sheet with plain text made of the app name as subject and a
            // recommendation line followed by the store link for this package.
            Intent i=new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = "\n"+getString(R.string.let_me_recommend_you)+"\n ";
            // Built from getPackageName, so the link follows whatever package id this build
            // carries.
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i,getString(R.string.share)));

        } else if (id == R.id.nav_rateus) {

            in = new Intent(Intent.ACTION_VIEW);
            // Sends a view intent for the store page of this package to whatever app handles it.
            in.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(in);

        }

        // Every item, including those that only show a dialog, closes the drawer, and true marks
        // the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows a non-cancelable upgrade prompt. Cancel only closes it; OK closes it and opens
     * Subscription.
     */
    public final void dialogTrialExpired(){

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_upgrade);
        // Not cancelable, so back or an outside tap cannot dismiss it; only its two buttons can.
        dialog.setCancelable(false);

        TextView header = dialog.findViewById(R.id.header);
        TextView header1 = dialog.findViewById(R.id.header1);
        TextView header2 = dialog.findViewById(R.id.header2);

        Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        // The dialog is dismissed before the next screen starts so it is not left over this
        // activity.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent in = new Intent(MainActivity.this, Subscription.class);
                startActivity(in);
            }
        });


        dialog.show();
        // Set after show so the dialog window takes the full screen width with the height of its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Same pattern as the upgrade prompt, but OK opens AddStudent. It is shown whenever the stored
     * student count is "0".
     */
    public final void dialogAddStudent(){

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_addstudent);
        dialog.setCancelable(false);

        TextView header = dialog.findViewById(R.id.header);
        TextView header1 = dialog.findViewById(R.id.header1);
        TextView header2 = dialog.findViewById(R.id.header2);

        Button btn_cancle = dialog.findViewById(R.id.btn_cancle);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        // Dismisses first, then opens the add-student screen.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent in = new Intent(MainActivity.this, AddStudent.class);
                startActivity(in);
            }
        });

        dialog.show();
        // Applied after show so the window size takes effect, full width and content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Lets the user pick English or Hindi. Confirming saves the code to masterSession "lang" and
     * restarts this activity with that locale. The dialog labels switch to the language that is
     * currently checked as the user changes the selection.
     */
    public final void dialogSelectLang() {

        // An unset language is shown as English, both in the preselected radio button and in the
        // labels.
        if (str_langcode.equals("")){
            str_langcode = "en";
        }

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_language);
        dialog.setCancelable(false);

        final TextView tv_header = dialog.findViewById(R.id.tv_header);

        final Button btn_choose = dialog.findViewById(R.id.btn_choose);
        RadioGroup r_group = dialog.findViewById(R.id.r_group);
        final RadioButton rb_eng = dialog.findViewById(R.id.rb_eng);
        final RadioButton rb_hin = dialog.findViewById(R.id.rb_hin);





        // Only "en" shows resource strings; any other code shows the fixed Hindi labels and checks
        // the Hindi button.
        if (str_langcode.equalsIgnoreCase("en")){
            tv_header.setText(getString(R.string.select_language));
            rb_eng.setText(getString(R.string.english));
            rb_hin.setText(getString(R.string.hindi));
            btn_choose.setText(getString(R.string.choose));

            rb_eng.setChecked(true);
            rb_hin.setChecked(false);

        }else {
            // Hard-coded Hindi text, so these labels do not depend on the current resource locale.
            tv_header.setText("भाषा का चयन करें");
            rb_eng.setText("अंग्रेज़ी");
            rb_hin.setText("हिन्दी");
            btn_choose.setText("चुनें");

            rb_eng.setChecked(false);
            rb_hin.setChecked(true);
        }


        // Changing the selection updates str_langcode at once. Cancelling is impossible, since the
        // dialog is not cancelable and only Choose closes it.
        r_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only two buttons exist, so str_langcode ends up either "en" or "hi".
                switch (checkedId){
                    case R.id.rb_eng:
                        str_langcode = "en";
                        tv_header.setText(getString(R.string.select_language));
                        rb_eng.setText(getString(R.string.english));
                        rb_hin.setText(getString(R.string.hindi));
                        btn_choose.setText(getString(R.string.choose));

                        break;

                    case R.id.rb_hin:
                        str_langcode = "hi";
                        tv_header.setText("भाषा का चयन करें");
                        rb_eng.setText("अंग्रेज़ी");
                        rb_hin.setText("हिन्दी");
                        btn_choose.setText("चुनें");

                        break;
                }

            }
        });



        // Saving before setLocale keeps the choice in masterSession, which is cleared only by the
        // confirmed logout.
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Written to masterSession, the store onCreate reads "lang" from.
                SharedPreferences preferences = getSharedPreferences("masterSession", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("lang", str_langcode);
                editor.apply();

                // setLocale restarts the activity, so anything below this call in the handler
                // would run on a finishing screen.
                setLocale(str_langcode);


            }
        });


        dialog.show();
        // The transparent background lets the dialog layout draw its own shape instead of the
        // default window frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);

    }

    /**
     * Changes the locale in the app's Resources configuration, then restarts MainActivity so every
     * string is loaded again in the new language.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Only the resource configuration changes; Locale.getDefault is left as it was.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        // A new instance rebuilds every view with the updated resources; onCreate runs again and
        // fetches fresh data.
        Intent refresh = new Intent(MainActivity.this, MainActivity.class);

        startActivity(refresh);
        // Finishing the old instance keeps a single dashboard, with no stale-language copy under
        // the new one.
        finish();

    }




}
