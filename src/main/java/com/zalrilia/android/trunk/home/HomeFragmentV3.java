/*
 * Shows product categories as scrollable tabs over a ViewPager. Once the view exists, it requests
 * the home index and the area data independently. The home reply is parsed with Gson into the
 * static dataBean and goodClasses, and refFragmentView builds one tab and one HomeChildFragment
 * per category from them. SelectionFragmentAdapter reads the same static fields for its pages and
 * titles, so they are set before the adapter is attached. reflex then restyles the tab views once
 * layout has run.
 */
package com.zalrilia.android.trunk.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.base.FilterCallback;
import com.zalrilia.android.trunk.data.AreaData;
import com.zalrilia.android.trunk.home.beans.DataBean;
import com.zalrilia.android.trunk.home.beans.GoodClass;
import com.zalrilia.android.trunk.push.JPushSeting;
import com.zalrilia.android.trunk.utils.DisplayUtil;
import com.zalrilia.android.trunk.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentV3 extends BaseV4Fragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Static and shared with SelectionFragmentAdapter; each successful home load overwrites both
     * fields, so the latest reply wins for every instance.
     */
    public static DataBean dataBean;
    public static ArrayList<GoodClass> goodClasses;
    private SelectionFragmentAdapter adapter;
    private Unbinder unbinder;
    private JPushSeting jPushSeting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        jPushSeting = new JPushSeting(getActivity());
        jPushSeting.handleSetMobileNumber(getPhone());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_v3, container, false);
        // Binds the @BindView fields; the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound here, so a home reply that arrives after this point builds no
        // tabs.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two requests do not depend on each other, and their replies may come back in either
        // order.
        loadHomeData();
        loadAreaData();

    }

    public void loadAreaData() {
        // Same branching as HomeFragment: a stored serversionId is queried as is; otherwise area 0
        // is fetched and, on code "200", its JSON and serversionId are stored.
        if (SPUtils.contains(getContext(), "serversionId")) {
            String url = "https://api.rental-app.example/xy/api/area/getArea/" + SPUtils.get(getContext(), "serversionId", "");
            Log.w("lxl", url);
            senGet(url, new CacheCallback() {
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
            senGet("https://api.rental-app.example/xy/api/area/getArea/0", new CacheCallback() {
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
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Posted to the TabLayout so that it runs after layout. It treats the first child as the strip
     * of tab views and reads each tab's private mTextView field by reflection. It then sets the
     * text to 26 dip, removes the padding, sizes each tab to its text width and puts dp10 margins
     * on both sides, so the indicator line is as wide as the text.
     */
    public void reflex(final TabLayout tabLayout) {
        //线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    int dp10 = DisplayUtil.dip2px(tabLayout.getContext(), 10);

                    // The loop sits inside the try block, so a missing field on one tab ends the
                    // loop, and later tabs keep their default look.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

                        tabView.setPadding(0, 0, 0, 0);

                        //字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before the first layout, getWidth is 0; measure(0,0) measures the text
                        // with unspecified bounds, which gives its natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距 这里不使用Padding 因为线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadHomeData() {

        String url = "https://api.rental-app.example/xy/api/home/index";
        Log.w("lxl", "ssq>>" + url);

        senGet(url, new FilterCallback() {
            @Override
            public void onSuccess(String result) {
                dataBean = new Gson().fromJson(result, DataBean.class);
                goodClasses = dataBean.getGoodsClass();
                // After unbind, viewPager is null, so no tabs are built, although the static
                // fields still hold the new data.
                if (viewPager != null) {
                    refFragmentView();
                }
            }

            @Override
            public void onFail(String message) {
                // The toast is shown only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    void refFragmentView() {
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.w("lxl", "onPageSelected>>>" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<Fragment> fragments = new ArrayList<>();
        // Each category gets a tab titled with its name and a child fragment built for its index.
        for (int i = 0; i < goodClasses.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(goodClasses.get(i).getName()));
            fragments.add(HomeChildFragment.newInstance(dataBean, i));
        }
        // The restyling runs posted, after setupWithViewPager below, so it acts on the final tabs.
        reflex(tabLayout);
        adapter = new SelectionFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which reads the
        // same goodClasses names, so the titles match the ones added above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }
}
