/*
 * Shows each ImageStoryBean's image at full size in a zoomable PhotoView inside the dialog_preview
 * layout. convert passes every page to fillPreviewItem, which shows the spinner and starts a Glide
 * load of the image path into the PhotoView with a cross-fade. The request listener hides the
 * spinner once the load succeeds or fails. The spinner is made visible again on each bind, so a
 * recycled page shows it while its new image loads.
 */
package com.prisano.biz.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.photoview.PhotoView;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.business.R;

import java.util.List;

/**
 * Full-size cover previews. Each page holds a zoomable PhotoView and a loading spinner.
 */
public class PreviewCoverAdapter extends BaseQuickAdapter<ImageStoryBean, BaseViewHolder> {

    public PreviewCoverAdapter(@Nullable List<ImageStoryBean> data) {
        super(R.layout.dialog_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageStoryBean item) {

        fillPreviewItem(helper, item);
    }


    /**
     * 填充 item
     */
    protected void fillPreviewItem(BaseViewHolder helper, final ImageStoryBean item) {
        PhotoView photoView = helper.getView(R.id.pv);

        //加载动画
        ProgressBar progressBar = helper.getView(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);

        // The request uses the PhotoView's context, so it follows that context's lifecycle, and
        // loading into the same view again replaces any earlier request for it.
        Glide.with(photoView.getContext())
                .load(item.getImage_path())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still put the result into the PhotoView as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false on failure lets Glide still notify the target as usual;
                        // only the spinner is hidden here.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photoView);

    }

}
