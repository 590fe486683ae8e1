/*
 * Connects MainActivity to its layout. Each required view is looked up by id under the source
 * root, cast, and stored in the activity's fields. The clickable ones get debounced listeners that
 * forward taps to the activity's handlers. The title, search and message icons each call their own
 * handler, while the five tab labels all call onTabClick with the tapped view. Clickable views are
 * also kept here so that unbind, which may run only once, can detach their listeners and clear
 * every bound field.
 */
package com.prisano.biz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept here, next to the activity's own field, only so unbind can remove
   * its listener later.
   */
  private View titleView;

  private View searchView;

  private View msgView;

  private View mvTabView;

  private View coverTabView;

  private View mineTabView;

  private View homeTabView;

  private View msgTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // argument only names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_title_main, "field 'mTvTitle' and method 'onTitleClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title_main, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // Debounced, so taps that arrive before the previous click has been handled are dropped
    // instead of calling onTitleClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_main, "field 'mIvSearch' and method 'onSearchClick'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search_main, "field 'mIvSearch'", ImageView.class);
    searchView = view;
    // Search taps go through a named listener class that forwards to onSearchClick, with the same
    // debouncing as the inline listeners.
    view.setOnClickListener(new SearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_msg_main, "field 'mIvMsg' and method 'onMsgClick'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg_main, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgClick();
      }
    });
    // The badge and title bar get no listeners, so unbind only nulls their fields.
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_main, "field 'mTvMsgNum'", MaterialBadgeTextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mv_main, "field 'mTvMv' and method 'onTabClick'");
    target.mTvMv = Utils.castView(view, R.id.tv_mv_main, "field 'mTvMv'", TextView.class);
    mvTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each tab passes the tapped view itself, so onTabClick tells the five tabs apart by that
        // view rather than through separate handlers.
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover_main, "field 'mTvCover' and method 'onTabClick'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover_main, "field 'mTvCover'", TextView.class);
    coverTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_main, "field 'mTvMine' and method 'onTabClick'");
    target.mTvMine = Utils.castView(view, R.id.tv_mine_main, "field 'mTvMine'", TextView.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_main, "field 'mTvHome' and method 'onTabClick'");
    target.mTvHome = Utils.castView(view, R.id.tv_home_main, "field 'mTvHome'", TextView.class);
    homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_main, "field 'mTvMsg' and method 'onTabClick'");
    target.mTvMsg = Utils.castView(view, R.id.tv_msg_main, "field 'mTvMsg'", TextView.class);
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    // The four animation views are looked up the same way and get no listeners.
    target.mHomeAnima = Utils.findRequiredViewAsType(source, R.id.home_anima, "field 'mHomeAnima'", LottieAnimationView.class);
    target.mFindAnima = Utils.findRequiredViewAsType(source, R.id.find_anima, "field 'mFindAnima'", LottieAnimationView.class);
    target.mMsgAnima = Utils.findRequiredViewAsType(source, R.id.msg_anima, "field 'mMsgAnima'", LottieAnimationView.class);
    target.mMineAnima = Utils.findRequiredViewAsType(source, R.id.mine_anima, "field 'mMineAnima'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above rejects any later call even if a
    // step below throws.
    this.target = null;

    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvMsg = null;
    target.mTvMsgNum = null;
    target.mTitleBar = null;
    target.mTvMv = null;
    target.mTvCover = null;
    target.mTvMine = null;
    target.mTvHome = null;
    target.mTvMsg = null;
    target.mHomeAnima = null;
    target.mFindAnima = null;
    target.mMsgAnima = null;
    target.mMineAnima = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity
    // before the view fields are released.
    titleView.setOnClickListener(null);
    titleView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    mvTabView.setOnClickListener(null);
    mvTabView = null;
    coverTabView.setOnClickListener(null);
    coverTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
  }
}
