/*
 * Implements the device DAO on Room. Each write runs one adapter or shared statement inside a
 * database transaction, and getAll maps a SELECT cursor into Device objects. The constructor
 * creates the insert, update and delete-all helpers once, and every later call reuses them, so
 * they are shared state of this instance.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixtevex.android.tv.bean.Device;
import com.ixtevex.android.tv.db.AppDatabase;

import java.util.ArrayList;

/**
 * Each write pairs beginTransaction() before the work with endTransaction() in finally.
 * setTransactionSuccessful() is reached only when the work completes without throwing.
 */
public final class DeviceDaoImpl extends DeviceDao {
    public final RoomDatabase database;
    public final DeviceInsertAdapter insertAdapter;
    public final DeviceDeleteAllQuery deleteAllQuery;
    public final DeviceUpdateAdapter updateAdapter;

    public DeviceDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new DeviceInsertAdapter(database);
        this.updateAdapter = new DeviceUpdateAdapter(database);
        this.deleteAllQuery = new DeviceDeleteAllQuery(database);
    }

    @Override
    public final Long insert(Object o) {
        // A non-Device argument fails here with a ClassCastException before any transaction
        // starts.
        Device device = (Device) o;
        Long id;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insertAndReturnId binds the device through DeviceInsertAdapter and returns the row
            // id; because that insert uses OR IGNORE, a clash on an existing key skips the row
            // rather than throwing.
            id = this.insertAdapter.insertAndReturnId(device);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return id;
    }

    /**
     * Unlike the other writes, this skips assertNotMainThread() and delegates to the inherited
     * insertOrUpdate inside the same try/finally.
     */
    @Override
    public final void insertOrUpdate(Object o) {
        Device device = (Device) o;
        this.database.beginTransaction();
        try {
            // Whatever the inherited method does runs inside the transaction begun above, so it is
            // committed or rolled back as one unit.
            super.insertOrUpdate(device);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        // A pooled query with no arguments; it must be released in the finally block so the pool
        // gets it back.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Device", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, roomQuery, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter, but a
            // missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int ipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Device device = new Device();
                // id, uuid, name and ip keep NULL as null; type is read with getInt and has no
                // null branch.
                device.setId(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)));
                device.setUuid(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex));
                device.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                device.setIp(cursor.isNull(ipIndex) ? null : cursor.getString(ipIndex));
                device.setType(cursor.getInt(typeIndex));
                arrayList.add(device);
            }
            return arrayList;
        } finally {
            // Runs on both return and exception: the cursor is closed first, then the query object
            // goes back to the pool.
            cursor.close();
            roomQuery.release();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so it is held for the whole write.
        SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(statement);
        }
    }

    @Override
    public final void update(Object o) {
        Device device = (Device) o;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle binds the Device through DeviceUpdateAdapter and rewrites the row that
            // matches its id.
            this.updateAdapter.handle(device);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
