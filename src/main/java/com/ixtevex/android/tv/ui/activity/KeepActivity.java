/*
 * Lists the saved items of the current VodConfig.getCid() in the shared ListBinding. The delete
 * button turns the adapter's delete mode on and off.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Keep;

import app.ui.adapter.KeepAdapter;
import base.BaseActivity;

public class KeepActivity extends BaseActivity {

    public static final int CODE = 1002;

    public ListBinding binding;
    public KeepAdapter adapter;

    public static void start(Activity activity) {
        // Started for a result so that the caller can match the reply by CODE in onActivityResult.
        activity.startActivityForResult(new Intent(activity, KeepActivity.class), CODE);
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new ListBinding(this);
    }

    @Override
    protected void initView() {
        binding.recycler.setAdapter(adapter = new KeepAdapter(this, Keep.getAll(VodConfig.getCid())));
    }

    @Override
    protected void initEvent() {
        binding.delete.setOnClickListener(v -> adapter.setDeleteMode(!adapter.deleteMode));
    }
}
