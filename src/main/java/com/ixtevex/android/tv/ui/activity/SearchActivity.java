/*
 * A search screen with a text field and a button. The button opens the collect screen with the
 * field text as the keyword, but only when the trimmed text is not empty.
 */
package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtevex.android.tv.ui.custom.CustomEditText;

public class SearchActivity extends AppCompatActivity {

    public CustomEditText keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.addView(keyword = new CustomEditText(this));
        keyword.setHint("搜索");
        Button search = new Button(this);
        search.setText("搜索");
        search.setOnClickListener(v -> {
            // Trimming first means a field that holds only spaces counts as empty and starts
            // nothing.
            String text = keyword.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) CollectActivity.start(this, text, false);
        });
        root.addView(search);
        setContentView(root);
    }
}
