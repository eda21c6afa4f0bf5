/*
 * A leanback vertical grid with helpers that move the selection to the first row, optionally
 * taking focus too.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import java.util.List;

public class CustomVerticalGridView extends VerticalGridView {

    /**
     * Public and not set here; it stays null until other code assigns it.
     */
    public List<View> placeholderViews;

    public CustomVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToTop() {
        setSelectedPosition(0);
    }

    public void requestFirstFocus() {
        // The selection is set before focus is requested so that focus lands on the first row.
        setSelectedPosition(0);
        requestFocus();
    }
}
