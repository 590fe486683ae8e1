// Stand-in for SmartRefreshLayout 1.x: hosts one content view, pull down to refresh and pull up to load more, calling the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean mAutoPending;
    private View mHeader;
    private final View mFooter;
    private final int mHeaderHeight;
    private int mFooterHeight;
    private final int mTouchSlop;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mRefreshing;
    private boolean mLoading;
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mFooterHeight = mHeaderHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Plain spinners stand in for the library's default header and footer.
        mHeader = spinner(context);
        mFooter = spinner(context);
        super.addView(mHeader, -1, generateDefaultLayoutParams());
        super.addView(mFooter, -1, generateDefaultLayoutParams());
    }

    private static View spinner(Context context) {
        FrameLayout box = new FrameLayout(context);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return box;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            int hSpec = content.getLayoutParams().height >= 0
                    ? MeasureSpec.makeMeasureSpec(content.getLayoutParams().height, MeasureSpec.EXACTLY)
                    : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                    : content.getLayoutParams().height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
            contentHeight = content.getMeasuredHeight();
        }
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop() + mOffset;
        int bottom = b - t - getPaddingBottom() + mOffset;
        View content = content();
        if (content != null) content.layout(left, top, right, top + content.getMeasuredHeight());
        mHeader.layout(left, top - mHeaderHeight, right, top);
        mFooter.layout(left, bottom, right, bottom + mFooterHeight);
    }

    /**
     * The offset jumps at once through a new layout, where the library animates the header and
     * footer in and out.
     */
    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    /**
     * Pulls are caught only by intercepting touches, while the library also takes them through
     * nested scrolling from its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mRefreshing || mLoading || content == null) break;
                if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) mDragging = true;
                if (dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1)) mDragging = true;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    if (offset > 0 && !mEnableRefresh || offset < 0 && !mEnableLoadMore) offset = 0;
                    // The pull stops hard at twice the header or footer height, while the library
                    // damps it toward 2.5 times.
                    setOffset(Math.max(-Math.max(mFooterHeight, 1) * 2, Math.min(mHeaderHeight * 2, offset)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight) startRefresh();
                    else if (mOffset < 0 && mOffset <= -mFooterHeight) startLoadMore();
                    else setOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        setOffset(mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        setOffset(-mFooterHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        removeView(mHeader);
        mHeader = header.getView();
        super.addView(mHeader, -1, generateDefaultLayoutParams());
        return this;
    }

    public SmartRefreshLayout setFooterHeight(float dp) {
        mFooterHeight = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The argument is ignored, so loading more starts only from a pull; the library, with this
        // on by default, also starts it when the list scrolls to its end.
        return this;
    }

    /**
     * The argument is ignored and no bounce is drawn when a fling reaches an end, which the
     * library does by default.
     */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // This turns load-more on even after setEnableLoadMore(false), while the library keeps a
        // value set by hand and turns it on only when none was set.
        mEnableLoadMore = true;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing && !mAutoPending) {
            mRefreshing = false;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            setOffset(0);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        mRefreshing = true;
        mAutoPending = true;
        post(mAutoRefresh);
        return true;
    }

    private final Runnable mAutoRefresh = new Runnable() {
        @Override
        public void run() {
            mAutoPending = false;
            if (!mRefreshing) return;
            setOffset(mHeaderHeight);
            if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
        }
    };

    /** A page that leaves its window (closed or re-created) drops the refresh it had not started. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAutoPending) {
            removeCallbacks(mAutoRefresh);
            mAutoPending = false;
            mRefreshing = false;
        }
    }
}
