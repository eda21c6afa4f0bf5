/*
 * Receiver for a chosen Site and a chosen Config, one method each.
 */
package impl;

import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Site;

public interface ResultListener {

    void setSite(Site site);

    void setConfig(Config config);
}
