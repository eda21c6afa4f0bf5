/*
 * Custom settings screen: it reads each option's label array from resources, shows the stored
 * choice for each row, and hands clicks to listeners told apart by position. Stored values come
 * either directly from preferences, with defaults, or through Setting getters. Each stored integer
 * is used as an index into its option array. The arrays kept as public fields, along with
 * getSwitchText and getSpeedText, are readable by the listeners that receive this activity. The
 * language row opens a chooser dialog instead of using a listener.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import app.callback.ActivityLongClickListener;
import app.callback.SettingCustomClickListener;
import app.callback.SettingCustomDialogListener;
import app.ui.dialog.LanguageChooser;
import base.BaseActivity;
import core.Setting;

public class SettingCustomActivity extends BaseActivity {

    public static final int CODE = 4;

    /**
     * Caches each row's value text from activity_setting_custom, split into two declaration lines
     * but bound the same way.
     */
    public static final class Binding implements ViewBinding {
        public final View root;
        public final TextView qualityText, aggregatedSearchText, removeAdText, parseWebviewText, episodeText, speedText, fullscreenMenuKeyText, incognitoText;
        public final TextView homeMenuKeyText, homeUiText, homeModeText, configCacheText, sizeText, playModeText, homeSiteLockText, smallWindowBackKeyText, languageText;

        Binding(View root) {
            this.root = root;
            qualityText = root.findViewById(R.id.qualityText);
            aggregatedSearchText = root.findViewById(R.id.aggregatedSearchText);
            removeAdText = root.findViewById(R.id.removeAdText);
            parseWebviewText = root.findViewById(R.id.parseWebviewText);
            episodeText = root.findViewById(R.id.episodeText);
            speedText = root.findViewById(R.id.speedText);
            fullscreenMenuKeyText = root.findViewById(R.id.fullscreenMenuKeyText);
            incognitoText = root.findViewById(R.id.incognitoText);
            homeMenuKeyText = root.findViewById(R.id.homeMenuKeyText);
            homeUiText = root.findViewById(R.id.homeUiText);
            homeModeText = root.findViewById(R.id.homeModeText);
            configCacheText = root.findViewById(R.id.configCacheText);
            sizeText = root.findViewById(R.id.sizeText);
            playModeText = root.findViewById(R.id.playModeText);
            homeSiteLockText = root.findViewById(R.id.homeSiteLockText);
            smallWindowBackKeyText = root.findViewById(R.id.smallWindowBackKeyText);
            languageText = root.findViewById(R.id.languageText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    /**
     * These are filled in initView and are null before it runs. Only arrays kept as fields are
     * reusable later; the home menu key, home mode, play mode and language arrays are loaded
     * inline once.
     */
    public String[] qualityOptions, parseWebviewOptions, episodeOptions, fullscreenMenuKeyOptions, homeUiOptions, configCacheOptions, sizeOptions, smallWindowBackKeyOptions;

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_custom, null, false));
    }

    /**
     * Maps a boolean to the localized on or off string; for example, true gives setting_on.
     */
    public String getSwitchText(boolean on) {
        return getString(on ? R.string.setting_on : R.string.setting_off);
    }

    /**
     * Formats with one decimal in the default locale. A stored 1.25 becomes 1.3x, because Java's
     * %.1f rounds half up. Nothing stored gives 1.0x. In comma-decimal locales the output is, for
     * example, 1,0x.
     */
    public static String getSpeedText() {
        return String.format(java.util.Locale.getDefault(), "%.1fx", Prefers.getFloat("play_speed", 1.0F));
    }

    @Override
    protected void initView() {
        qualityOptions = getResources().getStringArray(R.array.select_quality);
        parseWebviewOptions = getResources().getStringArray(R.array.select_parse_webview);
        episodeOptions = getResources().getStringArray(R.array.select_episode);
        fullscreenMenuKeyOptions = getResources().getStringArray(R.array.select_fullscreen_menu_key);
        homeUiOptions = getResources().getStringArray(R.array.select_home_ui);
        configCacheOptions = getResources().getStringArray(R.array.select_config_cache);
        sizeOptions = getResources().getStringArray(R.array.select_size);
        smallWindowBackKeyOptions = getResources().getStringArray(R.array.select_small_window_back_key);
        // Every stored integer must stay below its array's length, because each one is used
        // directly as an index with no bounds check.
        binding.qualityText.setText(qualityOptions[Setting.getQuality()]);
        binding.aggregatedSearchText.setText(getSwitchText(Prefers.getBoolean("aggregated_search", false)));
        binding.removeAdText.setText(getSwitchText(Prefers.getBoolean("remove_ad", false)));
        // When nothing is stored, these defaults apply: parse_webview 0, size 2,
        // small_window_back_key 0, and false for the aggregated search and ad removal switches.
        binding.parseWebviewText.setText(parseWebviewOptions[Prefers.getInt("parse_webview", 0)]);
        binding.episodeText.setText(episodeOptions[Prefers.getInt("episode")]);
        binding.speedText.setText(getSpeedText());
        binding.fullscreenMenuKeyText.setText(fullscreenMenuKeyOptions[Setting.getFullscreenMenuKey()]);
        binding.incognitoText.setText(getSwitchText(Prefers.getBoolean("incognito")));
        binding.homeMenuKeyText.setText(getResources().getStringArray(R.array.select_home_menu_key)[Setting.getHomeMenuKey()]);
        binding.homeUiText.setText(homeUiOptions[Setting.getHomeUi()]);
        binding.homeModeText.setText(getResources().getStringArray(R.array.select_home_mode)[Setting.getHomeMode()]);
        binding.configCacheText.setText(configCacheOptions[Setting.getConfigCache()]);
        binding.sizeText.setText(sizeOptions[Prefers.getInt("size", 2)]);
        binding.playModeText.setText(getResources().getStringArray(R.array.select_play_mode)[Setting.getPlayMode()]);
        binding.homeSiteLockText.setText(getSwitchText(Setting.isHomeSiteLock()));
        binding.smallWindowBackKeyText.setText(smallWindowBackKeyOptions[Prefers.getInt("small_window_back_key", 0)]);
        binding.languageText.setText(getResources().getStringArray(R.array.select_language)[Setting.getLanguage()]);
    }

    @Override
    protected void initEvent() {
        // Positions in these two arrays are the indices the listeners receive. speed is also in
        // clicks, so it ends up with both a click listener and the long-click listener added
        // below.
        int[] clicks = {R.id.quality, R.id.aggregatedSearch, R.id.removeAd, R.id.parseWebview, R.id.reset, R.id.episode, R.id.speed, R.id.fullscreenMenuKey, R.id.incognito};
        for (int i = 0; i < clicks.length; i++) findViewById(clicks[i]).setOnClickListener(new SettingCustomClickListener(this, i));
        int[] dialogs = {R.id.homeMenuKey, R.id.homeUi, R.id.homeMode, R.id.configCache, R.id.size, R.id.playMode, R.id.homeSiteLock, R.id.smallWindowBackKey};
        for (int i = 0; i < dialogs.length; i++) findViewById(dialogs[i]).setOnClickListener(new SettingCustomDialogListener(this, i));
        findViewById(R.id.speed).setOnLongClickListener(new ActivityLongClickListener(this, 2));
        findViewById(R.id.language).setOnClickListener(v -> showLanguage());
    }

    /**
     * Binds the chooser's picker adapter to its list before showing the dialog, so the dialog
     * opens with its items in place.
     */
    private void showLanguage() {
        LanguageChooser chooser = new LanguageChooser(this);
        chooser.binding.root.setAdapter(chooser.picker);
        chooser.dialog.show();
    }
}
