/*
 * Describes how a list of videos is laid out and carries that layout between Android components as
 * a Parcelable. The no-arg constructor, which Gson also uses, starts at "rect" and 0.75. The
 * getters fall back to those same values for a null type or for a ratio of 0 or less.
 */
package com.ixtevex.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How a list of videos is shown: "rect", "oval" or "list", with a card ratio.
 */
public class Style implements Parcelable {

    @SerializedName("type")
    private String type;
    @SerializedName("ratio")
    private float ratio;

    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel in) {
            return new Style(in.readString(), in.readFloat());
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };

    public Style() {
        this("rect", 0.75f);
    }

    public Style(String type, float ratio) {
        this.type = type;
        this.ratio = ratio;
    }

    public static Style list() {
        return new Style("list", 1.0f);
    }

    public String getType() {
        return type == null ? "rect" : type;
    }

    public float getRatio() {
        return ratio <= 0 ? 0.75f : ratio;
    }

    public boolean isList() {
        return "list".equals(getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, type then ratio, must match the read order in createFromParcel.
        dest.writeString(type);
        dest.writeFloat(ratio);
    }
}
