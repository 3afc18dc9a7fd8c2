package com.zalrilia.android.trunk.commoditydetails;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.utils.ActivityUtils;

/**
 * Standalone host for ComFragment that supplies the activity views the fragment expects.
 */
public class ComTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

        // Reads the product id from the "dat11" extra, not "id".
        String productId = getIntent().getStringExtra("dat11");
        // This bundle is never used; newInstance builds its own arguments.
        Bundle bundle=new Bundle();
        bundle.putString("UUID",productId);
        // These views are handed to newInstance, which keeps them in the fragment; the fragment
        // wires its listeners to the same views of its own activity.
        View view =findViewById(R.id.btn_lease);              // 租赁按钮
        View viewim = findViewById(R.id.flIm);
        ComFragment fragment = ComFragment.newInstance(productId,view,viewim);
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), fragment, R.id.fragmentContent);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
