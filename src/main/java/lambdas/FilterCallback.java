package lambdas;

import androidx.leanback.widget.ArrayObjectAdapter;

import fragment.TypeFragment;

/**
 * One filter row of a category page: the page and the row's values.
 */
public final class FilterCallback {

    public final TypeFragment fragment;
    public final ArrayObjectAdapter adapter;

    public FilterCallback(TypeFragment fragment, ArrayObjectAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }
}
