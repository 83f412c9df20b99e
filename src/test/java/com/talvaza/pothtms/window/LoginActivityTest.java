/*
 * Tests login for a registered master and the request shape of the API calls. registerMaster posts
 * register.php and returns the new id. logIn fills a fresh LoginActivity, presses Login and waits
 * for the toast that both success and failure show. Success is checked through the started
 * activity and the masterSession preferences, and failure through a missing activity, a screen
 * left open and an empty uid. The last test builds Retrofit calls without sending them to inspect
 * where the password travels.
 */
package com.talvaza.pothtms.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.AppTest;
import com.talvaza.pothtms.dash.MainActivity;
import com.talvaza.pothtms.helper.APIService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivityTest extends AppTest {

    /** Registers master n (e-mail mN@mail.example, mobile 7000000N) through register.php; returns its id. */
    static String registerMaster(String n, String password) {
        String reply = post("register.php", "name", "Master " + n, "email", "m" + n + "@mail.example",
                "mobile", "7000000" + n, "password", password, "referral_by", "", "dob", "01-01-1980", "req_subs", "1");
        // The reply is JSON whose "id" field holds the new master's id.
        return new JsonParser().parse(reply).getAsJsonObject().get("id").getAsString();
    }

    /** Types the credentials into a new login screen, presses Login and waits for the answer's toast. */
    static LoginActivity logIn(String user, String password, boolean student) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.binding.etUsername.setText(user);
        a.binding.etPassword.setText(password);
        // Leaving rbStudent unchecked logs in as a master, which is why the session records
        // logintype "master".
        a.binding.rbStudent.setChecked(student);
        // Counting toasts before the click keeps an earlier test's toast from ending the wait.
        int toasts = ShadowToast.shownToastCount();
        a.binding.btnLogin.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return a;
    }

    @Test
    public void registeredMasterLandsOnMainActivityWithSessions() {
        String n = uniqueId();
        String id = registerMaster(n, "secret1");
        // A language saved before login must still be there after the session is written (checked
        // below).
        prefs("masterSession").edit().putString("lang", "hi").apply();

        LoginActivity a = logIn("m" + n + "@mail.example", "secret1", false);

        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences m = prefs("masterSession");
        assertEquals(id, m.getString("uid", ""));
        assertEquals("Master " + n, m.getString("name", ""));
        assertEquals("7000000" + n, m.getString("phone_no", ""));
        assertEquals("m" + n + "@mail.example", m.getString("email", ""));
        assertEquals("master", m.getString("logintype", ""));
        assertEquals("hi", m.getString("lang", ""));
        // The session keeps a referral code, and it is required to be non-empty.
        assertFalse(m.getString("referralCode", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        String n = uniqueId();
        registerMaster(n, "secret1");

        // The mobile number serves as the username here; the wrong password makes the server's
        // message the toast.
        LoginActivity a = logIn("7000000" + n, "secret2", false);

        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // A failed login writes no uid into the session.
        assertEquals("", prefs("masterSession").getString("uid", ""));
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The username is checked before the password, and both checks run before any request, so
        // no activity starts.
        a.binding.btnLogin.performClick();
        assertEquals(a.getString(R.string.entry_enter_username), ShadowToast.getTextOfLatestToast());
        a.binding.etUsername.setText("someone@mail.example");
        a.binding.btnLogin.performClick();
        assertEquals(a.getString(R.string.entry_enter_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void passwordsGoInTheBodyNotTheAddress() {
        // The calls are built but never executed; request() gives the OkHttp request that would be
        // sent.
        APIService api = new Retrofit.Builder().baseUrl("https://app.example/admin_panel/api/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class);
        for (Call<JsonObject> call : Arrays.asList(api.loginUser("user", "pw", "master", ""),
                api.createMaster("Name", "e@mail.example", "7000000000", "pw", "", "01-01-1980", "1"),
                api.resetPassword("reset", "e@mail.example", "pw"))) {
            // Each password must be absent from the URL query and sent in a form-encoded body.
            assertNull(call.request().url().queryParameter("password"));
            assertTrue(call.request().body() instanceof FormBody);
        }
    }
}
