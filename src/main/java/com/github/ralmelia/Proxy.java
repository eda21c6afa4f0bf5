/*
 * Holds a process-wide port number, which is -1 until set is called.
 */
package com.github.ralmelia;

public class Proxy {

    private static int port = -1;

    public static void set(int port) {
        Proxy.port = port;
    }
}
