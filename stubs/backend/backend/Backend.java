// Stand-in for the transport management service's servers (api/apicommon/passport/upload hosts and
// the weather service), which cannot be reached here. One HTTP server on 127.0.0.1 answers every
// host: the app's OkHttp client sends each request here when the system property tms.server is set
// (App.initOkGo). It dispatches on the query's service / action / r (or the path's last two parts),
// keeps its data in memory (Store, seeded from seed.json) and answers in the envelope the app's beans
// read: {"ret":200,"msg":"","data":{"code":0,"msg":"...","data":...}}, a non-zero code for a refusal.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** One action of the service: returns the "data" of a success, a {@link Raw} body, or throws {@link Refusal}. */
    public interface Action {
        Object handle(Call call) throws Exception;
    }

    /** A refused request: answered with this code and message in the envelope. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, without the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw json(JsonElement json) {
            return new Raw("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What one request carried. */
    public static class Call {
        public final String name;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Call(String name) {
            this.name = name;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String require(String key) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                throw new Refusal(1, "缺少参数 " + key);
            }
            return value;
        }

        public int intParam(String key, int defaultValue) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }

        public JsonObject json(String key) {
            return JsonParser.parseString(require(key)).getAsJsonObject();
        }
    }

    public final Store store;
    /** Every call received, as "name params", for tests to read. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Action> actions = new HashMap<>();
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
        CommonApi.install(this);
        AccountApi.install(this);
        MineApi.install(this);
        FleetApi.install(this);
        HallApi.install(this);
        OrderApi.install(this);
        ArrangeApi.install(this);
        TrackApi.install(this);
        MiscApi.install(this);
    }

    /** Sets the action for the name and returns the one it replaces, if any. */
    public Action on(String name, Action action) {
        return actions.put(name, action);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String name = query.containsKey("service") ? query.get("service")
                : query.containsKey("action") ? query.get("action")
                : query.containsKey("r") ? query.get("r") : lastTwo(path);
        Call call = new Call(name);
        call.params.putAll(query);
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        readBody(exchange, call);
        calls.add(name + " " + call.params);
        Action action = actions.get(name);
        if (action == null && name.contains("/")) {
            action = actions.get(name.substring(0, name.indexOf('/')) + "/*");
        }
        int status = 200;
        Raw reply;
        if (action == null) {
            System.out.println("[backend] no action " + name + " " + call.params);
            status = 404;
            reply = new Raw("text/plain", ("no action " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            try {
                Object result;
                synchronized (store) {
                    result = action.handle(call);
                }
                reply = result instanceof Raw ? (Raw) result : Raw.json(envelope(0, "成功", result));
            } catch (Refusal refusal) {
                // 404 (a file that is not held) is also the HTTP status, so a download fails
                if (refusal.code == 404) {
                    status = 404;
                }
                reply = Raw.json(envelope(refusal.code, refusal.getMessage(), null));
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = new Raw("text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(status, reply.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.body);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("msg", msg);
        if (data != null) {
            inner.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        }
        JsonObject outer = new JsonObject();
        outer.addProperty("ret", 200);
        outer.addProperty("msg", "");
        outer.add("data", inner);
        return outer;
    }

    private static String lastTwo(String path) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        return parts.length < 2 ? parts[0] : parts[parts.length - 2] + "/" + parts[parts.length - 1];
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/form-data")) {
            readMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else {
            call.params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.files.put(name.group(1), bytes);
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts the stand-in alone: {@code Backend [port] [seed.json]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Store store = args.length > 1 ? Store.load(new java.io.FileInputStream(args[1])) : Store.seeded();
        Backend backend = new Backend(store);
        backend.start(port);
        System.out.println("[backend] listening on " + backend.url());
    }
}
