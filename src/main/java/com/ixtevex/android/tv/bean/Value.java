package com.ixtevex.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A name and value pair: a filter choice or a named url.
 */
public class Value {

    @SerializedName("n")
    private String n;
    @SerializedName("v")
    private String v;

    private transient boolean activated;

    public Value(String n, String v) {
        this.n = n;
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public String getV() {
        return v;
    }

    public boolean isActivated() {
        return activated;
    }

    /**
     * The clicked value toggles; every other value of the row turns off.
     */
    public void setActivated(Value item) {
        activated = item.equals(this) && !activated;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Value)) return false;
        Value it = (Value) obj;
        return TextUtils.equals(n, it.n) && TextUtils.equals(v, it.v);
    }

    @Override
    public int hashCode() {
        return (n + "|" + v).hashCode();
    }
}
