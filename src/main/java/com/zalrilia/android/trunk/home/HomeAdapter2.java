/*
 * Adapts a list of strings to a RecyclerView, inflating item_home2 for every row, with the item
 * count equal to the list size. Binding fetches the row's string but sets no view. Click and
 * success listeners are stored for the caller, and each setter keeps the old listener when passed
 * null.
 */
package com.zalrilia.android.trunk.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.widget.MyDialog;

import java.util.List;

public class HomeAdapter2 extends RecyclerView.Adapter<HomeAdapter2.ItemViewHolder> {

    private Context mContext = null;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;
    private OnSuccess onSuccess;
    private MyDialog myDialog;


    /**
     * The context must be an Activity, since it is cast to one for MyDialog; the list is kept by
     * reference, so the caller's later changes to it show up here.
     */
    public HomeAdapter2(Context context, List<String> list) {
        mContext = context;
        this.mList = list;
        myDialog = new MyDialog((Activity) mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home2, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }


    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final String item = getItem(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public String getItem(int position) {
        return mList.get(position);
    }

    /**
     * Appends to the shared list and redraws every row through notifyDataSetChanged.
     */
    public void addAll(List<String> result) {
        mList.addAll(result);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1;
        public ItemViewHolder(View v) {
            super(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        if (l != null) {
            onItemClickListener = l;
        }
    }

    public void setOnSuccess(OnSuccess listener) {
        if (listener != null) {
            onSuccess = listener;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, String item);
    }

    public interface OnSuccess {
        public void success(String proId);
    }

}
