/*
 * onCreate sets the static instance, so every static helper here, and Init.context(), needs
 * onCreate to have run first. Startup also sets up Hawk without encryption, the default EventBus
 * and CaptureGuard.
 */
package com.ixtevex.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.ralmelia.net.CaptureGuard;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one main-thread handler, one background executor and one Gson for the whole app.
 */
public class App extends Application {

    private static App instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * All execute calls share these four threads, and extra tasks queue until a thread is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new Gson();

    public static App get() {
        return instance;
    }

    public static Gson gson() {
        return instance.gson;
    }

    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }

    /**
     * Removes any pending copy of runnable first, so a repeat call reschedules it instead of
     * stacking a second run. A negative delay only cancels: post(r, 500) then post(r, -1) leaves r
     * unscheduled.
     */
    public static void post(Runnable runnable, long delayMillis) {
        instance.handler.removeCallbacks(runnable);
        if (delayMillis >= 0) instance.handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        instance.handler.removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        try {
            // installDefaultEventBus throws when a default bus already exists, and that case is
            // ignored so onCreate still completes.
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (EventBusException ignored) {
        }
        CaptureGuard.init(this);
    }
}
