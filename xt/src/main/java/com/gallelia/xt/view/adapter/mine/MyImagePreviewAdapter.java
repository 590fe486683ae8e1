/*
 * Feeds a ViewPager with one full-size ImageView per image. Each page shows a default picture
 * until the big image URL loads through GlideImgManager. The page the pager reports as current is
 * remembered, so the preview screen can run its transitions on it.
 */
package com.gallelia.xt.view.adapter.mine;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.widget.ninegridview.ImageInfo;

import java.util.List;

/** Pages of big images; the page on screen is kept for the enter and exit animations. */
public class MyImagePreviewAdapter extends PagerAdapter {
    private Context context;
    private List<ImageInfo> imageInfos;
    /**
     * Null until the pager calls setPrimaryItem for the first time.
     */
    private View primaryItem;

    public MyImagePreviewAdapter(Context context, List<ImageInfo> imageInfos) {
        this.context = context;
        this.imageInfos = imageInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated whenever the pager reports a current page, so it follows swipes.
        primaryItem = (View) object;
    }

    public View getPrimaryItem() {
        return primaryItem;
    }

    public ImageView getPrimaryImageView() {
        // The cast holds because instantiateItem only creates ImageViews as pages.
        return (ImageView) primaryItem;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The default picture is shown until the Glide load replaces it.
        imageView.setImageResource(R.mipmap.ic_default_image);
        GlideImgManager.glideLoader(context, imageInfos.get(position).getBigImageUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that was added for this page, since that view is also its key.
        container.removeView((View) object);
    }
}
