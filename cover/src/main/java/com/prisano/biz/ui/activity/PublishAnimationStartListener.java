/*
 * When the CoverMvPublishActivity animation starts, sets pageState to 1 and hides the content,
 * back and music controls with GONE, so they take no space. It also changes the publish button's
 * text; PublishAnimationEndListener undoes all this.
 */
package com.prisano.biz.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PublishAnimationStartListener extends AnimatorListenerAdapter {
    final CoverMvPublishActivity activity;

    PublishAnimationStartListener(CoverMvPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 隐藏所有的操作按钮，只显示保存按钮
        activity.pageState = 1;

        activity.mTvContent.setVisibility(View.GONE);
        activity.mTvBack.setVisibility(View.GONE);
        activity.mBtnMusic.setVisibility(View.GONE);
        activity.mBtnPublish.setText("保存");
    }
}
