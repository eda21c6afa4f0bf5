// Stand-in for the DLNA renderer library's com.android.cast.dlna.dmr.DLNARendererService (not served):
// HomeActivity starts it with a_2.a(context); no UPnP stack runs here. A cast request reaches it as a
// start intent with the media URL (EXTRA_URL) and title (EXTRA_TITLE) and is handed to the app as a
// CastEvent for the current VOD config, with a push_agent history entry.
package com.android.cast.dlna.dmr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.db.AppDatabase;

import event.CastEvent;

public class DLNARendererService extends Service {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static final class a_2 {

        public static void a(Context context) {
            context.startService(new Intent(context, DLNARendererService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (url != null) {
            History history = new History();
            history.setKey("push_agent" + AppDatabase.SYMBOL + url);
            String title = intent.getStringExtra(EXTRA_TITLE);
            history.setVodName(title == null ? url : title);
            CastEvent.post(VodConfig.get().getConfig(), history);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
