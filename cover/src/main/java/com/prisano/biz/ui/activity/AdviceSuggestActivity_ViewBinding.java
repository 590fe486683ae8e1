/*
 * Binds the feedback screen's views and its click handler for ButterKnife. The constructor fills
 * the edit text and title bar fields, then attaches a listener to the commit button that calls
 * onViewClick. It keeps the button so that unbind() can detach the listener and clear every
 * binding once.
 */
package com.prisano.biz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class AdviceSuggestActivity_ViewBinding implements Unbinder {
  private AdviceSuggestActivity target;

  /**
   * The commit button is held here only so that unbind() can remove its click listener later.
   */
  private View commitView;

  @UiThread
  public AdviceSuggestActivity_ViewBinding(AdviceSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceSuggestActivity_ViewBinding(final AdviceSuggestActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content_advice, "field 'mEtContent'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on commit calls
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceSuggestActivity target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTitleBar = null;

    // The listener is removed so the button no longer holds a reference back to the activity
    // through the anonymous class.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
