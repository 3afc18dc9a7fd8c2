/*
 * Turns a list of products into RecyclerView rows, placing a caller-supplied header view first and
 * an optional footer view last. The list is kept by reference, so the caller changes it in place
 * and then notifies the adapter. A product at position p is datas index p - 1, and
 * getItemViewType, binding and the click handler all rely on this. The header and footer are
 * single views reused as holder roots. Product rows are inflated from item_special and show the
 * name, a formatted rent and an image, and a tap opens ProductDetailsActivity with the product's
 * uuid.
 */
package com.zalrilia.android.trunk.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.List;

/**
 * Positions run header at 0, products from 1 to datas.size(), then, when a footer view is given, a
 * footer slot at datas.size() + 1.
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * ViewHolder compares the view it is given against this instance to decide whether to look up
     * row widgets.
     */
    View header;
    View footer;
    private static final int ITEM_VIEW_TYPE_HEADER = 0; // 头布局类型
    private static final int ITEM_VIEW_TYPE_ITEM = 1; // 条目类型
    private static final int ITEM_VIEW_TYPE_FOOTER = 2; // 尾布局类型

    /**
     * Stored as given, so it changes whenever the caller changes its list.
     */
    private List<ProductDetail> datas;
    private final Context mContext;

    public SpecialAdapter(List<ProductDetail> datas, Context mContext, View header, View footer) {
        this.datas = datas;
        this.mContext = mContext;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so position 0 is the header even when the list is empty.
        if (isHeader(position)) { // 第一条，就是头布局显示
            return ITEM_VIEW_TYPE_HEADER;
        } else if (isFooter(position)) { // 最后一条，就是尾布局显示
            return ITEM_VIEW_TYPE_FOOTER;
        } else {
            return ITEM_VIEW_TYPE_ITEM; // 其他的，就是条目显示
        }
    }

    public boolean isHeader(int position) {
        // 第一条，就是头布局
        return position == 0;
    }

    /**
     * getItemCount counts this slot only when a footer view is given (3 products then give a count
     * of 5, the footer sitting at 4).
     */
    public boolean isFooter(int position) {
        // 最后一条，就是尾布局
        return position == datas.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                // Reuses the one header view instead of inflating a new one.
                viewHolder = new ViewHolder(header);
                break;
            case ITEM_VIEW_TYPE_ITEM:
                // The parent is passed so layout params apply, and attach is false because
                // RecyclerView adds the view itself.
                itemView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_special, parent, false);
                viewHolder = new ViewHolder(itemView);
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                viewHolder = new ViewHolder(footer);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The type is worked out again from the position, using the same rules as creation.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                break;
            case ITEM_VIEW_TYPE_ITEM:
                // Subtracts one for the header, so position 1 shows datas.get(0).
                holder.tvName.setText(datas.get(position - 1).getName());
                // TextUtils builds this from a label and the price kept to two places after a ¥
                // sign, in the given colour.
                holder.tvRent.setText(TextUtils.typeface2("日租金:", "¥" + TextUtils.keepTwo(datas.get(position - 1).getMinPrice()), Color.parseColor("#F24925")));
                Glide.with(mContext).load(datas.get(position - 1).getImgMain()).into(holder.ivImg);

                // Replaced on every bind and uses the position of that bind; the activity notifies
                // the whole data set on each change, so rows are rebound.
                holder.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class)
                                .putExtra("id", datas.get(position - 1).getUuid()));
                    }
                });
                break;
            case ITEM_VIEW_TYPE_FOOTER:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        // One is added for the header, so an empty or null list still shows the header row, and
        // one more for a footer view.
        return (datas != null ? datas.size() + 1 : 1) + (footer != null ? 1 : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvName;
        TextView tvRent;
        LinearLayout llRoot;
        ImageView ivImg;
        /**
         * Row widgets are looked up only for product rows; header and footer holders leave them
         * null, and binding never touches those rows.
         */
        public ViewHolder(View view) {
            super(view);
            // 头布局和尾布局没有条目控件
            if (view == header) {

            } else if (view == footer) {

            } else {
                tvName = view.findViewById(R.id.tvName);
                tvRent = view.findViewById(R.id.tvRent);
                ivImg = view.findViewById(R.id.ivImg);
                llRoot = view.findViewById(R.id.llRoot);

            }
        }
    }
}
