/*
 * Receives LaunchAdManager's result for the launch screen. When there is an ad, it shows the ad's
 * local image in mIvBg, stores the ad's jump URL on the activity, reveals the skip button and
 * starts a countdown held in activity.disposable. When there is no ad, it goes straight on to
 * handleSchemeLaunch.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import com.prisano.biz.bean.LaunchADBean;
import com.prisano.biz.common.LaunchAdManager;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

class LaunchActivityAdCallback implements LaunchAdManager.LaunchAdCallback {
    final LaunchActivity activity;

    LaunchActivityAdCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady(LaunchADBean adBean) {
        File localFile = adBean.getLocalFile();
        this.activity.adUrl = adBean.getJumpUrl();
        ImageLoader.loadImage(localFile.getAbsolutePath(), this.activity.mIvBg, android.R.color.transparent);
        this.activity.mBtnSkip.setVisibility(View.VISIBLE);
        // 5 second countdown on the skip button, then leave the ad
        this.activity.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(6L)
                .map(tick -> 5L - tick)
                .compose(RxSchedulers.applySchedulers()).subscribe(secondsLeft -> {
                    // Ticks 0 to 5 map to 5 to 0, and the interval emits at once, so the label
                    // starts at "5 跳过" and drops by one each second.
                    activity.mBtnSkip.setText(String.valueOf(secondsLeft) + " 跳过");
                    // Reaching 0, after five seconds, hands off to handleSchemeLaunch. A stream
                    // error does the same.
                    if (secondsLeft == 0L)
                        activity.handleSchemeLaunch();
                }, error -> activity.handleSchemeLaunch());
    }

    @Override
    public void onNoAd() {
        this.activity.handleSchemeLaunch();
    }
}
