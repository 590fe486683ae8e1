/*
 * Divider decoration for RecyclerView lists that draws the app's divider shape in place of the
 * default divider.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.prisano.biz.app.BaseApplication;
import com.prisano.business.R;

public class DefaultItemDecoration extends DividerItemDecoration {
    public DefaultItemDecoration() {
        // Uses the application context, so it can be built without an Activity, and lays dividers
        // out vertically.
        this(BaseApplication.getInstance().getApplicationContext(), VERTICAL);
    }

    public DefaultItemDecoration(Context context, int orientation) {
        super(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_divider_item_bg);
        // If the shape cannot be loaded, the superclass keeps its default divider.
        if (null != drawable) {
            // DividerItemDecoration sets its own bounds when drawing, and only the intrinsic
            // height sets the divider's thickness.
            drawable.setBounds(0, 0, 0, drawable.getIntrinsicHeight());
            setDrawable(drawable);
        }
    }
}
