/*
 * Gives the first IPv4 address of an interface that is up and not loopback, in the order the
 * interfaces and their addresses are listed.
 */
package com.github.ralmelia.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Util {

    public static String getIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface qualifies or listing them throws, so callers get the loopback
        // address instead.
        return "127.0.0.1";
    }
}
