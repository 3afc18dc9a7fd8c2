/*
 * Draws an order timeline in a ListView, one row per TimeAxisOrderData.DataBean, with a dot image,
 * a connector line above, a line below, a title taken from getContext and a time taken from
 * getFtime. Each row's style is chosen by its position: the last row, then the first row, then all
 * others. Because row views are recycled, every branch sets line visibility, dot image and text
 * colours again.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.persona.TimeAxisOrderData;

import java.util.List;

public class TimeAxisAdapter extends BaseAdapter {
    private Context mContext;
    private List<TimeAxisOrderData.DataBean> dataLsit;

    public TimeAxisAdapter(Context mContext, List<TimeAxisOrderData.DataBean> dataLsit) {
        this.mContext = mContext;
        this.dataLsit = dataLsit;
    }

    @Override
    public int getCount() {
        // dataLsit must not be null; there is no null guard here.
        return dataLsit.size();
    }

    @Override
    public TimeAxisOrderData.DataBean getItem(int position) {
        return dataLsit.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        Log.w("lxl", position + "");
        if (convertView == null) {
            item = new Item();
            // Inflated with a null parent, so the root layout params from XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_time_axis, null);
            item.line = (View) convertView.findViewById(R.id.line_normal);
            item.lineTop = (View) convertView.findViewById(R.id.line_top);
            item.image = (ImageView) convertView.findViewById(R.id.image);
            item.tvTile = (TextView) convertView.findViewById(R.id.show_title);
            item.tvTime = (TextView) convertView.findViewById(R.id.show_time);
            convertView.setTag(item);
        } else {
            item = (Item) convertView.getTag();
        }

        // The last-row test comes first, so with one entry, position 0 takes the last-row style:
        // the lower line is hidden and the text is black.
        if (dataLsit.size() - 1 == position) {
            item.line.setVisibility(View.GONE);
            item.lineTop.setVisibility(View.VISIBLE);
            item.tvTile.setTextColor(mContext.getResources().getColor(R.color.black));
            item.tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
            item.image.setImageResource(R.drawable.shape_d24_a);


        } else if (position == 0) {
            item.line.setVisibility(View.VISIBLE);
            item.lineTop.setVisibility(View.VISIBLE);
            item.lineTop.setBackgroundColor(mContext.getResources().getColor(R.color.tabsColor));
            item.tvTile.setTextColor(mContext.getResources().getColor(R.color.tabsColor));
            item.tvTime.setTextColor(mContext.getResources().getColor(R.color.tabsColor));
            item.image.setImageResource(R.drawable.shape_d24_b);


        } else {
            item.line.setVisibility(View.VISIBLE);
            item.lineTop.setVisibility(View.GONE);
            item.image.setImageResource(R.drawable.shape_d24_a);
            item.tvTile.setTextColor(mContext.getResources().getColor(R.color.black));
            item.tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // The texts are set after styling, on both new and recycled views.
        TimeAxisOrderData.DataBean dataBean = getItem(position);
        item.tvTile.setText(dataBean.getContext());
        item.tvTime.setText(dataBean.getFtime());
        return convertView;

    }

    /**
     * Cache of one row's child views, stored as the convertView tag.
     */
    class Item {
        View line;
        View lineTop;
        ImageView image;
        TextView tvTile;
        TextView tvTime;

    }

}
