/*
 * Shows the return-details screen with a toolbar whose back icon and right title both close it.
 * The bottom button opens FillOutActivity and finishes this screen, so going back from the form
 * skips over it. Only the main title text is set here, while the right title's text comes from the
 * layout.
 */
package com.zalrilia.android.trunk.giveback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;

/**
 * 归还提示
 */

public class HintActivity extends AppCompatActivity {
    private Toolbar toobar;
    private TextView tvTile;
    private TextView tvTitleRight;
    private Button btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        initView();
    }

    private void initView() {
        btnRight = (Button) findViewById(R.id.btn_bottom);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HintActivity.this, FillOutActivity.class));
                // Finishing right after the start keeps this screen off the back stack behind the
                // form.
                finish();
            }
        });
        toobar = (Toolbar) findViewById(R.id.tool_title_bar);
        tvTile = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTile.setText("归还详情");
        toobar.setTitle("");
        setSupportActionBar(toobar);
        toobar.setNavigationIcon(R.mipmap.back);
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
