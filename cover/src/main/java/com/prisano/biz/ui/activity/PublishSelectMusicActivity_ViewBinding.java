/*
 * Finds PublishSelectMusicActivity's pager, three tab buttons and radio group with ButterKnife,
 * and wires the back icon to onViewClick through a debouncing listener. unbind nulls those fields
 * and detaches the listener. It may run only once, because afterwards target is null and a second
 * call throws.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class PublishSelectMusicActivity_ViewBinding implements Unbinder {
  private PublishSelectMusicActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View backView;

  @UiThread
  public PublishSelectMusicActivity_ViewBinding(PublishSelectMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSelectMusicActivity_ViewBinding(final PublishSelectMusicActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_select_music, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'mRbSelect'", RadioButton.class);
    target.mRbSongList = Utils.findRequiredViewAsType(source, R.id.rb_song_list, "field 'mRbSongList'", RadioButton.class);
    target.mRbLocal = Utils.findRequiredViewAsType(source, R.id.rb_local, "field 'mRbLocal'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_select_music, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_select_music, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSelectMusicActivity target = this.target;
    // A repeated unbind throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRbSelect = null;
    target.mRbSongList = null;
    target.mRbLocal = null;
    target.mRadioGroup = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
