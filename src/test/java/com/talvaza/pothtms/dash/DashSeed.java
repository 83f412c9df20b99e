/*
 * Creates the accounts the dashboard tests need by posting the same requests the app sends and
 * reading ids from the JSON replies. master registers a fresh account and returns its id. pay
 * places a pending order and then marks it successful with a licence count and an expiry. student
 * registers a learner under a master. Call master first, since pay and student both take its id.
 */
package com.talvaza.pothtms.dash;

import static com.talvaza.pothtms.AppTest.post;
import static com.talvaza.pothtms.AppTest.uniqueId;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Seeds the stand-in as the app's own requests do: a registered master, a paid order, a student. */
public final class DashSeed {
    /**
     * One expiry lies far ahead and one lies behind, so a plan counts as active or lapsed.
     */
    public static final String FUTURE = "2099-12-31 10:00:00";
    public static final String PAST = "2020-01-31 10:00:00";

    private DashSeed() {
    }

    private static JsonObject json(String reply) {
        // Throws when a reply is not a JSON object, so a failed request stops the test at the
        // seeding step.
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    public static String master(String name) {
        // The unique value keeps the email and mobile distinct across calls.
        String u = uniqueId();
        return json(post("register.php", "name", name, "email", "m" + u + "@mail.example", "mobile", "98" + u + "0000",
                "password", "secret", "referral_by", "", "dob", "1980-01-01", "req_subs", "1")).get("id").getAsString();
    }

    /** An order paid as Subscription reports a successful Razorpay payment. */
    public static void pay(String masterId, int licences, String expDate) {
        JsonObject order = json(post("add_subscription.php", "muid", masterId, "stu_id", masterId, "subs_type", "Gold",
                "payment_mode", "Razorpay", "status", "pending", "amount", "499"));
        // Reuses subs_id and order_id from the order reply; the amount is the number of licences
        // times 499, so 2 licences give 998.0.
        post("upd_subs_api.php", "subs_id", order.get("subs_id").getAsString(), "order_id",
                order.get("order_id").getAsString(), "status", "success", "stu_id", masterId, "exp_date", expDate,
                "subs_count", String.valueOf(licences), "amount", String.valueOf(licences * 499.0));
    }

    public static String student(String masterId, String name) {
        String u = uniqueId();
        return json(post("stu_register.php", "muid", masterId, "name", name, "email", "s" + u + "@mail.example",
                "mobile", "97" + u + "0000", "dob", "2010-01-01", "school_name", "City School", "class_name", "6",
                "password", "pw", "gender", "male", "referral_by", "", "uid", "123412341234"))
                .get("id").getAsString();
    }
}
