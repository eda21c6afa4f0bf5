package com.ixtevex.android.tv.bean;

/**
 * An opened folder of a category page: its id, its style and the position to return to.
 */
public class Page {

    private final String vodId;
    private final Style style;
    private final int position;

    public Page(String vodId, Style style, int position) {
        this.vodId = vodId;
        this.style = style;
        this.position = position;
    }

    public String getVodId() {
        return vodId;
    }

    public Style getStyle() {
        return style;
    }

    public int getPosition() {
        return position;
    }
}
