// Stand-in for XRecyclerView (not served): a RecyclerView that calls LoadingListener.onRefresh on a pull down at the top and onLoadMore on reaching the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean mAtEnd;
    private float mDownY;
    private boolean mTopAtDown;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the progress styles only pick the spinner animation of the original; no spinner is drawn here
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /** onLoadMore once each time the end is reached, in a list longer than the screen or while moving down. */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        boolean atEnd = !canScrollVertically(1) && (dy > 0 || canScrollVertically(-1));
        if (atEnd && !mAtEnd && mLoadingListener != null) {
            mLoadingListener.onLoadMore();
        }
        mAtEnd = atEnd;
    }

    /** A drag of at least 60dp downwards that starts and ends with the list at its top refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTopAtDown = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                // No refresh header is drawn during the drag or the refresh, while XRecyclerView
                // shows one that follows the drag.
                if (mTopAtDown && !canScrollVertically(-1) && mLoadingListener != null
                        && ev.getY() - mDownY >= 60 * getResources().getDisplayMetrics().density) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
