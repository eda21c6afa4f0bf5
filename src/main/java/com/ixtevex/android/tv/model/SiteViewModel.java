/*
 * Each public method only builds a query on a site's api URL and hands it to fetch. fetch does the
 * network call and the parse on App.execute and posts with postValue, so observers get the answer
 * on the main thread. All four kinds share the single result, so an observer sees only the latest
 * answer and must tell the kinds apart by their content.
 */
package com.ixtevex.android.tv.model;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.ralmelia.net.OkHttp;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Site;

import java.util.Map;

/**
 * Site content for the screens, from the JSON list/detail API a config's site names: home (types,
 * filters, list), category pages, details with play sources and search. Each answer is posted to result;
 * a failed request posts an empty result.
 */
public class SiteViewModel extends ViewModel {

    public final MutableLiveData<Result> result = new MutableLiveData<>();

    /**
     * Uses the home site with ac=list only, without a type or a page.
     */
    public void homeContent() {
        fetch(Uri.parse(VodConfig.get().getHome().getApi()).buildUpon().appendQueryParameter("ac", "list"));
    }

    /**
     * Example: tid "5", page "2", filter on and extend {area: x} give ?ac=detail&t=5&pg=2&area=x.
     * extend is skipped when filter is false or extend is null.
     */
    public void categoryContent(String key, String tid, String page, boolean filter, Map<String, String> extend) {
        Site site = VodConfig.get().getSite(key);
        Uri.Builder builder = Uri.parse(site.getApi()).buildUpon().appendQueryParameter("ac", "detail").appendQueryParameter("t", tid).appendQueryParameter("pg", page);
        if (filter && extend != null) for (Map.Entry<String, String> entry : extend.entrySet()) builder.appendQueryParameter(entry.getKey(), entry.getValue());
        fetch(builder);
    }

    public void detailContent(String key, String id) {
        Site site = VodConfig.get().getSite(key);
        fetch(Uri.parse(site.getApi()).buildUpon().appendQueryParameter("ac", "detail").appendQueryParameter("ids", id));
    }

    public void searchContent(Site site, String keyword, String page) {
        fetch(Uri.parse(site.getApi()).buildUpon().appendQueryParameter("ac", "detail").appendQueryParameter("wd", keyword).appendQueryParameter("pg", page));
    }

    /**
     * The URL is fixed on the calling thread. A null parse, such as from an empty body, and any
     * thrown error both post Result.empty, so observers always get a value.
     */
    private void fetch(Uri.Builder builder) {
        String url = builder.build().toString();
        App.execute(() -> {
            try {
                Result item = App.gson().fromJson(OkHttp.newCall(url).execute().body().string(), Result.class);
                result.postValue(item == null ? Result.empty() : item);
            } catch (Throwable e) {
                result.postValue(Result.empty());
                e.printStackTrace();
            }
        });
    }
}
