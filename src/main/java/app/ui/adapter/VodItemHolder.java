/*
 * Leanback presenter view holder that also carries the Vod shown in its view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.leanback.widget.Presenter;

import com.ixtevex.android.tv.bean.Vod;

public final class VodItemHolder extends Presenter.ViewHolder {

    public Vod vod;

    public VodItemHolder(View view) {
        super(view);
    }
}
