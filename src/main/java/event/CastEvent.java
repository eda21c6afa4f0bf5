package event;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;

import org.greenrobot.eventbus.EventBus;

/**
 * A cast request: the VOD config it belongs to and the history entry to open.
 */
public class CastEvent {

    public final Config config;
    public final History history;

    public CastEvent(Config config, History history) {
        this.config = config;
        this.history = history;
    }

    public static void post(Config config, History history) {
        EventBus.getDefault().post(new CastEvent(config, history));
    }
}
