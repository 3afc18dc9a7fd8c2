/*
 * Shows each string of an array as a text row in an adapter view, with rows striped by index.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;

public class IndicatorAdapter extends BaseAdapter {
  private String[] mDataSet;
  private Context context;
  public IndicatorAdapter(String[] dataSet,Context context) {
    mDataSet = dataSet;
    this.context=context;
  }
  @Override
  public int getCount() {
    return mDataSet.length;
  }
  @Override
  public Object getItem(int i) {
    // Returns the index itself rather than the string.
    return i;
  }
  @Override
  public long getItemId(int i) {
    return i;
  }
  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    // A new row is inflated on every call; the view passed in is not reused.
    view = View.inflate(context, R.layout.text_item, null);
    TextView titleView = (TextView) view.findViewById(R.id.text);
    titleView.setText(mDataSet[i]);
    // Even indices (0, 2, 4…) get tabsColor, and odd ones get white.
    if(i%2==0){
      titleView.setBackgroundColor(context.getResources().getColor(R.color.tabsColor));
    }else{
      titleView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
    return view;
  }
}
