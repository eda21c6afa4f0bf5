/*
 * Used as a runnable Robolectric entry point that only prints, with no assertions. start fixes the
 * device id, boots HomeActivity and alternates real sleeps with main looper idling so background
 * loads can finish. It then sets the server's /site/config and runs again before printing the
 * visible texts and replaying the keys property through press. The television landscape qualifier
 * and native graphics mode give the decor view a real size and pixels to draw into the PNG.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.tqkj.app.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The start command (README "Start"): boots HomeActivity with the stand-in server, runs its looper
 * through the splash and the admin and VOD loads, prints the texts on screen (inside the window) and writes
 * target/home.png. -Dkeys=MENU,BACK,search,... presses keys (KEYCODE_ names) or clicks views (id
 * names) one by one and reports what opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television")
public class StartHome {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
        // A fixed ANDROID_ID makes every run report the same device id.
        Settings.Secure.putString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID, "start-home-device");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first run covers startup. setConfig then switches to the server's site config, and
        // the second run waits for that load.
        run(8);
        activity.setConfig(Config.find(server.url() + "/site/config", 0));
        run(8);
        System.out.println("== screen\n" + texts(activity.binding.getRoot(), new StringBuilder()));
        // An unset keys property splits into one empty string, which the isEmpty check skips, so
        // nothing is pressed.
        for (String key : System.getProperty("keys", "").split(",")) if (!key.isEmpty()) press(activity, key.trim());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the w960dp-h540dp qualifier makes
        // nonzero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot target/home.png");
        server.stop();
    }

    /**
     * Each round sleeps 20 ms and advances the main looper by 100 ms. run(8) is therefore 80
     * rounds: about 1.6 s of real time and 8 s of looper time.
     */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void press(HomeActivity activity, String key) throws InterruptedException {
        // The dialog shown before the press is kept so that only a dialog that newly appears is
        // reported.
        Dialog before = ShadowDialog.getLatestDialog();
        // MENU becomes KEYCODE_MENU and is sent as a key down and up. A view id name such as
        // search gives KEYCODE_UNKNOWN and is clicked instead.
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
        if (code != KeyEvent.KEYCODE_UNKNOWN) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } else {
            activity.findViewById(activity.getResources().getIdentifier(key, "id", R.class.getPackage().getName())).performClick();
        }
        // One second of looper time lets the press's effects settle before reading what opened.
        run(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder opened = new StringBuilder();
        // An implicit intent has no component, so its action is printed instead.
        if (started != null) opened.append(" activity ").append(started.getComponent() == null ? started.getAction() : started.getComponent().getShortClassName());
        if (dialog != null && dialog != before && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), opened.append(" dialog"));
        if (activity.isFinishing()) opened.append(" finishing");
        System.out.println("== " + key + ":" + (opened.length() == 0 ? " nothing" : opened));
    }

    /**
     * Recursive walk that skips any view that is not VISIBLE or has no on-screen rectangle,
     * together with its whole subtree. It appends each nonempty TextView text in brackets, in tree
     * order.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
