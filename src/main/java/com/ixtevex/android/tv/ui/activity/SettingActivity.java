/*
 * Main settings screen: it shows the current VOD, live and wallpaper configs, the DoH, the user
 * agent and the backup summary, and routes row clicks to listener objects told apart by index.
 * getBinding stores the inflated binding in the field that initView and refresh read. refresh
 * re-reads every shown value from the config singletons and preferences. Choosing a config or a
 * DoH shows a progress toast and loads a config. onLoaded dismisses that toast and redisplays the
 * values.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.bean.Doh;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.LiveConfig;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.api.config.WallConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Live;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.lvdou.HawkCustom;
import com.tqkj.app.tv.R;

import app.callback.SettingBackgroundLongClickListener;
import app.callback.SettingBackupLongClickListener;
import app.callback.SettingClickListener;
import app.callback.SettingErrorCallback;
import app.callback.SettingMenuClickListener;
import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.SettingChoiceDialog;
import app.ui.dialog.SettingDohDialog;
import base.BaseActivity;
import callback.LiveCallback;
import utils.ToastUtils;

public class SettingActivity extends BaseActivity implements LiveCallback, SettingChoiceDialog.Callback, SettingDohDialog.Callback, PlaylistNameHolder.Callback {

    public static final int CODE = 1;

    /**
     * Hand-written view binding that looks up each row's value text once in the inflated
     * activity_setting layout.
     */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final TextView vodText, liveText, wallText, liveChannelText, dohText, uaText, backupText, version;

        Binding(View root) {
            this.root = root;
            vodText = root.findViewById(R.id.vodText);
            liveText = root.findViewById(R.id.liveText);
            wallText = root.findViewById(R.id.wallText);
            liveChannelText = root.findViewById(R.id.liveChannelText);
            dohText = root.findViewById(R.id.dohText);
            uaText = root.findViewById(R.id.uaText);
            backupText = root.findViewById(R.id.backupText);
            version = root.findViewById(R.id.version);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    public boolean configEditable;
    public int type;

    @Override
    protected ViewBinding getBinding() {
        // Assigning the field while returning it is what makes binding non-null by the time
        // initView and refresh use it.
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting, null, false));
    }

    @Override
    protected void initView() {
        configEditable = HawkCustom.get().getConfig("config_edit", true);
        refresh();
    }

    @Override
    protected void initEvent() {
        // Each listener gets its view's position in its array, so the order of these arrays
        // decides which action a view triggers. vod, live, wall, wallDefault, backup, versionRow
        // and sync appear in two arrays each, so each of them carries both a click listener and a
        // long-click listener.
        int[] clicks = {R.id.vod, R.id.panel, R.id.liveChannel, R.id.wallDefault, R.id.wallRefresh, R.id.custom, R.id.versionRow, R.id.ua, R.id.player, R.id.update};
        for (int i = 0; i < clicks.length; i++) findViewById(clicks[i]).setOnClickListener(new SettingClickListener(this, i));
        int[] menus = {R.id.vodHistory, R.id.liveHistory, R.id.live, R.id.doh, R.id.wall, R.id.sync, R.id.backup, R.id.danmu};
        for (int i = 0; i < menus.length; i++) findViewById(menus[i]).setOnClickListener(new SettingMenuClickListener(this, i));
        int[] longs = {R.id.vod, R.id.live, R.id.wall, R.id.wallDefault};
        for (int i = 0; i < longs.length; i++) findViewById(longs[i]).setOnLongClickListener(new SettingBackgroundLongClickListener(this, i));
        int[] backups = {R.id.backup, R.id.versionRow, R.id.sync};
        for (int i = 0; i < backups.length; i++) findViewById(backups[i]).setOnLongClickListener(new SettingBackupLongClickListener(this, i));
    }

    public void refresh() {
        binding.vodText.setText(VodConfig.get().getConfig().getDesc());
        binding.liveText.setText(LiveConfig.get().getConfig().getDesc());
        binding.wallText.setText(WallConfig.get().getConfig().getDesc());
        // The saved DoH string is parsed back into a Doh to show its name. setDoh writes
        // doh.toString() under the same key.
        binding.dohText.setText(Doh.objectFrom(Prefers.getString("doh")).getName());
        binding.uaText.setText(Prefers.getString("ua"));
        binding.backupText.setText(AppDatabase.backupSummary());
    }

    /**
     * Ends the progress toast shown by onConfigChosen or setDoh and redisplays all values.
     */
    public static void onLoaded(SettingActivity activity) {
        ToastUtils.dismiss();
        activity.refresh();
    }

    @Override
    public void onConfigChosen(Config config) {
        ToastUtils.progress(this);
        // type picks the target: 0 is VOD, 1 is live, and any other value is wallpaper. For
        // example, type 2 loads the chosen config as the wallpaper config.
        if (type == 0) VodConfig.load(config, new SettingErrorCallback(this));
        else if (type == 1) LiveConfig.load(config, new SettingErrorCallback(this));
        else WallConfig.load(config, new SettingErrorCallback(this));
    }

    @Override
    public void setLive(Live live) {
        // Only the channel label changes; nothing is stored here.
        binding.liveChannelText.setText(live.getName());
    }

    @Override
    public void setDoh(Doh doh) {
        Prefers.put("doh", doh.toString());
        ToastUtils.progress(this);
        // After the new DoH is stored, the current VOD config is loaded again, the same way
        // onConfigChosen handles type 0.
        VodConfig.load(VodConfig.get().getConfig(), new SettingErrorCallback(this));
    }

    @Override
    public void onName(String name) {
        // The name is stored as the ua preference and shown at once, without a full refresh.
        Prefers.put("ua", name);
        binding.uaText.setText(name);
    }
}
