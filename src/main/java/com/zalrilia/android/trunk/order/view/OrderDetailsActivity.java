/*
 * Hosts the order details screen. onViewAdd builds an OrderDetailsViewModel, passes it the static
 * uuid and type, and finds or adds an OrderDetailsFragment in R.id.fragmentContent before handing
 * it the view model. Both the toolbar back button and the hardware back key go through cleanTask.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.utils.ActivityUtils;

public class OrderDetailsActivity extends BaseActivity {

    private OrderDetailsViewModel orderDetailsViewModel;
    /**
     * Static fields are shared by every instance and keep the previous screen's values until a
     * caller overwrites them, so uuid and type must be set before each launch. type starts at -1,
     * which takes the finish branch.
     */
    public static String uuid;
    public static int type=-1;

    //=====================类生命周期======================================================
    @Override
    public void onViewAdd(View view) {
        orderDetailsViewModel = new OrderDetailsViewModel(this);
        orderDetailsViewModel.setDat11(uuid,type);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanTask();
            }
        });
        // After recreation the fragment manager has restored the fragment, so this lookup finds it
        // and no second copy is added. setViewModel runs on both paths, so the restored fragment
        // gets the new view model.
        OrderDetailsFragment ordersFragment = (OrderDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContent);
        if (ordersFragment == null) {
            // Create the fragment
            ordersFragment = OrderDetailsFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), ordersFragment, R.id.fragmentContent);
        }
        ordersFragment.setViewModel(orderDetailsViewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int layId() {
        return R.layout.activity_order_details;
    }

    @Override
    public String setTitle() {
        return "订单详情";
    }



    public void  cleanTask(){
        // Clearing the task makes HomeActivity the only activity left, instead of returning to
        // whatever screen opened this one.
        if (type==0){
            Intent intent= new Intent(OrderDetailsActivity.this, HomeActivity.class);
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }else {
            finish();
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key-down of a held key. The event still
        // goes to super, so it is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cleanTask();
        }
        return super.onKeyDown(keyCode, event);
    }

}
