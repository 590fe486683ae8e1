package com.prisano.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * TabLayout filled from a title list, whose tab texts grow when selected.
 */
public class MyTabLayout extends TabLayout {
    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(List<String> titles) {
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title), false);
        }
    }

    private View tabView(Tab tab) {
        ViewGroup strip = (ViewGroup) getChildAt(0);
        return tab == null || strip == null ? null : strip.getChildAt(tab.getPosition());
    }

    public TabLayout getTabLayout() {
        return this;
    }

    /** Shows a tab as not selected while the selection stays elsewhere. */
    public void setUnselected(Tab tab) {
        View view = tabView(tab);
        if (view != null) {
            view.setSelected(false);
        }
    }

    /** Scales the selected tab's text by the pager offset (1.0 at rest, 0.9 halfway). */
    public void scrollAnimation(float positionOffset) {
        View view = tabView(getTabAt(getSelectedTabPosition()));
        if (view != null) {
            float scale = 1f - 0.2f * Math.min(positionOffset, 1f - positionOffset);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
