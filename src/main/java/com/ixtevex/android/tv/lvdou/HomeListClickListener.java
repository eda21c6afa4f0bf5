/*
 * Binds an activity, a list and a position so that a row click calls HomeUtils.clickItem for
 * action 0 or HomeUtils.selectItem for any other action.
 */
package com.ixtevex.android.tv.lvdou;

import android.app.Activity;
import android.view.View;

import java.util.List;

public final class HomeListClickListener implements View.OnClickListener {
   public final int action;
   public final Activity activity;
   public final List list;
   /**
    * Captured at construction, so the listener keeps reporting this index even if the list is
    * later reordered.
    */
   public final int position;

   public HomeListClickListener(Activity activity, List list, int position, int action) {
      this.action = action;
      this.activity = activity;
      this.list = list;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0:
            HomeUtils.clickItem(activity, list, position, view);
            break;
         default:
            HomeUtils.selectItem(activity, list, position, view);
            break;
      }
   }
}
