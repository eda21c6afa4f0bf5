package com.ixtevex.android.tv.bean;

/**
 * The home toolbar buttons, stored as their ids joined by commas.
 */
public class Button {

    public static String getDefaultButtons() {
        return "0,1,2,3,4,5,6,7,8";
    }
}
