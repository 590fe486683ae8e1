/*
 * Binder for MainFindFragment: the constructor assigns the title bar, three recycler views and the
 * search image to the fragment, and attaches debounced click listeners that forward to the
 * fragment. The three "more" links all call the same onClick and pass the clicked view, so the
 * fragment can branch on its id, while the search image calls onSearchClick. Views that carry
 * listeners are kept in fields so unbind can detach them; unbind also clears the fragment's view
 * fields and throws on a second call.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MainFindFragment_ViewBinding implements Unbinder {
  private MainFindFragment target;

  private View searchView;

  private View moreTopicView;

  private View moreMusicView;

  private View moreChannelView;

  @UiThread
  public MainFindFragment_ViewBinding(final MainFindFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'mRvTopic'", RecyclerView.class);
    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'mRvMusic'", RecyclerView.class);
    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
    // The search image is both a field and a click target, so it is looked up once as a View and
    // then cast, keeping one instance for both.
    view = Utils.findRequiredView(source, R.id.iv_search_main, "field 'mIvSearch' and method 'onSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search_main, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    // The link views have no fragment fields; they are held here only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more_topic, "method 'onClick'");
    moreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_music, "method 'onClick'");
    moreMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_channel, "method 'onClick'");
    moreChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvTopic = null;
    target.mRvMusic = null;
    target.mRvChannel = null;
    target.mIvSearch = null;

    // Listeners are removed so the views no longer reach the fragment after unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    moreTopicView.setOnClickListener(null);
    moreTopicView = null;
    moreMusicView.setOnClickListener(null);
    moreMusicView = null;
    moreChannelView.setOnClickListener(null);
    moreChannelView = null;
  }
}
