/*
 * ButterKnife binding for AdviceSuggestFragment. It fills the text field and title bar, finds the
 * commit button and attaches an AdviceSuggestClickListener built from this binding and the
 * fragment. unbind reverses all of this once, clearing the fields and the button's listener.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class AdviceSuggestFragment_ViewBinding implements Unbinder {
    private AdviceSuggestFragment target;
    /**
     * Kept so that unbind can detach the listener set here; the button is not a field of the
     * fragment.
     */
    private View commitButton;

    @UiThread
    public AdviceSuggestFragment_ViewBinding(AdviceSuggestFragment target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content_advice, "field 'mEtContent'", EditText.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Throws when btn_commit is missing; the message names onViewClick as the method that
        // needs the view.
        this.commitButton = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");

        commitButton.setOnClickListener(new AdviceSuggestClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AdviceSuggestFragment adviceSuggestFragment = this.target;
        if (adviceSuggestFragment != null) {
            this.target = null;
            adviceSuggestFragment.mEtContent = null;
            adviceSuggestFragment.mTitleBar = null;

            // The listener is detached before the reference is dropped, so clicks after unbind no
            // longer reach the fragment.
            commitButton.setOnClickListener(null);
            commitButton = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
