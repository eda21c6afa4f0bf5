/*
 * Adds two device operations to the inherited base: deleting every row and listing all rows.
 */
package app.data.dao;

import java.util.ArrayList;

public abstract class DeviceDao extends BaseDao {
    public abstract void deleteAll();

    public abstract ArrayList getAll();
}
