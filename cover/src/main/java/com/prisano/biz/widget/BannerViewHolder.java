/*
 * Gives each banner page a center-cropped ImageView and loads the ad's image URL into it on bind.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisano.biz.bean.LaunchADBean;
import com.prisano.libs.image.ImageLoader;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Banner page showing one ad's image.
 */
public class BannerViewHolder implements MZViewHolder<LaunchADBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, LaunchADBean data) {
        // Uses the view made in createView, so createView must run before onBind for this holder.
        ImageLoader.load(data.getImageUrl(), imageView);
    }
}
