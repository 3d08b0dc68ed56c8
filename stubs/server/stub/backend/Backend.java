// Stands in for the app's backend: the HTTP API on 127.0.0.1, in-memory state seeded from seed.json, SMS gateway included.
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import java.util.stream.*;

/**
 * Answers the app's HTTP API from a JDK HttpServer on a free loopback port, with tables and a set
 * of "kind:from:to" relation strings held in memory and seeded from seed.json. serve gathers the
 * query, any form body and the SESSION cookie into an R, answers /img/ and /h5/ paths itself, and
 * otherwise runs the route whose pattern has the same number of segments and the fewest {}
 * placeholders. A handler's result is wrapped in a success/code/message/data envelope unless it is
 * already an Env; a Fail becomes a failed envelope with its own HTTP status and code, and any
 * other exception a 500. The view methods (user, moment, shard, task and the rest) build the JSON
 * the app parses from stored rows, recounting likes, follows and favorites from the relation set
 * on each call, so a toggle shows up in the next response.
 */
public class Backend {
    static final Gson G = new Gson();
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    interface H { Object h(R r) throws Exception; }

    /** An answer with its own envelope; anything else a handler returns is the data of a code-0 answer. */
    static class Env { final JsonObject o; Env(JsonObject o) { this.o = o; } int code() { return o.get("code").getAsInt(); } }

    static class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    /** Relations "kind:from:to": f follow, fs shop, fg goods, fsh shard, fp picture, l like, r topic, d spread, a announce read. */
    final Set<String> rel = new LinkedHashSet<>();
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>(), captchas = new ConcurrentHashMap<>();
    final Map<String, Integer> sends = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, H> routes = new LinkedHashMap<>();
    final Random rnd = new Random();
    long seq = 1000;
    HttpServer http;

    // --- public API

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

    /** The SMS code last sent to this phone and not yet used (null if none). */
    public String lastCode(String phone) { return codes.get(phone); }

    /** The stored rows of one kind (e.g. "feedback"), as the handlers keep them. */
    public List<JsonObject> table(String kind) { return t(kind); }

    /** The text of the image captcha last issued for this sessionid. */
    public String captcha(String sessionid) { return captchas.get(sessionid); }

    public static void main(String[] args) throws Exception {
        System.out.println("后端替身已启动: " + startAndPoint().url());
    }

    // --- plumbing

    Backend() throws Exception {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/server/stub/backend/seed.json");
        try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(rd).getAsJsonObject().entrySet())
                for (JsonElement x : e.getValue().getAsJsonArray())
                    if (e.getKey().equals("rel")) rel.add(x.getAsString()); else t(e.getKey()).add(x.getAsJsonObject());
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

        String s(String k) { List<String> l = p.get(k); return l == null || l.isEmpty() ? "" : l.get(0).trim(); }

            String one(String k) { String s = s(k); return !s.isEmpty() || p.size() != 1 ? s : p.values().iterator().next().get(0); }

        long l(String k, long d) { try { return Long.parseLong(s(k)); } catch (Exception e) { return d; } }

        double d(String k) { try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }

        List<String> all(String k) {
            return p.getOrDefault(k, Collections.emptyList()).stream().flatMap(s -> Stream.of(s.split("[,\\[\\]\\s]+")))
                    .filter(x -> !x.isEmpty()).collect(Collectors.toList());
        }

        long me() { if (uid == null) throw new Fail(401, 401, "请先登录"); return uid; }

        String v0() { return v.get(0); }

        JsonObject u() { return need("users", me()); }

