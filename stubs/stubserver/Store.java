/* Part of the backend stand-in (see BackendStub): in-memory tables of rows, each row a map of column to text. */
package stubserver;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private static final Map<String, List<Map<String, String>>> TABLES = new LinkedHashMap<>();
    private static int nextId = 1;

    private Store() {
    }

    /** The rows of a table (created empty on first use); callers synchronize on Store.class to change them. */
    public static synchronized List<Map<String, String>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with a fresh numeric "id" and returns it. */
    public static synchronized Map<String, String> insert(String table, Map<String, String> values) {
        Map<String, String> row = new LinkedHashMap<>();
        row.putAll(values);
        row.put("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    public static synchronized List<Map<String, String>> select(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (where.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public static synchronized Map<String, String> byId(String table, String id) {
        List<Map<String, String>> rows = select(table, r -> id.equals(r.get("id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A row from column names and values given in turn. */
    public static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The row's value of the column, or "" when the row or the value is missing. */
    public static String col(Map<String, String> row, String name) {
        String v = row == null ? null : row.get(name);
        return v == null ? "" : v;
    }

    /** A number as the app sends it; empty or not a number counts as 0. */
    public static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String fmt(double d) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
    }

    /** part as a per cent of whole, or "-" when whole is 0. */
    public static String pct(double part, double whole) {
        return whole == 0 ? "-" : fmt(part * 100 / whole);
    }

    public static synchronized boolean delete(String table, String id) {
        return table(table).removeIf(r -> id.equals(r.get("id")));
    }
}
