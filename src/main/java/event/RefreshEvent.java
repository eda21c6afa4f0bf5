/*
 * EventBus message naming what to reload, with optional text. Each static helper posts a new event
 * on the default bus, so subscribers receive it through EventBus rather than through a direct
 * call.
 */
package event;

import org.greenrobot.eventbus.EventBus;

public class RefreshEvent {

    public final Type type;
    /**
     * Not final and set only by the two-argument constructor, so it stays null for events built
     * from a type alone.
     */
    public String text;

    /**
     * Maps an ordinal to a Type, so 0 gives TOOLBAR and 11 gives DETAIL. Any value outside 0 to 11
     * throws ArrayIndexOutOfBoundsException.
     */
    public RefreshEvent(int type) {
        this(Type.values()[type]);
    }

    public RefreshEvent(Type type) {
        this.type = type;
    }

    public RefreshEvent(Type type, String text) {
        this.type = type;
        this.text = text;
    }

    public static void refreshVideo() {
        EventBus.getDefault().post(new RefreshEvent(Type.VIDEO));
    }

    public static void refreshHistory() {
        EventBus.getDefault().post(new RefreshEvent(Type.HISTORY));
    }

    public static void refreshKeep() {
        EventBus.getDefault().post(new RefreshEvent(Type.KEEP));
    }

    public static void refreshConfig() {
        EventBus.getDefault().post(new RefreshEvent(Type.CONFIG));
    }

    public static void wall() {
        EventBus.getDefault().post(new RefreshEvent(Type.WALL));
    }

    public static void detail(String text) {
        EventBus.getDefault().post(new RefreshEvent(Type.DETAIL, text));
    }

    /**
     * The int constructor picks constants by ordinal, so inserting or reordering constants changes
     * what existing int codes mean.
     */
    public enum Type {
        TOOLBAR, VIDEO, IMAGE, HISTORY, KEEP, CONFIG, SIZE, WALL, LIVE, PLAYER, SUBTITLE, DETAIL
    }
}
