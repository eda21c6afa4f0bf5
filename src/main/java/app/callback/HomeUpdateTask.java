/*
 * Runnable that applies one of several HomeActivity updates chosen by its id: clearing the
 * long-press flag, sizing the toolbar icons, ending a restore with focus placement, or checking
 * notices for unread ones. Codes 2 and 3 chain into further work through App.post, posting
 * HomeNoticeTask or HomeUpdateTask runs.
 */
package app.callback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.HawkInfo;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.tqkj.app.tv.R;
import core.Setting;

import java.util.List;

public final class HomeUpdateTask implements Runnable {
    public final HomeActivity activity;
    public final int id;

    public HomeUpdateTask(HomeActivity homeActivity, int id) {
        this.id = id;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        final HomeActivity homeActivity = this.activity;
        switch (this.id) {
            case 0:
                homeActivity.keyLongPressed = false;
                return;
            case 1:
                // One pixel size read from home_toolbar_icon_size is applied to all five toolbar
                // icons.
                int dimensionPixelSize = homeActivity.getResources().getDimensionPixelSize(R.dimen.home_toolbar_icon_size);
                HomeActivity.setIconSize(homeActivity.binding.search, dimensionPixelSize);
                HomeActivity.setIconSize(homeActivity.binding.history, dimensionPixelSize);
                HomeActivity.setIconSize(homeActivity.binding.keep, dimensionPixelSize);
                HomeActivity.setIconSize(homeActivity.binding.user, dimensionPixelSize);
                HomeActivity.setIconSize(homeActivity.binding.live, dimensionPixelSize);
                return;
            case 2:
                homeActivity.restoring = false;
                // A toolbar that is not focusable is made focusable again by HomeNoticeTask code
                // 4, posted with a 500 ms delay.
                if (!homeActivity.binding.toolbar.isFocusable()) {
                    App.post(new HomeNoticeTask(homeActivity, 4), 500L);
                }
                // Focus moves into the content unless the toolbar held focus before loading. In
                // home mode 0 it goes to the home fragment's focusView, otherwise to the recycler.
                if (homeActivity.focusBeforeLoad != homeActivity.binding.toolbar) {
                    (Setting.getHomeMode() == 0 ? homeActivity.getHomeFragment().binding.focusView : homeActivity.binding.recycler).requestFocus();
                }
                return;
            case 3:
                List<Adm.DataBean.NoticeListBean> noticeList = HawkAdm.getNoticeList();
                if (noticeList != null) {
                    // The loop stops at the first unread notice and posts HomeNoticeTask code 3 to
                    // show the unread icon. Each read notice checked before it posts this task
                    // with code 4, which restores the plain icon. For example, [read, unread]
                    // posts one code 4 run, then one code 3 run. A null or empty list posts
                    // nothing.
                    for (int i = 0; i < noticeList.size(); i++) {
                        if (!HawkInfo.isMessageRead(String.valueOf(noticeList.get(i).getId()))) {
                            App.post(new HomeNoticeTask(homeActivity, 3));
                            return;
                        }
                        App.post(new HomeUpdateTask(homeActivity, 4));
                    }
                    return;
                }
                return;
            default:
                homeActivity.binding.info.setImageResource(R.drawable.ic_home_info);
                return;
        }
    }
}
