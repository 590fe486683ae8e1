/*
 * Binds the title bar, season text, empty text and card list of CoverStarActivity by id, and wires
 * five click targets: back, change, ranking, vote and rule. The click targets get no field on the
 * activity, so this object keeps them for unbind. unbind nulls the activity's fields, detaches the
 * listeners and throws if called again.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CoverStarActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, marking the binding as cleared.
   */
  private CoverStarActivity target;

  private View backView;

  private View changeView;

  private View rankingView;

  private View voteView;

  private View ruleView;

  @UiThread
  public CoverStarActivity_ViewBinding(CoverStarActivity target) {
    // Roots the lookup at the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoverStarActivity_ViewBinding(final CoverStarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view is of another
    // type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    target.mTvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season_cover_star, "field 'mTvSeason'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_content_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cover_star, "field 'mRecyclerView'", RecyclerView.class);
    // The quoted text names the method only for the error message raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back_cover_star, "method 'onBackClick'");
    backView = view;
    // Each listener is built with this binding and the activity.
    view.setOnClickListener(new CoverStarBackListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_change_cover_star, "method 'onChangeClick'");
    changeView = view;
    view.setOnClickListener(new CoverStarChangeListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_ranking_cover_star, "method 'onRankingClick'");
    rankingView = view;
    view.setOnClickListener(new CoverStarRankingListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_vote_cover_star, "method 'onVoteClick'");
    voteView = view;
    view.setOnClickListener(new CoverStarVoteListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onRuleClick'");
    ruleView = view;
    view.setOnClickListener(new CoverStarRuleListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverStarActivity target = this.target;
    // Checked first, so a second unbind fails before touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSeason = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;

    // Detaching leaves no view holding a listener that was built with the activity.
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
