/*
 * Part of the backend stand-in (see BackendStub): the entry flow.
 * app_version.php  -> the version and mandatory flag below (settings; tests may change them).
 * register.php     -> table "masters": name, email, mobile, password, referral_by, dob, req_subs, plus id,
 *                     referral_code (made per master), sub_count ("0").
 * login.php        -> checks "masters" (type other than "student") or part dash's "students" (type "student")
 *                     by e-mail or mobile + password. Reply: error, msg, logintype, and the record's
 *                     id, name, email, mobile; a master also referral_code, referral_by; a student also muid,
 *                     profile_pic, doc_pic.
 * forgotpassword.php -> without type: a known e-mail gets a one-time code (kept in table
 *                     "forgotpassword": email, otp; the reply carries it as "otp", there is no mail server);
 *                     with type (and password): sets the new password of that e-mail once a code was given.
 */
package stubserver;

import static stubserver.Store.col;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EntryApi {
    /** The version app_version.php announces; the app's own versionCode by default, so a start goes on. */
    public static volatile String appVersion = "1";
    /** "1" makes the update mandatory. */
    public static volatile String mandatory = "0";

    private static final SecureRandom RANDOM = new SecureRandom();

    private EntryApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> scripts) {
        scripts.put("app_version.php", req -> {
            JsonObject o = reply("false", "");
            o.addProperty("app_version", appVersion);
            o.addProperty("mandatory", mandatory);
            return o.toString();
        });
        scripts.put("register.php", EntryApi::registerMaster);
        scripts.put("login.php", EntryApi::login);
        scripts.put("forgotpassword.php", EntryApi::forgotPassword);
    }

    private static JsonObject reply(String error, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("msg", msg);
        return o;
    }

    private static Object registerMaster(Req req) {
        String email = req.get("email").trim();
        String mobile = req.get("mobile").trim();
        synchronized (Store.class) {
            if (!Store.select("masters", r -> email.equalsIgnoreCase(r.get("email")) || mobile.equals(r.get("mobile")))
                    .isEmpty()) {
                return reply("true", "This e-mail or mobile is already registered").toString();
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (String k : new String[]{"name", "email", "mobile", "password", "referral_by", "dob", "req_subs"}) {
                row.put(k, req.get(k).trim());
            }
            row.put("sub_count", "0");
            row = Store.insert("masters", row);
            row.put("referral_code", "CG" + (1000 + Integer.parseInt(row.get("id"))));
            JsonObject o = reply("false", "Registered successfully, please login");
            o.addProperty("id", row.get("id"));
            return o.toString();
        }
    }

    private static Object login(Req req) {
        String user = req.get("username").trim();
        String password = req.get("password");
        boolean student = req.get("type").equals("student");
        List<Map<String, String>> found = Store.select(student ? "students" : "masters",
                r -> (user.equalsIgnoreCase(col(r, "email")) || user.equals(col(r, "mobile")))
                        && !user.isEmpty() && password.equals(r.get("password")));
        if (found.isEmpty()) {
            return reply("true", "Invalid username or password").toString();
        }
        Map<String, String> row = found.get(0);
        JsonObject o = reply("false", "Login successful");
        o.addProperty("logintype", student ? "student" : "master");
        for (String k : student
                ? new String[]{"id", "muid", "name", "email", "mobile", "profile_pic", "doc_pic"}
                : new String[]{"id", "name", "email", "mobile", "referral_code", "referral_by"}) {
            o.addProperty(k, col(row, k));
        }
        return o.toString();
    }

    private static Object forgotPassword(Req req) {
        String email = req.get("email").trim();
        synchronized (Store.class) {
            List<Map<String, String>> masters = Store.select("masters", r -> email.equalsIgnoreCase(col(r, "email")));
            List<Map<String, String>> students = Store.select("students", r -> email.equalsIgnoreCase(col(r, "email")));
            if (email.isEmpty() || masters.isEmpty() && students.isEmpty()) {
                return reply("true", "This e-mail is not registered").toString();
            }
            List<Map<String, String>> codes = Store.select("forgotpassword", r -> email.equalsIgnoreCase(r.get("email")));
            if (req.get("type").isEmpty()) {
                String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
                Store.table("forgotpassword").removeAll(codes);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("email", email);
                row.put("otp", otp);
                Store.insert("forgotpassword", row);
                JsonObject o = reply("false", "A code was sent to your e-mail");
                o.addProperty("otp", otp);
                return o.toString();
            }
            if (codes.isEmpty()) {
                return reply("true", "Ask for a code first").toString();
            }
            Store.table("forgotpassword").removeAll(codes);
            for (Map<String, String> r : masters) {
                r.put("password", req.get("password"));
            }
            for (Map<String, String> r : students) {
                r.put("password", req.get("password"));
            }
            return reply("false", "Password changed, please login").toString();
        }
    }
}
