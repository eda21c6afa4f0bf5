/*
 * Stores its target, item and position as plain Objects and casts them in onClick according to the
 * action. Actions 0 and 1 hand an activity, a list and a position to HomeUtils to open or show an
 * item. The LiveAdapter constructor sets action 2, which flips a channel's pass flag and redraws
 * its row.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;

import com.ixtevex.android.tv.bean.Live;

import app.ui.adapter.LiveAdapter;

import app.ui.dialog.LiveChannelDialog;

import java.util.List;

public final class LiveClickListener implements View.OnClickListener {
   public final int action;
   /**
    * Holds an Activity for actions 0 and 1 and a LiveAdapter for action 2; item holds the matching
    * List or Live.
    */
   public final Object target;
   public final Object item;
   public final int position;

   /**
    * Stores an Activity and a list for actions 0 and 1. Any action of 2 or more would need a
    * LiveAdapter and Live instead.
    */
   public LiveClickListener(Activity activity, List list, int position, int action) {
      this.action = action;
      this.target = activity;
      this.item = list;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            HomeUtils.openItem((Activity) target, (List) item, position, view);
            break;
         case 1:
            HomeUtils.showItem((Activity) target, (List) item, position, view);
            break;
         default:
            // Toggle the channel's pass flag and refresh its row
            LiveAdapter holder = (LiveAdapter) target;
            Live live = (Live) item;
            // The holder's listener must be a LiveChannelDialog; the dialog's own adapter, not the
            // holder, is the one refreshed below.
            LiveChannelDialog liveChannelDialog = (LiveChannelDialog) holder.listener;
            // Saves the toggled value before the row redraws; for example, a channel with pass
            // true is saved as false.
            live.pass(!live.isPass()).save();
            // Only the one row at position is rebound, and the null payload makes it redraw in
            // full.
            liveChannelDialog.adapter.notifyItemRangeChanged(position, 1, null);
      }
   }

   public LiveClickListener(LiveAdapter holder, int position, Live item) {
      this.action = 2;
      this.target = holder;
      this.position = position;
      this.item = item;
   }
}
