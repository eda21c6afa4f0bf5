/*
 * Contract for a named source that supplies a Config and can be cleared.
 */
package app.bridge;

import com.ixtevex.android.tv.bean.Config;

public interface Provider {
    void clear();

    Config getConfig();

    String getName();
}
