// Part of the backend stand-in (see Backend): the service's data, held in memory as tables of JSON
// rows, optionally loaded from a seed file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Uploaded and downloadable files by name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Login sessions: the app's random key, and the token handed out, to the user's id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** SMS codes sent, by "phone/type". */
    public final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    /** Seed files, one per part of the service; each adds rows to the tables it names. */
    private static final String[] SEEDS = {"seed.json", "seed-mine.json", "seed-fleet.json", "seed-hall.json",
            "seed-orders.json", "seed-arrange.json", "seed-track.json", "seed-misc.json"};

    public static Store seeded() {
        Store store = new Store();
        for (String name : SEEDS) {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in != null) {
                store.add(in);
            }
        }
        return store;
    }

    public static Store load(InputStream in) {
        Store store = new Store();
        store.add(in);
        return store;
    }

    private void add(InputStream in) {
        Store store = this;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement element : table.getValue().getAsJsonArray()) {
                // A row whose first field (its id) matches a row already held adds its fields to it.
                JsonObject row = element.getAsJsonObject();
                Map.Entry<String, JsonElement> id = row.entrySet().iterator().next();
                JsonObject held = store.find(table.getKey(), id.getKey(), id.getValue().getAsString());
                if (held == null) {
                    store.table(table.getKey()).add(row);
                } else {
                    row.entrySet().forEach(e -> held.add(e.getKey(), e.getValue()));
                }
            }
        }
        for (JsonObject file : store.table("files")) {
            store.files.put(str(file, "name"), str(file, "text").getBytes(StandardCharsets.UTF_8));
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public JsonObject insert(String table, String idField, JsonObject row) {
        if (!row.has(idField)) {
            row.addProperty(idField, newId());
        }
        table(table).add(row);
        return row;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject get(String table, String field, String value) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new Backend.Refusal(1, "记录不存在");
        }
        return row;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page (from 1) of rows, pageSize of them. */
    public static JsonArray page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The string value of a field, or null. */
    public static String str(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? null : row.get(field).getAsString();
    }

    public static int num(JsonObject row, String field) {
        String value = str(row, field);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** The company of the user's company, salesman or driver row; null when the user has none. */
    public String companyOf(JsonObject user) {
        String userId = str(user, "user_id");
        for (String table : new String[]{"companies", "salesmen", "drivers"}) {
            JsonObject row = find(table, "user_id", userId);
            if (row != null && str(row, "company_id") != null) {
                return str(row, "company_id");
            }
        }
        return null;
    }

    /** The row of the user's role: his company, salesman or driver record. */
    public JsonObject roleRow(JsonObject user) {
        int type = num(user, "user_type");
        String table = type == 1 ? "companies" : type == 2 ? "salesmen" : type == 3 ? "drivers" : null;
        return table == null ? null : find(table, "user_id", str(user, "user_id"));
    }

    /** How many trucks arranged on orders in hand (status 5 to 7) have this truck_id or driver_id. */
    public int taskCount(String field, String id) {
        int count = 0;
        for (JsonObject arranged : where("stevedoring_trucks", r -> id.equals(str(r, field)))) {
            int status = num(find("orders", "order_id", String.valueOf(str(arranged, "order_id"))), "status");
            if (status >= 5 && status <= 7) {
                count++;
            }
        }
        return count;
    }

    public static boolean contains(JsonObject row, String field, String text) {
        String value = str(row, field);
        return value != null && value.contains(text);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The user whose login key or token the request carries (param "key", "token", or the token header). */
    public JsonObject user(Backend.Call call) {
        for (String id : new String[]{call.param("key"), call.param("token"), call.headers.get("token")}) {
            if (id != null && sessions.containsKey(id)) {
                return find("users", "user_id", sessions.get(id));
            }
        }
        throw new Backend.Refusal(401, "请先登录");
    }
}
