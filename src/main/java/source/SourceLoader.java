/*
 * Holds only Callback, a single-method listener that receives a LoadResult.
 */
package source;

import loader.LoadResult;

public final class SourceLoader {

    public interface Callback {
        void onResult(LoadResult result);
    }
}
