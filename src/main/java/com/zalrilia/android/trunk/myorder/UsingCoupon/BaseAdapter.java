/*
 * Generic RecyclerView adapter that owns the row list and passes holder creation and binding to
 * the abstract onCreateVH and onBindVH. Subclasses read mList by position inside onBindVH.
 * refreshData replaces the rows, and getItemCount follows the list's size.
 */
package com.zalrilia.android.trunk.myorder.UsingCoupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list; subclasses create and bind the rows.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected LayoutInflater inflater;
    /**
     * Starts empty rather than null, so getItemCount works before any data arrives.
     */
    protected List<T> mList = new ArrayList<>();

    public BaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract VH onCreateVH(ViewGroup parent, int viewType);

    public abstract void onBindVH(VH vh, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindVH(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces the rows with the given list.
     */
    public void refreshData(List<T> list) {
        // A null argument empties the rows. Because the items are copied in, later changes to the
        // caller's list do not reach the adapter. notifyDataSetChanged then redraws every row.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
}
