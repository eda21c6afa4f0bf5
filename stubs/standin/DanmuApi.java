package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for the danmu API that the admin config's danmuConfig api_url names (no real one can be had here):
 * /danmu/?url=PAGE answers data/danmu.json ({"code":0,"danmuku":[[seconds, mode, color, size, text], ...]}) for any
 * page URL, and an empty list when url is missing.
 */
public class DanmuApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        boolean any = query != null && query.contains("url=") && !query.endsWith("url=");
        byte[] body = any ? Files.readAllBytes(new File(StandInServer.DATA + "danmu.json").toPath()) : "{\"code\":0,\"danmuku\":[]}".getBytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
