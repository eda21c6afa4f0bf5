package com.ixtevex.android.tv.ui.activity;

import api.ApiCallback;

public final class HomeLoadCallback extends ApiCallback {

    public final HomeActivity activity;
    public final boolean reload;

    public HomeLoadCallback(HomeActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void success() {
        // Only a reload shows home progress and reruns startLoad; configLoaded keeps the configs from
        // reinitialising.
        if (reload && activity.getHomeFragment().ready) activity.getHomeFragment().binding.progress.setState(2);
        if (reload) activity.startLoad();
    }

}
