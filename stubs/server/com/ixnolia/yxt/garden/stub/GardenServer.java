package com.ixnolia.yxt.garden.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server at 203.0.113.10, which can't be had: the API of port 8080
 * (index.php?s=/Admin/&lt;public|front&gt;/&lt;method&gt;.html, form fields, reply
 * {"status","msg","data"}), the object-storage token service of port 80
 * (/oss/front/getSTS.action) and the object store itself (/oss/&lt;bucket&gt;/&lt;key&gt;: PUT
 * stores a file, GET serves it back). One server answers all of them; the app reaches it through
 * the system property garden.server (host:port). State lives in memory, seeded from
 * stubs/server/seed.json; captcha codes are logged as an SMS gateway would send them.
 */
public class GardenServer {

    private static final Set<String> PUBLIC = Set.of("appLogin", "gardenRegister", "generateCode",
            "appForgetPassword", "appLogout", "getAppVersion", "checkCode", "listProvinces",
            "listCitiesByProvinceId", "listAreasByCityId", "listStreetsByAreaId");
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();
    private static final int PAGE = 10;

    static {
        String[] names = {"1", "园务通知", "2", "幼儿园通知", "3", "班级通知", "4", "教育圈", "5", "意见反馈",
                "6", "基本信息", "7", "园所特色", "8", "风采展示", "10", "班级相册", "11", "家庭作业"};
        for (int i = 0; i < names.length; i += 2) {
            TYPE_NAMES.put(names[i], names[i + 1]);
        }
    }

    private final HttpServer http;
    private final String address;
    private final JsonObject db;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Random random = new Random();
    private int picSeq = 1000;
    // the request being answered (requests are answered one at a time)
    private Map<String, String> args;
    private JsonObject me;

