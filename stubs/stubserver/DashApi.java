/*
 * Part of the backend stand-in (see BackendStub): dashboard, students, profile pictures and subscriptions.
 * view_student.php   -> the master's licences and students (muid); with type=delete and id, deletes that student.
 * stu_register.php   -> adds a student to table "students" while the master has a licence left.
 * update_profile.php -> edits a student (edit = student id); only the fields sent change (AddStudent sends all,
 *                       RegisterImage only uid = Aadhaar and the pictures).
 * appSlider.php      -> the slides of table "appSlider" (name, sliderImage, color).
 * view_orgnization.php -> table "view_orgnization": the plan (subs_plan, subs_amt, subs_days), contacts and
 *                       min_withdrawal (read by calender/GrowEarn).
 * add_subscription.php -> a pending order in table "add_subscription" (the fields sent, plus id = subs_id,
 *                       order_id, subs_count).
 * upd_subs_api.php   -> the order's result; "success" adds subs_count licences to the master's sub_count (table
 *                       "masters" of part entry) and gives the master's students the order's exp_date, status,
 *                       subs_type and payment_mode.
 * uploads            -> /admin_panel/uploads/<path>: table "uploads" (path, data = base64 of the file), e.g.
 *                       member/<file> and docs/upload/logo/<file>; slider/<sliderImage> is drawn from its colour.
 * Table "students": muid, name, email, mobile, password, dob, school_name, class_name, gender, referral_by,
 * uid (Aadhaar), profile_pic, doc_pic (file names), id, referral_code, cur_date, exp_date, status, subs_type,
 * payment_mode. Students have no exp_date until their master pays.
 */
package stubserver;

