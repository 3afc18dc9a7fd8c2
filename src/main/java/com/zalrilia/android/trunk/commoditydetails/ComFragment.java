/*
 * Shows one rental product's detail page. onCreate reads the product id from the arguments and
 * stores it in CooViewModel. onViewCreated finds views both in its own layout and in the host
 * activity, then calls initEvent to wire listeners and initData to fetch the product. The fetched
 * data fills the title, deposit, rental terms, banner, parameter list and image gallery, and the
 * same data bean is stored in CooViewModel for the lease screen. While scrolling, the title bar
 * fades from transparent to black, and a back-to-top button appears once the scroll passes the
 * height of the content container.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.data.ProductDetailsData;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.loader.GlideImageLoader;
import com.zalrilia.android.trunk.login.LoginActivity;
import com.zalrilia.android.trunk.order.view.CooActivity;
import com.zalrilia.android.trunk.order.view.CooViewModel;
import com.zalrilia.android.trunk.utils.LogUtils;
import com.zalrilia.android.trunk.utils.ScreenSizeUtils;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.widget.CustomScrollView;
import com.zalrilia.android.trunk.widget.RollNotListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComFragment extends BaseV4Fragment {
    /**
     * Argument key under which newInstance stores the product id; onCreate reads the id back with
     * it.
     */
    public static final String UUID = "UUID";

    private static String uuids;
    private String uuid;
    private final String TAG = "ComFragment";
    private Banner banner;
    private TextView tvExplain0;
    private TextView tvDayPrice;
    private TextView tvCashPledge;
    private ImageButton back;
    private FrameLayout fl0;
    private RollNotListView lsPrice;
    private FrameLayout flIm;
    private TextView tvName;
    private CustomScrollView sc;
    private Button btnBottom;
    private LinearLayout linIntroduce;
    private RollNotListView rvP;
    private ImageView ivStick;
    private RelativeLayout rlTitleBar;
    private TextView tvTitle;
    /**
     * Currency prefix from resources, set in onCreate only when arguments exist; the deposit and
     * price texts start with it.
     */
    private String rmb;
    private ImageView ivPic;
    private ImageView iv1;
    private FrameLayout fragmentContent;
    /**
     * Adapter over premar1 itself, so adding to or removing from that list and notifying changes
     * what rvP shows.
     */
    private CommonAdapter<PremarkData> commonAdapter;
    /**
     * Parameters with premark 1, always shown; while expanded, this list also holds premar2's
     * entries.
     */
    private ArrayList<PremarkData> premar1;
    /**
     * Parameters with any other premark, shown only after the expand button appends them to
     * premar1.
     */
    private ArrayList<PremarkData> premar2;
    /**
     * True while only premar1's own entries are listed; the expand button flips it.
     */
    private boolean collapsed = true;
    private ImageView ivBottom;
    private List<ProductDetailsData.DataBean> data;
    private Button btnLease;
    /**
     * The views given to newInstance, kept by this fragment alone so that they go with it.
     */
    public  View  view;
    public  View viewIm;


    /**
     * Must be used instead of the constructor, because the product id travels in the arguments it
     * sets.
     */
    public static ComFragment newInstance(String productId,View view,View viewim) {
        ComFragment fragment = new ComFragment();
        Bundle args = new Bundle();
        // The views are plain fields and not arguments, so only the product id is kept in the
        // Bundle.
        fragment.view=view;
        fragment.viewIm=viewim;
        args.putString(UUID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments, uuid and rmb stay null, and CooViewModel is then given a null id.
        if (getArguments() != null) {
            uuid = getArguments().getString(UUID);
            rmb = getActivity().getString(R.string.rmb);
        }
        CooViewModel.setproductId(uuid);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fresh lists come with each new view, so parameters from an earlier view are dropped
        // before setParameter fills them again.
        premar1 = new ArrayList<>();
        premar2 = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_com, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created before initEvent, whose flIm listener calls it.
        clientKefu = new ClientKefu(getActivity());
        // btnLease, flIm, ivStick and fragmentContent are looked up in the host activity, not in
        // this fragment's layout, so the host layout must contain these ids.
        btnLease = getActivity().findViewById(R.id.btn_lease);
        flIm = getActivity().findViewById(R.id.flIm);
        banner = view.findViewById(R.id.banner);
        tvTitle = view.findViewById(R.id.tv_title);
        tvExplain0 = view.findViewById(R.id.tv_explain0);
        tvDayPrice = view.findViewById(R.id.tv_day_price);
        lsPrice = view.findViewById(R.id.ls_price);
        tvCashPledge = view.findViewById(R.id.tv_cash_pledge);
        rvP = view.findViewById(R.id.rv_p);
        sc = view.findViewById(R.id.sc);
        btnBottom = view.findViewById(R.id.btn_bottom);
        ivBottom = view.findViewById(R.id.iv_bottom);
        ivStick = getActivity().findViewById(R.id.iv_stick);
        rlTitleBar = view.findViewById(R.id.rl_title_bar);
        ivPic = view.findViewById(R.id.tv_pic);
        fl0 = view.findViewById(R.id.fl_0);
        iv1 = view.findViewById(R.id.iv1);
        linIntroduce = view.findViewById(R.id.lin_introduce);
        fragmentContent = getActivity().findViewById(R.id.fragmentContent);
        rlTitleBar.setBackground(getContext().getResources().getDrawable(R.color.transparent));
        // initEvent runs before initData, so the listeners exist before any data arrives; both
        // need the views found above.
        initEvent();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initEvent() {
        // The lists inside the scroll view are made non-focusable, so filling them does not make
        // them take focus.
        lsPrice.setFocusable(false);
        rvP.setFocusable(false);

        rlTitleBar.setBackground(getContext().getResources().getDrawable(R.color.transparent));

        flIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("lxl","点击了");
                clientKefu.openServiceActivity();
            }
        });

        btnLease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // With a null token, the user goes to LoginActivity with type 10; with any token,
                // CooActivity opens.
                if (ComFragment.this.getCurrentToken()==null){
                intent.setClass(ComFragment.this.getActivity(), LoginActivity.class);
                intent.putExtra("type",10);
            }else {
                intent.setClass(ComFragment.this.getActivity(), CooActivity.class);
            }

            startActivity(intent);

            }
        });

        sc.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha grows with scroll up to the bar height. With h 200 and y 50: 0.25 × 255 =
                // 63.75, cast to 63. With y 300, y is clamped to 200, giving 255. A zero-height
                // bar gives 0.0/0, which is NaN, and the int cast yields 0.
                int h = rlTitleBar.getHeight();  //获取当前ToolBar的高度
                int hB = fragmentContent.getHeight();
                int scrollY = y; // 未截断的滑动距离
                if (y > h) { //把滑动距离限制在 toolbar 高度内，按比例改变Toolbar背景色的透明度，达到渐变的效果
                    y = h;
                }else if (y<0){
                    y=0;
                }
                final int alpha = (int) ((1.0 * y / h) * 255);
                // ivPic fades in with the same alpha as the bar's background.
                ivPic.setVisibility(View.VISIBLE);
                ivPic.setImageAlpha(alpha);
                ColorDrawable colorDrawable = new ColorDrawable(Color.argb(alpha, 0, 0, 0));//设置Toolbar 颜色
                rlTitleBar.setBackground(colorDrawable);  // 设置渐变背景色
              // Uses scrollY, the unclamped distance, because y was clamped to the bar height
              // above.
              if (scrollY>hB){
                  ivStick.setVisibility(View.VISIBLE);
              }else {
                  ivStick.setVisibility(View.GONE);
              }
            }
        });

        fl0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fl0 area closes the whole host activity.
                ComFragment.this.getActivity().finish();
            }
        });

          ivStick.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Scrolls the content back to the top.
                  sc.fullScroll(View.FOCUS_UP);
              }
          });
    }


    ClientKefu clientKefu;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void initData() {
        // The product id is appended as the last path segment of the detail request.
        String baseUrl = "https://api.rental-shop.example/xy/api/particulars/Getparticulars/" + uuid;
        senGetAuthorization(baseUrl, new com.zalrilia.android.trunk.base.CacheCallback() {
            @Override
            public void onSuccess(String response) {
          LogUtils.showLongLog("lxl",response);
                ProductDetailsData productDetailsData = JSON.parseObject(response, ProductDetailsData.class);
                // Only code "200" fills the page; any other code is just logged.
                if (productDetailsData.getCode().equals("200")) {
                    // Any exception while filling is caught and logged, and views filled before it
                    // keep their new values.
                    try {
                        final ProductDetailsData.DataBean dataBean = productDetailsData.getData();
                        // Stored before any view is filled, so CooViewModel receives the data even
                        // if filling fails later.
                        CooViewModel.setBoxdata(dataBean);
                        tvTitle.setText(""+dataBean.getTitle());
                        // The label and the amount get the two given colours; the amount is the
                        // currency prefix plus the deposit as keepTwo returns it.
                        SpannableString spannableString = TextUtils.typeface5("押金:", rmb + TextUtils.keepTwo(dataBean.getCashpledge()),
                                Color.parseColor("#999999"),Color.parseColor("#333333"));
                        tvCashPledge.setText(spannableString);
                        setAvator(dataBean.getAvator().getUrl());
                        // With minDay 3, the text reads 最少3天 and 3天内, then 从第4天 because the
                        // following day is minDay + 1; the after-price is shown large in the
                        // accent colour.
                        tvExplain0.setText(Html.fromHtml("租期(使用天数)最少" + dataBean.getMinDay() + "天" +
                                "," + dataBean.getMinDay() + "天内的日租金为" + TextUtils.keepTwo(dataBean.getMinPrice())
                                + "元" + "，<br/>租期从第" + (dataBean.getMinDay() + 1) + "天" + "开始的日租金低至<font " +
                                " color='#00E2BA'><big><big>" + TextUtils.keepTwo(dataBean.getAfterPrice()) + "</big></big></font>元"));
                        setBanner(dataBean.getLunbo());
                        setParameter(dataBean.getParameter());
                        setGallery(dataBean.getGallery());//内容
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.w("lxl", e.toString());
                    }
                } else {
                    Log.w("lxl", "xxx");
                }
            }

            @Override
            public void onFail(String errmsg) {
                Log.w("lxl", errmsg);
            }
        });

    }

    /**
     * Loads into ivPic, the title-bar image that the scroll listener fades.
     */
    private void setAvator(String path) {
        Glide.with(getContext()).load(path).into(ivPic);
    }



    /**
     * Sorts rent by RentBean's own ordering, then builds one line per tier. Each range ends one
     * day before the next tier's start, and the last tier is open-ended. For tiers starting at
     * days 1, 7 and 30, the lines read 1~6天, 7~29天 and 30天以上. An empty list makes Collections.min
     * throw NoSuchElementException.
     */
    private void setPrice(List<ProductDetailsData.DataBean.RentBean> rent) {
        Collections.sort(rent);
        List<Double> prices = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; i < rent.size(); i++) {
            prices.add(rent.get(i).getPrice());
            ints.add(rent.get(i).getDay());
            if (rent.size() - 1 != i) {
                int d = rent.get(i + 1).getDay();
                String s = "租期在" + rent.get(i).getDay() + "~" + (d - 1) + "天内的，单日租金" + TextUtils.keepTwo(rent.get(i).getPrice()) + "元。";
                strings.add(s);
            } else {
                String p = "租期在" + rent.get(i).getDay() + "天以上的，单日租金" + TextUtils.keepTwo(rent.get(i).getPrice()) + "元。";
                strings.add(p);
            }
        }
        // Shortest start day and lowest and highest prices over all tiers, used for the price
        // range and minimum-term texts.
        Integer minDay = Collections.min(ints);
        Double max = Collections.max(prices);
        Double min = Collections.min(prices);
        SpannableString spannableString = TextUtils.typeface5("日租金:", (rmb + TextUtils.keepTwo(min)) + "~" + rmb + TextUtils.keepTwo(max),
                Color.parseColor("#999999"),Color.parseColor("#00E2BA"));
        tvDayPrice.setText(spannableString);
        // Replaces any text that initData set on tvExplain0.
        tvExplain0.setText("租期(使用天数)最少" + minDay + "天" + "，不足" + minDay + "天按" + minDay + "天计算");
        String address = strings.get(0);
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(getActivity(), R.layout.item_price, strings) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_explain1, item);
            }
        };
        lsPrice.setAdapter(commonAdapter);

    }

    @Override
    public void onDetach() {

        super.onDetach();
    }


    /**
     * All banner settings are applied before start, which begins playback; one URL is collected
     * per carousel entry, in list order.
     */
    private void setBanner(final List<ProductDetailsData.DataBean.LunboBean> boxdata) {
        //设置banner样式
        banner.setBannerStyle(1);
//设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
//设置自动轮播
        banner.isAutoPlay(true);
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
//设置轮播时间
        banner.setDelayTime(1500);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < boxdata.size(); i++) {
            urls.add(boxdata.get(i).getUrl());
        }
        banner.setImages(urls);
