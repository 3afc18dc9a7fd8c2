/*
 * Shows the five message categories as a vertical list and opens the matching detail screen on a
 * tap. onViewAdd connects the RecyclerView to an adapter built over datas. Each onStart empties
 * that list and calls initData. initData fetches a summary on an IO thread and hands it, on the
 * main thread, to loadData. loadData turns the summary into five MyData rows and refreshes the
 * adapter once. The type string on each row is what MyNewsItemActivity switches on.
 */
package com.zalrilia.android.trunk.my.news;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.MyNewsAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.my.MyData;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息
 */

public class MyNewsActivity extends BaseActivity {
    /**
     * Indexed by loadData as 0 order, 1 account, 2 activity, 3 product and 4 system, the same
     * order in which the rows are added.
     */
    private String[] titel = new String[]{"订单消息", "我的钱包", "优惠活动", "我的物品", "系统消息"};
    private RecyclerView rvMyNews;
    private MyNewsAdapter myNewsAdapter;
    /**
     * Filled by loadData and emptied by onStart, and each of them follows with
     * notifyDataSetChanged on the adapter built over it.
     */
    private List<MyData> datas;

    @Override
    public int layId() {
        return R.layout.activity_my_news;
    }

    @Override
    public String setTitle() {
        return "我的消息";
    }

    @Override
    public void onViewAdd(View view) {
        // datas must exist before the adapter is built over it and before onStart, which clears it
        // and calls the adapter without null checks.
        datas = new ArrayList<>();
        rvMyNews = (RecyclerView) view.findViewById(R.id.rv_my_news);
        myNewsAdapter = new MyNewsAdapter(datas);
        rvMyNews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMyNews.setAdapter(myNewsAdapter);
        finishLef();
        onJump();
    }

