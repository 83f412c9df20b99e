/*
 * Part of the backend stand-in (see BackendStub): work performance, subjects with their lessons, the weekly sheet.
 *
 * Tables (Store; every row also has "id"):
 * - "work_performance_sheet" one row per student and date: stu_id, date (yyyy-MM-dd), gsot_a, gsot_b, gsot_t,
 *                            gsosp_a, gsosp_b, gsosp_t, gsolp_a, gsolp_b, gsolp_t (as sent: A = target, B = done,
 *                            T = time; gsot = total, gsosp = short problems, gsolp = long problems).
 * - "add_subject"            a subject: stu_id, sub_name (unique per student), date (yyyy-MM-dd, day added).
 * - "add_subject_lesson"     its lessons: subject_id, stu_id, lesson, a1, a2, a3, b1, b2, b3 (as sent).
 * Reads "add_target" (part routine: stu_id, tp_from, tp_to, tp_days, tp_hours, working_tpdays, scc_rew, scc_ret,
 * selfstudy_ret) and "stu_work_schedule" (part time: stu_id, date, self_study, scc_period).
 */
package stubserver;

import static stubserver.Store.fmt;
import static stubserver.Store.num;
import static stubserver.Store.pct;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WorkApi {
    private static final String WORK = "work_performance_sheet";
    private static final String SUBJECT = "add_subject";
    private static final String LESSON = "add_subject_lesson";
    private static final String TARGET = "add_target";
    private static final String DAILY = "stu_work_schedule";
    private static final String[] WORK_COLS = {"gsot_a", "gsot_b", "gsot_t", "gsosp_a", "gsosp_b", "gsosp_t",
            "gsolp_a", "gsolp_b", "gsolp_t"};
    private static final String[] LESSON_COLS = {"lesson", "a1", "a2", "a3", "b1", "b2", "b3"};
    private static final Gson GSON = new Gson();

    private WorkApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> scripts) {
        scripts.put("work_performance_sheet.php", WorkApi::workSheet);
        scripts.put("add_subject.php", WorkApi::addSubject);
        scripts.put("view_subject.php", WorkApi::viewSubject);
        scripts.put("weekly_tsheet.php", WorkApi::weeklySheet);
    }

    private static String reply(boolean error, String msg) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("error", String.valueOf(error));
        m.put("msg", msg);
        return GSON.toJson(m);
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ============================ work performance ============================

    private static Object workSheet(Req req) {
        String type = req.get("type");
        String stu = req.get("stu_id");
        synchronized (Store.class) {
            if (type.equals("view")) {
                List<Map<String, String>> rows = Store.select(WORK, r -> stu.equals(r.get("stu_id")));
                rows.sort(Comparator.comparing(r -> r.get("date")));
                return req.params.containsKey("month") ? report(rows, req.get("month")) : GSON.toJson(rows);
            }
            if (type.equals("delete")) {
                Store.delete(WORK, req.get("id"));
                return reply(false, "Deleted successfully");
            }
            String day = req.get("date");
            Map<String, String> row = type.equals("add") ? null : Store.byId(WORK, req.get("id"));
            String id = row == null ? "" : row.get("id");
            if (!Store.select(WORK, r -> stu.equals(r.get("stu_id")) && day.equals(r.get("date"))
                    && !id.equals(r.get("id"))).isEmpty()) {
                return reply(true, "Work performance of this date is already added");
            }
            if (row == null) {
                row = Store.insert(WORK, Map.of("stu_id", stu));
            }
            row.put("date", day);
            for (String c : WORK_COLS) {
                row.put(c, req.get(c).trim());
            }
            return reply(false, type.equals("add") ? "Work performance added successfully"
                    : "Work performance updated successfully");
        }
    }

    /**
     * The report of the entries whose date starts with month ("yyyy-MM" or "yyyy-"): for the total (gsot), short
     * (gssp) and long (gslp) problems, cells a-k = A, B, B-A, (B-A)% of A, time, then the same added up from the
     * first entry (CF A, CF B, CF B - CF A, its % of CF A, CF time) and the time for one problem (time / B).
     */
    private static String report(List<Map<String, String>> rows, String month) {
        String[][] groups = {{"gsot", "gsot"}, {"gssp", "gsosp"}, {"gslp", "gsolp"}};
        double[][] cf = new double[3][3];
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            Map<String, String> o = new LinkedHashMap<>();
            o.put("date", r.get("date"));
            for (int g = 0; g < 3; g++) {
                double a = num(r.get(groups[g][1] + "_a"));
                double b = num(r.get(groups[g][1] + "_b"));
                double t = num(r.get(groups[g][1] + "_t"));
                cf[g][0] += a;
                cf[g][1] += b;
                cf[g][2] += t;
                String[] cells = {fmt(a), fmt(b), fmt(b - a), pct(b - a, a), fmt(t), fmt(cf[g][0]), fmt(cf[g][1]),
                        fmt(cf[g][1] - cf[g][0]), pct(cf[g][1] - cf[g][0], cf[g][0]), fmt(cf[g][2]),
                        b == 0 ? "-" : fmt(t / b)};
                for (int k = 0; k < cells.length; k++) {
                    o.put(groups[g][0] + "_" + (char) ('a' + k), cells[k]);
                }
            }
            if (r.get("date").startsWith(month)) {
                out.add(o);
            }
        }
        return GSON.toJson(out);
    }

    // ============================ subjects ============================

    private static List<Map<String, String>> subjects(String stu, String name) {
        return Store.select(SUBJECT, r -> stu.equals(r.get("stu_id")) && name.equalsIgnoreCase(r.get("sub_name")));
    }

    /** Stores the lessons of description: "lesson,a1,a2,a3,b1,b2,b3~..." (rows with no lesson name are skipped). */
    private static void putLessons(Map<String, String> subject, String description) {
        String sid = subject.get("id");
        Store.table(LESSON).removeIf(r -> sid.equals(r.get("subject_id")));
        for (String item : description.split("~")) {
            String[] f = item.split(",", -1);
            if (f[0].trim().isEmpty()) {
                continue;
            }
            Map<String, String> l = new LinkedHashMap<>();
            l.put("subject_id", sid);
            l.put("stu_id", subject.get("stu_id"));
            for (int i = 0; i < LESSON_COLS.length; i++) {
                l.put(LESSON_COLS[i], i < f.length ? f[i].trim() : "");
            }
            Store.insert(LESSON, l);
        }
    }

    private static Object addSubject(Req req) {
        String stu = req.get("stu_id");
        String name = req.get("sub_name").trim();
        synchronized (Store.class) {
            if (!subjects(stu, name).isEmpty()) {
                return reply(true, "Subject " + name + " is already added");
            }
            Map<String, String> s = Store.insert(SUBJECT, Map.of("stu_id", stu, "sub_name", name,
                    "date", LocalDate.now().toString()));
            putLessons(s, req.get("description"));
            return reply(false, "Subject added successfully");
        }
    }

    private static Object viewSubject(Req req) {
        String type = req.get("type");
        String stu = req.get("stu_id");
        synchronized (Store.class) {
            if (type.equals("view")) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, String> s : Store.select(SUBJECT, r -> stu.equals(r.get("stu_id")))) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("error", "false");
                    o.put("id", s.get("id"));
                    o.put("date", s.get("date"));
                    o.put("sub_name", s.get("sub_name"));
                    List<Map<String, String>> lessons = new ArrayList<>();
                    for (Map<String, String> l : Store.select(LESSON, r -> s.get("id").equals(r.get("subject_id")))) {
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("id", l.get("id"));
                        for (String c : LESSON_COLS) {
                            m.put(c, l.get(c));
                        }
                        lessons.add(m);
                    }
                    o.put("lessons", lessons);
                    out.add(o);
                }
                return GSON.toJson(out);
            }
            if (type.equals("delete")) {
                String sid = subjects(stu, req.get("sub_name")).get(0).get("id");
                Store.table(LESSON).removeIf(r -> sid.equals(r.get("subject_id")));
                Store.delete(SUBJECT, sid);
                return reply(false, "Subject deleted successfully");
            }
            String name = req.get("sub_name").trim();
            Map<String, String> s = subjects(stu, req.get("oldsub_name")).get(0);
            if (subjects(stu, name).stream().anyMatch(r -> !r.get("id").equals(s.get("id")))) {
                return reply(true, "Subject " + name + " is already added");
            }
            s.put("sub_name", name);
            putLessons(s, req.get("description"));
            return reply(false, "Subject updated successfully");
        }
    }

    // ============================ weekly sheet ============================

    /** Hours of a "2 Hr 30 Min" text, as TargetDetailAct writes the daily self-study time. */
    private static double hours(String s) {
        Matcher m = Pattern.compile("(\\d+)\\s*Hr\\s*(\\d+)\\s*Min").matcher(s == null ? "" : s);
        return m.find() ? Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(2)) / 60.0 : num(s);
    }

    /** Reads a yyyy-MM-dd date whose day may pass the month's end (the app sends day 31): as the month's end. */
    private static LocalDate endDate(String s) {
        String[] p = s.trim().split("-");
        try {
            YearMonth ym = YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
            return ym.atDay(Math.min(Integer.parseInt(p[2]), ym.lengthOfMonth()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The weeks of the student's target period (7 days each from tp_from, the last one up to tp_to) that start
     * between s_date and e_date, each with the 36 columns the sheet's headings explain. Estimated self study is the
     * target's daily self-study time for every day; estimated SCC is the target's daily SCC for every working day;
     * the time taken ("role time") is the daily timetable's self_study and scc_period; a working day is a day with
     * a daily timetable, the other days of the week are holidays. CF columns add up from the first week.
     */
    private static Object weeklySheet(Req req) {
        String stu = req.get("stu_id");
        LocalDate from = date(req.get("s_date"));
        LocalDate to = endDate(req.get("e_date"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (Store.class) {
            List<Map<String, String>> targets = Store.select(TARGET, r -> stu.equals(r.get("stu_id")));
            Map<String, String> t = targets.isEmpty() ? null : targets.get(targets.size() - 1);
            LocalDate start = t == null ? null : date(t.get("tp_from"));
            LocalDate end = t == null ? null : date(t.get("tp_to"));
            if (start == null || end == null || from == null || to == null) {
                return GSON.toJson(out);
            }
            Map<String, Map<String, String>> days = new TreeMap<>();
            for (Map<String, String> r : Store.select(DAILY, r -> stu.equals(r.get("stu_id")))) {
                days.put(r.get("date"), r);
            }
            double dailySs = hours(t.get("selfstudy_ret"));
            double dailyScc = num(t.get("scc_rew"));
            double totalEst = dailySs * num(t.get("tp_days")) + (num(t.get("scc_ret")) > 0 ? num(t.get("scc_ret"))
                    : dailyScc * num(t.get("working_tpdays")));
            double periodHours = num(t.get("tp_hours"));
            double cfDays = 0;
            double cfEstSs = 0;
            double cfSs = 0;
            double cfEstScc = 0;
            double cfScc = 0;
            int week = 0;
            for (LocalDate ws = start; !ws.isAfter(end); ws = ws.plusDays(7)) {
                week++;
                LocalDate we = ws.plusDays(6).isAfter(end) ? end : ws.plusDays(6);
                int n = (int) (we.toEpochDay() - ws.toEpochDay()) + 1;
                int working = 0;
                double ss = 0;
                double scc = 0;
                for (LocalDate d = ws; !d.isAfter(we); d = d.plusDays(1)) {
                    Map<String, String> r = days.get(d.toString());
                    if (r != null) {
                        working++;
                        ss += num(r.get("self_study"));
                        scc += num(r.get("scc_period"));
                    }
                }
                double estSs = dailySs * n;
                double estScc = dailyScc * working;
                cfDays += n;
                cfEstSs += estSs;
                cfSs += ss;
                cfEstScc += estScc;
                cfScc += scc;
                if (ws.isBefore(from) || ws.isAfter(to)) {
                    continue;
                }
                String[] c = {ws.toString(), ws.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                        String.valueOf(week), String.valueOf(n), String.valueOf(n * 24), String.valueOf(working),
                        String.valueOf(n - working), fmt(cfDays), fmt(cfDays * 24),
                        fmt(estSs), fmt(ss), fmt(ss - estSs), pct(ss - estSs, estSs),
                        fmt(cfEstSs), fmt(cfSs), fmt(cfSs - cfEstSs), pct(cfSs - cfEstSs, cfEstSs),
                        fmt(estScc), fmt(scc), fmt(scc - estScc), pct(scc - estScc, estScc),
                        fmt(cfEstScc), fmt(cfScc), fmt(cfScc - cfEstScc), pct(cfScc - cfEstScc, cfEstScc),
                        fmt(estSs + estScc), fmt(ss + scc), fmt(ss + scc - estSs - estScc),
                        pct(ss + scc - estSs - estScc, estSs + estScc),
                        fmt(cfEstSs + cfEstScc), fmt(cfSs + cfScc), fmt(cfSs + cfScc - cfEstSs - cfEstScc),
                        pct(cfSs + cfScc - cfEstSs - cfEstScc, cfEstSs + cfEstScc),
                        pct(ss + scc, n * 24), fmt(totalEst - cfSs - cfScc), fmt(periodHours - cfDays * 24)};
                Map<String, Object> o = new LinkedHashMap<>();
                for (int i = 0; i < c.length; i++) {
                    o.put(String.valueOf(i + 1), c[i]);
                }
                out.add(o);
            }
        }
        return GSON.toJson(out);
    }
}
