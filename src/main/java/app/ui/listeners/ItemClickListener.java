/*
 * Routes clicks on list items by an action code chosen at construction. The target is cast to the
 * presenter or adapter that action expects, and the payload to the clicked item. Most actions
 * forward the item to a listener the target holds. Some reach through that listener to an activity
 * or dialog and act on it directly. Every unmatched code, negative ones included, falls to the
 * default, which treats the target as a part presenter and the payload as a String.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.adapter.LiveAdapter;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.ixtevex.android.tv.bean.Channel;
import com.ixtevex.android.tv.bean.Episode;
import com.ixtevex.android.tv.bean.Flag;
import com.ixtevex.android.tv.bean.Func;
import com.ixtevex.android.tv.bean.Live;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.ui.dialog.LiveChannelDialog;

import fragment.HomeFragment;

import presenters.ChannelPresenter;
import presenters.EpisodePresenter;
import presenters.FlagPresenter;
import presenters.FuncPresenter;
import presenters.PartPresenter;

import uicallbacks.VideoItemListener;

import vodpresenters.VodGridPresenter;
import vodpresenters.VodListPresenter;
import vodpresenters.VodPresenter;

public final class ItemClickListener implements View.OnClickListener {

  public final int action;
  public final Object target;
  public final Object payload;

  public ItemClickListener(Object target, Object payload, int action) {
    this.target = target;
    this.payload = payload;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0 -> CustomActivityOnCrash.closeApplication((CrashActivity) target, (CaocConfig) payload);
      case 1 -> {
        LiveAdapter holder = (LiveAdapter) target;
        Live live = (Live) payload;
        // The holder's listener must be a LiveChannelDialog. The chosen live source goes to the
        // dialog's owner before the dialog is dismissed.
        LiveChannelDialog dialog = (LiveChannelDialog) holder.listener;
        dialog.owner.setLive(live);
        dialog.dialog.dismiss();
      }
      case 2 -> ((VodPresenter) target).listener.onItemClick((Vod) payload);
      case 3 -> ((VodGridPresenter) target).listener.onItemClick((Vod) payload);
      case 4 -> ((VodListPresenter) target).listener.onItemClick((Vod) payload);
      case 5 -> {
        ChannelPresenter holder = (ChannelPresenter) target;
        Channel channel = (Channel) payload;
        LiveActivity activity = (LiveActivity) holder.listener;
        // Stores the channel list's current selection on the current group before switching, so
        // the group keeps the focused position. The clicked channel is then tied to that group,
        // and the controls are hidden.
        activity.currentGroup.setPosition(
                activity.binding.channelList.getSelectedPosition());
        activity.setChannel(channel.group(activity.currentGroup));
        activity.hideControl();
      }
      case 6 -> {
        EpisodePresenter holder = (EpisodePresenter) target;
        Episode item = (Episode) payload;
        holder.listener.onItemClick(item);
      }
      case 7 -> {
        FlagPresenter holder = (FlagPresenter) target;
        Flag flag = (Flag) payload;
        VideoItemListener listener = (VideoItemListener) holder.listener;
        listener.activity.setFlag(flag);
      }
      case 8 -> ((HomeFragment) ((FuncPresenter) target).listener).onFuncClick((Func) payload);
      default -> {
        PartPresenter holder = (PartPresenter) target;
        String item = (String) payload;
        VideoItemListener listener = (VideoItemListener) holder.listener;
        listener.activity.onPartClick(item, false);
      }
    }
  }
}
