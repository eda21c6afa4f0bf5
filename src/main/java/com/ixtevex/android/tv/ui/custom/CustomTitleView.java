/*
 * A title text view whose click is handed to an ActionClickListener, built from the code 13 and a
 * caller's Listener with refresh and config-refresh callbacks.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.player.ui.ActionClickListener;

public class CustomTitleView extends AppCompatTextView {

    public CustomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        // Each call replaces any earlier click listener on the view.
        setOnClickListener(new ActionClickListener(13, listener));
    }

    public interface Listener {

        void onRefresh();

        void onConfigRefresh();
    }
}
