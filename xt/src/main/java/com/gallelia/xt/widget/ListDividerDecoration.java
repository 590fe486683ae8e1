/*
 * Reserves height pixels after each child, below it in a vertical list and to its right otherwise.
 * onDraw fills that space with a rectangle in the paint's colour, behind the children. The colour
 * defaults to 0xFFE5E5E5 and the height to 1 px; the four-argument constructor replaces both. The
 * left inset only applies to vertical dividers.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// List divider: a line (1px grey unless given) between items, inset by a left margin (dp).
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation, inset;
    private int height = 1;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int orientation) {
        this(context, orientation, 0f);
    }

    public ListDividerDecoration(Context context, int orientation, float insetDp) {
        this.orientation = orientation;
        // The inset is converted from dp to pixels; 16dp at density 2 gives 32 px.
        this.inset = (int) (insetDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE5E5E5);
    }

    /**
     * Here height is in pixels and color is an ARGB value, not a resource. The delegated
     * constructor sets the grey first, and the colour given here replaces it.
     */
    public ListDividerDecoration(Context context, int orientation, int height, int color) {
        this(context, orientation, 0f);
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, height);
        else outRect.set(0, 0, height, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited. Each divider starts at the child's bottom or right
        // edge, inside the space reserved by getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL)
                c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            else
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + height, child.getBottom(), paint);
        }
    }
}
