/*
 * Lists strings as checkboxes where at most one is checked at a time. The selected index lives in
 * tag. A tap stores the tapped row's index there, reports the row's string through
 * OnCheckedItemData if one is set, and refreshes every row so onBindViewHolder checks only that
 * row.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zalrilia.android.trunk.R;

import java.util.List;

public class SelectRvAdapter extends RecyclerView.Adapter<SelectRvAdapter.SelectViewHolder> implements View.OnClickListener {
    /**
     * Index of the checked row. It is -1 while nothing has been picked, so at first every box
     * binds unchecked.
     */
    private int tag = -1;

    private List<String> datas;

    public SelectRvAdapter(List<String> datas) {
        this.datas = datas;
    }

    private OnCheckedItemData onCheckedItemData;

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pop_slect, viewGroup, false);

        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectViewHolder selectViewHolder, int position) {

        selectViewHolder.cb.setText(datas.get(position));
        selectViewHolder.cb.setOnClickListener(this);
        selectViewHolder.cb.setTag(position);
        // The checked state is set both ways on each bind because holders are reused. Without the
        // else branch, a recycled checkbox could stay ticked on a row that is not selected.
        if (tag == position) {
            selectViewHolder.cb.setChecked(true);
        } else {
            selectViewHolder.cb.setChecked(false);
        }


    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        // For example, tapping the row at index 2 sets tag to 2, sends datas.get(2) to the
        // listener, and the full rebind unticks whatever was checked before. Tapping the checked
        // row again leaves it checked, because the rebind sets it back.
        tag = (int) view.getTag();
        if (onCheckedItemData != null) {
            onCheckedItemData.strData(datas.get(tag));
        }
        notifyDataSetChanged();

    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb;

        public SelectViewHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.check_s);
        }
    }

    public interface OnCheckedItemData {
        void strData(String data);

    }

    /**
     * The listener may be set at any time; taps made before it is set update the selection but
     * report nothing.
     */
    public void setOnCheckedItemData(OnCheckedItemData onCheckedItemData) {

        this.onCheckedItemData = onCheckedItemData;
    }


}
