/*
 * Lists the videos of one result by name and opens the video screen for the one picked. The
 * launcher serialises the result's video list to JSON with the app's shared Gson and puts it in
 * the intent next to the site key. onCreate turns that JSON back into the list, so both sides must
 * use the same Vod shape.
 */
package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.bean.Result;
import com.ixtevex.android.tv.bean.Site;
import com.ixtevex.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The videos of one result (e.g. a search from the video screen) on a site; a pick opens the video screen.
 */
public class VodActivity extends AppCompatActivity {

    public static void launch(Activity activity, Site site, Result result) {
        // A null site is sent as an empty key rather than a missing extra, so the receiver always
        // finds a string under "key".
        activity.startActivity(new Intent(activity, VodActivity.class).putExtra("key", site == null ? "" : site.getKey()).putExtra("result", App.gson().toJson(result.getList())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arrays.asList wraps the parsed array without copying, and the click handler reads this
        // same list later.
        List<Vod> items = Arrays.asList(App.gson().fromJson(getIntent().getStringExtra("result"), Vod[].class));
        List<String> names = new ArrayList<>();
        // Names are added in the list's order, so a row position in the adapter is also the index
        // of its Vod.
        for (Vod item : items) names.add(item.getVodName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The key is read again from the intent on each click instead of being kept in a field.
        list.setOnItemClickListener((parent, view, position, id) -> VideoActivity.start(this, getIntent().getStringExtra("key"), items.get(position).getVodId(), items.get(position).getVodName(), items.get(position).getVodPic()));
        setContentView(list);
    }
}
