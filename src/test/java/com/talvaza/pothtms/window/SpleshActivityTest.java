/*
 * Covers the start-up branches of the splash screen. These are the version check against the
 * version EntryApi announces and its update dialog, a stored session opening MainActivity in the
 * stored language, a version that is not a whole number, and a missing network.
 * EntryApi.appVersion and EntryApi.mandatory are static. Tests that change them put back "1" and
 * "0" in a finally block, so later tests run against the current version.
 */
package com.talvaza.pothtms.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.EntryApi;

public class SpleshActivityTest extends AppTest {

    /** Starts the splash as the launcher does. */
    static SpleshActivity launch() {
        // MAIN with the LAUNCHER category is the intent that a home-screen launch sends.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SpleshActivity.class, main).setup().get();
    }

    /** The update dialog's Later after a version check announcing version 2 with the given flag. */
    private static SpleshActivity laterOnUpdate(String mandatory) {
        EntryApi.appVersion = "2";
        EntryApi.mandatory = mandatory;
        try {
            SpleshActivity a = launch();
            // The version check answers asynchronously, so the update dialog appears only after a
            // wait.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update Available", shadowOf(update).getTitle().toString());
            // The negative button is Later.
            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } finally {
            // Restored even when an assertion fails, so version 2 never reaches other tests.
            EntryApi.appVersion = "1";
            EntryApi.mandatory = "0";
        }
    }

    @Test
    public void mandatoryUpdateLaterCloses() {
        SpleshActivity a = laterOnUpdate("1");
        // With mandatory set to 1, Later finishes the splash and starts nothing.
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateLaterGoesOnToTheLanguage() {
        laterOnUpdate("0");
        // With mandatory set to 0, the splash goes on to a dialog that holds the rb_hin language
        // button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rb_hin) != null);
    }

    @Test
    public void storedSessionOpensMainActivityInTheStoredLanguage() {
        signIn("1", "2");
        prefs("masterSession").edit().putString("lang", "hi").apply();
        SpleshActivity a = launch();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The stored hi is applied to the activity's resources before MainActivity is started.
        assertEquals("hi", a.getResources().getConfiguration().locale.getLanguage());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVersionThatIsNoWholeNumberStillStarts() {
        signIn("1", "2");
        // 2.1 is not an integer, and the splash must still reach MainActivity.
        EntryApi.appVersion = "2.1";
        try {
            SpleshActivity a = launch();
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            EntryApi.appVersion = "1";
        }
    }

    @Test
    public void noNetworkOffersRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as no connection, so the splash shows its Network Connection
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        SpleshActivity a = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Connection!!!", shadowOf(d).getTitle().toString());
        // The positive button retries: the splash finishes and starts itself again.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(SpleshActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
