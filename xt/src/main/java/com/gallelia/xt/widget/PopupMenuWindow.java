/*
 * Shows a focusable popup that closes on an outside touch and holds a vertical column of text
 * rows, one per item given to setMenuItems. It drops below an anchor view or is pinned to the
 * top-right of the activity window. Tapping a row first dismisses the popup, then passes that
 * row's index to the registered listener. Rows are rebuilt from scratch on each setMenuItems call,
 * so item order fixes the reported positions.
 */
package com.gallelia.xt.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallelia.xt.entity.MenuItemBean;

import java.util.List;

// Drop-down menu: one row per MenuItemBean, reports the tapped position.
public class PopupMenuWindow extends PopupWindow {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Context context;
    private final LinearLayout list;
    private OnMenuItemClickListener listener;

    public PopupMenuWindow(Context context) {
        super(context);
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setMenuBackground(Drawable drawable) {
        list.setBackground(drawable);
    }

    public void setMenuItems(List<MenuItemBean> items) {
        list.removeAllViews();
        // Padding is 12 dp in pixels, truncated: at density 2.0 that is 24 px above and below and
        // 48 px at the sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(items.get(i).getTitle());
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onMenuItemClick(position);
            });
            list.addView(tv);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void show() {
        // The context must be an Activity; any other context fails this cast. The popup sits 72 dp
        // below the top edge, for example 216 px at density 3.0.
        View root = ((Activity) context).getWindow().getDecorView();
        showAtLocation(root, Gravity.TOP | Gravity.END, 0, (int) (72 * context.getResources().getDisplayMetrics().density));
    }

    public void showMenu() {
        show();
    }
}
