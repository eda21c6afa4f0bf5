/*
 * Gives library code the application Context from App.get(), which is null until App.onCreate
 * runs.
 */
package com.github.ralmelia;

import android.content.Context;

import com.ixtevex.android.tv.App;

public class Init {

    public static Context context() {
        return App.get();
    }
}
