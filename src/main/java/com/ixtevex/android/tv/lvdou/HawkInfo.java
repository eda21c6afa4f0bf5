/*
 * Keeps the ids of messages marked read as one set in Hawk. Marking one reads the whole set, adds
 * the id and writes the set back; an id already present is ignored.
 */
package com.ixtevex.android.tv.lvdou;

import com.orhanobut.hawk.Hawk;

import java.util.HashSet;

public class HawkInfo {

    private static final String READ = "adm_read";

    public static void markMessageAsRead(String id) {
        HashSet<String> read = Hawk.get(READ, new HashSet<>());
        read.add(id);
        Hawk.put(READ, read);
    }

    public static boolean isMessageRead(String id) {
        return Hawk.get(READ, new HashSet<String>()).contains(id);
    }
}
