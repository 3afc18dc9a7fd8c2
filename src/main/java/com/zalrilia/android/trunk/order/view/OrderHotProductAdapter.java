/*
 * Shows hot products in a RecyclerView, with a caller-supplied header view at position 0 and a
 * footer view after the products. getItemViewType classifies each position, and onCreateViewHolder
 * reuses the header or footer view for those types or inflates a product row. The holder skips
 * view lookup for the header and footer, so only product rows have bound fields. Products are
 * appended through addAll, which redraws the whole list, and tapping a row opens the details
 * screen with the product's uuid.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.home.beans.GoodsNew;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.ArrayList;

public class OrderHotProductAdapter extends RecyclerView.Adapter<OrderHotProductAdapter.ViewHolder> {

    /**
     * Backing list; it only grows through addAll, and row positions are offset by one from its
     * indices.
     */
    ArrayList<GoodsNew> data = new ArrayList<>();
    View header;
    View footer;
    Context context;

    public OrderHotProductAdapter(Context context, View header, View footer) {
        this.header = header;
        this.footer = footer;
        this.context = context;
    }

    @Override
    public OrderHotProductAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_FOOTER:
                return new OrderHotProductAdapter.ViewHolder(footer);
            case ITEM_VIEW_TYPE_HEADER:
                return new OrderHotProductAdapter.ViewHolder(header);
            default:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_hot_product, viewGroup, false);
                return new OrderHotProductAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(OrderHotProductAdapter.ViewHolder viewHolder, int position) {
        // Header and footer rows carry no bound fields, so binding must stop here before
        // data.get(position - 1) is reached.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        // Row position maps to data index position - 1 because the header occupies position 0; e.g.
        // position 1 shows data.get(0).
        viewHolder.tvName.setText(data.get(position - 1).getName());
        // The price is the minimum price kept to two decimals after a yuan sign, with the per-day
        // suffix in a second color; both colors are read from resources on every bind.
        viewHolder.tvPrice.setText(TextUtils.typeface6("¥" +
                TextUtils.keepTwo(data.get(position - 1).getMinPrice()), "/天", context.getResources().getColor(R.color.tab_red), context.getResources().getColor(R.color.tab_nor)));
        Glide.with(context).load(data.get(position - 1).getImgMain()).into(viewHolder.iv);

        viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures position from this bind; the clicked item is looked up again at
                // click time, so it reflects data at that moment.
                context.startActivity(new Intent(context, ProductDetailsActivity.class).putExtra("id", data.get(position - 1).getUuid()));

            }
        });
    }

    @Override
    public int getItemCount() {
        //加上头部
        return data.size() + 1;
    }

    public void addAll(ArrayList<GoodsNew> goods) {
        data.addAll(goods);
        // Nothing is diffed, so every visible row is rebound after an append.
        notifyDataSetChanged();

    }

    public boolean isFooter(int position) {
        // The footer sits one past the last product; with three products the header is 0, the
        // products are 1 to 3, and the footer is 4.
        return position == data.size() + 1;
    }


    public boolean isHeader(int position) {
        return position == 0;
    }


    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder; ITEM
     * falls to the default branch there.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }

        return ITEM_VIEW_TYPE_ITEM;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            super(view);
            // The header and footer views are compared by identity and skipped before
            // ButterKnife.bind, which requires the row ids to exist inside the view it binds.
            if (view == header) {
                return;
            }
            if (view == footer) {
                return;
            }
            ButterKnife.bind(this, view);
        }
    }


}
