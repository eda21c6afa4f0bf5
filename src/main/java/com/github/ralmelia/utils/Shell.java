package com.github.ralmelia.utils;

/**
 * Starts a command through "sh -c" without waiting for it, and start failures are only printed.
 */
public class Shell {

    public static void exec(String command) {
        try {
            Runtime.getRuntime().exec(new String[]{"sh", "-c", command});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
