/*
 * Dispatches click events across many screens by an action code fixed at construction. It casts
 * the target to the adapter or presenter the action expects and the payload to the clicked item.
 * Most branches forward to a listener object the target holds. The longer branches delete history
 * or favorite entries in place, open a notice as a web page or as text, start a card payment or a
 * membership upgrade, toggle a filter value and reload, or resolve a history entry's config before
 * opening its video.
 */
package app.ui.listeners;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;

import androidx.leanback.widget.ArrayObjectAdapter;

import adapters.ConfigAdapter;
import adapters.DohAdapter;
import app.ui.adapter.GroupAdapter;
import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.KeepAdapter;
import app.ui.adapter.NoticeAdapter;

import base.BaseActivity;

import bindings.DialogCardBinding;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.github.ralmelia.bean.Doh;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.api.config.VodConfig;
import com.ixtevex.android.tv.bean.Config;
import com.ixtevex.android.tv.bean.Func;
import com.ixtevex.android.tv.bean.Group;
import com.ixtevex.android.tv.bean.History;
import com.ixtevex.android.tv.bean.Keep;
import com.ixtevex.android.tv.bean.Parse;
import com.ixtevex.android.tv.bean.Value;
import com.ixtevex.android.tv.bean.Vod;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.HawkInfo;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.HomeUtils;
import com.ixtevex.android.tv.lvdou.Payment;
import com.ixtevex.android.tv.lvdou.Utils;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.CrashActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;
import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.sdk.WebSettings;

import app.ui.dialog.CardActionListener;
import app.ui.dialog.CardClickListener;
import app.ui.dialog.CardDialog;
import app.ui.dialog.CardPayCallback;
import app.ui.dialog.ContentDialog;
import app.ui.dialog.GroupDialog;
import app.ui.dialog.NoticeDialog;
import app.ui.dialog.NoticeWebViewClient;
import app.ui.dialog.SettingDohDialog;
import app.ui.dialog.SettingSelectDialog;
import app.ui.dialog.UpgradeCallback;

import fragment.HomeFragment;
import fragment.TypeFragment;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.List;

import lambdas.FilterCallback;
import lambdas.PaymentCallback;

import presenters.ClassPresenter;
import presenters.FuncPresenter;
import presenters.GroupPresenter;
import presenters.HistoryPresenter;
import presenters.TextAdapter;
import presenters.ParsePresenter;
import presenters.ValuePresenter;
import presenters.VodResultPresenter;

import app.callback.KeepVodCallback;
import uicallbacks.VideoItemListener;

import utils.DimenUtils;
import utils.QRCode;
import utils.ToastUtils;

public final class ViewClickListener implements View.OnClickListener {

  public final int action;
  public final Object target;
  public final Object payload;

