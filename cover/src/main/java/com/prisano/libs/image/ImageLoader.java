/*
 * Loads images into ImageViews through Glide: each public loader builds RequestOptions and ends in
 * one of the two private into overloads, which return without doing anything for a null view. The
 * overloads without a Context use the view's own context. blur works on its own and returns a new
 * small bitmap.
 */
package com.prisano.libs.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

// The maker's own library: Glide 4 image loading into views.
public final class ImageLoader {
    /**
     * Default corner radius for the rounded loaders, in pixels as RoundedCorners takes it.
     */
    private static final int DEFAULT_RADIUS = 10;

    /**
     * The one place that starts a Glide request; every other loader passes through here.
     */
    private static void into(Context context, Object model, ImageView view, RequestOptions options) {
        if (view == null) return;
        Glide.with(context).load(model).apply(options).into(view);
    }

    /**
     * The null check must come before view.getContext(), or a null view would throw.
     */
    private static void into(Object model, ImageView view, RequestOptions options) {
        if (view == null) return;
        into(view.getContext(), model, view, options);
    }

    public static void load(Object model, ImageView view) {
        into(model, view, new RequestOptions());
    }

    public static void load(Object model, ImageView view, int placeholder) {
        // The same resource is shown while loading and when the load fails.
        into(model, view, new RequestOptions().placeholder(placeholder).error(placeholder));
    }

    public static void load(Context context, Object model, ImageView view) {
        into(context, model, view, new RequestOptions());
    }

    public static void loadImage(Object model, ImageView view) {
        into(model, view, new RequestOptions().centerCrop());
    }

    public static void loadImage(Object model, ImageView view, int placeholder) {
        into(model, view, new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder));
    }

    public static void loadImage(Context context, Object model, ImageView view) {
        into(context, model, view, new RequestOptions().centerCrop());
    }

    public static void displayImage(Object model, ImageView view, int placeholder) {
        loadImage(model, view, placeholder);
    }

    public static void loadItemImage(Object model, ImageView view) {
        loadImage(model, view);
    }

    public static void loadCover(Object model, ImageView view) {
        loadImage(model, view);
    }

    public static void loadBackground(Object model, ImageView view) {
        loadImage(model, view);
    }

    public static void loadBackground(Object model, ImageView view, int placeholder) {
        loadImage(model, view, placeholder);
    }

    public static void loadBackground(Context context, Object model, ImageView view) {
        loadImage(context, model, view);
    }

    /**
     * Same circle crop as loadHeadImage, built through the static shortcut.
     */
    public static void loadAvatar(Object model, ImageView view) {
        into(model, view, RequestOptions.circleCropTransform());
    }

    public static void loadHeadImage(Object model, ImageView view) {
        into(model, view, new RequestOptions().transform(new CircleCrop()));
    }

    public static void loadRounded(Object model, ImageView view) {
        loadRounded(model, view, DEFAULT_RADIUS);
    }

    public static void loadRounded(Object model, ImageView view, int radius) {
        into(model, view, rounded(radius));
    }

    public static void loadRoundedWithPlaceholder(Object model, ImageView view, int placeholder) {
        into(model, view, rounded(DEFAULT_RADIUS).placeholder(placeholder).error(placeholder));
    }

    private static RequestOptions rounded(int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
        // RoundedCorners rejects radii of 0 or less, so those become 1.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
    }

    public static void loadRoundImage(Object model, ImageView view, int radius) {
        loadRounded(model, view, radius);
    }

    public static void loadRoundedImage(Object model, ImageView view, int radius) {
        loadRounded(model, view, radius);
    }

    public static void loadRoundedWithRadius(Object model, ImageView view, int radius) {
        loadRounded(model, view, radius);
    }

    public static void loadWithPlaceholder(Object model, ImageView view) {
        into(model, view, new RequestOptions().centerCrop());
    }

    public static void loadWithPlaceholder(Object model, ImageView view, int placeholder) {
        loadImage(model, view, placeholder);
    }

    public static void loadWithPlaceholder(int placeholder, Object model, ImageView view) {
        loadImage(model, view, placeholder);
    }

    /** A box blur of a scaled-down copy; the source bitmap is left as it is. */
    public static Bitmap blur(Context context, Bitmap source) {
        if (source == null) return null;
        // Works on a quarter-size copy to cut the cost: a 400x300 source becomes 100x75, and the
        // max keeps very small sources at least 1px.
        int w = Math.max(1, source.getWidth() / 4), h = Math.max(1, source.getHeight() / 4);
        // The copy gives a mutable ARGB_8888 bitmap for setPixels. It is a new bitmap even when
        // scaling returns the source itself, so the source is never written.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h], out = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        // A radius of 3 averages a 7x7 window of 49 samples.
        int r = 3;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    // Edge coordinates are clamped, so every window has n = 49 samples, and border
                    // pixels repeat the edge colour.
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int p = px[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                // Each channel is averaged on its own by integer division. Results go to out, so
                // pixels that are already blurred never feed their neighbours.
                out[y * w + x] = (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        // Returns the quarter-size bitmap; scaling it up is left to the view that shows it.
        return small;
    }
}
