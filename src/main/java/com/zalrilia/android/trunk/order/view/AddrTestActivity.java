/*
 * Lists the user's saved addresses and, in picking mode, returns the tapped one to the caller. The
 * mode comes from the static isTouch, which callers set before starting the screen and which is
 * copied to NewAddressActivity when adding an address. onStart fetches the list each time the
 * screen becomes visible, and showList builds a fresh adapter. A tap in picking mode also stores
 * the address in RinfoActivity.address before finishing.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.MyAddrRvAdapter;
import com.zalrilia.android.trunk.addr.NewAddressActivity;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.myorder.RinfoActivity;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址列表. With isTouch set (opened from an order), tapping an address returns it with result
 * code 1002: the Serializable extra "data" and its uuid as "auuid".
 */
public class AddrTestActivity extends BaseActivity {
    /**
     * Static, so it keeps the last caller's value after this screen closes. Each caller has to set
     * it before every start.
     */
    public static boolean isTouch;

    private RecyclerView rvAddr;
    private TextView tvNull;

    @Override
    public int layId() {
        return R.layout.activity_addr_test;
    }

    @Override
    public String setTitle() {
        return "收货地址";
    }

    @Override
    public void onViewAdd(View view) {
        finishLef();
        rvAddr = (RecyclerView) view.findViewById(R.id.rv_addr);
        tvNull = (TextView) view.findViewById(R.id.tv_addr_null);
        rvAddr.setLayoutManager(new LinearLayoutManager(this));
        view.findViewById(R.id.btn_add_addr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current mode onto NewAddressActivity's own static flag before
                // starting it.
                NewAddressActivity.isTouch = isTouch;
                startActivity(new Intent(AddrTestActivity.this, NewAddressActivity.class));
            }
        });
    }

    /**
     * Reloads on every start, so added, edited and deleted addresses show on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including the return from NewAddressActivity. The request runs on
        // IO and the result arrives on the main thread. Errors are ignored and the previous list
        // stays.
        OrderServer.Factory.create().getAddress(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddressData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AddressData addressData) {
                        // A non-200 code or null data leaves the current rows and the empty text
                        // as they were.
                        if ("200".equals(addressData.getCode()) && addressData.getData() != null) {
                            showList(addressData.getData());
                        }
                    }
                });
    }

    private void showList(List<AddressData.Datas> list) {
        // For an empty list the empty text shows, while the RecyclerView stays visible with no
        // rows.
        tvNull.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter for each load replaces the old one together with its click listener.
        MyAddrRvAdapter adapter = new MyAddrRvAdapter(list, this);
        adapter.setOnItemClickListener(new MyAddrRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AddressData.Datas datas, int position) {
                // Outside picking mode, taps are ignored.
                if (isTouch) {
                    RinfoActivity.address = datas;
                    Intent intent = new Intent();
                    intent.putExtra("data", datas);
                    intent.putExtra("auuid", datas.getUuid());
                    // CooActivity checks this result code 1002, not RESULT_OK. The whole address
                    // goes in "data" and its uuid in "auuid".
                    setResult(1002, intent);
                    finish();
                }
            }
        });
        rvAddr.setAdapter(adapter);
    }
}
