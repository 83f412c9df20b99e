/* Part of the backend stand-in (see BackendStub): in-memory tables of rows, each row a map of column to text. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    public static synchronized boolean delete(String table, String id) {
        return table(table).removeIf(r -> id.equals(r.get("id")));
    }
}
