/*
 * Stand-in for the obfuscated name of Room's RoomDatabase used by the DAO code in app.data.dao;
 * each member hands on to androidx.room.RoomDatabase.
 */
package w3;

import androidx.room.RoomDatabase;

public abstract class k_2 extends RoomDatabase {
    public final void b() {
        assertNotMainThread();
    }

    public final void c() {
        beginTransaction();
    }

    public final void i() {
        endTransaction();
    }

    public final void j() {
        setTransactionSuccessful();
    }
}
