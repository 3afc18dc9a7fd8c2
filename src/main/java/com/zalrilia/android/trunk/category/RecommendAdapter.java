/*
 * Shows products in a RecyclerView using the item_home row: each row loads the main image with
 * Glide and shows the name and the minimum price per day. Tapping a row opens
 * ProductDetailsActivity with the product's uuid as the "id" extra. The list is held by reference:
 * setData swaps it for another list, while addAll appends to it in place. The context passed in
 * must be an Activity, because the constructor casts it to build a MyDialog.
 */
package com.zalrilia.android.trunk.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zalrilia.android.trunk.widget.MyDialog;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ItemViewHolder> {

    private Context mContext;

    /**
     * Held by reference, not copied, so addAll also changes the caller's list.
     */
    private List<ProductDetail> mList;

    private MyDialog myDialog;
    private OnItemClickListener onItemClickListener;
    private OnSuccess onSuccess;
    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<ProductDetail> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
    public RecommendAdapter(Context mContext, List<ProductDetail> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Throws ClassCastException when the context is not an Activity.
        myDialog = new MyDialog((Activity) mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }
    /**
     * The price text is built as "¥" + min price + "/天", e.g. a min price of 12 shows "¥12/天".
     */
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final ProductDetail item = getItem(position);
        Glide.with(mContext)
                .load(item.getImgMain())
                .into(holder.iv);
        holder.tv1.setText(item.getName());
        holder.tv2.setText("¥" + item.getMinPrice() + "/天");

        // The listener is set again on each bind, so a recycled row opens the product now bound to
        // it and not the one it showed before.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("id",item.getUuid()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Caches the row's views so binding does not look them up again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv1;
        public TextView tv2;
        public ImageView iv;
        public LinearLayout llRoot;


        public ItemViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(1);

        }
    }

    public ProductDetail getItem(int position) {
        return mList.get(position);

    }

    /**
     * Appends to the held list in place and redraws all rows.
     */
    public void addAll(List<ProductDetail> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * A null argument is ignored, so the earlier listener stays.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (null != onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int type);
    }
    /**
     * A null argument is ignored here too, so the earlier callback stays.
     */
    public void setOnSuccess(OnSuccess onSuccess) {
        if (null != onSuccess) {
            this.onSuccess = onSuccess;
        }
    }
    public interface OnSuccess {
        void success(String json);
    }
}
