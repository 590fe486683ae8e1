/*
 * Keeps one pixel offset along the paging axis and lays out every item from it on each pass.
 * scrollBy clamps the offset, lays the items out again and reports page changes to the listener,
 * and snapDistance lets PagerGridSnapHelper settle on a page boundary.
 */
package com.prisano.biz.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns cells, pages side by side (HORIZONTAL) or stacked (VERTICAL).
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageChangeListener {
        void onPageSelected(int index);

        void onPageScrolled(int index);
    }

    private final int rows, columns, orientation;
    /**
     * Scroll position in pixels, kept between 0 and (pageCount - 1) * pageSize.
     */
    private int offset;
    /**
     * Last page index sent through onPageSelected; it starts at 0, so page 0 is never announced at
     * first.
     */
    private int page;
    private PageChangeListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageChangeListener listener) {
        pageListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * One page spans the whole view along the paging axis.
     */
    int pageSize() {
        return orientation == HORIZONTAL ? getWidth() : getHeight();
    }

    int pageCount() {
        // Ceiling division: 10 items in 2x4 pages give (10 + 7) / 8 = 2 pages. rows and columns
        // must be positive, or this divides by zero.
        return (getItemCount() + rows * columns - 1) / (rows * columns);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Clamps again because the item count or size may have changed since the last scroll; with
        // no items, the max keeps the offset at 0.
        offset = Math.max(0, Math.min(offset, (pageCount() - 1) * pageSize()));
        // Cells share the view evenly, and integer division drops the remainder: with a width of
        // 800 and 4 columns, each cell is 200 wide.
        int w = getWidth() / columns, h = getHeight() / rows, perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int p = i / perPage, cell = i % perPage;
            // Example with 2x4 pages in an 800x400 view: item 10 is on page 1, cell 2, at left 400
            // and top 0, and HORIZONTAL then adds 800 - offset.
            int left = cell % columns * w, top = cell / columns * h;
            if (orientation == HORIZONTAL) {
                left += p * getWidth() - offset;
            } else {
                top += p * getHeight() - offset;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Passing the rest of the view as used space leaves each child exactly one cell to
            // measure in.
            measureChildWithMargins(child, getWidth() - w, getHeight() - h);
            layoutDecorated(child, left, top, left + w, top + h);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The same bounds as in onLayoutChildren; the result is the distance actually moved, so
        // RecyclerView sees where scrolling stops at either end.
        int max = Math.max(0, (pageCount() - 1) * pageSize());
        int target = Math.max(0, Math.min(max, offset + d));
        int moved = target - offset;
        offset = target;
        onLayoutChildren(recycler, state);
        if (pageListener != null && pageSize() > 0) {
            // onPageScrolled receives the page the offset is in, and onPageSelected fires when the
            // nearest page changes. With a page size of 800 and an offset of 450, these are page 0
            // and page (450 + 400) / 800 = 1.
            pageListener.onPageScrolled(offset / pageSize());
            int now = (offset + pageSize() / 2) / pageSize();
            if (now != page) {
                page = now;
                pageListener.onPageSelected(now);
            }
        }
        return moved;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    /** Distance from the current offset to the start of the nearest page. */
    int snapDistance() {
        int size = pageSize();
        // Rounds to the nearest page start: with a size of 800, an offset of 450 gives 800 - 450 =
        // 350, and an offset of 300 gives -300.
        return size == 0 ? 0 : Math.round(offset / (float) size) * size - offset;
    }
}
