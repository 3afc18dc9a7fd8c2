/*
 * Adapts a list of MyAddrTestBean items to a ListView using the item_rv_order_b row, showing an
 * icon loaded by Glide along with a number, a name and the money value. Rows that the list hands
 * back are reused through a ViewHolder kept in the view tag.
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
import com.zalrilia.android.trunk.bean.MyAddrTestBean;

import java.util.List;

public class MyOrderListView extends BaseAdapter {
    private Context mContext;
    private List<MyAddrTestBean> dataList;

    public MyOrderListView(Context mContext, List<MyAddrTestBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its five child views looked up; a reused row takes
        // them from its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_order_b, null);
            holder.ivicon = (ImageView) view.findViewById(R.id.image_icon);
            holder.tvNumber = (TextView) view.findViewById(R.id.tv_number);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
            holder.tvSky = (TextView) view.findViewById(R.id.tv_sky);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyAddrTestBean bean = dataList.get(position);
        // Glide loads the icon asynchronously, and starting a new load into a recycled image view
        // replaces the request left on it by the previous row.
        Glide.with(mContext).load(bean.getIcon()).into(holder.ivicon);
        holder.tvNumber.setText(bean.getNumber());
        holder.tvName.setText(bean.getName());
        holder.tvPrice.setText(bean.getMoney());
        holder.tvSky.setText(bean.getMoney());

        return view;
    }

    class ViewHolder {
        ImageView ivicon;
        TextView tvNumber;
        TextView tvName;
        TextView tvPrice;
        TextView tvSky;
    }
}
