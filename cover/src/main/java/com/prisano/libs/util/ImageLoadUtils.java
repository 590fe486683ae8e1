/*
 * Forwards each older call name unchanged to the matching ImageLoader method, so callers of these
 * names get whatever loading ImageLoader does.
 */
package com.prisano.libs.util;

import android.widget.ImageView;

import com.prisano.libs.image.ImageLoader;

// The maker's own library: older names of the Glide 4 image loading calls.
public final class ImageLoadUtils {
    public static void loadAvatar(Object model, ImageView view) {
        ImageLoader.loadAvatar(model, view);
    }

    public static void loadImage(Object model, ImageView view) {
        ImageLoader.loadImage(model, view);
    }

    /**
     * This and loadImageWithPlaceholder both hand the resource id as the third argument to the
     * same ImageLoader.loadImage call, so the two behave alike.
     */
    public static void loadImageWithDefault(Object model, ImageView view, int defaultRes) {
        ImageLoader.loadImage(model, view, defaultRes);
    }

    public static void loadImageWithPlaceholder(Object model, ImageView view, int placeholder) {
        ImageLoader.loadImage(model, view, placeholder);
    }

    public static void loadRoundedImage(Object model, ImageView view, int radius) {
        ImageLoader.loadRounded(model, view, radius);
    }
}
