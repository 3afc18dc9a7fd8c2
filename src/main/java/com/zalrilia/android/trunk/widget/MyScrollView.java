package com.zalrilia.android.trunk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that sizes itself to its whole content instead of a bounded viewport.
 */
public class MyScrollView extends ScrollView{
	public MyScrollView(Context context) {
		super(context);
	}
	
	public MyScrollView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with the largest possible AT_MOST height so the full content is shown
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				0x1FFFFFFF, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
