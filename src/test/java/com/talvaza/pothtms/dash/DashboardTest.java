/*
 * Checks the main dashboard: what it stores in the session on arrival, where its tiles and drawer
 * items lead, the gate dialogs shown when a plan or a student is missing, logout, rejection of an
 * unknown master, and switching language. dashboard signs in, starts MainActivity and waits for at
 * least one tile view, because the tests click those children. startedClass consumes the next
 * started intent, so each call sees only what happened since the previous call. The accounts come
 * from DashSeed.
 */
package com.talvaza.pothtms.dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dodid.add.TimeTableYesNo;
import com.talvaza.pothtms.students.AddStudent;
import com.talvaza.pothtms.subscribe.Subscription;
import com.talvaza.pothtms.timetable.add.TimeTable;
import com.talvaza.pothtms.timetable.manage.DailyReport;
import com.talvaza.pothtms.window.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import stubserver.Store;

public class DashboardTest extends AppTest {

    private static MainActivity dashboard(String masterId) {
        return dashboard(masterId, "");
    }

    private static MainActivity dashboard(String masterId, String studentId) {
        signIn(masterId, studentId);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait is for child views and not just an adapter, because getChildAt(0) is null until
        // the list has laid out.
        waitFor(() -> a.rv_dash.getAdapter() != null && a.rv_dash.getChildCount() > 0);
        return a;
    }

    private static String startedClass(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns "none" instead of failing when nothing was started, so a test can check that a
        // tap opened no screen.
        return i == null ? "none" : i.getComponent().getClassName();
    }

