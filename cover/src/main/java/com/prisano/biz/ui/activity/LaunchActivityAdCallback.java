package com.prisano.biz.ui.activity;

import android.view.View;

import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.common.LaunchAdManager;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Shows a ready ad with a skip countdown, or continues straight to handleSchemeLaunch when there
 * is none.
 */
class LaunchActivityAdCallback implements LaunchAdManager.LaunchAdCallback {
    final LaunchActivity activity;

    LaunchActivityAdCallback(LaunchActivity paramLaunchActivity) {
        this.activity = paramLaunchActivity;
    }

    @Override
    public void onAdReady(LaunchADBean paramLaunchADBean) {
        File localFile = paramLaunchADBean.getLocalFile();
        // The jump URL is saved on the activity before the image is shown.
        this.activity.adUrl = paramLaunchADBean.getJumpUrl();
        ImageLoader.loadImage(localFile.getAbsolutePath(), this.activity.mIvBg, android.R.color.transparent);
        this.activity.mBtnSkip.setVisibility(View.VISIBLE);
        // 5 second countdown on the skip button, then leave the ad
        this.activity.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(6L)
                .map(paramAnonymousLong -> Long.valueOf(5L - paramAnonymousLong.longValue()))
                .compose(RxSchedulers.applySchedulers()).subscribe(paramAnonymousLong -> {
                    // Each value is 5 minus the tick: tick 0 shows 5, and tick 5 shows 0.
                    String str = String.valueOf(paramAnonymousLong) + " 跳过";
                    activity.mBtnSkip.setText(str);
                    // handleSchemeLaunch runs at 0, and the error handler calls it too, so a
                    // failed countdown still leaves this screen.
                    if (paramAnonymousLong.longValue() == 0L)
                        activity.handleSchemeLaunch();
                }, paramAnonymousThrowable -> activity.handleSchemeLaunch());
    }

    @Override
    public void onNoAd() {
        // With no ad there is no countdown; the launch continues at once.
        this.activity.handleSchemeLaunch();
    }
}
