/*
 * Makes room for the status bar by adding its height to a view's fixed height and to its top
 * padding.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Status-bar helper: grows a title bar by the status bar height.
public class SystemBarHelper {
    public static void setHeightAndPadding(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform dimension resource, or is 0 when the lookup finds no
        // id.
        int h = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative and stay
        // as they are. Calling the method twice adds the height twice.
        if (lp != null && lp.height > 0) lp.height += h;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(), view.getPaddingBottom());
    }
}
