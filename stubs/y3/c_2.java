/*
 * Stand-in for the obfuscated name of Room's DBUtil used by the DAO code in app.data.dao.
 */
package y3;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class c_2 {
    public static Cursor a(RoomDatabase database, w3.m_2 query) {
        return DBUtil.query(database, query.query, false, null);
    }
}