    /**
     * 跳转到详细
     */
    private void onJump() {
        // Each tap passes the tapped row's type, one of the five strings set in loadData, to
        // MyNewsItemActivity.
        myNewsAdapter.setOnItemClickListener(new MyNewsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(MyData data, int position) {
                // The chosen row's type goes with the intent, so MyNewsItemActivity still has it
                // when it is restored in a new process; the static field is not kept there.
                MyNewsItemActivity.data = data;
                startActivity(new Intent(MyNewsActivity.this, MyNewsItemActivity.class).putExtra("type", data.getType()));
            }

        });
    }




    /**
     * Runs on every return to this screen, so the five rows are rebuilt each time. Clearing first
     * keeps the list at five rows instead of growing by five per visit; the adapter is told at
     * once, so no row is left on screen for an entry that is gone.
     */
    @Override
    protected void onStart() {
        super.onStart();
        datas.clear();
        myNewsAdapter.notifyDataSetChanged();
        initData();
    }



    private void initData() {
        // The two parts are joined with nothing between them, so any separator between the prefix
        // and the token has to come from getBearer().
        String authorization = getBearer() + getCurrentToken();
        // The request runs on an IO thread and its result arrives on the main thread, where
        // loadData can touch the adapter. If the request fails, the list stays as onStart left it,
        // empty.
        NewsServer.Factory.create()
                .getMsgData(authorization)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<MsgData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MsgData data) {
                        JSON.toJSONString(data);
                        loadData(data);
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadData(MsgData data) {
        // Expects getData() to be non-null. Each of the five category beans may be null, and each
        // row below handles that case.
        MsgData.DataBean dataBean = data.getData();
        MsgData.DataBean.OrderMsgBean orderMsg = dataBean.getOrderMsg();
        MsgData.DataBean.AccountMsgBean accountMsg = dataBean.getAccountMsg();
        MsgData.DataBean.ActivityMsgBean activityMsg = dataBean.getActivityMsg();
        MsgData.DataBean.ProductMsgBean productMsg = dataBean.getProductMsg();
        MsgData.DataBean.SystemMsgBean systemMsg = dataBean.getSystemMsg();

        // Every row follows one rule. With no bean it gets a placeholder message, an empty time
        // and count 0. With a bean it gets the bean's title, or the placeholder if the title is
        // empty, plus gmtCreated only when the title is non-empty, and the count from the matching
        // ...Sum on dataBean. Example: orderMsg present with title "" gives the placeholder and
        // time "", but the count is still getOrderSum().
        MyData orderData = new MyData();
        orderData.setDrawableLeft(resources.getDrawable(R.mipmap.icon_order_message));
        orderData.setStrTitle(titel[0]);
        if (orderMsg != null) {
            String title = orderMsg.getTitle();
            if (TextUtils.isEmpty(title)) {
                orderData.setOrderMessage("没有订单消息");
            } else {
                orderData.setOrderMessage(title);
            }
            if (TextUtils.isEmpty(title)) {
                orderData.setTime("");
            } else {
                orderData.setTime(orderMsg.getGmtCreated());
            }
            // The count comes from the summary and not from the bean, so it can be non-zero even
            // when the latest title is empty.
            orderData.setSizeMsg(dataBean.getOrderSum());
        } else {
            orderData.setOrderMessage("没有订单消息");
            orderData.setTime("");
            orderData.setSizeMsg(0);
        }


        // Must equal the "orderMsg" case in MyNewsItemActivity; with any other value that screen
        // commits no fragment.
        orderData.setType("orderMsg");


        MyData accountData = new MyData();
        accountData.setDrawableLeft(resources.getDrawable(R.mipmap.icon_my_walle));
        accountData.setStrTitle(titel[1]);
        // Must equal the "accountMsg" case in MyNewsItemActivity.
        accountData.setType("accountMsg");
        if (accountMsg != null) {
            if (TextUtils.isEmpty(accountMsg.getTitle())) {
                accountData.setOrderMessage("没有钱包消息");
            } else {
                accountData.setOrderMessage(accountMsg.getTitle());
            }
            if (TextUtils.isEmpty(accountMsg.getTitle())) {
                accountData.setTime("");
            } else {
                accountData.setTime(accountMsg.getGmtCreated());
            }
            accountData.setSizeMsg(dataBean.getAccountSum());
        } else {
            accountData.setTime("");
            accountData.setOrderMessage("没有钱包消息");
            accountData.setSizeMsg(0);
        }


        MyData activityData = new MyData();
        activityData.setDrawableLeft(resources.getDrawable(R.mipmap.icon_special_offer));
        activityData.setStrTitle(titel[2]);
        if (activityMsg != null) {
            if (TextUtils.isEmpty(activityMsg.getTitle())) {
                activityData.setOrderMessage("暂无优惠活动");
            } else {
                activityData.setOrderMessage(activityMsg.getTitle());
            }
            if (TextUtils.isEmpty(activityMsg.getTitle())) {
                activityData.setTime("");
            } else {
                activityData.setTime(activityMsg.getGmtCreated());
            }
            activityData.setSizeMsg(dataBean.getActivitySum());
        } else {
            activityData.setOrderMessage("暂无优惠活动");
            activityData.setTime("");
            activityData.setSizeMsg(0);
        }
        // Must equal the "activityMsg" case in MyNewsItemActivity.
        activityData.setType("activityMsg");


        MyData productData = new MyData();
        productData.setDrawableLeft(resources.getDrawable(R.mipmap.icon_my_suitcase));
        productData.setStrTitle(titel[3]);
        // Must equal the "productMsg" case in MyNewsItemActivity.
        productData.setType("productMsg");
        if (productMsg != null) {
            if (TextUtils.isEmpty(productMsg.getTitle())) {
                productData.setOrderMessage("没有物品消息");
            } else {
                productData.setOrderMessage(productMsg.getTitle());
            }
            if (TextUtils.isEmpty(productMsg.getTitle())) {
                productData.setTime("");
            } else {
                productData.setTime(productMsg.getGmtCreated());
            }
            productData.setSizeMsg(dataBean.getProductSum());
        } else {
            productData.setTime("");
            productData.setOrderMessage("没有物品消息");
            productData.setSizeMsg(0);
        }


        MyData sysData = new MyData();
        sysData.setDrawableLeft(resources.getDrawable(R.mipmap.icon_system_messages));
        sysData.setStrTitle(titel[4]);
        // Must equal the "sysMsg" case in MyNewsItemActivity.
        sysData.setType("sysMsg");
        if (systemMsg != null) {
            if (TextUtils.isEmpty(systemMsg.getTitle())) {
                sysData.setOrderMessage("暂时没有系统消息");
            } else {
                sysData.setOrderMessage(systemMsg.getTitle());
            }
            if (TextUtils.isEmpty(systemMsg.getTitle())) {
                sysData.setTime("");
            } else {
                sysData.setTime(systemMsg.getGmtCreated());
            }
            sysData.setSizeMsg(dataBean.getSystemSum());
        } else {
            sysData.setOrderMessage("暂时没有系统消息");
            sysData.setTime("");
            sysData.setSizeMsg(0);
        }
        // Added in titel order, so the on-screen order matches the title indices. A single notify
        // after all five are added replaces five separate refreshes.
        datas.add(orderData);
        datas.add(accountData);
        datas.add(activityData);
        datas.add(productData);
        datas.add(sysData);
        myNewsAdapter.notifyDataSetChanged();
    }

}
