/*
 * Connects a SelectMusicRecommendFragment to its layout. The constructor fills the fragment's four
 * view fields from the source view and sends taps on the style label to onSelectStyleClick. unbind
 * clears those fields and the listener, and it can run only once.
 */
package com.prisano.biz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class SelectMusicRecommendFragment_ViewBinding implements Unbinder {
  private SelectMusicRecommendFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View styleView;

  @UiThread
  public SelectMusicRecommendFragment_ViewBinding(final SelectMusicRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_select_music_recommend, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_music_recommend, "field 'mRecyclerView'", RecyclerView.class);
    // Throws at bind time, naming both the field and the method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_style_content, "field 'mTvStyle' and method 'onSelectStyleClick'");
    target.mTvStyle = Utils.castView(view, R.id.tv_style_content, "field 'mTvStyle'", TextView.class);
    styleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectStyleClick();
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMusicRecommendFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mTvStyle = null;
    target.mViewLine = null;

    styleView.setOnClickListener(null);
    styleView = null;
  }
}
