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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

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

    /** A handler result sent as an HTML page (status 200) instead of the JSON envelope. */
    public static class Html {
        final String text;
        public Html(String text) { this.text = text; }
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
        memberRoutes();
        mainRoutes();
    }

    // ---- members (host 2) ----

    private void memberRoutes() {
        on(2, "index.php?mod=verifycode", r -> {
            String mobile = str(r.json(), "mobile"), action = str(r.json(), "action");
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            boolean known = user("mobile", mobile) != null;
            if (action.equals("verifycode") && known) throw new Fail("该手机号已注册");
            if (action.equals("verify_login") && !known) throw new Fail("该手机号未注册");
            sendCode(mobile);
            return obj("mobile", mobile);
        });
        on(2, "index.php?mod=register", r -> {
            JsonObject b = r.json();
            String type = str(b, "regtype"), name = str(b, "username");
            String pwd = str(b, "password"), mobile = str(b, "mobile");
            if (type.equals("u")) {
                if (name.isEmpty()) throw new Fail("请输入用户名");
                if (pwd.length() < 6) throw new Fail("密码至少6位");
                mobile = "";
            } else if (type.equals("m")) {
                if (mobile.isEmpty() || !checkCode(mobile, str(b, "code"))) throw new Fail("验证码错误");
                if (user("mobile", mobile) != null) throw new Fail("该手机号已注册");
                if (!pwd.isEmpty() && pwd.length() < 6) throw new Fail("密码至少6位");
                if (name.isEmpty()) name = mobile;
            } else {
                throw new Fail("注册方式错误");
            }
            if (user("username", name) != null) throw new Fail("用户名已存在");
            JsonObject u = newUser(name, pwd);
            u.addProperty("mobile", mobile);
            return obj("uid", str(u, "uid"));
        });
        on(2, "index.php?mod=login", r -> {
            JsonObject b = r.json(), u;
            String mobile = str(b, "mobile"), code = str(b, "code");
            if (!mobile.isEmpty() && !code.isEmpty()) {
                if (!checkCode(mobile, code)) throw new Fail("验证码错误");
                u = user("mobile", mobile);
                if (u == null) throw new Fail("该手机号未注册");
            } else {
                u = user("username", str(b, "username"));
                if (u == null) throw new Fail("用户不存在");
                String pwd = str(u, "password");
                if (pwd.isEmpty() || !pwd.equals(str(b, "password"))) throw new Fail("密码错误");
            }
            int question = u.has("questionid") ? u.get("questionid").getAsInt() : 0;
            if (question != 0 && !(str(b, "questionid").equals(String.valueOf(question))
                    && str(b, "answer").equals(str(u, "answer")))) {
                throw new Fail("请选择安全提问以及填写正确的答案");
            }
            String qq = b.has("qqdata") ? qqOpenid(str(b, "qqdata")) : "";
            String wx = str(b, "flag").equals("1") ? str(b, "openid") : "";
            if (!qq.isEmpty() && taken("qq_openid", qq, u)) throw new Fail("该QQ已绑定其他账号");
            if (!wx.isEmpty() && taken("wechat_openid", wx, u)) throw new Fail("该微信已绑定其他账号");
            if (!qq.isEmpty()) u.addProperty("qq_openid", qq);
            if (!wx.isEmpty()) u.addProperty("wechat_openid", wx);
            return login(u);
        });
        on(2, "index.php?mod=wechatcheck", r -> {
            String openid = str(r.json(), "openid");
            if (openid.isEmpty()) throw new Fail("缺少openid");
            JsonObject u = user("wechat_openid", openid);
            return u != null ? login(u) : obj("tag", "0");
        });
        on(2, "index.php?mod=wechatlogin", r -> {
            JsonObject b = r.json();
            String openid = str(b, "openid"), name = str(b, "username");
            if (openid.isEmpty()) throw new Fail("缺少openid");
            if (name.isEmpty()) throw new Fail("请输入用户名");
            if (user("username", name) != null) throw new Fail("用户名已存在");
            if (user("wechat_openid", openid) != null) throw new Fail("该微信已绑定其他账号");
            JsonObject u = newUser(name, "");
            u.addProperty("wechat_openid", openid);
            if (!str(b, "iconurl").isEmpty()) u.addProperty("avatar", str(b, "iconurl"));
            u.addProperty("gender", gender(str(b, "gender")));
            u.addProperty("iswechat", "1");
            u.addProperty("ttauth", "1");
            u.addProperty("email", str(b, "name"));
            return login(u);
        });
        on(2, "index.php?mod=member_internet", r -> {
            JsonObject u = user("qq_openid", str(r.json(), "openid"));
            if (u == null) throw new Fail("该QQ未绑定账号");
            return login(u);
        });
        on(2, "index.php?mod=qqlogin", r -> {
            JsonObject bound = new JsonObject();
            for (JsonElement e : array("users")) {
                JsonObject u = e.getAsJsonObject(), shown = new JsonObject();
                if (str(u, "qq_openid").isEmpty()) continue;
                for (String k : new String[] {"uid", "username", "avatar", "gender"}) {
                    shown.addProperty(k, str(u, k));
                }
                bound.add(str(u, "qq_openid"), shown);
            }
            return new Html(String.join("\n",
                    "<!DOCTYPE html>",
                    "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">",
                    "<title>QQ登录</title></head><body>",
                    "<p>QQ openid <input id=\"openid\"></p>",
                    "<p>昵称 <input id=\"nickname\"></p>",
                    "<button onclick=\"login()\">QQ登录</button>",
                    "<script>",
                    "var bound = " + gson.toJson(bound) + ";",
                    "function login() {",
                    "  var id = document.getElementById('openid').value.trim();",
                    "  var nick = document.getElementById('nickname').value.trim();",
                    "  if (!id) { alert('请输入openid'); return; }",
                    "  var u = bound.hasOwnProperty(id) ? bound[id] : null;",
                    "  var r = u ? {code: '0', uid: u.uid, username: u.username, avatar: u.avatar, auth: '', ttauth: '',",
                    "      sightml: '', gender: u.gender, mobile: '', houseauth: '', isperfect: '', birth: '',",
                    "      affectivestatus: '', credits: '', grouptitle: ''}",
                    "    : {code: '1', openid: id, nickname: nick};",
                    "  window.qqlogin.result(JSON.stringify(r));",
                    "}",
                    "</script></body></html>"));
        });
        on(2, "index.php?mod=my.my", r -> {
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            String uid = str(u, "uid");
            JsonObject d = new JsonObject();
            for (String k : new String[] {"uid", "username", "avatar", "grouptitle", "credits", "gender", "sightml",
                    "mobile"}) {
                d.addProperty(k, str(u, k));
            }
            d.addProperty("follower", count("follows", "followuid", uid));
            d.addProperty("following", count("follows", "uid", uid));
            d.addProperty("threads", count("threads", "authorid", uid));
            return d;
        });
        on(2, "index.php?mod=spacecp", r -> {
            JsonObject b = r.json();
            String action = str(b, "action");
            if (!action.isEmpty() && !action.equals("profile")) throw new Fail("不支持的操作");
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            if (b.has("username")) {
                String name = str(b, "username");
                if (name.isEmpty()) throw new Fail("请输入用户名");
                if (taken("username", name, u)) throw new Fail("用户名已存在");
            }
            for (String k : new String[] {"gender", "birth", "sightml", "affectivestatus", "username"}) {
                if (b.has(k)) u.addProperty(k, str(b, k));
            }
            u.addProperty("isperfect", "1");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "保存成功");
            answer.add("data", JsonNull.INSTANCE);
            return answer;
        });
        on(2, "index.php?mod=avatar", r -> {
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            if (str(r.json(), "avatar").isEmpty()) throw new Fail("请选择头像");
            int v = state.has("avatar_version") ? state.get("avatar_version").getAsInt() + 1 : 1;
            state.addProperty("avatar_version", v);
            u.addProperty("avatar", "http://127.0.0.1/avatar/" + str(u, "uid") + ".png?v=" + v);
            return obj("avatar", str(u, "avatar"));
        });
        on(2, "index.php?mod=devicemanage&action=register", r -> {
            String uid = str(r.json(), "uid"), token = str(r.json(), "device_token");
            if (user("uid", uid) == null) throw new Fail("用户不存在");
            if (token.isEmpty()) throw new Fail("缺少device_token");
            removeDevice(uid);
            JsonObject d = new JsonObject();
            d.addProperty("uid", uid);
            d.addProperty("device_token", token);
            array("push_devices").add(d);
            return obj("uid", uid);
        });
        on(2, "index.php?mod=devicemanage&action=unregister", r -> {
            removeDevice(str(r.json(), "uid"));
            return null;
        });
    }

    // ---- main tabs: forum follows, headlines, videos, discover ----

    private void mainRoutes() {
        on(2, "index.php?mod=focuslist", r -> {
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            Set<String> fids = new HashSet<>();
            for (JsonElement f : array("forum_follows")) {
                if (str(u, "uid").equals(str(f.getAsJsonObject(), "uid"))) fids.add(str(f.getAsJsonObject(), "fid"));
            }
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject t : newest("threads", "dateline")) {
                if (fids.contains(str(t, "fid"))) followed.add(t);
            }
            int size = num(r, "pagesize", 10);
            JsonArray list = new JsonArray();
            for (JsonObject t : page(followed, num(r, "page", 1), size)) {
                JsonObject author = user("uid", str(t, "authorid")), forum = find("forums", "fid", str(t, "fid"));
                JsonObject d = new JsonObject();
                d.addProperty("tid", str(t, "tid"));
                d.addProperty("forumname", forum == null ? "" : str(forum, "name"));
                d.addProperty("subject", str(t, "subject"));
                d.addProperty("author", str(t, "author"));
                d.addProperty("avatar", author == null ? "" : str(author, "avatar"));
                d.addProperty("dateline", date(str(t, "dateline"), "yyyy-MM-dd HH:mm"));
                d.addProperty("lastpost", date(str(t, "lastpost"), "yyyy-MM-dd HH:mm"));
                d.addProperty("views", str(t, "views"));
                d.addProperty("replies", str(t, "replies"));
                list.add(d);
            }
            JsonObject data = obj("total", pages(followed.size(), size));
            data.add("threadlist", list);
            return data;
        });
        on(2, "index.php?mod=viewthread", r -> {
            JsonObject t = find("threads", "tid", nonNull(r.query("tid")));
            if (t == null) return htmlPage("帖子不存在", "<p>帖子不存在</p>");
            bump(t, "views");
            return htmlPage(str(t, "subject"), "<h3>" + esc(str(t, "subject")) + "</h3>\n<p class=\"meta\">"
                    + esc(str(t, "author")) + " 发表于 " + date(str(t, "dateline"), "yyyy-MM-dd HH:mm")
                    + " · 查看 " + str(t, "views") + " · 回复 " + str(t, "replies") + "</p>\n<div>"
                    + esc(str(t, "message")) + "</div>");
        });
        on(6, "index.php?/api/article/head", r -> {
            List<JsonObject> all = newest("articles", "dateline");
            int size = num(r, "pagesize", 10);
            JsonArray list = new JsonArray();
            for (JsonObject a : page(all, num(r, "page", 1), size)) {
                JsonObject d = new JsonObject();
                d.addProperty("title", str(a, "title"));
                d.addProperty("pic", str(a, "pic"));
                d.addProperty("summary", str(a, "summary"));
                d.addProperty("dateline", date(str(a, "dateline"), "yyyy-MM-dd HH:mm"));
                d.addProperty("url", baseUrl() + "6/index.php?mod=article&aid=" + str(a, "aid"));
                list.add(d);
            }
            JsonObject data = obj("total", pages(all.size(), size));
            data.add("list", list);
            return obj("data", data);
        });
        on(6, "index.php?mod=article", r -> {
            JsonObject a = find("articles", "aid", nonNull(r.query("aid")));
            if (a == null) return htmlPage("文章不存在", "<p>文章不存在</p>");
            return htmlPage(str(a, "title"), "<h3>" + esc(str(a, "title")) + "</h3>\n<p class=\"meta\">"
                    + date(str(a, "dateline"), "yyyy-MM-dd HH:mm") + "</p>\n<div>" + esc(str(a, "content")) + "</div>");
        });
        on(3, "index.php?/api/video/index/get_list", r -> {
            String channel = str(r.json(), "channelid");
            if (channel.isEmpty()) throw new Fail("缺少频道");
            List<JsonObject> inChannel = new ArrayList<>();
            for (JsonObject v : newest("videos", "showtime")) {
                if (channel.equals(str(v, "channelid"))) inChannel.add(v);
            }
            int size = num(r, "pagesize", 10);
            JsonArray list = new JsonArray();
            for (JsonObject v : page(inChannel, num(r, "page", 1), size)) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"cid", "title", "extra", "popularity", "play_time"}) {
                    d.addProperty(k, str(v, k));
                }
                d.add("img", v.has("img") ? v.get("img").deepCopy() : new JsonArray());
                d.addProperty("showtime", date(str(v, "showtime"), "yyyy-MM-dd"));
                list.add(d);
            }
            JsonObject data = obj("total", pages(inChannel.size(), size));
            data.add("list", list);
            return obj("data", data);
        });
        on(3, "index.php?/api/article/detail", r -> {
            JsonObject v = find("videos", "cid", str(r.json(), "aid"));
            if (v == null) throw new Fail("视频不存在");
            bump(v, "popularity");
            JsonArray img = v.has("img") && v.get("img").isJsonArray() ? v.getAsJsonArray("img") : new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("aid", str(v, "cid"));
            d.addProperty("title", str(v, "title"));
            d.addProperty("extra", str(v, "extra"));
            d.addProperty("pic", img.size() > 0 ? img.get(0).getAsString() : "");
            d.addProperty("popularity", str(v, "popularity"));
            d.addProperty("showtime", date(str(v, "showtime"), "yyyy-MM-dd"));
            d.addProperty("content", str(v, "content"));
            return d;
        });
        on(2, "index.php?mod=discovery", r -> {
            JsonObject discovery = state.getAsJsonObject("discovery");
            JsonObject d = obj("errcode", "0");
            d.add("channel", discovery.getAsJsonArray("channels").deepCopy());
            d.add("floor_channel", discovery.getAsJsonArray("floors").deepCopy());
            return d;
        });
    }

    // ---- helpers for endpoints ----

    /** The user whose field key equals value (never for an empty value), or null. */
    private JsonObject user(String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonElement e : array("users")) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether a user other than self has this value in field key. */
    private boolean taken(String key, String value, JsonObject self) {
        JsonObject other = user(key, value);
        return other != null && other != self;
    }

    /** The user a request body identifies: by its login token "auth", else by "uid"; null when neither does. */
    private JsonObject me(JsonObject body) {
        String uid = str(sessions(), str(body, "auth"));
        JsonObject u = user("uid", uid);
        return u != null ? u : user("uid", str(body, "uid"));
    }

    /** The user a request identifies: by its body (see above), else by the login token in the "auth" header. */
    private JsonObject me(Req r) {
        JsonObject u = me(r.json());
        String token = r.header("auth");
        return u != null || token == null ? u : user("uid", str(sessions(), token.trim()));
    }

    private JsonObject sessions() {
        if (!state.has("sessions") || !state.get("sessions").isJsonObject()) state.add("sessions", new JsonObject());
        return state.getAsJsonObject("sessions");
    }

    /** Logs the user in: a copy for the app, without server-side fields, with a fresh token as "auth". */
    private JsonObject login(JsonObject u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte x : bytes) token.append(String.format("%02x", x));
        sessions().addProperty(token.toString(), str(u, "uid"));
        JsonObject copy = u.deepCopy();
        for (String k : new String[] {"password", "questionid", "answer", "wechat_openid", "qq_openid"}) {
            copy.remove(k);
        }
        copy.addProperty("auth", token.toString());
        copy.addProperty("tag", "1");
        return copy;
    }

    /** Creates and stores a user with the next uid and the defaults of a new account. */
    private JsonObject newUser(String username, String password) {
        int next = state.has("next_uid") ? state.get("next_uid").getAsInt() : 1001;
        state.addProperty("next_uid", next + 1);
        String uid = String.valueOf(next);
        JsonObject u = new JsonObject();
        String[][] fields = {{"uid", uid}, {"username", username}, {"password", password},
                {"avatar", "http://127.0.0.1/avatar/" + uid + ".png"}, {"auth", ""}, {"ttauth", ""}, {"sightml", ""},
                {"gender", "0"}, {"mobile", ""}, {"houseauth", "0"}, {"isperfect", "0"}, {"birth", ""},
                {"affectivestatus", ""}, {"credits", "0"}, {"grouptitle", "注册会员"}, {"email", ""}, {"iswechat", "0"},
                {"answer", ""}, {"wechat_openid", ""}, {"qq_openid", ""}};
        for (String[] f : fields) u.addProperty(f[0], f[1]);
        u.addProperty("questionid", 0);
        array("users").add(u);
        return u;
    }

    /** The "openid" inside the QQ login page's result text. */
    private static String qqOpenid(String qqdata) {
        try {
            JsonElement e = new JsonParser().parse(qqdata);
            String openid = e != null && e.isJsonObject() ? str(e.getAsJsonObject(), "openid") : "";
            if (!openid.isEmpty()) return openid;
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new Fail("QQ登录信息错误");
    }

    /** WeChat's gender ("男"/"女", "1"/"2", "m"/"f") as the app's "1" male / "2" female / "0" unknown. */
    private static String gender(String g) {
        if (g.equals("男") || g.equals("1") || g.equalsIgnoreCase("m")) return "1";
        if (g.equals("女") || g.equals("2") || g.equalsIgnoreCase("f")) return "2";
        return "0";
    }

    /** How many objects in the state array key (when present) have field equal to value. */
    private int count(String key, String field, String value) {
        int n = 0;
        if (state.has(key) && state.get(key).isJsonArray()) {
            for (JsonElement e : state.getAsJsonArray(key)) {
                if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) n++;
            }
        }
        return n;
    }

    /** The first object in the state array key whose field equals value (never for an empty value), or null. */
    private JsonObject find(String key, String field, String value) {
        if (value.isEmpty()) return null;
        for (JsonElement e : array(key)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The objects of the state array key, largest number in field (unix seconds) first. */
    private List<JsonObject> newest(String key, String field) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(key)) list.add(e.getAsJsonObject());
        list.sort((a, b) -> Long.compare(number(str(b, field)), number(str(a, field))));
        return list;
    }

    /** A positive whole number from the body, else from the query, else dflt. */
    private static int num(Req r, String key, int dflt) {
        String v = str(r.json(), key);
        if (v.isEmpty()) v = nonNull(r.query(key)).trim();
        long n = number(v);
        return n > 0 && n <= Integer.MAX_VALUE ? (int) n : dflt;
    }

    /** The page-th (from 1) run of size items; empty past the end. */
    private static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        long from = Math.min((long) (page - 1) * size, all.size());
        return all.subList((int) from, (int) Math.min(from + size, all.size()));
    }

    /** The number of pages for count items, as the app's "total": at least 1. */
    private static String pages(int count, int size) {
        return String.valueOf(Math.max(1, (count + size - 1) / size));
    }

    /** Unix seconds as text in the pattern, in China's time zone ("" when not a number). */
    private static String date(String seconds, String pattern) {
        if (!seconds.matches("\\d+")) return "";
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Adds one to the number kept as text in field. */
    private static void bump(JsonObject o, String field) {
        o.addProperty(field, String.valueOf(Math.max(0, number(str(o, field))) + 1));
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String nonNull(String s) { return s == null ? "" : s; }

    /** A small mobile page with this title and body HTML. */
    private static Html htmlPage(String title, String body) {
        return new Html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body>\n" + body + "\n</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void removeDevice(String uid) {
        JsonArray devices = array("push_devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (uid.equals(str(devices.get(i).getAsJsonObject(), "uid"))) devices.remove(i);
        }
    }

    /** Sends a fresh 6-digit SMS code to the phone (printed here) and remembers it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone, as a reader of the SMS log sees it. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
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
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            Handler h = handlers.get(host + " " + route);
            if (h == null && rest.equals("index.php") && params.containsKey("mod")) {
                h = handlers.get(host + " index.php?mod=" + params.get("mod"));  // e.g. mod=viewthread&tid=7
            }
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", "No route: " + path);
                return;
            }
            JsonObject answer = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = h.handle(new Req(body, params, ex));
                }
                if (data instanceof Html) {
                    send(ex, 200, "text/html; charset=utf-8", ((Html) data).text);
                    return;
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
