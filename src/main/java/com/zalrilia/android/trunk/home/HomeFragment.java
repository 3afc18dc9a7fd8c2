/*
 * Shows a home screen with an auto-playing image banner, a single bottom image and a rent button.
 * Once the view exists, it sets up the banner and the button and then fetches the picture list
 * with an xUtils GET. The success callback sorts the entries into banner images and bottom images
 * with their links. It then builds one indicator dot per banner image, attaches the page and click
 * listeners and starts the banner. The same callback also fires an area request, for the stored
 * serversionId or else for area 0, whose reply it saves. onStart and onStop start and stop
 * autoplay, and indicatoImg is shared between setIndicato and the page listener.
 */
package com.zalrilia.android.trunk.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.listener.OnBannerListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.commoditydetails.ComTestActivity;
import com.zalrilia.android.trunk.data.AreaData;
import com.zalrilia.android.trunk.data.BannerData;
import com.zalrilia.android.trunk.loader.GlideImageLoader;
import com.zalrilia.android.trunk.order.view.ProductListActivity;
import com.zalrilia.android.trunk.push.JPushSeting;
import com.zalrilia.android.trunk.utils.SPUtils;
import com.zalrilia.android.trunk.widget.MyBanner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HomeFragment extends BaseV4Fragment implements View.OnClickListener {

    private MyBanner banner;
    private ImageView imageBottom;
    private FrameLayout btnRent;
    private Button btnIm;

    private List<BannerData.DataBean> datas;
    private LinearLayout linIndicator;
    private ImageView viewById;
    /**
     * Banner image URLs in response order; an index here equals a banner position, which the
     * banner click listener relies on to find the link.
     */
    List<String> imageUrl;
    /**
     * Bottom image URLs; only the last one is ever loaded into imageBottom.
     */
    List<String> imageBottomUrl;

    /**
     * One dot per banner image, filled by setIndicato in page order so that onPageSelected can
     * match a dot index to a page position.
     */
    private List<ImageView> indicatoImg;
    private JPushSeting jPushSeting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created once per fragment instance and never cleared, so every setIndicato call appends
        // to it.
        indicatoImg = new ArrayList<>();
        jPushSeting = new JPushSeting(getActivity());
        // The phone number from getPhone is handed to JPushSeting before the base class runs its
        // own onCreate.
        jPushSeting.handleSetMobileNumber(getPhone());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        banner = (MyBanner) view.findViewById(R.id.banner);
        imageBottom = (ImageView) view.findViewById(R.id.image_bottom);
        btnRent = (FrameLayout) view.findViewById(R.id.btn_rent);
        btnIm = (Button) view.findViewById(R.id.btn_im);
        linIndicator = (LinearLayout) view.findViewById(R.id.linIndicator);
        // setBanner has to configure the banner before loadImageDatas can give it images and start
        // it; the GET is asynchronous, so the banner stays empty until the reply arrives.
        setBanner();
        initEvent();  //设置监听
        setDataBanner();  //设置数据

        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {
        btnRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing rent swaps btnIm to the w280_h60 drawable before ProductListActivity
                // opens; onStart puts back shape_btn_r60 when this fragment becomes visible again.
                btnIm.setBackground(getContext().getResources().getDrawable(R.drawable.button_style_w280_h60));
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化banner图片
     */
    private void setDataBanner() {  //  设置轮播图加载数据
        loadImageDatas();
    }

    private void setBanner() {
        banner.setBannerStyle(0);
        // GlideImageLoader turns each URL string later passed to setImages into the displayed
        // image.
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(1500);

    }

    /**
     * The whole parsed picture list is kept so that a banner click can map the clicked image URL
     * back to its link.
     */
    List<BannerData.DataBean> beans;
    /**
     * Parallel to imageBottomUrl: both lists are appended together, so the same index refers to
     * the same entry.
     */
    List<String> linkurl1;

    private void loadImageDatas() {
        // All three lists are replaced on each call, so an earlier reply's URLs are not mixed in.
        imageUrl = new ArrayList<>();
        imageBottomUrl = new ArrayList<>();
        linkurl1 = new ArrayList<>();
        RequestParams params = new RequestParams("https://api.rental-app.example/xy/api/picture/AllPictures");
        // onError, onCancelled and onFinished do nothing, so a failed request leaves the banner
        // without images and without dots.
        x.http().get(params, new Callback.CommonCallback<String>() {  // result 是获取到的数据
            @Override
            public void onSuccess(String result) {
                Log.w("lxl", "pic>>>" + result);
                // With a stored serversionId the area for that id is requested; otherwise area 0
                // is requested and, on code "200", its JSON and serversionId are saved, so later
                // loads take this first branch.
                if (SPUtils.contains(getContext(), "serversionId")) {
                    String url = "https://api.rental-app.example/xy/api/area/getArea/" + SPUtils.get(getContext(), "serversionId", "");
                    Log.w("lxl", url);
                    senGet(url, new com.zalrilia.android.trunk.base.CacheCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.w("lxl", "ssq>>" + result);
                            AreaData areaData = JSON.parseObject(result, AreaData.class);
                            areaData.getCode().equals("200");
                        }

                        @Override
                        public void onFail(String message) {
                        }
                    });
                } else {
                    Log.w("lxl", "https://api.rental-app.example/xy/api/area/getArea/0");
                    senGet("https://api.rental-app.example/xy/api/area/getArea/0", new com.zalrilia.android.trunk.base.CacheCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.w("lxl", "ssq>>" + result);
                            AreaData areaData = JSON.parseObject(result, AreaData.class);
                            if (areaData.getCode().equals("200")) {
                                SPUtils.put(getContext(), "area_data", result);
                                SPUtils.put(getContext(), "serversionId", areaData.getData().getServersionId());

                            }
                        }

                        @Override
                        public void onFail(String message) {

                        }
                    });
                }
                // The area request runs on its own, so the banner below is built whatever happens
                // to it.
                BannerData bannerData = JSON.parseObject(result, BannerData.class);// json 进行fastJson解析
                beans = bannerData.getData();
                for (int i = 0; i < beans.size(); i++) {
                    String url = beans.get(i).getUrl();
                    String linkurl = beans.get(i).getLinkurl();
                    String remarks = beans.get(i).getRemark();
                    // remarks is dereferenced directly, so each entry needs a remark; for example,
                    // remarks 轮播, 底部, 轮播 give two banner URLs and one bottom URL with its link,
                    // and any other remark is skipped.
                    if (remarks.equals("轮播")) {
                        imageUrl.add(url);
                    }
                    if (remarks.equals("底部")) {
                        imageBottomUrl.add(url);
                        linkurl1.add(linkurl);
                    }
                }
                /**
                 *设置图片集合
                 */
                banner.setImages(imageUrl);
                // All dots start with sh_xindictor_b and only change once onPageSelected fires.
                setIndicato(imageUrl.size());
                //添加指示器

                if (!imageBottomUrl.isEmpty()) {
                    // The last bottom entry is shown, matching the last link that the imageBottom
                    // click listener opens.
                    Glide.with(getActivity()).load(imageBottomUrl.get(imageBottomUrl.size() - 1)).into(imageBottom);
                }
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Exactly one dot, the one whose index equals position, gets
                        // sh_xindictor_a; every other dot is reset to sh_xindictor_b.
                        for (int i = 0; i < indicatoImg.size(); i++) {  //切换背景
                            if (i == position) {
                                indicatoImg.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.sh_xindictor_a));
                            } else {
                                indicatoImg.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.sh_xindictor_b));
                            }
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {  //加载监听
                    @Override
                    public void OnBannerClick(int position) {
                        // Every bean is scanned for the clicked image URL, so if several beans
                        // share a URL the last match supplies the link; with no match id stays
                        // empty and nothing opens.
                        String id = "";
                        for (BannerData.DataBean bean : beans) {
                            if (imageUrl.get(position).equals(bean.getUrl())) {
                                id = bean.getLinkurl();
                            }
                        }
                        Log.w("lxl", position + ">>" + id);
                        if (!TextUtils.isEmpty(id)) {
                            // A link not starting with "http" is treated as an id for
                            // ComTestActivity under "dat11", for example "123"; an "http..." link
                            // opens WebDetailsActivity under "url".
                            if (!id.startsWith("http")) {
                                Intent intent = new Intent(getActivity(), ComTestActivity.class);
                                intent.putExtra("dat11", id);
                                startActivity(intent);
                            } else {
                                Intent i = new Intent(getActivity(), WebDetailsActivity.class);
                                i.putExtra("url", id);
                                startActivity(i);
                            }
                        }

                    }
                });

                imageBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This always opens the last bottom link, to match the last bottom image
                        // loaded above; with no bottom entry there is none.
                        if (!linkurl1.isEmpty()) {
                            String id = linkurl1.get(linkurl1.size() - 1);
                            Intent i = new Intent(getActivity(), WebDetailsActivity.class);
                            i.putExtra("url", id);
                            startActivity(i);
                        }
                    }
                });
                // Started only after the images and both listeners are set.
                banner.start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the button background that the rent click changed.
        btnIm.setBackground(getContext().getResources().getDrawable(R.drawable.shape_btn_r60));

        // Autoplay follows visibility: it runs from onStart and stops in onStop.
        banner.startAutoPlay();//开始轮播

    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();//停止轮播
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_rent:
                break;
        }
    }

    /****
     * 指示器
     */
    private void setIndicato(int num) {
        // The same Drawable instance is set on every dot.
        Drawable drawableB = getResources().getDrawable(R.drawable.sh_xindictor_b);
        // Sizes are fractions of the screen: on 1080×1920 the dot is (int)37.8 = 37 px wide and
        // (int)9.6 = 9 px high, and its slot is (int)72.96 = 72 px wide.
        double dotWidth = ScreenUtils.getScreenWidth(getContext()) * 0.035;
        double dotHeight = ScreenUtils.getScreenHeight(getContext()) * 0.005;
        double slotWidth = ScreenUtils.getScreenHeight(getContext()) * 0.038;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int) dotWidth, (int) dotHeight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) slotWidth, (int) dotHeight);
        // Each dot sits inside its own c_f9f9f9 slot, and the slots are appended to linIndicator
        // in banner order.
        for (int m = 0; m < num; m++) {
            LinearLayout slot = new LinearLayout(getContext());
            slot.setLayoutParams(layoutParams);
            slot.setBackgroundColor(getResources().getColor(R.color.c_f9f9f9));
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundDrawable(drawableB);

            dot.setLayoutParams(linearParams);
            indicatoImg.add(dot);
            slot.addView(dot);
            linIndicator.addView(slot);
        }

    }

}
