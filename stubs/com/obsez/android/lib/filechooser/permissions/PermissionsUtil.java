// Stand-in for the file chooser library's permission helper (not served): random draws the request codes,
// permissionListeners keeps each request's callback until PermissionActivity answers it.
package com.obsez.android.lib.filechooser.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import chooser.PermissionCallback;

public final class PermissionsUtil {
    public static final Random random = new Random();
    public static final Map<Integer, PermissionCallback> permissionListeners = new HashMap<>();
}
