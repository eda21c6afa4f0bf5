/*
 * Holds one shared local HTTP proxy server, kept in Loader.INSTANCE, and builds URLs that point at
 * it. start launches the server on port 9978, moving to higher ports when it fails.
 */
package app.proxy;

import com.github.ralmelia.Proxy;
import com.github.ralmelia.utils.Util;

public final class ProxyServer {
    public int port;
    public ProxyHttpServer server;

    public static final class Loader {
        public static volatile ProxyServer INSTANCE = new ProxyServer();
    }

    public ProxyServer() {
        this.port = 9978;
    }

    public final String buildTabUrl(int tab) {
        // Uses the address from Util.getIp rather than loopback; tab 2 on port 9978 gives that
        // address followed by ":9978?tab=2".
        return baseUrl(false) + "?tab=" + tab;
    }

    public final String buildUrl(String path) {
        return baseUrl(true) + "/" + path;
    }

    public final String baseUrl(boolean local) {
        return "http://" + (local ? "127.0.0.1" : Util.getIp()) + ":" + this.port;
    }

    public final void start() {
        // A running server is kept as is, so repeated calls start nothing new.
        if (this.server != null) {
            return;
        }
        // Try successive ports until one starts or the range is exhausted
        while (true) {
            try {
                this.server = new ProxyHttpServer(this.port);
                // Proxy is given the port before the server starts, so each retry overwrites it
                // with the new port.
                Proxy.set(this.port);
                this.server.start();
            } catch (Exception e) {
                // Each failure moves on one port, so failures on 9978 and 9979 mean the server
                // runs on 9980. Once the port reaches 9999, start gives up and server stays null.
                this.port++;
                this.server.stop();
                this.server = null;
                if (this.port < 9999) {
                    continue;
                }
            }
            return;
        }
    }
}
