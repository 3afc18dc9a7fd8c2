/*
 * Hosts one message-category fragment, chosen by the intent's "type" extra, which MyNewsActivity
 * sets to one of five strings. onViewAdd builds all five fragments, sets the header text, and
 * swaps the matching fragment into R.id.fragment through commit.
 */
package com.zalrilia.android.trunk.my.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.my.MyData;

/**
 * 消息列表
 */

public class MyNewsItemActivity extends BaseActivity {
    /**
     * The row last chosen in MyNewsActivity. This screen reads the row's type from the intent's
     * "type" extra instead, which is still there when it is restored in a new process.
     */
    public static MyData data;
    private FragmentManager fragmentManager;
    private OrderMessageFragment orderMessageFragment;
    private AccountMsgFrgment accountMsgFrgment;
    private ProductMsgFragment productMsgFragment;
    private ActivityMsgFragment activityMsgFragment;
    private SysMsgFragment sysMsgFragment;

    @Override
    public int layId() {
        return R.layout.activity_my_news_item;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void onViewAdd(View view) {
        fragmentManager = getSupportFragmentManager();
        orderMessageFragment = new OrderMessageFragment();
        accountMsgFrgment=new AccountMsgFrgment();
        productMsgFragment = new ProductMsgFragment();
        activityMsgFragment = new ActivityMsgFragment();
        sysMsgFragment = new SysMsgFragment();
        // The extra must be present, because a switch on a null String throws
        // NullPointerException. A value matching no case commits no fragment and leaves the
        // container empty.
        switch (getIntent().getStringExtra("type")) {
            case "orderMsg":
                tvCtile.setText("订单提醒");
                commit(orderMessageFragment);
                break;
            case "accountMsg":
                tvCtile.setText("我的钱包");
                commit(accountMsgFrgment);
                break;
            case "activityMsg":
                tvCtile.setText("优惠活动");
                commit(activityMsgFragment);
                break;
            case "productMsg":
                tvCtile.setText("我的物品");
                commit(productMsgFragment);
                break;
            case "sysMsg":
                tvCtile.setText("系统消息");
                commit(sysMsgFragment);
                break;
        }
        finishLef();
    }

    /**
     * replace removes whatever fragment the container already holds. The transaction is not added
     * to the back stack, so Back leaves the activity instead of undoing the swap. commit()
     * schedules the change rather than applying it immediately.
     */
    private void commit(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

}
