/*
 * Builds a FunctionOptions configuration, passes it to the PictureConfig singleton through init,
 * then opens the photo screen, which reports the chosen pictures to the given callback. pickImage
 * and pickImages differ in select mode value, crop and count. openGallery, selectPicture and
 * selectImages forward unchanged to one of these two.
 */
package com.gallelia.xt.config;

import android.content.Context;

import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;

// Picture picker helper over PictureSelector 1.x: one picture (optionally cropped) or several.
public class ImagePicker {

    public static void pickImage(Context context, boolean crop, PictureConfig.OnSelectResultCallback callback) {
        // Camera tile, preview and compression are on in both pickers; only crop is chosen by the
        // caller here.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setSelectMode(2)
                .setEnableCrop(crop)
                .setShowCamera(true)
                .setEnablePreview(true)
                .setCompress(true)
                .create();
        PictureConfig.getInstance().init(options).openPhoto(context, callback);
    }

    /**
     * maxCount goes straight to setMaxSelectNum without a range check, and crop is not enabled on
     * this path.
     */
    public static void pickImages(Context context, int maxCount, PictureConfig.OnSelectResultCallback callback) {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setSelectMode(1)
                .setMaxSelectNum(maxCount)
                .setShowCamera(true)
                .setEnablePreview(true)
                .setCompress(true)
                .create();
        PictureConfig.getInstance().init(options).openPhoto(context, callback);
    }

    public static void openGallery(Context context, boolean crop, PictureConfig.OnSelectResultCallback callback) {
        pickImage(context, crop, callback);
    }

    public static void selectPicture(Context context, boolean crop, PictureConfig.OnSelectResultCallback callback) {
        pickImage(context, crop, callback);
    }

    public static void selectImages(Context context, int maxCount, PictureConfig.OnSelectResultCallback callback) {
        pickImages(context, maxCount, callback);
    }
}