    private GardenServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        address = "127.0.0.1:" + http.getAddress().getPort();
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed.replace("${server}", address)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : db.remove("objects").getAsJsonObject().entrySet()) {
            objects.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        http.createContext("/", this::handle);
        http.start();
        log("garden stand-in server at http://" + address);
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it (garden.server). */
    public static GardenServer start() {
        try {
            GardenServer server = new GardenServer(0);
            System.setProperty("garden.server", server.address);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        new GardenServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[garden-server] " + line);
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            args = p;
            me = session(ex.getRequestHeaders().getFirst("Cookie"));
            log(ex.getRequestMethod() + " " + path + " " + p);
            if (path.equals("/index.php")) {
                out = reply(() -> api(ex));
            } else if (path.equals("/oss/front/getSTS.action")) {
                out = reply(this::sts);
            } else if (path.startsWith("/oss/") && !ex.getRequestMethod().equals("GET")) {
                out = reply(() -> store(path.substring(5), body, ex.getRequestHeaders().getFirst("x-oss-security-token")));
            } else if (path.startsWith("/oss/") && objects.containsKey(path.substring(5))) {
                out = objects.get(path.substring(5));
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/article/") && find("articles", "id", path.substring(9)) != null) {
                JsonObject a = find("articles", "id", path.substring(9));
                out = ("<html><head><meta charset=\"utf-8\"><title>" + s(a, "title") + "</title></head><body><h3>"
                        + s(a, "title") + "</h3><p>" + s(a, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private JsonObject session(String cookie) {
        Matcher m = Pattern.compile("GARDENSID=(\\w+)").matcher(cookie == null ? "" : cookie);
        return m.find() ? sessions.get(m.group(1)) : null;
    }

    private byte[] reply(Supplier<JsonElement> call) {
        JsonObject o = new JsonObject();
        try {
            JsonElement data = call.get();
            o.addProperty("status", 1);
            o.addProperty("msg", "操作成功");
            o.add("data", data);
        } catch (RuntimeException e) {
            o.addProperty("status", 0);
            o.addProperty("msg", e instanceof Fail ? e.getMessage() : "参数错误: " + e);
            log("failed: " + o.get("msg").getAsString());
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private String arg(String name) {
        return args.getOrDefault(name, "");
    }

    private JsonElement api(HttpExchange ex) {
        String[] route = arg("s").replaceAll("\\.html$", "").split("/");
        if (route.length != 4 || !route[1].equals("Admin") || !route[2].matches("public|front")
                || PUBLIC.contains(route[3]) != route[2].equals("public")) {
            throw new Fail("接口不存在");
        }
        if (route[2].equals("front") && me == null) {
            throw new Fail("请先登录");
        }
        switch (route[3]) {
        case "appLogin": {
            JsonObject u = find("users", "phoneNum", arg("phoneNum"));
            if (u == null || !s(u, "userType").equals(arg("type"))) {
                throw new Fail("该账号不存在");
            }
            if (s(u, "password").isEmpty() || !s(u, "password").equals(arg("userPassword"))) {
                throw new Fail("密码错误");
            }
            String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            sessions.put(sid, u);
            ex.getResponseHeaders().add("Set-Cookie", "GARDENSID=" + sid + "; Path=/");
            return user(u);
        }
        case "gardenRegister": {
            if (find("users", "phoneNum", arg("phoneNum")) != null) {
                throw new Fail("该手机号已注册");
            }
            if (arg("kinderCode").isEmpty() || find("kinders", "kinderCode", arg("kinderCode")) != null) {
                throw new Fail("幼儿园代码已被使用");
            }
            JsonObject k = row("kinders", "kinderId", nextId("kinders", "kinderId"), "kinderCode", arg("kinderCode"),
                    "kinderName", arg("kinderName"), "provinceId", arg("provinceId"), "cityId", arg("cityId"),
                    "areaId", arg("areaId"), "streetId", arg("streetId"));
            row("users", "userId", arg("phoneNum"), "phoneNum", arg("phoneNum"), "password", arg("userPassword"),
                    "userName", arg("userName"), "userType", "4", "userStatus", "1", "icon", "",
                    "kinderId", s(k, "kinderId"), "parentId", "");
            return new JsonArray();
        }
        case "generateCode": {
            boolean exists = find("users", "phoneNum", arg("phoneNum")) != null;
            if (arg("checkFlag").equals("phoneexist") && !exists) {
                throw new Fail("该手机号未注册");
            }
            if (arg("checkFlag").equals("phonenotexist") && exists) {
                throw new Fail("该手机号已注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(arg("phoneNum"), code);
            log("SMS to " + arg("phoneNum") + ": 验证码 " + code);
            return new JsonArray();
        }
        case "checkCode":
            checkCode();
            return new JsonArray();
        case "checkGarden": {
            checkCode();
            userByPhone().addProperty("userStatus", "1");
            return new JsonArray();
        }
        case "appForgetPassword": {
            JsonObject u = userByPhone();
            checkCode();
            codes.remove(arg("phoneNum"));
            u.addProperty("password", arg("newPass"));
            return new JsonArray();
        }
        case "appLogout":
            sessions.values().removeIf(u -> s(u, "userId").equals(arg("userId")) || s(u, "phoneNum").equals(arg("userId")));
            sessions.values().remove(me);
            return new JsonArray();
        case "getAppVersion": {
            JsonObject v = find("versions", "appType", arg("appType"));
            if (v == null) {
                throw new Fail("没有该应用类型的版本信息");
            }
            return v;
        }
        case "getUserInfo":
            return user(me);
        case "getAlbum": {
            int size = arg("pageSize").matches("0*[1-9]\\d*") ? Integer.parseInt(arg("pageSize")) : PAGE;
            JsonArray albums = new JsonArray();
            for (JsonObject n : page(notices(n -> s(n, "type").equals("10") && inClass(n, arg("classId"))
                    && (arg("babyId").isEmpty() || s(n, "babyId").equals(arg("babyId")))), size)) {
                JsonObject a = new JsonObject();
                a.addProperty("id", s(n, "noticeId"));
                a.addProperty("classId", s(n, "classIds").replace(",", ""));
                a.addProperty("dateStr", new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(s(n, "timestamp")))));
                a.add("picUrls", n.get("picurl"));
                albums.add(a);
            }
            return albums;
        }
        case "getParentingType":
            return array(rows("parentingTypes"));
        case "getParentingByType": {
            long last = arg("lastId").matches("\\d+") ? Long.parseLong(arg("lastId")) : 0;
            List<JsonObject> list = filter("articles", a -> s(a, "tid").equals(arg("ParentingType"))
                    && (last == 0 || Long.parseLong(s(a, "id")) < last));
            list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "id")), Long.parseLong(s(a, "id"))));
            return array(list.subList(0, Math.min(PAGE, list.size())));
        }
        case "getDynamicMessages":
            return notices(page(notices(n -> s(n, "kinderId").equals(s(me, "kinderId")) && inClass(n, arg("classId"))
                    && (arg("babyId").isEmpty() || s(n, "babyId").equals(arg("babyId")))), PAGE));
        case "getHomeworkNotice": {
            List<String> ids = Arrays.asList(arg("homeworkIds").split(","));
            return array(filter("homework", h -> ids.contains(s(h, "homeworkId"))));
        }
        case "listTeachersByClassCode": {
            JsonObject c = need("classes", "classCode", arg("classCode"), "班级不存在");
            JsonArray list = new JsonArray();
            for (JsonObject t : filter("teachers", t -> teaches(t, s(c, "classId")))) {
                JsonObject o = t.deepCopy();
                o.remove("classIds");
                o.addProperty("className", s(c, "className"));
                list.add(o);
            }
            return list;
        }
        case "listStudentsByClassCode": {
            JsonObject c = need("classes", "classCode", arg("classCode"), "班级不存在");
            JsonArray list = new JsonArray();
            for (JsonObject b : filter("babies", b -> s(b, "classId").equals(s(c, "classId")))) {
                list.add(baby(b));
            }
            return list;
        }
        case "removeBabyClass":
            for (String id : arg("babyIds").split(",")) {
                need("babies", "babyId", id, "学生不存在").addProperty("classId", 0);
            }
            return new JsonArray();
        case "removeTeacherClass": {
            JsonObject c = need("classes", "classId", arg("classId"), "班级不存在");
            for (String id : arg("teacherIds").split(",")) {
                leave(need("teachers", "teacherId", id, "老师不存在"), s(c, "classId"));
            }
            return new JsonArray();
        }
        case "listNotices": {
            if (arg("noticeType").equals("12")) {
                List<JsonObject> list = rows("systemNotices");
                list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "id")), Long.parseLong(s(a, "id"))));
                return array(page(list, PAGE));
            }
            return notices(page(notices(n -> s(n, "type").equals(arg("noticeType")) && inClass(n, arg("classId"))
                    && (arg("kinderId").isEmpty() || s(n, "kinderId").equals(arg("kinderId")))), PAGE));
        }
        case "createNotice":
            return createNotice();
        case "listGarden": {
            JsonArray list = new JsonArray();
            for (JsonObject u : filter("users", u -> s(u, "parentId").equals(s(me, "userId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", s(u, "userId"));
                o.addProperty("nickname", s(u, "userName"));
                o.addProperty("mobile", s(u, "phoneNum"));
                o.addProperty("groupid", s(u, "userType"));
                o.addProperty("iconString", s(u, "icon"));
                o.addProperty("kinder_id", s(u, "kinderId"));
                o.addProperty("status", s(u, "userStatus"));
                list.add(o);
            }
            return list;
        }
        case "modifyPhoneNumber": {
            JsonObject other = find("users", "phoneNum", arg("phoneNum"));
            if (!arg("phoneNum").matches("1\\d{10}") || other != null && other != me) {
                throw new Fail(other != null ? "该手机号已注册" : "手机号格式错误");
            }
            me.addProperty("phoneNum", arg("phoneNum"));
            return new JsonArray();
        }
        case "addGarden": {
            if (!arg("phoneNum").matches("1\\d{10}") || find("users", "phoneNum", arg("phoneNum")) != null) {
                throw new Fail("该手机号已注册或格式错误");
            }
            JsonObject u = row("users", "userId", arg("phoneNum"), "phoneNum", arg("phoneNum"), "password", "",
                    "userName", arg("userName"), "userType", "4", "userStatus", "7", "icon", "",
                    "kinderId", s(me, "kinderId"), "parentId", s(me, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("gardenId", Long.parseLong(s(u, "userId")));
            return o;
        }
        case "delGarden": {
            JsonObject u = find("users", "userId", arg("gardenId"));
            if (u == null || !s(u, "parentId").equals(s(me, "userId"))) {
                throw new Fail("账号不存在");
            }
            db.getAsJsonArray("users").remove(u);
            sessions.values().removeIf(x -> x == u);
            return new JsonArray();
        }
        case "modifyUserName":
            if (arg("userName").trim().isEmpty()) {
                throw new Fail("姓名不能为空");
            }
            me.addProperty("userName", arg("userName"));
            return new JsonArray();
        case "modifyPassword":
            if (!s(me, "password").equals(arg("userPassword"))) {
                throw new Fail("原密码错误");
            }
            me.addProperty("password", arg("newPass"));
            return new JsonArray();
        case "listKinderGardenInfo": {
            JsonObject k = need("kinders", "kinderId", arg("kinderId"), "幼儿园不存在");
            JsonArray posts = new JsonArray();
            for (String type : new String[]{"6", "8", "7"}) {
                List<JsonObject> list = notices(n -> s(n, "type").equals(type) && s(n, "kinderId").equals(s(k, "kinderId")));
                JsonObject post = new JsonObject();
                post.addProperty("content", list.isEmpty() ? "" : s(list.get(0), "content"));
                post.add("picUrls", list.isEmpty() ? new JsonArray() : list.get(0).get("picurl"));
                posts.add(post);
            }
            return posts;
        }
        case "modifyKGInfo": {
            JsonObject k = need("kinders", "kinderId", s(me, "kinderId"), "幼儿园不存在");
            JsonObject other = find("kinders", "kinderCode", arg("KGCode"));
            if (arg("KGName").isEmpty() || arg("KGCode").isEmpty() || other != null && other != k) {
                throw new Fail("幼儿园名称或代码无效");
            }
            k.addProperty("kinderName", arg("KGName"));
            k.addProperty("kinderCode", arg("KGCode"));
            return new JsonArray();
        }
        case "modifyClassName":
            need("classes", "classId", arg("classId"), "班级不存在").addProperty("className", arg("className"));
            return new JsonArray();
        case "createClass": {
            JsonObject k = need("kinders", "kinderCode", arg("kinderCode"), "幼儿园不存在");
            if (arg("className").isEmpty() || arg("classCode").isEmpty() || find("classes", "classCode", arg("classCode")) != null) {
                throw new Fail("班级名称或代码无效");
            }
            return klass(row("classes", "classId", nextId("classes", "classId"), "kinderId", s(k, "kinderId"),
                    "className", arg("className"), "classCode", arg("classCode")));
        }
        case "modifyUserIcon": {
            String name = null;
            for (String key : objects.keySet()) {
                for (String id : new String[]{s(me, "userId"), s(me, "phoneNum")}) {
                    if (key.endsWith("/" + id + "/" + arg("iconString") + ".jpg")) {
                        name = key;
                    }
                }
            }
            if (name == null) {
                throw new Fail("头像尚未上传");
            }
            me.addProperty("icon", url(name) + "?t=" + System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.add("picurl", me.get("icon"));
            return o;
        }
        case "deleteClassPic":
            for (JsonObject n : notices(n -> s(n, "type").equals("10") && inClass(n, arg("classId")))) {
                JsonArray pics = n.getAsJsonArray("picurl");
                for (JsonElement pic : pics) {
                    if (s(pic.getAsJsonObject(), "picId").equals(arg("picId"))) {
                        pics.remove(pic);
                        if (pics.isEmpty()) {
                            db.getAsJsonArray("notices").remove(n);
                        }
                        return new JsonArray();
                    }
                }
            }
            throw new Fail("照片不存在");
        case "removeAllMember":
        case "removeClass": {
            JsonObject c = need("classes", "classId", arg("classId"), "班级不存在");
            for (JsonObject b : filter("babies", b -> s(b, "classId").equals(s(c, "classId")))) {
                b.addProperty("classId", 0);
            }
            for (JsonObject t : rows("teachers")) {
                leave(t, s(c, "classId"));
            }
            if (route[3].equals("removeClass")) {
                db.getAsJsonArray("classes").remove(c);
            }
            return new JsonArray();
        }
        case "listProvinces":
            return array(rows("provinces"));
        case "listCitiesByProvinceId":
            return array(filter("cities", c -> s(c, "provinceId").equals(arg("provinceId"))));
        case "listAreasByCityId":
            return array(filter("areas", a -> s(a, "cityId").equals(arg("cityId"))));
        case "listStreetsByAreaId":
            return array(filter("streets", t -> s(t, "areaId").equals(arg("areaId"))));
        case "deleteNotice":
        case "removeMyNotice": {
            JsonObject n = need("notices", "noticeId", arg("noticeId"), "通知不存在");
            if (route[3].equals("removeMyNotice") ? !s(n, "uid").equals(s(me, "userId")) : !s(n, "kinderId").equals(s(me, "kinderId"))) {
                throw new Fail("没有删除权限");
            }
            db.getAsJsonArray("notices").remove(n);
            return new JsonArray();
        }
        case "getMyNotices":
            return notices(page(notices(n -> s(n, "type").equals("4") && s(n, "uid").equals(s(me, "userId"))), PAGE));
        default:
            throw new Fail("接口不存在");
        }
    }

    /**
     * A notice, post, feedback or class photo. Its pictures are the objects named in ossPics, or
     * else those uploaded under "&lt;user&gt;/&lt;timestamp&gt;/" (class photos:
     * "classpic/&lt;classId&gt;/&lt;timestamp&gt;/"), the keys the app uploads them to.
     */
    private JsonElement createNotice() {
        String type = arg("noticeType");
        if (!TYPE_NAMES.containsKey(type)) {
            throw new Fail("通知类型错误");
        }
        JsonObject author = arg("userId").isEmpty() ? me : find("users", "userId", arg("userId"));
        if (author == null) {
            author = need("users", "phoneNum", arg("userId"), "用户不存在");
        }
        String ts = arg("timestamp").matches("\\d+") ? arg("timestamp") : String.valueOf(System.currentTimeMillis());
        List<String> prefixes = type.equals("10")
                ? List.of("classpic/" + arg("classIds").replace(",", "") + "/" + ts + "/")
                : List.of(s(author, "userId") + "/" + ts + "/", s(author, "phoneNum") + "/" + ts + "/");
        List<String> named = Arrays.asList(arg("ossPics").split(","));
        JsonArray pics = new JsonArray();
        for (String name : objects.keySet()) {
            String key = name.substring(name.indexOf('/') + 1);
            if (arg("ossPics").isEmpty() ? prefixes.stream().anyMatch(key::startsWith) : named.contains(name) || named.contains(key)) {
                JsonObject pic = new JsonObject();
                pic.addProperty("picId", picSeq++);
                pic.addProperty("bigPic", url(name));
                pic.addProperty("smallPic", url(name));
                pics.add(pic);
            }
        }
        JsonObject n = row("notices", "noticeId", nextId("notices", "noticeId"), "type", type, "title", arg("title"),
                "content", arg("content"), "timestamp", ts, "uid", s(author, "userId"), "classIds", arg("classIds"),
                "babyId", arg("babyId"), "kinderId", arg("kinderId").isEmpty() ? s(author, "kinderId") : arg("kinderId"),
                "homeworkIds", "");
        n.add("picurl", pics);
        return notices(List.of(n));
    }

    private JsonElement sts() {
        if (!arg("type").equals("1")) {
            throw new Fail("凭证类型错误");
        }
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        long expires = System.currentTimeMillis() + 3600 * 1000;
        tokens.put(token, expires);
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", "STS." + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        o.addProperty("AccessKeySecret", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        o.addProperty("SecurityToken", token);
        o.addProperty("Expiration", Instant.ofEpochMilli(expires).toString());
        return o;
    }

    private JsonElement store(String name, byte[] body, String token) {
        Long expires = token == null ? null : tokens.get(token);
        if (expires == null || expires < System.currentTimeMillis()) {
            throw new Fail("上传凭证无效");
        }
        if (name.indexOf('/') <= 0 || name.endsWith("/")) {
            throw new Fail("文件名无效");
        }
        objects.remove(name);
        objects.put(name, body);
        log("stored " + name + " (" + body.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("url", url(name));
        return o;
    }

    private String url(String name) {
        return "http://" + address + "/oss/" + name;
    }

    private JsonObject user(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userId", "userName", "userType", "userStatus", "phoneNum", "icon", "kinderId"}) {
            o.add(k, u.get(k));
        }
        JsonObject k = find("kinders", "kinderId", s(u, "kinderId"));
        o.addProperty("kinderCode", k == null ? "" : s(k, "kinderCode"));
        o.addProperty("kinderName", k == null ? "" : s(k, "kinderName"));
        JsonArray classes = new JsonArray();
        JsonArray babies = new JsonArray();
        for (JsonObject c : filter("classes", c -> s(c, "kinderId").equals(s(u, "kinderId")))) {
            classes.add(klass(c));
            for (JsonObject b : filter("babies", b -> s(b, "classId").equals(s(c, "classId")))) {
                babies.add(baby(b));
            }
        }
        o.add("classList", classes);
        o.add("babyList", babies);
        return o;
    }

    private JsonObject klass(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("total", String.valueOf(filter("babies", b -> s(b, "classId").equals(s(c, "classId"))).size()
                + filter("teachers", t -> teaches(t, s(c, "classId"))).size()));
        return o;
    }

    private JsonObject baby(JsonObject b) {
        JsonObject o = b.deepCopy();
        JsonObject c = find("classes", "classId", s(b, "classId"));
        o.addProperty("classCode", c == null ? "" : s(c, "classCode"));
        o.addProperty("className", c == null ? "" : s(c, "className"));
        return o;
    }

    /** Notices as the app reads them: with their author's name and icon and the type's name. */
    private JsonArray notices(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            JsonObject o = n.deepCopy();
            JsonObject author = find("users", "userId", s(n, "uid"));
            o.addProperty("userName", author == null ? "" : s(author, "userName"));
            o.addProperty("icon", author == null ? "" : s(author, "icon"));
            o.addProperty("typeName", TYPE_NAMES.get(s(n, "type")));
            out.add(o);
        }
        return out;
    }

    /** The notices that pass, newest first. */
    private List<JsonObject> notices(Predicate<JsonObject> test) {
        List<JsonObject> list = filter("notices", test);
        list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "timestamp")), Long.parseLong(s(a, "timestamp"))));
        return list;
    }

    /** Page pageNum (from 1) of the list; past the end it is empty. */
    private List<JsonObject> page(List<JsonObject> list, int size) {
        int from = (Math.max(1, arg("pageNum").matches("\\d+") ? Integer.parseInt(arg("pageNum")) : 1) - 1) * size;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static boolean teaches(JsonObject teacher, String classId) {
        for (JsonElement id : teacher.getAsJsonArray("classIds")) {
            if (id.getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }

    private static void leave(JsonObject teacher, String classId) {
        JsonArray ids = teacher.getAsJsonArray("classIds");
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(classId)) {
                ids.remove(i);
            }
        }
    }

    private static boolean inClass(JsonObject n, String classId) {
        return classId.isEmpty() || Arrays.asList(s(n, "classIds").split(",")).contains(classId);
    }

    private void checkCode() {
        if (arg("code").isEmpty() || !arg("code").equals(codes.get(arg("phoneNum")))) {
            throw new Fail("验证码错误");
        }
    }

    private JsonObject userByPhone() {
        return need("users", "phoneNum", arg("phoneNum"), "该手机号未注册");
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = rows(table);
        list.removeIf(test.negate());
        return list;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> list = filter(table, o -> s(o, key).equals(value));
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject need(String table, String key, String value, String failure) {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new Fail(failure);
        }
        return o;
    }

    private JsonObject row(String table, String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        db.getAsJsonArray(table).add(o);
        return o;
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JsonObject o : rows(table)) {
            max = Math.max(max, Long.parseLong(s(o, key)));
        }
        return String.valueOf(max + 1);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
