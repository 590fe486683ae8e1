/*
 * Shows cover PK matches as a stack of swipeable cards, loaded page by page through
 * CoverSeasonPresenter, and plays the first card's left recording. initView builds the adapter,
 * swipe helper, touch helper and layout manager around one shared data list, then requests page 1.
 * The presenter answers through showPkList, appendPkList, showNoMorePks or showPkEmpty. Each data
 * callback hands the adapter's current list to the swipe helper again, so both work on the same
 * cards. Follow events from EventBus update follow flags inside the loaded cards.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverPkDetailContract;
import app.cover.CoverSeasonPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.adapter.CoverStarAdapter;
import com.prisano.biz.ui.fragment.CoverRankingOtherFragment;
import com.prisano.biz.ui.view.swipecard.CardLayoutManager;
import com.prisano.biz.ui.view.swipecard.CardSwipeConfig;
import com.prisano.biz.ui.view.swipecard.CardSwipeHelper;
import com.prisano.biz.ui.view.swipecard.ReItemTouchHelper;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CoverStarActivity extends BaseMvpActivity<CoverSeasonPresenter, CoverPkDetailContract.CoverPkDetailView>
    implements CoverPkDetailContract.CoverPkDetailView, BaseQuickAdapter.RequestLoadMoreListener {
  /**
   * Milliseconds a change click must wait after the last accepted one.
   */
  private static final int CLICK_INTERVAL = 1000;
  @BindView(R.id.title_bar)
  ConstraintLayout mTitleBar;
  @BindView(R.id.tv_season_cover_star)
  TextView mTvSeason;
  @BindView(R.id.tv_content_empty)
  TextView mTvEmpty;
  @BindView(R.id.rv_cover_star)
  RecyclerView mRecyclerView;
  CoverStarAdapter adapter;
  private CardSwipeHelper<CoverPkBean> pkCardHelper;
  private ReItemTouchHelper itemTouchHelper;
  /**
   * Next page to request; starts at 1 and is reset by loadFirstPage.
   */
  private int pageNum = 1;
  private int pageSize = 20;
  /**
   * Flips between 0 and 1 on each accepted change click and picks the swipe value used next.
   */
  private int cardMode;
  /**
   * Time of the last accepted change click; starting at 0 lets the first click through.
   */
  private long lastClickTime;

  /**
   * Resets paging, so the presenter's answer starts a fresh list.
   */
  final void loadFirstPage() {
    pageNum = 1;
    presenter.loadPks(pageSize, pageNum);
  }

  private void showSeason(CoverSeasonDetailBean bean) {
    // For a season id of 3, this builds "第3赛季" (season 3).
    String season = "第" + bean.getSeasonId() + "赛季";
    mTvSeason.setText(season);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cover_star;
  }

  @Override
  public void showEmpty() {
    // Shows the progress dialog and makes it uncancelable; hideLoading dismisses it.
    showLoading();
    progressDialog.setCancelable(false);
  }

  @Override
  public void showPkSeason(CoverSeasonDetailBean seasonBean) {
    showSeason(seasonBean);
  }

  @Override
  public void showPkEmpty() {
    // Puts a white-tinted empty icon above the text, then two lines sized by the sp_15 and sp_12
    // dimensions.
    mTvEmpty.setCompoundDrawablesWithIntrinsicBounds(null,
        getTintedDrawable(R.drawable.drawable_empty_cover_mine_game, android.R.color.white), null,
        null);
    SpanUtils spanUtils = new SpanUtils();
    spanUtils.append("暂时没有更多PK信息")
        .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_15))
        .appendLine()
        .append("通过PK排位即可参加翻唱PK~")
        .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
    mTvEmpty.setText(spanUtils.create());
  }

  @Override
  public void showNoMorePks() {
    // true makes BaseQuickAdapter hide the end-of-list footer view.
    adapter.loadMoreEnd(true);
  }

  @OnClick({R.id.iv_back_cover_star})
  void onBackClick() {
    onBackPressed();
  }

  @Subscribe
  public void onCareUserEvent(CareUserEvent event) {
    // Events that arrive before initView builds the adapter are ignored.
    if (adapter == null) return;
    // Checks both sides of every loaded PK and copies the new follow state onto each side whose
    // user matches. TextUtils.equals treats two nulls as equal, so a null event id matches a user
    // whose id is null.
    String userId = event.getUserId();
    for (CoverPkBean bean : adapter.getData()) {
      PersonalBean leftUser = bean.getLeftRecord().getUserInfo();
      if (leftUser != null && TextUtils.equals(userId, leftUser.getUserId())) {
        leftUser.setIsFollow(event.getFollow());
      }
      PersonalBean recordUser = bean.getRightRecord().getUserInfo();
      if (recordUser != null && TextUtils.equals(userId, recordUser.getUserId())) {
        recordUser.setIsFollow(event.getFollow());
      }
    }
  }

  @OnClick({R.id.btn_change_cover_star})
  void onChangeClick() {
    // ignore repeated clicks within the interval
    if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL) {
      return;
    }
    // Only accepted clicks move lastClickTime: with an accepted click at 5000 ms, a click at 5600
    // is dropped (600 < 1000) and one at 6100 passes.
    lastClickTime = System.currentTimeMillis();
    // Alternates between the two swipe values. From cardMode 0 the card is swiped with 4 and the
    // mode becomes 1; the next click uses 8 and returns the mode to 0.
    if (cardMode == 0) {
      cardMode = 1;
      itemTouchHelper.swipe(4);
    } else {
      cardMode = 0;
      itemTouchHelper.swipe(8);
    }
  }

  @Override
  protected void onDestroy() {
    // adapter is null if initView never ran. Playback is stopped here, before the base class
    // teardown.
    if (adapter != null) {
      adapter.getData().clear();
    }
    CoverMvPlayer.getInstance().stop();
    super.onDestroy();
  }

  @Override
  public void onLoadMoreRequested() {
    // Increments before the request, so the first load-more after page 1 asks for page 2.
    pageNum += 1;
    presenter.loadPks(pageSize, pageNum);
  }

  @OnClick({R.id.btn_ranking_cover_star})
  void onRankingClick() {
    // Opens the ranking fragment over the whole content area. The back stack entry makes back
    // close it, using the last two animations when it is popped.
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out, R.anim.activity_up_in,
            R.anim.activity_down_out)
        .replace(android.R.id.content, CoverRankingOtherFragment.newInstance(3))
        .addToBackStack(null)
        .commit();
  }

  @OnClick({R.id.tv_title})
  void onRuleClick() {
    UiUtils.openWebActivity(this, "http://m.songapp.example/apppage/judgeRules",0);
  }

  @OnClick({R.id.btn_vote_cover_star})
  void onVoteClick() {
    // Logged-out users are sent to login instead, and nothing else opens.
    if (!UserSession.getInstance().isLoggedIn()) {
      ActivityNavigator.startLogin(this);
      return;
    }
    ActivityNavigator.start(this, CoverMineStarActivity.class);
  }

  @Override
  protected CoverSeasonPresenter createPresenter() {
    return new CoverSeasonPresenter();
  }

  @Override
  public void hideLoading() {
    dismissProgressDialog();
  }

  @Override
  public void appendPkList(List<CoverPkBean> pks) {
    // addData appends to the adapter's list, and loadMoreComplete ends the pending load-more so
    // the next one can fire.
    adapter.addData(pks);
    adapter.loadMoreComplete();
    // Hands the adapter's list to the helper again, so the swipe helper works on the same cards
    // the adapter shows.
    pkCardHelper.setDataList(adapter.getData());
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    resetStatusBar();
    // Moves the title bar below the status bar by giving it a top margin equal to the status bar
    // height.
    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTitleBar.getLayoutParams();
    lp.topMargin = getStatusBarHeight();
    mTitleBar.setLayoutParams(lp);
    // Created with null data, so BaseQuickAdapter starts with an empty list, which the swipe
    // helper receives below.
    adapter = new CoverStarAdapter(null);
    // Registers this activity for mRecyclerView's load-more, which leads to onLoadMoreRequested.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(adapter);
    CardSwipeConfig swipeConfig = new CardSwipeConfig();
    swipeConfig.setOnSwipeListener(new CoverStarPkSwipeListener(this));
    // The swipe helper, touch helper and layout manager are chained in this order, each built from
    // the one before and sharing the same config.
    pkCardHelper = new CardSwipeHelper<>(mRecyclerView, adapter.getData(), swipeConfig);
    pkCardHelper.setOnSwipeListener(swipeConfig.getOnSwipeListener());
    itemTouchHelper = new ReItemTouchHelper(pkCardHelper);
    mRecyclerView.setLayoutManager(new CardLayoutManager(itemTouchHelper, swipeConfig));
    // Requested last, so the presenter's callbacks find adapter and pkCardHelper already set.
    loadFirstPage();
  }

  @Override
  public void showPkList(List<CoverPkBean> details) {
    // Replaces all cards, unlike appendPkList, which appends.
    adapter.setNewData(details);
    // setNewData swaps the adapter's list, so the helper must receive the new one.
    pkCardHelper.setDataList(adapter.getData());
    // details must hold at least one entry, since get(0) on an empty list throws.
    playCoverRecording(details.get(0));
  }

  void playCoverRecording(CoverPkBean bean) {
    // Uses the PK id as the recording id and the left side's recording url as the url, then plays
    // it with 0 as the second argument.
    CoverMvBean coverMvBean = new CoverMvBean();
    coverMvBean.setCoverRecordingId(bean.getCoverPkId());
    coverMvBean.setRecordingUrl(bean.getLeftRecord().getRecordingUrl());
    CoverMvPlayer.getInstance().playMv(coverMvBean, 0);
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }
}
