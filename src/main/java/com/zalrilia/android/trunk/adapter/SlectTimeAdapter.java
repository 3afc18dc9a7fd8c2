/*
 * Supplies SelectDateBean rows to an AdapterView as month, date and week text. getView inflates
 * wheel_view_item only when no recycled view is passed in, and keeps the found child views in a
 * ViewHolder stored as the view's tag. Later calls reuse that holder and only reset the three
 * texts.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.SelectDateBean;

import java.util.List;

public class SlectTimeAdapter extends BaseAdapter implements View.OnClickListener {
    private List<SelectDateBean> datas;
    private Context mContext;
    private int tag;

    public SlectTimeAdapter(Context mContext, List<SelectDateBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // The null parent means the layout's root attributes are inflated without parent
            // layout params.
            view = LayoutInflater.from(mContext).inflate(R.layout.wheel_view_item, null);
            holder.options1 = view.findViewById(R.id.options1);
            holder.options2 = view.findViewById(R.id.options2);
            holder.options3 = view.findViewById(R.id.options3);
            holder.bg = view.findViewById(R.id.lin_bg);
            // The transparent background is set only when the row view is created; reused views
            // keep whatever background they already have.
            holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            view.setTag(holder);
        } else {
            // A reused view already carries its holder, so findViewById is not repeated.
            holder = (ViewHolder) view.getTag();
        }
        SelectDateBean dateBean = datas.get(position);
        holder.options1.setText(dateBean.getMonth());
        holder.options2.setText(dateBean.getDate());
        holder.options3.setText(dateBean.getWeek());
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_bg:
                tag = (int) view.getTag();
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Plain cache of one row's child views; it is not a RecyclerView holder.
     */
    class ViewHolder {
        TextView options1;
        TextView options2;
        TextView options3;

        LinearLayout bg;
    }

}
