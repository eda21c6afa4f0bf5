/*
 * Player settings screen with a single caption switch. A click flips the stored caption flag and
 * re-runs initView to relabel the row. A long click goes to a shared activity listener with index
 * 3.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import app.callback.ActivityLongClickListener;
import base.BaseActivity;

public class SettingPlayerActivity extends BaseActivity {

    public static final int CODE = 5;

    public View root;
    public TextView captionText;

    @Override
    protected ViewBinding getBinding() {
        root = getLayoutInflater().inflate(R.layout.activity_setting_player, null, false);
        captionText = root.findViewById(R.id.captionText);
        // A lambda can act as the ViewBinding because getRoot is its only abstract method. root
        // and captionText are set here, before initView reads captionText.
        return () -> root;
    }

    @Override
    protected void initView() {
        captionText.setText(Prefers.getBoolean("caption") ? R.string.setting_on : R.string.setting_off);
    }

    @Override
    protected void initEvent() {
        View caption = findViewById(R.id.caption);
        caption.setOnClickListener(v -> {
            // The flag is toggled, then redisplayed; initView only reads the flag, so calling it
            // again just refreshes the label.
            Prefers.put("caption", !Prefers.getBoolean("caption"));
            initView();
        });
        caption.setOnLongClickListener(new ActivityLongClickListener(this, 3));
    }
}
