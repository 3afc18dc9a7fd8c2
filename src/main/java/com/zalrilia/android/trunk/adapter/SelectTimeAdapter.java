/*
 * Shows SelectDateBean rows in a RecyclerView as month, date and week text, and highlights the one
 * row the user tapped. A tap on a row's background stores that row's position in tag, tells the
 * optional listener, then rebinds every row. onBindViewHolder then paints only the row whose
 * position equals tag with the highlight drawable and makes every other row transparent. Because
 * tag starts at -1, no row is highlighted before the first tap.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.SelectDateBean;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.SelectTimeViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<SelectDateBean> datas;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted.
     */
    private int tag = -1;

    public SelectTimeAdapter(Context mContext, List<SelectDateBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void itemClickListener(int position);
    }

    /**
     * Optional; onClick checks it for null, so the adapter works without it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SelectTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wheel_view_item, parent, false);
        return new SelectTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectTimeViewHolder holder, int position) {
        SelectDateBean dateBean = datas.get(position);
        holder.options1.setText(dateBean.getMonth());
        holder.options2.setText(dateBean.getDate());
        holder.options3.setText(dateBean.getWeek());
        // The tag is reset on every bind because a recycled holder can move to another position,
        // and onClick reads the position back from it.
        holder.bg.setTag(position);
        holder.bg.setOnClickListener(this);
        // Both branches set a background, so a recycled view that was highlighted for another
        // position is returned to transparent.
        if (tag == position) {
            holder.bg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ls_item_bg));
        } else {
            holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        // Only clicks from lin_bg are handled; any other view routed here does nothing.
        switch (view.getId()) {
            case R.id.lin_bg:
                tag = (int) view.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(tag);
                }
                // A full refresh is needed so that the old row loses its highlight as well as the
                // new row gaining it.
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Holds the three text views and the clickable background of one wheel_view_item row.
     */
    class SelectTimeViewHolder extends RecyclerView.ViewHolder {
        TextView options1;
        TextView options2;
        TextView options3;

        LinearLayout bg;

        public SelectTimeViewHolder(View itemView) {
            super(itemView);
            options1 = itemView.findViewById(R.id.options1);
            options2 = itemView.findViewById(R.id.options2);
            options3 = itemView.findViewById(R.id.options3);
            bg = itemView.findViewById(R.id.lin_bg);
        }
    }
}
