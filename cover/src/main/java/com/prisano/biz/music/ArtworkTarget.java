/*
 * Glide target that turns a loaded Drawable into a Bitmap and hands it, with the URL it came from,
 * to an ArtworkCallback; failures reach the same callback.
 */
package com.prisano.biz.music;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisano.biz.util.UiUtils;

class ArtworkTarget extends SimpleTarget<Drawable> {

    final ImageLoader loader;
    final ImageLoader.ArtworkCallback callback;
    final String url;

    ArtworkTarget(ImageLoader loader, int width, int height, ImageLoader.ArtworkCallback callback, String url) {
        // The size is passed to Glide as the target dimensions; ImageLoader asks for 100 by 100.
        super(width, height);
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Drawable sourceDrawable, @Nullable Transition<? super Drawable> transition) {
        Bitmap icon = UiUtils.toBitmap(sourceDrawable);
        // When UiUtils.toBitmap returns null the callback gets onFailure, never a null bitmap.
        if (icon != null) {
            callback.onLoaded(url, icon);
        } else {
            callback.onFailure(new IllegalArgumentException(" onResourceReady--> got null bitmaps"));
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Load failures arrive as an IllegalArgumentException; errorDrawable is ignored.
        callback.onFailure(new IllegalArgumentException(" onLoadFailed--> got null bitmaps"));
    }
}
