// Stand-in for the obfuscated permission helper of the file chooser library (not served): b draws the request
// codes, a keeps each request's callback until PermissionActivity answers it.
package com.obsez.android.lib.filechooser.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import chooser.PermissionCallback;

public final class a_2 {
    public static final Random b = new Random();
    public static final Map<Integer, PermissionCallback> a = new HashMap<>();
}
