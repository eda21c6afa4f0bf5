/*
 * Keeps a list of TextViews showing the current time, re-rendered once a second with the public
 * format. start cancels any running Timer before making a new one, and the timer's task only hands
 * update to App.post. format must be set before start, because the first run has no delay.
 */
package utils;

import android.widget.TextView;

import com.ixtevex.android.tv.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Clock {

    public final List<TextView> views = new ArrayList<>();
    public SimpleDateFormat format;
    public Timer timer;

    public void start() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                App.post(Clock.this::update);
            }
        }, 0, 1000);
    }

    public void update() {
        String text = format.format(new Date());
        for (TextView view : views) view.setText(text);
    }
}
