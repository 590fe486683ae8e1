/*
 * Supplies images to the picture picker. Plain preview, folder and grid loads go to ImageLoader.
 * The long-image preview instead loads with Glide into a custom target, which reports loading
 * state to the picker's callback. Once the image arrives, that target shows either the regular
 * view or the subsampling view.
 */
package com.prisano.biz.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.prisano.libs.image.ImageLoader;

// The image engine PictureSelector 2.7 requires (older versions loaded with Glide themselves): loads through ImageLoader,
// except the preview's long-image overload, which needs the loaded image to choose its view.
public class PictureImageEngine implements ImageEngine {
    /**
     * The plain preview goes through ImageLoader.load, while folder covers and grid thumbnails use
     * ImageLoader.loadImage.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.load(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // callback, imageView and longImageView are all used without null checks, so the picker
        // must pass all three. Each super call keeps the target's own placeholder, error and
        // resource handling.
        Glide.with(context).load(url).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The placeholder is set first, then the picker's spinner is shown.
                callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The spinner is hidden, and whatever error drawable Glide supplies stays in the
                // regular view.
                callback.onHideLoading();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onHideLoading();
                // Only a still image can go into the long-image view; a GIF keeps playing in the regular one.
                Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                // A bitmap that MediaUtils.isLongImg judges long hides imageView and shows
                // longImageView. A non-bitmap drawable gives a null bitmap here, so longImage is
                // false and the drawable stays in the regular view.
                boolean longImage = bitmap != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                if (longImage) {
                    // Cached: the bitmap stays Glide's, so the view must not recycle it.
                    longImageView.setImage(ImageSource.cachedBitmap(bitmap));
                } else {
                    super.onResourceReady(resource, transition);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
