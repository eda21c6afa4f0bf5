/*
 * Static forwarders to RefreshEvent. refreshFavorite sends the video refresh, and showDetail
 * passes its text on.
 */
package app.util;

import event.RefreshEvent;

public class ActionUtils {

    public static void refreshHistory() {
        RefreshEvent.refreshHistory();
    }

    public static void refreshKeep() {
        RefreshEvent.refreshKeep();
    }

    public static void refreshFavorite() {
        RefreshEvent.refreshVideo();
    }

    public static void showDetail(String text) {
        RefreshEvent.detail(text);
    }
}
