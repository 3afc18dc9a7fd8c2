/*
 * Shows a two-column grid of products for the topic named by the "goodTopicId" intent extra, under
 * a full-width header image. Each call to findByTopicId asks for page `page` of 20 items on an IO
 * thread. It appends the reply on the main thread to productDetails, which the adapter reads
 * directly, so every change to that list is followed by an adapter notification. Pull-to-refresh
 * clears the list and starts again from page 0, load-more moves to the next page, and a failed
 * load-more steps back a page. The reply's last flag turns load-more off or on, and onDestroy
 * cancels the latest request.
 */
package com.zalrilia.android.trunk.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.home.beans.SpecialData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecialActivity extends MBaseActivity {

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
    @BindView(R.id.rvc)
    RecyclerView rvc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read once in onCreate and sent unchanged with every request; it is null when the extra is
     * absent.
     */
    String goodTopicId;
    private Map<String, String> size;

    private View header, footer;
    /**
     * Zero-based page index sent with each request; only the two listeners and onError change it.
     */
    private int page = 0;

    SpecialAdapter specialAdapter;
    /**
     * The adapter holds this same list, and its product positions are these indexes plus one.
     */
    List<ProductDetail> productDetails = new ArrayList<>();
    /**
     * Holds only the most recent request; each new call to findByTopicId replaces it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        goodTopicId = getIntent().getStringExtra("goodTopicId");
        initView();

    }

    private void initView() {
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));
        imageRight.setVisibility(View.VISIBLE);
        // Inflated without a parent and used as the adapter's first row; onNext loads the topic
        // image into its ivTop on every successful reply.
        header = getLayoutInflater().inflate(R.layout.include_recycler_imageview, null);
        // The footer is still null here, so the adapter counts no footer slot.
        specialAdapter = new SpecialAdapter(productDetails, this, header, footer);
        final GridLayoutManager lm = new GridLayoutManager(this, 2);
        // Header and footer rows take both columns and products take one each, so with 3 products
        // positions 1 and 2 share a row and 3 sits alone.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return specialAdapter.isHeader(position) ||
                        specialAdapter.isFooter(position) ? lm.getSpanCount() : 1;
            }
        });
        rvc.setLayoutManager(lm);
        rvc.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // During removal this can be RecyclerView.NO_POSITION (-1), which matches neither
                // check and gets product spacing.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (specialAdapter.isHeader(position) || specialAdapter.isFooter(position)) {
                    // Full-width rows get only a 20-pixel gap below, while products get 20 on
                    // every side, so two cells sit 40 pixels apart.
                    rect.set(0, 0, 0, 20);
                } else {
                    rect.set(20, 20, 20, 20);
                }
            }
        });
        rvc.setAdapter(specialAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
                // The list is cleared before the reply arrives, and the adapter is told at once,
                // so no row of the old list stays on screen.
                productDetails.clear();
                specialAdapter.notifyDataSetChanged();
                // Reset before the request so that page 0 is asked for again.
                page = 0;
                findByTopicId();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so after the first load of page 0 the next request
                // asks for page 1.
                page++;
                findByTopicId();
                // Ends the indicator after a delay; onCompleted also ends it once the request
                // completes.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // First load of page 0, made only after the adapter and listeners are in place.
        findByTopicId();
    }
    void findByTopicId() {
        // A fresh map is built for each request, always asking for 20 items.
        size = new HashMap<>();
        size.put("size", String.valueOf(20));
        // The network call runs on the IO scheduler, and the callbacks run on the main thread
        // because they touch views.
        subscription = CommonServer.Factory.create().findByTopicId(goodTopicId, size, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SpecialData>() {
                    @Override
                    public void onCompleted() {
                        // Guards against the bound view having already been cleared.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more is asked for again by the next one.
                        if (page > 0) {
                            page--;
                        }
                        Toast.makeText(SpecialActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(SpecialData bean) {
                        // Only code "200" changes anything; any other code leaves the title, list
                        // and load-more state as they were, with no message.
                        if ("200".equals(bean.getCode())) {
                            tvTitle.setText(bean.getData().getName());
                            Glide.with(SpecialActivity.this).load(bean.getData().getInnerImage()).into((ImageView) header.findViewById(R.id.ivTop));
                            List<ProductDetail> content = bean.getData().getContent();
                            // With empty or null content nothing is appended, but the title, image
                            // and last flag are still applied.
                            if (content != null && content.size() > 0) {
                                productDetails.addAll(content);
                                specialAdapter.notifyDataSetChanged();
                            }
                            // Once the last page is in, load-more is switched off so no further
                            // page is asked for; a later reply that is not last switches it back
                            // on.
                            if (bean.getData().isLast()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request stops its callbacks from touching views after the activity is
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @OnClick({R.id.image_left, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                // The back arrow closes the screen.
                finish();
                break;
            case R.id.image_right:
                break;
        }
    }

}
