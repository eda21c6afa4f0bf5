/*
 * A view binding for the home screen. The constructor receives every view already looked up and
 * keeps each one in a final public field, so callers reach views directly without looking them up
 * by id. getRoot gives the top RelativeLayout that the screen uses as its content view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomTitleView;
import com.ixtevex.android.tv.ui.custom.CustomViewPager;
import com.ixtevex.android.tv.ui.custom.HomeMarqueeTextView;

public final class ActivityHomeBinding implements ViewBinding {

    public final RelativeLayout root;
    /**
     * Fields are grouped by view type, while the constructor takes them in alphabetical order.
     */
    public final LinearLayout blank, brand, marqueeBar, splashStatus, toolbar;
    public final ImageView cover, homeSiteLock, info, logo, pic, push, service;
    public final TextView history, keep, live, search, speed, time, user;
    public final HomeMarqueeTextView marquee;
    public final CustomViewPager pager;
    public final CustomHorizontalGridView recycler;
    public final FrameLayout splash;
    public final PlayerView splashVideo;
    public final CustomTitleView title;
    public final View toolbarMiddleSpacer;

    /**
     * Many parameters share a type (seven ImageViews, seven TextViews, five LinearLayouts), so
     * swapping two of them still compiles and binds the wrong view; keep the call's argument order
     * in step with this list.
     */
    public ActivityHomeBinding(RelativeLayout root, LinearLayout blank, LinearLayout brand, ImageView cover, TextView history, ImageView homeSiteLock,
            ImageView info, TextView keep, TextView live, ImageView logo, HomeMarqueeTextView marquee, LinearLayout marqueeBar, CustomViewPager pager,
            ImageView pic, ImageView push, CustomHorizontalGridView recycler, TextView search, ImageView service, TextView speed, FrameLayout splash,
            LinearLayout splashStatus, PlayerView splashVideo, TextView time, CustomTitleView title, LinearLayout toolbar, View toolbarMiddleSpacer, TextView user) {
        this.root = root;
        this.blank = blank;
        this.brand = brand;
        this.cover = cover;
        this.history = history;
        this.homeSiteLock = homeSiteLock;
        this.info = info;
        this.keep = keep;
        this.live = live;
        this.logo = logo;
        this.marquee = marquee;
        this.marqueeBar = marqueeBar;
        this.pager = pager;
        this.pic = pic;
        this.push = push;
        this.recycler = recycler;
        this.search = search;
        this.service = service;
        this.speed = speed;
        this.splash = splash;
        this.splashStatus = splashStatus;
        this.splashVideo = splashVideo;
        this.time = time;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarMiddleSpacer = toolbarMiddleSpacer;
        this.user = user;
    }

    /**
     * The return type is narrowed from View to RelativeLayout, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
