/*
 * Part of the backend stand-in (see BackendStub): time master, hourly and daily timetables, daily and yearly reports.
 *
 * Tables (Store; every row also has "id"):
 * - "time_table"             the task list (the stand-in's own data): item_name, hindi_name, seq (integer order).
 * - "time_master"            hourly timetable, one row per student: stu_id, log_date (dd-MM-yyyy), and the task id
 *                            of each hour: four_fiveam, five_sixam, six_sevanam, sevan_eightam, eight_nineam,
 *                            nine_tenam, ten_elevenam, eleven_twelveam, twelve_onepm, one_twopm, two_threepm,
 *                            three_fourpm, four_fivepm, five_sixpm, six_sevanpm, sevan_eightpm, eight_ninepm,
 *                            nine_tenpm, ten_elevenpm, eleven_twelvepm, twelve_oneam, one_twoam, two_threeam,
 *                            three_fouram.
 * - "manage_schedule"        a saved day plan, one row per student and day: stu_id, date (yyyy-MM-dd, the day saved).
 * - "manage_schedule_period" its periods: schedule_id, stu_id, date, row (1, 2, ... in the order sent),
 *                            work_name (task id), work_from, work_to (e.g. "04:00 am", "12:00 PM"),
 *                            time_diff ("h:m hr").
 * - "stu_work_schedule"      daily timetable, one row per student and date: stu_id, date (yyyy-MM-dd), hours as
 *                            decimal text ("" when not given): personal_work, scc_period, service_period,
 *                            game_maditation, home_work, sni_service, self_study, entertainment_period,
 *                            sleeping_period, lost_time_period, total_time, working_period; times of day
 *                            ("hh:mm a" or ""): sleeping_time, wake_time, let_time, brush_time, bath_time,
 *                            worship_time, exercise_time, breakfast_time, lunch_time, dinner_time; total_work
 *                            (count of the times filled, 0-10).
 */
package stubserver;

