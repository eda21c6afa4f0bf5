package com.ixtevex.android.tv.bean;

import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The words a keyword splits into, answered as a JSON array of strings.
 */
public class Part {

    public static List<String> get(String str) {
        try {
            List<String> items = App.gson().fromJson(str, new TypeToken<ArrayList<String>>() {}.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
