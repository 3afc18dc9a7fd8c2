// Stand-in for zhy base-rvadapter ViewHolder (not served): the item holder CommonAdapter hands to convert().
package com.zhy.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
