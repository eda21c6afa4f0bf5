package com.ixtevex.android.tv.bean;

/**
 * An opened folder of a category page: its style and the position to return to.
 */
public class Page {

    private final Style style;
    private final int position;

    public Page(Style style, int position) {
        this.style = style;
        this.position = position;
    }

    public Style getStyle() {
        return style;
    }

    public int getPosition() {
        return position;
    }
}
