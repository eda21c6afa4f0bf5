/*
 * Checks the notice dialog's two kinds of entries against a local StandInServer. It points the
 * admin API at the server, waits for HawkAdm to finish loading, then opens NoticeDialog over a
 * SearchActivity and clicks its first two items. The first item must show its content in a plain
 * AlertDialog with the web view off. The second must make the web view visible. Both must be
 * recorded as read in HawkInfo under their id.
 */
package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixtevex.android.tv.lvdou.HawkAdm;
import com.ixtevex.android.tv.lvdou.HawkInfo;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.lvdou.bean.Demo;
import com.ixtevex.android.tv.lvdou.impl.AdmCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.NoticeDialog;
import app.ui.listeners.ViewClickListener;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticeOpensAsTextAndAsPage() throws Exception {
        StandInServer server = new StandInServer().start(0);
        try {
            // Demo.updateAppApi has to run before HawkAdm.load so that the load goes to this
            // server's URL.
            Demo.updateAppApi(server.url());
            // A one-element array lets the anonymous callback set the flag, since a captured local
            // must be effectively final.
            boolean[] loaded = new boolean[1];
            HawkAdm.get().load(new AdmCallback() {
                public void success() {
                    loaded[0] = true;
                }

                public void error(String msg) {
                }

                public void message(String msg) {
                }
            });
            // Polls with the shared UserActivityTest.await, which idles the main looper between
            // sleeps. It returns after its round limit without failing by itself.
            UserActivityTest.await(() -> loaded[0]);
            SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
            NoticeDialog dialog = new NoticeDialog(host).show();
            // The test relies on the server's notice list putting a text notice first and a page
            // notice second.
            Adm.DataBean.NoticeListBean text = dialog.adapter.items.get(0), page = dialog.adapter.items.get(1);
            new ViewClickListener(dialog.adapter, text, 4).onClick(null);
            assertTrue(HawkInfo.isMessageRead(String.valueOf(text.getId())));
            assertFalse(dialog.showingWeb);
            // ShadowDialog returns the most recently created dialog, which after the click is the
            // AlertDialog holding the notice text.
            androidx.appcompat.app.AlertDialog shown = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(text.getContent(), ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
            new ViewClickListener(dialog.adapter, page, 4).onClick(null);
            assertEquals(View.VISIBLE, dialog.views.webView.getVisibility());
            assertTrue(HawkInfo.isMessageRead(String.valueOf(page.getId())));
        } finally {
            // Runs even when an assertion fails, so the server does not keep running into later
            // tests.
            server.stop();
        }
    }
}
