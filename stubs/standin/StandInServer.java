package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the backends the app talks to, which can't be had here: one HTTP server on 127.0.0.1 answering
 * from the data files in stubs/standin/data/ (read relative to the project dir). Used by the tests (port 0) and
 * the start command (a fixed port, 8899 unless given). Each backend is a handler class registered in start().
 */
public class StandInServer {

    public static final String DATA = "stubs/standin/data/";

    private HttpServer server;
    private ExecutorService executor;

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AdminApi admin = new AdminApi();
        server.createContext("/api/", admin);
        server.createContext("/uploads/", admin);
        server.createContext("/site/", new SiteApi(new java.io.File(DATA)));
        server.createContext("/danmu/", new DanmuApi());
        server.setExecutor(executor = Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8899).url());
    }
}
