/*
 * Wraps Glide 3 image loading into an ImageView, with optional center-crop, a circle crop, 6 dp
 * rounded corners or a blur. Each request is bound to the given context through Glide.with. The
 * transformations take their output bitmaps from Glide's shared bitmap pool.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

// Glide 3 loading helper (plain, circle, rounded, blurred).
public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadHead(Context context, String url, ImageView iv) {
        // centerCrop scales the image to fill the view and trims whatever overflows.
        Glide.with(context).load(url).centerCrop().into(iv);
    }

    public static void loadCircleHead(Context context, String url, ImageView iv) {
        // The pool is passed to the transformation so it can reuse bitmaps instead of allocating
        // new ones.
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Glide.with(context).load(url).bitmapTransform(new CropCircleTransformation(pool)).into(iv);
    }

    public static void loadRoundCornerHead(Context context, String url, ImageView iv) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The corner radius is 6 dp converted to pixels, and the last argument is a zero margin.
        Glide.with(context).load(url).bitmapTransform(new RoundedCornersTransformation(pool, DpUtil.dp2px(context, 6), 0)).into(iv);
    }

    public static void loadRoundCornerHead(Context context, int placeholder, String url, ImageView iv) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        // The same drawable shows while loading and when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(pool, DpUtil.dp2px(context, 6), 0)).into(iv);
    }

    public static void loadBlurImage(Context context, String url, ImageView iv) {
        // Blur radius 25, with the context and the shared pool handed to the transformation.
        Glide.with(context).load(url).bitmapTransform(new BlurTransformation(context, Glide.get(context).getBitmapPool(), 25)).into(iv);
    }
}
