/*
 * Shows album photos full screen in a pager and lets the user save or delete the current one. The
 * current photo animates out of, and back into, the thumbnail position recorded in its ImageInfo.
 * onCreate reads the photo list and start index from the intent extras and calls setupPager, which
 * also registers the pre-draw hook. onPreDraw waits until the primary page's image has a drawable.
 * It then fits that drawable to the screen, and an enter animation scales and moves it from
 * thumbnail size to full size while the background darkens. Back runs the mirror exit animation
 * and finishes when it ends.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.SaveImageUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MyImagePreviewAdapter;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.gallelia.xt.widget.ninegridview.preview.HackyViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 相册大图预览界面
 */
public class MyImagePreviewActivity extends Activity implements ViewTreeObserver.OnPreDrawListener {
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Size the current drawable takes when fitted to the screen. computeImageBounds sets it, and
     * it serves as the full-size reference for the thumbnail scale factors.
     */
    private int displayWidth;
    private int displayHeight;
    private MyImagePreviewAdapter adapter;
    /**
     * Full display pixel size, read once in onCreate.
     */
    private int screenWidth;
    private int screenHeight;

    private List<ImageInfo> imageInfos;
    /**
     * Index of the shown photo, set from the intent and then by the page listener; saving,
     * deleting and both animations all read it.
     */
    private int currentIndex;
    private int mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_my_image_preview);
        ButterKnife.bind(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        Bundle bundle = getIntent().getExtras();
        // setupPager runs only when extras exist. The photo list is read as a Serializable
        // List<ImageInfo> stored under IMAGE_INFO.
        if (bundle != null) {
            currentIndex = bundle.getInt("CURRENT_ITEM", 0);
            imageInfos = (List<ImageInfo>) bundle.getSerializable("IMAGE_INFO");
            setupPager();
        }


    }

    private void setupPager() {
        // A fresh adapter is built on every call so the pager reflects a shortened list after a
        // delete. The listeners are added only on the first call so they are not registered twice.
        boolean firstSetup = adapter == null;
        adapter = new MyImagePreviewAdapter(this, imageInfos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        if (firstSetup) {
            viewPager.getViewTreeObserver().addOnPreDrawListener(this);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentIndex = position;
                    // The label is 1-based: index 2 of 5 photos is formatted with 3 and 5.
                    tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, imageInfos.size()));
                }
            });
        }
        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, imageInfos.size()));
    }


    /**
     * When mediaType is 100 the right button opens MineMyWorksRecordCertificateActivity instead.
     * Otherwise it deletes the photo at the pager's current item, identified by its image id.
     */
    @OnClick(R.id.tv_right)
    void deledtImage() {
        if (mediaType == 100) {
            Intent intent = new Intent(this, MineMyWorksRecordCertificateActivity.class);
            startActivity(intent);
        } else if (imageInfos != null) {
            final int position = viewPager.getCurrentItem();
            final String imageId = imageInfos.get(position).getImageId();
            PostRequest post = (PostRequest) (OkGo.post("https://center.example/ixtApp3.0.0/app/photo/deleteAlbumPhoto.do"))
                    .params("id", imageId);
            post.execute(new JsonCallback<XTResponse<String>>(this) {
                @Override
                public void onSuccess(Response<XTResponse<String>> response) {
                    // Deleting keeps the screen open only if photos follow the deleted one. With 4
                    // photos, deleting index 1 (4 > 2) removes it and rebuilds the pager, while
                    // deleting index 3 (4 > 4 is false) closes the screen.
                    if (imageInfos.size() > position + 1) {
                        imageInfos.remove(position);
                        setupPager();
                    } else {
                        finish();
                    }
                }
            });
        }

    }

    @OnClick(R.id.tv_left)
    void savePic() {

        // Saves the photo at currentIndex by its URL; an empty or null URL only shows a toast.
        String url = imageInfos.get(currentIndex).getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            SaveImageUtils.saveImgToGallery(getApplicationContext(), url);
        } else {
            ToastUtil.showToast("找不到图片路径");
        }

    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the exit animation, which finishes the activity when it ends.
        runExitAnimation();
    }

    /**
     * Returning true lets the frame draw. The check repeats on each frame until the primary image
     * has a drawable, since the fitted size cannot be computed before then. After that, a 200 ms
     * enter animation starts. Scale starts at thumbnail size over fitted size: a 270 px wide
     * thumbnail for a 1080 px fitted image starts at 0.25 and grows to 1.
     */
    @Override
    public boolean onPreDraw() {
        final View view = adapter.getPrimaryItem();
        final ImageView imageView = adapter.getPrimaryImageView();
        if (imageView.getDrawable() == null) {
            return true;
        }
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
        computeImageBounds(imageView);

        final ImageInfo imageInfo = imageInfos.get(currentIndex);
        final float xScale = imageInfo.imageViewWidth * 1.0f / displayWidth;
        final float yScale = imageInfo.imageViewHeight * 1.0f / displayHeight;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Progress comes from play time over duration rather than the animator's value, so
                // it advances linearly and is clamped at 1. A zero duration jumps straight to the
                // end state.
                float percent = 1.0f;
                long duration = animation.getDuration();
                long playTime = animation.getCurrentPlayTime();
                if (duration > 0) {
                    percent = (float) playTime / duration;
                }
                percent = percent > 1.0f ? 1.0f : percent;
                // The start offset moves the page's center onto the thumbnail's center. A
                // thumbnail at x 100 and width 200, with a 1080 wide image view, gives 100 + 100 −
                // 540 = −340, which eases to 0.
                view.setTranslationX(interpolateInt(percent, imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - imageView.getWidth() / 2, 0));
                view.setTranslationY(interpolateInt(percent, imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - imageView.getHeight() / 2, 0));
                view.setScaleX(interpolateFloat(percent, xScale, 1));
                view.setScaleY(interpolateFloat(percent, yScale, 1));
                view.setAlpha(percent);
                // The background fades from transparent to opaque black in step with the photo.
                rootView.setBackgroundColor(interpolateColor(percent, 0x00000000, 0xff000000));
            }
        });
        addEnterListener(valueAnimator);
        valueAnimator.setDuration(200);
        valueAnimator.start();
        return true;
    }

    /**
     * Mirror of the enter animation: it shrinks and moves the current page back to its thumbnail,
     * fades both the page and the background out, and leaves through addExitListener. Bounds are
     * recomputed because currentIndex may have changed since the enter animation.
     */
    public void runExitAnimation() {
        final View view = adapter.getPrimaryItem();
        final ImageView imageView = adapter.getPrimaryImageView();

        computeImageBounds(imageView);
        final ImageInfo imageInfo = imageInfos.get(currentIndex);
        final float xScale = imageInfo.imageViewWidth * 1.0f / displayWidth;
        final float yScale = imageInfo.imageViewHeight * 1.0f / displayHeight;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = 1.0f;
                long duration = animation.getDuration();
                long playTime = animation.getCurrentPlayTime();
                if (duration > 0) {
                    percent = (float) playTime / duration;
                }
                percent = percent > 1.0f ? 1.0f : percent;
                view.setTranslationX(interpolateInt(percent, 0, imageInfo.imageViewX + imageInfo.imageViewWidth / 2 - imageView.getWidth() / 2));
                view.setTranslationY(interpolateInt(percent, 0, imageInfo.imageViewY + imageInfo.imageViewHeight / 2 - imageView.getHeight() / 2));
                view.setScaleX(interpolateFloat(percent, 1, xScale));
                view.setScaleY(interpolateFloat(percent, 1, yScale));
                view.setAlpha(1 - percent);
                rootView.setBackgroundColor(interpolateColor(percent, 0xff000000, 0x00000000));
            }
        });
        addExitListener(valueAnimator);
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Fits the drawable inside the screen, keeping its aspect ratio, by taking the smaller of the
     * two ratios. A 540x540 drawable on a 1080x1920 screen has ratios 2 and 3.56, so it uses 2 and
     * gives 1080x1080. A null drawable leaves the previous size in place.
     */
    private void computeImageBounds(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            int drawableHeight = drawable.getIntrinsicHeight();
            int drawableWidth = drawable.getIntrinsicWidth();
            float heightRatio = screenHeight * 1.0f / drawableHeight;
            float widthRatio = screenWidth * 1.0f / drawableWidth;
            float ratio = heightRatio > widthRatio ? widthRatio : heightRatio;
            displayHeight = (int) (ratio * drawableHeight);
            displayWidth = (int) (ratio * drawableWidth);
        } else {
            Log.i("tag", "drawable is null !");
        }
    }

    private void addEnterListener(ValueAnimator valueAnimator) {
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The background is cleared when the animation starts; the update listener then
                // sets it on each frame.
                rootView.setBackgroundColor(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void addExitListener(ValueAnimator valueAnimator) {
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rootView.setBackgroundColor(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Zero transition ids stop the window's own close animation from playing after the
                // custom one.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Linear step from start to end, truncated toward zero. Fraction 0.5 from 300 to 0 gives 150,
     * and 0.25 from −340 to 0 gives −255.
     */
    public Integer interpolateInt(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        return (int) (startInt + fraction * (endValue - startInt));
    }

    /**
     * Same linear step in float, so scale factors are not rounded.
     */
    public Float interpolateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    //按 ARGB 各通道分别插值
    public int interpolateColor(float fraction, int startValue, int endValue) {
        // Each channel is interpolated and truncated separately. Opaque black to clear at 0.5
        // gives alpha 255 + (int)(0.5 × −255) = 128, that is 0x80000000; the colours used here
        // differ only in alpha.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

}
