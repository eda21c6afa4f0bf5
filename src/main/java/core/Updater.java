package core;

/**
 * The app's update check (UpdateTask 14). The admin backend serves no version, so there is
 * nothing to check against.
 */
public final class Updater {

    public static final class Holder {
        public static final Updater INSTANCE = new Updater();
    }
}
