/*
 * Stand-in for the obfuscated name of Room's EntityInsertionAdapter / EntityDeletionOrUpdateAdapter
 * used by the DAO code in app.data.dao: d() binds an entity, f() inserts it and gives the row id,
 * e() runs the update and gives the changed row count.
 */
package w3;

import androidx.room.RoomDatabase;

public abstract class d_2 extends o_2 {
    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract void d(a4.g_2 statement, Object entity);

    public final long f(Object entity) {
        a4.g_2 statement = a();
        try {
            d(statement, entity);
            return statement.statement.executeInsert();
        } finally {
            c(statement);
        }
    }

    public final int e(Object entity) {
        a4.g_2 statement = a();
        try {
            d(statement, entity);
            return statement.k();
        } finally {
            c(statement);
        }
    }
}
