package app.data.dao;

/**
 * Base of the DAOs (the @Dao base of Room's generated implementations): insert() inserts, ignoring
 * a clash, and gives the row id or -1; update() updates by id; insertOrUpdate() inserts and, when
 * the row already exists, updates it.
 */
public abstract class BaseDao {
    public abstract Long insert(Object item);

    public abstract void update(Object item);

    public void insertOrUpdate(Object item) {
        if (insert(item) == -1) update(item);
    }
}
