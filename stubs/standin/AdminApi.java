/*
 * Each request's query string and form body are decoded into one map, then reply picks the answer
 * by path while the handler's lock is held, so the shared user list is read and changed by one
 * request at a time. A reply object that carries a status member has it removed and used as the
 * HTTP code, which is how unknown paths get 404; every other reply goes out as 200 JSON, and an
 * exception ends the exchange with 500 and no body. The user list is loaded on the first lookup,
 * and the whole array is rewritten after each login, logout or upgrade.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's admin backend (replaces the real admin server): admin and custom config, notices,
 * users with login, registration, auto-registration and logout (token cookie), mall, VIP groups and upgrade by
 * balance, the video screen's overlay layers (/uploads/tvbox/layer.json, data/layer.json) and a keyword's parts
 * (/api/tvbox/part?wd=, split over the words of data/words.json). Users are kept in target/standin/users.json,
 * first copied from data/users.json; passwords are stored as SHA-256. Purchases and payments always answer unpaid.
 */
public class AdminApi implements HttpHandler {

    private static final Path USERS = Paths.get("target/standin/users.json");

    private final SecureRandom random = new SecureRandom();
    private JsonArray users;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = params(exchange);
            JsonElement reply;
            synchronized (this) {
                reply = reply(exchange, exchange.getRequestURI().getPath(), params);
            }
            int status = reply.isJsonObject() && reply.getAsJsonObject().has("status") ? reply.getAsJsonObject().remove("status").getAsInt() : 200;
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JsonElement reply(HttpExchange exchange, String path, Map<String, String> params) throws Exception {
        JsonObject user = find("token", token(exchange));
        switch (path) {
            case "/api/tvbox/config":
                return ok("ok", read("admin.json"));
            case "/api/tvbox/custom":
                return ok("ok", JsonParser.parseString(Files.readString(Paths.get(StandInServer.DATA, "custom.json")).replace(SiteApi.ORIGIN, "http://" + exchange.getRequestHeaders().getFirst("Host"))));
            case "/api/user/index":
                return user == null ? fail("请先登录") : ok("ok", info(user));
            case "/api/user/login":
                user = find("username", params.get("username"));
                if (user == null || !user.get("password").getAsString().equals(hash(params.get("password")))) return fail("账号或密码错误");
                return login(exchange, user, "登录成功");
            case "/api/user/register":
                return register(exchange, params.get("username"), params.get("password"), params.get("mark_code"));
            case "/api/user/auto_register":
                user = find("username", params.get("username"));
                if (user == null) return register(exchange, params.get("username"), Long.toHexString(random.nextLong()), params.get("mark_code"));
                if (!user.get("mark_code").getAsString().equals(params.get("mark_code"))) return fail("账号已存在");
                return login(exchange, user, "登录成功");
            case "/api/user/logout":
                if (user == null) return fail("请先登录");
                user.addProperty("token", "");
                save();
                exchange.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
                return ok("退出成功", new JsonObject());
            case "/api/user/mall":
                return user == null ? fail("请先登录") : ok("ok", read("mall.json"));
            case "/api/user/groups":
                return ok("ok", read("groups.json"));
            case "/api/user/upgrade":
                return user == null ? fail("请先登录") : upgrade(user, params.get("group_id"));
            case "/api/user/pay":
                return fail("未支付");
            case "/uploads/tvbox/layer.json":
                return read("layer.json");
            case "/api/tvbox/part":
                return parts(params.getOrDefault("wd", ""));
            default:
                JsonObject missing = fail("not found");
                missing.addProperty("status", 404);
                return missing;
        }
    }

    private JsonObject register(HttpExchange exchange, String name, String password, String mark) throws Exception {
        if (name == null || name.length() < 5 || password == null || password.length() < 6) return fail("账号/密码不能小于6位");
        if (find("username", name) != null) return fail("账号已存在");
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        user.addProperty("password", hash(password));
        user.addProperty("mark_code", mark == null ? "" : mark);
        user.addProperty("vip", 0);
        user.addProperty("money", "0.00");
        user.addProperty("group_id", 0);
        users.add(user);
        return login(exchange, user, "注册成功");
    }

    private JsonObject login(HttpExchange exchange, JsonObject user, String msg) throws IOException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        user.addProperty("token", token);
        save();
        exchange.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
        return ok(msg, info(user));
    }

    private JsonObject upgrade(JsonObject user, String groupId) throws IOException {
        for (JsonElement element : read("groups.json").getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject();
            if (!group.get("id").getAsString().equals(groupId)) continue;
            BigDecimal money = new BigDecimal(user.get("money").getAsString());
            BigDecimal price = new BigDecimal(group.get("price").getAsString());
            if (money.compareTo(price) < 0) return fail("余额不足");
            user.addProperty("money", money.subtract(price).toPlainString());
            user.addProperty("group_id", group.get("id").getAsInt());
            user.addProperty("vip", group.get("vip").getAsInt());
            save();
            return ok("升级成功", info(user));
        }
        return fail("没有这个会员组");
    }

    /**
     * The parts of a keyword: the words of data/words.json found in it (the longest at each place) and the
     * runs of other letters and digits between them, in order; e.g. "城市夜行 2" gives ["城市", "夜行", "2"].
     */
    private static JsonArray parts(String wd) throws IOException {
        JsonArray words = read("words.json").getAsJsonArray();
        JsonArray parts = new JsonArray();
        StringBuilder rest = new StringBuilder();
        for (int i = 0; i <= wd.length(); ) {
            String word = "";
            for (JsonElement element : words) if (wd.startsWith(element.getAsString(), i) && element.getAsString().length() > word.length()) word = element.getAsString();
            if (word.isEmpty() && i < wd.length() && Character.isLetterOrDigit(wd.charAt(i))) {
                rest.append(wd.charAt(i++));
                continue;
            }
            if (rest.length() > 0) parts.add(rest.toString());
            rest.setLength(0);
            if (!word.isEmpty()) parts.add(word);
            i += Math.max(1, word.length());
        }
        return parts;
    }

    private JsonObject info(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"username", "token", "vip", "money", "group_id"}) info.add(key, user.get(key));
        JsonObject data = new JsonObject();
        data.add("userinfo", info);
        return data;
    }

    private JsonObject find(String key, String value) throws IOException {
        if (users == null) {
            if (!Files.exists(USERS)) {
                Files.createDirectories(USERS.getParent());
                Files.copy(Paths.get(StandInServer.DATA, "users.json"), USERS);
            }
            users = JsonParser.parseString(Files.readString(USERS)).getAsJsonArray();
        }
        if (value == null || value.isEmpty()) return null;
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.has(key) && value.equals(user.get(key).getAsString())) return user;
        }
        return null;
    }

    private void save() throws IOException {
        Files.writeString(USERS, new Gson().toJson(users));
    }

    private static String token(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) for (String cookie : cookies.split(";")) if (cookie.trim().startsWith("token=")) return cookie.trim().substring(6);
        return null;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String text : new String[]{query, body}) {
            if (text == null || text.isEmpty()) continue;
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get(StandInServer.DATA, name)));
    }

    private static String hash(String password) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = fail(msg);
        reply.addProperty("code", 1);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        return reply;
    }
}
