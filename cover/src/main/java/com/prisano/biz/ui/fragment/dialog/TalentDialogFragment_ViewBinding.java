/*
 * Connects TalentDialogFragment to its layout. The avatar, badge image, message text and confirm
 * button are assigned from their ids, and taps on the button go to onViekClick; unbind clears the
 * fields and the listener.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class TalentDialogFragment_ViewBinding implements Unbinder {

    private TalentDialogFragment target;

    /**
     * Kept so that unbind can remove the button's click listener.
     */
    private View viewEnsure;

    @UiThread
    public TalentDialogFragment_ViewBinding(final TalentDialogFragment target, View source) {
        this.target = target;

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_talent_dialog, "field 'mIvHead'", ImageView.class);
        target.mIvLabel = Utils.findRequiredViewAsType(source, R.id.iv_label_talent_dialog, "field 'mIvLabel'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_talent_dialog, "field 'mTvContent'", TextView.class);
        // One lookup serves both the mButton field and the click listener, because the button is
        // bound both ways.
        View view = Utils.findRequiredView(source, R.id.btn_ensure_talent_dialog, "field 'mButton' and method 'onViekClick'");
        target.mButton = Utils.castView(view, R.id.btn_ensure_talent_dialog, "field 'mButton'", MaterialButton.class);
        viewEnsure = view;
        // The debouncing listener drops repeated taps that arrive close together, so a double tap
        // dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViekClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TalentDialogFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mIvLabel = null;
        target.mTvContent = null;
        target.mButton = null;

        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
    }
}
