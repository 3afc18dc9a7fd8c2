/*
 * Shows one rental product. The goods id from the launching Intent is fetched through
 * CommonServer, and the reply fills a banner with indicator dots, the name and minimum-days
 * header, a stack of detail images, and the rent, deposit and spec texts of the SKU that matches
 * the current selection. selectindex holds the chosen value of each spec: refView resets it to the
 * first values, and computeTool turns it into currSku, which the order and computing screens
 * receive. Click handlers open dialogs, customer service, login or order screens, and a
 * PaySuccessEvent from EventBus closes the screen.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.listener.OnBannerListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.bean.PaySuccessEvent;
import com.zalrilia.android.trunk.entry.AlertCallback;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.home.beans.GoodImage;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.home.beans.GoodSkuSpecValues;
import com.zalrilia.android.trunk.home.beans.GoodSpec;
import com.zalrilia.android.trunk.home.beans.GoodsPrice;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.loader.GlideImageLoader;
import com.zalrilia.android.trunk.login.LoginActivity;
import com.zalrilia.android.trunk.order.ConfirmOrderActivity;
import com.zalrilia.android.trunk.utils.LogUtils;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.view.CustomCommonDialog;
import com.zalrilia.android.trunk.widget.MyBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailsActivity extends MBaseActivity {

    View view;
    /**
     * Indicator dots in banner order; onPageSelected highlights the one whose index equals the
     * page position.
     */
    private List<ImageView> indicatoImg;
    List<String> imageUrl;
    /**
     * Goods id read from the "id" Intent extra in onCreate and sent with the detail request.
     */
    private String id;

    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.linIndicator)
    LinearLayout linIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.llProductInfo)
    LinearLayout llProductInfo;

    @BindView(R.id.llAftSelectSpec)
    LinearLayout llAftSelectSpec;

    @BindView(R.id.llUseRule)
    LinearLayout llUseRule;

    @BindView(R.id.llBackRule)
    LinearLayout llBackRule;
    @BindView(R.id.llParam)
    LinearLayout llParam;
    @BindView(R.id.llServer)
    LinearLayout llServer;
    @BindView(R.id.tvRantLow)
    TextView tvRantLow;
    @BindView(R.id.tvRantDes)
    TextView tvRantDes;
    @BindView(R.id.ivProductTag)
    ImageView ivProductTag;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvSelectedVaules)
    TextView tvSelectedVaules;
    @BindView(R.id.tvSelectRent)
    TextView tvSelectRent;
    @BindView(R.id.tvRant)
    TextView tvRant;
    @BindView(R.id.tvComputingTool)
    TextView tvComputingTool;

    /**
     * One entry per spec of the sorted spec list, each an index into that spec's sorted value
     * list. refView sizes it and fills it with zeros. Until then it is empty, so computeTool can
     * match only SKUs that have no spec values.
     */
    public int[] selectindex = new int[]{};
    /**
     * Last successful server reply; null until onNext runs, which the parameter click checks.
     */
    ProductDetailData productDetailData;
    /**
     * SKU chosen by computeTool for the current selection; it stays null until a load succeeds,
     * and that null is what the order and computing screens would then receive.
     */
    GoodSku currSku;
    ClientKefu clientKefu;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Subscription subscription;

    /**
     * The banner is configured first, so it is ready when refBanner hands it images.
     */
    public void initView() {
        setBanner();
        loadProductDetailData();

    }

    void loadProductDetailData() {
        startNetworkLoad("加载中...");
        // The request runs on the io scheduler and its callbacks arrive on the main thread, which
        // onNext and onError need because they touch views and show a Toast.
        subscription = CommonServer.Factory.create().findByGoodsId(id).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new Subscriber<ProductDetailData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // The loading indicator is closed and the failure shown. productDetailData stays
                // as it was, null on the first load.
                closeNetworkLoad();
                Toast.makeText(ProductDetailsActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ProductDetailData result) {
                LogUtils.showLongLog("lxl", new Gson().toJson(result));
                // Stored before the refresh calls because refView and refGallery read the field,
                // not the parameter.
                productDetailData = result;
                refBanner(result.getData().getBannerImgList());
                refView();
                refGallery();

                closeNetworkLoad();
            }
        });
    }

    private void refView() {

        Glide.with(this).load(productDetailData.getData().getQualityImgUrl()).into(ivProductTag);
        tvProductName.setText(productDetailData.getData().getTitle());
        tvRantLow.setText(productDetailData.getData().getMinDays() + "天起租");
        // A new array starts every spec at index 0, the first value once computeTool has sorted
        // the lists, and drops any earlier selection on a reload.
        selectindex = new int[productDetailData.getData().getGoodsSpecList().size()];


        computeLowPriceToolNew();

    }

    private void computeLowPriceToolNew() {
        currSku = computeTool();
        // Only the first price entry is shown; the empty SKU of a choice that no SKU has leaves
        // the texts as they were.
        if (currSku.getGoodsPriceList() == null || currSku.getGoodsPriceList().isEmpty()) {
            return;
        }
        GoodsPrice goodsPrice = currSku.getGoodsPriceList().get(0);

        List<GoodSkuSpecValues> goodsSkuSpecValuesList = currSku.getGoodsSkuSpecValuesList();
        String selectedValues = "";
        // Builds one "name:value;" pair per spec value of the SKU, in its sorted order; for
        // example the values Color/Red and Size/L give "Color:Red;Size:L;".
        for (GoodSkuSpecValues goodSkuSpecValues : goodsSkuSpecValuesList) {
            selectedValues += goodSkuSpecValues.getSpecName() + ":" + goodSkuSpecValues.getSpecValName() + ";";
        }
        tvSelectedVaules.setText(selectedValues);

        // Rent line from the first price entry, with its end days as the minimum rental period.
        tvSelectRent.setText("租金低至 ¥" + TextUtils.keepTwo(goodsPrice.getPrice()) +
                "      " + goodsPrice.getEndDays() + "天起租"
        );
        tvRant.setText("押金:¥" + TextUtils.keepTwo(currSku.getDepositPrice()));


        // The same price again, styled by typeface4 with the two colours passed here.
        tvRantDes.setText(TextUtils.typeface4("租金低至", "¥", TextUtils.keepTwo(goodsPrice.getPrice()), "/天", Color.parseColor("#333333"), Color.parseColor("#F24925")));
    }

    // Returns the first SKU whose spec values all match the currently selected spec values
    public GoodSku computeTool() {
        // The spec list and each value list are sorted in place on every call, so the indices in
        // selectindex always refer to that sorted order. The SKU list is not sorted, so among
        // several matches the first in server order wins.
        ArrayList<GoodSku> goodSkus = (ArrayList<GoodSku>) productDetailData.getData().getGoodsSkuList();
        ArrayList<GoodSpec> goodsSpecList = (ArrayList<GoodSpec>) productDetailData.getData().getGoodsSpecList();
        Collections.sort(goodsSpecList);

        for (GoodSku g : goodSkus) {
            ArrayList<GoodSkuSpecValues> goodsSkuSpecValuesList = g.getGoodsSkuSpecValuesList();
            Collections.sort(goodsSkuSpecValuesList);

            boolean allMatch = true;
            for (GoodSkuSpecValues goodsSpecSpecValues : goodsSkuSpecValuesList) {
                Log.w("lxl", "左>>" + goodsSpecSpecValues.getSpecValId() + "," + goodsSpecSpecValues.getSpecValName());

                boolean sonSelectMatch = false;
                // A SKU value counts as selected when its specValId equals the uuid of the chosen
                // value of any spec. The check runs one way only, so a SKU whose values are a
                // subset of the selection also matches: the selection {Red, 64G} matches SKU [Red,
                // 64G] and also a SKU holding only [Red].
                for (int j = 0; j < selectindex.length; j++) {
                    ArrayList<GoodSkuSpecValues> goodsSpecValuesList = goodsSpecList.get(j).getGoodsSpecValuesList();
                    Collections.sort(goodsSpecValuesList);
                    Log.w("lxl", "右>>" + goodsSpecValuesList.get(selectindex[j]).getSpecValue());

                    if (goodsSpecSpecValues.getSpecValId().equals(goodsSpecValuesList.get(selectindex[j]).getUuid())) {
                        Log.w("lxl", j + "匹配到" + goodsSpecValuesList.get(selectindex[j]).getSpecValue());
                        sonSelectMatch = true;
                    }
                }
                // Once false, allMatch stays false; the remaining values are still looped over but
                // cannot change the outcome.
                if (!allMatch || !sonSelectMatch) {
                    allMatch = false;
                }
            }
            if (allMatch) {

                return g;
            }
        }

        return new GoodSku();
    }

    public void refGallery() {
        // Cleared first so that a reload replaces the images instead of appending to them.
        llProductInfo.removeAllViews();
        List<GoodImage> detailImgList = productDetailData.getData().getDetailImgList();
        // Images are shown in the order defined by GoodImage's compareTo, not the server order.
        Collections.sort(detailImgList);
        for (int j = 0; j < detailImgList.size(); j++) {
            GoodImage image = detailImgList.get(j);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView iv = new ImageView(ProductDetailsActivity.this);

            iv.setAdjustViewBounds(true);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(ProductDetailsActivity.this).load(image.getImgUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves a failed load to Glide's default handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();

                    ViewGroup.LayoutParams para = iv.getLayoutParams();
                    int maxHeight = com.luck.picture.lib.tools.ScreenUtils.dip2px(ProductDetailsActivity.this, 4096);
                    // The height keeps the image's aspect ratio at the view's current width and is
                    // capped at 4096 dp converted to pixels. Example: a view 1080 px wide and a
                    // 750x1500 image give 1080/750*1500 = 2160 px.
                    int scaledHeight = (int) ((float) iv.getWidth() / imageWidth * imageHeight);
                    para.height = scaledHeight > maxHeight ? maxHeight : scaledHeight;
                    iv.setLayoutParams(para);
                    // Returning false lets Glide go on and set the drawable into iv itself.
                    return false;
                }
            }).into(iv);


            llProductInfo.addView(iv);
        }
    }

    private void refBanner(List<GoodImage> banners) {
        // Both lists are recreated on each call, and the URLs keep the order of the server's
        // banner list.
        imageUrl = new ArrayList<>();
        indicatoImg = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            String s = banners.get(i).getImgUrl();
            imageUrl.add(s);

        }
        banner.setImages(imageUrl);
        // One dot per image, so a dot's index lines up with the page position used in
        // onPageSelected.
        setIndicato(imageUrl.size());

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Called after the images and listeners are set, so the banner starts with them in place.
        banner.start();
    }

    //设置指示灯
    private void setIndicato(int length) {
        Drawable drawableOld = getResources().getDrawable(R.drawable.sh_xindictor_b);
        int witdth = ScreenUtils.getScreenWidth(this);
        int heigth = ScreenUtils.getScreenHeight(this);

        // Both sizes come from the screen height: a square dot of 1% of it sits inside a
        // transparent holder 3.8% wide, and the spare width spaces the dots apart. Example: a
        // height of 1920 px gives 19x19 dots in 72x19 holders.
        double height = heigth * 0.01;
        double width = heigth * 0.038;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) height, (int) height);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) width, (int) height);
        for (int i = 0; i < length; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(params2);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.a_00000000));
            ImageView imageView = new ImageView(this);
            // Dots start with sh_xindictor_b, which the first page selection replaces with one of
            // the two red drawables.
            imageView.setBackgroundDrawable(drawableOld);
            imageView.setLayoutParams(params);
            indicatoImg.add(imageView);
            linearLayout.addView(imageView);
            linIndicator.addView(linearLayout);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_product_details, null);
        setContentView(view);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so PaySuccessEvent reaches this screen
        // while it exists.
        EventBus.getDefault().register(this);
        imageLeft.setVisibility(View.VISIBLE);
        imageRight.setVisibility(View.VISIBLE);
        imageRight.setBackground(getResources().getDrawable(R.mipmap.icon_service));
        imageLeft.setBackground(getResources().getDrawable(R.mipmap.back));

        clientKefu = new ClientKefu(this);

        tvTitle.setText("产品详情");
        // Read before initView, because the request sends this id.
        id = getIntent().getStringExtra("id");
        initView();
    }

    @Subscribe
    public void onEventMainThread(PaySuccessEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onNext or onError from touching views after the activity is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void setBanner() {

        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(1500);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto play runs only while the screen is visible: it starts in onStart and stops in
        // onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @OnClick({R.id.image_left, R.id.image_right, R.id.llUseRule, R.id.tvCommit, R.id.llBackRule, R.id.llAftSelectSpec, R.id.llServer, R.id.llParam, R.id.tvComputingTool})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llUseRule:
                CustomCommonDialog.Builder b = new CustomCommonDialog.Builder(this);
                b.webviewDialog().show();
                break;
            case R.id.llAftSelectSpec:
                // When the spec dialog confirms, the SKU and the price texts are recomputed from
                // selectindex.
                new CustomCommonDialog.Builder(this).selectMultSpecDialog(new AlertCallback() {
                    @Override
                    public void doConfirm() {
                        super.doConfirm();
                        computeLowPriceToolNew();
                    }
                },productDetailData).show();
                break;
            case R.id.llParam:
                CustomCommonDialog.Builder b2 = new CustomCommonDialog.Builder(this);
                // Before the first load succeeds there are no parameters to show.
                if (productDetailData != null && productDetailData.getData() != null) {
                    b2.paramsDialog(productDetailData.getData().getGoodsMainParamsList() ).show();
                }
                break;

            case R.id.image_left:
                finish();
                break;
            case R.id.image_right:
                clientKefu.openServiceActivity();
                break;
            case R.id.tvCommit:
                // A non-null token means the user is logged in, and the order screen gets the
                // product and the current SKU. Otherwise the login screen opens with type 10.
                if (getCurrentToken() != null) {
                    startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("data", productDetailData).putExtra("sku", currSku));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 10);
                    startActivity(intent);
                }
                break;
            case R.id.tvComputingTool:
                // The computing tool gets only the current SKU, so it reflects the last confirmed
                // spec selection.
                startActivity(new Intent(this, ComputingToolActivity.class).putExtra("data", currSku));
                break;
            default:
                break;
        }
    }


}
