/*
 * Keeps one shared list of Entry objects, each owning a started Process, reachable through
 * Holder.INSTANCE.
 */
package player;

import java.util.ArrayList;

/**
 * Running proxy processes, each stopped when the home screen goes.
 */
public final class ProxyManager {

    public final ArrayList<Entry> items = new ArrayList<>();

    public static final class Holder {
        /**
         * The JVM builds INSTANCE once, on first use of Holder, under its class-initialization
         * locking.
         */
        public static final ProxyManager INSTANCE = new ProxyManager();
    }

    public static final class Entry {

        public final Process process;

        public Entry(Process process) {
            this.process = process;
        }

        public void exit() {
            process.destroy();
        }
    }
}
