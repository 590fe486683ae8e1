/*
 * Opens the PictureSelector image gallery, either as a single-image picker with optional
 * fixed-ratio cropping or as a multi-image picker with a selection limit. Every overload builds
 * the same compressed, camera-enabled, previewable request and differs only in the host (Fragment
 * or Activity), crop settings, theme and request code; the shorter overloads fill in a 1:1 ratio
 * and request code 188. The picked images come back to the host's onActivityResult under that
 * request code.
 */
package com.prisano.biz.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.prisano.business.R;

public class PictureHelper {

    /**
     * Square crop with request code 188, passed on through the four-argument overload.
     */
    public static void openCropPicker(Fragment fragment, boolean enableCrop) {
        openCropPicker(fragment, enableCrop, 1, 1);
    }

    public static void openCropPicker(Fragment fragment, boolean enableCrop, int aspectRatioX, int aspectRatioY) {
        openCropPicker(fragment, enableCrop, aspectRatioX, aspectRatioY, 188);
    }

    /**
     * The crop frame is fixed at aspectRatioX:aspectRatioY and can be neither resized nor dragged.
     */
    public static void openCropPicker(Fragment fragment, boolean enableCrop, int aspectRatioX, int aspectRatioY, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(enableCrop) // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true) // 同步true或异步false 压缩
                .withAspectRatio(aspectRatioX, aspectRatioY) // 裁剪比例
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .isDragFrame(false) // 是否可拖动裁剪框(固定)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * Activity counterparts of the Fragment overloads above, with the same 1:1 and 188 defaults.
     */
    public static void openCropPicker(Activity activity, boolean enableCrop) {
        openCropPicker(activity, enableCrop, 1, 1);
    }

    public static void openCropPicker(Activity activity, boolean enableCrop, int aspectRatioX, int aspectRatioY) {
        openCropPicker(activity, enableCrop, aspectRatioX, aspectRatioY, 188);
    }

    /**
     * Keeps the square ratio but lets the caller choose the request code, so one Activity can tell
     * several picker launches apart in onActivityResult.
     */
    public static void openCropPicker(Activity activity, boolean enableCrop, int requestCode) {
        openCropPicker(activity, enableCrop, 1, 1, requestCode);
    }

    /**
     * Same request as the Fragment version; only the host that receives the result differs.
     */
    public static void openCropPicker(Activity activity, boolean enableCrop, int aspectRatioX, int aspectRatioY, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(enableCrop) // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true) // 同步true或异步false 压缩
                .withAspectRatio(aspectRatioX, aspectRatioY) // 裁剪比例
                .freeStyleCropEnabled(false) // 裁剪框是否可拖拽
                .isDragFrame(false) // 是否可拖动裁剪框(固定)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * Multi-image picker without cropping; maxSelectNum caps how many images may be chosen, and
     * the result always arrives under request code 188.
     */
    public static void openMultiPicker(Fragment fragment, int maxSelectNum) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true) // 同步true或异步false 压缩
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Activity version of the picker above, with the same theme and fixed request code 188.
     */
    public static void openMultiPicker(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true) // 同步true或异步false 压缩
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Takes the request code from the caller and, unlike the other two multi pickers, sets no
     * theme.
     */
    public static void openMultiPicker(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .maxSelectNum(maxSelectNum)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false) // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true) // 同步true或异步false 压缩
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(requestCode);
    }

}
