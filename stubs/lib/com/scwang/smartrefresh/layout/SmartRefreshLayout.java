// Stand-in for SmartRefreshLayout 1.x (not served): pull down to refresh, pull up or scroll to the end of the content to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Children: an optional {@link ClassicsFooter} (one is made if the layout has none) and the content, the first other child.
 * The header sits above the top edge and the footer below the bottom edge; dragging or loading moves all children by
 * the same translation so they come into view.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final String PULL_DOWN = "下拉刷新", RELEASE_REFRESH = "释放立即刷新", REFRESHING = "正在刷新...";
    private static final String PULL_UP = "上拉加载更多", RELEASE_LOAD = "释放立即加载", LOADING = "正在加载...",
            NO_MORE = "没有更多数据了";

    private final TextView header;
    private ClassicsFooter footer;
    private View content;
    private final int touchSlop;
    private final int triggerHeight;

    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY, offset;
    private boolean dragging, pullingDown;

    private final RecyclerView.OnScrollListener recyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEnd(recyclerView, dy);
        }
    };
    // other scrolling content (ScrollView, ListView, ...) is watched through the window's scroll notifications
    private final ViewTreeObserver.OnScrollChangedListener treeScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkEnd(scrollTarget(), 0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // The header is always this plain TextView and cannot be replaced, whereas the library
        // accepts any RefreshHeader and by default draws an animated one.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(0xFF666666);
        header.setText(PULL_DOWN);
        addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
        footer = new ClassicsFooter(context);
        addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ClassicsFooter own = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsFooter && getChildAt(i) != footer) {
                own = (ClassicsFooter) getChildAt(i);
                break;
            }
        }
        if (own != null) {
            removeView(footer);
            footer = own;
            updateFooter();
        }
        hookRecyclerViews(content);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a ClassicsFooter is taken as a footer; any other header or footer view in the
        // layout becomes the content if it comes first, whereas the library recognises every
        // RefreshHeader and RefreshFooter child.
        if (content == null && child != header && !(child instanceof ClassicsFooter)) {
            content = child;
        }
    }

    private void hookRecyclerViews(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).removeOnScrollListener(recyclerScroll);
            ((RecyclerView) v).addOnScrollListener(recyclerScroll);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                hookRecyclerViews(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(treeScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScroll);
        super.onDetachedFromWindow();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == header || c == footer || c.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            w = Math.max(w, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            h = Math.max(h, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int edgeWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        header.measure(edgeWidth, MeasureSpec.makeMeasureSpec(triggerHeight, MeasureSpec.EXACTLY));
        int fh = footer.getLayoutParams().height;
        footer.measure(edgeWidth, fh > 0 ? MeasureSpec.makeMeasureSpec(fh, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == header) {
                c.layout(0, -c.getMeasuredHeight(), c.getMeasuredWidth(), 0);
            } else if (c == footer) {
                c.layout(0, height, c.getMeasuredWidth(), height + c.getMeasuredHeight());
            } else if (c.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                int x = getPaddingLeft() + lp.leftMargin, y = getPaddingTop() + lp.topMargin;
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startDrag(ev.getY() - downY);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = startDrag(dy);
                }
                if (dragging) {
                    // Children move by exactly half the finger distance, with no limit; in the
                    // library the pull slows down further as it grows.
                    setOffset(pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    /** A pull down may also start while a load more is unfinished: the refresh abandons it. */
    private boolean startDrag(float dy) {
        if (refreshing) {
            return false;
        }
        View target = scrollTarget();
        if (dy > touchSlop && enableRefresh && refreshListener != null && !target.canScrollVertically(-1)) {
            pullingDown = true;
            return true;
        }
        if (dy < -touchSlop && !loading && enableLoadMore && loadMoreListener != null && !target.canScrollVertically(1)) {
            pullingDown = false;
            return true;
        }
        return false;
    }

    private void release() {
        if (pullingDown && offset >= triggerHeight) {
            startRefresh();
        } else if (!pullingDown && -offset >= footerHeight() && !noMoreData) {
            startLoadMore();
        } else {
            setOffset(0);
        }
    }

    /** The first visible view in the content that can scroll vertically, else the content itself. */
    private View scrollTarget() {
        if (content == null) {
            return this;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) {
                continue;
            }
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return content;
    }

    /** Scrolled to the end of content that is longer than the screen (or moving down): load more. */
    private void checkEnd(View v, int dy) {
        if (!v.canScrollVertically(1) && (dy > 0 || v.canScrollVertically(-1))) {
            startLoadMore();
        }
    }

    // ---- states ----

    private int footerHeight() {
        return footer.getMeasuredHeight() > 0 ? footer.getMeasuredHeight() : triggerHeight;
    }

    /**
     * Offsets jump straight to the new value, whereas the library animates the header and footer
     * back into place or into their refreshing and loading positions.
     */
    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (!refreshing) {
            header.setText(offset >= triggerHeight ? RELEASE_REFRESH : PULL_DOWN);
        }
        updateFooter();
    }

    private void updateFooter() {
        if (!loading) {
            footer.setText(noMoreData ? NO_MORE : -offset >= footerHeight() ? RELEASE_LOAD : PULL_UP);
        }
    }

    private void startRefresh() {
        if (refreshing || !enableRefresh || refreshListener == null) {
            setOffset(0);
            return;
        }
        refreshing = true;
        // a refresh starts the list over, so load more is possible again
        loading = false;
        noMoreData = false;
        header.setText(REFRESHING);
        setOffset(triggerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || noMoreData || !enableLoadMore || loadMoreListener == null) {
            return;
        }
        loading = true;
        footer.setText(LOADING);
        setOffset(-footerHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void later(int delayed, Runnable task) {
        if (delayed <= 0) {
            task.run();
        } else {
            postDelayed(task, delayed);
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    setOffset(0);
                }
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    /** noMoreData false leaves an earlier "no more data" in place; only setNoMoreData(false) or a refresh clears it. */
    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (noMoreData) {
                    SmartRefreshLayout.this.noMoreData = true;
                }
                if (loading) {
                    loading = false;
                    setOffset(0);
                }
                updateFooter();
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }
}
