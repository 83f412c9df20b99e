/*
 * Part of the backend stand-in (see BackendStub): daily routine, study target, forum, referral wallet.
 *
 * Tables (Store; every row also has "id"):
 * - "stu_routine_work" one row per student and date: stu_id, date (yyyy-MM-dd), total_work (the count the app
 *                      sends), and the flags "1"/"0" named in FLAGS below.
 * - "add_target"       one row per student: stu_id and every column in TARGET below, as the app sends them:
 *                      target_name; short_prob, long_prob, total_prob (question totals of the subjects, whole
 *                      numbers); swp_shorprob, swp_longprob (SWF question counts), swp_shorprob_time,
 *                      swp_longprob_time (hours for them); tp_from, tp_to (yyyy-MM-dd); tp_days, tp_hours,
 *                      working_tpdays, holidays_tpdays (whole numbers); scc_ret (total SCC), scc_rew (daily SCC);
 *                      selfstudy_ret, SS_short, SS_long, gtop, gsot_problem ("H Hr M Min" text); tphour_persent
 *                      ("12.5%"), tpcomp_persent ("12.5"); gsot, gssp, gslp (questions a day: all, short, long,
 *                      decimal text); selfstudy_rew, ret_scc, sq_swp, sq_tw, sq_ret, lq_dwt, lq_dw (sent empty).
 * - "forum"            posts: stu_id (author), ques, ans, date (yyyy-MM-dd HH:mm:ss), status ("0" pending,
 *                      "1" verified; the admin panel verifies, so only test code sets "1"), approve_by. The author
 *                      may change ques and ans (type=update with the post's id).
 * - "stu_response"     one reaction per student and post: stu_id, ques_id, status ("1" like, "0" dislike, "2" none).
 * - "member_wallet"    a master's wallet entries: muid (master id), type ("referral" or "withdrawal"), title,
 *                      subject, description, t_type ("cr"/"dr"), amount, date (yyyy-MM-dd HH:mm:ss), status
 *                      ("success" or "pending"); a referral credit also from_master (the payer's id), a withdrawal
 *                      also bank_details, trans_type, descrp. Balance = credits (success) - debits (any status).
 * Reads part entry's "masters" (id, name, email, referral_code, referral_by) and part dash's view_orgnization.php
 * ([0].min_withdrawal).
 */
package stubserver;

import static stubserver.Store.col;
import static stubserver.Store.row;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handlers for the routine, target, forum, reaction, referral-tree and wallet scripts. They are
 * put into the script map passed to register, which also keeps that map so withdraw can ask the
 * view_orgnization.php handler for the minimum (zero when that fails). Handlers read Req values
 * and reply with Gson JSON, or with HTML for the tree. Routine, target and reaction saves update
 * the student's existing row or insert one, under the Store.class lock. onPaidSubscription credits
 * referralReward to each other master whose referral_code matches the payer's referral_by. The
 * wallet balance adds successful credits and subtracts debits of any status, and withdraw refuses
 * amounts above it.
 */
public final class RoutineApi {
    /** The reward credited to the referrer's wallet for each successful payment of a master it referred. */
    public static volatile String referralReward = "500";

    static final String[] FLAGS = {"race", "yoga", "meditation", "surya_namaskar", "game", "scc", "self_study",
            "grain", "vegetable", "pulse", "fruits", "dryfruits", "milk", "curds", "lassi", "juice", "oil", "ghee",
            "vanaspati_ghee", "truth", "honesty", "lie", "thief", "dishonestly", "hate"};
    static final String[] TARGET = {"target_name", "short_prob", "long_prob", "total_prob", "swp_shorprob",
            "swp_shorprob_time", "swp_longprob", "swp_longprob_time", "tp_from", "tp_to", "tp_days", "tp_hours",
            "working_tpdays", "holidays_tpdays", "scc_ret", "scc_rew", "selfstudy_ret", "SS_short", "SS_long",
            "selfstudy_rew", "tphour_persent", "ret_scc", "gsot", "gtop", "gssp", "gslp", "tpcomp_persent", "sq_swp",
            "sq_tw", "sq_ret", "lq_dwt", "lq_dw", "gsot_problem"};
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static Map<String, BackendStub.Endpoint> scripts;

