/*
 * Feeds a ListView with one row per MyAddrBean, showing its name, phone number and address in the
 * item_my_addr layout. getView reuses rows that the list hands back and keeps their three text
 * views in a ViewHolder stored as the row's tag, so the view lookups run once per inflated row.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.MyAddrBean;

import java.util.List;

public class MyAddrAdapter extends BaseAdapter {

    private List<MyAddrBean> list;
    private Context mContext;

    /**
     * Keeps the caller's list as is; it must be non-null because getCount reads its size directly.
     */
    public MyAddrAdapter(Context mContext, List<MyAddrBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so one is inflated and its holder is
        // attached as the tag; otherwise the holder from that earlier inflation is read back.
        if (view == null) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_addr, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) inflate.findViewById(R.id.tv_name);
            viewHolder.tvPhoneNumber = (TextView) inflate.findViewById(R.id.tv_phone_number);
            viewHolder.tvAddr = (TextView) inflate.findViewById(R.id.tv_addr);
            inflate.setTag(viewHolder);
        } else {
            inflate = view;
            viewHolder = (ViewHolder) inflate.getTag();
        }
        viewHolder.tvName.setText(list.get(i).getName());
        viewHolder.tvPhoneNumber.setText(list.get(i).getPhoneNumber());
        viewHolder.tvAddr.setText(list.get(i).getAddr());
        return inflate;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvPhoneNumber;
        TextView tvAddr;
    }
}
