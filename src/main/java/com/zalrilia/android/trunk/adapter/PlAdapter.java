/*
 * Feeds a ListView-style widget with one row per XiangziBean. Each row shows the bean's name, its
 * lowest lease price and an image that Glide loads from the avatar's picture. getView reuses rows
 * through a ViewHolder stored as the view's tag, so id lookups happen only when a row is first
 * inflated.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.XiangYuBean;

import java.util.List;

public class PlAdapter extends BaseAdapter {
    private List<XiangYuBean.XiangziBean> datas;
    private Context mContext;

    public PlAdapter(Context mContext, List<XiangYuBean.XiangziBean> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the widget shows no rows instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row is not attached here; the widget adds the
            // returned view itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_pl, null);
            holder.icon = view.findViewById(R.id.image_left);
            holder.tvName = view.findViewById(R.id.tv_name);
            holder.tvPrice = view.findViewById(R.id.tv_price);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvName.setText(datas.get(i).getName());
        List<XiangYuBean.XiangziBean.PriceBean> list = datas.get(i).getPrice();
        // Scans the price entries once and seeds both bounds from the first lease. For example,
        // leases 30, 20 and 50 end with min 20 and max 50. With an empty list both bounds stay -1,
        // so the text reads 人民币-1.0.
        double max = -1, min = -1;
        for (int j = 0; j < list.size(); j++) {
            double l = list.get(j).getLease();
            if (j == 0) {
                max = l;
                min = max;

            }
            if (l > max) {
                max = l;
            }
            if (l < min) {
                min = l;
            }

        }

        // Only the minimum is shown, after the 人民币 (renminbi) prefix. The double is appended in
        // Java's default format, so 20 appears as 20.0.
        holder.tvPrice.setText("人民币" + min);

        // Glide loads asynchronously into the reused ImageView and replaces any earlier request
        // aimed at that view.
        Glide.with(mContext).load(datas.get(i).getAvator().getPic()).into(holder.icon);


        return view;
    }

    /**
     * Caches the three child views of one row; it is kept in the row's tag.
     */
    static class ViewHolder {

        ImageView icon;
        TextView tvName;
        TextView tvPrice;


    }

}
