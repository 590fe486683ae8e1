/*
 * RecyclerView decoration giving every item a top offset and equal left and right offsets, each
 * converted from dp with the system density.
 */
package com.gallelia.xt.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// List decoration: a top gap (dp) per item and side margins (dp).
public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, side;

    public TopSpaceItemDecoration(float topDp) {
        this(topDp, 0f);
    }

    public TopSpaceItemDecoration(float topDp, float sideDp) {
        float d = Resources.getSystem().getDisplayMetrics().density;
        top = (int) (topDp * d);
        side = (int) (sideDp * d);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Bottom stays 0. With topDp 8 and sideDp 16 at density 2.0, each item gets 16 px above
        // and 32 px on both sides.
        outRect.set(side, top, side, 0);
    }
}
