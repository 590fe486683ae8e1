/*
 * Takes the result of an artwork load for a notification, sets the image in its RemoteViews, then
 * rebuilds the service's notification and posts it again under NOTIFICATION_ID so it replaces the
 * one shown. A loaded bitmap is used only when its key matches the requested imageUrl, so results
 * for other images are ignored. A failure always falls back to the default logo.
 */
package com.prisano.biz.music;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.prisano.business.R;

class NotificationIconCallback implements ImageLoader.ArtworkCallback {
    final MediaService service;
    final RemoteViews remoteViews;
    final String imageUrl;

    NotificationIconCallback(MediaService service, String imageUrl, RemoteViews remoteViews) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.remoteViews = remoteViews;
    }

    @Override
    public void onLoaded(String itemKey, Bitmap bitmap) {
        if (TextUtils.equals(imageUrl, itemKey)) {
            remoteViews.setImageViewBitmap(R.id.iv_head_notification, bitmap);
            // 通知栏.刷新通知栏
            service.notificationManager.notify(MediaService.NOTIFICATION_ID, service.builder.build());
        }
    }

    @Override
    public void onFailure(Exception e) {
        remoteViews.setImageViewResource(R.id.iv_head_notification, R.drawable.icon_logo_default);
        // 通知栏.刷新通知栏
        service.notificationManager.notify(MediaService.NOTIFICATION_ID, service.builder.build());
    }
}
