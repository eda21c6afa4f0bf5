package app.sync;

import event.RefreshEvent;

public final class HomeRecommendation {

    /**
     * data is "name|content|remarks|pic" of the first recommended video, shown in the home detail
     * panel.
     */
    public static void update(String data) {
        RefreshEvent.detail(data);
    }
}
