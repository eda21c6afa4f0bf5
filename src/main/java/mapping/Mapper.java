package mapping;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Work run against an open database, as Room's auto-closer hands it the database.
 */
public interface Mapper {
    Object apply(SupportSQLiteDatabase database);
}
