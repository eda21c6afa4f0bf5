package app.bridge;

import app.base.Config;

/**
 * Supplies a name and a config, and exposes clear().
 */
public interface Provider {
    void clear();

    Config getConfig();

    String getName();
}
