/*
 * When the CoverMvPublishActivity animation ends, sets pageState to 0, shows the content, back and
 * music controls again and resets the publish button's text. PublishAnimationStartListener does
 * the reverse.
 */
package com.prisano.biz.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PublishAnimationEndListener extends AnimatorListenerAdapter {
    final CoverMvPublishActivity activity;

    PublishAnimationEndListener(CoverMvPublishActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAnimationEnd(Animator animation) {
        // 显示所有的操作按钮
        activity.pageState = 0;

        activity.mTvContent.setVisibility(View.VISIBLE);
        activity.mTvBack.setVisibility(View.VISIBLE);
        activity.mBtnMusic.setVisibility(View.VISIBLE);
        activity.mBtnPublish.setText("下一步");
    }
}
