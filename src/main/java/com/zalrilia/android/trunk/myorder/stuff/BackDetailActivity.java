/*
 * Shows the return details of one rented item passed in the "item" extra. After ButterKnife binds
 * the annotated views, loadData requests the return record by the item's uuid. It then maps the
 * returned status codes to Chinese labels and fills in the days, rent, damage charge and payment
 * state. A loading dialog is open while the request runs, and results are delivered on the main
 * thread.
 */
package com.zalrilia.android.trunk.myorder.stuff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.data.GoBackData;
import com.zalrilia.android.trunk.myorder.MyGoodsData;
import com.zalrilia.android.trunk.persona.OrderApi;
import com.zalrilia.android.trunk.utils.TextUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BackDetailActivity extends MBaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_back_status)
    TextView tvBackStatus;
    @BindView(R.id.tv_stuff_stats)
    TextView tvStuffStats;
    @BindView(R.id.rl_no)
    RelativeLayout rlNo;
    @BindView(R.id.tv_l1)
    TextView tvL1;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_totalrent)
    TextView tvTotalrent;
    @BindView(R.id.tv_maintain)
    TextView tvMaintain;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.tv_paystats)
    TextView tvPaystats;

    /**
     * Set from the intent before loadData; its uuid keys the request and its goods number fills
     * tvNo.
     */
    MyGoodsData.DataBean.ContentBean item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_detail);
        // Must run before any annotated field is used, such as tvTitle on the next line.
        ButterKnife.bind(this);
        tvTitle.setText("归还详情");
        // Must come before loadData, which dereferences item.
        item = (MyGoodsData.DataBean.ContentBean) getIntent().getSerializableExtra("item");

        loadData();

        imageLeft.setVisibility(View.VISIBLE);
        // Only the back icon is shown; the service icon is hidden even though a background is
        // assigned to it.
        imageRight.setVisibility(View.GONE);
        imageRight.setBackground(getResources().getDrawable(R.mipmap.icon_service));
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));

    }

    @OnClick(R.id.image_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * The loading dialog closes in onCompleted, or in onError with a message.
     */
    private void loadData() {
        startNetworkLoad("加载中....");
        OrderApi
                .Factory
                .create()
                .givebackDetail(item.getUuid(), getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<GoBackData>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the dialog closes even when the code is not "200".
                        closeNetworkLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        Toast.makeText(BackDetailActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GoBackData data) {
                        // Comparing from the literal side keeps a null code from throwing; a
                        // non-200 code fills nothing and shows no toast.
                        if ("200".equals(data.getCode())) {
                            tvNo.setText(item.getGoodsNumber());
                            switch (data.getData().getUseStatus()) {
                                case "using":
                                    tvBackStatus.setText("使用中");
                                    break;
                                case "giveback":
                                    tvBackStatus.setText("归还中");
                                    break;
                                case "giveDone":
                                    tvBackStatus.setText("已归还");
                                    break;
                                case "userBuy":
                                    tvBackStatus.setText("已买断");
                                    break;
                                // Any usage status outside the four known values shows the
                                // fallback label.
                                default:
                                    tvBackStatus.setText("未知");
                                    break;
                            }
                            // There is no default branch, so other product statuses leave
                            // tvStuffStats unchanged.
                            switch (data.getData().getProductStatus()) {
                                case "waitCheck":
                                    tvStuffStats.setText("待验收");
                                    break;
                                case "breaken":
                                    tvStuffStats.setText("破损");
                                    break;
                                case "completion":
                                    tvStuffStats.setText("完好");
                                    break;
                            }
                            tvDays.setText(data.getData().getDays() + "天");
                            // Both amounts are passed through TextUtils.keepTwo and prefixed with
                            // the yuan sign.
                            tvTotalrent.setText("¥" + TextUtils.keepTwo(data.getData().getMoney()));
                            tvMaintain.setText("¥"+TextUtils.keepTwo(data.getData().getDemageMoney()));
                            // true shows the paid label; false shows the pending label.
                            tvPaystats.setText(data.getData().isPayDone()?"已支付":"待支付");
                        }
                    }
                });
    }
}
