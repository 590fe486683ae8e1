/*
 * Cycles a list of image URLs through two stacked image views, loading each URL into one of them
 * and starting a matching animator. setAnimType picks one of three modes, sets the switch interval
 * and animation length, and rebuilds the animator list. showNextImage advances the URL index and
 * the animator index together, and each wraps on its own. start and stop post and remove a switch
 * task on a Handler and end the running animators. setNetUrls stops playback, swaps the list and
 * warms the Glide cache off the main thread, and release must be the last call.
 */
package com.prisano.biz.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多种动画的封面背景
 *
 */
public class CoverBannerView extends FrameLayout {
  /**
   * The second image layer, which only zoom mode loads into; fade mode hides it.
   */
  private ImageView bgOneView;
  private ImageView maskView;
  private List<String> urls;

  /**
   * Each build*Anim method rebuilds this list, and showNextImage indexes it with animIndex, so its
   * size sets how many steps the animation pattern takes before it repeats.
   */
  private List<AnimatorSet> animators;

  /**
   * Milliseconds between image switches, set for each mode by setAnimType; unlike the other fields
   * it is package-visible.
   */
  int switchInterval;
  private int animDuration;
  private int animType;

  /**
   * Both indices start at -1 so the first showNextImage raises them to 0 and shows the first URL
   * with the first animator.
   */
  private int urlIndex = -1;
  private int animIndex = -1;

  private static final int STOP = 0;
  private static final int RUNNING = 1;
  private int runState;

  /**
   * The no-argument Handler binds to the looper of the thread that builds the view, so switchTask
   * runs on that thread.
   */
  Handler handler = new Handler();
  Runnable switchTask = new BannerRunnable(this);

  public static final int ANIM_ZOOM = 1;
  public static final int ANIM_FADE = 2;
  public static final int ANIM_SLIDE = 3;

  public CoverBannerView(@NonNull Context context) {
    this(context, null);
  }

