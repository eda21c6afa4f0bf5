/*
 * Stand-in for the obfuscated name of Room's SharedSQLiteStatement used by the DAO code in
 * app.data.dao: b() is the SQL, a() acquires and c() releases the statement.
 */
package w3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class o_2 extends SharedSQLiteStatement {
    public o_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected final String createQuery() {
        return b();
    }

    public final a4.g_2 a() {
        return new a4.g_2(acquire());
    }

    public final void c(a4.g_2 statement) {
        release(statement.statement);
    }
}
