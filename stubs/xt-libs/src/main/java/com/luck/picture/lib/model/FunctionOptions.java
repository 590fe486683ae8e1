// Stand-in for PictureSelector 1.x model.FunctionOptions: the picker's settings.
package com.luck.picture.lib.model;

public class FunctionOptions {
    int type = 1;
    int selectMode = 1;
    int maxSelectNum = 9;
    boolean compress;
    int maxB = 200 * 1024;

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /**
         * The crop, crop mode, camera, preview, video preview and compress flag setters return the
         * builder without storing anything in this stub. PictureSelector applies these options.
         */
        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setCompressFlag(int compressFlag) {
            return this;
        }

        public Builder setMaxB(int maxB) {
            options.maxB = maxB;
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
