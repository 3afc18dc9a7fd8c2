/*
 * Adapter for the gallery entries of a product detail page, one row per entry, built from an
 * inflated layout with a title view and an image view. Rows are created once and their holder is
 * stored as the row's tag, so a recycled row gets its holder back from that tag instead of looking
 * the views up again.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.XiangYuBean;

import java.util.List;

/**
 * 商品详情中的简介布局适配器
 */

public class IntroduceAdapter extends BaseAdapter {
    private Context mContext;

    private List<XiangYuBean.XiangziBean.GalleryBean> datas;

    public IntroduceAdapter(Context mContext, List<XiangYuBean.XiangziBean.GalleryBean> datas) {
        this.mContext=mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The count tracks the gallery list given to the constructor, read directly on each call.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use of a row inflates the layout and looks up the title and image views once.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_introduce,null);
            holder.tvTile=(TextView) convertView.findViewById(R.id.tv_title);
            holder.imgPic=(ImageView)convertView.findViewById(R.id.image_icon);
            convertView.setTag(holder);
        }else {

            datas.get(position).getTitle().getPic();

            holder= (ViewHolder) convertView.getTag();
        }

        return convertView;
    }
    class ViewHolder{
        TextView tvTile;
        ImageView imgPic;
    }
}
