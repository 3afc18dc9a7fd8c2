/*
 * Shows ProductsData.DataBean rows with the item_standard layout and binds only the single-choice
 * look: the highlight drawable and checkbox state. A tap on a row background stores its position
 * in tag and rebinds every row.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.StandardBean;
import com.zalrilia.android.trunk.data.ProductsData;

import java.text.DecimalFormat;
import java.util.List;

public class StandardTestAdapter extends RecyclerView.Adapter<StandardTestAdapter.StandardViewHolder> implements View.OnClickListener {
    private List<ProductsData.DataBean> datas;
    private Context mContext;
    /**
     * Not set in the constructor, so it starts at 0 and row 0 looks chosen until the first tap.
     */
    private int tag;

    public StandardTestAdapter(List<ProductsData.DataBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public StandardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standard, parent, false);
        StandardViewHolder viewHolder = new StandardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StandardViewHolder holder, int position) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");

        holder.linBg.setOnClickListener(this);
        holder.linBg.setTag(position);
        // Making the checkbox unclickable leaves its state to follow tag alone, as set below.
        holder.cbSelect.setClickable(false);

        // Both branches reset the look, so recycled holders drop a previous selection.
        if (tag == position) {
            holder.linBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg_a));
            holder.cbSelect.setChecked(true);
        } else {
            holder.linBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg));
            holder.cbSelect.setChecked(false);
        }
    }

    public interface OnItemClickListener {
        void clickListener(int position , StandardBean standardBean);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View view) {
        // Reads the position set at bind; every view this listener is attached to carries an
        // Integer tag.
        tag = (int) view.getTag();
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of one item_standard row.
     */
    static class StandardViewHolder extends RecyclerView.ViewHolder {
        TextView tvSky;
        TextView tvPrice;
        TextView tvAvgPrice;
        CheckBox cbSelect;
        LinearLayout linBg;

        public StandardViewHolder(View itemView) {
            super(itemView);
            tvSky = (TextView) itemView.findViewById(R.id.tv_sky);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvAvgPrice = (TextView) itemView.findViewById(R.id.tv_avg_price);
            cbSelect = (CheckBox) itemView.findViewById(R.id.checkbox_select);
            linBg = (LinearLayout) itemView.findViewById(R.id.lin_bg);
        }
    }
}
