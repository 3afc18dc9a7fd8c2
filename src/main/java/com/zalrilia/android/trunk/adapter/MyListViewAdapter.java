/*
 * Binds a list of MyData entries to a ListView. Each row in the item_my layout shows the entry's
 * title, with its drawable set as the background of the left icon.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.my.MyData;

import java.util.List;

public class MyListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyData> dataList;

    /**
     * dataList must be non-null, since getCount calls size on it directly.
     */
    public MyListViewAdapter(Context mContext, List<MyData> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    class ViewHolder {
        TextView tvMyTitle;
        ImageView icon;
    }

    @Override
    public int getCount() {
        return  dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        ViewHolder viewHolder;
        // Inflates a row and looks up its two child views only when the list hands in no row to
        // reuse; a reused row brings its ViewHolder back through getTag.
        if (view == null) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my, null);
            viewHolder = new ViewHolder();
            viewHolder.tvMyTitle = (TextView) inflate.findViewById(R.id.tv_my_title);
            viewHolder.icon = (ImageView) inflate.findViewById(R.id.icon_left);
            inflate.setTag(viewHolder);
        } else {
            inflate = view;
            viewHolder = (ViewHolder) inflate.getTag();
        }
        viewHolder.tvMyTitle.setText(dataList.get(i).getStrTitle());
        // The drawable is set as the view's background, not as its image source.
        viewHolder.icon.setBackground(dataList.get(i).getDrawableLeft());
        return inflate;
    }
}
