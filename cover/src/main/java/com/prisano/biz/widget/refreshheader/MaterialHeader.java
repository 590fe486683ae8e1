/*
 * A FrameLayout used as a SmartRefreshLayout RefreshHeader; the constructor adds one centred
 * ProgressBar, and getView hands this layout to the refresh layout.
 */
package com.prisano.biz.widget.refreshheader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

// Refresh header of the cover app: a material spinner above the content while refreshing.
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private boolean waveEnabled = true;

    public MaterialHeader(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Stores the flag and returns this, so the call can be chained after construction.
     */
    public MaterialHeader setWaveEnabled(boolean enabled) {
        waveEnabled = enabled;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
