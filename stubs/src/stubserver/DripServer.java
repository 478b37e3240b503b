/**
 * Stand-in for the app's own "drip" server (http://203.0.113.10:8080/drip/...), which can't be had: a small working
 * replacement on com.sun.net.httpserver and Gson. It answers the endpoints the app calls from its data (loaded from
 * stubs/drip-seed.json, relative to the working directory) and from what the app sends, and serves the pages and
 * images under stubs/drip/. The start and the tests run it in-process on 127.0.0.1; the app reaches it through the
 * proxy setting (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class DripServer implements HttpHandler {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long DAY = 24L * 60 * 60 * 1000;
    // 等待期 180 天
    private static final long WAITING_DAYS = 180;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path files = Paths.get("stubs", "drip");
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> outbox = new HashMap<>();
    private final JsonObject seed;
    private JsonObject db;
    private HttpServer server;

    private DripServer(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    public static DripServer start(int port) {
        try {
            DripServer s = new DripServer(JsonParser.parseString(
                    new String(Files.readAllBytes(Paths.get("stubs", "drip-seed.json")), UTF_8)).getAsJsonObject());
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.server.createContext("/", s);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** 回到种子数据，清空发件箱 */
    public synchronized void reset() {
        db = seed.deepCopy();
        outbox.clear();
    }

    /** 最后一次发给该手机号的验证码，没有则为 null */
    public synchronized String lastCode(String tel) {
        return outbox.get(tel);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject out = answer(path, params(ex));
            if (out != null) {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(UTF_8));
                return;
            }
            Path f = path.startsWith("/drip/") ? files.resolve(path.substring(6)).normalize() : null;
            if ("GET".equals(ex.getRequestMethod()) && f != null && f.startsWith(files) && Files.isRegularFile(f)) {
                String type = URLConnection.guessContentTypeFromName(f.toString());
                type = type == null ? "application/octet-stream" : type.startsWith("text/") ? type + ";charset=utf-8" : type;
                send(ex, 200, type, Files.readAllBytes(f));
            } else {
                send(ex, 404, "text/plain;charset=utf-8", "404 Not Found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> p) {
        JsonObject out = new JsonObject();
        JsonObject member = member(p.get("token"));
        boolean telOk = member != null && str(member, "tel").equals(p.get("tel"));
        switch (path) {
            case "/drip/index/getAd.htmls":
                out.addProperty("code", "0");
                out.add("adList", db.get("ads"));
                return out;
            case "/drip/index/getPlanInfos.htmls": {
                JsonArray list = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("plans")) {
                    JsonObject plan = e.getAsJsonObject().deepCopy();
                    plan.addProperty("listCount", String.valueOf(where("memberPlans", "type", str(plan, "id")).size()));
                    list.add(plan);
                }
                out.add("planInfoList0", list);
                return out;
            }
            case "/drip/index/sendSMS.htmls": {
                String tel = p.get("tel");
                if (tel == null || !MOBILE.matcher(tel).matches()) {
                    return code(out, "-1");
                }
                String smsCode = String.format("%06d", random.nextInt(1000000));
                outbox.put(tel, smsCode);
                System.out.println("[DripServer] SMS code for " + tel + ": " + smsCode);
                return code(out, "0");
            }
            case "/drip/qdUser/login.htmls": {
                String tel = p.get("tel");
                String smsCode = outbox.get(tel);
                if (smsCode == null || !smsCode.equals(p.get("validSMSCode"))) {
                    return code(out, "-1");
                }
                JsonObject m = find("members", "tel", tel);
                if (m == null) {
                    // 首次登录即注册，会员号顺延
                    JsonArray members = db.getAsJsonArray("members");
                    int next = 1;
                    for (JsonElement e : members) {
                        next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "num")) + 1);
                    }
                    m = new JsonObject();
                    m.addProperty("id", String.valueOf(next));
                    m.addProperty("num", String.valueOf(next));
                    m.addProperty("tel", tel);
                    m.addProperty("weixinhao", "");
                    m.addProperty("openID", "");
                    m.addProperty("accessToken", "");
                    m.addProperty("createtime", System.currentTimeMillis());
                    members.add(m);
                }
                String weixinhao = p.get("weixinhao");
                if (weixinhao != null && !weixinhao.isEmpty()) {
                    m.addProperty("weixinhao", weixinhao);
                }
                return login(out, m);
            }
            case "/drip/qdUser/login3.htmls": {
                JsonObject m = find("members", "weixinhao", p.get("weixinhao"));
                return m == null ? code(out, "-1") : login(out, m);
            }
            case "/drip/plan/getMyPlanList.htmls":
                if (!telOk) {
                    return code(out, "-1");
                }
                out.addProperty("code", "0");
                out.add("detailPlanList", where("memberPlans", "userid", str(member, "id")));
                return out;
            case "/drip/plan/getPlan.htmls": {
                JsonObject plan = find("memberPlans", "id", p.get("planid"));
                if (member == null || plan == null || !str(plan, "userid").equals(str(member, "id"))) {
                    return code(out, "-1");
                }
                out.addProperty("code", "0");
                out.add("plan", withDates(plan.deepCopy()));
                return out;
            }
            case "/drip/gongshi/getQianduanGongshi.htmls": {
                JsonArray list = db.getAsJsonArray("gongshi");
                out.add("gongshiList", list);
                out.addProperty("msg", "共" + list.size() + "条公示");
                return out;
            }
            case "/drip/message/messageList.htmls":
                if (!telOk) {
                    return code(out, "-1");
                }
                out.addProperty("code", "0");
                out.add("messageList", where("messages", "userid", str(member, "id")));
                return out;
            case "/drip/weixin/aliPay.htmls":
            case "/drip/weixin/aliPay2.htmls": {
                if (!telOk) {
                    return code(out, "-1");
                }
                // 订单记为未支付；订单串由订单各项 URL 编码后以 & 连接
                JsonArray orders = db.getAsJsonArray("orders");
                JsonObject order = new JsonObject();
                order.addProperty("out_trade_no", "DRIP" + System.currentTimeMillis() + (orders.size() + 1));
                p.remove("token");
                for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
                    order.addProperty(e.getKey(), e.getValue());
                }
                StringBuilder data = new StringBuilder();
                for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                    data.append(data.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), UTF_8))
                            .append('=').append(URLEncoder.encode(e.getValue().getAsString(), UTF_8));
                }
                order.addProperty("kind", path.contains("aliPay2") ? "recharge" : "join");
                order.addProperty("userid", str(member, "id"));
                order.addProperty("status", "unpaid");
                orders.add(order);
                out.addProperty("data", data.toString());
                return out;
            }
            default:
                return null;
        }
    }

    /** 登录成功：发新 token，answer {code, token, days, qdUser} */
    private JsonObject login(JsonObject out, JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getAsJsonObject("tokens").addProperty(token, str(m, "id"));
        m.addProperty("accessToken", token);
        String days = String.valueOf(daysSince(m.get("createtime").getAsLong()));
        JsonObject user = m.deepCopy();
        user.addProperty("days", days);
        out.addProperty("code", "0");
        out.addProperty("token", token);
        out.addProperty("days", days);
        out.add("qdUser", user);
        return out;
    }

    private JsonObject member(String token) {
        JsonElement id = token == null ? null : db.getAsJsonObject("tokens").get(token);
        return id == null ? null : find("members", "id", id.getAsString());
    }

    /** 表中 key 等于 value 的第一行（原行，可改），value 为空时没有 */
    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (has(e.getAsJsonObject(), key, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 表中 key 等于 value 的行（副本；计划行带上 joinDay、waiTime） */
    private JsonArray where(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (has(e.getAsJsonObject(), key, value)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                rows.add(table.equals("memberPlans") ? withDates(row) : row);
            }
        }
        return rows;
    }

    /** 行的 key 等于 value（value 为空时不等于任何行） */
    private static boolean has(JsonObject row, String key, String value) {
        return value != null && !value.isEmpty() && value.equals(str(row, key));
    }

    private static JsonObject withDates(JsonObject plan) {
        long createtime = plan.get("createtime").getAsLong();
        plan.addProperty("joinDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date(createtime)));
        plan.addProperty("waiTime", String.valueOf(Math.max(0, WAITING_DAYS - daysSince(createtime))));
        return plan;
    }

    private static long daysSince(long time) {
        return (System.currentTimeMillis() - time) / DAY;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject code(JsonObject out, String code) {
        out.addProperty("code", code);
        return out;
    }

    /** 查询串与表单体中的参数 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String query : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (query == null) {
                continue;
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
                }
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
