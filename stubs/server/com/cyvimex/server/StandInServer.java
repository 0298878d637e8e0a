// Stand-in for the app's backend servers (forum, api, wallet, live), for tests and runs on this machine.
package com.cyvimex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One HTTP server for all backend hosts: host n is served under the path prefix "/n/".
 * Every answer is the envelope {"code", "msg", "data"}; state lives in memory, seeded from seed.json.
 */
public class StandInServer {

    public static final String SEED = "stubs/server/seed.json";

    /** Computes the "data" of a successful answer; throws {@link Fail} for a failure answer. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failure the app should see: answered as code "1" with this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) { super(message); }
    }

    /** What a handler sees of a request. */
    public static class Req {
        private final String body;
        private final Map<String, String> query;
        private final HttpExchange exchange;
        private JsonObject json;

        Req(String body, Map<String, String> query, HttpExchange exchange) {
            this.body = body;
            this.query = query;
            this.exchange = exchange;
        }

        /** The body as a JSON object (empty body: empty object; anything else: Fail). */
        public JsonObject json() {
            if (json == null) {
                JsonElement e;
                try {
                    e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                } catch (JsonParseException x) {
                    e = null;
                }
                if (e == null || !e.isJsonObject()) throw new Fail("请求格式错误");
                json = e.getAsJsonObject();
            }
            return json;
        }

        public String body() { return body; }
        public String query(String name) { return query.get(name); }
        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
    }

    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Authorization header values the wallet accepts ("Bearer ..."), as issued by oauth/token. */
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, String> codes = new HashMap<>();
    private final JsonObject state;
    private HttpServer server;

    private StandInServer(JsonObject state) {
        this.state = state;
        routes();
    }

    public static StandInServer start(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        StandInServer s = new StandInServer(new JsonParser().parse(seed).getAsJsonObject());
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { server.stop(0); }
    public JsonObject state() { return state; }
    public void on(int host, String route, Handler h) { handlers.put(host + " " + route, h); }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(s.baseUrl());
    }

    // ---- endpoints ----

    private void routes() {
        on(1, "GetLuanch_Advert", r -> {
            String type = str(r.json(), "type");
            JsonArray list = new JsonArray();
            for (JsonElement ad : state.getAsJsonArray("adverts")) {
                if (type.isEmpty() || type.equals(str(ad.getAsJsonObject(), "type"))) list.add(ad);
            }
            return obj("list", list);
        });
        on(2, "index.php?mod=bootstart4", r -> {
            JsonObject settings = state.getAsJsonObject("settings").deepCopy();
            settings.addProperty("usercenter_api", baseUrl() + "2/");
            return obj("setting_Bean", settings);
        });
        on(2, "index.php?mod=startup", r -> {
            String id = str(state, "live_start_cate");
            JsonElement cate = JsonNull.INSTANCE;
            for (JsonElement c : state.getAsJsonArray("live_categories")) {
                if (id.equals(str(c.getAsJsonObject(), "id"))) cate = c;
            }
            return obj("data", obj("kk_cate_info", cate));
        });
        on(5, "first_start", r -> {
            String device = str(r.json(), "device_id");
            if (device.isEmpty()) throw new Fail("缺少设备号");
            JsonArray starts = array("first_starts");
            for (JsonElement d : starts) {
                if (device.equals(d.getAsString())) throw new Fail("已上报");
            }
            starts.add(device);
            return obj("count", starts.size());
        });
    }

    // ---- helpers for endpoints ----

    /** Sends a fresh 6-digit SMS code to the phone (printed here) and remembers it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    /** A member as trimmed text ("" when missing, null or not a plain value). */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return o;
    }

    /** The state array under key, created when missing. */
    private JsonArray array(String key) {
        if (!state.has(key) || !state.get(key).isJsonArray()) state.add(key, new JsonArray());
        return state.getAsJsonArray(key);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.length() > 1 ? path.substring(1).split("/", 2) : new String[0];
            int host = parts.length == 2 && parts[0].matches("[1-9]") ? Integer.parseInt(parts[0]) : 0;
            String rest = host > 0 ? parts[1] : "";
            String query = ex.getRequestURI().getQuery();
            String route = rest.equals("index.php") && query != null ? rest + "?" + query.trim() : rest;
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);

            if (host == 7 && !route.equals("oauth/token")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth == null || !tokens.contains(auth)) {
                    send(ex, 401, "text/plain; charset=utf-8", "");
                    return;
                }
            }
            Handler h = handlers.get(host + " " + route);
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", "No route: " + path);
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = h.handle(new Req(body, params(ex.getRequestURI().getRawQuery()), ex));
                }
                answer.addProperty("code", "0");
                answer.addProperty("msg", "ok");
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                answer.addProperty("code", "1");
                answer.addProperty("msg", f.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (rawQuery == null) return m;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
