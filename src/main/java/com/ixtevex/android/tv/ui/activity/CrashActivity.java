/*
 * Builds its layout in code: the title text, then the restart, close and details buttons in that
 * order. The crash config from the intent goes to the title and close listeners; the restart and
 * details listeners get only the activity.
 */
package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;
import app.proxy.ProxyStopTask;
import app.ui.listeners.ItemClickListener;
import app.ui.listeners.ViewClickListener;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The error screen CustomActivityOnCrash opens after a crash: restart, close and the error details.
 */
public class CrashActivity extends AppCompatActivity {

    /**
     * Runs ProxyStopTask on the calling thread, not on a new one, so it returns only after that
     * task ends.
     */
    public static void cleanUp(int kind) {
        new ProxyStopTask(kind).run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(com.tqkj.app.tv.R.string.crash_title);
        message.setOnClickListener(new ViewClickListener(this, config, 0));
        root.addView(message);
        root.addView(button(com.tqkj.app.tv.R.string.crash_restart, new ClickActionListener(5, this)));
        root.addView(button(com.tqkj.app.tv.R.string.crash_close, new ItemClickListener(this, config, 0)));
        root.addView(button(com.tqkj.app.tv.R.string.crash_details, new ActionClickListener(10, this)));
        setContentView(root);
    }

    /**
     * Each button takes a string resource id for its text.
     */
    private Button button(int text, android.view.View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
