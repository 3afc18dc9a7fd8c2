/*
 * Lists StandardBean plans as days, price and average price with a single choice. The chosen row
 * gets the highlight drawable and a ticked checkbox. The choice comes from a tap handled in
 * onClick or from setSelect. setElseRadio(true) makes every row look unchosen without changing
 * tag, and the next tap clears that flag again. Each change rebinds the whole list.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.StandardBean;

import java.util.List;

public class StandardAdapter extends RecyclerView.Adapter<StandardAdapter.StandardViewHolder> implements View.OnClickListener {
    private List<StandardBean> datas;
    private Context mContext;
    /**
     * Position of the chosen row; the constructor sets -1, which matches no row.
     */
    private int tag;
    /**
     * When true, overrides tag so that no row looks chosen.
     */
    private boolean isElse = false;

    public StandardAdapter(List<StandardBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        tag = -1;
    }

    @Override
    public StandardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_standard, parent, false);
        StandardViewHolder viewHolder = new StandardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StandardViewHolder holder, int position) {
        holder.tvSky.setText(datas.get(position).getSky() + "天");
        holder.tvPrice.setText(datas.get(position).getMoney() + "元");
        holder.tvAvgPrice.setText(datas.get(position).getAcgMoney() + "元");

        holder.linBg.setOnClickListener(this);
        holder.linBg.setTag(position);
        // Both branches set the background and checkbox, so recycled holders never keep another
        // row's selected look.
        if (tag == position) {
            holder.linBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg_a));
            holder.cbSelect.setChecked(true);
            Log.d("ssppff", "true");
        } else {
            holder.linBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg));
            holder.cbSelect.setChecked(false);
        }

        // Checked after the tag branch so it wins; with tag 2 and isElse true, row 2 is drawn
        // plain.
        if (isElse) {
            holder.linBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_bg));
            holder.cbSelect.setChecked(false);
        }
    }

    public interface OnItemClickListener {
        /**
         * From onClick, isSelected is always true.
         */
        void onItemClick(int position, boolean isSelected);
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
        // tag is updated before the id check; in this class, bind attaches the listener only to
        // lin_bg.
        tag = (int) view.getTag();
        // A tap ends the cleared state, so the tapped row shows as chosen.
        isElse = false;
        switch (view.getId()) {
            case R.id.lin_bg:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tag, true);
                }
                notifyDataSetChanged();
                break;
        }

    }

    /**
     * Clears or restores the shown selection while keeping tag, so setting false brings back the
     * last chosen row.
     */
    public void setElseRadio(boolean isElse) {
        this.isElse = isElse;
        notifyDataSetChanged();
    }

    /**
     * Selects from code without clearing isElse or calling the listener; -1 leaves no row chosen.
     */
    public void setSelect(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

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
