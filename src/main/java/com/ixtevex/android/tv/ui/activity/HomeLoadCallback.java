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
        // Only a reload shows home progress and reruns j0; configLoaded keeps the configs from
        // reinitialising.
        if (reload && activity.c0().ready) activity.c0().binding.progress.setState(2);
        if (reload) activity.j0();
    }

}
