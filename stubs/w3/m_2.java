/*
 * Stand-in for the obfuscated name of Room's RoomSQLiteQuery used by the DAO code in
 * app.data.dao; hands on to androidx.room.RoomSQLiteQuery.
 */
package w3;

import androidx.room.RoomSQLiteQuery;

public final class m_2 {
    public final RoomSQLiteQuery query;

    private m_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static m_2 b(int argCount, String sql) {
        return new m_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public final void s(int index) {
        query.bindNull(index);
    }

    public final void f(int index, long value) {
        query.bindLong(index, value);
    }

    public final void a(int index, String value) {
        query.bindString(index, value);
    }

    public final void d() {
        query.release();
    }
}
