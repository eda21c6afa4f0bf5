/*
 * Decides whether the device looks set up for traffic capture, so callers can refuse network use
 * while it does. isActive runs detect, which tries system proxy settings, VPN transports,
 * tunnel-like interfaces, user-added CA certificates, installed capture apps and the app's
 * debuggable flag in turn, stopping at the first hit. The answer is cached for three seconds in
 * static volatile fields. ensureAllowed adds a bypass for local and loopback URLs and throws an
 * undeclared IOException. Checks that need a Context use the one given to init, or Init.context()
 * if init never ran.
 */
package com.github.ralmelia.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.os.Build;
import android.text.TextUtils;

import com.github.ralmelia.Init;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Blocks app (OkHttp) traffic while a capture proxy / VPN / MITM cert is likely active.
 */
public final class CaptureGuard {

    private static final long CACHE_MS = 3000;
    /**
     * Null means no stored result, which forces the next isActive call to run detect.
     */
    private static volatile Boolean cached;
    private static volatile long cachedAt;
    private static volatile boolean debugBypass;
    /**
     * Held weakly, so once the context is collected ctx returns null instead of using the
     * fallback.
     */
    private static WeakReference<Context> appContext;

    /**
     * Compared exactly against the lowercased interface name; hasVpnInterface also catches tun,
     * ppp and tap names by prefix.
     */
    private static final String[] VPN_IFACES = {
            "tun0", "tun1", "ppp0", "pptp0", "wg0", "cscotun0",
            "clat", "v4-ws-001"
    };

    /**
     * The device counts as capturing if any one of these packages is installed.
     */
    private static final String[] SNIFFER_PKGS = {
            "com.guoshi.httpcanary",
            "com.guoshi.httpcanary.premium",
            "com.guoshi.httpcanary.mirror",
            "com.sniffer",
            "com.minhui.networkcapture",
            "com.minhui.networkcapture.pro",
            "com.egorovandreyrm.pcapremote",
            "com.packages.packetcapture",
            "app.greyshirts.sslcapture",
            "com.httptoolkit.android.v1",
            "com.evbadroid.proxymonitor",
            "com.littlehook.networkcapture",
            "jp.co.taosoftware.android.packetcapture",
            "com.charlesproxy.charles",
            "com.emanuelef.remote_capture",
            "com.reqable.android",
            "com.reqable.android.pro",
    };

    private CaptureGuard() {
    }

    public static void init(Context context) {
        if (context != null) {
            // Only the application context is kept; a null argument leaves any earlier value in
            // place.
            appContext = new WeakReference<>(context.getApplicationContext());
        }
    }

    /** 临时关闭拦截。 */
    public static void setDebugBypass(boolean bypass) {
        debugBypass = bypass;
        // Clearing the cache makes the first isActive call after bypass is turned off run a fresh
        // detect.
        invalidate();
    }

    public static void invalidate() {
        cached = null;
        cachedAt = 0;
    }

    public static boolean isActive() {
        if (debugBypass) return false;
        long now = System.currentTimeMillis();
        // Example: a result stored at 1000 ms is reused up to 3999 ms. At 4000 ms, now - cachedAt
        // equals 3000, so detect runs again.
        if (cached != null && now - cachedAt < CACHE_MS) return cached;
        boolean active = detect();
        cached = active;
        cachedAt = now;
        return active;
    }

    public static void ensureAllowed(String url) {
        if (isBypassUrl(url)) return;
        // The type argument makes the compiler treat the call as unchecked, so a checked
        // IOException leaves a method with no throws clause. The outer throw is never reached,
        // because sneakyThrow always throws first.
        if (isActive()) throw CaptureGuard.<RuntimeException>sneakyThrow(new IOException("network blocked"));
    }

