/*
 * Connects a MsgCommentFragment to its layout. The constructor looks up five required views in the
 * source view and stores them in the fragment's fields, and it routes taps on the back text and
 * the publish button to the fragment's two handlers. unbind later nulls those fields and detaches
 * both listeners, and it can run only once.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class MsgCommentFragment_ViewBinding implements Unbinder {
  private MsgCommentFragment target;

  /**
   * Kept so unbind can detach the back-tap listener from the same view it was attached to.
   */
  private View backView;

  private View publishView;

  @UiThread
  public MsgCommentFragment_ViewBinding(final MsgCommentFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming both the field and the method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backView = view;
    // Debouncing listener: a second tap arriving right after the first is dropped, so onBackClick
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onBtnClick'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", MaterialButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick();
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentFragment target = this.target;
    // Clearing target first makes any later unbind call throw, instead of nulling the fields and
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mBtnPublish = null;
    target.mEtContent = null;
    target.mTitleBar = null;

    backView.setOnClickListener(null);
    backView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
