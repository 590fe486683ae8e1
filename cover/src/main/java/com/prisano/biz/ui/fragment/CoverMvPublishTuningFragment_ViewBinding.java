/*
 * Binds CoverMvPublishTuningFragment's annotated fields to views in the inflated layout and
 * attaches click listeners to the back, cancel and commit views. The constructor does all lookups
 * at once and fails if a required view is missing or has the wrong type. unbind reverses every
 * assignment and detaches the listeners, and it can run only once.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.prisano.biz.widget.LyricsTextView;
import com.prisano.business.R;

public class CoverMvPublishTuningFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private CoverMvPublishTuningFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewCancel;

  private View viewCommit;

  @UiThread
  public CoverMvPublishTuningFragment_ViewBinding(final CoverMvPublishTuningFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the given class. The quoted
    // description names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", LyricsTextView.class);
    target.mSeekBarMusic = Utils.findRequiredViewAsType(source, R.id.seek_bar_music, "field 'mSeekBarMusic'", SeekBar.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mSeekBarMan = Utils.findRequiredViewAsType(source, R.id.seek_bar_man, "field 'mSeekBarMan'", SeekBar.class);
    target.mSeekBarBgm = Utils.findRequiredViewAsType(source, R.id.seek_bar_accompany, "field 'mSeekBarBgm'", SeekBar.class);
    target.svga = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'svga'", SVGAImageView.class);
    target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    // Each click listener gets both this binding and the fragment. The description names the
    // handler method for the error text.
    view.setOnClickListener(new TuningBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onResetClick'");
    viewCancel = view;
    view.setOnClickListener(new TuningResetClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onNextClick'");
    viewCommit = view;
    view.setOnClickListener(new NextClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvPublishTuningFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the fragment.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mSeekBarMusic = null;
    target.mIvPlay = null;
    target.mTvTime = null;
    target.mSeekBarMan = null;
    target.mSeekBarBgm = null;
    target.svga = null;
    target.clBg = null;

    // Listeners are removed so the kept views stop referencing the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
