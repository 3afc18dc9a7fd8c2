// Stand-in for the Qiyu Unicorn chat screen (customer-service chat not available here): a plain screen showing the title it was given.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE_TITLE = "sourceTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String source = getIntent().getStringExtra(EXTRA_SOURCE_TITLE);
        setTitle(title);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Only the two texts are shown; no chat session is opened, unlike the SDK's
        // customer-service screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(this);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setText(title);
        root.addView(tvTitle);
        if (source != null) {
            TextView tvSource = new TextView(this);
            tvSource.setText(source);
            root.addView(tvSource);
        }
        setContentView(root);
    }
}
