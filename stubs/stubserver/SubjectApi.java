/*
 * Part of the backend stand-in (see BackendStub): subject times, question answer counts and sheet, expenses with the
 * balance history, and the five questions with their answers.
 *
 * Tables (Store; every row also has "id"):
 * - "sub_timeperfom"          a saved day of subject times: stu_id, date (yyyy-MM-dd, one per student and day),
 *                             subtotal (minutes, integer).
 * - "sub_timeperfom_subject"  its subjects: entry_id, stu_id, subid, sub_name (as when saved), time (minutes).
 * - "ques_ansperform"         counts per student and subject: stu_id, subject_id and the sixteen QNA columns below.
 * - "daily_expence"           a bill: stu_id, date (yyyy-MM-dd).
 * - "daily_expence_item"      its rows: bill_id, stu_id, item_name, amount.
 * - "balance_history"         an amount added: stu_id, amount, date (yyyy-MM-dd HH:mm:ss).
 * - "view_question"           the five questions (the stand-in's data): que1 ... que5.
 * - "add_answer"              an answer: stu_id, key (ans1 ... ans5), ans, date (yyyy-MM-dd HH:mm:ss).
 * Reads "add_subject" (part work: stu_id, sub_name) and "add_subject_lesson" (part work: subject_id, a1 = short
 * questions, a2 = long questions of a lesson).
 *
 * quesans_sheet.php, for completion level L (type) and each subject: S and B are the short and long questions of its
 * lessons, TWs = S*L/100 and TWb = B*L/100 the questions due at that level; sA, sE, lA, lE the saved small/long
 * answered/extra counts of that level. Columns: 1-3 TWs, sA, %; 4-6 EPSQ due (TWs), sE, %; 7-9 TWb, lA, %;
 * 10-12 EPBQ due (TWb), lE, %; 13-15 TWs+TWb, sA+lA, %; 16-18 TWs+TWb, sE+lE, %; 19-21 2(TWs+TWb), sA+lA+sE+lE, %;
 * 22-24 S, B, L; 25-27 S+B, sA+lA, %; 28 sE/(sA+sE) %; 29 lE/(lA+lE) %; 30 standard from column 21
 * (A >= 90, B >= 75, C >= 50, else D). A per cent of nothing is "-".
 */
package stubserver;

