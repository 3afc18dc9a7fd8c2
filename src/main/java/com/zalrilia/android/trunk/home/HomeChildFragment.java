/*
 * Shows one tab of a home screen, built from a serialized DataBean and a tab index that arrive
 * through the fragment arguments. On view creation it binds the views, sets up the banner and the
 * refresh layout, and fills the banner, the three topic images and the horizontal new-goods list
 * straight from the DataBean. It then asks the server for the first page of hot goods in the
 * category picked by index. Hot goods collect in goodsHots across pages, and every response
 * rebuilds the whole llDanPin container from that list. Pull-to-refresh resets to page 0 and
 * load-more asks for the next page, while banner autoplay follows onStart and onStop.
 */
package com.zalrilia.android.trunk.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnBannerListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.beans.Banner;
import com.zalrilia.android.trunk.home.beans.DataBean;
import com.zalrilia.android.trunk.home.beans.GoodTopic;
import com.zalrilia.android.trunk.home.beans.GoodsNew;
import com.zalrilia.android.trunk.home.beans.GoodsTag;
import com.zalrilia.android.trunk.loader.GlideImageLoader;
import com.zalrilia.android.trunk.widget.MyBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeChildFragment extends BaseV4Fragment {
    private Unbinder unbinder;
    /**
     * The same key is read at call time both when arguments are written in newInstance and when
     * they are read in onCreate, so both sides always agree.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private DataBean dataBean;
    /**
     * Picks the category in dataBean.getGoodsClass() whose uuid keys the hot-goods request; the
     * value 0 also makes the llSecend section visible.
     */
    private int index;
    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.linIndicator)
    LinearLayout linIndicator;
    @BindView(R.id.rcv1)
    RecyclerView rcv1;
    @BindView(R.id.ivJx1)
    ImageView ivJx1;
    @BindView(R.id.ivJx2)
    ImageView ivJx2;
    @BindView(R.id.ivJx3)
    ImageView ivJx3;
    @BindView(R.id.llSecend)
    LinearLayout llSecend;
    @BindView(R.id.rcv2)
    RecyclerView rcv2;
    @BindView(R.id.llDanPin)
    LinearLayout llDanPin;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HomeGoodsNewsAdapter homeGoodsNewsAdapter;
    HomeAdapter2 homeAdapter2;
    List<String> imageUrl;
    List<String> cv2data = new ArrayList<>();
    private ArrayList<Banner> bannersData;
    /**
     * Holds one indicator dot per banner image, in banner order, so a page position from the
     * banner indexes straight into this list.
     */
    private List<ImageView> indicatoImg;
    private ArrayList<GoodsNew> goodsNews;
    ArrayList<GoodTopic> goodTopics;

    /**
     * Query map carrying the page size; it is built anew for each hot-goods request.
     */
    private Map<String, String> size;

    public HomeChildFragment() {
    }

    /**
     * The arguments Bundle is kept with the fragment and handed back after recreation, which is
     * why onCreate reads the DataBean and index from it rather than from fields.
     */
    public static HomeChildFragment newInstance(DataBean dataBean, int index) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, dataBean);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataBean stays null and index stays 0.
        if (getArguments() != null) {
            dataBean = (DataBean) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
            index = getArguments().getInt("index");
            Log.w("lxl22", dataBean.getGoodsClass().get(index).getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_home_v3_child, container, false);
        // Binding has to happen first, since every helper below uses the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        // Order matters here: initData creates indicatoImg before loadBannerDatas fills it, and it
        // sets the layout manager on rcv1 before loadNewDatas sets the adapter.
        setBanner();
        initData();
        loadBannerDatas();

        loadJxDatas();
        loadNewDatas();
        // A kept instance whose view is made again starts its hot list from page 0 once more.
        page = 0;
        goodsHots.clear();
        loadHotDatas();
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound view field, so a pending hot-list request is dropped first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    /**
     * Page number sent to the server as a string. It goes up by one on load-more and goes back to
     * 0 on refresh and when the view is made.
     */
    private int page = 0;
    /**
     * Accumulates hot goods from every page loaded since the last reset; the item views are always
     * rebuilt from this whole list.
     */
    private ArrayList<GoodsNew> goodsHots = new ArrayList<>();
    /**
     * Keeps the most recent hot-goods request so onDestroyView can cancel it.
     */
    private Subscription subscription;

    private void loadHotDatas() {
        size = new HashMap<>();
        // Asks for 20 items per page.
        size.put("size", String.valueOf(20));
        // The request runs on the io scheduler and results arrive on the main thread, because
        // onNext touches views.
        subscription = CommonServer.Factory.create().getHotData(dataBean.getGoodsClass().get(index).getUuid(), size, String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HotRentData>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged: goodsHots, page and the load-more switch are
                        // left as they were.
                        Log.w("lxlxxx", e.toString());
                    }

                    @Override
                    public void onNext(HotRentData hotRentData) {
                        // A null content list adds nothing, but the item views are still rebuilt
                        // from what goodsHots already holds.
                        ArrayList<GoodsNew> goodsHot = (ArrayList<GoodsNew>) hotRentData.getData().getContent();
                        if (goodsHot != null) {
                            goodsHots.addAll(goodsHot);

                        }
                        // Rebuilds all items rather than appending: after page 0 and page 1 with
                        // 20 items each, all 40 item views are inflated again.
                        aadDanPinView();
                        // On the last page load-more is switched off so onLoadMore stops firing; a
                        // later refresh that returns a non-last page switches it back on.
                        if (hotRentData.getData().isLast()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                    }
                });
    }


    private void loadNewDatas() {
        // The adapter and the click listener share this list, so a clicked position indexes the
        // same item that was shown.
        goodsNews = dataBean.getGoodsNews();

        homeGoodsNewsAdapter = new HomeGoodsNewsAdapter(getActivity(), goodsNews);

        rcv1.setAdapter(homeGoodsNewsAdapter);
        homeGoodsNewsAdapter.setOnItemClickListener(new HomeGoodsNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转到详情
                startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtra("id",
                        goodsNews.get(position).getUuid()));

            }
        });


    }


    private void loadJxDatas() {
        goodTopics = dataBean.getGoodsTopic();
        // Location 1, 2 or 3 maps to ivJx1, ivJx2 or ivJx3, and any other value is ignored; if two
        // topics share a location, the later one's image and click target win.
        for (final GoodTopic goodTopic : goodTopics) {
            if (goodTopic.getLocation() == 1) {
                Glide.with(getActivity()).load(goodTopic.getPicUrl()).into(ivJx1);
                ivJx1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), SpecialActivity.class).putExtra("goodTopicId", goodTopic.getUuid()));
                    }
                });
            }if(goodTopic.getLocation() == 2){
                Glide.with(getActivity()).load(goodTopic.getPicUrl()).into(ivJx2);
                ivJx2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), SpecialActivity.class).putExtra("goodTopicId", goodTopic.getUuid()));
                    }
                });
            }if(goodTopic.getLocation() == 3){
                Glide.with(getActivity()).load(goodTopic.getPicUrl()).into(ivJx3);
                ivJx3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), SpecialActivity.class).putExtra("goodTopicId", goodTopic.getUuid()));
                    }
                });
            }
        }


    }

    private void initData() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The page number is raised before the request goes out, so the request asks for the next
        // page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                loadHotDatas();
                // The loading animation ends after 1000 ms whether or not the response has
                // arrived.
                refreshLayout.finishLoadMore(1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page and list are reset before the request so its response rebuilds the list
                // from scratch.
                page = 0;
                goodsHots.clear();
                loadHotDatas();
                refreshLayout.finishRefresh(1000);
            }
        });
        if (index == 0) {
            llSecend.setVisibility(View.VISIBLE);
        } else {
            llSecend.setVisibility(View.GONE);
        }
        indicatoImg = new ArrayList<ImageView>();
        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // The vertical manager reports that it cannot scroll, so rcv2 does not take vertical drags
        // itself.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcv1.setLayoutManager(linearLayoutManager1);
        rcv2.setLayoutManager(linearLayoutManager2);

        for (int i = 0; i < 10; i++) {
            cv2data.add("test" + i);
        }
        homeAdapter2 = new HomeAdapter2(getActivity(), cv2data);
        rcv2.setAdapter(homeAdapter2);
    }

    private void aadDanPinView() {
        // Old item views are removed first; otherwise each response would add a second copy of
        // every earlier item.
        llDanPin.removeAllViews();
        for (final GoodsNew goodsHot : goodsHots) {
            View view = View.inflate(getActivity(), R.layout.item_home2, null);
            ImageView ivHot = (ImageView) view.findViewById(R.id.ivHot);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvSecTitle = (TextView) view.findViewById(R.id.tvSecTitle);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            LinearLayout llImgTags = (LinearLayout) view.findViewById(R.id.llImgTags);
            Glide.with(getActivity()).load(goodsHot.getImgMain()).into(ivHot);
            tvTitle.setText(goodsHot.getName());
            tvSecTitle.setText(goodsHot.getTitle());
            // A minimum price of 15 shows as "¥15元/天".
            tvPrice.setText("¥" + goodsHot.getMinPrice() + "元/天");
            List<GoodsTag> goodsTagList = goodsHot.getGoodsTagList();
            // Each tag becomes its own image in the item's tag row, with 2 pixels of margin on the
            // left and right.
            if (goodsTagList != null && goodsTagList.size() > 0) {
                for (GoodsTag goodsTag : goodsTagList) {
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(2, 0, 2, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(this).load(goodsTag.getImgurl()).into(imageView);
                    llImgTags.addView(imageView);
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods uuid goes to the details screen as the "id" extra.
                    startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtra("id", goodsHot.getUuid()));
                }
            });
            llDanPin.addView(view);
        }
    }

    private void setBanner() {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        // The banner waits 1500 ms between slides.
        banner.setDelayTime(1500);
    }

    private void loadBannerDatas() {

        imageUrl = new ArrayList<>();
        bannersData = dataBean.getBanner();
        // One URL per banner, in order, so a banner page position is also an index into
        // bannersData in the click listener.
        for (int i = 0; i < bannersData.size(); i++) {
            String url = bannersData.get(i).getUrl();
            imageUrl.add(url);
        }
        banner.setImages(imageUrl);
        // The indicator dots are built from the same count as the images, keeping the two lists
        // the same size.
        setIndicato(imageUrl.size());


        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The dot at the selected position gets the "a" drawable and every other dot gets
                // the "b" drawable.
                for (int i = 0; i < indicatoImg.size(); i++) {
                    if (i == position) {
                        indicatoImg.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.sh_xindictor_red_a));
                    } else {
                        indicatoImg.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.sh_xindictor_red_b));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // linkurl holds a web address, a goods id or a topic id, depending on jumpType;
                // any other jumpType does nothing when clicked.
                switch (bannersData.get(position).getJumpType()) {
                    case "html":
                        startActivity(new Intent(getActivity(), WebDetailsActivity.class).putExtra("url", bannersData.get(position).getLinkurl()));
                        break;
                    case "goodsDetail":
                        startActivity(new Intent(getActivity(), ProductDetailsActivity.class).putExtra("id", bannersData.get(position).getLinkurl()));
                        break;
                    case "topic":
                        startActivity(new Intent(getActivity(), SpecialActivity.class).putExtra("goodTopicId", bannersData.get(position).getLinkurl()));
                        break;
                }
            }
        });
        // Started only after the images and listeners are set, so the first page shown already has
        // its handlers.
        banner.start();
    }

    private void setIndicato(int size) {
        // All dots start with this drawable until the first onPageSelected changes them.
        Drawable indicatorDrawable = getResources().getDrawable(R.drawable.sh_xindictor_b);

        int mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        int mScreenHeight = ScreenUtils.getScreenHeight(getContext());

        //高度取屏幕高的百分之一，宽度取屏幕高的百分之3.8
        double height = mScreenHeight * 0.01;
        // With a screen height of 1920, height is 19.2 and width is 72.96; after the int casts
        // below, each dot is 19×19 inside a 72×19 slot.
        double width = mScreenHeight * 0.038;

        LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams((int) height, (int) height);
        LinearLayout.LayoutParams mlineParams = new LinearLayout.LayoutParams((int) width, (int) height);
        for (int i = 0; i < size; i++) {
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setLayoutParams(mlineParams);
            // The slot has a transparent background, so only the dot inside it shows.
            lineLayout.setBackgroundColor(getResources().getColor(R.color.a_00000000));
            ImageView image = new ImageView(getContext());
            image.setBackgroundDrawable(indicatorDrawable);
            image.setLayoutParams(mImageParams);
            indicatoImg.add(image);
            lineLayout.addView(image);
            linIndicator.addView(lineLayout);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
}
