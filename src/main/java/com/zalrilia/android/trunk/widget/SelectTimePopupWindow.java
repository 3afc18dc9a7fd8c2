/*
 * Bottom popup for choosing a day and half-day. setSky fills the date list and gives the
 * RecyclerView a new adapter whose clicks store the chosen position in selected. Confirm checks
 * that position, reads the AM/PM group and reports through OnTimeData, while cancel just closes
 * the popup. setSky must be called before showing, otherwise the list is empty and confirm can
 * only show the "请选择日期" toast.
 */
package com.zalrilia.android.trunk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.SelectTimeAdapter;
import com.zalrilia.android.trunk.data.SelectDateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom popup for a delivery or pick-up time: one of the next setSky days (from tomorrow) and
 * morning or afternoon. Confirm reports the day, its "yyyy-MM-dd" text and 0 (am) or 1 (pm).
 */
public class SelectTimePopupWindow extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final List<SelectDateBean> dates = new ArrayList<>();
    private final RecyclerView rv;
    private final RadioGroup rgAmPm;
    /**
     * -1 means no day has been chosen; setSky resets it to -1 each time.
     */
    private int selected = -1;
    private OnTimeData onTimeData;

    public interface OnTimeData {
        void timeData(SelectDateBean dateBean, String time, int amPm);
    }

    public SelectTimePopupWindow(Activity activity) {
        super(View.inflate(activity, R.layout.select_time_popup_window, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        rv = view.findViewById(R.id.rv_select_time_day);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rgAmPm = view.findViewById(R.id.rg_select_time_am_pm);
        view.findViewById(R.id.tv_select_time_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_select_time_confirm).setOnClickListener(this);
        // A white background makes the popup opaque, and with outside touch enabled a tap outside
        // closes it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    /**
     * Offers the next sky days, starting tomorrow; any earlier pick is cleared. Call before showing.
     */
    public void setSky(int sky) {
        dates.clear();
        selected = -1;
        Calendar calendar = Calendar.getInstance();
        // A sky of 0 or less gives no days.
        for (int i = 0; i < sky; i++) {
            // The date moves forward before each bean is built, so the first entry is tomorrow.
            // Month ends roll over, for example 31 January + 1 gives "2月" and "1日".
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            SelectDateBean bean = new SelectDateBean();
            bean.setMonth(format(calendar, "M月"));
            bean.setDate(format(calendar, "d日"));
            // The Chinese locale makes "EEEE" give the Chinese weekday name.
            bean.setWeek(format(calendar, "EEEE"));
            bean.setDeliveryTime(format(calendar, "yyyy-MM-dd"));
            dates.add(bean);
        }
        // A new adapter is built for each call, so positions stored earlier do not carry over to
        // the new list.
        SelectTimeAdapter adapter = new SelectTimeAdapter(activity, dates);
        adapter.setOnItemClickListener(new SelectTimeAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                selected = position;
            }
        });
        rv.setAdapter(adapter);
    }

    private static String format(Calendar calendar, String pattern) {
        // Builds a new formatter on each call, so all formatting uses the Chinese locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public void setOnTimeData(OnTimeData onTimeData) {
        this.onTimeData = onTimeData;
    }

    public void showAsDropDown(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_time_confirm) {
            // Returns before dismiss, so the popup stays open until a day in range is chosen.
            if (selected < 0 || selected >= dates.size()) {
                Toast.makeText(v.getContext(), "请选择日期", Toast.LENGTH_SHORT).show();
                return;
            }
            SelectDateBean bean = dates.get(selected);
            // Only the PM button gives 1; the AM button, or no choice at all, gives 0.
            int amPm = rgAmPm.getCheckedRadioButtonId() == R.id.rb_select_time_pm ? 1 : 0;
            if (onTimeData != null) {
                onTimeData.timeData(bean, bean.getDeliveryTime(), amPm);
            }
        }
        // Reached by cancel, and by confirm once a day has been chosen.
        dismiss();
    }
}
