/*
 * Fills a list with key/value pairs, showing each pair's key and value side by side in one row.
 * Rows are inflated once, and their two text views are cached in a holder kept as the row's tag.
 * Every call, for a new or a recycled row, rebinds both texts from the entry at that position.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.KeyVlueBean;

import java.util.List;

/**
 * 详情页 取消商品下架弹出项适配器
 */

public class IsOutlineAdapter extends BaseAdapter {
    private Context mContext;
    private List<KeyVlueBean> datas;

    public IsOutlineAdapter(Context mContext, List<KeyVlueBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; the else branch reuses the
        // cached holder instead of searching the view tree.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_ls_out_line, null);
            holder.tvKey= (TextView) convertView.findViewById(R.id.tv_key);
            holder.tvVlue= (TextView) convertView.findViewById(R.id.tv_p_v);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.tvKey.setText(datas.get(position).getKey());
        String vlue=datas.get(position).getValue();
        holder.tvVlue.setText(vlue);
        return convertView;
    }

    class ViewHolder {
        TextView tvKey;
        TextView tvVlue;
    }
}
