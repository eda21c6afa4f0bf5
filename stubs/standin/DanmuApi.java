package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the danmu API that the admin config's danmuConfig api_url names (no real one can be had here):
 * /danmu/?url=PAGE answers {"code":0,"danmuku":[[seconds, mode, color, size, text], ...]} with the danmu kept for
 * that page in data/danmu.json ({PAGE: [...]}), and an empty list for a page it doesn't keep or no url.
 */
public class DanmuApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String page = query == null || !query.contains("url=") ? "" : query.substring(query.indexOf("url=") + 4);
        JsonObject kept = JsonParser.parseString(Files.readString(Paths.get(StandInServer.DATA, "danmu.json"))).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("danmuku", kept.has(page) ? kept.get(page) : new JsonArray());
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