import static stubserver.Store.fmt;
import static stubserver.Store.num;
import static stubserver.Store.pct;
import static stubserver.Store.row;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SubjectApi {
    static final String[] QNA = {"small25_extra", "small25_ans", "long25_extra", "long25_ans", "small50_extra",
            "small50_ans", "long50_extra", "long50_ans", "small75_extra", "small75_ans", "long75_extra", "long75_ans",
            "small100_extra", "small100_ans", "long100_extra", "long100_ans"};
    private static final String DAY = "sub_timeperfom";
    private static final String DAY_SUB = "sub_timeperfom_subject";
    private static final String BILL = "daily_expence";
    private static final String BILL_ITEM = "daily_expence_item";
    private static final String BALANCE = "balance_history";
    private static final String ANSWER = "add_answer";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    private SubjectApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> scripts) {
        synchronized (Store.class) {
            if (Store.table("view_question").isEmpty()) {
                Store.insert("view_question", Map.of(
                        "que1", "What did you learn today that you did not know yesterday?",
                        "que2", "Which subject needs more of your time this week, and why?",
                        "que3", "What is one habit that would make your study day better?",
                        "que4", "Whom did you help today, and how?",
                        "que5", "What goal will you reach by the end of this month?"));
            }
        }
        scripts.put("sub_timeperfom.php", SubjectApi::subTime);
        scripts.put("view_quesans.php", SubjectApi::viewQuesAns);
        scripts.put("ques_ansperform.php", SubjectApi::quesAnsPerform);
        scripts.put("quesans_sheet.php", SubjectApi::quesAnsSheet);
        scripts.put("daily_expence.php", req -> saveBill(req, null));
        scripts.put("update_expanse.php", SubjectApi::updateExpense);
        scripts.put("balance_history.php", SubjectApi::balance);
        scripts.put("view_question.php", req -> GSON.toJson(Store.select("view_question", r -> true)));
        scripts.put("add_answer.php", SubjectApi::addAnswer);
        scripts.put("view_answers.php", SubjectApi::viewAnswers);
    }

    private static String reply(Object error, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("msg", msg);
        return GSON.toJson(m);
    }

    private static boolean isDate(String s) {
        try {
            LocalDate.parse(s);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ============================ subject times ============================

    private static Object subTime(Req req) {
        String type = req.get("type");
        String stu = req.get("stu_id");
        synchronized (Store.class) {
            if (type.equals("view")) {
                return req.params.containsKey("month") ? subReport(stu, req.get("month")) : subList(stu);
            }
            if (type.equals("delete")) {
                Store.table(DAY_SUB).removeIf(r -> req.get("bill_id").equals(r.get("entry_id")));
                return Store.delete(DAY, req.get("bill_id")) ? reply("false", "Subject time deleted")
                        : reply("true", "Entry not found");
            }
            String date = req.get("date").trim();
            if (!isDate(date)) {
                return reply("true", "Please select date");
            }
            List<String[]> subjects = new ArrayList<>();
            int total = 0;
            for (String part : req.get("discription").split("~")) {
                String[] p = part.split("\\|");
                if (p.length != 2 || !p[1].trim().matches("\\d+(\\.\\d+)?")) {
                    return reply("true", "Please add time for subject");
                }
                int minutes = (int) Double.parseDouble(p[1].trim());
                List<Map<String, String>> s = Store.select("add_subject", r -> p[0].equals(r.get("id")));
                subjects.add(new String[]{p[0], s.isEmpty() ? "" : s.get(0).get("sub_name"), String.valueOf(minutes)});
                total += minutes;
            }
            List<Map<String, String>> sameDay = Store.select(DAY, r -> stu.equals(r.get("stu_id"))
                    && date.equals(r.get("date")) && !r.get("id").equals(req.get("bill_id")));
            if (!sameDay.isEmpty()) {
                return reply("true", "Subject time of this date is already added");
            }
            Map<String, String> day;
            if (type.equals("edit")) {
                day = Store.byId(DAY, req.get("bill_id"));
                if (day == null) {
                    return reply("true", "Entry not found");
                }
                Store.table(DAY_SUB).removeIf(r -> day.get("id").equals(r.get("entry_id")));
                day.put("date", date);
                day.put("subtotal", String.valueOf(total));
            } else {
                day = Store.insert(DAY, row("stu_id", stu, "date", date, "subtotal", String.valueOf(total)));
            }
            for (String[] s : subjects) {
                Store.insert(DAY_SUB, row("entry_id", day.get("id"), "stu_id", stu, "subid", s[0], "sub_name", s[1],
                        "time", s[2]));
            }
            return reply("false", type.equals("edit") ? "Subject time updated" : "Subject time added");
        }
    }

    /** The saved days, newest first, each with its subjects. */
    private static String subList(String stu) {
        List<Map<String, String>> days = Store.select(DAY, r -> stu.equals(r.get("stu_id")));
        days.sort(Comparator.comparing((Map<String, String> r) -> r.get("date")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> d : days) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("error", "false");
            o.put("id", d.get("id"));
            o.put("date", d.get("date"));
            o.put("subtotal", d.get("subtotal"));
            List<Map<String, String>> subjects = new ArrayList<>();
            for (Map<String, String> s : Store.select(DAY_SUB, r -> d.get("id").equals(r.get("entry_id")))) {
                subjects.add(row("subid", s.get("subid"), "sub_name", s.get("sub_name"), "time", s.get("time")));
            }
            o.put("subjects", subjects);
            out.add(o);
        }
        return GSON.toJson(out);
    }

    /**
     * Per subject, the minutes of each day of the month ("yyyy-MM"; "yyyy-" sums each day number over the year),
     * "" on days with nothing saved, the total and its per cent of all subjects' minutes. Days 29-31 only if the
     * month has them.
     */
    private static String subReport(String stu, String month) {
        int days = 31;
        if (month.matches("\\d{4}-\\d{2}")) {
            days = YearMonth.parse(month).lengthOfMonth();
        }
        List<Map<String, String>> entries = Store.select(DAY, r -> stu.equals(r.get("stu_id"))
                && r.get("date").startsWith(month));
        Map<String, String[]> bySubject = new LinkedHashMap<>();
        Map<String, double[]> minutes = new LinkedHashMap<>();
        boolean[] saved = new boolean[32];
        double all = 0;
        entries.sort(Comparator.comparing(r -> r.get("date")));
        for (Map<String, String> e : entries) {
            int day = Integer.parseInt(e.get("date").substring(8, 10));
            saved[day] = true;
            for (Map<String, String> s : Store.select(DAY_SUB, r -> e.get("id").equals(r.get("entry_id")))) {
                bySubject.putIfAbsent(s.get("subid"), new String[]{s.get("sub_name")});
                double[] m = minutes.computeIfAbsent(s.get("subid"), k -> new double[32]);
                m[day] += num(s.get("time"));
                m[0] += num(s.get("time"));
                all += num(s.get("time"));
            }
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : minutes.entrySet()) {
            double[] m = e.getValue();
            Map<String, String> o = row("sub_name", bySubject.get(e.getKey())[0], "total", fmt(m[0]),
                    "per", all == 0 ? "0" : fmt(m[0] * 100 / all));
            for (int d = 1; d <= days; d++) {
                o.put(String.valueOf(d), saved[d] ? fmt(m[d]) : "");
            }
            out.add(o);
        }
        return GSON.toJson(out);
    }

    // ============================ question answer counts ============================

    private static Map<String, String> counts(String stu, String subjectId) {
        List<Map<String, String>> rows = Store.select("ques_ansperform",
                r -> stu.equals(r.get("stu_id")) && subjectId.equals(r.get("subject_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Object viewQuesAns(Req req) {
        String stu = req.get("stu_id");
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (Store.class) {
            for (Map<String, String> s : Store.select("add_subject", r -> stu.equals(r.get("stu_id")))) {
                Map<String, String> saved = counts(stu, s.get("id"));
                Map<String, String> o = row("subject_id", s.get("id"), "sub_name", s.get("sub_name"));
                for (String k : QNA) {
                    o.put(k, saved == null ? "" : saved.get(k));
                }
                out.add(o);
            }
        }
        return GSON.toJson(out);
    }

    private static Object quesAnsPerform(Req req) {
        String stu = req.get("stu_id");
        String subjectId = req.get("subject_id");
        synchronized (Store.class) {
            Map<String, String> subject = Store.byId("add_subject", subjectId);
            if (subject == null || !stu.equals(subject.get("stu_id"))) {
                return reply("true", "Please select a subject");
            }
            for (String k : QNA) {
                if (!req.get(k).trim().matches("\\d*")) {
                    return reply("true", "Please enter whole numbers only");
                }
            }
            Map<String, String> saved = counts(stu, subjectId);
            if (saved == null) {
                saved = Store.insert("ques_ansperform", row("stu_id", stu, "subject_id", subjectId));
            }
            for (String k : QNA) {
                saved.put(k, req.get(k).trim());
            }
            return reply("false", "Question answer performance saved");
        }
    }

    private static Object quesAnsSheet(Req req) {
        String stu = req.get("stu_id");
        String level = req.get("type");
        if (!level.matches("25|50|75|100")) {
            return GSON.toJson(new ArrayList<>());
        }
        double l = Double.parseDouble(level);
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (Store.class) {
            for (Map<String, String> s : Store.select("add_subject", r -> stu.equals(r.get("stu_id")))) {
                double small = 0;
                double big = 0;
                for (Map<String, String> lesson : Store.select("add_subject_lesson",
                        r -> s.get("id").equals(r.get("subject_id")))) {
                    small += num(lesson.get("a1"));
                    big += num(lesson.get("a2"));
                }
                Map<String, String> c = counts(stu, s.get("id"));
                double sE = c == null ? 0 : num(c.get("small" + level + "_extra"));
                double sA = c == null ? 0 : num(c.get("small" + level + "_ans"));
                double lE = c == null ? 0 : num(c.get("long" + level + "_extra"));
                double lA = c == null ? 0 : num(c.get("long" + level + "_ans"));
                double tws = small * l / 100;
                double twb = big * l / 100;
                double all = sA + lA + sE + lE;
                String[] w = {fmt(tws), fmt(sA), pct(sA, tws), fmt(tws), fmt(sE), pct(sE, tws),
                        fmt(twb), fmt(lA), pct(lA, twb), fmt(twb), fmt(lE), pct(lE, twb),
                        fmt(tws + twb), fmt(sA + lA), pct(sA + lA, tws + twb),
                        fmt(tws + twb), fmt(sE + lE), pct(sE + lE, tws + twb),
                        fmt(2 * (tws + twb)), fmt(all), pct(all, 2 * (tws + twb)),
                        fmt(small), fmt(big), level, fmt(small + big), fmt(sA + lA), pct(sA + lA, small + big),
                        pct(sE, sA + sE), pct(lE, lA + lE), standard(all, 2 * (tws + twb))};
                Map<String, String> o = row("sub_name", s.get("sub_name"));
                for (int i = 0; i < w.length; i++) {
                    o.put(String.valueOf(i + 1), w[i]);
                }
                out.add(o);
            }
        }
        return GSON.toJson(out);
    }

    private static String standard(double done, double due) {
        if (due == 0) {
            return "-";
        }
        double p = done * 100 / due;
        return p >= 90 ? "A" : p >= 75 ? "B" : p >= 50 ? "C" : "D";
    }

    // ============================ expenses and balance ============================

    /** Adds a bill (billId null) or replaces the date and rows of one; error is a JSON boolean here (Gson reader). */
    private static Object saveBill(Req req, String billId) {
        String stu = req.get("stu_id");
        String date = req.get("date").trim();
        if (!isDate(date)) {
            return reply(true, "Please select date");
        }
        List<String[]> items = new ArrayList<>();
        for (String part : req.get("discription").split("~")) {
            String[] p = part.split("\\|", -1);
            if (p[0].trim().isEmpty()) {
                return reply(true, "Please add an expense");
            }
            if (p.length != 2 || !p[1].trim().matches("\\d+(\\.\\d+)?")) {
                return reply(true, "Please enter the amount of " + p[0].trim());
            }
            items.add(new String[]{p[0].trim(), p[1].trim()});
        }
        synchronized (Store.class) {
            Map<String, String> bill;
            if (billId == null) {
                bill = Store.insert(BILL, row("stu_id", stu, "date", date));
            } else {
                bill = Store.byId(BILL, billId);
                if (bill == null || !stu.equals(bill.get("stu_id"))) {
                    return reply(true, "Expense not found");
                }
                bill.put("date", date);
                Store.table(BILL_ITEM).removeIf(r -> billId.equals(r.get("bill_id")));
            }
            for (String[] item : items) {
                Store.insert(BILL_ITEM, row("bill_id", bill.get("id"), "stu_id", stu, "item_name", item[0],
                        "amount", item[1]));
            }
        }
        return reply(false, billId == null ? "Expense added successfully" : "Expense updated successfully");
    }

    private static Object updateExpense(Req req) {
        String type = req.get("type");
        String stu = req.get("stu_id");
        if (type.equals("edit")) {
            return saveBill(req, req.get("bill_id"));
        }
        synchronized (Store.class) {
            if (type.equals("delete")) {
                Map<String, String> bill = Store.byId(BILL, req.get("bill_id"));
                if (bill == null || !stu.equals(bill.get("stu_id"))) {
                    return reply(true, "Expense not found");
                }
                Store.table(BILL_ITEM).removeIf(r -> bill.get("id").equals(r.get("bill_id")));
                Store.delete(BILL, bill.get("id"));
                return reply(false, "Expense deleted");
            }
            List<Map<String, String>> bills = Store.select(BILL, r -> stu.equals(r.get("stu_id")));
            bills.sort(Comparator.comparing((Map<String, String> r) -> r.get("date")).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> b : bills) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", b.get("id"));
                o.put("date", b.get("date"));
                List<Map<String, String>> items = new ArrayList<>();
                for (Map<String, String> i : Store.select(BILL_ITEM, r -> b.get("id").equals(r.get("bill_id")))) {
                    items.add(row("item_name", i.get("item_name"), "amount", i.get("amount")));
                }
                o.put("items", items);
                out.add(o);
            }
            return GSON.toJson(out);
        }
    }

    private static Object balance(Req req) {
        String type = req.get("type");
        String stu = req.get("stu_id");
        synchronized (Store.class) {
            if (type.equals("add")) {
                String amount = req.get("amount").trim();
                if (!amount.matches("\\d+(\\.\\d+)?")) {
                    return reply(true, "Please enter an amount");
                }
                Store.insert(BALANCE, row("stu_id", stu, "amount", amount, "date", LocalDateTime.now().format(STAMP)));
                return reply(false, "Balance added");
            }
            if (type.equals("delete")) {
                Map<String, String> b = Store.byId(BALANCE, req.get("id"));
                if (b == null || !stu.equals(b.get("stu_id"))) {
                    return reply(true, "Entry not found");
                }
                Store.delete(BALANCE, b.get("id"));
                return reply(false, "Balance deleted");
            }
            List<Map<String, String>> rows = Store.select(BALANCE, r -> stu.equals(r.get("stu_id")));
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, String> r = rows.get(i);
                out.add(row("id", r.get("id"), "amount", r.get("amount"), "date", r.get("date")));
            }
            return GSON.toJson(out);
        }
    }

    // ============================ questions ============================

    private static Object addAnswer(Req req) {
        String key = req.get("key");
        String ans = req.get("ans").trim();
        if (!key.matches("ans[1-5]")) {
            return reply("true", "Unknown question");
        }
        if (ans.isEmpty()) {
            return reply("true", "Please enter answer");
        }
        Store.insert(ANSWER, row("stu_id", req.get("stu_id"), "key", key, "ans", ans,
                "date", LocalDateTime.now().format(STAMP)));
        return reply("false", "Answer saved");
    }

    private static Object viewAnswers(Req req) {
        List<Map<String, String>> rows = Store.select(ANSWER,
                r -> req.get("stu_id").equals(r.get("stu_id")) && req.get("ans").equals(r.get("key")));
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, String> r = rows.get(i);
            out.add(row("id", r.get("id"), "ans", r.get("ans"), "date", r.get("date")));
        }
        return GSON.toJson(out);
    }
}
