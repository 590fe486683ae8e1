// Stand-in for BaseRecyclerViewAdapterHelper 2.9 listener.SimpleClickListener: item and child taps read from touches.
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
            // The detector here reports only taps and long presses, and no item or child view is
            // set pressed, unlike the library, which shows the pressed state of the touched view
            // before the tap is dispatched.
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return dispatch(e, false);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) return false;
        int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
        if (vh instanceof BaseViewHolder) {
            for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
                View childView = child.findViewById(id);
                if (childView != null && childView.isEnabled() && shownIn(childView, child) && inRangeOfView(childView, e)) {
                    // A long press on a child registered through addOnClickListener reaches
                    // onItemChildLongClick in this stub; the library reports child long presses
                    // only for views registered for long clicks.
                    if (longPress) onItemChildLongClick(baseQuickAdapter, childView, position);
                    else onItemChildClick(baseQuickAdapter, childView, position);
                    return true;
                }
            }
        }
        if (longPress) onItemLongClick(baseQuickAdapter, child, position);
        else onItemClick(baseQuickAdapter, child, position);
        return true;
    }

    /** A child hidden (itself or a parent up to the item view) keeps its last frame but takes no tap. */
    private static boolean shownIn(View view, View itemView) {
        for (View v = view; v != itemView; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return !(x < location[0] || x > location[0] + view.getWidth() || y < location[1] || y > location[1] + view.getHeight());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
