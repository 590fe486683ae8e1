/*
 * Binds the views of a CoverPkResultFragment from an inflated layout root. The constructor looks
 * up each required view by resource id and stores it in the fragment's fields. It also attaches
 * click listeners to four of those views and keeps the four views in its own fields. unbind
 * reverses this by nulling the fragment fields and detaching the listeners. It works once per
 * binding: it clears target first and throws when target is already null.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prisano.biz.widget.CircleImageView;
import com.prisano.biz.widget.StarBar;
import com.prisano.business.R;

public class CoverPkResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CoverPkResultFragment target;

  /**
   * The four View fields keep the clickable views so unbind can remove their listeners after the
   * fragment's own references have been nulled.
   */
  private View clLeftView;

  private View clRightView;

  private View btnCareView;

  private View btnCancelView;

  @UiThread
  public CoverPkResultFragment_ViewBinding(final CoverPkResultFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error that quotes the field description when the id is
    // absent from source or the view has another type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'mIvHeadLeft'", CircleImageView.class);
    target.mTvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'mTvNameLeft'", TextView.class);
    View view;
    // For clickable views, lookup and cast are split so the same untyped View can be kept for
    // unbind and given a listener; each listener is built with both this binding and the fragment.
    view = Utils.findRequiredView(source, R.id.cl_left, "field 'mClLeft' and method 'onItemClick'");
    target.mClLeft = Utils.castView(view, R.id.cl_left, "field 'mClLeft'", ConstraintLayout.class);
    clLeftView = view;
    view.setOnClickListener(new CoverPkResultLeftClickListener(this, target));
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", CircleImageView.class);
    target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'mTvNameRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_right, "field 'mClRight' and method 'onItemClick'");
    target.mClRight = Utils.castView(view, R.id.cl_right, "field 'mClRight'", ConstraintLayout.class);
    clRightView = view;
    view.setOnClickListener(new CoverPkResultRightClickListener(this, target));
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.sb_cover_list, "field 'mStarBar'", StarBar.class);
    view = Utils.findRequiredView(source, R.id.btn_care, "field 'mBtnCare' and method 'onBackClick'");
    target.mBtnCare = Utils.castView(view, R.id.btn_care, "field 'mBtnCare'", MaterialButton.class);
    btnCareView = view;
    view.setOnClickListener(new CoverPkResultBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onContinueClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", MaterialButton.class);
    btnCancelView = view;
    view.setOnClickListener(new CoverPkResultContinueClickListener(this, target));
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.mcv_cover_pk, "field 'mCardView'", MaterialCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final CoverPkResultFragment target = this.target;
    // A second call lands here, because the first call sets target to null just below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBg = null;
    target.mTvTime = null;
    target.mIvHeadLeft = null;
    target.mTvNameLeft = null;
    target.mClLeft = null;
    target.mIvHeadRight = null;
    target.mTvNameRight = null;
    target.mClRight = null;
    target.mIvPic = null;
    target.mIvHead = null;
    target.mTvTitle = null;
    target.mStarBar = null;
    target.mBtnCare = null;
    target.mBtnCancel = null;
    target.mCardView = null;

    // Listeners are removed through the kept views, not through the fragment fields, because those
    // fields were already set to null above.
    clLeftView.setOnClickListener(null);
    clLeftView = null;
    clRightView.setOnClickListener(null);
    clRightView = null;
    btnCareView.setOnClickListener(null);
    btnCareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
