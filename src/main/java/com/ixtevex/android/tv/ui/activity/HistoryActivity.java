/*
 * Shows the play history of the current VodConfig.getCid() in a list under a delete button, using
 * the shared ListBinding. The delete click goes to ClickActionListener 6. onDeleted only makes
 * that button focusable again.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.History;

import app.player.ui.ClickActionListener;
import app.ui.adapter.HistoryAdapter;
import base.BaseActivity;

public class HistoryActivity extends BaseActivity {

    public ListBinding binding;
    public HistoryAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HistoryActivity.class));
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new ListBinding(this);
    }

    @Override
    protected void initView() {
        // History is read once here; later changes appear only when the adapter itself is updated.
        binding.recycler.setAdapter(adapter = new HistoryAdapter(this, History.get(VodConfig.getCid())));
    }

    @Override
    protected void initEvent() {
        binding.delete.setOnClickListener(new ClickActionListener(6, this));
    }

    public void onDeleted() {
        binding.delete.setFocusable(true);
    }
}
