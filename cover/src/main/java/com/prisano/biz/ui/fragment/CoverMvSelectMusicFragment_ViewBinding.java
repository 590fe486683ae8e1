/*
 * Binds the views of CoverMvSelectMusicFragment. The constructor finds four required views in
 * source, assigns them to the fragment's fields, and routes clicks on tv_cancel to onCancelClick
 * through CoverMvCancelListener. unbind reverses this by nulling the fields and removing that
 * click listener. It may be called only once per binding.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.biz.widget.ClearEditText;
import com.prisano.business.R;

public class CoverMvSelectMusicFragment_ViewBinding implements Unbinder {
  private CoverMvSelectMusicFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cancelView;

  @UiThread
  public CoverMvSelectMusicFragment_ViewBinding(CoverMvSelectMusicFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_cover, "field 'mEtSearch'", ClearEditText.class);
    // One lookup serves both the mTvCancel field and the click binding. A missing view makes the
    // lookup throw, with this description in the message.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new CoverMvCancelListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMvSelectMusicFragment target = this.target;
    // A second unbind throws instead of failing later on the nulled cancelView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRecyclerView = null;
    target.mFlContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
