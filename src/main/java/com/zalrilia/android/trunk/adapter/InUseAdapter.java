/*
 * Lists rental orders still in use in a RecyclerView and routes taps on each card's two buttons to
 * one listener set from outside. Binding fills the box number, state, dates, times and tenancy
 * term. It then stores the card's position as each button's tag, with the adapter itself as the
 * click handler. The adapter's onClick reads that tag back and passes the tapped view and position
 * to the registered listener, which tells the buttons apart by the view.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.MyOrderData;

import java.util.List;

/**
 * 正在使用的
 */
public class InUseAdapter extends RecyclerView.Adapter<InUseAdapter.InUseViewHoder> implements View.OnClickListener {
    private Context mContext;
    private List<MyOrderData> dataList;

    public InUseAdapter(Context mContext, List<MyOrderData> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public InUseViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_use, parent, false);
        return new InUseViewHoder(view);
    }

    @Override
    public void onBindViewHolder(InUseViewHoder hoder, int position) {
        final MyOrderData data = dataList.get(position);
        Resources resources = mContext.getResources();
        // Labels come from string resources via mContext; e.g. a term of 30 shows as the term
        // label, then 30, then the unit string.
        hoder.tvBoxNumber.setText(resources.getString(R.string.str_box_number) + data.getNumber());
        hoder.tvState.setText(data.getState());
        hoder.tvStrartData.setText(data.getStartData());
        hoder.tvStrartTime.setText(data.getStartTime());
        hoder.tvEndDate.setText(data.getEndDate());
        hoder.tvEndTime.setText(data.getEndTime());
        hoder.tvSky.setText(resources.getString(R.string.str_tenancy_term) + data.getTenancyTerm() + resources.getString(R.string.str_sky));
        hoder.btnNotice.setOnClickListener(this);
        // The tag holds the position at this bind and is overwritten whenever the card is bound to
        // another row; onClick relies on it being set.
        hoder.btnNotice.setTag(position);
        hoder.btnPostpone.setOnClickListener(this);
        hoder.btnPostpone.setTag(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag stored at bind and forwards it with the tapped button.
        int position = (int) view.getTag();
        onItemBtnClickListener.onItemBtnClick(view, position);
    }

    /**
     * Caches every view of the card once; btn_left becomes btnNotice and btn_right btnPostpone,
     * and only these two and the text fields bound above are used by this adapter.
     */
    class InUseViewHoder extends RecyclerView.ViewHolder {
        public FrameLayout flTYpe1;
        public FrameLayout flTYpe2;
        public TextView tvBoxNumber;
        public TextView tvState;
        public TextView tvTrw;
        public TextView tvStrartData;
        public TextView tvStrartTime;
        public TextView tvSky;
        public TextView tvEndDate;
        public TextView tvEndTime;
        TextView tvTI;
        TextView tvWnumber;
        LinearLayout linWn;
        Button btnNotice;
        TextView tvTimeLimit;
        Button btnPostpone;

        public InUseViewHoder(View view) {
            super(view);
            flTYpe1 = (FrameLayout) view.findViewById(R.id.fl_intype1);
            flTYpe2 = (FrameLayout) view.findViewById(R.id.fl_type1);
            tvBoxNumber = (TextView) view.findViewById(R.id.tv_box_number);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvTrw = (TextView) view.findViewById(R.id.tv_the_return_way);
            tvStrartData = (TextView) view.findViewById(R.id.tv_strart_data);
            tvStrartTime = (TextView) view.findViewById(R.id.tv_strart_timre);
            tvSky = (TextView) view.findViewById(R.id.tv_sky);
            tvEndDate = (TextView) view.findViewById(R.id.tv_end_date);
            tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
            tvTI = (TextView) view.findViewById(R.id.tv_tlogistics_information);
            tvWnumber = (TextView) view.findViewById(R.id.tv_wl_number);
            linWn = (LinearLayout) view.findViewById(R.id.lin_wl_numbe);
            tvTimeLimit = (TextView) view.findViewById(R.id.tv_time_limit);
            btnNotice = (Button) view.findViewById(R.id.btn_left);
            btnPostpone = (Button) view.findViewById(R.id.btn_right);
        }
    }

    /**
     * Single receiver for both buttons of every card; it is null until setOnItemBtnClickListener
     * is called, and onClick calls it without a null check.
     */
    private OnItemBtnClickListener onItemBtnClickListener;     //条目中点击事件

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public interface OnItemBtnClickListener {
        /**
         * view is the button tapped, so its id tells notice from postpone; position is the adapter
         * position stored at bind.
         */
        void onItemBtnClick(View view, int position);
    }
}
