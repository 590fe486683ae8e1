package com.prisano.biz.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.prisano.biz.util.UiUtils;

/**
 * Glide target that receives the share thumbnail at a fixed size, sets it on the prepared web link
 * and then shares to the platform in shareInfo; if the image fails to load, it shares the same
 * link without a thumbnail, so a share is attempted either way.
 */
final class ShareImageTarget extends SimpleTarget<Drawable> {

    final Activity activity;
    final UMWeb web;
    final ShareUtils.ShareInfo shareInfo;

    ShareImageTarget(int width, int height, Activity activity, UMWeb web, ShareUtils.ShareInfo shareInfo) {
        super(width, height);
        this.activity = activity;
        this.web = web;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> glideAnimation) {
        // UMImage is built here from a Bitmap, so the loaded Drawable is converted first.
        Bitmap bitmap = UiUtils.toBitmap(resource);
        UMImage image = new UMImage(activity, bitmap);
        web.setThumb(image);
        ShareAction action = new ShareAction(activity);
        // The platform must be applied before share() so the action targets the platform named in
        // shareInfo.
        ShareUtils.applyPlatform(shareInfo.platform, action);
        action.withMedia(web).share();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        ShareAction action = new ShareAction(activity);
        ShareUtils.applyPlatform(shareInfo.platform, action);
        action.withMedia(web).share();
    }
}
