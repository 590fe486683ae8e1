/*
 * Shows one picture full screen from a path passed in the launching intent, loading it with Glide
 * into a zoomable photo view while a progress bar spins. The static launch method stores the path
 * in a bundle under the same key that initView reads back, so the two keys must stay equal.
 * Glide's request listener hides the progress bar once loading ends either way, and a tap on the
 * photo closes the screen.
 */
package com.prisano.biz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.prisano.biz.base.BaseRefreshActivity;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;

/**
 * 图片预览
 */

public class PreviewPictureActivity extends BaseRefreshActivity implements OnPhotoTapListener {

    @BindView(R.id.pv)
    PhotoView mPhotoView;
    @BindView(R.id.pb)
    ProgressBar mPb;

    /**
     * 启动该Activity
     */
    public static void launch(Context context, String path) {
        Bundle bundle = new Bundle();
        // The key "picPath" must match the one read in initView, otherwise the screen opens
        // without a picture.
        bundle.putString("picPath", path);
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the views with ids pv and pb that the BindView fields expect.
        return R.layout.dialog_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded, but tapping still closes the screen.
        if (bundle != null) {
            String path = bundle.getString("picPath");

            // Shown before the request starts. Both callbacks hide it, so it never stays visible
            // after success or failure.
            mPb.setVisibility(View.VISIBLE);

            // Placeholder and error share the same translucent black color, so a failed load looks
            // like the loading state apart from the toast; DiskCacheStrategy.ALL caches both the
            // source data and the decoded result.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.color_000000_alpha_60)
                    .error(R.color.color_000000_alpha_60)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(path)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            mPb.setVisibility(View.GONE);
                            // A failure also tells the user with a toast, as well as hiding the
                            // progress bar.
                            ToastUtils.show("加载图片失败");
                            // Returning false lets Glide still apply the error drawable to the
                            // photo view itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            mPb.setVisibility(View.GONE);
                            // Returning false lets Glide still put the loaded drawable into the
                            // photo view.
                            return false;
                        }
                    })
                    .apply(options)
                    .into(mPhotoView);
        }

        // Any tap on the photo closes the preview.
        mPhotoView.setOnPhotoTapListener(this);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        this.finish();
    }

}
