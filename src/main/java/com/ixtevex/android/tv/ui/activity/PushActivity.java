package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ui.ActionClickListener;
import app.player.ui.ClickActionListener;

/**
 * The push screen: the QR code and address of the local server's tab page (scanned to push links),
 * a click on them opens the page here; the button plays the link in the clipboard.
 */
public class PushActivity extends AppCompatActivity {

    public static void start(Activity activity, int tab) {
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("tab", tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = ServiceActivity.page(this, new ClickActionListener(7, this));
        Button clip = new Button(this);
        clip.setText("播放剪贴板");
        clip.setOnClickListener(new ActionClickListener(11, this));
        page.addView(clip);
        setContentView(page);
    }
}
