/*
 * Fetches by 1-based distance from the end: index 1 returns the last element.
 */
package util;

import java.util.List;

public class Lists {

    public static <T> T fromEnd(List<T> list, int index) {
        return list.get(list.size() - index);
    }
}
