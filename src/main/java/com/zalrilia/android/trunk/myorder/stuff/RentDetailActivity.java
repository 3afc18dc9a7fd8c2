/*
 * Shows the rent details of one order: its use status, days rented, total rent, a price-tier table
 * and a hint about the next cheaper tier. onCreate reads the "id" extra and calls loadData. On a
 * "200" reply, loadData stores the response, fills the header views, and replaces and sorts
 * rentDetails. It then runs tabKey, tabValues and showHint in that order, and all three read the
 * sorted list and rentData. The two table builders create one header cell followed by one cell per
 * tier, so the rows line up column by column.
 */
package com.zalrilia.android.trunk.myorder.stuff;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.data.RentDetailData;
import com.zalrilia.android.trunk.persona.OrderApi;
import com.zalrilia.android.trunk.utils.ScreenSizeUtils;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RentDetailActivity extends MBaseActivity {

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
    @BindView(R.id.tv_staus)
    TextView tvStaus;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tvrentk)
    TextView tvrentk;
    @BindView(R.id.tv_l1)
    TextView tvL1;
    @BindView(R.id.tv_rents)
    TextView tvRents;
    @BindView(R.id.llkey)
    LinearLayout llkey;
    @BindView(R.id.llvalue)
    LinearLayout llvalue;
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Set from the "id" intent extra and used as the rentalDetail_V3 key.
     */
    private String uuid;
    /**
     * Keeps the whole reply so showHint can read the rented days after loadData has returned.
     */
    RentDetailData rentData;
    /**
     * Starts empty and is replaced by the server's list in onNext, so the table methods see real
     * tiers only after a successful load.
     */
    List<RentDetailData.DataBean.RentDetail> rentDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_detail);
        ButterKnife.bind(this);
        tvTitle.setText("租金说明");
        uuid = getIntent().getStringExtra("id");
        imageLeft.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.GONE);
        imageRight.setBackground(getResources().getDrawable(R.mipmap.icon_service));
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));
        loadData();
    }

    public void tabKey() {
        // Clearing first means a rebuild replaces the row instead of adding to it.
        llkey.removeAllViews();
        // Starting at -1 makes the first pass add the header cell before the tier cells.
        for (int i = -1; i < rentDetails.size(); i++) {
            TextView tv = new TextView(RentDetailActivity.this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setBackground(getResources().getDrawable(R.drawable.shape_table_cell_whitebg));
            if (i == -1) {
                tv.setText("满租天数(天)");
                tv.setLayoutParams(new LinearLayout.LayoutParams(300, 100));
            } else {
                tv.setText(rentDetails.get(i).getEndDays() + "");
                // Half of the screen width, less 130 px, is split across the tiers, using integer
                // division. For example, a 1080 px screen with 4 tiers gives (1080-130)/8 = 118 px
                // per cell. With no tiers this branch never runs, so the division by zero cannot
                // happen.
                int w = (ScreenSizeUtils.getInstance(this).getScreenWidth() - 130) / (rentDetails.size() * 2);
                tv.setLayoutParams(new LinearLayout.LayoutParams(w, 100));
            }
            llkey.addView(tv);
        }
    }

    public void tabValues() {
        // Mirrors tabKey with the same cell sizes, so each price sits under its own day threshold.
        // Prices are formatted by TextUtils.keepTwo.
        llvalue.removeAllViews();
        for (int i = -1; i < rentDetails.size(); i++) {
            TextView tv = new TextView(RentDetailActivity.this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setBackground(getResources().getDrawable(R.drawable.shape_table_cell_whitebg));
            if (i == -1) {
                tv.setText("平均日租金(元)");
                tv.setLayoutParams(new LinearLayout.LayoutParams(300, 100));
            } else {
                tv.setText(TextUtils.keepTwo(rentDetails.get(i).getPrice()));
                int w = (ScreenSizeUtils.getInstance(this).getScreenWidth() - 130) / (rentDetails.size() * 2);
                tv.setLayoutParams(new LinearLayout.LayoutParams(w, 100));
            }
            llvalue.addView(tv);
        }

    }

    private void loadData() {
        startNetworkLoad("加载中....");
        OrderApi.Factory.create().rentalDetail_V3(uuid, getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<RentDetailData>() {
                    @Override
                    public void onCompleted() {
                        closeNetworkLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetworkLoad();
                        Toast.makeText(RentDetailActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(RentDetailData rentDetailData) {
                        if ("200".equals(rentDetailData.getCode())) {
                            rentData = rentDetailData;
                            //使用状态（using：使用中，giveback：归还，giveDone：已归还， userBuy：用户买断）
                            switch (rentDetailData.getData().getUseStatus()) {
                                case "using":
                                    tvStaus.setText("使用中");
                                    break;
                                case "giveback":
                                    tvStaus.setText("归还中");
                                    break;
                                case "giveDone":
                                    tvStaus.setText("已归还");
                                    break;
                                case "userBuy":
                                    tvStaus.setText("已买断");
                                    break;
                                default:
                                    break;
                            }
                            tvDays.setText(rentDetailData.getData().getDays() + "天");
                            tvRents.setText("¥" + TextUtils.keepTwo(rentDetailData.getData().getMoney()));
                            // The sort uses RentDetail's natural ordering. The table and showHint
                            // depend on the order this leaves the list in.
                            rentDetails = rentDetailData.getData().getGoodsPriceList();
                            Collections.sort(rentDetails);
                            Log.w("lxl", rentDetails.size() + "");
                            // The table and the hint are built only after the list has been
                            // replaced and sorted.
                            tabKey();
                            tabValues();
                            showHint();
                        }
                    }
                });
    }

    private void showHint() {
        // The loop starts at tier 1, so tier 0 never becomes the target of the hint. If there are
        // fewer than two tiers the loop does not run and tvHint keeps its layout text.
        for (int i = 1; i < rentDetails.size(); i++) {
            // A tier's price applies from its endDays on. While the days have reached tier i and a
            // later tier exists, the hint points to tier i+1 and the loop goes on to check it.
            // For example, 10 days past a tier ending at 7, with the next tier ending at 15, gives
            // "5天" left.
            if (rentData.getData().getDays() >= rentDetails.get(i).getEndDays() && i != rentDetails.size() - 1) {
                tvHint.setText("暖心提示：距离享受¥" + rentDetails.get(i+1).getPrice() + "/天日租金仅剩" + (rentDetails.get(i+1).getEndDays() - rentData.getData().getDays()) + "天");
            } else if (rentData.getData().getDays() >= rentDetails.get(i).getEndDays() && i == rentDetails.size() - 1) {
                // The last tier has been reached, so the hint gives its price and stops. For
                // example, 30 days against a last tier ending at 30 meets this case.
                tvHint.setText("暖心提示：您已可以享受¥" + rentDetails.get(i).getPrice() + "/天日租金");
                break;
            } else {
                // The days have not reached tier i: the hint points to it, the next tier.
                tvHint.setText("暖心提示：距离享受¥" + rentDetails.get(i).getPrice() + "/天日租金仅剩" + (rentDetails.get(i).getEndDays() - rentData.getData().getDays()) + "天");
                break;
            }
        }
    }

    /**
     * Bound to the back arrow. It only closes the screen.
     */
    @OnClick(R.id.image_left)
    public void onViewClicked() {
        finish();
    }
}
