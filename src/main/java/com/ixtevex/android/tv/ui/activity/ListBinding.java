/*
 * Builds the view tree in code instead of inflating a layout: a vertical LinearLayout with the
 * delete icon on top and the RecyclerView below it.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder of the history and keep screens: the delete button over the list.
 */
public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView delete;
    public final RecyclerView recycler;

    public ListBinding(Activity activity) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(delete = new ImageView(activity));
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        // Focusable so a D-pad can reach it.
        delete.setFocusable(true);
        root.addView(recycler = new RecyclerView(activity));
        // A RecyclerView lays out nothing without a layout manager; this one gives a vertical
        // list.
        recycler.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