  public ViewClickListener(Object target, Object payload, int action) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onClick(View view) {
    switch (this.action) {
      case 0 -> CustomActivityOnCrash.restartApplication((CrashActivity) target, (CaocConfig) payload);
      case 1 -> ((SettingSelectDialog) ((ConfigAdapter) target).listener).onItemClick((Config) payload);
      case 2 -> {
        DohAdapter holder = (DohAdapter) target;
        Doh doh = (Doh) payload;
        SettingDohDialog dialog = (SettingDohDialog) holder.listener;
        // The chosen DoH entry goes to the dialog's owner before the dialog closes.
        dialog.owner.setDoh(doh);
        dialog.dialog.dismiss();
      }
      case 3 -> {
        HistoryAdapter adapter = (HistoryAdapter) target;
        History item = (History) payload;

        // In delete mode a click removes the entry instead of opening it. The delete button is
        // first made unfocusable.
        if (adapter.deleteMode) {
          ((HistoryActivity) adapter.listener).binding.delete.setFocusable(false);

          HistoryAdapter activityAdapter = ((HistoryActivity) adapter.listener).adapter;
          // delete() returns the History that is then looked up in the activity adapter's list.
          // The removal and its notification happen only when that entry is found, so an entry
          // missing from the list leaves the adapter unchanged.
          History deleted = item.delete();

          List<History> list = activityAdapter.items;
          int index = list.indexOf(deleted);
          if (index != -1) {
            list.remove(index);
            activityAdapter.notifyItemRangeRemoved(index, 1);
          }

          // When the list becomes empty, delete mode is also turned off.
          if (((HistoryActivity) adapter.listener).adapter.items.size() == 0)
            ((HistoryActivity) adapter.listener).adapter.setDeleteMode(false);

          App.post(
                  ((HistoryActivity) adapter.listener)::onDeleted, 300);

          // Focus moves to a nearby row. If the removed index now equals the list size, the last
          // row was removed and n = index - 1; otherwise n = index + 1. Example: removing index 4
          // of 5 leaves 4 items, so n = 3; removing index 1 gives n = 2. findViewByPosition
          // returns null for a position that is not laid out, which is why the result is checked
          // before requesting focus.
          if (((HistoryActivity) adapter.listener).adapter.items.size() > 0) {
            int n;
            if (index == ((HistoryActivity) adapter.listener).adapter.items.size()) {
              n = index - 1;
            } else {
              n = index + 1;
            }

            View targetView =
                    ((HistoryActivity) adapter.listener).binding.recycler
                            .getLayoutManager()
                            .findViewByPosition(n);

            if (targetView != null) targetView.requestFocus();
          }

        } else {
          // Outside delete mode, the entry opens its video with the stored site key, id, name and
          // picture.
          VideoActivity.start((HistoryActivity) adapter.listener, item.getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic());
        }
      }
      case 4 -> {
        NoticeAdapter holder = (NoticeAdapter) target;
        Adm.DataBean.NoticeListBean noticeList = (Adm.DataBean.NoticeListBean) payload;
        NoticeDialog noticeDialog = (NoticeDialog) holder.listener;
        // The notice is marked read by its id before it is shown either way.
        HawkInfo.markMessageAsRead(String.valueOf(noticeList.getId()));
        String content = noticeList.getContent();
        // Content starting with "http" is treated as a link, and only the text before the first
        // '|' is loaded. For example, content of the form "url|note" loads just "url".
        if (content.startsWith("http")) {
          final String url = content.split("\\|")[0];
          noticeDialog.views.webView.setVisibility(View.VISIBLE);
          noticeDialog.views.webView.setWebViewClient(new NoticeWebViewClient());

          WebSettings settings = noticeDialog.views.webView.getSettings();
          settings.setJavaScriptEnabled(true);
          settings.setJavaScriptCanOpenWindowsAutomatically(true);
          settings.setUserAgentString(
              "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko)"
                  + " Chrome/58.0.3029.110 Safari/537.3");
          settings.setSupportZoom(true);
          noticeDialog.views.webView.setInitialScale(130);
          settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
          // A token cookie is set for the stored admin URL before the page loads. Returning here
          // keeps the text dialog below from opening.
          CookieManager.getInstance()
              .setCookie(Hawk.get(HawkAdm.ADM_URL, ""), "token=" + HawkUser.token());
          noticeDialog.views.webView.loadUrl(url);
          return;
        }
        // Plain-text content clears showingWeb and opens in a content dialog on the notice
        // dialog's host.
        noticeDialog.showingWeb = false;
        ContentDialog.show(noticeDialog.host, content);
      }
      case 5 -> {
        KeepAdapter adapter = (KeepAdapter) target;
        Keep item = (Keep) payload;
        // Favorite deletion follows the history branch: the entry is removed from the activity
        // adapter's list only when found. Once the list is empty, delete mode is cleared.
        if (adapter.deleteMode) {
          KeepAdapter activityAdapter = ((KeepActivity) adapter.listener).adapter;
          Keep deleted = item.delete();

          List<Keep> list = activityAdapter.items;
          int index = list.indexOf(deleted);
          if (index != -1) {
            list.remove(index);
            activityAdapter.notifyItemRangeRemoved(index, 1);
          }

          if (((KeepActivity) adapter.listener).adapter.items.size() == 0) {
            KeepAdapter emptyAdapter = ((KeepActivity) adapter.listener).adapter;
            emptyAdapter.deleteMode = false;
            emptyAdapter.notifyItemRangeChanged(0, emptyAdapter.items.size());
          }

        } else {
          // How a favorite opens depends on its config id. An unknown config falls back to a
          // search by name. A config other than the current one is loaded first, with a callback
          // that holds the item. The current config opens the video directly.
          Config config = Config.find(item.getCid());
          if (config == null) {
            CollectActivity.start((KeepActivity) adapter.listener, item.getVodName(), false);
          } else if (item.getCid() != VodConfig.getCid()) {
            VodConfig.load(config, new KeepVodCallback((KeepActivity) adapter.listener, item));
          } else {
            VideoActivity.start((KeepActivity) adapter.listener, item.getSiteKey(), item.getVodId(), item.getVodName(), item.getVodPic());
          }
        }
      }
      case 6 -> {
        GroupAdapter holder = (GroupAdapter) target;
        AdmGroup.DataBean groupMember = (AdmGroup.DataBean) payload;
        GroupDialog fragment = (GroupDialog) holder.listener;
        // Group id 1 opens a full-screen card payment dialog. Other groups are bought from the
        // balance or through a payment flow.
        if (groupMember.getId() == 1) {
          CardPayCallback WXcard = new CardPayCallback(fragment);
          CardDialog dialog = new CardDialog(fragment.activity, WXcard);
          // The dialog is registered as its own dismiss listener.
          dialog.dialog.setOnDismissListener(dialog);
          Window window = dialog.dialog.getWindow();
          Objects.requireNonNull(window);
          WindowManager.LayoutParams lp = window.getAttributes();
          // The window is first sized to the display's pixel width and height. setLayout then sets
          // it to match the parent's width, with a height of -1, which is MATCH_PARENT's value.
          lp.width = DimenUtils.getDisplayMetrics().widthPixels;
          lp.height = DimenUtils.getDisplayMetrics().heightPixels;
          dialog.dialog.getWindow().setAttributes(lp);
          dialog.dialog.getWindow().setDimAmount(0.2f);
          dialog.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, -1);
          dialog.dialog.show();
          // The QR code encodes the admin URL of the card page.
          String adminUrl = Utils.getAdminUrl("/uploads/tvbox/web/card.html");
          DialogCardBinding binding = dialog.binding;
          binding.qrCode.setImageBitmap(QRCode.getBitmap(150, 1, adminUrl));
          // Each of the six card views and six action views gets a listener that carries its
          // index, 0 to 5.
          binding.card0.setOnClickListener(new CardClickListener(dialog, 0));
          binding.action1.setOnClickListener(new CardActionListener(dialog, 1));
          binding.card2.setOnClickListener(new CardClickListener(dialog, 2));
          binding.action2.setOnClickListener(new CardActionListener(dialog, 2));
          binding.card3.setOnClickListener(new CardClickListener(dialog, 3));
          binding.action3.setOnClickListener(new CardActionListener(dialog, 3));
          binding.card4.setOnClickListener(new CardClickListener(dialog, 4));
          binding.action4.setOnClickListener(new CardActionListener(dialog, 4));
          binding.card5.setOnClickListener(new CardClickListener(dialog, 5));
          binding.action5.setOnClickListener(new CardActionListener(dialog, 5));
          binding.action0.setOnClickListener(new CardActionListener(dialog, 0));
          binding.card1.setOnClickListener(new CardClickListener(dialog, 1));
        } else {
          // The price string is compared as a BigDecimal against the balance. A price at or below
          // the balance upgrades directly: with a balance of 30, a price of "30" upgrades, while
          // "30.01" starts a payment.
          if (new BigDecimal(groupMember.getPrice()).compareTo(fragment.balance) <= 0) {
            new AdmUtils()
                .upgradeGroup(groupMember.getId(), new UpgradeCallback(fragment));
          } else {
            Payment.get().start(fragment.activity, new PaymentCallback(fragment, groupMember, 12));
          }
        }
      }
      case 7 -> {
        TextAdapter listHolder = (TextAdapter) target;
        TextAdapter.ViewHolder holder = (TextAdapter.ViewHolder) payload;
        // The click forwards the row's text view, not a data item, to the listener.
        listHolder.listener.onTextClick(holder.binding.text);
      }
      case 8 -> {
        ValuePresenter holder = (ValuePresenter) target;
        Value item = (Value) payload;
        FilterCallback filter = (FilterCallback) holder.listener;
        TypeFragment fragment = filter.fragment;
        ArrayObjectAdapter adapter = filter.adapter;

        // Every value in the filter row gets setActivated with the clicked item, and the whole row
        // is refreshed. The clicked value's resulting state then decides whether its key is put
        // into or removed from the fragment's filters before reload.
        for (int i = 0; i < adapter.size(); i++) {
          Value val = (Value) adapter.get(i);
          val.setActivated(item);
        }
        adapter.notifyArrayItemRangeChanged(0, adapter.size());

        if (item.isActivated()) {
          fragment.filters.put(holder.key, item.getV());
        } else {
          fragment.filters.remove(holder.key);
        }
        fragment.reload();
      }
      case 9 -> {
        FuncPresenter holder = (FuncPresenter) target;
        Func func = (Func) payload;
        ((HomeFragment) holder.listener).onFuncClick(func);
      }
      case 10 -> {
        GroupPresenter holder = (GroupPresenter) target;
        Group group = (Group) payload;
        ((LiveActivity) holder.listener).onGroupClick(group);
      }
      case 11 -> {
        HistoryPresenter holder = (HistoryPresenter) target;
        History history = (History) payload;
        HomeFragment fragment = (HomeFragment) holder.listener;
        if (holder.deleteMode) {
          // Deleting from the home history row removes the entry from the row's adapter when it is
          // found. When the row becomes empty, the whole row is removed from the home adapter and
          // delete mode ends.
          ArrayObjectAdapter adapter = fragment.historyAdapter;
          History item = history.delete();

          int index = adapter.indexOf(item);
          if (index >= 0) {
            adapter.removeItems(index, 1);
          }

          if (fragment.historyAdapter.size() <= 0) {
            fragment.adapter.removeItems(fragment.getHistoryIndex(), 1);
            fragment.historyPresenter.deleteMode=false;
          }

        } else {
          // The key with its config id, "site|cid===vod", as the video screen's copy-link gives it.
          String key = history.getSiteKey() + "|" + history.getCid() + "===" + history.getVodId();
          // A key without "===" cannot be split, so the entry falls back to a search by name.
          if (!key.contains("===")) {
            CollectActivity.start(fragment.getActivity(), history.getVodName(), false);
            return;
          }
          String[] parts = key.split("===");
          // The live and web prefixes are checked on the whole key after splitting. A web entry
          // therefore opens parts[1], the second piece of the split, in a web screen.
          if (key.startsWith("live")) {
            LiveActivity.start(fragment.getActivity());
            return;
          }
          if (key.startsWith("web")) {
            WebActivity.start(fragment.getActivity(), parts[1]);
            return;
          }

          // A site part with no '|' does nothing.
          if (!parts[0].contains("|")) return;
          // Worked example: "site|3===vod" gives keys = ["site", "3"] and parts[1] = "vod".
          String[] keys = parts[0].split("\\|");
          // keys[1] must parse as an int, and that config id picks the path. A missing config
          // falls back to a search by name. Another config is loaded behind a progress toast
          // before the video opens. The current config opens the video directly.
          Config config = Config.find(Integer.parseInt(keys[1]));
          if (config == null) {
            CollectActivity.start(fragment.getActivity(), history.getVodName(), false);
          } else if (Integer.parseInt(keys[1]) != VodConfig.getCid()) {
            ToastUtils.progress(fragment.getActivity());
            HomeUtils.loadConfig(
                fragment.getActivity(), config, keys[0], parts[1], history.getVodName(), history.getVodPic());
          } else {
            VideoActivity.start(fragment.getActivity(), keys[0], parts[1], history.getVodName(), history.getVodPic());
          }
        }
      }
      case 12 -> {
        ParsePresenter holder = (ParsePresenter) target;
        Parse item = (Parse) payload;
        VideoItemListener listener = (VideoItemListener) holder.listener;
        VideoActivity activity = listener.activity;
        // The chosen parse becomes the config's current parse and the parse row is refreshed.
        // After that, the activity's updateParse runs with false.
        VodConfig.get().setParse(item);
        BaseActivity.notifyChanged((CustomHorizontalGridView) activity.binding.control.parse,
                activity.parseAdapter);
        activity.updateParse(false);
      }
      case 13 -> {
        VodResultPresenter holder = (VodResultPresenter) target;
        Vod item = (Vod) payload;
        VideoActivity activity = ((VideoItemListener) holder.listener).activity;
        // initial is set to false before the activity handles the clicked result.
        activity.initial = false;
        activity.onVodClick(item);
      }
      // Every other code, including those above 13, treats the target as a class presenter and the
      // payload as a Class item.
      default -> {
        ClassPresenter holder = (ClassPresenter) target;
        com.ixtevex.android.tv.bean.Class item = (com.ixtevex.android.tv.bean.Class) payload;
        holder.listener.onClassClick(item);
      }
    }
  }
}
