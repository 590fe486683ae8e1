/*
 * Implements the guideview component by inflating its layout resource anew on each getView call.
 */
package com.gallelia.xt.widget;

import android.view.LayoutInflater;
import android.view.View;

// Guide component inflated from a layout.
public class GuideComponent implements com.gallelia.xt.widget.guideview.GuideComponent {
    private final int layoutRes;

    public GuideComponent(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Passing no parent returns an unattached view, leaving attachment to whatever receives
        // it.
        return inflater.inflate(layoutRes, null);
    }
}
