package app.util;

import com.ixtevex.android.tv.bean.Result;

/**
 * Page state of a paged list: the page asked for last, and whether the last page had videos.
 */
public final class Paging {
    public int page = 1;
    public boolean hasMore = true;

    public void update(Result result) {
        hasMore = !result.getList().isEmpty();
    }
}