//banner設置方法全部調用完畢時最後調用
        banner.start();
    }

    public void setParameter(List<ProductDetailsData.DataBean.ParameterBean> parameter) {
          // Splits parameters by premark: 1 goes to premar1, and any other value goes to premar2.
          for (int i = 0; i < parameter.size(); i++) {
            ProductDetailsData.DataBean.ParameterBean parameterBean = parameter.get(i);
            PremarkData premarkData = new PremarkData();
            premarkData.setKey(parameterBean.getPkey());
            premarkData.setValue(parameterBean.getPvalue());

            int remark = parameterBean.getPremark();
            if(remark == 1){
                premar1.add(premarkData);
            }else{
                premar2.add(premarkData);
            }
        }

        commonAdapter = new CommonAdapter<PremarkData>(getActivity(), R.layout.item_pp, premar1) {
            @Override
            protected void convert(ViewHolder viewHolder, PremarkData item, int position) {
                viewHolder.setText(R.id.tv_pkey, item.getKey());
                viewHolder.setText(R.id.tv_pvalue, item.getValue());
            }
        };
        // Only premark-1 rows are shown at first, since collapsed starts true.
        rvP.setAdapter(commonAdapter);

        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collapsed is true at first: expanding appends premar2, collapsing removes those
                // same entries.
                if (collapsed) {
                    ivBottom.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_t));
                    premar1.addAll(premar2);
                    btnBottom.setText("点击收起");
                    commonAdapter.notifyDataSetChanged();
                    collapsed = false;
                } else {
                    ivBottom.setBackground(getContext().getResources().getDrawable(R.mipmap.ic_b));
                    premar1.removeAll(premar2);
                    btnBottom.setText("展开更多");
                    commonAdapter.notifyDataSetChanged();
                    collapsed = true;
                }
            }
        });

    }

    /**
     * Builds one vertical section per gallery entry: a title image followed by its content images,
     * each as wide as the screen. Heights keep each image's aspect ratio; for 750 × 1000 on a
     * 1080-pixel screen, 1000 × 1080 / 750 gives 1440. Multiplying before dividing keeps integer
     * precision, and a zero width throws ArithmeticException.
     */
    public void setGallery(List<ProductDetailsData.DataBean.GalleryBean> gallery) {
        for (int i = 0; i < gallery.size(); i++) {
            ProductDetailsData.DataBean.GalleryBean.TitleBean title = gallery.get(i).getTitle();
            List<ProductDetailsData.DataBean.GalleryBean.ContentBean> content = gallery.get(i).getContent();
            LinearLayout linearLayout = new LinearLayout(getContext());
            int mScreenWidth = ScreenSizeUtils.getInstance(getActivity()).getScreenWidth();
            int fh = title.getHeight() * mScreenWidth / title.getWidth();
            LinearLayout.LayoutParams firstLayout = new LinearLayout.LayoutParams(mScreenWidth, fh);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(firstLayout);
            Glide.with(getContext()).load(title.getUrl()).into(imageView);
            linearLayout.addView(imageView);
            for (int j = 0; j < content.size(); j++) {
                String url = content.get(j).getUrl();
                ImageView imageContent = new ImageView(getContext());
                int contentHeight = content.get(j).getHeight() * mScreenWidth / content.get(j).getWidth();
                imageContent.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, contentHeight));
                imageContent.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(url).into(imageContent);
                linearLayout.addView(imageContent);
            }
            // Sections are appended; linIntroduce is not cleared first, so each call adds to what
            // is already there.
            linIntroduce.addView(linearLayout);

        }

    }


}