        JsonObject user(JsonObject u) { return Backend.this.user(str(u, "uid"), uid); }
    }

    void serve(HttpExchange ex) {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath(), ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            R r = new R(ex);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            }
            r.body = bo.toByteArray();
            parse(r, ex.getRequestURI().getRawQuery());
            if (ct.startsWith("application/x-www-form-urlencoded")) parse(r, new String(r.body, StandardCharsets.UTF_8));
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
                for (String kv : c.split(";\\s*")) if (kv.startsWith("SESSION=")) r.uid = sessions.get(r.session = kv.substring(8));
            if (path.startsWith("/img/") || path.endsWith("/captcha/get_captchaimg")) {
                if (path.contains("captcha")) {
                    // The captcha text is only kept in memory and printed to the console. The
                    // image sent is the same fixed PNG bytes every unknown /img/ path gets,
                    // whatever the text, unlike a real image captcha, which draws its code. A
                    // caller reads the text with captcha(sessionid) or from the log instead.
                    captchas.put(r.s("sessionid"), String.format("%04d", rnd.nextInt(10000)));
                    System.out.println("[图形验证码] " + r.s("sessionid") + " = " + captchas.get(r.s("sessionid")));
                }
                send(ex, 200, "image/png", files.getOrDefault(path, PNG));
                return;
            }
            if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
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
        } catch (IOException e) {
            // the client went away
        }
    }

    static void parse(R r, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            r.p.computeIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), x -> new ArrayList<>())
                    .add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    H match(String path, R r) {
        String[] ps = path.split("/");
        H best = null;
        int bestVars = 99;
        for (Map.Entry<String, H> e : routes.entrySet()) {
            String[] ss = e.getKey().split("/");
            List<String> vars = new ArrayList<>();
            boolean ok = ss.length == ps.length;
            for (int i = 0; i < ss.length && ok; i++) if (ss[i].equals("{}")) vars.add(ps[i]); else ok = ss[i].equals(ps[i]);
            if (ok && vars.size() < bestVars) { best = e.getValue(); bestVars = vars.size(); r.v.clear(); r.v.addAll(vars); }
        }
        return best;
    }

    void on(String path, H h) { routes.put("/api/v1/" + path, h); }

    static JsonElement tree(Object x) { return x == null ? JsonNull.INSTANCE : x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject env(boolean ok, int code, String msg, Object data) { return obj("success", ok, "code", code, "message", msg, "data", data); }

    static Env msg(int code, String msg) { return new Env(env(code != 2, code, msg, null)); }

    static Fail fail(int code, String msg) { return new Fail(200, code, msg); }

    static <T> List<T> list(Stream<T> s) { return s.collect(Collectors.toList()); }

    // --- store

    List<JsonObject> t(String kind) { return db.computeIfAbsent(kind, k -> new ArrayList<>()); }

    JsonObject find(String kind, Object id) {
        String key = kind.equals("users") ? "uid" : "id", s = String.valueOf(id);
        return t(kind).stream().filter(o -> str(o, key).equals(s)).findFirst().orElse(null);
    }

    JsonObject need(String kind, Object id) {
        JsonObject o = find(kind, id);
        if (o == null) throw fail(2, "内容不存在或已删除");
        return o;
    }

    JsonObject post(String id) { JsonObject m = find("moments", id); return m != null ? m : find("shards", id); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) { try { return (long) Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; } }

    static boolean is(JsonObject o, String k) { return str(o, k).equals("true"); }

    JsonObject add(String kind, JsonObject o) { t(kind).add(0, o); return o; }

    String id(String prefix) { return prefix + (++seq); }

    long now() { return System.currentTimeMillis(); }

    List<JsonObject> sel(String kind, Predicate<JsonObject> f, Function<JsonObject, JsonObject> view) { return list(t(kind).stream().filter(f).map(view)); }

    long count(String kind, String k, Object v) { return t(kind).stream().filter(o -> str(o, k).equals(String.valueOf(v))).count(); }

    static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue());
        return c;
    }

    static JsonArray arr(Collection<?> c) {
        JsonArray a = new JsonArray();
        for (Object x : c) a.add(tree(x));
        return a;
    }

    static List<String> ids(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    boolean has(String kind, Object a, Object b) { return rel.contains(kind + ":" + a + ":" + b); }

    List<String> to(String kind, Object a) {
        String pre = kind + ":" + a + ":";
        return list(rel.stream().filter(s -> s.startsWith(pre)).map(s -> s.substring(pre.length())));
    }

    List<String> from(String kind, Object b) {
        String pre = kind + ":", suf = ":" + b;
        return list(rel.stream().filter(s -> s.startsWith(pre) && s.endsWith(suf) && s.indexOf(':', pre.length()) == s.length() - suf.length())
                .map(s -> s.substring(pre.length(), s.length() - suf.length())));
    }

    /** Toggle endpoints: 0 = already so, 1 = done, 2 = target missing. */
    Env toggle(String kind, long me, Object id, boolean on, String table) {
        if (table != null && find(table, id) == null) return msg(2, "操作失败，内容不存在");
        String k = kind + ":" + me + ":" + id;
        if (rel.contains(k) == on) return msg(0, on ? "已经操作过了" : "尚未操作");
        if (on) rel.add(k); else rel.remove(k);
        return msg(1, "操作成功");
    }

    /** Cursor = offset (the timelines send it as endTime); the last page has nextCursor -1. */
    JsonObject page(List<JsonObject> all, R r) {
        long cur = r.l("cursor", r.l("endTime", 0));
        int n = (int) r.l("count", 10), from = cur < 0 ? all.size() : (int) Math.min(cur, all.size()), end = Math.min(from + (n > 0 ? n : 10), all.size());
        return obj("data", arr(all.subList(from, end)), "nextCursor", end < all.size() ? end : -1, "previousCursor", from);
    }


    // --- views (the JSON the app parses)

    JsonObject user(Object uid, Long me) {
        JsonObject u = find("users", uid);
        if (u == null) return null;
        String id = str(u, "uid");
        List<String> fans = from("f", id), follows = to("f", id);
        JsonObject c = put(copy(u), "followers_qty", fans.size(), "friends_qty", follows.size(),
                "bi_followers_qty", follows.stream().filter(fans::contains).count(),
                "favorite_qty", to("fp", id).size(), "favorite_goods_qty", to("fg", id).size(),
                "favorite_shop_qty", to("fs", id).size(), "favorite_shard_qty", to("fsh", id).size(), "shard_qty", count("moments", "uid", id),
                "fitting_qty", t("footprints").stream().filter(f -> str(f, "uid").equals(id)).mapToInt(f -> ids(f, "pictures").size()).sum());
        if (me != null) {
            boolean f = has("f", me, id), b = has("f", id, me);
            put(c, "is_follow", f, "is_two_follow", f && b, "is_friend", f);
        }
        if (me == null || !id.equals(String.valueOf(me))) c.remove("mobile");
        return c;
    }

    JsonArray pics(JsonObject o, String k, Long me) {
        JsonArray a = new JsonArray();
        for (String id : ids(o, k)) {
            JsonObject p = find("pics", id), g, s;
            if (p == null) continue;
            JsonObject c = put(copy(p), "pic_id", id, "collect_quantity", from("fp", id).size(), "isfavorite", me != null && has("fp", me, id));
            if (!c.has("img_url")) c.addProperty("img_url", "/img/" + id + ".png");
            if ((g = find("goods", str(p, "goods_id"))) != null) c.addProperty("goods_title", str(g, "title"));
            if (g != null && (s = find("shops", str(g, "shop_id"))) != null) put(c, "shop_id", num(g, "shop_id"), "shop_name", str(s, "name"));
            a.add(c);
        }
        return a;
    }

    JsonObject shop(JsonObject s, Long me) {
        String id = str(s, "id");
        return put(copy(s), "logo", "/img/" + id + "s.png", "photo", "/img/" + id + "b.png", "follow_num", from("fs", id).size(), "isfavorite", me != null && has("fs", me, id),
                "fitting_qty", t("footprints").stream().filter(f -> str(f, "shop").equals(id)).mapToInt(f -> ids(f, "pictures").size()).sum());
    }

    JsonObject goods(JsonObject g, Long me) {
        String id = str(g, "id"), cover = "/img/" + ids(g, "goods_images").stream().findFirst().orElse("g" + id) + ".png";
        return put(copy(g), "cover_img_url", cover, "small_img_url", cover, "goods_images", pics(g, "goods_images", me),
                "favorite_qty", from("fg", id).size(), "fitting_qty", count("pics", "goods_id", id));
    }

    JsonObject topic(JsonObject t) {
        return t == null ? null : put(copy(t), "img_url", "/img/" + str(t, "id") + ".png", "rss_qty", from("r", str(t, "id")).size(), "publish_qty", count("moments", "topic", str(t, "id")));
    }

    /** A post; one without photos or goods leaves that list out, as the app reads such a post. */
    JsonObject moment(JsonObject m, Long me) {
        JsonObject u = need("users", str(m, "uid"));
        String id = str(m, "id");
        JsonArray ps = pics(m, "pictures", me), gs = arr(list(ids(m, "goodslist").stream().map(g -> find("goods", g)).filter(Objects::nonNull).map(g -> goods(g, me))));
        return put(copy(m), "avatar", str(u, "avatar"), "user_name", str(u, "nick_name"), "topic", topic(find("topics", str(m, "topic"))),
                "pictures", ps.size() == 0 ? null : ps, "picture_size", ps.size(), "goodslist", gs.size() == 0 ? null : gs, "goods_size", gs.size(),
                "like_quantity", from("l", id).size(), "islike", me != null && has("l", me, id), "comment_quantity", count("comments", "sid", id),
                "share_quantity", num(m, "share_quantity"), "at_uids_map", m.has("at_uids_map") ? m.get("at_uids_map") : new JsonObject());
    }

    JsonObject shard(JsonObject s, Long me) {
        String id = str(s, "id");
        JsonArray ps = pics(s, "pictures", me);
        JsonObject task = find("tasks", str(s, "task_id"));
        return put(copy(s), "user", user(str(s, "uid"), me), "nickName", str(need("users", str(s, "uid")), "nick_name"),
                "topic", topic(find("topics", str(s, "topic"))), "pictures", ps, "picture_size", ps.size(),
                "like_quantity", from("l", id).size(), "favorite_qty", from("fsh", id).size(), "diffuse_qty", from("d", id).size(),
                "comment_qty", String.valueOf(count("comments", "sid", id)), "islike", me != null && has("l", me, id),
                "isfavorite", me != null && has("fsh", me, id), "isdiffuse", me != null && has("d", me, id),
                "dinpping_info_vo", task == null ? null : task(task).get("dianping"));
    }

    JsonObject comment(JsonObject x) {
        return put(copy(x), "user", user(str(x, "uid"), null), "at_uids_map", x.has("at_uids_map") ? x.get("at_uids_map") : new JsonObject());
    }

    JsonObject footprint(JsonObject f, Long me) {
        JsonObject s = find("shops", str(f, "shop"));
        JsonArray ps = pics(f, "pictures", me);
        return put(copy(f), "shop", s == null ? null : shop(s, me), "pictures", ps, "picture_size", ps.size(), "fitting_date_msec", num(f, "fitting_date"),
                "last_update_date", num(f, "fitting_date"), "fitting_date_str", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(f, "fitting_date"))));
    }

    List<String> cloths(JsonObject t) {
        return list(ids(t, "pictures").stream().map(p -> find("pics", p)).filter(Objects::nonNull).map(p -> str(p, "goods_id"))
                .filter(g -> !g.isEmpty()).distinct().limit(3));
    }

    JsonObject task(JsonObject t) {
        String st = "ST" + new String[]{"00", "01", "05", "10", "20"}[Arrays.asList("UNPAID", "INVITE", "ON", "SUCCESS", "CANCEL").indexOf(str(t, "state"))];
        JsonObject c = put(copy(t), "publisher", user(str(t, "publisher"), null), "adviser", user(str(t, "adviser"), null), "state", st);
        JsonArray ps = pics(t, "pictures", null), cl = arr(list(cloths(t).stream().map(g -> goods(need("goods", g), null))));
        c.remove("pictures");
        c.remove("reviews");
        return put(c, "dianping", obj("id", "dp" + str(t, "id"), "content", str(t, "content"), "order_sn", str(t, "order"), "price", num(t, "price"),
                "state", st, "suggestion", str(t, "suggestion"), "pictures", ps, "cloths", cl, "picture_size", ps.size(),
                "cloth_size", cl.size(), "publisher", c.get("publisher"), "adviser", c.get("adviser"), "iscomment", t.has("appraise")), "vip_task", is(t, "vip_task"));
    }

    JsonObject order(JsonObject o) {
        return put(copy(o), "biz_type", "DP_INVITE", "quantity", 1, "non_pay_expire_time", num(o, "create_time") + 30 * 60000L,
                "order_items", arr(Collections.singletonList(obj("id", "i" + str(o, "id"), "relation_id", str(o, "task"), "title", "顾问点评",
                        "price", num(o, "amount") + num(o, "deduction_amount"), "quantity", 1, "amount", num(o, "amount")))));
    }

    /**
     * An in-site web page (/h5/...): its title (a special's, by its h5_url) and links a user taps: the next special,
     * the service phone, and the container's widgets the page calls.
     */
    String page(String path) {
        JsonObject sp = t("specials").stream().filter(x -> str(x, "h5_url").endsWith(path)).findFirst().orElse(null);
        String title = sp == null ? "衣橱" : str(sp, "title"), w = "eldelor://rexxar-container/widget/";
        String[][] links = {{"http://m.wardrobe.example/h5/special/2", "下一篇"}, {"tel:021-62880001", "联系客服"},
                {w + "toast?message=" + title, "提示"}, {w + "device?callback=onDevice", "设备信息"}, {w + "gps?callback=onGps", "定位"},
                {w + "qrcode?callback=onScan", "扫一扫"}, {w + "upload_image?imgUrl=/api/v1/upload/img&callback=onUpload", "上传照片"},
                {w + "webview?action=open&uri=eldelor://eldelor.me/shop/index?id=1", "进店"}};
        StringBuilder b = new StringBuilder("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>");
        for (String[] l : links) b.append("<p><a href=\"").append(l[0].replace("&", "&amp;")).append("\">").append(l[1]).append("</a></p>");
        return b.append("</body></html>").toString();
    }

    // --- SMS gateway, login

    JsonObject sid(R r) { return obj("sessionId", r.s("sessionid").isEmpty() ? UUID.randomUUID().toString() : r.s("sessionid")); }

    /** 0 = sent; 3 = image captcha needed (from the 4th send to one phone on); 4 = wrong captcha. */
    Env sms(R r, String phone) {
        if (!phone.matches("1\\d{10}")) throw fail(1, phone.isEmpty() ? "手机号不能为空" : "手机号格式不正确");
        String cap = r.s("captcha").isEmpty() ? r.s("imgCaptcha") : r.s("captcha");
        int n = sends.merge(phone, 1, Integer::sum);
        if (!cap.isEmpty()) {
            if (!cap.equalsIgnoreCase(captchas.remove(r.s("sessionid")) + "")) return new Env(env(true, 4, "图形验证码错误", sid(r)));
        } else if (n > 3) return new Env(env(true, 3, "请输入图形验证码", sid(r)));
        // No text message leaves the process: the six-digit code is only stored, where lastCode
        // can read it, and printed to the console, where a real SMS gateway would deliver it to
        // the phone.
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
        String m = str(r.u(), "mobile");
        if (m.isEmpty()) throw fail(1, "请先绑定手机号");
        return m;
    }

    JsonObject byPhone(String phone) {
        return t("users").stream().filter(u -> !phone.isEmpty() && str(u, "mobile").equals(phone)).findFirst().orElse(null);
    }

    void setPhone(JsonObject u, String m, String code) {
        JsonObject o = byPhone(m);
        if (o != null && o != u) throw fail(1, "该手机号已被其他账号绑定");
        check(m, code, true);
        u.addProperty("mobile", m);
    }

    JsonObject newUser(String mobile, String password) {
        long uid = ++seq;
        JsonObject u = obj("uid", uid, "nick_name", "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : uid), "avatar", "/img/avatar.png",
                "isadviser", false, "auth_type", "MEMBER", "reg_time", now());
        if (!mobile.isEmpty()) u.addProperty("mobile", mobile);
        if (!password.isEmpty()) u.addProperty("_password", password);
        return add("users", u);
    }

    /** Starts a cookie session; the data is a LoginInfo or WxLoginInfo. */
    JsonObject login(R r, JsonObject u) {
        String s = UUID.randomUUID().toString(), m = str(u, "mobile");
        long uid = num(u, "uid");
        sessions.put(s, uid);
        r.ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + s + "; Path=/; HttpOnly");
        return obj("uid", uid, "loginname", m.isEmpty() ? String.valueOf(uid) : m, "nickName", str(u, "nick_name"), "profileUrl", str(u, "avatar"),
                "avatar", str(u, "avatar"), "rongtoken", "rong-" + uid, "isadviser", is(u, "isadviser"));
    }

    static String pwd(String pwd) {
        if (!pwd.matches("[A-Za-z0-9]{6,16}")) throw fail(1, "密码须为6-16位字母或数字");
        return pwd;
    }

    JsonObject assets(JsonObject u) {
        if (!u.has("_assets")) u.add("_assets", obj("cash_amount", 0));
        return u.getAsJsonObject("_assets");
    }

    // --- endpoints

    void routes() {
        // --- auth and account security
        on("register/mobile", r -> {
            String m = r.s("mobile");
            if (byPhone(m) != null) throw fail(1002, "该手机号已注册");
            check(m, r.s("smsCaptcha"), false);
            JsonObject u = newUser(m, pwd(r.s("password")));
            codes.remove(m);
            return user(num(u, "uid"), null);
        });
        for (String p : new String[]{"auth/mobilelogincode", "register/wxsendcode", "register/unlogin/wxsendcode", "security/sendBindMsg"})
            on(p, r -> sms(r, r.s("mobile")));
        for (String p : new String[]{"security/sendMsg", "security/sendPaySms", "security/tradepasswdSendsms"})
            on(p, r -> sms(r, myPhone(r)));
        on("security/sendUpdatePhoneSms", r -> sms(r, r.s("type").equals("2") ? r.s("mobile") : myPhone(r)));
        on("captcha/smsVerifyCode", r -> sms(r, r.s("mobile").isEmpty() ? myPhone(r) : r.s("mobile")));
        on("captcha/checkSmsCode", r -> {
            check(r.s("mobile").isEmpty() ? myPhone(r) : r.s("mobile"), r.s("captcha"), false);
            return null;
        });
        on("auth/mobileLogin", r -> {
            String m = r.s("mobile");
            check(m, r.s("code"), true);
            JsonObject u = byPhone(m);
            return login(r, u != null ? u : newUser(m, ""));
        });
        on("auth/userLogin", r -> {
            JsonObject u = byPhone(r.s("username"));
            if (u == null) u = find("users", r.s("username"));
            if (u == null || r.s("password").isEmpty() || !str(u, "_password").equals(r.s("password"))) throw fail(1003, "账号或密码错误");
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
            pwd(r.s("password"));
            check(r.s("mobile"), r.s("smsCaptcha"), true);
            u.addProperty("_password", r.s("password"));
            return user(num(u, "uid"), null);
        });
        on("auth/weixinLogin", r -> {
            String code = r.s("code"), token = r.s("token"), m = r.s("mobile");
            if (!code.isEmpty()) {
                // The WeChat authorization code is used as the account key itself and compared
                // with the stored _wx value. No request goes to WeChat, whose real login flow
                // trades the code for an openid on its servers. An unknown code gets code 1016 and
                // a token made from the code, which the second call (token plus mobile) accepts.
                for (JsonObject u : t("users")) if (str(u, "_wx").equals(code)) {
                    JsonObject info = login(r, u);
                    info.addProperty("isBindMobile", !str(u, "mobile").isEmpty());
                    return info;
                }
                return new Env(env(false, 1016, "用户未注册", obj("nickname", "微信用户", "nickName", "微信用户", "headimgurl", "/img/wx.png", "token", "wxtoken-" + code)));
            }
            if (!token.startsWith("wxtoken-")) throw fail(1, "微信授权已失效");
            JsonObject u = m.isEmpty() ? null : byPhone(m);
            if (!m.isEmpty()) check(m, r.s("captcha"), true);
            if (u == null) u = newUser(m, "");
            u.addProperty("_wx", token.substring(8));
            return login(r, u);
        });
        for (String p : new String[]{"auth/wxbind/mobile", "security/bindPhone"})
            on(p, r -> {
                setPhone(r.u(), r.s("mobile"), r.s("captcha"));
                return msg(0, "绑定手机号成功");
            });
        on("security/updatePhone", r -> {
            check(myPhone(r), r.s("smsCaptcha"), false);
            check(r.s("newMobile"), r.s("newSmsCaptcha"), false);
            codes.remove(myPhone(r));
            setPhone(r.u(), r.s("newMobile"), r.s("newSmsCaptcha"));
            return msg(0, "更换手机号成功");
        });
        on("security/modifyLoginPwd", r -> {
            pwd(r.s("password"));
            check(myPhone(r), r.s("smsCaptcha"), true);
            r.u().addProperty("_password", r.s("password"));
            return new Env(env(true, 0, "修改登录密码成功", user(r.me(), r.me())));
        });
        on("auth/security/updatepasswd", r -> {
            JsonObject u = r.u();
            if (!str(u, "_password").equals(r.s("password"))) throw fail(1, "原密码错误");
            u.addProperty("_password", pwd(r.s("newpassword")));
            return msg(0, "修改密码成功");
        });
        H setPay = r -> {
            pwd(r.s("password"));
            check(myPhone(r), r.s("smsCaptcha"), true);
            r.u().addProperty("_paypwd", r.s("password"));
            return msg(0, "设置支付密码成功");
        };
        on("security/setPayPwd", setPay);
        on("security/tradepasswdUpdate", setPay);
        on("security/updatePayPwd", r -> {
            JsonObject u = r.u();
            check(myPhone(r), r.s("smsCaptcha"), false);
            if (!str(u, "_paypwd").equals(r.s("oldpwd"))) throw fail(1, "原支付密码错误");
            u.addProperty("_paypwd", pwd(r.s("newpwd")));
            codes.remove(myPhone(r));
            return msg(0, "修改支付密码成功");
        });
        on("security/bindWeixin", r -> {
            String code = r.one("code");
            JsonObject u = r.u();
            if (code.isEmpty()) throw fail(1, "微信授权失败");
            for (JsonObject o : t("users")) if (o != u && str(o, "_wx").equals(code)) throw fail(1, "该微信已绑定其他账号");
            u.addProperty("_wx", code);
            return msg(0, "成功绑定");
        });
        // A fixed-form string with a placeholder app_id and no signature, unlike the auth info
        // Alipay's SDK expects, which is signed by the merchant.
        on("auth/alipay-auth-info", r -> "app_id=stub&scope=auth_user&target_id=" + r.me());
        on("auth/alipay-bind", r -> {
            JsonObject u = r.u();
            if (r.s("auth_code").isEmpty()) throw fail(2, "授权码已失效");
            if (u.has("_alipay")) throw fail(1, "该登录方式已绑定，请先解绑");
            // The auth_code is stored as given, with no exchange with Alipay for a user id, as a
            // real binding would need.
            u.addProperty("_alipay", r.s("auth_code"));
            return null;
        });
        // The token is just "rong-" plus the uid, not one issued by RongCloud's server, so it
        // serves only as a value the app can pass along.
        on("rongyun/get/token", r -> "rong-" + r.me());
        on("auth/info", r -> {
            JsonObject u = r.u();
            return put(user(r.me(), r.me()), "pay_pwd", u.has("_paypwd"), "if_bind_wx", u.has("_wx") ? 2 : 0,
                    "signinid", String.valueOf(r.me()), "mobile_login", u.has("mobile"));
        });

        // --- profile and settings
        on("profile/me", r -> user(r.me(), r.me()));
        on("profile/set-head", r -> {
            String f = upload(r);
            put(r.u(), "avatar", f, "avatar_large", f, "avatar_hd", f);
            return obj("avatar", f, "avatar_large", f, "avatar_hd", f);
        });
        on("profile/set-cover", r -> {
            String f = upload(r);
            r.u().addProperty("cover_image_phone", f);
            return f;
        });
        on("upload/img", this::upload);
        on("profile/set-nickname", r -> {
            if (r.s("nickName").isEmpty()) throw fail(1, "昵称不能为空");
            r.u().addProperty("nick_name", r.s("nickName"));
            return msg(0, "修改成功");
        });
        on("profile/set-description", r -> {
            r.u().addProperty("description", r.s("description"));
            return msg(0, "修改成功");
        });
        on("profile/set-site", r -> {
            put(r.u(), "cityCode", r.s("cityCode"), "cityName", r.s("cityName"), "coordinate", obj("uid", r.me(),
                    "longitude", r.d("longitude"), "latitude", r.d("latitude"), "city_code", r.s("cityCode"), "city_name", r.s("cityName")));
            return null;
        });
        on("questions/feedback", r -> {
            if (r.s("content").isEmpty()) throw fail(1, "输入不能为空");
            add("feedback", obj("id", id("fb"), "uid", r.uid, "content", r.s("content"), "telephone", r.s("telephone"), "create_time", now()));
            return msg(0, "感谢您的反馈");
        });
        on("mipush/send/regId", r -> null);
        on("apk/update", r -> t("update").stream().filter(u -> str(u, "type").equals(r.s("plat"))).findFirst().orElse(null));

        // --- users and friendship
        on("users/{}", r -> {
            JsonObject u = user(r.v0(), r.uid);
            if (u == null) throw fail(2, "用户不存在");
            return u;
        });
        on("account/assets", r -> {
            JsonObject u = r.u();
            return put(copy(assets(u)), "uid", r.me(), "account_no", "A" + r.me(), "account_name", str(u, "nick_name"), "state", "NORMAL");
        });
        on("friendship/friends/ids", r -> list(to("f", r.me()).stream().map(Long::valueOf)));
        on("users/baseinfo", r -> users(r.all("uids"), r));
        on("friendship/nickname-find", r -> list(users(to("f", r.me()), r).stream().filter(u -> str(u, "nick_name").contains(r.s("search")))));
        on("users/search", r -> page(sel("users", u -> str(u, "nick_name").contains(r.s("nickName")), r::user), r));
        on("recommend/memberstars", r -> sel("users", u -> true, r::user));
        on("friendship/loadFanList", r -> page(users(from("f", r.s("uid")), r), r));
        on("friendship/loadSuperman", r -> page(users(to("f", r.s("uid")), r), r));
        on("friendship/loadFriend", r -> page(users(list(to("f", r.s("uid")).stream().filter(from("f", r.s("uid"))::contains)), r), r));
        on("friendship/create", r -> follow(r, true));
        on("friendship/destroy", r -> follow(r, false));

        // --- shops, goods, collections
        on("business/place/list", r -> t("cities"));
        on("shops/near", r -> page(sel("shops", s -> r.s("cityCode").isEmpty() || str(s, "city_code").equals(r.s("cityCode")), s -> shop(s, r.uid)), r));
        for (String p : new String[]{"shops/{}", "shops/{}/baseinfo"}) on(p, r -> shop(need("shops", r.v0()), r.uid));
        on("shops/{}/keeper", r -> user(str(need("shops", r.v0()), "keeper"), r.uid));
        on("goods/{}", r -> goods(need("goods", r.v0()), r.uid));
        on("goods/list", r -> page(sel("goods", g -> str(g, "shop_id").equals(r.s("shopId")), g -> goods(g, r.uid)), r));
        on("goods/search", r -> page(sel("goods", g -> str(g, "title").contains(r.s("title")), g -> goods(g, r.uid)), r));
        for (String p : new String[]{"favorites/goods", "collection/collectGoods"}) on(p, r -> page(favs("fg", "goods", r, g -> goods(g, r.uid)), r));
        on("favorites/goods/add", r -> toggle("fg", r.me(), r.one("id"), true, "goods"));
        on("favorites/goods/del", r -> toggle("fg", r.me(), r.one("id"), false, "goods"));
        on("favorites/goods/status", r -> has("fg", r.me(), r.one("id")));
        on("collection/share", r -> page(favs("fsh", "shards", r, s -> shard(s, r.uid)), r));
        on("collection/shopsSearch", r -> page(sel("shops", s -> str(s, "name").contains(r.s("name")), s -> shop(s, r.uid)), r));
        on("collection/shopList", r -> page(favs("fs", "shops", r, s -> shop(s, r.uid)), r));
        on("collection/addShop", r -> toggle("fs", r.me(), r.one("id"), true, "shops"));
        on("collection/delShop", r -> toggle("fs", r.me(), r.one("id"), false, "shops"));
        on("collection/create", r -> toggle("fsh", r.me(), r.one("shardId"), true, "shards"));
        on("collection/delete", r -> toggle("fsh", r.me(), r.one("shardId"), false, "shards"));
        on("collection/collectPic", r -> toggle("fp", r.me(), r.s("id"), true, "pics"));
        on("collection/cancelCollectPic", r -> toggle("fp", r.me(), r.s("id"), false, "pics"));
        on("collection/collectPicStatus", r -> r.uid != null && has("fp", r.uid, r.one("picId")));
        on("collection/collectPicList", r -> {
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonElement p : pics(obj("p", arr(to("fp", r.me()))), "p", r.uid))
                months.computeIfAbsent(new SimpleDateFormat("yyyy-MM").format(new Date(num(p.getAsJsonObject(), "create_date"))), k -> new JsonArray()).add(p);
            return page(list(months.entrySet().stream().map(e -> obj("date_month", e.getKey(), "pictures", e.getValue()))), r);
        });

        // --- timeline, topics, shards, comments
        on("moment/list/home", r -> page(sel("moments", m -> r.uid == null || num(m, "uid") == r.uid || has("f", r.uid, str(m, "uid")), m -> moment(m, r.uid)), r));
        on("moment/list/user", r -> page(sel("moments", m -> str(m, "uid").equals(r.s("uid")), m -> moment(m, r.uid)), r));
        on("moment/{}/detail", r -> moment(need("moments", r.v0()), r.uid));
        on("moment/create", r -> {
            List<String> ps = mine(r, r.all("picIds"));
            return moment(add("moments", obj("id", id("m"), "uid", r.me(), "topic", topicId(r), "content_type", ps.isEmpty() ? "PLAIN" : "FITITNG",
                    "text", r.s("content"), "pictures", arr(ps), "create_time", now(), "city_code", r.s("cityCode"),
                    "goodslist", arr(list(ps.stream().map(p -> str(find("pics", p), "goods_id")).filter(g -> !g.isEmpty()).distinct().map(Long::valueOf))))), r.uid);
        });
        on("moment/{}/like/add", r -> post(r.v0()) == null ? msg(2, "内容不存在") : toggle("l", r.me(), r.v0(), true, null));
        on("moment/{}/like/del", r -> post(r.v0()) == null ? msg(2, "内容不存在") : toggle("l", r.me(), r.v0(), false, null));
        on("moment/{}/like/status", r -> r.uid != null && has("l", r.uid, r.v0()));
        on("stats/share", r -> {
            JsonObject m = post(r.s("target"));
            if (m != null) m.addProperty("share_quantity", num(m, "share_quantity") + 1);
            return null;
        });
        on("topics/recommend", r -> sel("topics", t -> is(t, "isrecommend") && (!t.has("city_code") || str(t, "city_code").equals(r.s("cityCode"))), this::topic));
        on("topics/rsslist", r -> page(favs("r", "topics", r, this::topic), r));
        on("topics/list", r -> page(sel("topics", t -> !t.has("city_code") || str(t, "city_code").equals(r.s("cityCode")), this::topic), r));
        on("topics/rss/{}", r -> toggle("r", r.me(), r.v0(), true, "topics"));
        on("topics/unrss/{}", r -> toggle("r", r.me(), r.v0(), false, "topics"));
        on("topics/isrss/{}", r -> has("r", r.me(), r.v0()) ? msg(1, "已订阅") : msg(0, "未订阅"));
        on("topics/{}", r -> topic(need("topics", r.v0())));
        on("topics/{}/discover", r -> page(sel("moments", m -> str(m, "topic").equals(r.v0()), m -> moment(m, r.uid)), r));
        on("topics/{}/shard", r -> page(sel("shards", s -> str(s, "topic").equals(r.v0()), s -> shard(s, r.uid)), r));
        on("shards/create", r -> shard(newShard(r, "FITTING", mine(r, r.all("picIds")), null), r.uid));
        on("shards/create-dianping", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "publisher", "SUCCESS");
            return shard(newShard(r, "DIANPING", ids(t, "pictures"), t), r.uid);
        });
        on("shards/dianping-adviser/{}", r -> page(sel("shards", s -> str(s, "adviser").equals(r.v0()), s -> shard(s, r.uid)), r));
        on("shards/shard/status", r -> r.uid != null && has("d", r.uid, r.s("shardId")));
        on("shards/diffuse/{}", r -> {
            JsonObject s = find("shards", r.v0());
            if (s == null) return msg(2, "内容不存在");
            if (num(s, "uid") == r.me()) return msg(2, "不能扩散自己的分享");
            if (!rel.add("d:" + r.me() + ":" + r.v0())) return msg(3, "已经扩散过了");
            newShard(r, str(s, "type"), ids(s, "pictures"), null).addProperty("from", r.v0());
            return msg(0, "扩散成功");
        });
        on("comment/create", r -> {
            String sid = r.s("sid"), text = r.s("content");
            JsonObject at = new JsonObject();
            if (post(sid) == null) throw fail(2, "内容不存在或已删除");
            if (text.isEmpty()) throw fail(1, "评论内容不能为空");
            for (JsonObject u : t("users")) if (text.contains("@" + str(u, "nick_name"))) at.addProperty("@" + str(u, "nick_name"), str(u, "uid"));
            JsonObject c = add("comments", obj("id", id("c"), "sid", sid, "uid", r.me(), "content", text, "comment_date", now(), "at_uids_map", at));
            return obj("comment_qty", count("comments", "sid", sid), "comment", comment(c));
        });
        on("comment/loadShard", r -> page(sel("comments", c -> str(c, "sid").equals(r.s("sid")), this::comment), r));

        // --- footprints, status
        on("footprint/getSelfFootprint", r -> page(list(myFootprints(r).stream().map(f -> footprint(f, r.uid))), r));
        on("footprint/getShoppingTrail", r -> {
            List<JsonObject> fs = myFootprints(r);
            if (fs.isEmpty()) return new Env(env(true, 1, "暂无购物轨迹", null));
            JsonObject u = r.u();
            return obj("id", "trail" + r.me(), "img", "/img/" + ids(fs.get(0), "pictures").get(0) + ".png",
                    "img_qty", fs.stream().mapToInt(f -> ids(f, "pictures").size()).sum(), "shop_qty", fs.stream().map(f -> str(f, "shop")).distinct().count(),
                    "share_qty", count("moments", "uid", r.me()) + count("shards", "uid", r.me()), "img_date", num(fs.get(0), "fitting_date"),
                    "avatar", str(u, "avatar"), "nick_name", str(u, "nick_name"));
        });
        on("footprint/delFittingPic", r -> {
            List<String> del = r.all("pictureIds");
            int n = 0;
            for (JsonObject f : myFootprints(r)) {
                List<String> ps = ids(f, "pictures");
                n += ps.size();
                ps.removeAll(del);
                n -= ps.size();
                f.add("pictures", arr(ps));
            }
            if (n == 0) throw fail(1, "没有可删除的照片");
            return msg(0, "已删除" + n + "张照片");
        });
        on("timeline/pullStatus", r -> page(sel("shards", s -> r.s("uid").isEmpty() || str(s, "uid").equals(r.s("uid")),
                s -> obj("id", "st" + str(s, "id"), "provider", user(str(s, "uid"), r.uid), "content_type", "SHARD", "content_method", "PUBLISH",
                        "create_time", num(s, "shard_date"), "content", shard(s, r.uid))), r));

        // --- messages, specials, ads
        on("remind/pull/all/unread", r -> obj("anounce", t("announces").stream().filter(a -> !has("a", r.me(), str(a, "id"))).count(),
                "remind", t("notices").stream().filter(n -> num(n, "receiver") == r.me() && !is(n, "is_read")).count()));
        on("remind/pull", r -> {
            List<JsonObject> mine = sel("notices", n -> num(n, "receiver") == r.me(), Backend::copy);
            for (JsonObject n : t("notices")) if (num(n, "receiver") == r.me()) n.addProperty("is_read", true);
            return page(mine, r);
        });
        on("announce/pull", r -> null);
        on("announce/look", r -> {
            if (r.uid != null) for (JsonObject a : t("announces")) rel.add("a:" + r.uid + ":" + str(a, "id"));
            return t("announces");
        });
        on("special/list-index", r -> page(t("specials"), r));
        on("ad/listIndex", r -> sel("ads", a -> (r.all("position").isEmpty() || r.all("position").contains(str(a, "position")))
                && (r.all("platforms").isEmpty() || r.all("platforms").contains(str(a, "platform")))
                && (!a.has("city_code") || str(a, "city_code").equals(r.s("cityCode"))), a -> a));

        // --- advisers, coupons, orders
        on("adviser/list", r -> page(sel("users", u -> is(u, "isadviser"), r::user), r));
        on("adviser/serviceSet", r -> {
            JsonObject u = r.u();
            if (!is(u, "isadviser")) throw fail(1, "仅顾问可设置服务");
            for (String k : new String[]{"maxDailyTaskSize", "singleTaskAmount", "maxMonthlyPaySize", "monthlyPayAmount"})
                u.addProperty(k.replaceAll("([A-Z])", "_$1").toLowerCase(), r.d(k));
            return msg(0, "设置成功");
        });
        on("coupon/my/list", r -> page(sel("coupons", c -> num(c, "uid") == r.me() && (r.s("type").isEmpty() || str(c, "cupon_type").equals(r.s("type")))
                && (r.s("status").isEmpty() || str(c, "status").equals(r.s("status"))), Backend::copy), r));
        on("order/list", r -> page(sel("orders", o -> num(o, "uid") == r.me() && (r.l("state", 0) == 0 || num(o, "state") == r.l("state", 0)), this::order), r));
        on("order/{}", r -> order(myOrder(r)));
        on("order/cancel/{}", r -> {
            JsonObject o = myOrder(r);
            if (num(o, "state") != 1) throw fail(1, "只能取消未支付的订单");
            o.addProperty("state", 20);
            need("tasks", str(o, "task")).addProperty("state", "CANCEL");
            return msg(0, "订单已取消");
        });
        on("order/payment/{}", r -> {
            JsonObject o = myOrder(r), u = r.u(), a = assets(u);
            if (num(o, "state") != 1) throw fail(1, "订单已支付或已失效");
            if (!u.has("_paypwd")) throw fail(1, "请先设置支付密码");
            if (!str(u, "_paypwd").equals(r.s("tradePasswd"))) throw fail(1, "支付密码错误");
            if (num(a, "cash_amount") < num(o, "amount")) throw fail(1, "余额不足");
            a.addProperty("cash_amount", num(a, "cash_amount") - num(o, "amount"));
            put(o, "state", 5, "effect_time", now());
            need("tasks", str(o, "task")).addProperty("state", "INVITE");
            return msg(0, "支付成功");
        });

        // --- review tasks (states UNPAID, INVITE, ON, SUCCESS, CANCEL)
        on("dianping-task/user/create-invite", r -> {
            long me = r.me();
            List<String> ps = mine(r, r.all("picIds")), advisers = r.all("adviserIds");
            if (r.s("content").isEmpty()) throw fail(1, "请填写点评需求");
            if (ps.isEmpty() || advisers.isEmpty()) throw fail(1, ps.isEmpty() ? "请选择试衣照片" : "请选择顾问");
            JsonObject adv = need("users", advisers.get(0)), coupon = find("coupons", r.s("couponRecordId"));
            if (!is(adv, "isadviser")) throw fail(1, "该用户不是顾问");
            long price = num(adv, "single_task_amount"), cut = 0, id = ++seq;
            if (coupon != null && num(coupon, "uid") == me && str(coupon, "status").equals("VALID")) {
                cut = Math.min(price, num(coupon, "coupon_money"));
                coupon.addProperty("status", "USED");
            }
            add("tasks", obj("id", id, "publisher", me, "adviser", num(adv, "uid"), "state", price > cut ? "UNPAID" : "INVITE", "price", price,
                    "content", r.s("content"), "pictures", arr(ps), "is_release", Boolean.parseBoolean(r.s("isRelease")), "order", "O" + id, "create_time", now()));
            add("orders", obj("id", "O" + id, "uid", me, "task", id, "amount", price - cut, "deduction_amount", cut, "state", price > cut ? 1 : 5, "create_time", now()));
            return obj("dianpingId", "dp" + id, "orderSn", "O" + id);
        });
        on("dianping/inviteDianping", r -> tasks(r, "publisher", "UNPAID", "INVITE"));
        on("dianping/dianpingOn", r -> tasks(r, "publisher", "ON"));
        on("dianping/dianpingSuccess", r -> tasks(r, "publisher", "SUCCESS"));
        on("dianping/dianpingAccept", r -> tasks(r, "adviser", "INVITE"));
        on("dianping/dianpingOnDeal", r -> tasks(r, "adviser", "ON"));
        on("dianping/success", r -> tasks(r, "adviser", "SUCCESS"));
        on("dianping/accept", r -> {
            JsonObject t = myTask(r, r.one("id"), "adviser", "INVITE");
            put(t, "state", "ON", "accept_time", now(), "handle_expire_time", now() + 24 * 3600000L);
            return msg(0, "接单成功");
        });
        on("dianping/cancelTask", r -> {
            JsonObject t = myTask(r, r.one("id"), "publisher", null), o = need("orders", str(t, "order"));
            if (!Arrays.asList("UNPAID", "INVITE").contains(str(t, "state"))) throw fail(1, "顾问已接单，无法取消");
            boolean paid = num(o, "state") == 5;
            JsonObject a = assets(r.u());
            if (paid) a.addProperty("cash_amount", num(a, "cash_amount") + num(o, "amount"));
            o.addProperty("state", 20);
            t.addProperty("state", "CANCEL");
            return msg(0, paid ? "已取消，款项已退回钱包" : "已取消");
        });
        on("dianping/save", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "adviser", "ON");
            String g = r.s("goodsId");
            if (!cloths(t).contains(g)) throw fail(1, "该单品不在本次点评中");
            if (r.s("content").isEmpty() || r.all("match").isEmpty() || r.all("fashion").isEmpty()) throw fail(1, "请您完善你的评价");
            JsonArray out = new JsonArray();
            for (JsonElement e : t.has("reviews") ? t.getAsJsonArray("reviews") : new JsonArray()) if (!str(e.getAsJsonObject(), "id").equals(g)) out.add(e);
            out.add(obj("id", Long.valueOf(g), "rating", Math.round(r.d("rating")), "content", r.s("content"), "match", r.all("match"), "fashion", r.all("fashion")));
            t.add("reviews", out);
            return msg(0, "保存成功");
        });
        on("dianping/suggest", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "adviser", "ON");
            List<String> gs = r.all("goodsIds");
            if (r.s("suggestion").isEmpty()) throw fail(1, "您还没有填写您的意见");
            if (gs.size() < 3) throw fail(1, "你的搭配推荐不足三件");
            for (String g : gs) need("goods", g);
            put(t, "suggestion", r.s("suggestion"), "suggest_goods_ids", list(gs.stream().map(Long::valueOf)));
            return msg(0, "提交成功");
        });
        on("dianping/publish", r -> {
            JsonObject t = myTask(r, r.one("id"), "adviser", "ON"), adv = r.u();
            if ((t.has("reviews") ? t.getAsJsonArray("reviews").size() : 0) < cloths(t).size() || !t.has("suggestion"))
                throw fail(1, "请先完成每件单品的点评和搭配建议");
            put(t, "state", "SUCCESS", "remark_time", now());
            need("orders", str(t, "order")).addProperty("state", 10);
            adv.addProperty("dianping_qty", num(adv, "dianping_qty") + 1);
            return msg(0, "发布成功");
        });
        on("dianping/suggestion", r -> {
            JsonObject t = need("tasks", r.one("taskId"));
            return obj("id", "sg" + str(t, "id"), "dianping_id", "dp" + str(t, "id"), "suggestion", str(t, "suggestion"),
                    "suggest_goods_list", list(ids(t, "suggest_goods_ids").stream().map(g -> goods(need("goods", g), r.uid))));
        });
        on("comment/commentResult", r -> {
            JsonObject t = need("tasks", r.one("taskId")), d = task(t).getAsJsonObject("dianping");
            return obj("publisher_id", num(t, "publisher"), "adviser_id", num(t, "adviser"), "dianping_id", "dp" + str(t, "id"), "state", str(t, "state"),
                    "task_id", num(t, "id"), "price", num(t, "price"), "task_type", "INVITE", "vip_task", false, "task_create_time", num(t, "create_time"),
                    "task_result_id", "tr" + str(t, "id"), "suggestion", str(t, "suggestion"),
                    "suggest_goods_ids", t.has("suggest_goods_ids") ? t.get("suggest_goods_ids") : new JsonArray(),
                    "pictures", d.get("pictures"), "cloths", d.get("cloths"), "picture_size", d.get("picture_size"), "cloth_size", d.get("cloth_size"),
                    "cloth_reviews", t.has("reviews") ? t.get("reviews") : new JsonArray());
        });
        on("comment/giveComment", r -> {
            JsonObject t = myTask(r, r.s("taskId"), "publisher", "SUCCESS");
            if (t.has("appraise")) throw fail(1, "您已经评价过了");
            if (!Arrays.asList("GOOD", "MIDDLE", "BAD").contains(r.s("appraise"))) throw fail(1, "请选择评价");
            put(t, "appraise", r.s("appraise"), "appraise_desc", r.s("desc"));
            return msg(0, "评价成功");
        });

        // --- devices: none is known here
        for (String p : new String[]{"fitting/fitting/qrcode/{}", "fitting/fitting/qrcode/{}/action"}) on(p, r -> msg(2, "设备不存在"));
    }

    // --- endpoint helpers

    List<JsonObject> users(List<String> uids, R r) { return list(uids.stream().map(u -> user(u, r.uid)).filter(Objects::nonNull)); }

    List<JsonObject> favs(String kind, String table, R r, Function<JsonObject, JsonObject> view) {
        List<String> l = to(kind, r.me());
        Collections.reverse(l);
        return list(l.stream().map(id -> find(table, id)).filter(Objects::nonNull).map(view));
    }

    Env follow(R r, boolean on) {
        String uid = r.one("uid");
        // refused with a code that no caller of friendship/create reads as a follow (they read 0, 1 and 2 so)
        if (uid.equals(String.valueOf(r.me()))) throw fail(3, "不能关注自己");
        return toggle("f", r.me(), uid, on, "users");
    }

    List<JsonObject> myFootprints(R r) { return sel("footprints", f -> num(f, "uid") == r.me() && !ids(f, "pictures").isEmpty(), f -> f); }

    List<String> mine(R r, List<String> pics) {
        Set<String> own = new HashSet<>();
        for (JsonObject f : myFootprints(r)) own.addAll(ids(f, "pictures"));
        if (!own.containsAll(pics)) throw fail(1, "照片不存在或不属于你");
        return pics;
    }

    String topicId(R r) { return r.s("topicId").isEmpty() ? null : str(need("topics", r.s("topicId")), "id"); }

    JsonObject newShard(R r, String type, List<String> pics, JsonObject task) {
        return add("shards", obj("id", id("s"), "uid", r.me(), "type", type, "scope", r.s("scope").isEmpty() ? "PUBLIC" : r.s("scope"),
                "content", r.s("content"), "topic", topicId(r), "pictures", arr(pics), "shard_date", now(),
                "task_id", task == null ? null : task.get("id"), "adviser", task == null ? null : task.get("adviser")));
    }

    JsonObject myOrder(R r) {
        JsonObject o = need("orders", r.v0());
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
        List<String> st = Arrays.asList(states);
        return page(sel("tasks", t -> num(t, role) == r.me() && st.contains(str(t, "state")), this::task), r);
    }

    String upload(R r) {
        String ct = String.valueOf(r.ex.getRequestHeaders().getFirst("Content-Type")), all = new String(r.body, StandardCharsets.ISO_8859_1);
        int b = ct.indexOf("boundary="), h = all.indexOf("\r\n\r\n");
        if (b < 0 || h < 0) throw fail(1, "图片上传失败");
        int e = all.indexOf("\r\n--" + ct.substring(b + 9).replace("\"", ""), h);
        String name = "/img/" + id("up") + ".png";
        files.put(name, Arrays.copyOfRange(r.body, h + 4, e < 0 ? r.body.length : e));
        return name;
    }
}
