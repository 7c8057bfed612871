/*
 * Stand-in backend for the hosts the app names (api.example, api.circle.example, api.sample.example,
 * api.school.example, app.example, backend.example, courses.example, images.example, media.example),
 * none of which exists. A small HTTP server on 127.0.0.1 holding its state in memory, seeded from
 * stubs/backend/seed.json: POST /api/v1/<path> takes form fields (or multipart) and answers
 * {code, msg, data} (code 200 = success, 400 = bad request); any other GET answers small bytes
 * (an uploaded picture, an article page, a tiny PNG or MP4) so images, videos and pages load.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer implements HttpHandler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    private final HttpServer server;
    private final JsonObject db;
    /** Codes sent by sms (key: phone) and send_email_code (key: email). */
    private final Map<String, String> codes = new HashMap<>();
    /** Pictures uploaded by pic_article, by path. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int uploaded;
    private byte[] png;

    private static class Bad extends RuntimeException {
        Bad(String msg) {
            super(msg);
        }
    }

    private BackendServer(int port) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to a phone (sms) or an email address (send_email_code), as a user would read it. */
    public synchronized String sentCode(String to) {
        return codes.get(to);
    }

    /** The reports stored on a post (report_article), as an operator would read them. */
    public synchronized JsonArray reports(String articleId) {
        JsonArray r = find("posts", articleId).getAsJsonArray("reports");
        return r == null ? new JsonArray() : r;
    }

    /** One table of the data (columns, communities...), for a test to change. */
    public synchronized JsonArray table(String name) {
        return arr(name);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend: " + s.baseUrl());
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type, p, files);
        else form(new String(body, UTF_8), p);
        if (!path.startsWith("/api/v1/")) {
            serve(ex, path, p);
            return;
        }
        JsonObject out = new JsonObject();
        try {
            JsonElement data = api(path.substring(8), p, files);
            out.addProperty("code", 200);
            out.addProperty("msg", "请求成功");
            out.add("data", data);
        } catch (Bad e) {
            out.addProperty("code", 400);
            out.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 400);
            out.addProperty("msg", "参数错误");
        }
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
    }

    private JsonElement api(String name, Map<String, String> p, Map<String, byte[]> files) {
        switch (name) {
            case "login":
                return login(p);
            case "register":
                return register(p);
            case "sms": {
                String phone = req(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Bad("手机号格式不正确");
                issue(phone);
                return null;
            }
            case "home_slides":
                return arr("home_slides");
            case "indexList": {
                int limit = num(p, "limit", Integer.MAX_VALUE);
                JsonObject o = new JsonObject();
                o.add("hot_videos", topVideos());
                o.add("mentors", arr("mentors"));
                o.add("course_list", cut(byIdDesc(list("courses")), limit));
                o.add("articels", cut(byIdDesc(list("articles")), limit));
                o.add("disTance", cut(stores(p.get("longitude"), p.get("latitude"), null), limit));
                return o;
            }
            case "brandList": {
                JsonObject o = new JsonObject();
                o.add("slides", arr("brand_slides"));
                o.add("top_videos", topVideos());
                o.add("brand_infos", arr("brand_infos"));
                o.add("articles", cut(byIdDesc(list("articles")), num(p, "limit", Integer.MAX_VALUE)));
                return o;
            }
            case "brand_videos":
                return page(list("videos"), p);
            case "brand_pics":
                return page(list("photos"), p);
            case "zan": {
                JsonObject v = need("videos", req(p, "video_id"), "视频不存在");
                v.addProperty("look_num", v.get("look_num").getAsInt() + 1);
                return v.get("look_num");
            }
            case "courses":
                return page(byIdDesc(list("courses")), p);
            case "courses_infos": {
                String id = need("courses", req(p, "course_id"), "课程不存在").get("id").getAsString();
                JsonArray out = new JsonArray();
                for (JsonObject info : list("course_infos")) if (s(info, "course_ids").equals(id)) out.add(info);
                return out;
            }
            case "single_course_info":
                return need("course_infos", req(p, "course_info_id"), "课程不存在");
            case "get_course_info":
                return week(p.containsKey("member_id") ? member(p) : null);
            case "mentor_course": {
                String id = need("mentors", req(p, "id"), "导师不存在").get("id").getAsString();
                JsonArray out = new JsonArray();
                for (JsonObject c : list("courses")) {
                    if (!s(c, "mentor_id").equals(id)) continue;
                    JsonObject o = c.deepCopy();
                    o.addProperty("thumb", s(c, "desc_img"));
                    out.add(o);
                }
                return out;
            }
            case "join_info":
                return db.get("join_info");
            case "join": {
                JsonObject j = new JsonObject();
                for (String k : new String[]{"join_name", "join_tel", "join_addr", "longitude", "latitude"}) j.addProperty(k, req(p, k));
                j.addProperty("create_time", now());
                arr("joins").add(j);
                return null;
            }
            case "make":
                return make(p);
            case "my_article": {
                String id = member(p).get("id").getAsString();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : byIdDesc(list("posts"))) if (s(a, "member_id").equals(id)) out.add(post(a));
                return page(out, p);
            }
            case "communities":
                return arr("communities");
            case "communtiy_article": {
                String id = need("communities", req(p, "communtiy_id"), "圈子不存在").get("id").getAsString();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : byIdDesc(list("posts")))
                    if (s(a, "communtiy_id").equals(id) && a.get("is_audit").getAsInt() == 1) out.add(post(a));
                return page(out, p);
            }
            case "reply_article":
                return reply(p);
            case "report_article": {
                JsonObject a = need("posts", req(p, "article_id"), "文章不存在");
                if (p.getOrDefault("content", "").trim().isEmpty()) throw new Bad("请输入举报原因");
                JsonObject r = new JsonObject();
                r.addProperty("content", p.get("content").trim());
                r.addProperty("create_time", now());
                if (!a.has("reports")) a.add("reports", new JsonArray());
                a.getAsJsonArray("reports").add(r);
                return null;
            }
            case "send_article": {
                JsonObject m = member(p);
                JsonObject a = new JsonObject();
                a.addProperty("id", nextId(list("posts"), "id"));
                a.addProperty("communtiy_id", need("communities", req(p, "communtiy_id"), "圈子不存在").get("id").getAsInt());
                a.add("member_id", m.get("id"));
                a.addProperty("title", req(p, "title"));
                a.addProperty("content", req(p, "content"));
                JsonArray pics = new JsonArray();
                for (String pic : p.getOrDefault("pics", "").split(",")) if (!pic.trim().isEmpty()) pics.add(pic.trim());
                a.add("pics", pics);
                a.addProperty("create_time", now());
                a.addProperty("is_audit", 0);
                a.add("replies", new JsonArray());
                arr("posts").add(a);
                return post(a);
            }
            case "pic_article": {
                String id = member(p).get("id").getAsString();
                if (files.isEmpty()) throw new Bad("请选择图片");
                String pic = "/uploads/article/" + id + "_" + (++uploaded) + ".png";
                uploads.put(pic, files.values().iterator().next());
                return new JsonPrimitive(pic);
            }
            case "del_pic_article":
                if (uploads.remove(req(p, "pic")) == null) throw new Bad("图片不存在");
                return null;
            case "is_bind":
                return bind(member(p));
            case "bind_card": {
                JsonObject m = member(p);
                String card = req(p, "card_no");
                if (!s(m, "bind_card").isEmpty()) throw new Bad("已绑定会员卡");
                m.addProperty("bind_card", card);
                return bind(m);
            }
            case "update_pwd": {
                JsonObject m = member(p);
                if (!s(m, "password").equals(req(p, "old_pwd"))) throw new Bad("原密码错误");
                if (!req(p, "password").equals(req(p, "repassword"))) throw new Bad("两次输入的密码不一致");
                m.addProperty("password", p.get("password"));
                return null;
            }
            case "send_email_code": {
                member(p);
                String email = req(p, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bad("邮箱格式不正确");
                issue(email);
                return null;
            }
            case "bind_email": {
                JsonObject m = member(p);
                String email = req(p, "email");
                if (!req(p, "email_code").equals(codes.get(email))) throw new Bad("邮箱验证码错误");
                codes.remove(email);
                m.addProperty("email", email);
                return null;
            }
            case "update_member": {
                JsonObject m = member(p);
                for (String k : new String[]{"real_name", "phone", "card_no"}) m.addProperty(k, req(p, k));
                return null;
            }
            case "member_transfer":
                return transfer(p);
            case "sel_transfer": {
                String id = member(p).get("id").getAsString();
                JsonArray out = new JsonArray();
                for (JsonObject t : byIdDesc(list("transfers"))) {
                    if (!s(t, "member_id").equals(id)) continue;
                    JsonObject o = t.deepCopy();
                    o.add("new_store", find("stores", s(t, "new_store")));
                    out.add(o);
                }
                return out;
            }
            case "near_store":
                return page(stores(p.get("longitude"), p.get("latitude"), p.get("search_key")), p);
            case "get_record": {
                String id = member(p).get("id").getAsString();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject r : byIdDesc(list("records"))) {
                    if (!s(r, "member_id").equals(id)) continue;
                    JsonObject o = r.deepCopy();
                    o.add("course", find("courses", s(r, "course_id")));
                    o.add("store", find("stores", s(r, "store_id")));
                    out.add(o);
                }
                return page(out, p);
            }
            case "record":
                return record(p);
            case "column":
                return arr("columns");
            case "new_articles": {
                String id = need("columns", req(p, "column_id"), "栏目不存在").get("id").getAsString();
                JsonArray out = new JsonArray();
                for (JsonObject a : byIdDesc(list("articles"))) if (s(a, "column_id").equals(id)) out.add(a);
                return out;
            }
            default:
                throw new Bad("接口不存在");
        }
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject m = byField("members", "username", req(p, "username"));
        if (m == null) throw new Bad("用户不存在");
        if (!s(m, "password").equals(req(p, "password"))) throw new Bad("密码错误");
        return loginBean(m);
    }

    private JsonElement register(Map<String, String> p) {
        String username = req(p, "username");
        String phone = req(p, "phone");
        if (!req(p, "password").equals(req(p, "repassword"))) throw new Bad("两次输入的密码不一致");
        if (byField("members", "username", username) != null) throw new Bad("用户名已存在");
        if (!req(p, "sms_code").equals(codes.get(phone))) throw new Bad("短信验证码错误");
        codes.remove(phone);
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId(list("members"), "id"));
        m.addProperty("username", username);
        m.addProperty("password", p.get("password"));
        m.addProperty("nickname", username);
        m.addProperty("phone", phone);
        for (String k : new String[]{"real_name", "card_no", "email", "avstar", "store_id", "course_id", "course_name",
                "course_start_time", "course_end_time", "bind_card"}) m.addProperty(k, "");
        for (String k : new String[]{"clock_num", "course_ok_num", "month_num"}) m.addProperty(k, 0);
        arr("members").add(m);
        return loginBean(m);
    }

    private JsonElement make(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject c = need("courses", req(p, "course_id"), "课程不存在");
        req(p, "link_name");
        req(p, "phone");
        String store = p.getOrDefault("store_id", "").trim();
        if (!store.isEmpty()) need("stores", store, "分校不存在");
        if (s(m, "course_id").equals(s(c, "id"))) throw new Bad("您已报名该课程");
        LocalDate today = LocalDate.now();
        int months = c.get("month_num").getAsInt();
        m.addProperty("course_id", s(c, "id"));
        m.addProperty("course_name", s(c, "course_name"));
        m.addProperty("course_start_time", today.toString());
        m.addProperty("course_end_time", today.plusMonths(months).minusDays(1).toString());
        m.addProperty("month_num", months);
        if (!store.isEmpty()) m.addProperty("store_id", store);
        c.addProperty("study_num", c.get("study_num").getAsInt() + 1);
        return null;
    }

    private JsonElement reply(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject a = need("posts", req(p, "article_id"), "文章不存在");
        if (a.get("is_audit").getAsInt() != 1) throw new Bad("文章未审核，不能评论");
        JsonArray replies = a.getAsJsonArray("replies");
        JsonObject r = new JsonObject();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject x : list("posts")) for (JsonElement y : x.getAsJsonArray("replies")) all.add(y.getAsJsonObject());
        r.addProperty("reply_id", nextId(all, "reply_id"));
        r.add("member_id", m.get("id"));
        String target = p.getOrDefault("reply_id", "").trim();
        if (!target.isEmpty()) {
            JsonObject t = null;
            for (JsonElement y : replies) if (s(y.getAsJsonObject(), "reply_id").equals(target)) t = y.getAsJsonObject();
            if (t == null) throw new Bad("回复不存在");
            // The writer of a reply is its reply_member when set, else its member; answering
            // someone else puts them in member and the replier in reply_member.
            String writer = t.has("reply_member_id") ? s(t, "reply_member_id") : s(t, "member_id");
            if (!writer.equals(s(m, "id"))) {
                r.addProperty("member_id", Integer.parseInt(writer));
                r.add("reply_member_id", m.get("id"));
            }
        }
        r.addProperty("content", req(p, "content"));
        r.addProperty("create_time", now());
        replies.add(r);
        return replyBean(r);
    }

    private JsonElement transfer(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject st = need("stores", req(p, "new_store"), "分校不存在");
        String reason = req(p, "reason");
        if (s(st, "id").equals(s(m, "store_id"))) throw new Bad("您已在该分校");
        String course = p.getOrDefault("course_id", "").trim();
        // Audited at once: passes unless the member's course is not taught at the new store.
        boolean ok = course.isEmpty() || st.getAsJsonArray("course_ids").contains(new JsonPrimitive(Integer.parseInt(course)));
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId(list("transfers"), "id"));
        t.add("member_id", m.get("id"));
        t.addProperty("old_store", s(m, "store_id"));
        t.addProperty("new_store", s(st, "id"));
        t.addProperty("reason", reason);
        t.addProperty("course_id", course);
        t.addProperty("is_audit", ok ? 1 : 0);
        t.addProperty("create_time", now());
        arr("transfers").add(t);
        if (ok) m.addProperty("store_id", s(st, "id"));
        return null;
    }

    private JsonElement record(Map<String, String> p) {
        JsonObject m = member(p);
        JsonObject st = need("stores", req(p, "store_id"), "分校不存在");
        double d = distance(Double.parseDouble(req(p, "longitude")), Double.parseDouble(req(p, "latitude")), st);
        if (d >= 1000) throw new Bad("当前位置离分校位置过远");
        String course = p.getOrDefault("course_id", "").trim();
        if (!course.isEmpty()) need("courses", course, "课程不存在");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId(list("records"), "id"));
        r.add("member_id", m.get("id"));
        r.addProperty("store_id", s(st, "id"));
        r.addProperty("course_id", course);
        r.addProperty("create_time", now());
        arr("records").add(r);
        m.addProperty("clock_num", m.get("clock_num").getAsInt() + 1);
        return null;
    }

    /** Seven days from today; an enrolled member sees only the classes of their course. */
    private JsonArray week(JsonObject m) {
        String course = m == null ? "" : s(m, "course_id");
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today.plusDays(i);
            JsonObject day = new JsonObject();
            day.addProperty("is_today", i == 0 ? 1 : 0);
            day.addProperty("day", d.format(DateTimeFormatter.ofPattern("MM-dd")));
            day.addProperty("week_day", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
            JsonArray table = new JsonArray();
            for (JsonObject slot : list("timetable")) {
                if (slot.get("week_day").getAsInt() != d.getDayOfWeek().getValue()) continue;
                JsonObject info = find("course_infos", s(slot, "course_info_id"));
                if (!course.isEmpty() && !s(info, "course_ids").equals(course)) continue;
                JsonObject mentor = find("mentors", s(info, "mentor_id"));
                JsonObject t = new JsonObject();
                t.addProperty("course_day_start", epoch(d, s(slot, "start")));
                t.addProperty("course_day_end", epoch(d, s(slot, "end")));
                t.addProperty("title", s(slot, "title"));
                JsonObject ci = new JsonObject();
                ci.add("id", info.get("id"));
                ci.add("title", info.get("title"));
                JsonObject mo = new JsonObject();
                mo.add("mentor_name", mentor.get("mentor_name"));
                mo.addProperty("mentor_pic", "https://media.example" + s(mentor, "small_pic"));
                ci.add("mentor", mo);
                t.add("course_info", ci);
                table.add(t);
            }
            day.add("course_table", table);
            out.add(day);
        }
        return out;
    }

    private JsonObject loginBean(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.remove("password");
        o.add("store", find("stores", s(m, "store_id")));
        return o;
    }

    private JsonObject bind(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("is_bind", s(m, "bind_card").isEmpty() ? 0 : 1);
        o.addProperty("card_no", s(m, "bind_card"));
        return o;
    }

    private JsonObject brief(String id) {
        JsonObject m = find("members", id);
        if (m == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "username", "nickname", "avstar"}) o.add(k, m.get(k));
        return o;
    }

    private JsonObject post(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("replies");
        o.add("member", brief(s(a, "member_id")));
        JsonArray list = new JsonArray();
        for (JsonElement r : a.getAsJsonArray("replies")) list.add(replyBean(r.getAsJsonObject()));
        o.add("reply_list", list);
        return o;
    }

    private JsonObject replyBean(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("reply_id", r.get("reply_id"));
        o.add("content", r.get("content"));
        o.add("create_time", r.get("create_time"));
        o.add("member", brief(s(r, "member_id")));
        o.add("reply_member", r.has("reply_member_id") ? brief(s(r, "reply_member_id")) : null);
        return o;
    }

    private JsonArray topVideos() {
        List<JsonObject> v = list("videos");
        v.sort(Comparator.comparingInt((JsonObject o) -> o.get("look_num").getAsInt()).reversed());
        return cut(v, 4);
    }

    /** Stores matching key (name or address), nearest first when a position is given, with "distance". */
    private List<JsonObject> stores(String lon, String lat, String key) {
        boolean hasPosition = lon != null && lat != null && !lon.isEmpty() && !lat.isEmpty();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : list("stores")) {
            String text = s(st, "store_name") + s(st, "province") + s(st, "city") + s(st, "area") + s(st, "store_addr");
            if (key != null && !text.contains(key.trim())) continue;
            JsonObject o = st.deepCopy();
            if (hasPosition) {
                double d = distance(Double.parseDouble(lon), Double.parseDouble(lat), st);
                o.addProperty("meters", d);
                o.addProperty("distance", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
            } else {
                o.addProperty("distance", "");
            }
            out.add(o);
        }
        if (hasPosition) out.sort(Comparator.comparingDouble(o -> o.get("meters").getAsDouble()));
        for (JsonObject o : out) o.remove("meters");
        return out;
    }

    private static double distance(double lon, double lat, JsonObject st) {
        double lat2 = Double.parseDouble(s(st, "latitude")), lon2 = Double.parseDouble(s(st, "longitude"));
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat) / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private void issue(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        System.out.println("backend: code for " + to + ": " + code);
    }

    private JsonObject member(Map<String, String> p) {
        return need("members", req(p, "member_id"), "用户不存在");
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new Bad("缺少参数：" + k);
        return v.trim();
    }

    private static int num(Map<String, String> p, String k, int def) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String id) {
        return byField(name, "id", id);
    }

    private JsonObject byField(String name, String field, String value) {
        for (JsonObject o : list(name)) if (s(o, field).equals(value)) return o;
        return null;
    }

    private JsonObject need(String name, String id, String msg) {
        JsonObject o = find(name, id);
        if (o == null) throw new Bad(msg);
        return o;
    }

    private static int nextId(List<JsonObject> items, String field) {
        int max = 0;
        for (JsonObject o : items) max = Math.max(max, o.get(field).getAsInt());
        return max + 1;
    }

    private static List<JsonObject> byIdDesc(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return l;
    }

    private static JsonArray cut(List<JsonObject> l, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, l.size()); i++) out.add(l.get(i));
        return out;
    }

    /** current is 1-based; without size the whole list is one page. */
    private static JsonArray page(List<JsonObject> l, Map<String, String> p) {
        int size = num(p, "size", l.size());
        int from = Math.max(0, (num(p, "current", 1) - 1) * size);
        return cut(l.subList(Math.min(from, l.size()), l.size()), size);
    }

    private static long epoch(LocalDate d, String hhmm) {
        return d.atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private void serve(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        if (uploads.containsKey(path)) {
            send(ex, 200, "image/png", uploads.get(path));
        } else if (path.equals("/")) {
            JsonObject a = find("articles", p.getOrDefault("id", ""));
            String html = a == null ? "<html><body><p>文章不存在</p></body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body><h1>"
                    + s(a, "title") + "</h1><p>" + s(a, "create_time") + "</p><p>" + s(a, "content") + "</p></body></html>";
            send(ex, a == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
        } else if (path.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", MP4);
        } else {
            if (png == null) {
                BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0xE0E0E0);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
            }
            send(ex, 200, "image/png", png);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) files.put(name.group(1), content);
            else p.put(name.group(1), new String(content, UTF_8));
        }
    }
}