import static stubserver.Store.col;
import static stubserver.Store.row;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class DashApi {
    private static final String[] STUDENT_FIELDS = {"name", "email", "mobile", "password", "dob", "school_name",
            "class_name", "gender", "referral_by", "uid"};

    private DashApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> scripts) {
        Store.insert("appSlider", row("name", "Plan every day", "sliderImage", "slide1.png", "color", "64B5F6"));
        Store.insert("appSlider", row("name", "Track your progress", "sliderImage", "slide2.png", "color", "81C784"));
        Store.insert("view_orgnization", row("subs_plan", "Gold", "subs_amt", "499", "subs_days", "365",
                "phone", "9876500001", "owner_contact", "9876500002", "email", "support@careerguide.example",
                "website", "http://careerguide.example", "quotes", "Small steps every day make big results.",
                "min_withdrawal", "500"));

        scripts.put("view_student.php", DashApi::viewStudent);
        scripts.put("stu_register.php", DashApi::register);
        scripts.put("update_profile.php", DashApi::updateProfile);
        scripts.put("appSlider.php", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("backgrpund", "1");
            JsonArray a = new JsonArray();
            for (Map<String, String> s : Store.select("appSlider", r -> true)) {
                JsonObject e = new JsonObject();
                e.addProperty("name", s.get("name"));
                e.addProperty("sliderImage", s.get("sliderImage"));
                a.add(e);
            }
            o.add("sliderImages", a);
            return o.toString();
        });
        scripts.put("view_orgnization.php", req -> {
            JsonArray a = new JsonArray();
            for (Map<String, String> r : Store.select("view_orgnization", r -> true)) {
                a.add(json(r));
            }
            return a.toString();
        });
        scripts.put("add_subscription.php", DashApi::addSubscription);
        scripts.put("upd_subs_api.php", DashApi::updateSubscription);
        scripts.put("uploads", DashApi::upload);
    }

    private static JsonObject json(Map<String, String> r) {
        JsonObject o = new JsonObject();
        r.forEach(o::addProperty);
        return o;
    }

    private static String reply(String error, String key, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty(key, msg);
        return o.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int count(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private static List<Map<String, String>> studentsOf(String muid) {
        return Store.select("students", r -> muid.equals(r.get("muid")));
    }

    private static Object viewStudent(Req req) {
        String muid = req.get("muid");
        synchronized (Store.class) {
            Map<String, String> master = Store.byId("masters", muid);
            if (master == null) {
                return reply("true", "msg", "Unauthorized access");
            }
            if (req.get("type").equals("delete")) {
                Map<String, String> s = Store.byId("students", req.get("id"));
                if (s == null || !muid.equals(s.get("muid"))) {
                    return reply("true", "error_msg", "Student not found");
                }
                Store.delete("students", s.get("id"));
                return reply("false", "msg", "Student deleted");
            }
            List<Map<String, String>> students = studentsOf(muid);
            int subCount = count(col(master, "sub_count"));
            JsonObject o = new JsonObject();
            o.addProperty("error", "false");
            o.addProperty("sub_count", String.valueOf(subCount));
            o.addProperty("left_sub_count", String.valueOf(Math.max(0, subCount - students.size())));
            JsonArray a = new JsonArray();
            for (Map<String, String> s : students) {
                JsonObject e = new JsonObject();
                for (String k : new String[]{"id", "name", "exp_date", "status", "subs_type", "payment_mode",
                        "cur_date", "class_name", "school_name", "email", "mobile", "password", "profile_pic",
                        "doc_pic", "uid", "dob", "gender"}) {
                    e.addProperty(k, col(s, k));
                }
                a.add(e);
            }
            o.add("student", a);
            return o.toString();
        }
    }

    /** Stores a base64 picture under uploads/<folder> and gives its file name; "blank" removes it. */
    private static String picture(String base64, String folder, String owner) {
        if (base64.equals("blank")) {
            return "";
        }
        synchronized (Store.class) {
            String name = owner + "_" + (Store.select("uploads", r -> true).size() + 1) + ".png";
            Store.insert("uploads", row("path", folder + name, "data", base64.replaceAll("\\s", "")));
            return name;
        }
    }

    private static void pictures(Req req, Map<String, String> s) {
        if (req.params.containsKey("profile_pic")) {
            s.put("profile_pic", picture(req.get("profile_pic"), "member/", "p" + s.get("id")));
        }
        if (req.params.containsKey("doc_pic")) {
            s.put("doc_pic", picture(req.get("doc_pic"), "docs/upload/logo/", "d" + s.get("id")));
        }
    }

    private static String studentReply(Map<String, String> s, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "false");
        o.addProperty("msg", msg);
        for (String k : new String[]{"id", "name", "mobile", "email", "dob", "school_name", "class_name", "gender",
                "referral_code", "uid", "doc_pic", "profile_pic"}) {
            o.addProperty(k, col(s, k));
        }
        return o.toString();
    }

    private static Object register(Req req) {
        String muid = req.get("muid");
        String email = req.get("email").trim();
        String mobile = req.get("mobile").trim();
        synchronized (Store.class) {
            Map<String, String> master = Store.byId("masters", muid);
            if (master == null) {
                return reply("true", "msg", "Unauthorized access");
            }
            if (count(col(master, "sub_count")) - studentsOf(muid).size() <= 0) {
                return reply("true", "msg", "No licence left: subscribe to add a student");
            }
            if (!Store.select("students", r -> mobile.equals(r.get("mobile"))
                    || !email.isEmpty() && email.equalsIgnoreCase(r.get("email"))).isEmpty()) {
                return reply("true", "msg", "This e-mail or mobile is already registered");
            }
            Map<String, String> s = row("muid", muid);
            for (String k : STUDENT_FIELDS) {
                s.put(k, req.get(k).trim());
            }
            s.put("profile_pic", "");
            s.put("doc_pic", "");
            s.put("cur_date", now());
            Map<String, String> paid = null;
            for (Map<String, String> r : Store.select("add_subscription",
                    r -> muid.equals(r.get("muid")) && "success".equals(r.get("status")))) {
                paid = r;
            }
            s.put("exp_date", col(paid, "exp_date"));
            s.put("status", col(paid, "status"));
            s.put("subs_type", col(paid, "subs_type"));
            s.put("payment_mode", col(paid, "payment_mode"));
            s = Store.insert("students", s);
            s.put("referral_code", "CS" + (1000 + Integer.parseInt(s.get("id"))));
            pictures(req, s);
            return studentReply(s, "Student added successfully");
        }
    }

    private static Object updateProfile(Req req) {
        synchronized (Store.class) {
            Map<String, String> s = Store.byId("students", req.get("edit"));
            if (s == null) {
                return reply("true", "error_msg", "Student not found");
            }
            for (String k : STUDENT_FIELDS) {
                if (req.params.containsKey(k)) {
                    s.put(k, req.get(k).trim());
                }
            }
            pictures(req, s);
            return studentReply(s, "Profile updated successfully");
        }
    }

    private static Object addSubscription(Req req) {
        synchronized (Store.class) {
            if (Store.byId("masters", req.get("muid")) == null) {
                return reply("true", "msg", "Unauthorized access");
            }
            Map<String, String> r = new LinkedHashMap<>(req.params);
            r.put("status", "pending");
            r.put("subs_count", "0");
            r = Store.insert("add_subscription", r);
            r.put("subs_id", r.get("id"));
            r.put("order_id", "ORD" + r.get("id"));
            JsonObject o = new JsonObject();
            o.addProperty("error", "false");
            o.addProperty("subs_id", r.get("subs_id"));
            o.addProperty("order_id", r.get("order_id"));
            return o.toString();
        }
    }

    private static Object updateSubscription(Req req) {
        String status = req.get("status");
        synchronized (Store.class) {
            Map<String, String> r = Store.byId("add_subscription", req.get("subs_id"));
            if (r == null || !req.get("order_id").equals(r.get("order_id")) || !req.get("stu_id").equals(r.get("muid"))
                    || !"pending".equals(r.get("status"))) {
                return reply("true", "msg", "Order not found");
            }
            if (!status.equals("success")) {
                r.put("status", "failed");
                return reply("false", "msg", "Payment failed");
            }
            int licences = count(req.get("subs_count"));
            Map<String, String> master = Store.byId("masters", r.get("muid"));
            if (licences <= 0 || master == null) {
                return reply("true", "msg", "Number of licences is not valid");
            }
            r.put("status", "success");
            r.put("exp_date", req.get("exp_date"));
            r.put("subs_count", String.valueOf(licences));
            r.put("amount", req.get("amount"));
            master.put("sub_count", String.valueOf(count(col(master, "sub_count")) + licences));
            for (Map<String, String> s : studentsOf(r.get("muid"))) {
                s.put("exp_date", r.get("exp_date"));
                s.put("status", "success");
                s.put("subs_type", col(r, "subs_type"));
                s.put("payment_mode", col(r, "payment_mode"));
            }
        }
        RoutineApi.onPaidSubscription(req.get("stu_id"));
        return reply("false", "msg", "Subscription updated");
    }

    private static Object upload(Req req) throws IOException {
        String path = req.path.substring("/admin_panel/uploads/".length());
        for (Map<String, String> s : Store.select("appSlider", r -> path.equals("slider/" + r.get("sliderImage")))) {
            return png(320, 160, Integer.parseInt(s.get("color"), 16));
        }
        List<Map<String, String>> files = Store.select("uploads", r -> path.equals(r.get("path")));
        return files.isEmpty() ? null : Base64.getDecoder().decode(files.get(0).get("data"));
    }

    /** A PNG of one colour. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
