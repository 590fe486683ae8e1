/*
 * Converts the dp gap to pixels with the system density. Each cell gets a share of the gap on its
 * left and right, so every column gives up the same width and adjacent cells sum to one full gap.
 * Every cell also gets the gap below it.
 */
package com.gallelia.xt.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Grid decoration: an even gap (dp) between the cells of spanCount columns.
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space, spanCount;

    public GridSpaceItemDecoration(float spaceDp, int spanCount) {
        space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // column 2 gets 8 and 0. Each cell loses 8 px, and each gap between columns is 12.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
