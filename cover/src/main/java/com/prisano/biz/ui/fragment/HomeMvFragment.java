/*
 * Shows the videos for one tag in a two-column staggered grid, with pull-to-refresh and paged
 * load-more. pageIndex is shared by onRefresh, onLoadMoreRequested and the presenter callbacks: a
 * refresh reloads page 1 and replaces the data, and each load-more asks for the next page and
 * appends it. The presenter reports a failure through onLoadMoreFailed and the end of the data
 * through showNoMore. Tapping an item opens the list screen and hands it the current data and
 * position through a sticky event.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.contract.CoverMvRankContract;
import app.cover.HomeMvPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.adapter.HomeMvAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMvFragment extends BaseMvpFragment<HomeMvPresenter, CoverMvRankContract.CoverMvRankView> implements
    CoverMvRankContract.CoverMvRankView,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.rv_cover_mv)
  RecyclerView mRecyclerView;

  private HomeMvAdapter adapter;
  /**
   * Pages count from 1, and each refresh resets the count to 1.
   */
  private int pageIndex = 1;
  private int pageSize = 10;
  private String tagId;

  public static HomeMvFragment newInstance(String tagId) {
    HomeMvFragment fragment = new HomeMvFragment();
    Bundle args = new Bundle();
    args.putString("tagId", tagId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean isRefreshEnabled() {
    return true;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageIndex = 1;
    presenter.loadMvsByTag(pageSize, pageIndex, tagId);
  }

  @Override
  public void hideLoading() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void onLoadMoreFailed(int pageIndex) {
    // Takes the page index to keep from the presenter, and the next load-more increments from it;
    // receiving 2 after page 3 failed makes the retry ask for page 3 again.
    this.pageIndex = pageIndex;
    adapter.loadMoreFail();
  }

  @Override
  public void showMvRankEmpty() {
  }

  @Override
  public void showNoMore() {
    adapter.loadMoreEnd();
  }

  @Override
  public void showMvRanks(List<CoverMvBean> list) {
    adapter.setNewData(list);
    // Turns load-more off when the first page does not fill the grid, so a short list does not
    // request page 2 at once.
    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
  }

  @Override
  public void appendMvRanks(List<CoverMvBean> list) {
    adapter.addData(list);
    // Marks this load as finished so that further scrolling can request the next page.
    adapter.loadMoreComplete();
  }

  @Override
  public void onLoadMoreRequested() {
    ++pageIndex;
    presenter.loadMvsByTag(pageSize, pageIndex, tagId);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_mv;
  }

  @Override
  protected void initData() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing bundle leaves tagId null, and null is then sent to the presenter.
      tagId = bundle.getString("tagId");
    }

    int margin = getResources().getDimensionPixelSize(R.dimen.dp_3);
    mRecyclerView.setPadding(margin, 0, margin, 0);

    adapter = new HomeMvAdapter();
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
        StaggeredGridLayoutManager.VERTICAL);
    // GAP_HANDLING_NONE keeps the layout manager from moving items around to close gaps between
    // the columns.
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new HomeMvScrollListener(this, layoutManager));
    setupItemClick();

    // Called last, so the adapter and listeners exist before the first results arrive.
    refreshLayout.autoRefresh();
  }

  private void setupItemClick() {
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // The event is posted after the activity is started, and because it is sticky EventBus keeps
      // it for subscribers that register later.
      ActivityNavigator.start(this, CoverMvListActivity.class);
      CoverMvParamBean bean = new CoverMvParamBean();
      bean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
      bean.setCurrentPos(position);
      bean.setPageIndex(pageIndex);
      bean.setParcelList(this.adapter.getData());
      CoverMvIntentListEvent event = new CoverMvIntentListEvent();
      event.setMvParamBean(bean);
      EventBus.getDefault().postSticky(event);
    });
  }

  @Override
  protected HomeMvPresenter createPresenter() {
    return new HomeMvPresenter();
  }
}
