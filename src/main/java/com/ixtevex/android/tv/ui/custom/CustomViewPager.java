/*
 * A view pager that can lock one page against swiping and never changes page from keys.
 */
package com.ixtevex.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * -1 matches no page, because pages are numbered from 0, so every page swipes until a real
     * index is set.
     */
    private int noScrollItem = -1;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScrollItem(int item) {
        noScrollItem = item;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so on the locked page the gesture never reaches ViewPager and is
        // not taken from the children.
        return getCurrentItem() != noScrollItem && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return getCurrentItem() != noScrollItem && super.onTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false means D-pad and arrow keys never switch pages here; focus moves as it
        // normally would.
        return false;
    }
}
