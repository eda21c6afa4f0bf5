/*
 * Reports an outcome: success, an error with its text, or a plain message.
 */
package com.ixtevex.android.tv.lvdou.impl;

public interface AdmCallback {

    void success();

    void error(String msg);

    void message(String msg);
}
