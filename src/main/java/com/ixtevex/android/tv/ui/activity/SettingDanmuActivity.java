/*
 * Danmu settings screen: it shows size, load on/off, speed, line count and transparency, and
 * passes clicks to listeners told apart by index. refresh re-reads all five values and is public,
 * so code holding this activity can redraw after a change.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.ralmelia.utils.Prefers;
import com.tqkj.app.tv.R;

import app.callback.SettingDanmuClickListener;
import app.callback.SettingDanmuSliderListener;
import base.BaseActivity;
import core.Setting;

public class SettingDanmuActivity extends BaseActivity {

    public static final int CODE = 2;

    public static final class Binding implements ViewBinding {
        public final View root;
        public final TextView danmuSizeText, danmuLoadText, danmuSpeedText, danmuLineText, danmuAlphaText;

        Binding(View root) {
            this.root = root;
            danmuSizeText = root.findViewById(R.id.danmuSizeText);
            danmuLoadText = root.findViewById(R.id.danmuLoadText);
            danmuSpeedText = root.findViewById(R.id.danmuSpeedText);
            danmuLineText = root.findViewById(R.id.danmuLineText);
            danmuAlphaText = root.findViewById(R.id.danmuAlphaText);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public Binding binding;
    /**
     * Labels for danmu speed; refresh clamps the stored index before using it.
     */
    public String[] speedOptions;

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(getLayoutInflater().inflate(R.layout.activity_setting_danmu, null, false));
    }

    @Override
    protected void initView() {
        speedOptions = getResources().getStringArray(R.array.select_danmu_speed);
        // speedOptions must be loaded before refresh indexes into it.
        refresh();
    }

    @Override
    protected void initEvent() {
        // danmuSize, danmuLoad and danmuSpeed get indices 0 to 2. Line and alpha share one slider
        // listener class, told apart by 0 and 1.
        int[] clicks = {R.id.danmuSize, R.id.danmuLoad, R.id.danmuSpeed};
        for (int i = 0; i < clicks.length; i++) findViewById(clicks[i]).setOnClickListener(new SettingDanmuClickListener(this, i));
        findViewById(R.id.danmuLine).setOnClickListener(new SettingDanmuSliderListener(this, 0));
        findViewById(R.id.danmuAlpha).setOnClickListener(new SettingDanmuSliderListener(this, 1));
    }

    public void refresh() {
        binding.danmuSizeText.setText(String.valueOf(Setting.getDanmuSize()));
        binding.danmuLoadText.setText(getString(Setting.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
        // The stored speed is clamped to 0..3, and 2 is used when nothing is stored. For example,
        // 7 shows option 3 and -1 shows option 0. This requires the array to have at least four
        // entries.
        binding.danmuSpeedText.setText(speedOptions[Math.min(Math.max(Prefers.getInt("danmu_speed", 2), 0), 3)]);
        // The line count is shown as the raw stored number, or 3 when unset.
        binding.danmuLineText.setText(String.valueOf(Prefers.getInt("danmu_line", 3)));
        binding.danmuAlphaText.setText(String.valueOf(Setting.getDanmuAlpha()));
    }
}
