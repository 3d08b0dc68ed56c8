// Stands in for the app's backend: the HTTP API on 127.0.0.1, in-memory state seeded from seed.json, SMS gateway included.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    static final Gson G = new Gson();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    static final String P = "/api/v1/";

    interface H { Object h(R r) throws Exception; }

    /** A business answer with its own code; anything else a handler returns is the data of a code-0 answer. */
    static class Env { final JsonObject o; Env(JsonObject o) { this.o = o; } }

    static class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Set<String> rel = new LinkedHashSet<>();
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>(), captchas = new ConcurrentHashMap<>();
    final Map<String, Integer> sends = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, H> routes = new LinkedHashMap<>();
    final Random rnd = new Random();
    long seq = 1000;
    HttpServer http;

    // ---------------------------------------------------------------- public API

    /** Starts a stand-in on a free port of 127.0.0.1. */
    public static Backend start() throws Exception {
        Backend b = new Backend();
        b.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        b.http.createContext("/", b::serve);
        b.http.start();
        return b;
    }

    /** Starts a stand-in and points the app at it (system property api.server). */
    public static Backend startAndPoint() throws Exception {
        Backend b = start();
        System.setProperty("api.server", b.url());
        return b;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code the gateway sent to this phone (null if none is pending). */
    public String lastCode(String phone) { return codes.get(phone); }

    /** The text of the image captcha issued for this sessionid. */
    public String captcha(String sessionid) { return captchas.get(sessionid); }

    public static void main(String[] args) throws Exception {
        System.out.println("后端替身已启动: " + startAndPoint().url());
    }

    // ---------------------------------------------------------------- plumbing

    Backend() throws Exception {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/server/stub/backend/seed.json");
        try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(rd).getAsJsonObject().entrySet())
                for (JsonElement x : e.getValue().getAsJsonArray())
                    if (e.getKey().equals("rel")) rel.add(x.getAsString());
                    else t(e.getKey()).add(x.getAsJsonObject());
        }
        routes();
    }

    class R {
        final HttpExchange ex;
        final Map<String, List<String>> p = new HashMap<>();
        final List<String> v = new ArrayList<>();
        byte[] body;
        String session;
        Long uid;

        R(HttpExchange ex) { this.ex = ex; }

        String s(String k) { List<String> l = p.get(k); return l == null || l.isEmpty() || l.get(0) == null ? "" : l.get(0).trim(); }

        /** The named parameter, or the only one sent (for one-argument calls). */
        String one(String k) {
            String s = s(k);
            return !s.isEmpty() || p.size() != 1 ? s : p.values().iterator().next().get(0);
        }

        long l(String k, long d) { try { return Long.parseLong(s(k)); } catch (Exception e) { return d; } }

        double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }

        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            for (String s : p.getOrDefault(k, Collections.emptyList()))
                for (String x : s.split("[,\\[\\]\\s]+")) if (!x.isEmpty()) out.add(x);
            return out;
        }

        long me() { if (uid == null) throw new Fail(401, 401, "请先登录"); return uid; }
    }

    void serve(HttpExchange ex) {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            R r = new R(ex);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            }
            r.body = bo.toByteArray();
            parse(r, ex.getRequestURI().getRawQuery());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) parse(r, new String(r.body, StandardCharsets.UTF_8));
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
                for (String kv : c.split(";\\s*"))
                    if (kv.startsWith("SESSION=")) r.uid = sessions.get(r.session = kv.substring(8));
            if (path.startsWith("/img/") || path.startsWith(P + "captcha/get_captchaimg")) {
                byte[] img = files.getOrDefault(path, PNG);
                if (path.contains("captcha")) {
                    captchas.put(r.s("sessionid"), String.format("%04d", rnd.nextInt(10000)));
                    System.out.println("[图形验证码] " + r.s("sessionid") + " = " + captchas.get(r.s("sessionid")));
                }
                send(ex, 200, "image/png", img);
                return;
            }
            H h = match(path, r);
            if (h == null) throw new Fail(404, 404, "接口不存在: " + path);
            Object res = h.h(r);
            out = res instanceof Env ? ((Env) res).o : env(true, 0, "", res);
        } catch (Fail f) {
            status = f.status;
            out = env(false, f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = env(false, 500, "服务器错误: " + e, null);
        }
        send(ex, status, "application/json; charset=utf-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] b) {
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, b.length);
            os.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void parse(R r, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            r.p.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Fixed segments win over {} ones: of all matching patterns the one with the fewest {} is taken. */
    H match(String path, R r) {
        String[] ps = path.split("/");
        H best = null;
        int bestVars = 99;
        for (Map.Entry<String, H> e : routes.entrySet()) {
            String[] ss = e.getKey().split("/");
            if (ss.length != ps.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < ss.length && ok; i++)
                if (ss[i].equals("{}")) vars.add(ps[i]); else ok = ss[i].equals(ps[i]);
            if (ok && vars.size() < bestVars) { best = e.getValue(); bestVars = vars.size(); r.v.clear(); r.v.addAll(vars); }
        }
        return best;
    }

    void on(String path, H h) { routes.put(P + path, h); }

    static JsonObject env(boolean ok, int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("code", code);
        o.addProperty("message", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : G.toJsonTree(data));
        return o;
    }

    static Env msg(int code, String msg) { return new Env(env(code != 2, code, msg, null)); }

    static Fail fail(int code, String msg) { return new Fail(200, code, msg); }

    // ---------------------------------------------------------------- store

    List<JsonObject> t(String kind) { return db.computeIfAbsent(kind, k -> new ArrayList<>()); }

    JsonObject find(String kind, Object id) {
        String key = kind.equals("users") ? "uid" : "id", s = String.valueOf(id);
        for (JsonObject o : t(kind)) if (str(o, key).equals(s)) return o;
        return null;
    }

    JsonObject need(String kind, Object id) {
        JsonObject o = find(kind, id);
        if (o == null) throw fail(2, "内容不存在或已删除");
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) { try { return (long) Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; } }

    JsonObject add(String kind, JsonObject o) { t(kind).add(0, o); return o; }

    String id(String prefix) { return prefix + (++seq); }

    List<JsonObject> sel(String kind, Predicate<JsonObject> f, Function<JsonObject, JsonObject> view) {
        return t(kind).stream().filter(f).map(view).collect(Collectors.toList());
    }

    static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue());
        return c;
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object x : c) a.add(x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x));
        return a;
    }

    static List<String> ids(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    /** Relations are kept as "kind:from:to" strings (f follow, fs shop, fg goods, fsh shard, fp picture, l like, r topic, d spread, a announce read). */
    boolean has(String kind, Object a, Object b) { return rel.contains(kind + ":" + a + ":" + b); }

    List<String> to(String kind, Object a) {
        String pre = kind + ":" + a + ":";
        return rel.stream().filter(s -> s.startsWith(pre)).map(s -> s.substring(pre.length())).collect(Collectors.toList());
    }

    List<String> from(String kind, Object b) {
        String pre = kind + ":", suf = ":" + b;
        return rel.stream().filter(s -> s.startsWith(pre) && s.endsWith(suf) && s.indexOf(':', pre.length()) == s.length() - suf.length())
                .map(s -> s.substring(pre.length(), s.length() - suf.length())).collect(Collectors.toList());
    }

    /** Toggle endpoints: 0 = already so, 1 = done, 2 = target missing. */
    Env toggle(String kind, long me, Object id, boolean on, String kindOfTarget) {
        if (kindOfTarget != null && find(kindOfTarget, id) == null) return msg(2, "操作失败，内容不存在");
        String k = kind + ":" + me + ":" + id;
        if (rel.contains(k) == on) return msg(0, on ? "已经操作过了" : "尚未操作");
        if (on) rel.add(k); else rel.remove(k);
        return msg(1, "操作成功");
    }

    JsonObject page(List<JsonObject> all, R r) {
        long cur = r.l("cursor", r.l("endTime", 0));
        int n = (int) r.l("count", 10), from = cur < 0 ? all.size() : (int) Math.min(cur, all.size()), end = Math.min(from + (n > 0 ? n : 10), all.size());
        JsonObject o = new JsonObject();
        o.add("data", arr(all.subList(from, end)));
        o.addProperty("nextCursor", end < all.size() ? end : -1);
        o.addProperty("previousCursor", from);
        return o;
    }

    void notify(Object receiver, long sender, String type, String text, String target) {
        if (String.valueOf(receiver).equals(String.valueOf(sender))) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", id("n"));
        n.addProperty("receiver", Long.parseLong(String.valueOf(receiver)));
        n.addProperty("sender", sender);
        n.addProperty("notify_type", type);
        n.addProperty("content", str(need("users", sender), "nick_name") + " " + text);
        n.addProperty("target", target);
        n.addProperty("is_read", false);
        n.addProperty("create_time", System.currentTimeMillis());
        n.addProperty("url", "");
        add("notices", n);
    }

    // ---------------------------------------------------------------- views (what the app parses)

    JsonObject user(Object uid, Long me) {
        JsonObject u = find("users", uid);
        if (u == null) return null;
        JsonObject c = copy(u);
        String id = str(u, "uid");
        List<String> fans = from("f", id), follows = to("f", id);
        c.addProperty("followers_qty", fans.size());
        c.addProperty("friends_qty", follows.size());
        c.addProperty("bi_followers_qty", follows.stream().filter(fans::contains).count());
        c.addProperty("favorite_qty", to("fp", id).size());
        c.addProperty("favorite_goods_qty", to("fg", id).size());
        c.addProperty("favorite_shop_qty", to("fs", id).size());
        c.addProperty("favorite_shard_qty", to("fsh", id).size());
        c.addProperty("shard_qty", t("moments").stream().filter(m -> str(m, "uid").equals(id)).count());
        c.addProperty("fitting_qty", t("footprints").stream().filter(f -> str(f, "uid").equals(id)).mapToInt(f -> ids(f, "pictures").size()).sum());
        if (me != null) {
            boolean f = has("f", me, id), b = has("f", id, me);
            c.addProperty("is_follow", f);
            c.addProperty("is_two_follow", f && b);
            c.addProperty("is_friend", f && b);
        }
        if (me == null || !id.equals(String.valueOf(me))) c.remove("mobile");
        return c;
    }

    JsonArray pics(JsonObject o, String k, Long me) {
        JsonArray a = new JsonArray();
        for (String id : ids(o, k)) {
            JsonObject p = find("pics", id);
            if (p == null) continue;
            JsonObject c = copy(p);
            c.addProperty("pic_id", id);
            if (!c.has("img_url")) c.addProperty("img_url", "/img/" + id + ".png");
            JsonObject g = find("goods", str(p, "goods_id")), s = find("shops", str(p, "shop_id"));
            if (g != null) c.addProperty("goods_title", str(g, "title"));
            if (s != null) c.addProperty("shop_name", str(s, "name"));
            c.addProperty("collect_quantity", from("fp", id).size());
            c.addProperty("isfavorite", me != null && has("fp", me, id));
            a.add(c);
        }
        return a;
    }

    JsonObject shop(JsonObject s, Long me) {
        JsonObject c = copy(s);
        String id = str(s, "id");
        c.addProperty("follow_num", from("fs", id).size());
        c.addProperty("fitting_qty", t("footprints").stream().filter(f -> str(f, "shop").equals(id)).mapToInt(f -> ids(f, "pictures").size()).sum());
        c.addProperty("isfavorite", me != null && has("fs", me, id));
        return c;
    }

    JsonObject goods(JsonObject g, Long me) {
        JsonObject c = copy(g);
        String id = str(g, "id");
        if (!c.has("cover_img_url")) c.addProperty("cover_img_url", "/img/" + ids(g, "goods_images").stream().findFirst().orElse("g" + id) + ".png");
        c.addProperty("small_img_url", str(c, "cover_img_url"));
        c.add("goods_images", pics(g, "goods_images", me));
        c.addProperty("favorite_qty", from("fg", id).size());
        c.addProperty("fitting_qty", t("pics").stream().filter(p -> str(p, "goods_id").equals(id)).count());
        return c;
    }

    JsonObject topic(JsonObject t) {
        if (t == null) return null;
        JsonObject c = copy(t);
        String id = str(t, "id");
        c.addProperty("rss_qty", from("r", id).size());
        c.addProperty("publish_qty", t("moments").stream().filter(m -> str(m, "topic").equals(id)).count());
        return c;
    }

    JsonObject moment(JsonObject m, Long me) {
        JsonObject c = copy(m), u = need("users", str(m, "uid"));
        String id = str(m, "id");
        c.addProperty("avatar", str(u, "avatar"));
        c.addProperty("user_name", str(u, "nick_name"));
        c.add("topic", topic(find("topics", str(m, "topic"))));
        c.add("pictures", pics(m, "pictures", me));
        c.addProperty("picture_size", c.getAsJsonArray("pictures").size());
        c.add("goodslist", arr(ids(m, "goodslist").stream().map(g -> find("goods", g)).filter(Objects::nonNull).map(g -> goods(g, me)).collect(Collectors.toList())));
        c.addProperty("goods_size", c.getAsJsonArray("goodslist").size());
        c.addProperty("like_quantity", from("l", id).size());
        c.addProperty("islike", me != null && has("l", me, id));
        c.addProperty("comment_quantity", t("comments").stream().filter(x -> str(x, "sid").equals(id)).count());
        c.addProperty("share_quantity", num(m, "share_quantity"));
        if (!c.has("at_uids_map")) c.add("at_uids_map", new JsonObject());
        return c;
    }

    JsonObject shard(JsonObject s, Long me) {
        JsonObject c = copy(s);
        String id = str(s, "id");
        c.add("user", user(str(s, "uid"), me));
        c.addProperty("nickName", str(need("users", str(s, "uid")), "nick_name"));
        c.add("topic", topic(find("topics", str(s, "topic"))));
        c.add("pictures", pics(s, "pictures", me));
        c.addProperty("picture_size", c.getAsJsonArray("pictures").size());
        c.addProperty("like_quantity", from("l", id).size());
        c.addProperty("favorite_qty", from("fsh", id).size());
        c.addProperty("diffuse_qty", from("d", id).size());
        c.addProperty("comment_qty", String.valueOf(t("comments").stream().filter(x -> str(x, "sid").equals(id)).count()));
        c.addProperty("islike", me != null && has("l", me, id));
        c.addProperty("isfavorite", me != null && has("fsh", me, id));
        c.addProperty("isdiffuse", me != null && has("d", me, id));
        JsonObject task = find("tasks", str(s, "task_id"));
        if (task != null) c.add("dinpping_info_vo", task(task).getAsJsonObject("dianping"));
        return c;
    }

    JsonObject comment(JsonObject x) {
        JsonObject c = copy(x);
        c.add("user", user(str(x, "uid"), null));
        if (!c.has("at_uids_map")) c.add("at_uids_map", new JsonObject());
        return c;
    }

    JsonObject footprint(JsonObject f, Long me) {
        JsonObject c = copy(f), s = find("shops", str(f, "shop"));
        c.add("shop", s == null ? null : shop(s, me));
        c.add("pictures", pics(f, "pictures", me));
        c.addProperty("picture_size", c.getAsJsonArray("pictures").size());
        c.addProperty("fitting_date_msec", num(f, "fitting_date"));
        c.addProperty("fitting_date_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(f, "fitting_date"))));
        return c;
    }

    /** The garments of a task are the goods its photos show. */
    List<String> cloths(JsonObject t) {
        return ids(t, "pictures").stream().map(p -> find("pics", p)).filter(Objects::nonNull).map(p -> str(p, "goods_id"))
                .filter(g -> !g.isEmpty()).distinct().limit(3).collect(Collectors.toList());
    }

    JsonObject task(JsonObject t) {
        JsonObject c = copy(t), d = new JsonObject();
        c.add("publisher", user(str(t, "publisher"), null));
        c.add("adviser", user(str(t, "adviser"), null));
        c.remove("pictures");
        c.remove("reviews");
        d.addProperty("id", "dp" + str(t, "id"));
        d.addProperty("content", str(t, "content"));
        d.addProperty("order_sn", str(t, "order"));
        d.addProperty("price", num(t, "price"));
        d.addProperty("state", str(t, "state"));
        d.addProperty("suggestion", str(t, "suggestion"));
        d.add("pictures", pics(t, "pictures", null));
        d.add("cloths", arr(cloths(t).stream().map(g -> goods(need("goods", g), null)).collect(Collectors.toList())));
        d.addProperty("picture_size", d.getAsJsonArray("pictures").size());
        d.addProperty("cloth_size", d.getAsJsonArray("cloths").size());
        d.add("publisher", c.get("publisher"));
        d.add("adviser", c.get("adviser"));
        d.addProperty("iscomment", t.has("appraise"));
        c.add("dianping", d);
        return c;
    }

    JsonObject order(JsonObject o) {
        JsonObject c = copy(o), item = new JsonObject();
        c.addProperty("biz_type", "DP_INVITE");
        c.addProperty("quantity", 1);
        c.addProperty("non_pay_expire_time", num(o, "create_time") + 30 * 60000L);
        item.addProperty("id", "i" + str(o, "id"));
        item.addProperty("relation_id", str(o, "task"));
        item.addProperty("title", "顾问点评");
        item.addProperty("price", num(o, "amount") + num(o, "deduction_amount"));
        item.addProperty("quantity", 1);
        item.addProperty("amount", num(o, "amount"));
        c.add("order_items", arr(Collections.singletonList(item)));
        return c;
    }

    JsonObject accountInfo(long me) {
        JsonObject u = need("users", me), c = user(me, me);
        c.addProperty("pay_pwd", u.has("_paypwd"));
        c.addProperty("if_bind_wx", u.has("_wx") ? 2 : 0);
        c.addProperty("signinid", String.valueOf(me));
        c.addProperty("mobile_login", u.has("mobile"));
        return c;
    }

    // ---------------------------------------------------------------- SMS gateway, login

    JsonObject sid(R r) {
        JsonObject o = new JsonObject();
        String s = r.s("sessionid");
        o.addProperty("sessionId", s.isEmpty() ? UUID.randomUUID().toString() : s);
        return o;
    }

    /** 0 = sent; 3 = image captcha needed (from the 4th send to a phone); 4 = wrong captcha. */
    Env sms(R r, String phone) {
        if (phone.isEmpty()) throw fail(1, "手机号不能为空");
        if (!phone.matches("1\\d{10}")) throw fail(1, "手机号格式不正确");
        String cap = r.s("captcha").isEmpty() ? r.s("imgCaptcha") : r.s("captcha");
        int n = sends.merge(phone, 1, Integer::sum);
        if (!cap.isEmpty()) {
            if (!cap.equalsIgnoreCase(captchas.remove(r.s("sessionid")) + "")) return new Env(env(true, 4, "图形验证码错误", sid(r)));
        } else if (n > 3) return new Env(env(true, 3, "请输入图形验证码", sid(r)));
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[短信] " + phone + " 验证码 " + code);
        return new Env(env(true, 0, "发送成功", sid(r)));
    }

    void check(String phone, String code, boolean use) {
        if (code.isEmpty()) throw fail(1001, "验证码不能为空");
        if (!code.equals(codes.get(phone))) throw fail(1001, "验证码错误或已失效");
        if (use) codes.remove(phone);
    }

    String myPhone(R r) {
        String m = str(need("users", r.me()), "mobile");
        if (m.isEmpty()) throw fail(1, "请先绑定手机号");
        return m;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject u : t("users")) if (!phone.isEmpty() && str(u, "mobile").equals(phone)) return u;
        return null;
    }

    JsonObject newUser(String mobile, String password) {
        JsonObject u = new JsonObject();
        long uid = ++seq;
        u.addProperty("uid", uid);
        u.addProperty("nick_name", "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : uid));
        u.addProperty("avatar", "/img/avatar.png");
        if (!mobile.isEmpty()) u.addProperty("mobile", mobile);
        if (!password.isEmpty()) u.addProperty("_password", password);
        u.addProperty("isadviser", false);
        u.addProperty("auth_type", "MEMBER");
        u.addProperty("reg_time", System.currentTimeMillis());
        return add("users", u);
    }

    JsonObject login(R r, JsonObject u) {
        String s = UUID.randomUUID().toString();
        long uid = num(u, "uid");
        sessions.put(s, uid);
        r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + s + "; Path=/; HttpOnly");
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("loginname", str(u, "mobile").isEmpty() ? String.valueOf(uid) : str(u, "mobile"));
        o.addProperty("nickName", str(u, "nick_name"));
        o.addProperty("profileUrl", str(u, "avatar"));
        o.addProperty("avatar", str(u, "avatar"));
        o.addProperty("rongtoken", "rong-" + uid);
        o.addProperty("isadviser", u.has("isadviser") && u.get("isadviser").getAsBoolean());
        return o;
    }

    void password(String pwd) {
        if (!pwd.matches("[A-Za-z0-9]{6,16}")) throw fail(1, "密码须为6-16位字母或数字");
    }

    JsonObject wxInfo(String openid, String nick) {
        JsonObject o = new JsonObject();
        o.addProperty("nickname", nick);
        o.addProperty("nickName", nick);
        o.addProperty("headimgurl", "/img/wx.png");
        o.addProperty("token", "wxtoken-" + openid);
        return o;
    }

    // ---------------------------------------------------------------- endpoints

    void routes() {
        // --- auth and account
        on("register/mobile", r -> {
            String m = r.s("mobile");
            if (byPhone(m) != null) throw fail(1002, "该手机号已注册");
            password(r.s("password"));
            check(m, r.s("smsCaptcha"), true);
            return user(num(newUser(m, r.s("password")), "uid"), null);
        });
        on("auth/mobilelogincode", r -> sms(r, r.s("mobile")));
        on("auth/mobileLogin", r -> {
            String m = r.s("mobile");
            check(m, r.s("code"), true);
            JsonObject u = byPhone(m);
            return login(r, u != null ? u : newUser(m, ""));
        });
        on("auth/userLogin", r -> {
            JsonObject u = byPhone(r.s("username"));
            if (u == null) u = find("users", r.s("username"));
            if (u == null || !str(u, "_password").equals(r.s("password")) || r.s("password").isEmpty())
                throw fail(1003, "账号或密码错误");
            return login(r, u);
        });
        on("auth/logout", r -> {
            if (r.session != null) sessions.remove(r.session);
            r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=; Path=/; Max-Age=0");
            return null;
        });
        on("auth/security/forgetpasswd/mobile", r -> {
            JsonObject u = byPhone(r.s("mobile"));
            if (u == null) throw fail(1, "该手机号未注册");
            password(r.s("password"));
            check(r.s("mobile"), r.s("smsCaptcha"), true);
            u.addProperty("_password", r.s("password"));
            return user(num(u, "uid"), null);
        });
        on("auth/alipay-auth-info", r -> "app_id=stub&scope=auth_user&target_id=" + r.me());
        on("auth/alipay-bind", r -> {
            JsonObject u = need("users", r.me());
            if (r.s("auth_code").isEmpty()) throw fail(2, "授权码已失效");
            if (u.has("_alipay")) throw fail(1, "该登录方式已绑定，请先解绑");
            u.addProperty("_alipay", r.s("auth_code"));
            return null;
        });
        on("rongyun/get/token", r -> "rong-" + r.me());
        on("auth/info", r -> accountInfo(r.me()));
        on("auth/weixinLogin", r -> {
            String code = r.s("code"), token = r.s("token");
            if (!code.isEmpty()) {
                for (JsonObject u : t("users")) if (str(u, "_wx").equals(code)) return login(r, u);
                return new Env(env(false, 1016, "用户未注册", wxInfo(code, "微信用户")));
            }
            if (!token.startsWith("wxtoken-")) throw fail(1, "微信授权已失效");
            String openid = token.substring(8), m = r.s("mobile");
            JsonObject u = null;
            if (!m.isEmpty()) { check(m, r.s("captcha"), true); u = byPhone(m); }
            if (u == null) u = newUser(m, "");
            u.addProperty("_wx", openid);
            return login(r, u);
        });
        on("auth/wxbind/mobile", r -> {
            String m = r.s("mobile");
            JsonObject u = need("users", r.me()), o = byPhone(m);
            if (o != null && o != u) throw fail(1, "该手机号已被其他账号绑定");
            check(m, r.s("captcha"), true);
            u.addProperty("mobile", m);
            return null;
        });
        on("register/wxsendcode", r -> sms(r, r.s("mobile")));
        on("register/unlogin/wxsendcode", r -> sms(r, r.s("mobile")));
        on("captcha/smsVerifyCode", r -> sms(r, r.s("mobile").isEmpty() ? myPhone(r) : r.s("mobile")));
        on("captcha/checkSmsCode", r -> {
            check(r.s("mobile").isEmpty() ? myPhone(r) : r.s("mobile"), r.s("captcha"), false);
            return null;
        });

        // --- account security
        on("security/sendMsg", r -> sms(r, myPhone(r)));
        on("security/sendPaySms", r -> sms(r, myPhone(r)));
        on("security/tradepasswdSendsms", r -> sms(r, myPhone(r)));
        on("security/sendBindMsg", r -> sms(r, r.s("mobile")));
        on("security/sendUpdatePhoneSms", r -> sms(r, r.s("type").equals("2") ? r.s("mobile") : myPhone(r)));
        on("security/modifyLoginPwd", r -> {
            JsonObject u = need("users", r.me());
            password(r.s("password"));
            check(myPhone(r), r.s("smsCaptcha"), true);
            u.addProperty("_password", r.s("password"));
            return new Env(env(true, 0, "修改登录密码成功", user(r.me(), r.me())));
        });
        on("security/bindPhone", r -> {
            String m = r.s("mobile");
            JsonObject u = need("users", r.me()), o = byPhone(m);
            if (o != null && o != u) throw fail(1, "该手机号已被其他账号绑定");
            check(m, r.s("captcha"), true);
            u.addProperty("mobile", m);
            return msg(0, "绑定手机号成功");
        });
        H setPay = r -> {
            JsonObject u = need("users", r.me());
            password(r.s("password"));
            check(myPhone(r), r.s("smsCaptcha"), true);
            u.addProperty("_paypwd", r.s("password"));
            return msg(0, "设置支付密码成功");
        };
        on("security/setPayPwd", setPay);
        on("security/tradepasswdUpdate", setPay);
        on("security/updatePayPwd", r -> {
            JsonObject u = need("users", r.me());
            check(myPhone(r), r.s("smsCaptcha"), false);
            if (!str(u, "_paypwd").equals(r.s("oldpwd"))) throw fail(1, "原支付密码错误");
            password(r.s("newpwd"));
            codes.remove(myPhone(r));
            u.addProperty("_paypwd", r.s("newpwd"));
            return msg(0, "修改支付密码成功");
        });
        on("security/updatePhone", r -> {
            JsonObject u = need("users", r.me());
            String nm = r.s("newMobile");
            if (byPhone(nm) != null) throw fail(1, "该手机号已被其他账号绑定");
            check(myPhone(r), r.s("smsCaptcha"), false);
            check(nm, r.s("newSmsCaptcha"), true);
            codes.remove(myPhone(r));
            u.addProperty("mobile", nm);
            return msg(0, "更换手机号成功");
        });
        on("security/bindWeixin", r -> {
            String code = r.one("code");
            JsonObject u = need("users", r.me());
            if (code.isEmpty()) throw fail(1, "微信授权失败");
            for (JsonObject o : t("users")) if (o != u && str(o, "_wx").equals(code)) throw fail(1, "该微信已绑定其他账号");
            u.addProperty("_wx", code);
            return msg(0, "成功绑定");
        });

        // --- profile and settings
        on("profile/me", r -> user(r.me(), r.me()));
        on("profile/set-head", r -> {
            String f = upload(r);
            JsonObject u = need("users", r.me()), o = new JsonObject();
            for (String k : new String[]{"avatar", "avatar_large", "avatar_hd"}) { u.addProperty(k, f); o.addProperty(k, f); }
            return o;
        });
        on("profile/set-cover", r -> {
            String f = upload(r);
            need("users", r.me()).addProperty("cover_image_phone", f);
            return f;
        });
        on("upload/img", r -> upload(r));
        on("profile/set-nickname", r -> {
            if (r.s("nickName").isEmpty()) throw fail(1, "昵称不能为空");
            need("users", r.me()).addProperty("nick_name", r.s("nickName"));
            return msg(0, "修改成功");
        });
        on("profile/set-description", r -> {
            need("users", r.me()).addProperty("description", r.s("description"));
            return msg(0, "修改成功");
        });
        on("profile/set-site", r -> {
            JsonObject u = need("users", r.me()), loc = new JsonObject();
            loc.addProperty("uid", r.me());
            loc.addProperty("longitude", r.d("longitude"));
            loc.addProperty("latitude", r.d("latitude"));
            loc.addProperty("city_code", r.s("cityCode"));
            loc.addProperty("city_name", r.s("cityName"));
            u.add("coordinate", loc);
            u.addProperty("cityCode", r.s("cityCode"));
            u.addProperty("cityName", r.s("cityName"));
            return null;
        });
        on("auth/security/updatepasswd", r -> {
            JsonObject u = need("users", r.me());
            if (!str(u, "_password").equals(r.s("password"))) throw fail(1, "原密码错误");
            password(r.s("newpassword"));
            u.addProperty("_password", r.s("newpassword"));
            return msg(0, "修改密码成功");
        });
        on("questions/feedback", r -> {
            if (r.s("content").isEmpty()) throw fail(1, "输入不能为空");
            JsonObject f = new JsonObject();
            f.addProperty("id", id("fb"));
            f.addProperty("uid", r.uid);
            f.addProperty("content", r.s("content"));
            f.addProperty("telephone", r.s("telephone"));
            add("feedback", f);
            return msg(0, "感谢您的反馈");
        });
        on("mipush/send/regId", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.s("regId"));
            o.addProperty("uid", r.uid);
            add("pushRegs", o);
            return null;
        });
        on("apk/update", r -> t("update").stream().filter(u -> str(u, "type").equals(r.s("plat"))).findFirst().orElse(null));

        // --- users and friendship
        on("users/{}", r -> {
            JsonObject u = user(r.v.get(0), r.uid);
            if (u == null) throw fail(2, "用户不存在");
            return u;
        });
        on("account/assets", r -> {
            JsonObject u = need("users", r.me()), a = u.has("_assets") ? copy(u.getAsJsonObject("_assets")) : new JsonObject();
            a.addProperty("uid", r.me());
            a.addProperty("account_no", "A" + r.me());
            a.addProperty("account_name", str(u, "nick_name"));
            a.addProperty("state", "NORMAL");
            return a;
        });
        on("friendship/friends/ids", r -> to("f", r.me()).stream().map(Long::valueOf).collect(Collectors.toList()));
        on("users/baseinfo", r -> r.all("uids").stream().map(u -> user(u, r.uid)).filter(Objects::nonNull).collect(Collectors.toList()));
        on("friendship/nickname-find", r -> to("f", r.me()).stream().map(u -> user(u, r.uid))
                .filter(u -> u != null && str(u, "nick_name").contains(r.s("search"))).collect(Collectors.toList()));
        on("users/search", r -> page(sel("users", u -> str(u, "nick_name").contains(r.s("nickName")), u -> user(str(u, "uid"), r.uid)), r));
        on("recommend/memberstars", r -> sel("users", u -> true, u -> user(str(u, "uid"), r.uid)));
        on("friendship/loadFanList", r -> page(users(from("f", r.s("uid")), r), r));
        on("friendship/loadSuperman", r -> page(users(to("f", r.s("uid")), r), r));
        on("friendship/loadFriend", r -> page(users(to("f", r.s("uid")).stream().filter(from("f", r.s("uid"))::contains).collect(Collectors.toList()), r), r));
        on("friendship/create", r -> follow(r, true));
        on("friendship/destroy", r -> follow(r, false));

        // --- shops and goods
        on("business/place/list", r -> t("cities"));
        on("shops/near", r -> {
            double lot = r.d("lot"), lat = r.d("lat");
            List<JsonObject> l = sel("shops", s -> r.s("cityCode").isEmpty() || str(s, "city_code").equals(r.s("cityCode")), s -> shop(s, r.uid));
            if (lot != 0 || lat != 0) l.sort(Comparator.comparingDouble(s -> {
                JsonObject g = s.getAsJsonObject("location");
                return Math.hypot(g.get("longitude").getAsDouble() - lot, g.get("latitude").getAsDouble() - lat);
            }));
            return page(l, r);
        });
        on("shops/{}", r -> shop(need("shops", r.v.get(0)), r.uid));
        on("shops/{}/baseinfo", r -> shop(need("shops", r.v.get(0)), r.uid));
        on("shops/{}/keeper", r -> user(str(need("shops", r.v.get(0)), "keeper"), r.uid));
        on("goods/{}", r -> goods(need("goods", r.v.get(0)), r.uid));
        on("goods/list", r -> page(sel("goods", g -> str(g, "shop_id").equals(r.s("shopId")), g -> goods(g, r.uid)), r));
        on("goods/search", r -> page(sel("goods", g -> str(g, "title").contains(r.s("title")), g -> goods(g, r.uid)), r));
        H favGoods = r -> page(favs("fg", "goods", r, g -> goods(g, r.uid)), r);
        on("favorites/goods", favGoods);
        on("collection/collectGoods", favGoods);
        on("favorites/goods/add", r -> toggle("fg", r.me(), r.one("id"), true, "goods"));
        on("favorites/goods/del", r -> toggle("fg", r.me(), r.one("id"), false, "goods"));
        on("favorites/goods/status", r -> has("fg", r.me(), r.one("id")));

        // --- collection
        on("collection/share", r -> page(favs("fsh", "shards", r, s -> shard(s, r.uid)), r));
        on("collection/shopsSearch", r -> page(sel("shops", s -> str(s, "name").contains(r.s("name")), s -> shop(s, r.uid)), r));
        on("collection/shopList", r -> page(favs("fs", "shops", r, s -> shop(s, r.uid)), r));
        on("collection/addShop", r -> toggle("fs", r.me(), r.one("id"), true, "shops"));
        on("collection/delShop", r -> {
            Env e = toggle("fs", r.me(), r.one("id"), false, "shops");
            return e.o.get("code").getAsInt() == 1 ? msg(1, "取消关注成功") : msg(2, "尚未关注该店铺");
        });
        on("collection/create", r -> {
            Env e = toggle("fsh", r.me(), r.one("shardId"), true, "shards");
            return e.o.get("code").getAsInt() == 1 ? msg(1, "收藏成功") : msg(2, "已收藏或内容不存在");
        });
        on("collection/delete", r -> {
            Env e = toggle("fsh", r.me(), r.one("shardId"), false, "shards");
            return e.o.get("code").getAsInt() == 1 ? msg(1, "取消收藏成功") : msg(2, "尚未收藏");
        });
        on("collection/collectPic", r -> toggle("fp", r.me(), r.s("id"), true, "pics"));
        on("collection/cancelCollectPic", r -> toggle("fp", r.me(), r.s("id"), false, "pics"));
        on("collection/collectPicStatus", r -> r.uid != null && has("fp", r.uid, r.one("picId")));
        on("collection/collectPicList", r -> {
            Map<String, List<JsonElement>> months = new LinkedHashMap<>();
            JsonObject holder = new JsonObject();
            holder.add("p", arr(to("fp", r.me())));
            for (JsonElement p : pics(holder, "p", r.uid))
                months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(num(p.getAsJsonObject(), "create_date"))), k -> new ArrayList<>()).add(p);
            List<JsonObject> l = new ArrayList<>();
            months.forEach((m, ps) -> { JsonObject o = new JsonObject(); o.addProperty("date_month", m); o.add("pictures", arr(ps)); l.add(o); });
            return page(l, r);
        });

        // --- timeline, topics, shards, comments
        on("moment/list/home", r -> page(sel("moments", m -> true, m -> moment(m, r.uid)), r));
        on("moment/list/user", r -> page(sel("moments", m -> str(m, "uid").equals(r.s("uid")), m -> moment(m, r.uid)), r));
        on("moment/{}/detail", r -> moment(need("moments", r.v.get(0)), r.uid));
        on("moment/create", r -> {
            JsonObject m = new JsonObject();
            m.addProperty("id", id("m"));
            m.addProperty("uid", r.me());
            List<String> pics = mine(r, r.all("picIds"));
            if (!r.s("topicId").isEmpty()) m.addProperty("topic", need("topics", r.s("topicId")).get("id").getAsString());
            m.addProperty("content_type", pics.isEmpty() ? "PLAIN" : "FITITNG");
            m.addProperty("text", r.s("content"));
            m.add("pictures", arr(pics));
            m.add("goodslist", arr(pics.stream().map(p -> str(find("pics", p), "goods_id")).filter(g -> !g.isEmpty()).distinct().map(Long::valueOf).collect(Collectors.toList())));
            m.addProperty("create_time", System.currentTimeMillis());
            m.addProperty("city_code", r.s("cityCode"));
            return moment(add("moments", m), r.uid);
        });
        on("moment/{}/like/add", r -> {
            JsonObject m = find("moments", r.v.get(0)) != null ? find("moments", r.v.get(0)) : find("shards", r.v.get(0));
            if (m == null) return msg(2, "内容不存在");
            Env e = toggle("l", r.me(), r.v.get(0), true, null);
            if (e.o.get("code").getAsInt() == 1) notify(str(m, "uid"), r.me(), "LIKE", "赞了你的动态", r.v.get(0));
            return e;
        });
        on("moment/{}/like/del", r -> toggle("l", r.me(), r.v.get(0), false, null));
        on("moment/{}/like/status", r -> r.uid != null && has("l", r.uid, r.v.get(0)));
        on("stats/share", r -> {
            JsonObject m = find("moments", r.s("target"));
            if (m != null) m.addProperty("share_quantity", num(m, "share_quantity") + 1);
            return null;
        });
        on("topics/recommend", r -> sel("topics", t -> t.has("isrecommend") && t.get("isrecommend").getAsBoolean()
                && (!t.has("city_code") || str(t, "city_code").equals(r.s("cityCode"))), this::topic));
        on("topics/rsslist", r -> page(favs("r", "topics", r, this::topic), r));
        on("topics/list", r -> page(sel("topics", t -> !t.has("city_code") || str(t, "city_code").equals(r.s("cityCode")), this::topic), r));
        on("topics/rss/{}", r -> toggle("r", r.me(), r.v.get(0), true, "topics"));
        on("topics/unrss/{}", r -> toggle("r", r.me(), r.v.get(0), false, "topics"));
        on("topics/isrss/{}", r -> has("r", r.me(), r.v.get(0)) ? msg(1, "已订阅") : msg(0, "未订阅"));
        on("topics/{}", r -> topic(need("topics", r.v.get(0))));
        on("topics/{}/discover", r -> page(sel("moments", m -> str(m, "topic").equals(r.v.get(0)), m -> moment(m, r.uid)), r));
        on("topics/{}/shard", r -> page(sel("shards", s -> str(s, "topic").equals(r.v.get(0)), s -> shard(s, r.uid)), r));
        on("shards/create", r -> shard(newShard(r, "FITTING", mine(r, r.all("picIds")), null), r.uid));
        on("shards/create-dianping", r -> {
            JsonObject t = need("tasks", r.s("taskId"));
            if (num(t, "publisher") != r.me()) throw fail(2, "只能分享自己的点评");
            if (!str(t, "state").equals("SUCCESS")) throw fail(2, "点评尚未完成");
            return shard(newShard(r, "DIANPING", ids(t, "pictures"), t), r.uid);
        });
        on("shards/dianping-adviser/{}", r -> page(sel("shards", s -> str(s, "adviser").equals(r.v.get(0)), s -> shard(s, r.uid)), r));
        on("shards/shard/status", r -> r.uid != null && has("d", r.uid, r.s("shardId")));
        on("shards/diffuse/{}", r -> {
            JsonObject s = find("shards", r.v.get(0));
            if (s == null) return msg(2, "内容不存在");
            if (num(s, "uid") == r.me()) return msg(2, "不能扩散自己的分享");
            if (!rel.add("d:" + r.me() + ":" + r.v.get(0))) return msg(3, "已经扩散过了");
            newShard(r, str(s, "type"), ids(s, "pictures"), null).addProperty("from", r.v.get(0));
            return msg(0, "扩散成功");
        });
        on("comment/create", r -> {
            String sid = r.s("sid");
            JsonObject target = find("moments", sid) != null ? find("moments", sid) : need("shards", sid);
            if (r.s("content").isEmpty()) throw fail(1, "评论内容不能为空");
            JsonObject c = new JsonObject(), at = new JsonObject();
            for (JsonObject u : t("users"))
                if (r.s("content").contains("@" + str(u, "nick_name"))) at.addProperty("@" + str(u, "nick_name"), str(u, "uid"));
            c.addProperty("id", id("c"));
            c.addProperty("sid", sid);
            c.addProperty("uid", r.me());
            c.addProperty("content", r.s("content"));
            c.addProperty("comment_date", System.currentTimeMillis());
            c.add("at_uids_map", at);
            add("comments", c);
            notify(str(target, "uid"), r.me(), "COMMENT", "评论了你的动态", sid);
            JsonObject o = new JsonObject();
            o.addProperty("comment_qty", t("comments").stream().filter(x -> str(x, "sid").equals(sid)).count());
            o.add("comment", comment(c));
            return o;
        });
        on("comment/loadShard", r -> page(sel("comments", c -> str(c, "sid").equals(r.s("sid")), this::comment), r));

        // --- footprints, status
        on("footprint/getSelfFootprint", r -> page(sel("footprints", f -> num(f, "uid") == r.me() && !ids(f, "pictures").isEmpty(), f -> footprint(f, r.uid)), r));
        on("footprint/getShoppingTrail", r -> {
            long me = r.me();
            List<JsonObject> fs = sel("footprints", f -> num(f, "uid") == me && !ids(f, "pictures").isEmpty(), f -> f);
            if (fs.isEmpty()) return new Env(env(true, 1, "暂无购物轨迹", null));
            JsonObject o = new JsonObject(), u = need("users", me);
            o.addProperty("id", "trail" + me);
            o.addProperty("img", "/img/" + ids(fs.get(0), "pictures").get(0) + ".png");
            o.addProperty("img_qty", fs.stream().mapToInt(f -> ids(f, "pictures").size()).sum());
            o.addProperty("shop_qty", fs.stream().map(f -> str(f, "shop")).distinct().count());
            o.addProperty("share_qty", t("moments").stream().filter(m -> num(m, "uid") == me).count() + t("shards").stream().filter(s -> num(s, "uid") == me).count());
            o.addProperty("img_date", num(fs.get(0), "fitting_date"));
            o.addProperty("avatar", str(u, "avatar"));
            o.addProperty("nick_name", str(u, "nick_name"));
            return o;
        });
        on("footprint/delFittingPic", r -> {
            List<String> del = r.all("pictureIds");
            int n = 0;
            for (JsonObject f : t("footprints")) if (num(f, "uid") == r.me()) {
                List<String> ps = ids(f, "pictures");
                n += ps.size();
                ps.removeAll(del);
                n -= ps.size();
                f.add("pictures", arr(ps));
            }
            if (n == 0) throw fail(1, "没有可删除的照片");
            return msg(0, "已删除" + n + "张照片");
        });
        on("timeline/pullStatus", r -> page(sel("shards", s -> r.s("uid").isEmpty() || str(s, "uid").equals(r.s("uid")), s -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", "st" + str(s, "id"));
            o.add("provider", user(str(s, "uid"), r.uid));
            o.addProperty("content_type", "SHARD");
            o.addProperty("content_method", "PUBLISH");
            o.addProperty("create_time", num(s, "shard_date"));
            o.add("content", shard(s, r.uid));
            return o;
        }), r));

        // --- messages, specials, ads
        on("remind/pull/all/unread", r -> {
            long me = r.me();
            JsonObject o = new JsonObject();
            o.addProperty("anounce", t("announces").stream().filter(a -> !has("a", me, str(a, "id"))).count());
            o.addProperty("remind", t("notices").stream().filter(n -> num(n, "receiver") == me && !n.get("is_read").getAsBoolean()).count());
            return o;
        });
        on("remind/pull", r -> {
            long me = r.me();
            JsonObject o = page(sel("notices", n -> num(n, "receiver") == me, Backend::copy), r);
            for (JsonObject n : t("notices")) if (num(n, "receiver") == me) n.addProperty("is_read", true);
            return o;
        });
        on("announce/pull", r -> null);
        on("announce/look", r -> {
            if (r.uid != null) for (JsonObject a : t("announces")) rel.add("a:" + r.uid + ":" + str(a, "id"));
            return t("announces");
        });
        on("special/list-index", r -> page(sel("specials", s -> true, s -> s), r));
        on("ad/listIndex", r -> sel("ads", a -> (r.all("position").isEmpty() || r.all("position").contains(str(a, "position")))
                && (r.all("platforms").isEmpty() || r.all("platforms").contains(str(a, "platform")))
                && (!a.has("city_code") || str(a, "city_code").equals(r.s("cityCode"))), a -> a));

        // --- advisers, coupons, orders
        on("adviser/list", r -> page(sel("users", u -> u.has("isadviser") && u.get("isadviser").getAsBoolean(), u -> user(str(u, "uid"), r.uid)), r));
        on("adviser/serviceSet", r -> {
            JsonObject u = need("users", r.me());
            if (!u.has("isadviser") || !u.get("isadviser").getAsBoolean()) throw fail(1, "仅顾问可设置服务");
            for (String k : new String[]{"maxDailyTaskSize", "singleTaskAmount", "maxMonthlyPaySize", "monthlyPayAmount"})
                u.addProperty(k.replaceAll("([A-Z])", "_$1").toLowerCase(), r.d(k));
            return msg(0, "设置成功");
        });
        on("coupon/my/list", r -> page(sel("coupons", c -> num(c, "uid") == r.me()
                && (r.s("type").isEmpty() || str(c, "cupon_type").equals(r.s("type")))
                && (r.s("status").isEmpty() || str(c, "status").equals(r.s("status"))), Backend::copy), r));
        on("order/list", r -> page(sel("orders", o -> num(o, "uid") == r.me() && (r.l("state", 0) == 0 || num(o, "state") == r.l("state", 0)), this::order), r));
        on("order/{}", r -> order(mineOrder(r)));
        on("order/cancel/{}", r -> {
            JsonObject o = mineOrder(r);
            if (num(o, "state") != 1) throw fail(1, "只能取消未支付的订单");
            o.addProperty("state", 20);
            need("tasks", str(o, "task")).addProperty("state", "CANCEL");
            return msg(0, "订单已取消");
        });
        on("order/payment/{}", r -> {
            JsonObject o = mineOrder(r), u = need("users", r.me());
            if (num(o, "state") != 1) throw fail(1, "订单已支付或已失效");
            if (!u.has("_paypwd")) throw fail(1, "请先设置支付密码");
            if (!str(u, "_paypwd").equals(r.s("tradePasswd"))) throw fail(1, "支付密码错误");
            JsonObject a = u.has("_assets") ? u.getAsJsonObject("_assets") : new JsonObject();
            if (num(a, "cash_amount") < num(o, "amount")) throw fail(1, "余额不足");
            a.addProperty("cash_amount", num(a, "cash_amount") - num(o, "amount"));
            u.add("_assets", a);
            o.addProperty("state", 5);
            o.addProperty("effect_time", System.currentTimeMillis());
            need("tasks", str(o, "task")).addProperty("state", "INVITE");
            return msg(0, "支付成功");
        });

        // --- review tasks
        on("dianping-task/user/create-invite", r -> {
            long me = r.me();
            if (r.s("content").isEmpty()) throw fail(1, "请填写点评需求");
            List<String> pics = mine(r, r.all("picIds")), advisers = r.all("adviserIds");
            if (pics.isEmpty()) throw fail(1, "请选择试衣照片");
            if (advisers.isEmpty()) throw fail(1, "请选择顾问");
            JsonObject adv = need("users", advisers.get(0)), coupon = find("coupons", r.s("couponRecordId"));
            if (!adv.has("isadviser") || !adv.get("isadviser").getAsBoolean()) throw fail(1, "该用户不是顾问");
            long price = num(adv, "single_task_amount"), cut = 0;
            if (coupon != null && num(coupon, "uid") == me && str(coupon, "status").equals("VALID")) {
                cut = Math.min(price, num(coupon, "coupon_money"));
                coupon.addProperty("status", "USED");
            }
            JsonObject t = new JsonObject(), o = new JsonObject();
            long id = ++seq;
            t.addProperty("id", id);
            t.addProperty("publisher", me);
            t.addProperty("adviser", num(adv, "uid"));
            t.addProperty("state", price - cut > 0 ? "UNPAID" : "INVITE");
            t.addProperty("price", price);
            t.addProperty("content", r.s("content"));
            t.add("pictures", arr(pics));
            t.addProperty("is_release", Boolean.parseBoolean(r.s("isRelease")));
            t.addProperty("order", "O" + id);
            t.addProperty("create_time", System.currentTimeMillis());
            add("tasks", t);
            o.addProperty("id", "O" + id);
            o.addProperty("uid", me);
            o.addProperty("task", id);
            o.addProperty("amount", price - cut);
            o.addProperty("deduction_amount", cut);
            o.addProperty("state", price - cut > 0 ? 1 : 5);
            o.addProperty("create_time", System.currentTimeMillis());
            add("orders", o);
            JsonObject co = new JsonObject();
            co.addProperty("dianpingId", "dp" + id);
            co.addProperty("orderSn", "O" + id);
            return co;
        });
        on("dianping/inviteDianping", r -> tasks(r, "publisher", "UNPAID", "INVITE"));
        on("dianping/dianpingOn", r -> tasks(r, "publisher", "ON"));
        on("dianping/dianpingSuccess", r -> tasks(r, "publisher", "SUCCESS"));
        on("dianping/dianpingAccept", r -> tasks(r, "adviser", "INVITE"));
        on("dianping/dianpingOnDeal", r -> tasks(r, "adviser", "ON"));
        on("dianping/success", r -> tasks(r, "adviser", "SUCCESS"));
        on("dianping/accept", r -> {
            JsonObject t = myTask(r, r.one("id"), "adviser", "INVITE");
            t.addProperty("state", "ON");
            t.addProperty("accept_time", System.currentTimeMillis());
            t.addProperty("handle_expire_time", System.currentTimeMillis() + 24 * 3600000L);
            notify(str(t, "publisher"), r.me(), "DIANPING", "接受了你的点评邀请", str(t, "id"));
            return msg(0, "接单成功");
        });
        on("dianping/cancelTask", r -> {
            JsonObject t = myTask(r, r.one("id"), "publisher", null);
            if (!Arrays.asList("UNPAID", "INVITE").contains(str(t, "state"))) throw fail(1, "顾问已接单，无法取消");
            JsonObject o = need("orders", str(t, "order"));
            boolean paid = num(o, "state") == 5;
            if (paid) {
                JsonObject u = need("users", r.me()), a = u.has("_assets") ? u.getAsJsonObject("_assets") : new JsonObject();
                a.addProperty("cash_amount", num(a, "cash_amount") + num(o, "amount"));
                u.add("_assets", a);
            }
            o.addProperty("state", 20);
            t.addProperty("state", "CANCEL");
            return msg(0, paid ? "已取消，款项已退回钱包" : "已取消");
        });
        on("dianping/save", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "adviser", "ON");
            if (!cloths(t).contains(r.s("goodsId"))) throw fail(1, "该单品不在本次点评中");
            if (r.s("content").isEmpty() || r.all("match").isEmpty() || r.all("fashion").isEmpty()) throw fail(1, "请您完善你的评价");
            JsonArray rv = t.has("reviews") ? t.getAsJsonArray("reviews") : new JsonArray(), out = new JsonArray();
            for (JsonElement e : rv) if (!str(e.getAsJsonObject(), "id").equals(r.s("goodsId"))) out.add(e);
            JsonObject c = new JsonObject();
            c.addProperty("id", Long.parseLong(r.s("goodsId")));
            c.addProperty("rating", (int) Math.round(r.d("rating")));
            c.addProperty("content", r.s("content"));
            c.add("match", arr(r.all("match")));
            c.add("fashion", arr(r.all("fashion")));
            out.add(c);
            t.add("reviews", out);
            return msg(0, "保存成功");
        });
        on("dianping/suggest", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "adviser", "ON");
            List<String> gs = r.all("goodsIds");
            if (r.s("suggestion").isEmpty()) throw fail(1, "您还没有填写您的意见");
            if (gs.size() < 3) throw fail(1, "你的搭配推荐不足三件");
            for (String g : gs) need("goods", g);
            t.addProperty("suggestion", r.s("suggestion"));
            t.add("suggest_goods_ids", arr(gs.stream().map(Long::valueOf).collect(Collectors.toList())));
            return msg(0, "提交成功");
        });
        on("dianping/publish", r -> {
            JsonObject t = myTask(r, r.one("id"), "adviser", "ON");
            int reviewed = t.has("reviews") ? t.getAsJsonArray("reviews").size() : 0;
            if (reviewed < cloths(t).size() || !t.has("suggestion")) throw fail(1, "请先完成每件单品的点评和搭配建议");
            t.addProperty("state", "SUCCESS");
            t.addProperty("remark_time", System.currentTimeMillis());
            need("orders", str(t, "order")).addProperty("state", 10);
            JsonObject adv = need("users", r.me());
            adv.addProperty("dianping_qty", num(adv, "dianping_qty") + 1);
            notify(str(t, "publisher"), r.me(), "DIANPING", "完成了你的点评", str(t, "id"));
            return msg(0, "发布成功");
        });
        on("dianping/suggestion", r -> {
            JsonObject t = need("tasks", r.one("taskId")), o = new JsonObject();
            o.addProperty("id", "sg" + str(t, "id"));
            o.addProperty("dianping_id", "dp" + str(t, "id"));
            o.addProperty("suggestion", str(t, "suggestion"));
            o.add("suggest_goods_list", arr(ids(t, "suggest_goods_ids").stream().map(g -> goods(need("goods", g), r.uid)).collect(Collectors.toList())));
            return o;
        });
        on("comment/commentResult", r -> {
            JsonObject t = need("tasks", r.one("taskId")), o = new JsonObject(), v = task(t);
            o.addProperty("publisher_id", num(t, "publisher"));
            o.addProperty("adviser_id", num(t, "adviser"));
            o.addProperty("dianping_id", "dp" + str(t, "id"));
            o.addProperty("state", str(t, "state"));
            o.addProperty("task_id", num(t, "id"));
            o.addProperty("price", num(t, "price"));
            o.addProperty("task_type", "INVITE");
            o.addProperty("vip_task", false);
            o.addProperty("task_create_time", num(t, "create_time"));
            o.addProperty("task_result_id", "tr" + str(t, "id"));
            o.addProperty("suggestion", str(t, "suggestion"));
            o.add("suggest_goods_ids", t.has("suggest_goods_ids") ? t.get("suggest_goods_ids") : new JsonArray());
            for (String k : new String[]{"pictures", "cloths", "picture_size", "cloth_size"}) o.add(k, v.getAsJsonObject("dianping").get(k));
            o.add("cloth_reviews", t.has("reviews") ? t.get("reviews") : new JsonArray());
            return o;
        });
        on("comment/giveComment", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "publisher", "SUCCESS");
            if (t.has("appraise")) throw fail(1, "您已经评价过了");
            if (!Arrays.asList("GOOD", "MIDDLE", "BAD").contains(r.s("appraise"))) throw fail(1, "请选择评价");
            t.addProperty("appraise", r.s("appraise"));
            t.addProperty("appraise_desc", r.s("desc"));
            return msg(0, "评价成功");
        });

        // --- devices (no envelope)
        on("fitting/fitting/qrcode/{}", r -> new Env(env(false, 2, "设备不存在", null)));
        on("fitting/fitting/qrcode/{}/action", r -> new Env(env(false, 2, "设备不存在", null)));
    }

    // ---------------------------------------------------------------- endpoint helpers

    List<JsonObject> users(List<String> uids, R r) {
        return uids.stream().map(u -> user(u, r.uid)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    List<JsonObject> favs(String kind, String table, R r, Function<JsonObject, JsonObject> view) {
        List<String> l = to(kind, r.me());
        Collections.reverse(l);
        return l.stream().map(id -> find(table, id)).filter(Objects::nonNull).map(view).collect(Collectors.toList());
    }

    Env follow(R r, boolean on) {
        String uid = r.one("uid");
        if (uid.equals(String.valueOf(r.me()))) return msg(2, "不能关注自己");
        Env e = toggle("f", r.me(), uid, on, "users");
        if (on && e.o.get("code").getAsInt() == 1) notify(uid, r.me(), "FOLLOW", "关注了你", "");
        return e;
    }

    /** Picture ids the caller owns (from his footprints); others are refused. */
    List<String> mine(R r, List<String> pics) {
        Set<String> own = new HashSet<>();
        for (JsonObject f : t("footprints")) if (num(f, "uid") == r.me()) own.addAll(ids(f, "pictures"));
        for (String p : pics) if (!own.contains(p)) throw fail(1, "照片不存在或不属于你");
        return pics;
    }

    JsonObject newShard(R r, String type, List<String> pics, JsonObject task) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id("s"));
        s.addProperty("uid", r.me());
        s.addProperty("type", type);
        s.addProperty("scope", r.s("scope").isEmpty() ? "PUBLIC" : r.s("scope"));
        s.addProperty("content", r.s("content"));
        if (!r.s("topicId").isEmpty()) s.addProperty("topic", need("topics", r.s("topicId")).get("id").getAsString());
        s.add("pictures", arr(pics));
        s.addProperty("shard_date", System.currentTimeMillis());
        if (task != null) {
            s.add("task_id", task.get("id"));
            s.add("adviser", task.get("adviser"));
        }
        return add("shards", s);
    }

    JsonObject mineOrder(R r) {
        JsonObject o = need("orders", r.v.get(0));
        if (num(o, "uid") != r.me()) throw fail(2, "订单不存在");
        return o;
    }

    JsonObject myTask(R r, String id, String role, String state) {
        JsonObject t = need("tasks", id);
        if (num(t, role) != r.me()) throw fail(2, "任务不存在");
        if (state != null && !str(t, "state").equals(state)) throw fail(1, "任务状态已变化，请刷新");
        return t;
    }

    JsonObject tasks(R r, String role, String... states) {
        long me = r.me();
        List<String> st = Arrays.asList(states);
        return page(sel("tasks", t -> num(t, role) == me && st.contains(str(t, "state")), this::task), r);
    }

    String upload(R r) {
        String ct = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) throw fail(1, "图片上传失败");
        String all = new String(r.body, StandardCharsets.ISO_8859_1), sep = "\r\n--" + ct.substring(b + 9).replace("\"", "");
        int h = all.indexOf("\r\n\r\n"), e = all.indexOf(sep, h);
        if (h < 0) throw fail(1, "图片上传失败");
        String name = "/img/" + id("up") + ".png";
        files.put(name, Arrays.copyOfRange(r.body, h + 4, e < 0 ? r.body.length : e));
        return name;
    }
}
