/*
 * Shows a list of GoodsNew items as an image, a title and a daily price. Each row's click forwards
 * its bind-time position to an OnItemClickListener. The list is kept by reference: addAll appends
 * to it and redraws every row. The constructor casts the context to Activity for MyDialog, so the
 * adapter must be created with an Activity.
 */
package com.zalrilia.android.trunk.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.home.beans.GoodsNew;
import com.zalrilia.android.trunk.widget.MyDialog;

import java.util.List;

public class HomeGoodsNewsAdapter extends RecyclerView.Adapter<HomeGoodsNewsAdapter.ItemViewHolder> {

    private Context mContext;

    private List<GoodsNew> mList;
    private MyDialog myDialog;
    private OnItemClickListener onItemClickListener;
    private OnSuccess onSuccess;

    public HomeGoodsNewsAdapter(Context mContext, List<GoodsNew> list) {
        this.mContext = mContext;
        mList = list;
        // The cast throws unless mContext is an Activity.
        myDialog = new MyDialog((Activity) mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_home
                , parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Delegates to onBindItemViewHolder, which does all the binding.
        onBindItemViewHolder(holder, position);
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        //把集合中的数据先get出来
        GoodsNew item = getItem(position);
//        加载图片
        Glide.with(mContext)
                .load(item.getImgMain())
                .into(itemViewHolder.iv);
        itemViewHolder.tv1.setText(item.getTitle());

        // For example, a minPrice of 25 shows as "¥25/天".
        itemViewHolder.tv2.setText("¥" + item.getMinPrice() + "/天");

        itemViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before the first click; position is the one captured when
                // the row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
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

        }
    }

    //根据位置 获取数据
    public GoodsNew getItem(int position) {
        return mList.get(position);
    }

    //往adapter里面加新的数据
    public void addAll(List<GoodsNew> list) {
        // Appends to the list passed to the constructor and redraws every row, not just the new
        // ones.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSuccess {
        void success(String result);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, and the previous one stays.
        if (listener != null) {
            this.onItemClickListener = listener;
        }
    }

    public void setOnSuccess(OnSuccess listener) {
        if (listener != null) {
            this.onSuccess = listener;
        }
    }
}
