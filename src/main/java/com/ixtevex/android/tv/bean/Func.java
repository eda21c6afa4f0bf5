package com.ixtevex.android.tv.bean;

/**
 * A home function button, by its id.
 */
public class Func {

    private final int id;

    public Func(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
