/*
 * A rent calculator for one item: the GoodSku passed as the "data" intent extra supplies
 * daily-price tiers, each with an end-day threshold. The tiers are sorted in place by threshold
 * and drawn as a two-row table, thresholds over prices. A range-mode calendar running from today
 * to ten years ahead collects the rental days. Each selection counts the selected dates, picks
 * that count's tier in computeTool, and shows the count and count times price. The title's right
 * button clears the selection and the totals, while the back button and the commit button both
 * close the screen.
 */
package com.zalrilia.android.trunk.commoditydetails;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.home.beans.GoodsPrice;
import com.zalrilia.android.trunk.utils.ScreenSizeUtils;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 租金计算器
 */

public class ComputingToolActivity extends MBaseActivity {

    /**
     * All the fields below are set by ComputingToolActivity_ViewBinding when ButterKnife.bind
     * runs, and they are null after unbind.
     */
    @BindView(R.id.imgbtn_left)
    ImageView imgbtnLeft;
    @BindView(R.id.lin_drawable_left)
    LinearLayout linDrawableLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.lin_title_center)
    LinearLayout linTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.lin_title_right)
    LinearLayout linTitleRight;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.calendar_view)
    CalendarPickerView calendarView;
    @BindView(R.id.tvRentAllDate)
    TextView tvRentAllDate;
    @BindView(R.id.tvRentAllMoney)
    TextView tvRentAllMoney;
    @BindView(R.id.llkey)
    LinearLayout llkey;
    @BindView(R.id.llvalue)
    LinearLayout llvalue;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * Stays empty, so both the first init and the clear start the calendar with nothing selected.
     */
    ArrayList<Date> dates = new ArrayList<Date>();
    /**
     * Calendar end bound; onCreate moves it ten years ahead and the clear reuses the same bound.
     */
    Calendar nextYear = Calendar.getInstance();
    /**
     * Price tiers taken from the GoodSku; tabKey and tabValues sort this list in place by end
     * days, and computeTool depends on that ascending order.
     */
    private List<GoodsPrice> goodsPrices;
    private GoodSku goodSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computing_tool);
        ButterKnife.bind(this);
        nextYear.add(Calendar.YEAR, +10);
        // The calendar gets the default day view and no decorators before init sets its date
        // bounds.
        calendarView.setCustomDayView(new DefaultDayViewAdapter());
        calendarView.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        calendarView.init(new Date(), nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(dates);
        // Must come after the calendar init, because initView attaches the selection listener to
        // it.
        initView();
    }

    public void initView() {
        tvTitleCenter.setText("租金计算器");
        tvTitleRight.setText("清除");
        // The starting intent must carry a GoodSku under "data", or the next line fails on a null.
        goodSku = (GoodSku) getIntent().getSerializableExtra("data");
        goodsPrices = goodSku.getGoodsPriceList();
        // tabKey's sort runs before any date can be picked, so the list is ordered before
        // computeTool first reads it.
        tabKey();
        tabValues();
        tvRentAllDate.setText("租期：0天");
        tvRentAllMoney.setText(TextUtils.typeface4("租金:", " ", "0.00", "元", Color.parseColor("#FFFFFF"), Color.parseColor("#F24925")));
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Logs every currently selected date at warning level on each tap.
                for (Date s : calendarView.getSelectedDates()) {
                    Log.w("lxl", s.toString());
                }
                // In range mode the first tap selects a single day, so the end is still open and
                // the totals are reset to zero.
                if (calendarView.getSelectedDates().size() == 1) {
                    tvStartTime.setText(TimeUtil.getYMD(calendarView.getSelectedDates().get(0)));
                    tvEndTime.setText("请选择");
                    tvRentAllDate.setText("租期：0天");
                    tvRentAllMoney.setText(TextUtils.typeface4("租金:", " ", "0.00", "元", Color.parseColor("#FFFFFF"), Color.parseColor("#F24925")));
                }
                // After a second tap the range holds every day from start to end inclusive, so a
                // range from the 1st to the 3rd gives 3 dates and a 3-day rental.
                if (calendarView.getSelectedDates().size() > 1) {
                    tvStartTime.setText(TimeUtil.getYMD(calendarView.getSelectedDates().get(0)));
                    tvEndTime.setText(TimeUtil.getYMD(calendarView.getSelectedDates().get(calendarView.getSelectedDates().size() - 1)));
                    tvRentAllDate.setText("租期：" + calendarView.getSelectedDates().size() + "天");
                    // Total is the tier's daily price times the day count; with tiers of 3 days at
                    // 10 and 7 days at 8, picking 5 days uses the 10 tier and shows 50.
                    tvRentAllMoney.setText(TextUtils.typeface4("租金:", " ", TextUtils.keepTwo(computeTool() * calendarView.getSelectedDates().size()), "元", Color.parseColor("#FFFFFF"), Color.parseColor("#F24925")));
                }
            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });
    }

    public void tabKey() {
        llkey.removeAllViews();
        // Orders tiers by end days, parsed as integers, ascending; equal values never compare as
        // 0, and a non-numeric end-days string throws NumberFormatException.
        Collections.sort(goodsPrices, new Comparator<GoodsPrice>() {
            @Override
            public int compare(GoodsPrice o1, GoodsPrice o2) {
                if (Integer.valueOf(o1.getEndDays()) >= Integer.valueOf(o2.getEndDays())) {
                    return 1;
                }
                return -1;
            }
        });
        // Index -1 yields the header cell, and then one cell per tier in sorted order.
        for (int i = -1; i < goodsPrices.size(); i++) {
            TextView tv = new TextView(this);
            if (i == -1) {
                tv.setText("满租天(天)");
            } else {
                tv.setText(goodsPrices.get(i).getEndDays());
            }
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources()
                    .getColor(R.color.white));
            tv.setBackground(getResources()
                    .getDrawable(R.drawable.shape_table_cell_bg));
            // Cell width is the screen width less 100 px, split over tiers plus the header; a 1080
            // px screen with 3 tiers gives 980 / 4 = 245 px per cell, each 100 px high.
            int size = (ScreenSizeUtils.getInstance(this)
                    .getScreenWidth() - 100) / (goodsPrices.size() + 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, 100);
            tv.setLayoutParams(params);
            llkey.addView(tv);
        }
    }

    public void tabValues() {
        llvalue.removeAllViews();
        // The same ordering as tabKey, so each price lines up under its own end-days threshold.
        Collections.sort(goodsPrices, new Comparator<GoodsPrice>() {
            @Override
            public int compare(GoodsPrice o1, GoodsPrice o2) {
                if (Integer.valueOf(o1.getEndDays()) >= Integer.valueOf(o2.getEndDays())) {
                    return 1;
                }
                return -1;
            }
        });
        for (int i = -1; i < goodsPrices.size(); i++) {
            TextView tv = new TextView(this);
            if (i == -1) {
                tv.setText("日租金(元)");
            } else {
                tv.setText(TextUtils.keepTwo(goodsPrices.get(i).getPrice()));
            }
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources()
                    .getColor(R.color.white));
            tv.setBackground(getResources()
                    .getDrawable(R.drawable.shape_table_cell_bg));
            int size = (ScreenSizeUtils.getInstance(this).getScreenWidth() - 100) / (goodsPrices.size() + 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, 100);
            tv.setLayoutParams(params);
            llvalue.addView(tv);
        }
    }

    /**
     * 租金计算
     */
    private double computeTool() {
        // One day for each selected date, both ends counted.
        int days = calendarView.getSelectedDates().size();
        int tier;
        // falls through to the last price tier when no earlier tier matches
        for (tier = 0; tier < goodsPrices.size() - 1; tier++) {
            GoodsPrice current = goodsPrices.get(tier);
            GoodsPrice next = goodsPrices.get(tier + 1);
            // A tier matches when the count is below its threshold, which can only happen at the
            // first tier, or when the count falls between its threshold and the next one. With
            // thresholds 3, 7 and 15, a 7-day count skips tier 0 and stops at tier 1.
            if (days < Integer.valueOf(current.getEndDays()) || Integer.valueOf(current.getEndDays()) <= days && days < Integer.valueOf(next.getEndDays())) {
                break;
            }
        }
        // An empty tier list makes this throw, since the loop leaves tier at 0.
        return goodsPrices.get(tier).getPrice();
    }

    /**
     * Called through the binding's debounced listeners for the three bound views.
     */
    @OnClick({R.id.imgbtn_left, R.id.lin_title_right, R.id.tvCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                break;
            case R.id.lin_title_right:
                tvEndTime.setText("请选择");
                tvStartTime.setText("请选择");
                tvRentAllDate.setText("");
                tvRentAllMoney.setText("");

                // Calling init again with the empty dates list drops the current selection,
                // keeping the same bounds and range mode.
                calendarView.init(new Date(), nextYear.getTime())
                        .inMode(CalendarPickerView.SelectionMode.RANGE)
                        .withSelectedDates(dates);

                tvRentAllDate.setText("租期：0天");
                tvRentAllMoney.setText(TextUtils.typeface4("租金:", " ", "0.00", "元", Color.parseColor("#FFFFFF"), Color.parseColor("#F24925")));
                break;
            // Commit closes the screen without passing any result back.
            case R.id.tvCommit:
                finish();
                break;
        }
    }
}
