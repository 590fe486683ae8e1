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

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.a.n;
import com.bumptech.glide.request.f;
import com.bumptech.glide.request.g;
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
        bundle.putString("picPath", path);
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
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

            g options = new g()
                    .f(R.color.color_000000_alpha_60)
                    .h(R.color.color_000000_alpha_60)
                    .b(h.a);
            d_2.c(this.getApplicationContext())
                    .b(path)
                    .a(new f<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, n<Drawable> target,
                                                    boolean isFirstResource) {
                            mPb.setVisibility(View.GONE);
                            // A failure also tells the user with a toast, as well as hiding the
                            // progress bar.
                            ToastUtils.show("加载图片失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, n<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            mPb.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .a(options)
                    .a(mPhotoView);
        }

        // Any tap on the photo closes the preview.
        mPhotoView.setOnPhotoTapListener(this);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        this.finish();
    }

}