    /** 不声明受检异常地抛出。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is rethrown unchanged.
        throw (T) thrown;
    }

    public static boolean isBypassHost(String host) {
        // A null or empty host is treated as local and skips the guard.
        if (TextUtils.isEmpty(host)) return true;
        String lower = host.toLowerCase(Locale.US);
        if ("localhost".equals(lower) || "127.0.0.1".equals(lower) || "::1".equals(lower)) return true;
        if (lower.startsWith("127.")) return true;
        try {
            // A name rather than a literal address gets resolved here; lookup failures are
            // ignored, and the host then counts as remote.
            if (InetAddress.getByName(host).isLoopbackAddress()) return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isBypassUrl(String url) {
        if (TextUtils.isEmpty(url)) return true;
        String lower = url.toLowerCase(Locale.US);
        // Tests the lowercased full URL, by prefix for local schemes and loopback hosts and by
        // substring for loopback host forms.
        return lower.startsWith("file:")
                || lower.startsWith("content:")
                || lower.startsWith("data:")
                || lower.startsWith("127.0.0.1")
                || lower.startsWith("localhost")
                || lower.contains("://127.0.0.1")
                || lower.contains("://localhost")
                || lower.contains("://[::1]")
                || lower.startsWith("http://127.0.0.1")
                || lower.startsWith("http://localhost")
                || lower.startsWith("https://127.0.0.1")
                || lower.startsWith("https://localhost")
                || lower.contains("127.0.0.1:")
                || lower.contains("localhost:");
    }

    private static Context ctx() {
        return appContext != null ? appContext.get() : Init.context();
    }

    private static boolean detect() {
        // Checks run in this order and the first true ends the search, so a later check runs only
        // when every earlier one found nothing.
        if (hasSystemProxy()) return true;
        if (hasVpnTransport()) return true;
        if (hasVpnInterface()) return true;
        if (hasUserCertificate()) return true;
        if (hasSnifferApp()) return true;
        if (isDebuggableRelease()) return true;
        return false;
    }

    private static boolean hasSnifferApp() {
        Context context = ctx();
        if (context == null) return false;
        PackageManager pm = context.getPackageManager();
        if (pm == null) return false;
        for (String pkg : SNIFFER_PKGS) {
            try {
                pm.getPackageInfo(pkg, 0);
                // getPackageInfo throws when the package is absent, and any throwable is read as
                // not installed.
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static boolean isDebuggableRelease() {
        Context context = ctx();
        if (context == null) return false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Any debuggable build counts as a capture risk, so debug builds are blocked unless
            // setDebugBypass(true) is used.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasSystemProxy() {
        try {
            if (proxyFromProperties("http.proxyHost", "http.proxyPort")) return true;
            if (proxyFromProperties("https.proxyHost", "https.proxyPort")) return true;
            // Rechecks the http pair, then also accepts any non-empty socksProxyHost.
            if (proxyFromProperties("http.proxyHost", "http.proxyPort", "socksProxyHost")) return true;
        } catch (Throwable ignored) {
        }
        Context context = ctx();
        if (context == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) return false;
                ProxyInfo proxy = cm.getDefaultProxy();
                // getDefaultProxy needs API 23, and any non-empty proxy host counts.
                if (proxy != null && !TextUtils.isEmpty(proxy.getHost())) return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    private static boolean proxyFromProperties(String hostKey, String portKey) {
        String host = System.getProperty(hostKey);
        if (TextUtils.isEmpty(host)) return false;
        String port = System.getProperty(portKey);
        // A host with no port, or with a port that is not a number, still counts as a proxy. With
        // host "proxy", port "8888" gives true and port "0" gives false.
        if (TextUtils.isEmpty(port)) return true;
        try {
            return Integer.parseInt(port) > 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static boolean proxyFromProperties(String hostKey, String portKey, String socksHostKey) {
        if (proxyFromProperties(hostKey, portKey)) return true;
        String socks = System.getProperty(socksHostKey);
        return !TextUtils.isEmpty(socks);
    }

    private static boolean hasUserCertificate() {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidCAStore");
            // AndroidCAStore lists both system and user-installed CA certificates; user-added ones
            // carry the "user:" alias prefix.
            ks.load(null, null);
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (alias != null && alias.startsWith("user:")) return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasVpnInterface() {
        Set<String> known = new HashSet<>(Arrays.asList(VPN_IFACES));
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) return false;
            for (NetworkInterface ni : Collections.list(interfaces)) {
                // Interfaces that are down or have no address are ignored.
                if (ni == null || !ni.isUp()) continue;
                if (ni.getInterfaceAddresses().isEmpty()) continue;
                String name = ni.getName();
                if (name == null) continue;
                String lower = name.toLowerCase(Locale.US);
                if (known.contains(lower)) return true;
                // Example: "tun2" is not in VPN_IFACES but still matches the tun prefix.
                if (lower.startsWith("tun") || lower.startsWith("ppp") || lower.startsWith("tap")) return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean hasVpnTransport() {
        Context context = ctx();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return false;
            // On API 23 and above the active network is checked first, then every network, so a
            // VPN that is not the default still counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network active = cm.getActiveNetwork();
                if (active != null) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(active);
                    if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
                }
            }
            Network[] networks = cm.getAllNetworks();
            if (networks == null) return false;
            for (Network network : networks) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
            }
        } catch (Throwable ignored) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) return false;
                // Legacy fallback, reached when the capability checks find no VPN or throw.
                NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                return vpn != null && vpn.isConnected();
            } catch (Throwable ignored) {
            }
        }
        return false;
    }
}
