/*
 * Shows the return-notice screen with a toolbar. The back icon simply closes it. The right title
 * is set to a close label, but tapping it opens RinfoActivity and finishes this screen. onStart
 * adds nothing beyond the superclass call.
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
import com.zalrilia.android.trunk.myorder.RinfoActivity;

/**
 * 归还须知
 */

public class NoticeActivity extends AppCompatActivity {
    private Button btnBootom;
    public Toolbar toobar;
    public TextView tvTile;
    public TextView tvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_of_return);
        initView();
    }

    private void initView() {

        toobar = (Toolbar) findViewById(R.id.tool_title_bar);
        tvTile = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        tvTile.setText("归还须知");
        tvTitleRight.setText("关闭");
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
                Intent intent = new Intent(NoticeActivity.this, RinfoActivity.class);
                startActivity(intent);
                // Finishing here means back from RinfoActivity does not land on this notice again.
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
