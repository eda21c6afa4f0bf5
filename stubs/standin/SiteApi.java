package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for a VOD site the app's configs name (no real site can be had here): a JSON list/detail API
 * over the small catalogue in data/site.json, plus the sample VOD config (data/config.json), a live
 * playlist (data/live.m3u) and a generated wallpaper. Files name the origin http://127.0.0.1:8899; it is
 * replaced by the origin each request came to.
 * /site/api: no t/ids/wd gives the home (class, filters, list); t=type&pg=n&key=value a category page
 * filtered on vod_key (a folder entry, vod_tag "folder", lists as t=its id the entries of that type_id);
 * ids=a,b the details with play sources; wd=text&pg=n a search (full entries with ac=detail).
 */
public class SiteApi implements HttpHandler {

    static final String ORIGIN = "http://127.0.0.1:8899";
    static final int LIMIT = 3;
    private final File dir;

    public SiteApi(File dir) {
        this.dir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String origin = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.endsWith("/wall.png")) send(exchange, 200, "image/png", wall());
            else if (path.endsWith("/config")) send(exchange, 200, "application/json", text("config.json", origin));
            else if (path.endsWith("/live.m3u")) send(exchange, 200, "text/plain", text("live.m3u", origin));
            else if (path.endsWith("/api")) send(exchange, 200, "application/json", api(query(exchange.getRequestURI().getRawQuery()), origin).toString().getBytes(StandardCharsets.UTF_8));
            else send(exchange, 404, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject api(Map<String, String> query, String origin) throws IOException {
        JsonObject site = JsonParser.parseString(new String(text("site.json", origin), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray all = site.getAsJsonArray("list");
        JsonObject result = new JsonObject();
        if (query.containsKey("ids")) {
            JsonArray list = new JsonArray();
            for (String id : query.get("ids").split(",")) for (JsonElement vod : all) if (id.equals(field(vod, "vod_id"))) list.add(vod);
            result.add("list", list);
            return result;
        }
        JsonArray list = new JsonArray();
        String type = query.get("t");
        String word = query.get("wd");
        if (type == null && word == null) {
            result.add("class", site.get("class"));
            result.add("filters", site.get("filters"));
            for (JsonElement vod : all) list.add(brief(vod));
            result.add("list", list);
            return result;
        }
        for (JsonElement vod : all) {
            if (word != null && !field(vod, "vod_name").contains(word)) continue;
            if (type != null && (!type.equals(field(vod, "type_id")) || !matches(vod, site.getAsJsonObject("filters").getAsJsonArray(type), query))) continue;
            list.add("detail".equals(query.get("ac")) && word != null ? vod : brief(vod));
        }
        int page = query.containsKey("pg") ? Integer.parseInt(query.get("pg")) : 1;
        int count = Math.max(1, (list.size() + LIMIT - 1) / LIMIT);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * LIMIT; i >= 0 && i < Math.min(list.size(), page * LIMIT); i++) items.add(list.get(i));
        result.addProperty("page", page);
        result.addProperty("pagecount", count);
        result.addProperty("limit", LIMIT);
        result.addProperty("total", list.size());
        result.add("list", items);
        return result;
    }

    private static boolean matches(JsonElement vod, JsonArray filters, Map<String, String> query) {
        if (filters == null) return true;
        for (JsonElement filter : filters) {
            String key = field(filter, "key");
            String value = query.get(key);
            if (value != null && !value.isEmpty() && !value.equals(field(vod, "vod_" + key))) return false;
        }
        return true;
    }

    private static JsonObject brief(JsonElement vod) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"vod_id", "vod_name", "vod_pic", "vod_remarks", "vod_tag"}) item.addProperty(key, field(vod, key));
        return item;
    }

    private static String field(JsonElement item, String key) {
        JsonElement value = item.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }

    private byte[] text(String name, String origin) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8).replace(ORIGIN, origin).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] wall() throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x10, 0x20, 0x40), 320, 180, new Color(0x30, 0x60, 0x90)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
