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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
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
        private final byte[] raw;
        private final Map<String, String> query;
        private final HttpExchange exchange;
        private JsonObject json;

        Req(byte[] raw, Map<String, String> query, HttpExchange exchange) {
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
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
        /** The body's bytes as sent (for multipart uploads). */
        public byte[] bytes() { return raw.clone(); }
        public String query(String name) { return query.get(name); }
        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
    }

    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Authorization header values the wallet accepts ("Bearer ..."), from oauth/token, with their expiry (ms). */
    private final Map<String, Long> tokens = Collections.synchronizedMap(new HashMap<String, Long>());
    private static final int TOKEN_SECONDS = 7200;
    /** Whether the payment services (WeChat pay, the card purchase) answer paid: only a test's own call sets it. */
    private static volatile boolean answerPaid;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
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
    /** Makes every issued wallet token invalid, as when they expire. */
    public void expireTokens() { tokens.clear(); }
    public static void answerPaidForTest(boolean paid) { answerPaid = paid; }
    public void on(int host, String route, Handler h) { handlers.put(host + " " + route, h); }
    /** Makes the next request to this route fail as a server or network fault does: HTTP 503, no envelope. */
    public void failNext(int host, String route) { failing.add(host + " " + route); }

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
        walletRoutes();
        liveRoutes();
        personRoutes();
        shareRoutes();
        forumRoutes();
        cardRoutes();
    }

    // ---- members (host 2) ----

    private void memberRoutes() {
        on(2, "index.php?mod=verifycode", r -> {
            String mobile = str(r.json(), "mobile"), action = str(r.json(), "action");
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            boolean known = user("mobile", mobile) != null;
            if (action.equals("verifycode") && known) throw new Fail("该手机号已注册");
            if (action.equals("verify_login") && !known) throw new Fail("该手机号未注册");
            if (action.equals("bind") && known) throw new Fail("该手机号已被绑定");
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
            String id = nonNull(r.query("openid")).trim();
            if (id.isEmpty()) {
                // QQ's part is played by this form, where the openid is typed in by hand; with
                // real QQ login the user authorizes on QQ's own page and the openid comes from
                // QQ's servers.
                return htmlPage("QQ登录", "<form action=\"index.php\"><input type=\"hidden\" name=\"mod\" value=\"qqlogin\">\n"
                        + "<p>QQ openid <input name=\"openid\" required></p>\n<p>昵称 <input name=\"nickname\"></p>\n"
                        + "<button>QQ登录</button></form>");
            }
            // The QQ side has answered: a bound openid logs its user in with a fresh token, else it is to be bound.
            JsonObject u = user("qq_openid", id), result = u != null ? login(u) : obj("openid", id);
            if (u == null) result.addProperty("nickname", nonNull(r.query("nickname")));
            result.addProperty("code", u != null ? "0" : "1");
            return htmlPage("QQ登录", "<script>\nvar r = " + gson.toJson(result) + ";\n"
                    + "window.qqlogin.result(JSON.stringify(r));\n</script>");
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
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            if (action.equals("password")) {
                if (!str(b, "oldpassword").equals(str(u, "password"))) throw new Fail("原密码错误");
                if (str(b, "newpassword").length() < 6) throw new Fail("新密码至少6位");
                u.addProperty("password", str(b, "newpassword"));
                return envelope("密码已修改");
            }
            if (action.equals("collect")) return collect(u, str(b, "tid"));
            if (!action.isEmpty() && !action.equals("profile")) throw new Fail("不支持的操作");
            if (b.has("username")) {
                String name = str(b, "username");
                if (name.isEmpty()) throw new Fail("请输入用户名");
                if (taken("username", name, u)) throw new Fail("用户名已存在");
            }
            for (String k : new String[] {"gender", "birth", "sightml", "affectivestatus", "username"}) {
                if (b.has(k)) u.addProperty(k, str(b, k));
            }
            u.addProperty("isperfect", "1");
            return envelope("保存成功");
        });
        on(2, "index.php?mod=like_push", r -> {
            JsonObject u = me(r);
            if (u == null) throw new Fail("请先登录");
            String state = str(r.json(), "like_push");
            if (!state.equals("0") && !state.equals("1")) throw new Fail("参数错误");
            u.addProperty("like_push", state);
            return obj("like_push", state);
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
            for (JsonObject t : page(followed, num(r, "page", 1), size)) list.add(threadItem(t));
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
                    + esc(str(t, "message")) + "</div>\n" + repliesHtml(t));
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

    /** The thread's replies for its page: a heading with the reply count, then each author and message, oldest first. */
    private String repliesHtml(JsonObject t) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement e : array("thread_replies")) {
            if (str(t, "tid").equals(str(e.getAsJsonObject(), "tid"))) replies.add(e.getAsJsonObject());
        }
        replies.sort((a, b) -> Long.compare(number(str(a, "dateline")), number(str(b, "dateline"))));
        StringBuilder html = new StringBuilder("<h4 class=\"replies\">回复 " + str(t, "replies") + "</h4>\n<ul>");
        for (JsonObject p : replies) {
            JsonObject who = user("uid", str(p, "authorid"));
            html.append("\n<li><b>").append(esc(who == null ? "" : str(who, "username"))).append("</b>：")
                    .append(esc(str(p, "message"))).append(" <span class=\"time\">")
                    .append(date(str(p, "dateline"), "yyyy-MM-dd HH:mm")).append("</span></li>");
        }
        return html.append("\n</ul>").toString();
    }

    /** A thread as the app's thread lists show it. */
    /** One page of share-circle posts, with their authors. */
    private JsonObject postPage(List<JsonObject> posts, int page) {
        JsonArray list = new JsonArray();
        for (JsonObject p : page(posts, page, PAGE)) {
            JsonObject u = user("uid", str(p, "uid")), d = obj("pid", str(p, "pid"));
            for (String k : new String[] {"uid", "username", "avatar"}) d.addProperty(k, u == null ? "" : str(u, k));
            d.addProperty("content", str(p, "content"));
            boolean imgs = p.has("imgs") && p.get("imgs").isJsonArray();
            d.add("imgs", imgs ? p.get("imgs").deepCopy() : new JsonArray());
            d.addProperty("dateline", date(str(p, "dateline"), "yyyy-MM-dd HH:mm"));
            d.addProperty("likes", Math.max(0, number(str(p, "likes"))));
            d.addProperty("comments", Math.max(0, number(str(p, "comments"))));
            list.add(d);
        }
        JsonObject d = obj("posts_pagecount", String.valueOf(PAGE));
        d.addProperty("posts_totalpage", pages(posts.size(), PAGE));
        d.add("posts", list);
        return d;
    }

    private JsonObject threadItem(JsonObject t) {
        JsonObject author = user("uid", str(t, "authorid")), forum = find("forums", "fid", str(t, "fid"));
        JsonObject d = new JsonObject();
        d.addProperty("tid", str(t, "tid"));
        d.addProperty("fid", str(t, "fid"));
        d.addProperty("forumname", forum == null ? "" : str(forum, "name"));
        d.addProperty("subject", str(t, "subject"));
        d.addProperty("author", str(t, "author"));
        d.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        d.addProperty("dateline", date(str(t, "dateline"), "yyyy-MM-dd HH:mm"));
        d.addProperty("lastpost", date(str(t, "lastpost"), "yyyy-MM-dd HH:mm"));
        d.addProperty("views", str(t, "views"));
        d.addProperty("replies", str(t, "replies"));
        return d;
    }

    // ---- wallet (host 7) and its payment pages (host 1) ----

    private void walletRoutes() {
        on(7, "oauth/token", r -> {
            // The credentials come in the form body only, never in the address (RFC 6749 2.3.1, 4.3.2).
            Map<String, String> form = params(r.body());
            String[][] expected = {{"username", "wallet_sdk_app"}, {"password", "wallet_sdk_pwd"},
                    {"grant_type", "password"}, {"client_id", "wallet"}, {"client_secret", "secret"}};
            for (String[] e : expected) {
                if (!e[1].equals(form.get(e[0])) || r.query(e[0]) != null) throw new Fail("客户端认证失败");
            }
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte x : bytes) token.append(String.format("%02x", x));
            tokens.put("Bearer " + token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
            JsonObject d = obj("access_token", token.toString());
            d.addProperty("token_type", "Bearer");
            d.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
            return d;
        });
        on(7, "api/dev/getaccount", r -> walletInfo(wallet(signed(r))));
        on(7, "api/dev/getverify", r -> {
            String phone = str(signed(r), "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            sendCode(phone);
            return null;
        });
        on(7, "api/dev/checkverify", r -> {
            JsonObject b = signed(r);
            if (!checkCode(str(b, "phone"), str(b, "code"))) throw new Fail("验证码错误");
            return null;
        });
        on(7, "api/dev/register", r -> {
            JsonObject b = signed(r);
            JsonObject w = find("wallets", "username", str(b, "username"));
            if (w == null) {
                if (user("username", str(b, "username")) == null) throw new Fail("用户不存在");
                w = obj("username", str(b, "username"));
                w.addProperty("balance", "0.00");
                w.addProperty("paypwd", "");
                array("wallets").add(w);
            }
            for (String k : new String[] {"phone", "alipay", "wepurse"}) {
                if (b.has(k)) w.addProperty(k, str(b, k));
            }
            return walletInfo(w);
        });
        on(7, "api/dev/precharge", r -> {
            JsonObject b = signed(r);
            JsonObject w = wallet(b);
            BigDecimal money = money(str(b, "money"));
            String type = str(b, "paytype");
            if (!type.equals("alipay") && !type.equals("wxpay")) throw new Fail("支付方式错误");
            String no = "R" + nextTradeNo();
            JsonObject order = obj("out_trade_no", no);
            order.addProperty("username", str(w, "username"));
            order.addProperty("money", money.toPlainString());
            order.addProperty("paytype", type);
            order.addProperty("paid", false);
            array("orders").add(order);
            if (type.equals("wxpay")) {
                JsonObject d = obj("payType", "2");
                d.addProperty("cfurl", baseUrl() + "1/wxpay/page?out_trade_no=" + no);
                return d;
            }
            JsonObject d = obj("payType", "1");
            // This string lists only trade fields; a real Alipay order string also carries the
            // merchant's app id and a sign, which Alipay checks before taking payment.
            d.addProperty("signstr", "out_trade_no=" + no + "&total_amount=" + money.toPlainString()
                    + "&subject=钱包充值&notify_url=" + URLEncoder.encode(baseUrl() + "1/alipay/notify", "UTF-8"));
            return d;
        });
        on(1, "alipay/notify", r -> {
            // Only out_trade_no, trade_status and total_amount are read; notifications from Alipay
            // also carry sign and sign_type for the receiver to check against Alipay's public key,
            // and Alipay takes only the plain text success as a receipt, where this route answers
            // with the JSON envelope.
            Map<String, String> form = params(r.body().trim());
            JsonObject order = find("orders", "out_trade_no", nonNull(form.get("out_trade_no")));
            if (order == null) throw new Fail("订单不存在");
            if (!"TRADE_SUCCESS".equals(form.get("trade_status"))) throw new Fail("交易未成功");
            if (money(nonNull(form.get("total_amount"))).compareTo(new BigDecimal(str(order, "money"))) != 0) {
                throw new Fail("金额错误");
            }
            pay(order);
            return null;
        });
        on(1, "wxpay/page", r -> {
            JsonObject order = find("orders", "out_trade_no", nonNull(r.query("out_trade_no")));
            if (order == null) return htmlPage("订单不存在", "<p>订单不存在</p>");
            String no = str(order, "out_trade_no");
            String action = baseUrl() + "1/wxpay/pay?out_trade_no=" + URLEncoder.encode(no, "UTF-8");
            return htmlPage("微信支付", "<h3>钱包充值</h3>\n<p>订单号 " + esc(no) + "</p>\n<p>金额 ¥" + str(order, "money")
                    + "</p>\n<form method=\"post\" action=\"" + esc(action) + "\"><button>确认支付</button></form>");
        });
        on(1, "wxpay/pay", r -> {
            JsonObject order = find("orders", "out_trade_no", nonNull(r.query("out_trade_no")));
            if (order == null) return htmlPage("订单不存在", "<p>订单不存在</p>");
            if (!answerPaid) return htmlPage("未支付", "<p>订单未支付</p>\n<p>金额 ¥" + str(order, "money") + "</p>");
            // Here payment needs only this page's post and answerPaid; with WeChat Pay the user
            // pays inside WeChat and the merchant learns of it from WeChat's own notification,
            // which nothing here receives.
            pay(order);
            return htmlPage("支付成功", "<p>支付成功</p>\n<p>金额 ¥" + str(order, "money") + "</p>");
        });
        on(1, "get_pay_switch", r -> obj("data", state.getAsJsonObject("pay_switch").deepCopy()));
        on(7, "api/dev/withdrawapply", r -> {
            JsonObject b = signed(r);
            JsonObject w = wallet(b), settings = state.getAsJsonObject("wallet_settings");
            BigDecimal money = money(str(b, "money"));
            if (!str(b, "type").equals("1") && !str(b, "type").equals("2")) throw new Fail("提现方式错误");
            if (str(w, str(b, "type").equals("1") ? "alipay" : "wepurse").isEmpty()) throw new Fail("请先绑定提现账号");
            if (!str(w, "paypwd").equals(str(b, "paypwd"))) throw new Fail("支付密码错误");
            String limit = str(settings, "drawlimit");
            if (money.compareTo(new BigDecimal(limit)) < 0) throw new Fail("提现金额不能小于" + limit + "元");
            String remark = str(b, "type").equals("1") ? "提现到支付宝" : "提现到微信";
            BigDecimal balance = spend(w, money);
            record(w, "2", "W" + nextTradeNo(), "-" + money.toPlainString(), balance, remark);
            JsonObject d = obj("accountbalance", balance.toPlainString());
            d.addProperty("withdrawsuccessnote", str(settings, "withdrawsuccessnote"));
            return d;
        });
        on(7, "api/dev/transaction", r -> {
            JsonObject b = signed(r);
            JsonObject w = wallet(b);
            String month = str(b, "month");
            List<JsonObject> mine = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO.setScale(2), cost = BigDecimal.ZERO.setScale(2);
            JsonArray records = array("wallet_records");
            for (int i = records.size() - 1; i >= 0; i--) {  // later first among equal times
                JsonObject rec = records.get(i).getAsJsonObject();
                String when = date(str(rec, "time"), "yyyy-MM");
                if (!str(rec, "username").equals(str(w, "username")) || !when.equals(month)) continue;
                mine.add(rec);
                BigDecimal m = new BigDecimal(str(rec, "money"));
                if (m.signum() > 0) income = income.add(m); else cost = cost.subtract(m);
            }
            mine.sort((x, y) -> Long.compare(number(str(y, "time")), number(str(x, "time"))));
            JsonArray groups = new JsonArray();
            if (mine.isEmpty()) return groups;
            JsonArray list = new JsonArray();
            for (JsonObject rec : page(mine, num(r, "pageNum", 1), num(r, "pagesize", 20))) {
                JsonObject d = new JsonObject();
                for (String k : new String[] {"tradeno", "typename", "money", "balance", "remark"}) {
                    d.addProperty(k, str(rec, k));
                }
                d.addProperty("time", date(str(rec, "time"), "yyyy-MM-dd HH:mm"));
                list.add(d);
            }
            JsonObject group = obj("month", month);
            group.addProperty("totalincome", income.toPlainString());
            group.addProperty("totalcost", cost.toPlainString());
            group.add("record", list);
            groups.add(group);
            return groups;
        });
        on(7, "api/dev/consume", r -> {
            JsonObject b = signed(r);
            JsonObject w = wallet(b);
            BigDecimal money = money(str(b, "money"));
            String outNo = str(b, "outtradeno");
            if (outNo.isEmpty()) throw new Fail("缺少订单号");
            if (!str(w, "paypwd").equals(str(b, "paypwd"))) throw new Fail("支付密码错误");
            if (find("wallet_records", "outtradeno", outNo) != null) throw new Fail("订单已支付");
            BigDecimal balance = spend(w, money);
            record(w, "3", "C" + nextTradeNo(), "-" + money.toPlainString(), balance, str(b, "outtradetitle"))
                    .addProperty("outtradeno", outNo);
            return obj("balance", balance.toPlainString());
        });
        on(7, "api/dev/modifypaypwd", r -> {
            JsonObject b = signed(r);
            JsonObject w = wallet(b);
            if (!str(b, "paypwd").matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            w.addProperty("paypwd", str(b, "paypwd"));
            return null;
        });
    }

    /** The body of a wallet request after checking its sign (as the app's SignUtil makes it) and channel. */
    private static JsonObject signed(Req r) throws Exception {
        JsonObject b = r.json();
        List<String> names = new ArrayList<>(b.keySet());
        names.remove("sign");
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String n : names) {
            JsonElement v = b.get(n);
            text.append(n).append('=').append(v.isJsonPrimitive() ? v.getAsString() : v.toString()).append('&');
        }
        text.append("key=wallet_channel_key");
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", x));
        }
        if (!hex.toString().equals(str(b, "sign"))) throw new Fail("签名错误");
        if (!str(b, "channelcode").equals("10001")) throw new Fail("渠道错误");
        return b;
    }

    /** The wallet of the body's username, else Fail. */
    private JsonObject walletInfo(JsonObject w) {
        JsonObject settings = state.getAsJsonObject("wallet_settings"), d = new JsonObject();
        for (String k : new String[] {"phone", "balance", "alipay", "wepurse"}) d.addProperty(k, str(w, k));
        d.addProperty("withdrawnote", str(settings, "withdrawnote"));
        d.addProperty("drawlimit", str(settings, "drawlimit"));
        return d;
    }

    private JsonObject wallet(JsonObject body) {
        JsonObject w = find("wallets", "username", str(body, "username"));
        if (w == null) throw new Fail("钱包未开通");
        return w;
    }

    /** A positive amount with 2 decimals, else Fail. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal m = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
            if (m.signum() > 0) return m;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("金额错误");
    }

    private String nextTradeNo() {
        long next = state.has("next_tradeno") ? state.get("next_tradeno").getAsLong() : 1;
        state.addProperty("next_tradeno", next + 1);
        return String.valueOf(next);
    }

    /** Pays a pending recharge order once: credits its wallet and records the recharge. */
    private void pay(JsonObject order) {
        if (order.get("paid").getAsBoolean()) return;
        order.addProperty("paid", true);
        JsonObject w = find("wallets", "username", str(order, "username"));
        BigDecimal money = new BigDecimal(str(order, "money"));
        BigDecimal balance = new BigDecimal(str(w, "balance")).add(money);
        w.addProperty("balance", balance.toPlainString());
        record(w, "1", str(order, "out_trade_no"), "+" + money.toPlainString(), balance,
                str(order, "paytype").equals("wxpay") ? "微信充值" : "支付宝充值");
    }

    /** Takes money from the wallet (Fail "余额不足" when short); the new balance. */
    private BigDecimal spend(JsonObject w, BigDecimal money) {
        BigDecimal balance = new BigDecimal(str(w, "balance"));
        if (money.compareTo(balance) > 0) throw new Fail("余额不足");
        balance = balance.subtract(money);
        w.addProperty("balance", balance.toPlainString());
        return balance;
    }

    /** Adds a record to the wallet's history: type "1" recharge, "2" withdraw, "3" consume. */
    private JsonObject record(JsonObject w, String type, String tradeno, String money, BigDecimal balance,
            String remark) {
        JsonObject rec = obj("username", str(w, "username"));
        rec.addProperty("tradeno", tradeno);
        rec.addProperty("type", type);
        rec.addProperty("typename", type.equals("1") ? "充值" : type.equals("2") ? "提现" : "消费");
        rec.addProperty("money", money);
        rec.addProperty("time", System.currentTimeMillis() / 1000);
        rec.addProperty("balance", balance.toPlainString());
        rec.addProperty("remark", remark);
        array("wallet_records").add(rec);
        return rec;
    }

    // ---- live rooms (hosts 3, 8, 9) ----

    private void liveRoutes() {
        on(3, "index.php?/api/kk/index/cataList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : array("live_categories")) all.add(e.getAsJsonObject());
            JsonArray list = new JsonArray();
            for (JsonObject c : page(all, num(r, "page", 1), num(r, "pagesize", 20))) {
                JsonObject d = obj("id", str(c, "id"));
                d.addProperty("cataId", str(c, "cate_id"));
                d.addProperty("cataName", str(c, "cate_name"));
                d.addProperty("type", str(c, "type"));
                d.addProperty("icon", str(c, "icon"));
                list.add(d);
            }
            return obj("data", obj("cataList", list));
        });
        on(3, "index.php?/api/kk/index/recommend_list", r -> liveRooms(r, true));
        on(3, "index.php?/api/kk/index/roomList", r -> liveRooms(r, false));
        on(8, "channel_user/login", r -> {
            JsonObject b = r.json();
            if (!"live_channel_token".equals(str(b, "access_token"))) throw new Fail("渠道认证失败");
            JsonObject u = user("uid", str(b, "uid"));
            if (u == null) throw new Fail("用户不存在");
            JsonObject lu = find("live_users", "uid", str(u, "uid"));
            if (lu == null) {
                lu = obj("uid", str(u, "uid"));
                lu.addProperty("uuid", "kk" + str(u, "uid"));
                array("live_users").add(lu);
            }
            lu.addProperty("session_id", String.valueOf(100000000L + random.nextInt(900000000)));
            JsonObject d = obj("username", str(u, "username"));
            d.addProperty("uuid", str(lu, "uuid"));
            d.addProperty("session_id", str(lu, "session_id"));
            return obj("data", d);
        });
        on(9, "meShow/external/getRoomDetail", r -> {
            if (!"70542".equals(nonNull(r.query("channel")).trim())) throw new Fail("渠道错误");
            JsonObject room = find("live_rooms", "roomId", nonNull(r.query("roomId")).trim());
            if (room == null) throw new Fail("直播间不存在");
            return liveRoom(room);
        });
    }

    /** A page of live rooms: the recommended ones, or those of the body's category; live and busiest first. */
    private JsonObject liveRooms(Req r, boolean recommended) {
        String cataId = str(r.json(), "cataId");
        if (find("live_categories", "cate_id", cataId) == null) throw new Fail("分类不存在");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array("live_rooms")) {
            JsonObject room = e.getAsJsonObject();
            boolean in = recommended ? room.has("recommend") && room.get("recommend").getAsBoolean()
                    : cataId.equals(str(room, "cate_id"));
            if (in) all.add(room);
        }
        all.sort((a, b) -> a.get("liveStatus").getAsInt() != b.get("liveStatus").getAsInt()
                ? b.get("liveStatus").getAsInt() - a.get("liveStatus").getAsInt()
                : b.get("onlineCount").getAsInt() - a.get("onlineCount").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject room : page(all, num(r, "page", 1), num(r, "pagesize", 20))) list.add(liveRoom(room));
        JsonObject d = obj("liveTotal", all.size());
        d.add("roomList", list);
        return obj("data", d);
    }

    /** A room as the app reads it. */
    private static JsonObject liveRoom(JsonObject room) {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"roomId", "nickname", "poster_path_400", "liveStatus", "onlineCount",
                "roomSource", "screenType"}) {
            d.add(k, room.get(k).deepCopy());
        }
        return d;
    }

    // ---- people: nearby, follows, other users' pages, my tracks, replies and likes (hosts 2, 3) ----

    private static final int PAGE = 10;

    private void personRoutes() {
        on(2, "index.php?mod=lbs", r -> {
            JsonObject b = r.json(), viewer = me(r);
            double lat = coordinate(b, "lat", 90), lng = coordinate(b, "lng", 180);
            String gender = str(b, "gender");
            JsonObject positions = state.has("user_positions") ? state.getAsJsonObject("user_positions")
                    : new JsonObject();
            List<JsonObject> near = new ArrayList<>();
            Map<JsonObject, Double> km = new HashMap<>();
            for (String uid : positions.keySet()) {
                JsonObject u = user("uid", uid);
                if (u == null || u == viewer) continue;
                if ((gender.equals("1") || gender.equals("2")) && !gender.equals(str(u, "gender"))) continue;
                JsonArray p = positions.getAsJsonArray(uid);
                km.put(u, haversine(lat, lng, p.get(0).getAsDouble(), p.get(1).getAsDouble()));
                near.add(u);
            }
            near.sort((x, y) -> Double.compare(km.get(x), km.get(y)));
            JsonArray list = new JsonArray();
            for (JsonObject u : near) list.add(person(u, viewer, String.format(Locale.ROOT, "%.1fkm", km.get(u))));
            return obj("list", list);
        });
        on(2, "index.php?mod=personal_mail", r -> {
            JsonObject u = loggedIn(me(r));
            String uid = str(u, "uid");
            JsonArray fans = new JsonArray(), friends = new JsonArray();
            JsonArray follows = array("follows");
            for (int i = follows.size() - 1; i >= 0; i--) {  // latest first
                JsonObject f = follows.get(i).getAsJsonObject();
                JsonObject fan = uid.equals(str(f, "followuid")) ? user("uid", str(f, "uid")) : null;
                JsonObject friend = uid.equals(str(f, "uid")) ? user("uid", str(f, "followuid")) : null;
                if (fan != null) fans.add(person(fan, u, ""));
                if (friend != null) friends.add(person(friend, u, ""));
            }
            JsonObject d = obj("follow_me", fans);
            d.add("follow_friend", friends);
            return d;
        });
        on(2, "index.php?mod=follow_friend", r -> {
            JsonObject u = loggedIn(me(r));
            String fuid = str(r.json(), "fuid"), action = str(r.json(), "action");
            if (action.equals("add")) {
                if (fuid.equals(str(u, "uid"))) throw new Fail("不能关注自己");
                if (user("uid", fuid) == null) throw new Fail("用户不存在");
                if (!follows(u, fuid)) {
                    JsonObject f = obj("uid", str(u, "uid"));
                    f.addProperty("followuid", fuid);
                    array("follows").add(f);
                }
            } else if (action.equals("del")) {
                JsonArray follows = array("follows");
                for (int i = follows.size() - 1; i >= 0; i--) {
                    JsonObject f = follows.get(i).getAsJsonObject();
                    if (str(u, "uid").equals(str(f, "uid")) && fuid.equals(str(f, "followuid"))) follows.remove(i);
                }
            } else {
                throw new Fail("操作错误");
            }
            return null;
        });
        on(2, "index.php?mod=thread_others", r -> {
            JsonObject other = user("uid", str(r.json(), "uid"));
            if (other == null) throw new Fail("用户不存在");
            String uid = str(other, "uid");
            List<JsonObject> threads = new ArrayList<>();
            for (JsonObject t : newest("threads", "dateline")) {
                if (uid.equals(str(t, "authorid"))) threads.add(t);
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : page(threads, num(r, "page", 1), PAGE)) list.add(threadItem(t));
            JsonObject d = obj("pagecount", pages(threads.size(), PAGE));
            d.add("threadlist", list);
            for (String k : new String[] {"uid", "username", "avatar", "gender", "sightml"}) {
                d.addProperty(k, str(other, k));
            }
            d.addProperty("follower", count("follows", "followuid", uid));
            d.addProperty("following", count("follows", "uid", uid));
            d.addProperty("isfollow", follows(tokenUser(r), uid) ? "1" : "0");
            return d;
        });
        on(3, "index.php?/api/sharecircle/topic/get_topic_detail", r -> {
            JsonObject topic = find("sharecircle_topics", "id", str(r.json(), "topicid"));
            if (topic == null) throw new Fail("话题不存在");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : newest("sharecircle_posts", "dateline")) {
                if (str(topic, "id").equals(str(p, "topicid"))) posts.add(p);
            }
            JsonObject d = postPage(posts, num(r, "page", 1));
            d.addProperty("title", str(topic, "title"));
            return d;
        });
        on(3, "index.php?/api/sharecircle/post/get_posts_by_uid", r -> {
            JsonObject u = user("uid", str(r.json(), "uid"));
            if (u == null) throw new Fail("用户不存在");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject p : newest("sharecircle_posts", "dateline")) {
                if (str(u, "uid").equals(str(p, "uid"))) posts.add(p);
            }
            return postPage(posts, num(r, "page", 1));
        });
        on(2, "index.php?mod=my_tracks", r -> {
            String uid = str(loggedIn(me(r)), "uid"), type = str(r.json(), "type");
            List<JsonObject> threads = new ArrayList<>();
            if (type.equals("favorite")) {
                JsonArray favorites = array("favorites");
                for (int i = favorites.size() - 1; i >= 0; i--) {  // latest first
                    JsonObject f = favorites.get(i).getAsJsonObject();
                    JsonObject t = uid.equals(str(f, "uid")) ? find("threads", "tid", str(f, "tid")) : null;
                    if (t != null) threads.add(t);
                }
            } else if (type.equals("thread")) {
                for (JsonObject t : newest("threads", "dateline")) {
                    if (uid.equals(str(t, "authorid"))) threads.add(t);
                }
            } else {
                throw new Fail("类型错误");
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : page(threads, num(r, "page", 1), PAGE)) list.add(threadItem(t));
            JsonObject d = obj("total", pages(threads.size(), PAGE));
            d.add("threadlist", list);
            return d;
        });
        on(2, "index.php?mod=my.comment", r -> received(r, "thread_replies", "authorid", null));
        on(2, "index.php?mod=my.like", r -> received(r, "thread_likes", "uid", "赞了你的帖子"));
    }

    // ---- share sheet: content pool, boards, move, collect, delete (host 2) ----

    private void shareRoutes() {
        on(2, "index.php?mod=pool_option", r -> {
            JsonObject b = r.json();
            String tid = str(b, "tid"), type = str(b, "type"), action = str(b, "action");
            JsonObject item = poolItem(type, tid);
            if (action.equals("get")) return item;
            if (!action.equals("push")) throw new Fail("操作错误");
            JsonObject u = loggedIn(me(r));
            String title = str(b, "title");
            if (title.isEmpty()) throw new Fail("标题不能为空");
            if (title.codePointCount(0, title.length()) > 40) throw new Fail("标题不能超过40个字");
            JsonArray img = new JsonArray();
            for (String s : str(b, "img").split(",")) {
                if (!s.trim().isEmpty()) img.add(s.trim());
            }
            if (img.size() == 0 && item.getAsJsonArray("pics").size() > 0) throw new Fail("请选择图片");
            if (number(str(b, "showtime")) < 0) throw new Fail("发布时间错误");
            if (number(str(b, "popularity")) < 0) throw new Fail("人气必须是数字");
            JsonObject p = obj("tid", tid);
            p.addProperty("type", type);
            p.addProperty("title", title);
            p.add("img", img);
            for (String k : new String[] {"showtime", "popularity", "createtime", "extra", "lengthtime"}) {
                p.addProperty(k, str(b, k));
            }
            p.addProperty("uid", str(u, "uid"));
            JsonArray pool = array("content_pool");
            for (int i = pool.size() - 1; i >= 0; i--) {
                JsonObject o = pool.get(i).getAsJsonObject();
                if (tid.equals(str(o, "tid")) && type.equals(str(o, "type"))) pool.remove(i);
            }
            pool.add(p);
            item.addProperty("subject", title);
            return item;
        });
        on(2, "index.php?mod=index", r -> {
            JsonObject u = me(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : array("forums")) {
                JsonObject f = e.getAsJsonObject(), d = new JsonObject();
                for (String k : new String[] {"fid", "name", "description"}) d.addProperty(k, str(f, k));
                d.addProperty("isfollow", forumFollow(u, str(f, "fid")) >= 0 ? "1" : "0");
                list.add(d);
            }
            return obj("list", list);
        });
        on(2, "index.php?mod=focus", r -> {
            JsonObject u = loggedIn(me(r));
            String fid = str(r.json(), "fid");
            if (find("forums", "fid", fid) == null) throw new Fail("版块不存在");
            int i = forumFollow(u, fid);
            if (i >= 0) {
                array("forum_follows").remove(i);
            } else {
                JsonObject f = obj("uid", str(u, "uid"));
                f.addProperty("fid", fid);
                array("forum_follows").add(f);
            }
            JsonObject d = obj("fid", fid);
            d.addProperty("isfollow", i >= 0 ? "0" : "1");
            return d;
        });
        on(2, "index.php?mod=topicadmin", r -> {
            JsonObject b = r.json();
            loggedIn(me(r));
            if (!str(b, "action").equals("move")) throw new Fail("操作错误");
            JsonObject t = find("threads", "tid", str(b, "tid"));
            if (t == null) throw new Fail("帖子不存在");
            String fid = str(b, "fid");
            if (find("forums", "fid", fid) == null) throw new Fail("版块不存在");
            if (fid.equals(str(t, "fid"))) throw new Fail("已在该版块");
            t.addProperty("fid", fid);
            JsonObject d = obj("tid", str(t, "tid"));
            d.addProperty("fid", fid);
            return d;
        });
        on(2, "index.php?mod=deletethread", r -> {
            JsonObject u = loggedIn(me(r));
            JsonObject t = find("threads", "tid", str(r.json(), "tid"));
            if (t == null) throw new Fail("帖子不存在");
            if (!str(u, "uid").equals(str(t, "authorid"))) throw new Fail("只能删除自己的帖子");
            String tid = str(t, "tid");
            array("threads").remove(t);
            JsonArray favorites = array("favorites");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                if (tid.equals(str(favorites.get(i).getAsJsonObject(), "tid"))) favorites.remove(i);
            }
            JsonObject d = obj("tid", tid);
            d.addProperty("deleted", "1");
            return d;
        });
    }

    /** A thread or video as the content pool shows it, else Fail "内容不存在". */
    private JsonObject poolItem(String type, String tid) {
        JsonObject t = type.equals("thread") ? find("threads", "tid", tid)
                : type.equals("video") ? find("videos", "cid", tid) : null;
        if (t == null) throw new Fail("内容不存在");
        boolean video = type.equals("video");
        String pics = video ? "img" : "pics";
        JsonObject d = obj("subject", str(t, video ? "title" : "subject"));
        d.add("pics", t.has(pics) && t.get(pics).isJsonArray() ? t.get(pics).deepCopy() : new JsonArray());
        d.addProperty("dateline", str(t, video ? "showtime" : "dateline"));
        d.addProperty("extra", video ? str(t, "extra") : "");
        d.addProperty("lengthtime", video ? str(t, "play_time") : "");
        return d;
    }

    /** The index in "forum_follows" of the user's follow of fid, or -1 (also for nobody). */
    private int forumFollow(JsonObject u, String fid) {
        JsonArray follows = array("forum_follows");
        for (int i = 0; u != null && i < follows.size(); i++) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (str(u, "uid").equals(str(f, "uid")) && fid.equals(str(f, "fid"))) return i;
        }
        return -1;
    }

    /** Adds the thread to the user's favourites. */
    private JsonObject collect(JsonObject u, String tid) {
        if (find("threads", "tid", tid) == null) throw new Fail("帖子不存在");
        for (JsonElement e : array("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (str(u, "uid").equals(str(f, "uid")) && tid.equals(str(f, "tid"))) throw new Fail("已收藏过了");
        }
        JsonObject f = obj("uid", str(u, "uid"));
        f.addProperty("tid", tid);
        array("favorites").add(f);
        JsonObject d = obj("tid", tid);
        d.addProperty("collected", "1");
        return d;
    }

    /** The request's user, else Fail "请先登录". */
    private static JsonObject loggedIn(JsonObject u) {
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The logged-in user by login token only (body "auth", else the "auth" header), never by a body uid. */
    private JsonObject tokenUser(Req r) {
        JsonObject u = user("uid", str(sessions(), str(r.json(), "auth")));
        String token = r.header("auth");
        return u != null || token == null ? u : user("uid", str(sessions(), token.trim()));
    }

    /** Whether the user (null: nobody) follows uid. */
    private boolean follows(JsonObject u, String uid) {
        if (u == null) return false;
        for (JsonElement e : array("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(u, "uid").equals(str(f, "uid")) && uid.equals(str(f, "followuid"))) return true;
        }
        return false;
    }

    /** A person as the app's people lists show it, followed or not by viewer. */
    private JsonObject person(JsonObject u, JsonObject viewer, String distance) {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"uid", "username", "avatar", "gender", "sightml"}) d.addProperty(k, str(u, k));
        d.addProperty("distance", distance);
        d.addProperty("isfollow", follows(viewer, str(u, "uid")) ? "1" : "0");
        return d;
    }

    /** A latitude or longitude from the body (at most limit degrees either way), else Fail. */
    private static double coordinate(JsonObject b, String key, double limit) {
        try {
            double v = Double.parseDouble(str(b, key));
            if (Math.abs(v) <= limit) return v;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("位置信息错误");
    }

    /** The great-circle distance in km between two positions in degrees. */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * A page of what others did on the user's threads (state key: items with tid, dateline and the doer in
     * field), newest first, with the item's "message" or the fixed message.
     */
    private JsonObject received(Req r, String key, String field, String message) {
        String uid = str(loggedIn(me(r)), "uid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject x : newest(key, "dateline")) {
            JsonObject t = find("threads", "tid", str(x, "tid"));
            if (t != null && uid.equals(str(t, "authorid")) && !uid.equals(str(x, field))) mine.add(x);
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : page(mine, num(r, "page", 1), PAGE)) {
            JsonObject who = user("uid", str(x, field)), t = find("threads", "tid", str(x, "tid"));
            JsonObject d = obj("uid", str(x, field));
            d.addProperty("username", who == null ? "" : str(who, "username"));
            d.addProperty("avatar", who == null ? "" : str(who, "avatar"));
            d.addProperty("tid", str(t, "tid"));
            d.addProperty("subject", str(t, "subject"));
            d.addProperty("message", message != null ? message : str(x, "message"));
            d.addProperty("dateline", date(str(x, "dateline"), "yyyy-MM-dd HH:mm"));
            list.add(d);
        }
        JsonObject d = obj("pages", pages(mine.size(), PAGE));
        d.add("list", list);
        return obj("data", d);
    }

    // ---- community: boards, threads, posting, uploads, replies, rewards (host 2) ----

    private void forumRoutes() {
        on(2, "index.php?mod=forumindex", r -> {
            JsonArray forums = new JsonArray();
            for (JsonElement e : array("forums")) forums.add(forumItem(e.getAsJsonObject()));
            List<JsonObject> all = newest("threads", "lastpost");
            JsonObject d = obj("forumlist", forums);
            d.addProperty("total", pages(all.size(), PAGE));
            d.add("threadlist", threadItems(all, num(r, "page", 1)));
            return d;
        });
        on(2, "index.php?mod=forumdisplay", r -> {
            JsonObject f = forum(str(r.json(), "fid"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : newest("threads", "dateline")) {
                if (str(f, "fid").equals(str(t, "fid"))) mine.add(t);
            }
            JsonObject d = obj("forum", forumItem(f));
            d.addProperty("total", pages(mine.size(), PAGE));
            d.add("threadlist", threadItems(mine, num(r, "page", 1)));
            return d;
        });
        on(2, "index.php?mod=get_postinfo", r -> {
            String fid = str(forum(str(r.json(), "fid")), "fid");
            JsonObject types = state.has("thread_types") ? state.getAsJsonObject("thread_types") : new JsonObject();
            return obj("threadtypes", types.has(fid) ? types.get(fid).deepCopy() : new JsonArray());
        });
        on(2, "index.php?mod=upload_400", r -> {
            String token = r.header("auth");
            JsonObject u = loggedIn(token == null ? null : user("uid", str(sessions(), token.trim())));
            Map<String, String[]> parts = multipart(r);
            String[] file = parts.get("file");
            if (file == null || file[1].isEmpty()) throw new Fail("请选择图片");
            int aid = counter("next_aid");
            JsonObject a = obj("aid", String.valueOf(aid));
            a.addProperty("uid", str(u, "uid"));
            a.addProperty("name", file[0]);
            a.addProperty("size", file[1].length());
            array("attachments").add(a);
            JsonObject d = obj("aid", str(a, "aid"));
            d.addProperty("url", attachmentUrl(a));
            return d;
        });
        on(2, "index.php?mod=newthread", r -> {
            JsonObject b = r.json(), u = loggedIn(me(r));
            String subject = str(b, "subject"), message = str(b, "message");
            if (subject.isEmpty()) throw new Fail("标题不能为空");
            if (message.isEmpty()) throw new Fail("内容不能为空");
            boolean editing = !str(b, "tid").isEmpty();
            String fid = editing && str(b, "fid").isEmpty() ? "" : str(forum(str(b, "fid")), "fid");
            JsonArray pics = new JsonArray();
            for (String aid : str(b, "aids").split(",")) {
                if (aid.trim().isEmpty()) continue;
                JsonObject a = find("attachments", "aid", aid.trim());
                if (a == null || !str(a, "uid").equals(str(u, "uid"))) throw new Fail("附件不存在");
                pics.add(attachmentUrl(a));
            }
            JsonObject t;
            if (editing) {
                t = ownThread(u, str(b, "tid"));
                if (pics.size() > 0) t.add("pics", pics);
            } else {
                long now = System.currentTimeMillis() / 1000;
                t = obj("tid", String.valueOf(counter("next_tid")));
                t.addProperty("fid", fid);
                t.addProperty("authorid", str(u, "uid"));
                t.addProperty("author", str(u, "username"));
                t.addProperty("dateline", String.valueOf(now));
                t.addProperty("lastpost", String.valueOf(now));
                t.addProperty("views", "0");
                t.addProperty("replies", "0");
                t.add("pics", pics);
                array("threads").add(t);
            }
            t.addProperty("subject", subject);
            t.addProperty("message", message);
            t.addProperty("typeid", str(b, "typeid"));
            JsonObject d = obj("tid", str(t, "tid"));
            d.addProperty("fid", str(t, "fid"));
            return d;
        });
        on(2, "index.php?mod=get_editpost", r -> {
            JsonObject t = ownThread(loggedIn(me(r)), str(r.json(), "tid")), d = new JsonObject();
            for (String k : new String[] {"tid", "fid", "typeid", "subject", "message"}) d.addProperty(k, str(t, k));
            return d;
        });
        on(2, "index.php?mod=newreply", r -> {
            JsonObject u = loggedIn(me(r));
            String message = str(r.json(), "message");
            if (message.isEmpty()) throw new Fail("回复内容不能为空");
            JsonObject t = find("threads", "tid", str(r.json(), "tid"));
            if (t == null) throw new Fail("帖子不存在");
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            JsonObject p = obj("pid", String.valueOf(counter("next_pid")));
            p.addProperty("tid", str(t, "tid"));
            p.addProperty("authorid", str(u, "uid"));
            p.addProperty("message", message);
            p.addProperty("dateline", now);
            array("thread_replies").add(p);
            bump(t, "replies");
            t.addProperty("lastpost", now);
            JsonObject d = obj("pid", str(p, "pid"));
            d.addProperty("tid", str(t, "tid"));
            d.addProperty("replies", str(t, "replies"));
            return d;
        });
        on(2, "index.php?mod=reward_list", r -> {
            JsonObject t = find("threads", "tid", str(r.json(), "tid"));
            if (t == null) throw new Fail("帖子不存在");
            JsonArray list = new JsonArray();
            for (JsonObject x : newest("rewards", "dateline")) {
                if (!str(t, "tid").equals(str(x, "tid"))) continue;
                JsonObject who = user("uid", str(x, "uid")), d = obj("uid", str(x, "uid"));
                d.addProperty("username", who == null ? "" : str(who, "username"));
                d.addProperty("avatar", who == null ? "" : str(who, "avatar"));
                d.addProperty("money", str(x, "money"));
                d.addProperty("dateline", date(str(x, "dateline"), "yyyy-MM-dd HH:mm"));
                list.add(d);
            }
            JsonObject d = obj("total", String.valueOf(list.size()));
            d.add("list", list);
            return d;
        });
    }

    /** The board with this fid, else Fail "版块不存在". */
    private JsonObject forum(String fid) {
        JsonObject f = find("forums", "fid", fid);
        if (f == null) throw new Fail("版块不存在");
        return f;
    }

    /** A board as the community screens show it, with its thread count. */
    private JsonObject forumItem(JsonObject f) {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"fid", "name", "description"}) d.addProperty(k, str(f, k));
        d.addProperty("threads", String.valueOf(count("threads", "fid", str(f, "fid"))));
        return d;
    }

    /** The page-th run of PAGE threads as list items. */
    private JsonArray threadItems(List<JsonObject> threads, int page) {
        JsonArray list = new JsonArray();
        for (JsonObject t : page(threads, page, PAGE)) list.add(threadItem(t));
        return list;
    }

    /** The user's own thread tid, else Fail "帖子不存在" / "只能编辑自己的帖子". */
    private JsonObject ownThread(JsonObject u, String tid) {
        JsonObject t = find("threads", "tid", tid);
        if (t == null) throw new Fail("帖子不存在");
        if (!str(u, "uid").equals(str(t, "authorid"))) throw new Fail("只能编辑自己的帖子");
        return t;
    }

    private String attachmentUrl(JsonObject a) {
        return "http://127.0.0.1/attachment/" + str(a, "aid") + ".jpg";
    }

    /** The next value of the number kept in state key (from 1), counted up. */
    private int counter(String key) {
        int next = state.has(key) ? state.get(key).getAsInt() : 1;
        state.addProperty(key, next + 1);
        return next;
    }

    /**
     * The parts of a multipart/form-data body by name: {filename (UTF-8, "" for text parts), content}, the
     * content as ISO-8859-1 text (one char per byte) for files, as UTF-8 text for text parts.
     */
    private static Map<String, String[]> multipart(Req r) {
        String type = nonNull(r.header("Content-Type"));
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (!type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || at < 0) throw new Fail("请选择图片");
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.bytes(), StandardCharsets.ISO_8859_1);
        Map<String, String[]> parts = new HashMap<>();
        String[] chunks = body.split(java.util.regex.Pattern.quote("--" + boundary), -1);
        for (int i = 1; i < chunks.length; i++) {
            String c = chunks[i];
            if (c.startsWith("--")) break;
            if (c.startsWith("\r\n")) c = c.substring(2);
            int split = c.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = utf8(c.substring(0, split)), content = c.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            boolean isFile = file.find();
            parts.put(name.group(1), new String[] {isFile ? file.group(1) : "", isFile ? content : utf8(content)});
        }
        return parts;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // ---- member card and merchants (host 4) ----

    private void cardRoutes() {
        on(4, "index.php?/api/index", r -> {
            JsonObject d = obj("title", "会员卡");
            d.addProperty("intro", array("merchants").size() + " 家合作商户，会员专享折扣");
            return d;
        });
        on(4, "index.php?/api/card/info", r -> {
            long end = cardEnd(loggedIn(me(r)));
            JsonObject s = state.getAsJsonObject("card_settings");
            JsonObject d = obj("level", end > System.currentTimeMillis() / 1000 ? "2" : "1");
            d.addProperty("end_time", end > 0 ? date(String.valueOf(end), "yyyy-MM-dd") : "");
            d.addProperty("end_timestemp", String.valueOf(Math.max(0, end)));
            for (String k : new String[] {"level1_des", "level2_des", "rules"}) d.addProperty(k, str(s, k));
            return d;
        });
        on(4, "index.php?/api/user/buy_record", r -> {
            String uid = str(loggedIn(me(r)), "uid");
            List<JsonObject> mine = new ArrayList<>();
            BigDecimal saved = BigDecimal.ZERO.setScale(2);
            for (JsonObject c : newest("card_consumptions", "dateline")) {
                if (!uid.equals(str(c, "uid"))) continue;
                mine.add(c);
                saved = saved.add(new BigDecimal(str(c, "save")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(mine, num(r, "page", 1), PAGE)) {
                JsonObject d = obj("shop_name", str(c, "shop_name"));
                d.addProperty("money", str(c, "money"));
                d.addProperty("save", str(c, "save"));
                d.addProperty("dateline", date(str(c, "dateline"), "yyyy-MM-dd"));
                list.add(d);
            }
            JsonObject d = obj("save_money", saved.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.add("list", list);
            return d;
        });
        on(4, "index.php?/api/user/card_record", r -> {
            String uid = str(loggedIn(me(r)), "uid");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject p : newest("card_purchases", "dateline")) {
                if (uid.equals(str(p, "uid"))) mine.add(p);
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : page(mine, num(r, "page", 1), PAGE)) {
                JsonObject d = obj("days", str(p, "days"));
                d.addProperty("money", str(p, "money"));
                d.addProperty("dateline", date(str(p, "dateline"), "yyyy-MM-dd"));
                list.add(d);
            }
            return obj("list", list);
        });
        on(4, "index.php?/api/user/cardcreate", r -> {
            JsonObject u = loggedIn(me(r));
            String days = str(r.json(), "days");
            String price = str(state.getAsJsonObject("card_settings").getAsJsonObject("prices"), days);
            if (price.isEmpty()) throw new Fail("请选择开通时长");
            if (!answerPaid) throw new Fail("订单未支付");
            long now = System.currentTimeMillis() / 1000;
            JsonObject card = find("cards", "uid", str(u, "uid"));
            if (card == null) {
                card = obj("uid", str(u, "uid"));
                array("cards").add(card);
            }
            long end = Math.max(cardEnd(u), now) + Long.parseLong(days) * 86400;
            card.addProperty("end", end);
            JsonObject p = obj("uid", str(u, "uid"));
            p.addProperty("days", days);
            p.addProperty("money", price);
            p.addProperty("dateline", now);
            array("card_purchases").add(p);
            JsonObject d = obj("end_time", date(String.valueOf(end), "yyyy-MM-dd"));
            d.addProperty("end_timestemp", String.valueOf(end));
            return d;
        });
        on(4, "index.php?/shopadmin/index/login", r -> {
            JsonObject m = find("merchants", "username", str(r.json(), "username"));
            if (m == null || !str(m, "password").equals(str(r.json(), "password"))) throw new Fail("账号或密码错误");
            m.addProperty("sauth", hexToken());
            JsonObject d = obj("sauth", str(m, "sauth"));
            d.addProperty("shop_name", str(m, "shop_name"));
            return d;
        });
        on(4, "index.php?/shopadmin/index/password", r -> {
            JsonObject b = r.json(), m = find("merchants", "sauth", str(b, "sauth"));
            if (m == null) throw new Fail("请重新登录");
            if (!str(m, "password").equals(str(b, "old_password"))) throw new Fail("原密码错误");
            if (str(b, "new_password").length() < 6) throw new Fail("新密码至少6位");
            m.addProperty("password", str(b, "new_password"));
            m.addProperty("sauth", hexToken());
            return obj("sauth", str(m, "sauth"));
        });
    }

    /** The user's card end (unix seconds), 0 when never opened. */
    private long cardEnd(JsonObject u) {
        JsonObject card = find("cards", "uid", str(u, "uid"));
        return card == null ? 0 : Math.max(0, number(str(card, "end")));
    }

    /** 32 random hex digits. */
    private String hexToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder t = new StringBuilder();
        for (byte x : bytes) t.append(String.format("%02x", x));
        return t.toString();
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

    /** A success envelope as a payload, for the calls whose data is itself an envelope. */
    static JsonObject envelope(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", msg);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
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
            byte[] body = readAll(ex.getRequestBody());

            if (host == 7 && !route.equals("oauth/token")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                Long expiry = auth == null ? null : tokens.get(auth);
                if (expiry == null || expiry <= System.currentTimeMillis()) {
                    send(ex, 401, "text/plain; charset=utf-8", "");
                    return;
                }
            }
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            String key = host + " " + route;
            Handler h = handlers.get(key);
            if (h == null && rest.equals("index.php") && params.containsKey("mod")) {
                key = host + " index.php?mod=" + params.get("mod").trim();  // e.g. mod=viewthread&tid=7
                h = handlers.get(key);
            }
            if (failing.remove(key)) {
                send(ex, 503, "text/plain; charset=utf-8", "");
                return;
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