    /** Taps a tile and presses OK in the dialog it shows; gives the screen that OK opens. */
    private static String tileDialogOk(String masterId) {
        MainActivity a = dashboard(masterId);
        // A gated account gets a dialog from the first tile instead of a screen, and that dialog's
        // OK button decides where to go.
        a.rv_dash.getChildAt(0).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_ok).performClick();
        return startedClass(a);
    }

    /** Opens the dashboard that a language choice restarts and waits for its tiles. */
    private static MainActivity restarted(MainActivity a) {
        // Choosing a language starts a new MainActivity; the test launches that intent itself and
        // waits for the tiles.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        waitFor(() -> next.rv_dash.getChildCount() > 0);
        return next;
    }

    private static String tileTitle(MainActivity a) {
        return ((TextView) a.rv_dash.getChildAt(0).findViewById(R.id.dash_title)).getText().toString();
    }

    @Test
    public void arrivalKeepsTheStudentAndTilesOpenDailyOrMonthScreens() {
        String m = DashSeed.master("Asha Rao");
        DashSeed.pay(m, 2, DashSeed.FUTURE);
        DashSeed.student(m, "Ravi Kumar");
        // Two students under a two-licence plan use both licences, which is why leftCount is 0.
        String s = DashSeed.student(m, "Sita Devi");
        MainActivity a = dashboard(m, s);

        SharedPreferences app = prefs("appSession");
        // Signing in with the second student stores its id and name, the plan's expiry date
        // without the time, and its two licences.
        assertEquals(s, app.getString("uid", ""));
        assertEquals("Sita Devi", app.getString("name", ""));
        assertEquals("2099-12-31", app.getString("subExpire", ""));
        assertEquals("2", app.getString("studentCount", ""));
        assertEquals("0", app.getString("leftCount", ""));
        NavigationView nav = a.findViewById(R.id.nav_view);
        assertEquals("Sita Devi", nav.getMenu().findItem(R.id.nav_student).getTitle().toString());
        assertEquals("Test Master", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        // The daily view has nine tiles.
        assertEquals(9, a.rv_dash.getAdapter().getItemCount());
        waitFor(() -> {
            try {
                // getCurrentSlider throws until a slide exists, so the exception counts as not
                // ready yet.
                return a.top_slider.getCurrentSlider() != null;
            } catch (RuntimeException noSlideYet) {
                return false;
            }
        });
        // The slider turns every 8 s of the looper clock, which the waits above move on.
        assertTrue(List.of("Plan every day", "Track your progress")
                .contains(a.top_slider.getCurrentSlider().getDescription()));

        // The second daily tile opens the routine tick screen.
        a.rv_dash.getChildAt(1).performClick();
        assertEquals(TimeTableYesNo.class.getName(), startedClass(a));
        RecyclerView.Adapter<?> daily = a.rv_dash.getAdapter();
        // The month button swaps in a new adapter, and waiting for a different instance avoids
        // clicking a stale daily tile.
        a.findViewById(R.id.rb_month).performClick();
        waitFor(() -> a.rv_dash.getAdapter() != daily && a.rv_dash.getChildCount() > 0);
        // In the month view the first tile opens the daily report; switching back brings the daily
        // tiles, whose first tile opens the timetable.
        a.rv_dash.getChildAt(0).performClick();
        assertEquals(DailyReport.class.getName(), startedClass(a));
        RecyclerView.Adapter<?> month = a.rv_dash.getAdapter();
        a.findViewById(R.id.rb_daily).performClick();
        waitFor(() -> a.rv_dash.getAdapter() != month && a.rv_dash.getChildCount() > 0);
        a.rv_dash.getChildAt(0).performClick();
        assertEquals(TimeTable.class.getName(), startedClass(a));
    }

    @Test
    public void gateAsksToSubscribeOrToAddAStudent() {
        String unpaid = DashSeed.master("No Plan");
        // With no paid order, OK leads to Subscription.
        assertEquals(Subscription.class.getName(), tileDialogOk(unpaid));

        String noStudent = DashSeed.master("No Student");
        DashSeed.pay(noStudent, 1, DashSeed.FUTURE);
        // A paid plan with no student sends OK to AddStudent.
        assertEquals(AddStudent.class.getName(), tileDialogOk(noStudent));

        String expired = DashSeed.master("Old Plan");
        DashSeed.pay(expired, 1, DashSeed.PAST);
        DashSeed.student(expired, "Late Learner");
        // An expired plan is gated like no plan at all, even with a student.
        assertEquals(Subscription.class.getName(), tileDialogOk(expired));
        MainActivity a = dashboard(expired);
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_calender, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals("none", startedClass(a));
    }

    @Test
    public void studentLoginHidesMasterItemsAndShowsTheStudentsPicture() {
        String m = DashSeed.master("Parent Of Student");
        DashSeed.pay(m, 1, DashSeed.FUTURE);
        String s = DashSeed.student(m, "Pic Owner");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 picture is uploaded, so the final equal-sides check shows that the header
        // reshapes it.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        post("update_profile.php", "edit", s, "uid", "123412341234",
                "profile_pic", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        prefs("masterSession").edit().putString("lang", "en").apply();
        // The session is set by hand with a student uid instead of through signIn, so the screen
        // runs as that student; the picture is copied from the stored student row.
        prefs("appSession").edit().putString("muid", m).putString("uid", s).putString("name", "Pic Owner")
                .putString("phone_no", "9000000001").putString("profilePic", Store.byId("students", s).get("profile_pic"))
                .apply();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> a.rv_dash.getAdapter() != null);
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Items meant only for the master are hidden in a student session.
        assertFalse(nav.getMenu().findItem(R.id.nav_student).isVisible());
        assertFalse(nav.getMenu().findItem(R.id.nav_subscription).isVisible());
        ImageView picture = nav.getHeaderView(0).findViewById(R.id.iv_profile);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        Bitmap round = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(round.getWidth(), round.getHeight());
    }

    @Test
    public void logoutAsksThenClearsBothSessions() {
        String m = DashSeed.master("Leaving Soon");
        MainActivity a = dashboard(m);
        shadowOf(a).clickMenuItem(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work queued by the confirm click run before the preferences are read.
        settle(50);
        // Both preference files are cleared, so the master uid and the app session's subCount read
        // back empty.
        assertEquals("", prefs("masterSession").getString("uid", ""));
        assertEquals("", prefs("appSession").getString("subCount", ""));
        assertEquals(LoginActivity.class.getName(), startedClass(a));
    }

    @Test
    public void unknownMasterIsLoggedOutWithTheMessage() {
        // No seed registered this id; the screen must toast, finish and return to login.
        signIn("99999999", "");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(a::isFinishing);
        assertEquals("Unauthorized access, login again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), startedClass(a));
    }

    @Test
    public void drawerSwitchesLanguageAndShares() {
        MainActivity a = dashboard(DashSeed.master("Multi Lingual"));
        NavigationView nav = a.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_selectlang, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rb_hin).performClick();
        d.findViewById(R.id.btn_choose).performClick();
        // Hindi is stored as "hi" in the master session before the restart.
        assertEquals("hi", prefs("masterSession").getString("lang", ""));
        MainActivity hindi = restarted(a);
        // After the restart, the tile title and the radio labels come from the Hindi resources.
        assertEquals("दैनिक कार्य सारणी", tileTitle(hindi));
        assertEquals("दैनिक", ((TextView) hindi.findViewById(R.id.rb_daily)).getText().toString());
        assertEquals("मासिक", ((TextView) hindi.findViewById(R.id.rb_month)).getText().toString());

        ((NavigationView) hindi.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_selectlang, 0);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rb_eng).performClick();
        d.findViewById(R.id.btn_choose).performClick();
        MainActivity english = restarted(hindi);
        assertEquals("Daily Work Schedule", tileTitle(english));
        assertEquals("Monthly", ((TextView) english.findViewById(R.id.rb_month)).getText().toString());

        // The drawer of the first activity still handles share and rate: share starts a chooser,
        // and rate starts a view intent whose link is checked.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        nav.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("play.google.com"));
    }
}
