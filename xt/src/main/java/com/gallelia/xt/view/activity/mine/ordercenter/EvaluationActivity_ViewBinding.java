/*
 * Connects the views in the evaluation layout to the matching fields of an EvaluationActivity and
 * routes taps on the commit button to its commit method; unbind later undoes both. The constructor
 * needs the layout already in place under source, since every lookup is required: ButterKnife's
 * Utils throws IllegalStateException naming the field when an id is missing or has the wrong type.
 * After unbind the instance is spent, because target is cleared and a second unbind throws.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.gallelia.xt.R;

public class EvaluationActivity_ViewBinding<T extends EvaluationActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind, so a null value here is what
   * marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.btnCommit because unbind nulls that field before it removes the click
   * listener from this same view.
   */
  private View commitView;

  @UiThread
  public EvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.at_evaluation_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_name, "field 'tvName'", TextView.class);
    target.mSmallSimpleRatingBar =
            Utils.findRequiredViewAsType(source, R.id.at_evaluation_rb_small_eval, "field 'mSmallSimpleRatingBar'",
                    SimpleRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_score, "field 'tvScore'", TextView.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.at_evaluation_ll_commit, "field 'llCommit'", LinearLayout.class);
    target.tvEvaluationName = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_evaluation_name, "field 'tvEvaluationName'", TextView.class);
    target.commitSrb = Utils.findRequiredViewAsType(source, R.id.at_evaluation_rb_eval, "field 'commitSrb'", SimpleRatingBar.class);
    // Looked up untyped and then cast because this one view serves two roles: the btnCommit field
    // and the click source that commitView keeps.
    view = Utils.findRequiredView(source, R.id.at_evaluation_btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.at_evaluation_btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.llScan = Utils.findRequiredViewAsType(source, R.id.at_evaluation_ll_scan, "field 'llScan'", LinearLayout.class);
    target.tvMeToOther = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_me_to_other, "field 'tvMeToOther'", TextView.class);
    target.srbMeToOther = Utils.findRequiredViewAsType(source, R.id.at_evaluation_srb_me_to_other, "field 'srbMeToOther'", SimpleRatingBar.class);
    target.tvOtherToMe = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_other_to_me, "field 'tvOtherToMe'", TextView.class);
    target.srbOtherToMe = Utils.findRequiredViewAsType(source, R.id.at_evaluation_srb_other_to_me, "field 'srbOtherToMe'", SimpleRatingBar.class);
    target.tvOtherEval = Utils.findRequiredViewAsType(source, R.id.at_evaluation_tv_other_eval, "field 'tvOtherEval'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.mSmallSimpleRatingBar = null;
    target.tvScore = null;
    target.llCommit = null;
    target.tvEvaluationName = null;
    target.commitSrb = null;
    target.btnCommit = null;
    target.llScan = null;
    target.tvMeToOther = null;
    target.srbMeToOther = null;
    target.tvOtherToMe = null;
    target.srbOtherToMe = null;
    target.tvOtherEval = null;

    // Detaching the listener drops the anonymous class's hold on target, which it captured as a
    // final parameter.
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
