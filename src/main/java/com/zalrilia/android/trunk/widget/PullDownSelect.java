/*
 * A focusable drop-down list backed by a RecyclerView. The adapter shares the datas list, so
 * setData changes what the adapter shows and then notifies it. A row click from the adapter closes
 * the popup and passes the row's text and index to the listener.
 */
package com.zalrilia.android.trunk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.SelectRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under a view: picking a row reports its text and index, then closes the list. The
 * rows may be set before or after it is shown.
 */
public class PullDownSelect extends PopupWindow {

    /**
     * This list is shared with the adapter, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<String> datas = new ArrayList<>();
    private final SelectRvAdapter adapter;
    private OnSelectItemClickListener onSelectItemClickListener;

    public interface OnSelectItemClickListener {
        void selectItem(String data, int position);
    }

    public PullDownSelect(Activity activity) {
        super(View.inflate(activity, R.layout.pull_down_select, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rv = getContentView().findViewById(R.id.rv_pull_down_select);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SelectRvAdapter(datas);
        adapter.setOnCheckedItemData(new SelectRvAdapter.OnCheckedItemData() {
            @Override
            public void strData(String data) {
                dismiss();
                if (onSelectItemClickListener != null) {
                    // The index comes from indexOf, so if several rows have the same text, it is
                    // the position of the first one.
                    onSelectItemClickListener.selectItem(data, datas.indexOf(data));
                }
            }
        });
        rv.setAdapter(adapter);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void setData(List<String> data) {
        // A null list empties the drop-down, so no rows are shown.
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }

    /**
     * Shows the list right below the anchor.
     */
    public void showAtLocation(View anchor) {
        // Places the popup's top-left corner at the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }
}
