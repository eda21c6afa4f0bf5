/*
 * Stand-in for the obfuscated name of androidx.sqlite's SupportSQLiteStatement used by the DAO code
 * in app.data.dao; hands on to the statement it holds.
 */
package a4;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class g_2 {
    public final SupportSQLiteStatement statement;

    public g_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public final void s(int index) {
        statement.bindNull(index);
    }

    public final void f(int index, long value) {
        statement.bindLong(index, value);
    }

    public final void c(int index, double value) {
        statement.bindDouble(index, value);
    }

    public final void a(int index, String value) {
        statement.bindString(index, value);
    }

    public final int k() {
        return statement.executeUpdateDelete();
    }
}