  public CoverBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoverBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView(context);
  }

  private void initView(Context context) {
    inflate(context, R.layout.layout_cover_banner, this);

    bgOneView = findViewById(R.id.iv_bg_one);
    maskView = findViewById(R.id.iv_bg_mask);

    switchInterval = 9000;
    animDuration = 12000;
    animType = ANIM_ZOOM;

    animators = new ArrayList<>();

    setAnimType(animType);
  }

  /**
   * Builds four 12 s sets that alternate between the layers: even indices animate bgOneView and
   * odd ones animate maskView, matching the parity test in showNextImage. Each set fades 0→1→0,
   * peaking at 6 s, while it scales and drifts 100 px in its own direction. With the 9 s switch
   * interval, the outgoing layer is still at alpha 0.5 when the next one starts, which gives a
   * crossfade.
   */
  private void buildZoomAnim() {
    animators.clear();

    int duration = animDuration;

    AnimatorSet animSet = new AnimatorSet();
    animSet.playTogether(ObjectAnimator.ofFloat(bgOneView, "alpha", 0, 1, 0),
        ObjectAnimator.ofFloat(bgOneView, "scaleX", 1.2f, 1.5f),
        ObjectAnimator.ofFloat(bgOneView, "scaleY", 1.2f, 1.5f),
        ObjectAnimator.ofFloat(bgOneView, "translationX", 0, -100));

    animSet.setDuration(duration);
    animSet.setInterpolator(new LinearInterpolator());

    animators.add(animSet);

    animSet = new AnimatorSet();
    animSet.playTogether(ObjectAnimator.ofFloat(maskView, "alpha", 0, 1, 0),
        ObjectAnimator.ofFloat(maskView, "scaleX", 1.5f, 1.2f),
        ObjectAnimator.ofFloat(maskView, "scaleY", 1.5f, 1.2f),
        ObjectAnimator.ofFloat(maskView, "translationX", 0, 100));
    animSet.setDuration(duration);
    animSet.setInterpolator(new LinearInterpolator());

    animators.add(animSet);

    animSet = new AnimatorSet();
    animSet.playTogether(ObjectAnimator.ofFloat(bgOneView, "alpha", 0, 1, 0),
        ObjectAnimator.ofFloat(bgOneView, "scaleX", 1.2f, 1.5f),
        ObjectAnimator.ofFloat(bgOneView, "scaleY", 1.2f, 1.5f),
        ObjectAnimator.ofFloat(bgOneView, "translationY", 0, 100));
    animSet.setDuration(duration);
    animSet.setInterpolator(new LinearInterpolator());

    animators.add(animSet);

    animSet = new AnimatorSet();
    animSet.playTogether(ObjectAnimator.ofFloat(maskView, "alpha", 0, 1, 0),
        ObjectAnimator.ofFloat(maskView, "scaleX", 1.5f, 1.2f),
        ObjectAnimator.ofFloat(maskView, "scaleY", 1.5f, 1.2f),
        ObjectAnimator.ofFloat(maskView, "translationX", 0, -100));
    animSet.setDuration(duration);
    animSet.setInterpolator(new LinearInterpolator());

    animators.add(animSet);
  }

  //淡入淡出 动画
  private void buildFadeAnim() {
    // Builds a single animator: the mask rises from alpha 0.7 to 1 over animDuration (2000 ms
    // here). Because the switch interval is 1700 ms, each new image starts before the previous
    // rise has finished.
    animators.clear();

    int duration = animDuration;

    AnimatorSet animSet = new AnimatorSet();

    animSet.play(ObjectAnimator.ofFloat(maskView, "alpha", 0.7f, 1));
    animSet.setDuration(duration);
    animSet.setInterpolator(new LinearInterpolator());
    animators.add(animSet);
  }

  /**
   * The mask slides in from the right screen edge to 0 over a fixed 700 ms, regardless of
   * animDuration, and images switch every 3000 ms.
   */
  private void buildSlideAnim() {
    animators.clear();

    AnimatorSet animSet = new AnimatorSet();
    animSet.play(ObjectAnimator.ofFloat(maskView, "translationX", UiUtils.getScreenWidth(), 0));
    animSet.setDuration(700);
    animSet.setInterpolator(new LinearInterpolator());

    animators.add(animSet);
  }

  final void showNextImage() {
    // Returns early unless ListUtils reports the list non-empty. The two indices wrap separately,
    // so 3 URLs with 4 zoom animators give the pairs (0,0), (1,1), (2,2), (0,3), (1,0).
    if (!ListUtils.isNotEmpty(urls)) return;

    ++urlIndex;
    if (urlIndex >= urls.size()) {
      urlIndex = 0;
    }
    ++animIndex;
    if (animIndex >= animators.size()) {
      animIndex = 0;
    }

    String url = urls.get(urlIndex);

    if (animType == ANIM_ZOOM) {

      // Even animator indices animate bgOneView, so the image must go into that view; odd indices
      // animate the mask.
      if (animIndex % 2 == 0) {
        loadImage(url, bgOneView);
      } else {
        loadImage(url, maskView);
      }
    } else {
      loadImage(url, maskView);
    }

    // Glide loads asynchronously, so the animation may begin before the bitmap appears.
    animators.get(animIndex).start();
  }

  public void start() {
    // stop() first ends the animators and removes any pending switchTask, so repeated start calls
    // never queue two copies. Afterwards runState is STOP, so the branch below always runs.
    stop();

    if (runState == STOP) {
      runState = RUNNING;
      // Runs switchTask promptly on the handler's thread rather than after an interval.
      handler.post(switchTask);
    }
  }

  public void stop() {
    if (runState == RUNNING) {
      runState = STOP;

      for (AnimatorSet animator : animators) {
        // end() jumps each set to its final values, so the zoom layers finish at alpha 0 instead
        // of freezing mid-fade.
        animator.end();
      }
      handler.removeCallbacks(switchTask);
    }
  }

  public int getAnimType() {
    return animType;
  }

  public List<String> getUrls() {
    return urls;
  }

  /**
   * Any value other than ANIM_ZOOM and ANIM_FADE selects slide mode, which keeps animDuration and
   * bgOneView visibility as the previous mode left them. Playback is neither stopped nor
   * restarted; the next showNextImage picks from the rebuilt list.
   */
  public void setAnimType(int animType) {
    this.animType = animType;
    if (animType == ANIM_ZOOM) {
      switchInterval = 9000;
      animDuration = 12000;
      bgOneView.setVisibility(View.VISIBLE);
      buildZoomAnim();
    } else if (animType == ANIM_FADE) {
      switchInterval = 1700; //淡入的时间
      animDuration = 2000;
      bgOneView.setVisibility(View.GONE);

      buildFadeAnim();
    } else {
      switchInterval = 3000;
      buildSlideAnim();
    }
  }

  public void setLocalUrls(List<String> urls) {
    this.urls = urls;
  }

  public void setNetUrls(List<String> urls) {
    // Playback stays stopped afterwards until start is called. The preload runs on the io
    // scheduler with the application context, so the requests are not tied to this view, and
    // failures reach onError, which only logs them.
    stop();
    setLocalUrls(urls);

    Observable.just(urls)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(list -> {
          for (String url : list) {
            Glide.with(getContext().getApplicationContext()).load(url).preload();
          }
        }, this::onError);
  }

  private void loadImage(String url, ImageView view) {
    RequestOptions options = new RequestOptions().centerCrop();
    Glide.with(getContext()).load(url).apply(options).into(view);
  }

  public void onError(Throwable throwable) throws Exception {
    Logger.error(CoverBannerView.class.getName() + " throwable-->" + throwable.getMessage());
  }

  public void release() {
    // Because handler and animators end up null, this must be the last call on the view.
    stop();

    handler.removeCallbacks(switchTask);
    handler = null;

    animators.clear();
    animators = null;
  }
}
