/*
 * Lists returned rental orders in a RecyclerView, one card per order. Binding fills only the box
 * number, tenancy term and the start and end date and time texts. The holder also looks up many
 * other views of the card, such as status, return-way and logistics fields, which this adapter
 * never writes to. All rows share one view type.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.MyOrderData;

import java.util.List;

/**
 * 我的中心 我的租用 已归还的适配器
 */

public class HasBeenReturnedAdapter extends RecyclerView.Adapter<HasBeenReturnedAdapter.HasBeenReturnedViewHolder> {
    /**
     * Held by reference from the constructor; item count and binding read it directly.
     */
    private List<MyOrderData> datas;
    private Context mContext;
    public HasBeenReturnedAdapter(List<MyOrderData> datas, Context mContext) {
        this.datas=datas;
        this.mContext=mContext;
    }
    @Override
    public HasBeenReturnedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's layout params but not attached; RecyclerView attaches it
        // itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hase,parent,false);
        return new HasBeenReturnedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HasBeenReturnedViewHolder holder, int position) {
        final MyOrderData data=datas.get(position);
        // The box label comes from a string resource followed by the order number; mContext
        // supplies the resources, not the parent view.
        holder.tvBoxNumber.setText(mContext.getResources().getString(R.string.str_box_number)+data.getNumber());
        // The term is wrapped in literal text, so a term of 7 shows as 租期7天.
        holder.tvSky.setText("租期"+data.getTenancyTerm()+"天");
        holder.tvStrartData.setText(data.getStartData());
        holder.tvStrartTime.setText(data.getStartTime());
        holder.tvEndDate.setText(data.getEndDate());
        holder.tvEndTime.setText(data.getEndTime());
    }

    @Override
    public int getItemCount() {
        // The count reads the list live, so changes after construction appear only once the
        // adapter is notified.
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Delegates to RecyclerView's default, which returns 0 for every position, so every card
        // comes from the one layout.
        return super.getItemViewType(position);
    }
    /**
     * Caches the card's views at creation so binding does no lookups.
     */
    class HasBeenReturnedViewHolder extends RecyclerView.ViewHolder {
        TextView tvBoxNumber;
        TextView tvState;
        FrameLayout flType1;
        LinearLayout linType2;
        LinearLayout linType3;
        LinearLayout linType31;
        FrameLayout flType4;
        LinearLayout linType5;
        FrameLayout flType6;
        LinearLayout linWlType5;
        TextView tvTRw;
        TextView tvStrartData;
        TextView tvStrartTime;
        TextView tvSky;
        TextView tvEndDate;
        TextView tvEndTime;
        TextView tvTI;
        TextView tvWnumber;
        LinearLayout linWn;
        public HasBeenReturnedViewHolder(View view) {
            super(view);
            tvBoxNumber= (TextView) view.findViewById(R.id.tv_box_number);
            tvState= (TextView) view.findViewById(R.id.tv_state);
            flType1= (FrameLayout) view.findViewById(R.id.fl_type1);
            linType2= (LinearLayout) view.findViewById(R.id.lin_type2);
            linType3= (LinearLayout) view.findViewById(R.id.lin_type3);
            linType31= (LinearLayout) view.findViewById(R.id.lin_type31);
            flType4= (FrameLayout) view.findViewById(R.id.fl_type4);
            linType5= (LinearLayout) view.findViewById(R.id.lin_type5);
            flType6= (FrameLayout) view.findViewById(R.id.fl_type6);
            // linWlType5 and linWn below are found with the same id, so both refer to the same
            // layout.
            linWlType5= (LinearLayout) view.findViewById(R.id.lin_wl_numbe);
            tvTRw= (TextView) view.findViewById(R.id.tv_the_return_way);
            tvStrartData= (TextView) view.findViewById(R.id.tv_strart_data);
            tvStrartTime= (TextView) view.findViewById(R.id.tv_strart_timre);
            tvSky= (TextView) view.findViewById(R.id.tv_sky);
            tvEndDate= (TextView) view.findViewById(R.id.tv_end_date);
            tvEndTime= (TextView) view.findViewById(R.id.tv_end_time);
            tvTI= (TextView) view.findViewById(R.id.tv_tlogistics_information);
            tvWnumber= (TextView) view.findViewById(R.id.tv_wl_number);
            linWn= (LinearLayout) view.findViewById(R.id.lin_wl_numbe);
        }
    }
}
