package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The voice-search mic button; usable only once the record-audio permission is granted.
 */
public class CustomMic extends AppCompatImageView {
    public CustomMic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handlePermission(CustomMic mic, boolean granted) {
        mic.setEnabled(granted);
    }
}
