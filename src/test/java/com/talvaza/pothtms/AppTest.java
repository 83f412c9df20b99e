package com.talvaza.pothtms;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendStub;

/** Base of the app's tests: the backend stand-in, Retrofit on the main thread, waiting and sessions. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /** Retrofit posts its callbacks to the main thread only when it finds itself on Dalvik as it loads. */
    @Before
    public void retrofitOnMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Runs the main looper in small steps until the condition holds; fails after 20 seconds of the monotonic clock,
     * which a change of the machine's wall clock leaves alone.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() - end > 0) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the steps while the stand-in refuses the given scripts (401), and serves them again afterwards. */
    public static void refusing(List<String> scripts, Runnable steps) {
        BackendStub.REFUSED.addAll(scripts);
        try {
            steps.run();
        } finally {
            BackendStub.REFUSED.removeAll(scripts);
        }
    }

    /** Waits until the list shows the row at the given position, and returns its holder. */
    public static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Live dispatcher threads of Volley's request queues; each queue started adds five. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    /** Lets queued work and replies in flight run for about the given time. */
    public static void settle(long millis) {
        long end = System.nanoTime() + Duration.ofMillis(millis).toNanos();
        waitFor(() -> System.nanoTime() - end > 0);
    }

    /** A student id that no other test uses; kept in a system property, which every Robolectric sandbox shares. */
    public static String uniqueId() {
        int id = Integer.getInteger("app.test.id", 9000) + 1;
        System.setProperty("app.test.id", String.valueOf(id));
        return String.valueOf(id);
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Writes the sessions of a master signed in with the given student selected. */
    public static void signIn(String masterId, String studentId) {
        prefs("masterSession").edit().putString("uid", masterId).putString("name", "Test Master")
                .putString("phone_no", "9876543210").putString("logintype", "master").putString("lang", "en")
                .apply();
        prefs("appSession").edit().putString("uid", studentId).putString("name", "Test Student").apply();
    }

    /** Posts form values to a script of the stand-in, as the app does, and returns the reply. */
    public static String post(String script, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], StandardCharsets.UTF_8))
                        .append('=').append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("https://localhost/admin_panel/api/" + script)
                    .openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
