/*
 * Lets the user pick one coupon from a list supplied by the caller. onCreate sets the data-bound
 * layout and registers the adapter listener that returns the pick. initRecyclerView then attaches
 * the adapter, and fillRecyclerView converts the "usingCoupons" extra into UsingCoupon rows. A
 * pick finishes with result code 33001 and the coupon under "usingCouponSelected". The back button
 * finishes without setting a result.
 */
package com.zalrilia.android.trunk.myorder.UsingCoupon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.databinding.ActivityUsingCouponsBinding;
import com.zalrilia.android.trunk.myorder.SettlementData;

import java.util.ArrayList;
import java.util.List;

public class UsingCouponsActivity extends AppCompatActivity implements XRecyclerView.LoadingListener {
    private Context mContext;
    private ActivityUsingCouponsBinding binding;

    private UsingCouponAdapter mAdapter;
    private FrameLayout back;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_using_coupons);
        tvTitle=(TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择优惠券");
        mContext = this;
        mAdapter = new UsingCouponAdapter(mContext);
        mAdapter.setOnAdapterListener(new UsingCouponAdapter.OnAdapterListener() {
            @Override
            public void onClickUsingButton(UsingCoupon usingCoupon) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("usingCouponSelected", usingCoupon);
                intent.putExtras(bundle);
                // The calling activity has to compare against 33001, not RESULT_OK, to receive the
                // selected coupon.
                setResult(33001, intent);
                finish();
            }
        });
        back=(FrameLayout) findViewById(R.id.left_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();
        fillRecyclerView();
    }

    private void initRecyclerView() {
        binding.tasksRv.setRefreshProgressStyle(2);
        binding.tasksRv.setLoadingMoreProgressStyle(2);
        // This activity is the loading listener, and both of its callbacks are empty.
        binding.tasksRv.setLoadingListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        binding.tasksRv.setLayoutManager(linearLayoutManager);
        binding.tasksRv.setAdapter(mAdapter);
    }

    private void fillRecyclerView() {
        // The extra must be a serialized List of CouponsBean, because the cast is unchecked.
        List<SettlementData.DataBean.CouponsBean> listCoupons = (List<SettlementData.DataBean.CouponsBean>) getIntent().getSerializableExtra("usingCoupons");
        List<UsingCoupon> list = new ArrayList<>();
        for (SettlementData.DataBean.CouponsBean one:listCoupons) {
            UsingCoupon coupon = new UsingCoupon();
            // Only the id, name, prefixed end time and subtract amount are copied; couponExplain
            // stays unset.
            coupon.couponId.set(one.getUuid());
            coupon.couponName.set(one.getName());
            coupon.couponExpire.set("有效期至："+one.getEndTime());
            coupon.couponDiscount.set(one.getSubtract());
            list.add(coupon);
        }
        // The whole converted list is handed to the adapter in one call.
        mAdapter.refreshData(list);
    }

    /**
     * Empty because the coupon list comes only from the intent, so there is nothing to reload.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
