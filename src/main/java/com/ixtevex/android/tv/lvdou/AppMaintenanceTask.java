/*
 * Runs one of several app-wide maintenance jobs, chosen by an integer code fixed at construction,
 * so one Runnable type can be posted for each job. Codes 0 to 7 refresh HawkAdm state, post an
 * EventBus MessageEvent, exit the process, restart a bundled proxy binary, clear the app's data
 * through the shell, or cancel the current toast. Any other code sets up the X5 web engine.
 */
package com.ixtevex.android.tv.lvdou;

import com.github.ralmelia.utils.Asset;
import com.github.ralmelia.utils.Path;
import com.github.ralmelia.utils.Shell;
import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

import java.io.File;
import java.util.HashMap;

import utils.ToastUtils;
import app.utils.X5InitCallback;
import app.event.MessageEvent;

public final class AppMaintenanceTask implements Runnable {
   /**
    * Selects the switch branch in run; any code outside 0 to 7 falls through to the X5 setup
    * branch.
    */
   public final int action;

   public AppMaintenanceTask(int action) {
      this.action = action;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0:
            HawkAdm.refresh();
            break;
         case 1:
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(4, 0));
            break;
         case 2:
            System.exit(0);
            break;
         case 3:
            // Extract the bundled proxy binary once, then restart it
            File file = Path.cache("go_proxy_video");
            // If the asset copy throws, the break leaves run before any process is killed or
            // started.
            if (!file.exists()) {
               try { Path.copy(Asset.open("go_proxy_video"), file); } catch (java.io.IOException e) { break; }
            }
            // Stops any running instance before the next line runs; there, chmod 755 marks the
            // copied file executable before nohup launches it.
            Shell.exec("killall -9 go_proxy_video");
            Shell.exec("chmod 755 " + file + "; nohup " + file);
            break;
         case 4:
            Shell.exec("pm clear " + App.get().getPackageName());
            break;
         case 5:
            ToastUtils.cancel();
            Shell.exec("pm clear " + App.get().getPackageName());
            break;
         case 6:
            ToastUtils.cancel();
            break;
         case 7:
            ToastUtils.cancel();
            break;
         default:
            // The settings map is applied and any pending core download is stopped before
            // initX5Environment runs.
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_private_classloader", true);
            QbSdk.initTbsSettings(map);
            TbsDownloader.stopDownload();
            QbSdk.initX5Environment(App.get(), new X5InitCallback());
            break;
      }
   }
}
