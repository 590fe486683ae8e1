package com.prisano.libs.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

// The maker's own library: a drawable that holds a bitmap.
public class ImageDrawable extends BitmapDrawable {
    public ImageDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
