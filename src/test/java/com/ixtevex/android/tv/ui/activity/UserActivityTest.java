/*
 * Runs UserActivity against a StandInServer that is started before and stopped after each test,
 * with a fixed ANDROID_ID. submit opens the login dialog from the account view, fills in the name
 * and password and presses register or login. It then waits for the first toast as the sign that
 * the request has answered. The tests cover registering, logging out by long press, a wrong and a
 * right password, and a group purchase whose pay check answers unpaid.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.HawkUser;
import com.ixtevex.android.tv.lvdou.Payment;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.lvdou.bean.Demo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.dialog.GroupDialog;
import app.ui.dialog.LoginDialogHolder;
import app.ui.listeners.ViewClickListener;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    private StandInServer server;
    private UserActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start(0);
        Demo.updateAppApi(server.url());
        Settings.Secure.putString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID, "user-device");
        activity = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Package-level so NoticeTest can reuse it. It runs up to 500 rounds of a 10 ms sleep and a
     * 100 ms looper advance, and returns without failing when the condition never holds, leaving
     * the check to the caller.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void submit(String user, String password, boolean register) throws InterruptedException {
        activity.binding.account.performClick();
        LoginDialogHolder login = activity.login;
        login.binding.usernameInput.setText(user);
        login.binding.passwordInput.setText(password);
        (register ? login.binding.register : login.binding.login).performClick();
        // Any toast ends the wait, so callers reset ShadowToast before a submit whose toast they
        // check.
        await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void registerLogoutBadAndGoodLogin() throws Exception {
        // nanoTime in the name makes the account name differ between runs.
        String name = "a" + System.nanoTime();
        submit(name, "secret1", true);
        assertTrue(HawkUser.checkLogin());
        // A long press on the account view logs out, and the wait polls until checkLogin turns
        // false.
        activity.binding.account.performLongClick();
        await(() -> !HawkUser.checkLogin());
        assertFalse(HawkUser.checkLogin());
        ShadowToast.reset();
        submit(name, "wrong12", false);
        // A wrong password must produce the wrong-account-or-password message and leave the user
        // logged out.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(HawkUser.checkLogin());
        ShadowToast.reset();
        submit(name, "secret1", false);
        assertTrue(HawkUser.checkLogin());
        // A good login also closes the login dialog.
        assertFalse(activity.login.dialog.isShowing());
    }

    @Test
    public void groupPurchaseAnswersUnpaid() throws Exception {
        submit("b" + System.nanoTime(), "secret1", true);
        GroupDialog groups = new GroupDialog(activity);
        AdmGroup.DataBean month = App.gson().fromJson("{\"id\":2,\"price\":\"15.00\"}", AdmGroup.DataBean.class);
        // The package click happens before the pay check, which then goes through Payment.get().
        new ViewClickListener(groups.adapter, month, 6).onClick(null);
        ShadowToast.reset();
        Payment.onPayClick(Payment.get(), null);
        await(() -> ShadowToast.getLatestToast() != null);
        // The pay check answers with the unpaid message while the payment dialog stays open.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(Payment.get().dialog.isShowing());
    }
}
