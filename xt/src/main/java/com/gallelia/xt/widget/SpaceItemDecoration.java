/*
 * RecyclerView decoration that puts the same bottom offset, converted once from dp to pixels,
 * under every item.
 */
package com.gallelia.xt.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// List decoration: a gap (dp) below each item.
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int spaceDp) {
        // This form uses the system display density and the other the given context's; the cast
        // truncates, so 3 dp at density 1.5 gives 4 px.
        space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density);
    }

    public SpaceItemDecoration(Context context, int spaceDp) {
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