import static stubserver.Store.row;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TimeApi {
    static final String[] SLOTS = {"four_fiveam", "five_sixam", "six_sevanam", "sevan_eightam", "eight_nineam",
            "nine_tenam", "ten_elevenam", "eleven_twelveam", "twelve_onepm", "one_twopm", "two_threepm",
            "three_fourpm", "four_fivepm", "five_sixpm", "six_sevanpm", "sevan_eightpm", "eight_ninepm",
            "nine_tenpm", "ten_elevenpm", "eleven_twelvepm", "twelve_oneam", "one_twoam", "two_threeam",
            "three_fouram"};
    /** The hour categories summed by the reports, in the order the screens show them. */
    static final String[] HOURS = {"personal_work", "scc_period", "service_period", "game_maditation", "home_work",
            "sni_service", "self_study", "entertainment_period", "sleeping_period", "lost_time_period",
            "total_time"};
    static final String[] DAILY = {"personal_work", "scc_period", "service_period", "game_maditation", "home_work",
            "sni_service", "self_study", "entertainment_period", "sleeping_period", "lost_time_period",
            "total_time", "working_period", "sleeping_time", "wake_time", "let_time", "brush_time", "bath_time",
            "worship_time", "exercise_time", "breakfast_time", "lunch_time", "dinner_time", "total_work"};
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
            "Nov", "Dec"};
    private static final Gson GSON = new Gson();

    private TimeApi() {
    }

    static void register(Map<String, BackendStub.Endpoint> scripts) {
        String[][] tasks = {{"Sleep", "नींद"}, {"Self Study", "स्वाध्याय"}, {"School / College", "विद्यालय"},
                {"Personal Work", "निजी कार्य"}, {"Meals", "भोजन"}, {"Games / Exercise", "खेल / व्यायाम"},
                {"Home Work", "गृहकार्य"}, {"Travel", "यात्रा"}, {"Entertainment", "मनोरंजन"},
                {"Service", "सेवा"}};
        synchronized (Store.class) {
            if (Store.table("time_table").isEmpty()) {
                for (int i = 0; i < tasks.length; i++) {
                    Store.insert("time_table", row("item_name", tasks[i][0], "hindi_name", tasks[i][1],
                            "seq", String.valueOf(i + 1)));
                }
            }
        }
        scripts.put("time_table.php", req -> GSON.toJson(Store.table("time_table")));
        scripts.put("view_stu_time.php", TimeApi::viewStuTime);
        scripts.put("time_master.php", TimeApi::timeMaster);
        scripts.put("manage_schedule.php", TimeApi::manageSchedule);
        scripts.put("stu_work_schedule.php", TimeApi::stuWorkSchedule);
        scripts.put("view_stu_work_shedule.php", TimeApi::viewStuWorkSchedule);
        scripts.put("monthly_worksheet.php", TimeApi::monthlyWorksheet);
    }

    private static String done(String msg) {
        return GSON.toJson(row("error", "false", "msg", msg));
    }

    /** The saved hourly timetable; a student with none gets an empty array. */
    private static Object viewStuTime(Req req) {
        String stu = req.get("stu_id");
        return GSON.toJson(Store.select("time_master", r -> stu.equals(r.get("stu_id"))));
    }

    private static Object timeMaster(Req req) {
        String stu = req.get("stu_id");
        synchronized (Store.class) {
            List<Map<String, String>> rows = Store.select("time_master", r -> stu.equals(r.get("stu_id")));
            Map<String, String> saved = rows.isEmpty() ? Store.insert("time_master", row("stu_id", stu)) : rows.get(0);
            saved.put("log_date", req.get("log_date"));
            for (String s : SLOTS) {
                saved.put(s, req.get(s));
            }
        }
        return done("Time table saved successfully");
    }

    private static Object manageSchedule(Req req) {
        String stu = req.get("stu_id");
        if (req.get("type").equals("view")) {
            return viewSchedule(stu);
        }
        List<Map<String, String>> periods = new ArrayList<>();
        for (String part : req.get("description").split("~")) {
            String[] f = part.split("\\|");
            periods.add(row("stu_id", stu, "row", String.valueOf(periods.size() + 1), "work_name", f[2].trim(),
                    "work_from", f[0].trim(), "work_to", f[1].trim(), "time_diff", f[3].trim()));
        }
        String today = LocalDate.now().toString();
        synchronized (Store.class) {
            for (Map<String, String> old : Store.select("manage_schedule",
                    r -> stu.equals(r.get("stu_id")) && today.equals(r.get("date")))) {
                Store.delete("manage_schedule", old.get("id"));
                Store.table("manage_schedule_period").removeIf(p -> old.get("id").equals(p.get("schedule_id")));
            }
            String id = Store.insert("manage_schedule", row("stu_id", stu, "date", today)).get("id");
            for (Map<String, String> p : periods) {
                p.put("schedule_id", id);
                p.put("date", today);
                Store.insert("manage_schedule_period", p);
            }
        }
        return done("Time table saved successfully");
    }

    /** Each saved day, newest first, with its periods in the order they were sent. */
    private static String viewSchedule(String stu) {
        List<Map<String, String>> days = Store.select("manage_schedule", r -> stu.equals(r.get("stu_id")));
        days.sort(Comparator.comparing((Map<String, String> r) -> r.get("date")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> day : days) {
            List<Map<String, String>> data = new ArrayList<>();
            for (Map<String, String> p : Store.select("manage_schedule_period",
                    r -> day.get("id").equals(r.get("schedule_id")))) {
                Map<String, String> task = Store.byId("time_table", p.get("work_name"));
                data.add(row("id", p.get("id"), "work_name", p.get("work_name"),
                        "seq", task == null ? "0" : task.get("seq"),
                        "work", task == null ? "" : task.get("item_name"),
                        "hiwork", task == null ? "" : task.get("hindi_name"),
                        "work_from", p.get("work_from"), "work_to", p.get("work_to"),
                        "time_diff", p.get("time_diff")));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("date", day.get("date"));
            d.put("data", data);
            out.add(d);
        }
        return GSON.toJson(out);
    }

    private static Object stuWorkSchedule(Req req) {
        String stu = req.get("stu_id");
        String date = req.get("date").trim();
        synchronized (Store.class) {
            List<Map<String, String>> rows = Store.select("stu_work_schedule",
                    r -> stu.equals(r.get("stu_id")) && date.equals(r.get("date")));
            Map<String, String> saved = rows.isEmpty()
                    ? Store.insert("stu_work_schedule", row("stu_id", stu, "date", date)) : rows.get(0);
            for (String k : DAILY) {
                saved.put(k, req.get(k).trim());
            }
            return done(rows.isEmpty() ? "Daily work schedule saved" : "Daily work schedule updated");
        }
    }

    private static Map<String, String> daily(Map<String, String> r) {
        Map<String, String> m = row("id", r.get("id"), "date", r.get("date"));
        for (String k : DAILY) {
            m.put(k, r.get(k));
        }
        return m;
    }

    /** GET with month (yyyy-MM): that month's days; POST with day (yyyy-MM-dd): that day's study hours. */
    private static Object viewStuWorkSchedule(Req req) {
        String stu = req.get("stu_id");
        if (req.get("day").isEmpty()) {
            String month = req.get("month") + "-";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> r : Store.select("stu_work_schedule",
                    r -> stu.equals(r.get("stu_id")) && r.get("date").startsWith(month))) {
                out.add(daily(r));
            }
            out.sort(Comparator.comparing(r -> r.get("date")));
            return GSON.toJson(out);
        }
        List<Map<String, String>> rows = Store.select("stu_work_schedule",
                r -> stu.equals(r.get("stu_id")) && req.get("day").equals(r.get("date")));
        if (rows.isEmpty()) {
            Map<String, String> none = row("error", "true", "self_study", "", "game_maditation", "",
                    "scc_period", "", "msg", "Please fill the daily timetable of this day first");
            return GSON.toJson(none);
        }
        Map<String, String> r = rows.get(0);
        return GSON.toJson(row("error", "false", "self_study", r.get("self_study"),
                "game_maditation", r.get("game_maditation"), "scc_period", r.get("scc_period"), "msg", "Found"));
    }

    /** Sums of the daily timetable's hours: per month of the year (type=month) or for the year (type=year). */
    private static Object monthlyWorksheet(Req req) {
        String stu = req.get("stu_id");
        String year = req.get("year");
        boolean byMonth = !req.get("type").equals("year");
        Map<String, double[]> sums = new java.util.TreeMap<>();
        for (Map<String, String> r : Store.select("stu_work_schedule",
                r -> stu.equals(r.get("stu_id")) && r.get("date").startsWith(year + "-"))) {
            double[] s = sums.computeIfAbsent(byMonth ? r.get("date").substring(5, 7) : year,
                    k -> new double[HOURS.length]);
            for (int i = 0; i < HOURS.length; i++) {
                String v = r.get(HOURS[i]);
                s[i] += v.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(v) : 0;
            }
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            Map<String, String> m = row("id", String.valueOf(out.size() + 1));
            if (byMonth) {
                m.put("Month", MONTHS[Integer.parseInt(e.getKey()) - 1] + " " + year);
            } else {
                m.put("year", year);
            }
            for (int i = 0; i < HOURS.length; i++) {
                double v = Math.round(e.getValue()[i] * 100) / 100.0;
                m.put(HOURS[i], v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
            }
            out.add(m);
        }
        return GSON.toJson(out);
    }
}
