/*
 * Looks up each view the search screen needs under one root view, stores most of them in fields of
 * CoverSearchActivity1, and attaches click listeners to four of them. unbind later nulls those
 * fields and detaches the listeners. The constructor must finish before the activity touches any
 * bound field. unbind may run only once, because it nulls target and throws on a second call. Each
 * view that takes a listener is also kept in a field of this object, so unbind can reach it.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class CoverSearchActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private CoverSearchActivity1 target;

  /**
   * Views that received click listeners, held only so unbind can remove them.
   */
  private View cancelSearchView;

  private View userView;

  private View mvView;

  private View clearRecordView;

  @UiThread
  public CoverSearchActivity1_ViewBinding(CoverSearchActivity1 target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverSearchActivity1_ViewBinding(final CoverSearchActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted text only names the field in that message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_cover, "field 'mEtSearch'", ClearEditText.class);
    // One lookup serves both the field and the click listener: the view is cast for the field and
    // then reused as the listener's host.
    view = Utils.findRequiredView(source, R.id.tv_cancel_cover_search, "field 'mTvCancelCoverSearch' and method 'onCancel'");
    target.mTvCancelCoverSearch = Utils.castView(view, R.id.tv_cancel_cover_search, "field 'mTvCancelCoverSearch'", TextView.class);
    cancelSearchView = view;
    // The listener is built with this binding and the target activity.
    view.setOnClickListener(new CoverSearchCancelListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onClick'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new CoverSearchUserTabListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mv, "field 'mTvMv' and method 'onClick'");
    target.mTvMv = Utils.castView(view, R.id.tv_mv, "field 'mTvMv'", TextView.class);
    mvView = view;
    view.setOnClickListener(new CoverSearchMvTabListener(this, target));
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_cover_search, "field 'mRvRecord'", RecyclerView.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot_cover_search, "field 'mRvHot'", RecyclerView.class);
    target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVpSearch'", NoScrollViewPager.class);
    // This view gets a listener but no activity field, so only clearRecordView keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_clear_cover_search, "method 'onClearRecord'");
    clearRecordView = view;
    view.setOnClickListener(new CoverSearchClearRecordListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSearchActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancelCoverSearch = null;
    target.mTvUser = null;
    target.mTvMv = null;
    target.mRvRecord = null;
    target.mRvHot = null;
    target.mVpSearch = null;

    // Detaching the listeners leaves these views with no reference to listeners built around the
    // target.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    userView.setOnClickListener(null);
    userView = null;
    mvView.setOnClickListener(null);
    mvView = null;
    clearRecordView.setOnClickListener(null);
    clearRecordView = null;
  }
}
