/*
 * Callback subtype that adds one no-argument onEvent notification.
 */
package app.bridge;

import app.base.Callback;

public interface ActionListener extends Callback {
    void onEvent();
}
