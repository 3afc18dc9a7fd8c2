/*
 * Only sets activity_restore_detail as its content view; it loads no data and reads no intent
 * extras.
 */
package com.zalrilia.android.trunk.myorder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalrilia.android.trunk.R;

/**
 * 还原详情。
 */
public class RestoreDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_detail);
    }
}
