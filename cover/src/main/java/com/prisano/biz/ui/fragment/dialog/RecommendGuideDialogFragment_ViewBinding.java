/*
 * Connects RecommendGuideDialogFragment to its layout by assigning the three guide images from
 * their ids and sending taps on the guide frame to onViewClick; unbind clears all of this.
 */
package com.prisano.biz.ui.fragment.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class RecommendGuideDialogFragment_ViewBinding implements Unbinder {

    private RecommendGuideDialogFragment target;

    /**
     * Kept so that unbind can detach the frame's click listener.
     */
    private View viewGuide;

    /**
     * Runs on the UI thread; a missing view id makes the lookup throw.
     */
    @UiThread
    public RecommendGuideDialogFragment_ViewBinding(
            final RecommendGuideDialogFragment target, View source) {
        this.target = target;

        target.mIvGuide1 = Utils.findRequiredViewAsType(source, R.id.iv_popup_guide1, "field 'mIvGuide1'", ImageView.class);
        target.mIvGuide2 = Utils.findRequiredViewAsType(source, R.id.iv_popup_guide2, "field 'mIvGuide2'", ImageView.class);
        target.mIvGuide3 = Utils.findRequiredViewAsType(source, R.id.iv_popup_guide3, "field 'mIvGuide3'", ImageView.class);
        // The frame is only a click target, not a field, so its view is kept in viewGuide instead
        // of being assigned to the fragment.
        View view = Utils.findRequiredView(source, R.id.fl_guide, "method 'onViewClick'");
        viewGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendGuideDialogFragment target = this.target;
        // Unbinding twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGuide1 = null;
        target.mIvGuide2 = null;
        target.mIvGuide3 = null;

        viewGuide.setOnClickListener(null);
        viewGuide = null;
    }
}
