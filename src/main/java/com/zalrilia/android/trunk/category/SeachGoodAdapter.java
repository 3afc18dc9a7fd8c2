/*
 * Binds a list of ProductDetail items to search-result rows in a RecyclerView. Each row shows the
 * main image, the name, the title, a per-day minimum price and a strip of tag icons, and a tap on
 * the row opens ProductDetailsActivity with the item's uuid. setDatas replaces the whole list and
 * refreshes every row. Each holder takes its Context from its inflated row, and binding uses that
 * Context both to load images and to start the activity.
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
import com.zalrilia.android.trunk.home.beans.GoodsTag;

import java.util.List;

public class SeachGoodAdapter extends RecyclerView.Adapter<SeachGoodAdapter.BoxViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so getItem is never asked for a position
     * while the list is missing.
     */
    private List<ProductDetail> datas;
    private Context context;

    public SeachGoodAdapter(List<ProductDetail> datas) {
        this.datas = datas;
    }

    public SeachGoodAdapter(List<ProductDetail> datas, Activity context) {
        this.datas = datas;
        this.context = context;
    }

    public void setDatas(List<ProductDetail> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_home2 and are not attached here, as the false flag asks; RecyclerView adds
        // them to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home2, parent, false);
        return new BoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BoxViewHolder holder, int position) {
        Context mContext = holder.mContext;
        final ProductDetail item = getItem(position);
        Glide.with(mContext).load(item.getImgMain()).into(holder.ivHot);
        holder.tvTitle.setText(item.getName());
        holder.tvSecTitle.setText(item.getTitle());
        // The minimum price is concatenated between the yuan sign and the per-day suffix with no
        // formatting, so it shows as the value's own string form.
        holder.tvPrice.setText("¥" + item.getMinPrice() + "元/天");
        // The listener captures this bind's final item, and each rebind replaces the listener, so
        // a recycled row opens the product it now shows.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class)
                        .putExtra("id",item.getUuid()));
            }
        });
        // Tag icons of the item bound before are removed, so a recycled holder shows only this
        // item's tags.
        holder.llImgTags.removeAllViews();
        List<GoodsTag> goodsTagList = item.getGoodsTagList();
        // A null or empty tag list leaves the strip empty after the clearing above.
        if (goodsTagList!=null&&goodsTagList.size()>0){
            for (GoodsTag bean : goodsTagList) {
                // A new ImageView is built for every tag on every bind, sized to wrap its image
                // with 2 px side margins; nothing is reused between binds.
                ImageView imgView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2, 0, 2, 0);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext).load(bean.getImgurl()).into(imgView);
                holder.llImgTags.addView(imgView);
            }
        }
    }

    public ProductDetail getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class BoxViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHot;
        TextView tvTitle;
        TextView tvSecTitle;
        TextView tvPrice;
        LinearLayout llImgTags;
        Context mContext;
        LinearLayout llRoot;

        public BoxViewHolder(View itemView) {
            super(itemView);
            // The context of the inflated row comes from the parent's context; binding uses it for
            // Glide and startActivity.
            mContext = itemView.getContext();
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSecTitle = itemView.findViewById(R.id.tvSecTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ivHot = itemView.findViewById(R.id.ivHot);
            llImgTags = itemView.findViewById(R.id.llImgTags);
            llRoot = itemView.findViewById(R.id.llRoot);

        }
    }


}
