/*
 * Puts text sent from InputDialogFragment into CoverMvPublishActivity's content view, after
 * clearing all four of its compound drawables. A dismissal changes nothing.
 */
package com.prisano.biz.ui.activity;

import com.prisano.biz.ui.fragment.dialog.InputDialogFragment;

class PublishTitleInputListener implements InputDialogFragment.InputListener {
    final CoverMvPublishActivity activity;

    PublishTitleInputListener(CoverMvPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String text) {
        activity.mTvContent.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        activity.mTvContent.setText(text);
    }

    @Override
    public void onDismissed(String text) {

    }
}
