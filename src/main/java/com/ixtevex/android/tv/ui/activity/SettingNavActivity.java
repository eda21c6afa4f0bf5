/*
 * Settings navigation screen: it shows the config cache choice and routes rows to two groups of
 * indexed click listeners, plus focus listeners on three rows. It also receives the DoH dialog
 * result, which it stores before reloading the current VOD config behind a progress toast. It
 * receives the playlist-name result too, which is stored as the user agent.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.bean.Doh;
import com.github.ralmelia.utils.Prefers;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.tqkj.app.tv.R;

import app.callback.FocusChangeListener;
import app.callback.SettingNavClickListener;
import app.callback.SettingNavFocusListener;
import app.callback.SettingNavItemClickListener;
import app.callback.SettingNavResetCallback;
import app.ui.dialog.PlaylistNameHolder;
import app.ui.dialog.SettingDohDialog;
import base.BaseActivity;
import core.Setting;
import utils.ToastUtils;

public class SettingNavActivity extends BaseActivity implements SettingDohDialog.Callback, PlaylistNameHolder.Callback {

    public static final int CODE = 3;

    public static final class Binding implements ViewBinding {
        public final View root;
        /**
         * primaryHint, secondaryHint and titleView are only looked up here; nothing in this class
         * writes to them.
         */
        public final TextView configCacheText, primaryHint, secondaryHint, titleView;

        Binding(View root) {
            this.root = root;
            configCacheText = root.findViewById(R.id.configCacheText);
            primaryHint = root.findViewById(R.id.primaryHint);
            secondaryHint = root.findViewById(R.id.secondaryHint);
            titleView = root.findViewById(R.id.titleView);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    public String[] options;

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_nav, null, false));
    }

    @Override
    protected void initView() {
        options = getResources().getStringArray(R.array.select_config_cache);
        // Setting.getConfigCache must return an index that lies inside select_config_cache.
        binding.configCacheText.setText(options[Setting.getConfigCache()]);
    }

    @Override
    protected void initEvent() {
        // Click indices are setting 0, danmu 1, configCache 2 and reset 3. Item indices are player
        // 0, custom 1, ua 2 and doh 3.
        int[] clicks = {R.id.setting, R.id.danmu, R.id.configCache, R.id.reset};
        for (int i = 0; i < clicks.length; i++) findViewById(clicks[i]).setOnClickListener(new SettingNavClickListener(this, i));
        int[] items = {R.id.player, R.id.custom, R.id.ua, R.id.doh};
        for (int i = 0; i < items.length; i++) findViewById(items[i]).setOnClickListener(new SettingNavItemClickListener(this, i));
        // setting and danmu also get focus listeners with indices 0 and 1. reset uses a generic
        // focus listener with 0 as its first argument.
        findViewById(R.id.setting).setOnFocusChangeListener(new SettingNavFocusListener(this, 0));
        findViewById(R.id.danmu).setOnFocusChangeListener(new SettingNavFocusListener(this, 1));
        findViewById(R.id.reset).setOnFocusChangeListener(new FocusChangeListener(0, this));
    }

    @Override
    public void setDoh(Doh doh) {
        Prefers.put("doh", doh.toString());
        ToastUtils.progress(this);
        // Unlike SettingActivity, this reload reports to SettingNavResetCallback, and nothing is
        // redisplayed here.
        VodConfig.load(VodConfig.get().getConfig(), new SettingNavResetCallback(this));
    }

    @Override
    public void onName(String name) {
        // The value is only stored, because this screen has no user agent text to update.
        Prefers.put("ua", name);
    }
}
