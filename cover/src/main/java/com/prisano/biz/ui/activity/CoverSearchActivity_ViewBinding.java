/*
 * Finds the search field, cancel text, two tab texts and two record lists of CoverSearchActivity
 * by id, assigns them to the activity's fields, and attaches click listeners to four views. unbind
 * reverses this and may be called only once, since a null target makes it throw. The views that
 * carry listeners are kept here as well, because the clear-record button has no field on the
 * activity.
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
import com.prisano.business.R;

public class CoverSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  private CoverSearchActivity target;

  /**
   * Listener hosts, retained only so unbind can reach and detach them.
   */
  private View cancelSearchView;

  private View userView;

  private View mvView;

  private View clearRecordView;

  @UiThread
  public CoverSearchActivity_ViewBinding(CoverSearchActivity target) {
    // Searches from the decor view, which spans the entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverSearchActivity_ViewBinding(final CoverSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view is not a ClearEditText.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_cover, "field 'mEtSearch'", ClearEditText.class);
    // Found once and reused: castView checks its type for the field, and the same view then takes
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_cover_search, "field 'mTvCancelCoverSearch' and method 'onCancel'");
    target.mTvCancelCoverSearch = Utils.castView(view, R.id.tv_cancel_cover_search, "field 'mTvCancelCoverSearch'", TextView.class);
    cancelSearchView = view;
    // Each listener receives this binding and the activity.
    view.setOnClickListener(new CoverSearchActivityCancelListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onClick'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new CoverSearchActivityUserTabListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mv, "field 'mTvMv' and method 'onClick'");
    target.mTvMv = Utils.castView(view, R.id.tv_mv, "field 'mTvMv'", TextView.class);
    mvView = view;
    view.setOnClickListener(new CoverSearchActivityMvTabListener(this, target));
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record_cover_search, "field 'mRvRecord'", RecyclerView.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot_cover_search, "field 'mRvHot'", RecyclerView.class);
    // No activity field for this button; the quoted text only names onClearRecord in the error
    // raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_clear_cover_search, "method 'onClearRecord'");
    clearRecordView = view;
    view.setOnClickListener(new CoverSearchActivityClearRecordListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above instead of touching released
    // views.
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancelCoverSearch = null;
    target.mTvUser = null;
    target.mTvMv = null;
    target.mRvRecord = null;
    target.mRvHot = null;

    // Removing the listeners breaks the link from these views to listeners built with the
    // activity.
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
