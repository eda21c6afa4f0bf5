/*
 * Contract through which a Live object is handed to its receiver.
 */
package callback;

import com.ixtevex.android.tv.bean.Live;

public interface LiveCallback {
    void setLive(Live live);
}
