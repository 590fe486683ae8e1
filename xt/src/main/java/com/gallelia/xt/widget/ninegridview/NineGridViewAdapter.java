package com.gallelia.xt.widget.ninegridview;

import android.content.Context;

import java.util.List;

// Data source of a NineGridView; a tap on a cell calls onImageItemClick.
public class NineGridViewAdapter {
    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int position, List<ImageInfo> imageInfo) {
    }
}