    private RoutineApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> all) {
        scripts = all;
        all.put("stu_routine_work.php", RoutineApi::saveRoutine);
        all.put("view_stu_routune.php", RoutineApi::viewRoutine);
        all.put("add_target.php", RoutineApi::target);
        all.put("forum.php", RoutineApi::forum);
        all.put("stu_response.php", RoutineApi::response);
        all.put("tree_view.php", RoutineApi::treeView);
        all.put("member_wallet.php", RoutineApi::wallet);
        all.put("withdrawal_req.php", RoutineApi::withdraw);
    }

    /** Called by DashApi when the master with this id makes a successful payment (referral reward). */
    static void onPaidSubscription(String masterId) {
        synchronized (Store.class) {
            Map<String, String> payer = Store.byId("masters", masterId);
            String code = payer == null ? "" : col(payer, "referral_by").trim();
            if (code.isEmpty()) {
                return;
            }
            for (Map<String, String> referrer : Store.select("masters",
                    r -> code.equalsIgnoreCase(col(r, "referral_code")) && !masterId.equals(r.get("id")))) {
                Store.insert("member_wallet", row("muid", referrer.get("id"), "type", "referral",
                        "title", "Referral reward", "subject", "Subscription by " + col(payer, "name"),
                        "description", "Referral code " + code, "t_type", "cr", "amount", referralReward,
                        "date", LocalDateTime.now().format(STAMP), "status", "success", "from_master", masterId));
            }
        }
    }

    private static String reply(String error, String msg) {
        return GSON.toJson(row("error", error, "msg", msg));
    }

    private static Object saveRoutine(Req req) {
        String stu = req.get("stu_id");
        String date = req.get("date").trim();
        if (stu.isEmpty() || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return reply("true", "Please select the date");
        }
        synchronized (Store.class) {
            List<Map<String, String>> rows = Store.select("stu_routine_work",
                    r -> stu.equals(r.get("stu_id")) && date.equals(r.get("date")));
            Map<String, String> saved = rows.isEmpty()
                    ? Store.insert("stu_routine_work", row("stu_id", stu, "date", date)) : rows.get(0);
            for (String f : FLAGS) {
                saved.put(f, req.get(f).equals("1") ? "1" : "0");
            }
            saved.put("total_work", req.get("total_work"));
            return reply("false", rows.isEmpty() ? "Daily routine saved" : "Daily routine updated");
        }
    }

    /** The student's days of a month (month=yyyy-MM; "yyyy-" gives the whole year), oldest first. */
    private static Object viewRoutine(Req req) {
        String stu = req.get("stu_id");
        String month = req.get("month");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : Store.select("stu_routine_work",
                r -> stu.equals(r.get("stu_id")) && r.get("date").startsWith(month))) {
            Map<String, String> m = row("id", r.get("id"), "date", r.get("date"));
            for (String f : FLAGS) {
                m.put(f, r.get(f));
            }
            m.put("total_work", r.get("total_work"));
            out.add(m);
        }
        out.sort(Comparator.comparing(r -> r.get("date")));
        return GSON.toJson(out);
    }

    private static Object target(Req req) {
        String stu = req.get("stu_id");
        List<Map<String, String>> rows = Store.select("add_target", r -> stu.equals(r.get("stu_id")));
        if (req.get("type").equals("view")) {
            if (stu.isEmpty() || rows.isEmpty()) {
                return reply("true", "Target not found");
            }
            Map<String, String> out = row("error", "false", "msg", "Found");
            out.putAll(rows.get(0));
            return GSON.toJson(out);
        }
        if (!req.get("type").equals("add")) {
            return reply("true", "Unknown request");
        }
        if (stu.isEmpty() || req.get("target_name").trim().isEmpty()) {
            return reply("true", "Please enter the target name");
        }
        synchronized (Store.class) {
            List<Map<String, String>> now = Store.select("add_target", r -> stu.equals(r.get("stu_id")));
            Map<String, String> saved = now.isEmpty() ? Store.insert("add_target", row("stu_id", stu)) : now.get(0);
            for (String c : TARGET) {
                saved.put(c, req.get(c).trim());
            }
            return reply("false", now.isEmpty() ? "Target saved" : "Target updated");
        }
    }

    private static String reaction(String stu, String post) {
        List<Map<String, String>> r = Store.select("stu_response",
                x -> stu.equals(x.get("stu_id")) && post.equals(x.get("ques_id")));
        return r.isEmpty() ? "2" : r.get(0).get("status");
    }

    private static Object forum(Req req) {
        String stu = req.get("stu_id");
        if (req.get("type").equals("view")) {
            String status = req.get("status");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : Store.select("forum", r -> status.equals(r.get("status")))) {
                out.add(row("id", p.get("id"), "ques", p.get("ques"), "ans", p.get("ans"), "date", p.get("date"),
                        "like", reaction(stu, p.get("id")), "approve_by", col(p, "approve_by")));
            }
            out.sort(Comparator.comparing((Map<String, String> r) -> r.get("date"))
                    .thenComparing(r -> Integer.parseInt(r.get("id"))).reversed());
            return GSON.toJson(out);
        }
        if (!req.get("type").equals("add") && !req.get("type").equals("update")) {
            return reply("true", "Unknown request");
        }
        if (stu.isEmpty() || req.get("ques").trim().isEmpty() || req.get("ans").trim().isEmpty()) {
            return reply("true", "Please enter the question and its answer");
        }
        if (req.get("type").equals("update")) {
            synchronized (Store.class) {
                Map<String, String> p = Store.byId("forum", req.get("id"));
                if (p == null || !stu.equals(p.get("stu_id"))) {
                    return reply("true", "Post not found");
                }
                p.put("ques", req.get("ques").trim());
                p.put("ans", req.get("ans").trim());
            }
            return reply("false", "Question updated");
        }
        Store.insert("forum", row("stu_id", stu, "ques", req.get("ques").trim(), "ans", req.get("ans").trim(),
                "date", LocalDateTime.now().format(STAMP), "status", "0", "approve_by", ""));
        return reply("false", "Question submitted; it shows as verified once approved");
    }

    private static Object response(Req req) {
        String stu = req.get("stu_id");
        String post = req.get("ques_id");
        String status = req.get("status");
        if (stu.isEmpty() || Store.byId("forum", post) == null || !status.matches("[012]")) {
            return reply("true", "Post not found");
        }
        synchronized (Store.class) {
            List<Map<String, String>> r = Store.select("stu_response",
                    x -> stu.equals(x.get("stu_id")) && post.equals(x.get("ques_id")));
            Map<String, String> saved = r.isEmpty()
                    ? Store.insert("stu_response", row("stu_id", stu, "ques_id", post)) : r.get(0);
            saved.put("status", status);
        }
        String msg = status.equals("1") ? "Liked" : status.equals("0") ? "Disliked" : "Reaction removed";
        Map<String, String> out = row("error", "false", "msg", msg, "like", status);
        return GSON.toJson(out);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The masters who registered with this master's code, and theirs below them. */
    private static Object treeView(Req req) {
        Map<String, String> root = Store.byId("masters", req.get("id"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Referral tree</title></head><body>");
        if (root == null) {
            return b.append("<p>Member not found</p></body></html>").toString();
        }
        b.append("<h3>").append(html(col(root, "name"))).append(" (").append(html(col(root, "referral_code")))
                .append(")</h3>");
        int n = branch(b, root, new HashSet<>());
        if (n == 0) {
            b.append("<p>No one has registered with your code yet.</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static int branch(StringBuilder b, Map<String, String> parent, Set<String> seen) {
        seen.add(parent.get("id"));
        String code = col(parent, "referral_code");
        List<Map<String, String>> kids = code.isEmpty() ? new ArrayList<>() : Store.select("masters",
                r -> code.equalsIgnoreCase(col(r, "referral_by").trim()) && !seen.contains(r.get("id")));
        if (kids.isEmpty()) {
            return 0;
        }
        b.append("<ul>");
        for (Map<String, String> k : kids) {
            b.append("<li class=\"member\">").append(html(col(k, "name"))).append(" (")
                    .append(html(col(k, "referral_code"))).append(")");
            branch(b, k, seen);
            b.append("</li>");
        }
        b.append("</ul>");
        return kids.size();
    }

    private static BigDecimal balance(String master) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, String> e : Store.select("member_wallet", r -> master.equals(r.get("muid")))) {
            BigDecimal amt = new BigDecimal(e.get("amount"));
            if (e.get("t_type").equals("dr")) {
                sum = sum.subtract(amt);
            } else if (e.get("status").equals("success")) {
                sum = sum.add(amt);
            }
        }
        return sum;
    }

    private static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static Object wallet(Req req) {
        String master = req.get("stu_id");
        if (master.isEmpty()) {
            return reply("true", "Member not found");
        }
        List<Map<String, String>> history = new ArrayList<>();
        for (Map<String, String> e : Store.select("member_wallet", r -> master.equals(r.get("muid")))) {
            history.add(row("id", e.get("id"), "type", e.get("type"), "title", e.get("title"),
                    "subject", e.get("subject"), "description", e.get("description"), "t_type", e.get("t_type"),
                    "amount", e.get("amount"), "date", e.get("date"), "status", e.get("status")));
        }
        history.sort(Comparator.comparing((Map<String, String> r) -> Integer.parseInt(r.get("id"))).reversed());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("error", "false");
        out.put("msg", history.isEmpty() ? "No transactions yet" : "Found");
        out.put("t_amount", plain(balance(master)));
        out.put("history", history);
        return GSON.toJson(out);
    }

    /** The organisation's minimum withdrawal, as part dash's view_orgnization.php gives it (0 when none). */
    private static BigDecimal minimum(Req req) {
        try {
            BackendStub.Endpoint org = scripts.get("view_orgnization.php");
            JsonArray a = new JsonParser().parse(String.valueOf(org.handle(req))).getAsJsonArray();
            return new BigDecimal(a.get(0).getAsJsonObject().get("min_withdrawal").getAsString().trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    private static Object withdraw(Req req) {
        String master = req.get("muid");
        String amount = req.get("amount").trim();
        if (master.isEmpty()) {
            return reply("true", "Member not found");
        }
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            return reply("true", "Please enter a valid amount");
        }
        if (req.get("bank_details").trim().isEmpty()) {
            return reply("true", "Please enter the bank details");
        }
        BigDecimal amt = new BigDecimal(amount);
        BigDecimal min = minimum(req);
        if (amt.compareTo(min) < 0) {
            return reply("true", "The minimum withdrawal amount is " + plain(min) + " Rs");
        }
        synchronized (Store.class) {
            BigDecimal bal = balance(master);
            if (amt.compareTo(bal) > 0) {
                return reply("true", "The amount is more than your wallet balance of \u20b9 " + plain(bal));
            }
            String type = req.get("trans_type").equals("Cheque") ? "Cheque" : "Bank";
            Store.insert("member_wallet", row("muid", master, "type", "withdrawal", "title", "Withdrawal request",
                    "subject", req.get("bank_details").trim(), "description", type, "t_type", "dr",
                    "amount", plain(amt), "date", LocalDateTime.now().format(STAMP), "status", "pending",
                    "bank_details", req.get("bank_details").trim(), "trans_type", type,
                    "descrp", req.get("descrp").trim()));
        }
        return reply("false", "Your withdrawal request of \u20b9 " + plain(amt) + " was sent; it is pending");
    }
}
