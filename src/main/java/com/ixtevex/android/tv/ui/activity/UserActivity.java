/*
 * Account screen built in code: an info line plus account, VIP and mall buttons. refresh sets the
 * account button text from the login state. When logged in, it also asks the admin API for the
 * user record and writes the VIP level and balance, or a message, into the info line.
 * LoginDialogHolder is kept so onLoginSuccess can close its dialog before refreshing. The mall
 * button fetches the mall list and shows it only when the reply's code is 1.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.AdmUtils;
import com.ixtevex.android.tv.lvdou.HomeUtils;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.math.BigDecimal;
import java.util.List;

import api.ApiCallback;
import app.callback.ActivityLongClickListener;
import app.ui.dialog.GroupDialog;
import app.ui.dialog.LoginDialogHolder;
import base.BaseActivity;
import utils.ToastUtils;

/**
 * The account screen: login state, VIP level and balance; the account button logs in or out, the VIP
 * button opens the groups.
 */
public class UserActivity extends BaseActivity {

    public Binding binding;
    public LoginDialogHolder login;
    /**
     * Zero until a successful refresh parses the user's money. It keeps its last value when a
     * later request fails.
     */
    public BigDecimal balance = BigDecimal.ZERO;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserActivity.class));
    }

    /**
     * The null check covers a success that arrives when no login dialog was ever opened.
     */
    public static void onLoginSuccess(UserActivity activity) {
        if (activity.login != null) activity.login.dialog.dismiss();
        activity.refresh();
    }

    @Override
    protected ViewBinding getBinding() {
        return binding = new Binding(this);
    }

    @Override
    protected void initView() {
        refresh();
    }

    @Override
    protected void initEvent() {
        // Click and long click share one listener, so a short press behaves exactly like a long
        // press; the boolean returned by onLongClick is dropped for the click.
        ActivityLongClickListener listener = new ActivityLongClickListener(this, 4);
        binding.account.setOnLongClickListener(listener);
        binding.account.setOnClickListener(listener::onLongClick);
        binding.vip.setOnClickListener(v -> new GroupDialog(this).show());
        binding.mall.setOnClickListener(v -> new AdmUtils().getMall(new ApiCallback() {
            @Override
            public void success(String result) {
                JsonObject reply = App.gson().fromJson(result, JsonObject.class);
                // A code other than 1 shows the reply's msg. Otherwise, data is parsed as a list
                // of JSON objects through a TypeToken, which is needed because generic types are
                // erased at runtime.
                if (reply.get("code").getAsInt() != 1) ToastUtils.show(reply.get("msg").getAsString());
                else HomeUtils.showMall(UserActivity.this, App.gson().fromJson(reply.get("data"), new TypeToken<List<JsonObject>>() {}.getType()), false);
            }

            @Override
            public void error(String msg) {
                ToastUtils.show(msg);
            }
        }));
    }

    public void showLogin() {
        // The holder is kept so onLoginSuccess can dismiss its dialog.
        login = new LoginDialogHolder(this).show();
    }

    public void refresh() {
        boolean logged = HawkUser.checkLogin();
        binding.account.setText(logged ? "退出登录" : "登录");
        // When logged in, the info line is cleared until the request below answers.
        binding.info.setText(logged ? "" : "未登录");
        if (logged) new AdmUtils().index(new ApiCallback() {
            @Override
            public void success(String result) {
                AdmUser user = AdmUser.objectFromData(result);
                // A null parse shows the raw reply, and a code other than 1 shows the server's
                // msg; in both cases balance is left unchanged.
                if (user == null || user.getCode() != 1) {
                    binding.info.setText(user == null ? result : user.getMsg());
                    return;
                }
                AdmUser.DataBean.UserinfoBean info = user.getData().getUserinfo();
                // balance is parsed from the same money value that is then shown in the info line.
                balance = new BigDecimal(info.getMoney());
                binding.info.setText("VIP " + info.getVip() + "  余额 " + info.getMoney());
            }

            @Override
            public void error(String msg) {
                binding.info.setText(msg);
            }
        });
    }

    /**
     * The layout is built in code with no XML. addView order sets the top-to-bottom order: info,
     * account, VIP, mall. The account text is set by refresh.
     */
    public static final class Binding implements ViewBinding {
        public final LinearLayout root;
        public final TextView info;
        public final Button account;
        public final Button vip;
        public final Button mall;

        Binding(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(info = new TextView(activity));
            root.addView(account = new Button(activity));
            root.addView(vip = new Button(activity));
            vip.setText("会员");
            root.addView(mall = new Button(activity));
            mall.setText("商城");
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }
}
