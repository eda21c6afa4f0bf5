/*
 * Builds the service screen and shares its page-building helper with the push screen. page() turns
 * the tab extra into the local server URL, shows that URL as a QR bitmap and as text, and wires
 * both views to the click listener it is given. onCreate then inserts the admin service text above
 * them at position 0.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevex.android.tv.lvdou.HawkAdm;

import app.player.ui.ActionClickListener;
import app.proxy.ProxyServer;
import utils.QRCode;

/**
 * The service screen: the admin service text and the QR code and address of the local server's tab
 * page, which a click opens.
 */
public class ServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = page(this, new ActionClickListener(12, this));
        TextView service = new TextView(this);
        service.setText(HawkAdm.getService());
        page.addView(service, 0);
        setContentView(page);
    }

    static LinearLayout page(Activity activity, View.OnClickListener open) {
        // The tab comes from the launching intent; when that extra is absent, tab 2 is used.
        String url = ProxyServer.Loader.INSTANCE.buildTabUrl(activity.getIntent().getIntExtra("tab", 2));
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView code = new ImageView(activity);
        code.setImageBitmap(QRCode.getBitmap(200, 1, url));
        TextView address = new TextView(activity);
        address.setText(url);
        // Both views are made focusable so key navigation can reach them, and both get the same
        // listener, so clicking either one does the same thing.
        for (View view : new View[]{code, address}) {
            view.setFocusable(true);
            view.setOnClickListener(open);
            page.addView(view);
        }
        return page;
    }
}
