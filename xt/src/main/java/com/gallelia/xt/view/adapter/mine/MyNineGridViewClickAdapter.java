/*
 * Handles a tap on a grid image by recording the on-screen size and window position of every image
 * into its ImageInfo, then opening the image preview activity. The status bar height is measured
 * once in the constructor and subtracted from each window Y value. The tapped index and the
 * updated list travel to the preview in a Bundle, and the activity switch runs with no transition
 * animation.
 */
package com.gallelia.xt.view.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gallelia.xt.view.activity.mine.mymusic.MyImagePreviewActivity;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.gallelia.xt.widget.ninegridview.NineGridView;
import com.gallelia.xt.widget.ninegridview.NineGridViewAdapter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MyNineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * Status bar height in pixels, measured once at construction; it stays -1 when both lookups
     * fail.
     */
    private int statusBarHeight;

    public MyNineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
        statusBarHeight = getStatusBarHeight(context);
    }


    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int position, List<ImageInfo> imageInfo) {

        //为了获取每张图片的高宽信息与在NineGridView中的坐标信息
        for (int i = 0; i < imageInfo.size(); i++) {

            ImageInfo imageInfoI = imageInfo.get(i);
            View imageView;

            // The grid holds at most getMaxSize children, so extra images reuse the last cell's
            // bounds: with a max of 9 and 12 images, images 9 to 11 all read child 8.
            if (i < nineGridView.getMaxSize()) {
                imageView = nineGridView.getChildAt(i);
            } else {
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            //这里获取图片的宽高信息
            imageInfoI.imageViewWidth = imageView.getWidth();
            imageInfoI.imageViewHeight = imageView.getHeight();
            // getLocationInWindow fills this array with the view's top-left x and y in window
            // coordinates.
            int[] location = new int[2];
            imageView.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
            imageInfoI.imageViewX = location[0];
            // Example: a window y of 300 with a 60 px status bar is stored as 240.
            imageInfoI.imageViewY = (location[1] - statusBarHeight);
        }

        // The receiving activity has to read the list under "IMAGE_INFO" and the tapped index
        // under "CURRENT_ITEM".
        Intent intent = new Intent(context, MyImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // Precondition: the list object passed in must be Serializable at runtime (an ArrayList,
        // for example), or this cast throws ClassCastException.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
        bundle.putInt("CURRENT_ITEM", position);

        intent.putExtras(bundle);
        // The context must be an Activity for the next cast; overridePendingTransition(0, 0) right
        // after startActivity turns off the default window animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Reads the status bar height id from the platform's internal dimen class by reflection.
     * If any step throws, looks the id up by resource name instead; returns -1 if that fails too.
     */
    public int getStatusBarHeight(Context context) {
        int result = -1;
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The reflected field holds the resource id as a boxed Integer; toString followed by
            // parseInt turns it into an int.
            int x = Integer.parseInt(field.get(o).toString());
            // getDimensionPixelSize converts the dimen into whole pixels for the current display.
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // getIdentifier returns 0 when no such resource exists, which is why the result is
            // only taken when resId is above 0.
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                result = context.getResources().getDimensionPixelSize(resId);
            }
        }
        return result;
    }
}
