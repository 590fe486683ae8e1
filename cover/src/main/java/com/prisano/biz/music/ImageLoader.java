/*
 * Eager singleton that has Glide load artwork for a URL into a 100×100 ArtworkTarget, which
 * reports the bitmap or the failure through an ArtworkCallback.
 */
package com.prisano.biz.music;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public interface ArtworkCallback {
        /**
         * The requested URL comes back with the bitmap, so a caller can match each result to its
         * request.
         */
        void onLoaded(String url, Bitmap bitmap);

        void onFailure(Exception cause);
    }

    public void loadArtwork(Context context, String url, ArtworkCallback callback) {
        Glide.with(context)
                .load(url)
                .into(new ArtworkTarget(this, 100, 100, callback, url));
    }


}
