/*
 * Stand-in for the obfuscated base of the DAOs in app.data.dao (Room's @Dao base of a generated
 * implementation): i() inserts, ignoring a clash, and gives the row id or -1; v() updates by id;
 * j() inserts and, when the row already exists, updates it.
 */
package androidx.biometric;

public abstract class k_2 {
    public abstract Long i(Object item);

    public abstract void v(Object item);

    public void j(Object item) {
        if (i(item) == -1) v(item);
    }
}
