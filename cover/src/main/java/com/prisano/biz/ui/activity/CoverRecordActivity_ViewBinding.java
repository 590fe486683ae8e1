/*
 * Connects a CoverRecordActivity to the views of its layout. The constructor looks up each
 * required view by id and writes it into the activity's fields. It also attaches a click listener
 * to five of those views and keeps them in fields of its own. unbind() undoes this once: it clears
 * the activity's fields and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.CoverRecordCountDownView;
import com.prisano.biz.widget.LyricsView;
import com.prisano.business.R;

public class CoverRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Null afterwards marks the bindings as cleared.
   */
  private CoverRecordActivity target;

  /**
   * These five views are kept only so that unbind() can detach their click listeners.
   */
  private View viewComplete;

  private View viewTuning;

  private View viewReset;

  private View viewOriginal;

  private View viewBack;

  @UiThread
  public CoverRecordActivity_ViewBinding(CoverRecordActivity target) {
    // Searches from the window's decor view, so any id in the activity's content resolves, but the
    // content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverRecordActivity_ViewBinding(final CoverRecordActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is found once, cast to
    // the field type, stored for unbind(), and given a listener built from this binding and the
    // target.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_cover_record, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_cover_record, "field 'mTvTime'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_cover_record, "field 'mProgressBar'", ProgressBar.class);
    // The quoted description goes into the error raised when the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_tuning_cover_record, "field 'mTvTuning' and method 'onViewClick'");
    target.mTvTuning = Utils.castView(view, R.id.tv_tuning_cover_record, "field 'mTvTuning'", TextView.class);
    viewTuning = view;
    view.setOnClickListener(new CoverRecordActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_original_cover_record, "field 'mTvOriginal' and method 'onViewClick'");
    target.mTvOriginal = Utils.castView(view, R.id.tv_original_cover_record, "field 'mTvOriginal'", TextView.class);
    viewOriginal = view;
    view.setOnClickListener(new CoverRecordOriginalClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_reset_cover_record, "field 'mTvReset' and method 'onViewClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset_cover_record, "field 'mTvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new CoverRecordResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_complete_cover_record, "field 'mTvComplete' and method 'onViewClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete_cover_record, "field 'mTvComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new CoverRecordCompleteClickListener(this, target));
    target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLyricsView'", LyricsView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.ll_point_guide, "field 'mCountDownView'", CoverRecordCountDownView.class);
    // The back view only gets a listener, so it is looked up without a cast and no activity field
    // is set.
    view = Utils.findRequiredView(source, R.id.iv_back_cover_record, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new CoverRecordBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverRecordActivity target = this.target;
    // target is nulled just below, so a repeat call fails here rather than reaching the view
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvBg = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mProgressBar = null;
    target.mTvTuning = null;
    target.mTvOriginal = null;
    target.mTvReset = null;
    target.mTvComplete = null;
    target.mLyricsView = null;
    target.mCountDownView = null;

    // Detaching each listener drops its references to this binding and the activity.
    viewTuning.setOnClickListener(null);
    viewTuning = null;
    viewOriginal.setOnClickListener(null);
    viewOriginal = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
