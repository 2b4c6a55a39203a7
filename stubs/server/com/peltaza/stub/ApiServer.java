/*
 * Stand-in for the company's driver web API (/index.php/driverApi/... and /index.php/api/...), which
 * cannot be reached here. It serves every path on http port 80 and https port 443 of 127.0.0.1,
 * whatever the host, holds its state in memory, seeded at start from stubs/server/seed.json, and
 * computes each reply from that state and the request. It also serves uploaded photos (/uploads/),
 * drawn pictures for any other .png or .jpg path (the seed pictures) and the ad pages (/ads/). Test code only; not part of the app.
 */
package com.peltaza.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer implements HttpHandler {

    static final String BASE = "http://dev.api.example";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String[] EXPENSE_NAMES = {"", "过路费", "油费", "餐费", "住宿费", "维修费", "配件费", "小费", "其他"};
    static final String[] DRIVER_FIELDS = {"id", "mobile", "driver_name", "driver_pic_path", "license_plate", "location",
            "distance", "truck_cat_id", "truck_length_id", "load_weight", "reg_time", "last_latitude", "last_longitude",
            "driver_pic_thumbnail_path", "is_authenticate", "driver_rank", "last_location", "access_token", "qq",
            "truck_head_pic_path", "truck_head_thumbnail_pic_path", "truck_mobile", "company_name", "driver_city_id"};
    static final String[] INFO_FIELDS = {"driver_name", "license_plate", "load_weight", "truck_mobile", "company_name",
            "driver_city_id", "truck_cat_id", "truck_length_id", "qq"};

    private static boolean started;
    static Map<String, List<Map<String, Object>>> db;
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Random random = new Random();
    static int nextId = 1000;
    /** API calls that came over plain http since the last start(): the app's calls carry tokens and passwords. */
    public static int plainCalls;
    /** While set, every API call fails with a server error (status 500) and changes nothing; start() clears it. */
    public static volatile boolean failing;

    /** Starts the stand-in once per JVM: http on 127.0.0.1:80 and https on 127.0.0.1:443; a later call seeds it afresh. */
    public static synchronized void start() throws Exception {
        if (started) {
            load(System.getProperty("stub.seed", "stubs/server/seed.json"));
            smsCodes.clear();
            plainCalls = 0;
            failing = false;
            return;
        }
        final Exception[] failure = new Exception[1];
        // Servers started from a daemon thread get daemon dispatcher threads, so they never keep the JVM alive.
        Thread t = new Thread(() -> {
            try {
                load(System.getProperty("stub.seed", "stubs/server/seed.json"));
                ApiServer handler = new ApiServer();
                char[] pw = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.jks"))) {
                    ks.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                for (HttpServer s : new HttpServer[]{http, https}) {
                    s.createContext("/", handler);
                    s.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread w = new Thread(r, "stub-api");
                        w.setDaemon(true);
                        return w;
                    }));
                    s.start();
                }
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw new IllegalStateException("API stand-in did not start", failure[0]);
        started = true;
    }

    static void load(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
            db = new HashMap<>();
            for (String k : new String[]{"areas", "cats", "lengths", "goods_categories", "home_ads", "shippers", "drivers",
                    "orders", "bills", "routes", "messages", "feedbacks", "tracks"}) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> l = (List<Map<String, Object>>) seed.get(k);
                db.put(k, l == null ? new ArrayList<>() : l);
            }
        }
        for (Map<String, Object> d : db.get("drivers")) {
            d.put("password", md5("szbj" + s(d, "password")));
            d.put("driver_pic_thumbnail_path", d.get("driver_pic_path"));
            d.put("truck_head_thumbnail_pic_path", d.get("truck_head_pic_path"));
        }
        for (Map<String, Object> b : db.get("bills")) {
            String st = s(b, "start_time");
            if (st.startsWith("-")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(st));
                b.put("start_time", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            }
        }
        // The seeded orders' events become the driver's first messages.
        for (Map<String, Object> o : db.get("orders")) {
            if (s(o, "driver_id").isEmpty()) continue;
            message(o, "1", s(o, "receive_time"));
            if (Integer.parseInt(s(o, "order_status")) >= 25) message(o, "2", s(o, "arrive_time"));
        }
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            boolean pic = path.matches("(?i).*\\.(png|jpe?g)$") && !path.startsWith("/uploads/");
            if (path.startsWith("/uploads/") || pic || path.startsWith("/ads/")) {
                byte[] out;
                String type;
                synchronized (ApiServer.class) {
                    out = path.startsWith("/uploads/") ? files.get(path.substring(9)) : null;
                }
                if (path.startsWith("/uploads/")) {
                    type = "image/jpeg";
                } else if (pic) {
                    out = picture(path);
                    type = "image/png";
                } else {
                    out = ("<html><head><meta charset=\"utf-8\"><title>广告</title></head><body><h1>广告 "
                            + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
                send(ex, out == null ? 404 : 200, type, out == null ? new byte[0] : out);
                return;
            }
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> f = new HashMap<>();
            if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                multipart(body, ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), p, f);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (!(ex instanceof HttpsExchange)) plainCalls++;
            if (failing) {
                send(ex, 500, "application/json; charset=utf-8", GSON.toJson(err(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String[] seg = path.split("/");
            String key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
            Map<String, Object> reply;
            synchronized (ApiServer.class) {
                reply = api(key, p, f);
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(reply == null ? err(404, "接口不存在") : reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(err(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static void form(String text, Map<String, String> p) throws Exception {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> f) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int s = i + delim.length;
            if (s + 1 < b.length && b[s] == '-' && b[s + 1] == '-') break;
            int h = indexOf(b, crlf2, s);
            int e = h < 0 ? -1 : indexOf(b, delim, h + 4);
            if (e < 0) break;
            String head = new String(b, s, h - s, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, e - 2));
            Matcher n = NAME.matcher(head);
            if (n.find()) {
                if (FILENAME.matcher(head).find()) f.put(n.group(1), part);
                else p.put(n.group(1), new String(part, StandardCharsets.UTF_8));
            }
            i = e;
        }
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG, its colour taken from the path. */
    static byte[] picture(String path) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    // ---------------------------------------------------------------- API

    static Map<String, Object> api(String key, Map<String, String> p, Map<String, byte[]> f) {
        switch (key) {
            case "goods_category/list":
                return ok("获取成功", "cats", db.get("goods_categories"));
            case "goods_car_length/list":
                return ok("获取成功", "lengths", db.get("lengths"));
            case "goods_car_category/list":
                return ok("获取成功", "cats", db.get("cats"));
            case "area/list":
                return ok("获取成功", "areas", db.get("areas"));
            case "advertising/getHomeAds":
                return ok("获取成功", "home_ads", db.get("home_ads"));
            case "shipper/sendRegVerificationCode": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) return err(30101, "手机号格式不对");
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(mobile, code);
                Map<String, Object> r = ok("验证码已发送", null, null);
                r.put("value", code);
                return r;
            }
            case "driver/login":
            case "driver/reg":
            case "driver/findPassword":
            case "driver/loginWithPassword":
                return account(key, p);
        }
        Map<String, Object> d = find("drivers", "access_token", p.get("access_token"));
        if (d == null || s(d, "access_token").isEmpty()) return err(20003, "验证失败，请重新登录");
        String me = s(d, "id");
        switch (key) {
            case "driver/updateInfo": {
                boolean changed = false;
                for (String k : INFO_FIELDS) {
                    if (p.containsKey(k)) {
                        d.put(k, p.get(k));
                        changed = true;
                    }
                }
                String[][] pics = {{"driver_pic", "driver_pic_thumbnail_path"}, {"truck_head_pic", "truck_head_thumbnail_pic_path"}};
                for (String[] k : pics) {
                    if (f.containsKey(k[0])) {
                        String url = upload(f.get(k[0]));
                        d.put(k[0] + "_path", url);
                        d.put(k[1], url);
                        changed = true;
                    }
                }
                return ok(changed ? "修改成功" : "获取成功", "driver", driver(d));
            }
            case "driver_push_device/updateBaiduPushInfo":
                d.put("channel_id", p.getOrDefault("channel_id", ""));
                d.put("device_type", p.getOrDefault("device_type", ""));
                return ok("推送信息已更新", null, null);
            case "driverTrack/add": {
                Map<String, Object> t = row("driver_id", me, "latitude", p.get("latitude"), "longitude", p.get("longitude"),
                        "add_time", now());
                db.get("tracks").add(t);
                d.put("last_latitude", p.get("latitude"));
                d.put("last_longitude", p.get("longitude"));
                return ok("位置已上传", null, null);
            }
            case "realname_auth/submit":
            case "truck_auth/submit":
                return authSubmit(d, key.startsWith("realname"), p, f);
            case "realname_auth/checkAuthStatus":
            case "truck_auth/checkAuthStatus": {
                boolean real = key.startsWith("realname");
                @SuppressWarnings("unchecked")
                Map<String, Object> a = (Map<String, Object>) d.get(real ? "realname_auth" : "truck_auth");
                if (a == null) {
                    a = real ? row("id", "0", "real_name", "", "id_number", "", "driver_license_pic_path", null,
                            "driver_license_thumbnail_pic_path", null, "auth_status", "10")
                            : row("id", "0", "license_plate", "", "driving_license_pic_path", null,
                            "driving_license_thumbnail_pic_path", null, "truck_head_pic_path", null,
                            "truck_head_thumbnail_pic_path", null, "auth_status", "10");
                }
                String st = s(a, "auth_status");
                String msg = st.equals("20") ? "审核中" : st.equals("30") ? "审核通过" : st.equals("-30") ? "审核不通过" : "未提交认证";
                return ok(msg, real ? "driver_realname_auth_info" : "driver_truck_auth_info", a);
            }
            case "driver/getGoodsOrder":
            case "driver/getSoundGoodsOrder":
            case "goods_order/getShipperOrders": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : newest(db.get("orders"), "publish_time")) {
                    boolean open = s(o, "order_status").equals("0");
                    boolean mine = s(o, "order_status").equals("10") && s(o, "driver_id").equals(me);
                    if (!(open || (mine && !key.equals("driver/getSoundGoodsOrder")))) continue;
                    if (key.equals("goods_order/getShipperOrders")) {
                        if (!s(o, "shipper_id").equals(p.get("shipper_id"))) continue;
                    } else if (!city(p.get("origin_city_id"), s(o, "origin_city_id"))
                            || !city(p.get("destination_city_id"), s(o, "destination_city_id"))) {
                        continue;
                    }
                    l.add(orderItem(o, me));
                }
                return ok(l.isEmpty() ? "暂无货源" : "获取成功", "orders", page(l, p));
            }
            case "driver/getOrderInfo":
            case "goodsOrder/getDriverStartedOrderInfo": {
                Map<String, Object> o = find("orders", "id", p.get("goods_order_id"));
                boolean waybill = key.startsWith("goodsOrder");
                if (o == null || (waybill && !s(o, "driver_id").equals(me))) return err(30301, "订单不存在");
                return ok("获取成功", "order", orderInfo(o, d));
            }
            case "driver/receiveOrder": {
                Map<String, Object> o = find("orders", "id", p.get("goods_order_id"));
                if (o == null) return err(30301, "订单不存在");
                if (!s(o, "order_status").equals("0")) return err(30302, "该货源已被接走");
                o.put("order_status", "10");
                o.put("driver_id", me);
                o.put("receive_time", now());
                message(o, "1", s(o, "receive_time"));
                return ok("接单成功", null, null);
            }
            case "goodsOrder/getDriverStartedOrders":
            case "goodsOrder/getDriverFinishedOrders": {
                List<String> states = key.endsWith("StartedOrders") ? Arrays.asList("10", "20", "25") : Arrays.asList("30", "-10");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : newest(db.get("orders"), "receive_time")) {
                    if (s(o, "driver_id").equals(me) && states.contains(s(o, "order_status"))) l.add(orderItem(o, me));
                }
                List<Object> pg = page(l, p);
                return ok(pg.isEmpty() ? "暂无运单" : "获取成功", "orders", pg);
            }
            case "goodsOrder/arrive": {
                Map<String, Object> o = find("orders", "id", p.get("goods_order_id"));
                if (o == null || !s(o, "driver_id").equals(me)) return err(30301, "订单不存在");
                if (!s(o, "order_status").equals("20")) return err(30303, "该运单当前不能确认送达");
                o.put("order_status", "25");
                o.put("arrive_time", now());
                message(o, "2", s(o, "arrive_time"));
                return ok("确认送达成功", null, null);
            }
            case "favorite/addFav":
            case "favorite/cancelFav": {
                List<Object> favs = list(d, "favs");
                String sid = p.getOrDefault("shipper_id", "");
                if (find("shippers", "id", sid) == null) return err(30501, "货主不存在");
                boolean add = key.endsWith("addFav");
                if (add && favs.contains(sid)) return err(30502, "已收藏该货主");
                if (!add && !favs.contains(sid)) return err(30503, "未收藏该货主");
                if (add) favs.add(sid);
                else favs.remove(sid);
                return ok(add ? "收藏成功" : "取消收藏成功", null, null);
            }
            case "favorite/getFavShippers": {
                List<Object> l = new ArrayList<>();
                for (Object sid : list(d, "favs")) {
                    Map<String, Object> sh = find("shippers", "id", (String) sid);
                    l.add(row("shipper_id", sid, "real_name", sh.get("real_name"), "company_name", sh.get("company_name"),
                            "is_personal_auth", sh.get("is_personal_auth"), "is_company_auth", sh.get("is_company_auth"),
                            "head_portrait_pic_path", sh.get("head_portrait_pic_path"),
                            "head_portrait_pic_thumbnail_path", sh.get("head_portrait_pic_path")));
                }
                return ok(l.isEmpty() ? "暂无收藏" : "获取成功", "fav_shippers", l);
            }
            case "driverRoute/add": {
                String o = p.getOrDefault("origin_city_id", ""), t = p.getOrDefault("destination_city_id", "");
                if (o.isEmpty() || t.isEmpty()) return err(30601, "请选择起点和终点");
                db.get("routes").add(row("id", id(), "driver_id", me, "origin_city_id", o, "destination_city_id", t));
                return ok("添加成功", null, null);
            }
            case "driverRoute/getAllDriverRoutes": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : db.get("routes")) {
                    if (s(r, "driver_id").equals(me)) {
                        l.add(row("id", r.get("id"), "origin_city_id", r.get("origin_city_id"),
                                "destination_city_id", r.get("destination_city_id")));
                    }
                }
                return ok("获取成功", "driver_routes", l);
            }
            case "driver_route/delete": {
                Map<String, Object> r = find("routes", "id", p.get("id"));
                if (r == null || !s(r, "driver_id").equals(me)) return err(30602, "路线不存在");
                db.get("routes").remove(r);
                return ok("删除成功", null, null);
            }
            case "message/getMessages": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> m : newest(db.get("messages"), "push_time")) {
                    if (s(m, "driver_id").equals(me)) {
                        l.add(row("msg_title", m.get("msg_title"), "push_time", m.get("push_time"), "delivery_date",
                                m.get("delivery_date"), "destination", m.get("destination"), "type", m.get("type")));
                    }
                }
                return ok(l.isEmpty() ? "暂无消息" : "获取成功", "messages", page(l, p));
            }
            case "feedback/add": {
                String c = p.getOrDefault("content", "").trim();
                if (c.isEmpty()) return err(30701, "请填写反馈内容");
                db.get("feedbacks").add(row("id", id(), "driver_id", me, "content", c, "add_time", now()));
                return ok("感谢您的反馈", null, null);
            }
        }
        if (key.startsWith("bill/")) return bill(key.substring(5), d, p);
        return null;
    }

    static Map<String, Object> account(String key, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        Map<String, Object> d = find("drivers", "mobile", mobile);
        if (key.equals("driver/loginWithPassword")) {
            if (d == null) return err(30102, "该手机号未注册");
            if (!s(d, "password").equalsIgnoreCase(p.getOrDefault("password", ""))) return err(30103, "密码错误");
            return login(d, "登录成功");
        }
        String code = p.getOrDefault("code", "");
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) return err(30104, "验证码错误");
        if (key.equals("driver/findPassword") && d == null) return err(30102, "该手机号未注册");
        if (key.equals("driver/reg") && d != null && !s(d, "password").isEmpty()) return err(30105, "该手机号已注册");
        smsCodes.remove(mobile);
        if (d == null) {
            d = row("id", id(), "mobile", mobile, "driver_name", "", "license_plate", "", "driver_city_id", "0",
                    "truck_cat_id", "0", "truck_length_id", "0", "load_weight", "0", "truck_mobile", "", "company_name", "",
                    "qq", "", "reg_time", now(), "driver_rank", "0", "password", "");
            db.get("drivers").add(d);
        }
        if (!key.equals("driver/login")) d.put("password", p.getOrDefault("password", "").toLowerCase());
        String msg = key.equals("driver/reg") ? "注册成功" : key.equals("driver/findPassword") ? "密码修改成功" : "登录成功";
        return login(d, msg);
    }

    static Map<String, Object> login(Map<String, Object> d, String msg) {
        if (s(d, "access_token").isEmpty()) d.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        return ok(msg, "driver", driver(d));
    }

    static Map<String, Object> driver(Map<String, Object> d) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : DRIVER_FIELDS) r.put(k, d.get(k));
        int deals = 0, signed = 0;
        List<String> shippers = new ArrayList<>();
        for (Map<String, Object> o : db.get("orders")) {
            if (!s(o, "driver_id").equals(s(d, "id"))) continue;
            deals++;
            if (s(o, "order_status").equals("30")) signed++;
            if (!shippers.contains(s(o, "shipper_id"))) shippers.add(s(o, "shipper_id"));
        }
        r.put("contacted_count", String.valueOf(shippers.size()));
        r.put("deal_record_count", String.valueOf(deals));
        r.put("reviewed_count", String.valueOf(signed));
        @SuppressWarnings("unchecked")
        Map<String, Object> a = (Map<String, Object>) d.get("realname_auth");
        @SuppressWarnings("unchecked")
        Map<String, Object> t = (Map<String, Object>) d.get("truck_auth");
        r.put("is_authenticate", a != null && t != null && s(a, "auth_status").equals("30") && s(t, "auth_status").equals("30") ? "1" : "0");
        return r;
    }

    static Map<String, Object> authSubmit(Map<String, Object> d, boolean real, Map<String, String> p, Map<String, byte[]> f) {
        String k = real ? "realname_auth" : "truck_auth";
        @SuppressWarnings("unchecked")
        Map<String, Object> a = (Map<String, Object>) d.get(k);
        if (a == null) {
            a = real ? row("id", id(), "real_name", "", "id_number", "", "driver_license_pic_path", null,
                    "driver_license_thumbnail_pic_path", null)
                    : row("id", id(), "license_plate", "", "driving_license_pic_path", null, "driving_license_thumbnail_pic_path",
                    null, "truck_head_pic_path", null, "truck_head_thumbnail_pic_path", null);
            d.put(k, a);
        }
        for (String field : real ? new String[]{"real_name", "id_number"} : new String[]{"license_plate"}) {
            if (p.containsKey(field)) a.put(field, p.get(field));
        }
        for (String pic : real ? new String[]{"driver_license"} : new String[]{"driving_license", "truck_head"}) {
            if (f.containsKey(pic + "_pic")) {
                String url = upload(f.get(pic + "_pic"));
                a.put(pic + "_pic_path", url);
                a.put(pic + "_thumbnail_pic_path", url);
            }
        }
        a.put("auth_status", "20");
        return ok("提交成功，请等待审核", null, null);
    }

    // ---------------------------------------------------------------- ledger

    static Map<String, Object> bill(String action, Map<String, Object> d, Map<String, String> p) {
        String me = s(d, "id");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> b : newest(db.get("bills"), "start_time")) if (s(b, "driver_id").equals(me)) mine.add(b);
        Map<String, Object> open = null;
        for (Map<String, Object> b : mine) if (!s(b, "finished").equals("1")) open = open == null ? b : open;
        String billId = p.containsKey("driver_bill_id") ? p.get("driver_bill_id") : p.get("id");
        Map<String, Object> b = null;
        for (Map<String, Object> x : mine) if (s(x, "id").equals(billId)) b = x;
        switch (action) {
            case "getNotFinishBill":
                return ok("获取成功", "bill_info", open == null ? null : billInfo(open));
            case "addBillWithNoOrder":
            case "updateBill": {
                boolean add = action.equals("addBillWithNoOrder");
                if (!add && b == null) return err(30401, "账单不存在");
                for (String k : new String[]{"total_freight", "paid_freight"}) {
                    if ((add || p.containsKey(k)) && !isNumber(p.get(k))) return err(30402, "请输入正确的运费");
                }
                if (add) {
                    b = row("id", id(), "driver_id", me, "finished", "0", "receivables", "0", "origin_city_id", "0",
                            "destination_city_id", "0", "start_time", day(new Date()), "expenses", new ArrayList<>());
                    db.get("bills").add(b);
                }
                for (String k : new String[]{"shipper_name", "total_freight", "paid_freight", "origin_city_id", "destination_city_id"}) {
                    if (p.containsKey(k)) b.put(k, p.get(k));
                }
                if (isNumber(p.get("start_time"))) b.put("start_time", day(new Date(Long.parseLong(p.get("start_time")) * 1000)));
                return ok(add ? "账单已创建" : "账单已修改", "bill_info", billInfo(b));
            }
            case "doFinish":
                if (b == null || s(b, "finished").equals("1")) return err(30401, "账单不存在");
                b.put("finished", "1");
                return ok("账单已完成", null, null);
            case "addExpenses":
            case "updateExpenses": {
                if (b == null) return err(30401, "账单不存在");
                String type = p.getOrDefault("expenses_type", "");
                if (!type.matches("[1-8]")) return err(30403, "请选择费用类型");
                if (!isNumber(p.get("expenses_money"))) return err(30404, "请输入正确的金额");
                Map<String, Object> e = null;
                if (action.equals("updateExpenses")) {
                    for (Object x : list(b, "expenses")) {
                        if (s(cast(x), "id").equals(p.get("id"))) e = cast(x);
                    }
                    if (e == null) return err(30405, "费用不存在");
                } else {
                    e = row("id", id(), "add_time", now());
                    list(b, "expenses").add(e);
                }
                e.put("expenses_type", type);
                e.put("expenses_money", p.get("expenses_money"));
                e.put("expenses_remark", p.getOrDefault("expenses_remark", ""));
                return ok(action.equals("addExpenses") ? "记账成功" : "修改成功", null, null);
            }
            case "getHistoryBill":
            case "getProfitByMonth":
            case "getBillArrears": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> x : mine) {
                    if (!inMonths(s(x, "start_time"), p.get("month"))) continue;
                    if (action.equals("getHistoryBill") && !s(x, "finished").equals("1")) continue;
                    if (action.equals("getBillArrears") && arrears(x) <= 0) continue;
                    Map<String, Object> r = row("origin_city_id", x.get("origin_city_id"),
                            "destination_city_id", x.get("destination_city_id"), "shipper_name", x.get("shipper_name"),
                            "shipper_head_portrait_pic_path", shipperPic(s(x, "shipper_name")), "start_time", x.get("start_time"));
                    if (action.equals("getHistoryBill")) r.put("total_freight", x.get("total_freight"));
                    if (action.equals("getProfitByMonth")) r.put("profit", money(num(x, "total_freight") - expenses(x)));
                    if (action.equals("getBillArrears")) {
                        r.put("driver_bill_id", x.get("id"));
                        r.put("arrears_money", money(arrears(x)));
                    }
                    l.add(r);
                }
                String k = action.equals("getHistoryBill") ? "history_bills" : action.equals("getProfitByMonth") ? "profits" : "arrears";
                return ok(l.isEmpty() ? "暂无数据" : "获取成功", k, l);
            }
            case "addReceivables": {
                if (b == null) return err(30401, "账单不存在");
                String m = p.get("receivables_money");
                if (!isNumber(m) || Double.parseDouble(m) <= 0) return err(30404, "请输入正确的金额");
                if (Double.parseDouble(m) > arrears(b)) return err(30406, "收款金额超过欠款");
                b.put("receivables", money(num(b, "receivables") + Double.parseDouble(m)));
                return ok("收款成功", null, null);
            }
        }
        return null;
    }

    static Map<String, Object> billInfo(Map<String, Object> b) {
        List<Object> ex = new ArrayList<>();
        for (Object x : list(b, "expenses")) {
            Map<String, Object> e = cast(x);
            ex.add(row("id", e.get("id"), "expenses_type", e.get("expenses_type"),
                    "expenses_type_name", EXPENSE_NAMES[Integer.parseInt(s(e, "expenses_type"))],
                    "expenses_money", e.get("expenses_money"), "expenses_remark", e.get("expenses_remark"),
                    "add_time", e.get("add_time")));
        }
        return row("dirver_bill_id", b.get("id"), "total_freight", b.get("total_freight"), "paid_freight", b.get("paid_freight"),
                "expenses_total_money", money(expenses(b)), "shipper_name", b.get("shipper_name"),
                "origin_city_id", b.get("origin_city_id"), "destination_city_id", b.get("destination_city_id"),
                "profit", (float) (num(b, "total_freight") - expenses(b)), "start_time", b.get("start_time"), "expenses", ex);
    }

    static double expenses(Map<String, Object> b) {
        double t = 0;
        for (Object x : list(b, "expenses")) t += num(cast(x), "expenses_money");
        return t;
    }

    static double arrears(Map<String, Object> b) {
        return num(b, "total_freight") - num(b, "paid_freight") - num(b, "receivables");
    }

    static String shipperPic(String name) {
        for (Map<String, Object> sh : db.get("shippers")) {
            if (name.equals(s(sh, "real_name")) || name.equals(s(sh, "company_name"))) return s(sh, "head_portrait_pic_path");
        }
        return null;
    }

    /** A month filter of n means the bills of the last n months; none or 0 means all. */
    static boolean inMonths(String date, String month) {
        if (!isNumber(month) || Integer.parseInt(month) <= 0) return true;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -Integer.parseInt(month));
        try {
            return !new SimpleDateFormat("yyyy-MM-dd").parse(date).before(c.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- orders

    static Map<String, Object> orderItem(Map<String, Object> o, String me) {
        Map<String, Object> oc = cityOf(s(o, "origin_city_id")), dc = cityOf(s(o, "destination_city_id"));
        return row("id", o.get("id"), "origin_province_name", oc.get("province_name"), "origin_city_name", oc.get("city_name"),
                "origin_detailed_address", o.get("origin_detailed_address"), "destination_province_name", dc.get("province_name"),
                "destination_city_name", dc.get("city_name"), "destination_detailed_address", o.get("destination_detailed_address"),
                "origin", address(o, "origin"), "destination", address(o, "destination"), "delivery_date", o.get("delivery_date"),
                "goods_category_name", name("goods_categories", s(o, "goods_category_id"), "category_name"),
                "truck_category_name", name("cats", s(o, "truck_cat_id"), "category_name"),
                "truck_length", name("lengths", s(o, "truck_length_id"), "length"), "goods_remark", o.get("goods_remark"),
                "order_status", o.get("order_status"), "mobile", name("shippers", s(o, "shipper_id"), "mobile"),
                "is_receive", s(o, "driver_id").equals(me) ? "1" : "0", "is_high_price", o.get("is_high_price"));
    }

    static Map<String, Object> orderInfo(Map<String, Object> o, Map<String, Object> d) {
        Map<String, Object> sh = find("shippers", "id", s(o, "shipper_id"));
        List<Object> pics = new ArrayList<>();
        for (Object u : list(o, "pics")) pics.add(row("pic_path", u, "pic_thumbnail_path", u));
        String pic = pics.isEmpty() ? null : (String) list(o, "pics").get(0);
        Map<String, Object> r = row("goods_order_id", o.get("id"), "delivery_date", o.get("delivery_date"),
                "goods_category_name", name("goods_categories", s(o, "goods_category_id"), "category_name"),
                "goods_weight", o.get("goods_weight"), "goods_volume", o.get("goods_volume"), "goods_remark", o.get("goods_remark"),
                "truck_category_name", name("cats", s(o, "truck_cat_id"), "category_name"),
                "truck_length", name("lengths", s(o, "truck_length_id"), "length"), "consignee", o.get("consignee"),
                "consignee_phone", o.get("consignee_phone"), "goods_name", o.get("goods_name"), "shipper_mobile", sh.get("mobile"),
                "origin", address(o, "origin"), "destination", address(o, "destination"), "publish_time", o.get("publish_time"),
                "pick_up_time", s(o, "pick_up_time"), "arrive_time", s(o, "arrive_time"), "sign_time", s(o, "sign_time"),
                "order_status", o.get("order_status"), "origin_latitude", s(o, "origin_latitude"),
                "origin_longitude", s(o, "origin_longitude"), "destination_latitude", s(o, "destination_latitude"),
                "destination_longitude", s(o, "destination_longitude"), "shipper_id", sh.get("id"), "real_name", sh.get("real_name"),
                "is_personal_auth", sh.get("is_personal_auth"), "is_company_auth", sh.get("is_company_auth"),
                "is_fav", list(d, "favs").contains(sh.get("id")) ? 1 : 0, "is_receive", s(o, "driver_id").equals(s(d, "id")) ? 1 : 0,
                "is_high_price", o.get("is_high_price"), "goods_order_pics", pics, "pic_path", pic, "pic_thumbnail_path", pic);
        return r;
    }

    static void message(Map<String, Object> o, String type, String time) {
        Map<String, Object> dc = cityOf(s(o, "destination_city_id")), oc = cityOf(s(o, "origin_city_id"));
        String route = s(oc, "city_name") + "→" + s(dc, "city_name");
        db.get("messages").add(row("driver_id", o.get("driver_id"), "type", type,
                "msg_title", (type.equals("1") ? "接单成功：" : "货物已送达：") + route + " " + s(o, "goods_name"),
                "push_time", time, "delivery_date", o.get("delivery_date"), "destination", address(o, "destination")));
    }

    static Map<String, Object> cityOf(String cityId) {
        for (Map<String, Object> a : db.get("areas")) {
            for (Object c : (List<?>) a.get("citys")) {
                if (s(cast(c), "city_id").equals(cityId)) {
                    return row("province_name", a.get("province_name"), "city_name", cast(c).get("city_name"));
                }
            }
        }
        return row("province_name", "", "city_name", "");
    }

    static String address(Map<String, Object> o, String end) {
        Map<String, Object> c = cityOf(s(o, end + "_city_id"));
        String prov = s(c, "province_name"), city = s(c, "city_name");
        return (prov.equals(city) ? "" : prov) + city + s(o, end + "_detailed_address");
    }

    static boolean city(String wanted, String cityId) {
        return wanted == null || wanted.isEmpty() || wanted.equals("0") || wanted.equals(cityId);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok(String message, String key, Object value) {
        Map<String, Object> r = row("code", 100, "message", message);
        if (key != null) r.put(key, value);
        return r;
    }

    /** Errors carry the status and results keys that NetworkService reads as well. */
    static Map<String, Object> err(int code, String message) {
        return row("code", code, "message", message, "status", code, "results", message);
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String k) {
        if (!(m.get(k) instanceof List)) m.put(k, new ArrayList<>());
        return (List<Object>) m.get(k);
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static Map<String, Object> find(String table, String k, String v) {
        if (v == null) return null;
        for (Map<String, Object> m : db.get(table)) if (v.equals(s(m, k))) return m;
        return null;
    }

    static String name(String table, String id, String field) {
        return s(find(table, "id", id), field);
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> l, String k) {
        List<Map<String, Object>> c = new ArrayList<>(l);
        Collections.reverse(c);
        Collections.sort(c, (a, b) -> s(b, k).compareTo(s(a, k)));
        return c;
    }

    static List<Object> page(List<Object> l, Map<String, String> p) {
        if (!isNumber(p.get("page"))) return l;
        int size = isNumber(p.get("page_size")) ? Integer.parseInt(p.get("page_size")) : 10;
        int from = Math.max(0, (Integer.parseInt(p.get("page")) - 1) * size);
        return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    static boolean isNumber(String v) {
        return v != null && v.matches("\\d+(\\.\\d+)?");
    }

    static double num(Map<String, Object> m, String k) {
        return isNumber(s(m, k)) ? Double.parseDouble(s(m, k)) : 0;
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    static String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String upload(byte[] data) {
        String name = id() + ".jpg";
        files.put(name, data);
        return BASE + "/uploads/" + name;
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
