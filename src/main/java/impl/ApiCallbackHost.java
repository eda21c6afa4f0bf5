/*
 * Lets a callback ask its host to request storage permission.
 */
package impl;

public interface ApiCallbackHost {

    void requestStoragePermission();
}
