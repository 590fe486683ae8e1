/*
 * Shows the current user's stories in a paged list under a collapsing header, with a button to
 * publish a story and a playing indicator tied to the music service. Loading goes through
 * StoryListPresenter: a pull or automatic refresh asks for page 1, and the adapter's load-more
 * request asks for the next page. The presenter answers through showStories, appendStories,
 * showLoadMoreEnd or showEmptyView, with pageIndex as the state these paths share. Play-state
 * events arrive through EventBus only while the screen is resumed, and they drive the indicator's
 * animation.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.button.MaterialButton;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.StoryBean;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.contract.StoryContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.StoryListPresenter;
import com.prisano.biz.ui.adapter.MyStoryAdapter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故事
 */
public class StoryActivity extends BaseMvpActivity implements
    BaseQuickAdapter.RequestLoadMoreListener, StoryContract.StoryListView {

  @BindView(R.id.title_bar) Toolbar mToolbar;
  @BindView(R.id.cl_head_story) ConstraintLayout mClHead;
  @BindView(R.id.rv_story) RecyclerView mRecyclerView;
  @BindView(R.id.abl_story) AppBarLayout mAppBarLayout;
  @BindView(R.id.btn_up_story) MaterialButton mMaterialButton;
  @BindView(R.id.voice_view) VoicePlayingView mVoiceView;

  private MyStoryAdapter storyAdapter;
  /**
   * Page number of the latest request, 1-based; refresh resets it and load-more advances it.
   */
  private int pageIndex = 1;
  private int pageSize = 20;
  private String userId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_story;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    userId = UserManager.getInstance().getUserId();

    // Pushes the toolbar below the status bar, then pads the header by the status bar height plus
    // 44dp in pixels, so the header content starts under the toolbar.
    int height = getStatusBarHeight();
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
    params.topMargin = height;
    mToolbar.setLayoutParams(params);
    mClHead.setPadding(0, height + BrowserUtils.dp2px(44), 0, 0);

    storyAdapter = new MyStoryAdapter(null);
    storyAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(storyAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
        R.color.color_F4F4F4));
    storyAdapter.setOnItemClickListener((adapter, view, position) -> {
      Bundle bundle = new Bundle();
      bundle.putString("bookmarkId",
          storyAdapter.getData().get(position).getBookmark_id());
      ActivityNavigator.openActivity(StoryActivity.this, bundle, StoryDetailsActivity.class);
    });

    refreshLayout.setEnableRefresh(true);
    refreshLayout.setOnRefreshListener(this);
    // autoRefresh triggers onRefresh through the listener just set, which loads page 1.
    refreshLayout.autoRefresh();

    mAppBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
      // offset is 0 when the bar is fully expanded and minus the total scroll range when
      // collapsed, so the button fades in as the header collapses. With a range of 300 and an
      // offset of -150, alpha is 150 / 300 * 255 = 127, about half opaque. A zero range gives NaN,
      // which the int cast turns into 0.
      int alpha = (int) (Math.abs(offset) * 1.0f / appBarLayout.getTotalScrollRange() * 255);
      // 设置发布故事按钮的透明度
      mMaterialButton.setAlpha(alpha / 255f);
    });
  }

  @OnClick({R.id.iv_back_story, R.id.btn_up_story, R.id.voice_view})
  void onViewClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back_story) {
      onBackPressed();
    } else if (id == R.id.btn_up_story) {
      ActivityNavigator.openActivity(StoryActivity.this, PublishStoryActivity.class);
    } else if (id == R.id.voice_view) {
      MusicService.sendAction(this, "com.prisano.biz.music.current_play_list");
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // A refresh always restarts from page 1; showStories then replaces the list.
    pageIndex = 1;
    ((StoryListPresenter) presenter).loadStories(userId, pageSize, pageIndex);
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before the request, so the first load-more asks for page 2.
    pageIndex++;
    ((StoryListPresenter) presenter).loadStories(userId, pageSize, pageIndex);
  }

  protected StoryListPresenter createPresenter() {
    return new StoryListPresenter();
  }

  @Override
  public void showStories(List<StoryBean> list) {
    storyAdapter.setNewData(list);
    // When the loaded items do not fill the screen, load-more is switched off so the adapter does
    // not immediately ask for another page.
    storyAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
  }

  @Override
  public void appendStories(List<StoryBean> list) {
    storyAdapter.addData(list);
    // loadMoreComplete lets the adapter raise the next load-more request; showLoadMoreEnd instead
    // marks the list as finished.
    storyAdapter.loadMoreComplete();
  }

  @Override
  public void showLoadMoreEnd() {
    storyAdapter.loadMoreEnd();
  }


  @Override
  public void showEmptyView() {
    EmptyStatusView emptyView = new EmptyStatusView(this);
    emptyView.setDrawableTop(R.drawable.drawable_empty_my_story);
    emptyView.setTitleAndSubtitleRes(R.string.text_my_story_top, R.string.text_my_story_bottom);
    storyAdapter.setEmptyView(emptyView);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void showToast(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override
  protected void onResume() {
    // EventBus throws on a second register, so registration is checked first; it is held only
    // while the screen is resumed.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onResume();
  }

  @Override
  protected void onPause() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Play events are not received while paused, so the animation is stopped here instead of being
    // left running.
    mVoiceView.stopPointers();
    super.onPause();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlayStateEvent(PlayStateEvent event) {
    if (event.isPlaying()) {
      mVoiceView.startPointers();
    } else {
      mVoiceView.stopPointers();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlaySeekEvent(PlaySeekEvent event) {
    // A seek always restarts the animation, whatever the previous state.
    mVoiceView.startPointers();
  }
}
