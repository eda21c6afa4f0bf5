// Stand-in for the DLNA renderer library's com.android.cast.dlna.dmr.DLNARendererService (not served):
// HomeActivity starts it with Companion.startService(context) (the library's Kotlin companion); no
// UPnP stack runs here. A cast request reaches it as a start intent: a media URL (EXTRA_URL) and title
// (EXTRA_TITLE) open CastActivity; a history key (EXTRA_KEY, site===id) with the title and a VOD
// config URL (EXTRA_CONFIG, the current config when absent) is handed to the app as a CastEvent,
// which the home screen opens on the video screen.
package com.android.cast.dlna.dmr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.ui.activity.CastActivity;

import event.CastEvent;

public class DLNARendererService extends Service {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_CONFIG = "config";

    public static final class Companion {

        public static void startService(Context context) {
            context.startService(new Intent(context, DLNARendererService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = intent == null ? null : intent.getStringExtra(EXTRA_TITLE);
        if (intent != null && intent.hasExtra(EXTRA_KEY)) {
            History history = new History();
            history.setKey(intent.getStringExtra(EXTRA_KEY));
            history.setVodName(title == null ? history.getVodId() : title);
            String config = intent.getStringExtra(EXTRA_CONFIG);
            CastEvent.post(config == null ? VodConfig.get().getConfig() : Config.find(config, 0), history);
        } else if (intent != null && intent.hasExtra(EXTRA_URL)) {
            CastActivity.start(this, intent.getStringExtra(EXTRA_URL), title);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
