/*
 * Lists one row per string in an array. Every row shows the same picture from picurl and the label
 * "商品编号:" followed by its string. The array is held by reference and replaced as a whole by
 * setData. Each row's views are looked up by id once, when its holder is created.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;

/**
 * 订单列表适配器
 */

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ItemViewHolder> {
    private Context mContext;
    private String[] mList;
    private OnItemClickListener onItemClickListener;
    private String picurl;

    public OrdersAdapter(Context mContext, String[] mList,String picurl) {
        this.mContext = mContext;
        this.mList = mList;
        this.picurl=picurl;
    }

    /**
     * Replaces the array reference and redraws every row; the caller's array is not copied, so
     * later changes to it appear on the next bind.
     */
    public void setData(String[] mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_product, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    /**
     * Public and typed to any holder, but it casts to ItemViewHolder, so another holder type
     * throws ClassCastException.
     */
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        String s = getItem(position);

        Glide.with(mContext).load(picurl).into(itemViewHolder.iv);

        itemViewHolder.tv.setText("商品编号:"+s);


    }

    @Override
    public int getItemCount() {
        Log.w("lxl", mList.length + "");
        return mList.length;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv;
        ImageView iv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Overwrites the adapter's context with the row's context, and that context then
            // serves later inflation and Glide loads.
            mContext = itemView.getContext();
            tv = (TextView) itemView.findViewById(R.id.tvno);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null listener is ignored, so once a listener is set this method cannot clear it.
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
        }
    }


    public interface OnSuccess {
        void success(String data);
    }

    public String getItem(int position) {
        return mList[position];
    }


}
