package com.gallelia.xt.widget;

import android.content.Context;

// List decoration: a gap (dp) below each item.
public class ItemSpaceDecoration extends SpaceItemDecoration {
    public ItemSpaceDecoration(Context context, int spaceDp) {
        super(context, spaceDp);
    }
}
