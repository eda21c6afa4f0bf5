/*
 * Stand-in for the obfuscated name of Room's CursorUtil used by the DAO code in app.data.dao.
 */
package y3;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b_2 {
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
