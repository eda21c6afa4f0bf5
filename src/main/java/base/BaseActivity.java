/*
 * Base for the app's activities. onCreate sets the subclass binding as the content, applies the
 * wallpaper, registers with EventBus, then calls initView and initEvent in that order; onDestroy
 * unregisters. On the main thread, a SIZE event re-lays out the window and a WALL event reapplies
 * the wallpaper. The Back key goes through onBackPress, which finishes by default.
 */
package base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.WallConfig;
import com.tqkj.app.tv.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

import event.RefreshEvent;
import utils.FileUtil;

public abstract class BaseActivity extends AppCompatActivity {

    private static final int[] WALLS = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4};

    protected abstract ViewBinding getBinding();

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void onBackPress() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        setWall();
        // Registration works for every subclass, because this class declares a @Subscribe method,
        // and EventBus rejects classes that have none.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (event.type == RefreshEvent.Type.SIZE) refreshLayout();
        if (event.type == RefreshEvent.Type.WALL) setWall();
    }

    // A file slot (admin, repo) with no file shows built-in 1.
    private void setWall() {
        int wall = Prefers.getInt("wall", 1);
        File file = FileUtil.getWall(wall);
        // createFromPath returns null for a file it can't decode, and that case also falls back to
        // a built-in drawable.
        Drawable drawable = WallConfig.isFileWall(wall) && file.length() > 0 ? Drawable.createFromPath(file.getAbsolutePath()) : null;
        // Built-in slot n uses WALLS[n-1]; for example, wall 3 picks wallpaper_3. Other slots
        // without a usable file fall back to WALLS[0].
        getWindow().setBackgroundDrawable(WallConfig.drawable(drawable != null ? drawable : getDrawable(WALLS[WallConfig.isBuiltin(wall) ? wall - 1 : 0])));
    }

    public void refreshLayout() {
        getWindow().getDecorView().requestLayout();
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static boolean isImageEmpty(ImageView view) {
        return view.getDrawable() == null;
    }

    public static void notifyChanged(RecyclerView view, ArrayObjectAdapter adapter) {
        // RecyclerView throws when an adapter change arrives during layout, so the refresh is
        // skipped while layout is being computed.
        if (!view.isComputingLayout()) adapter.notifyArrayItemRangeChanged(0, adapter.size());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
