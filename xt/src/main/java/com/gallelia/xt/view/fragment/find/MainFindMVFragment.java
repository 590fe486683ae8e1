/*
 * Shows a two-column grid of MV items fetched page by page from a remote endpoint, and opens a
 * detail screen for a tapped item. initView sets up the grid and its listeners and then calls
 * loadData. Each response goes to showMvList, which replaces or appends the data depending on the
 * inherited isLoadingMore flag and then stores the adapter's item count in totalCount. pageNo,
 * isLoadingMore, loadedCount and totalCount are inherited paging state shared with
 * BaseListFragment. onRefresh resets that state to page 1 before reloading, and an event with code
 * 106 triggers it.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MvBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.UIUtils;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.adapter.find.MvListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainFindMVFragment extends BaseListFragment {

  @BindView(R.id.layout_list_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.layout_list_rl)
  RelativeLayout mRelativeL;

  private MvListAdapter mAdapter;
  private GridLayoutManager mLayoutManager;

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.layout_list_view, container, false);
    return contentView;
  }

  @Override
  protected void initView() {
    // Pull-to-refresh is turned off, so a reload from page 1 only happens through onRefresh.
    swipeRefreshLayout.setEnabled(false);
    // With two spans per row, position 0 is completely visible only when the grid is scrolled
    // fully to the top.
    mLayoutManager = new GridLayoutManager(context, 2);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter starts with no data and is filled by showMvList.
    mAdapter = new MvListAdapter(context, null);
    // The fragment itself is the load-more listener, so reaching the end of the grid calls back
    // into the inherited paging logic.
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(mAdapter);
    // With clipping off, children can still draw inside the 10dp top padding while they scroll.
    mRelativeL.setClipToPadding(false);
    mRelativeL.setClipChildren(false);
    mRelativeL.setPadding(0, UIUtils.dp2px(10.0f), 0, 0);
    mRecyclerView.setBackgroundColor(Color.WHITE);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int completelyPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // This fires on every scroll that settles with the first item fully shown, so event 999
        // can be posted many times.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && completelyPosition == 0) {
          // 滚动停止且列表回到顶部时发送事件
          EventBus.getDefault().post(new EventMessage<>(999));
        }
      }
    });
    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position outside the data, and in that case the tap is ignored.
        MvBean mvBean = (MvBean) adapter.getItem(position);
        if (mvBean != null) {
          Intent intent = new Intent(context, MvDetailActivity.class);
          intent.putExtra("videoId", mvBean.getId());
          startActivity(intent);
        }
      }
    });
    loadData();
  }

  @Override
  protected void loadData() {
    // The page number comes from the inherited pageNo and the page size is fixed at 16. The
    // request is tagged with this fragment so OkGo can cancel it by tag.
    OkGo.<XTResponse<XTDataBean<MvBean>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getPositionContent.do")
        .tag(this)
        .params("pageNum", pageNo)
        .params("pageSize", 16)
        .params("type", "2004")
        .execute(new JsonCallback<XTResponse<XTDataBean<MvBean>>>(context) {

          @Override
          public void onSuccess(
              Response<XTResponse<XTDataBean<MvBean>>> response) {
            List<MvBean> mvList = response.body().data.getPageDataList();
            // loadedCount gets the server's total item count, not the size of this page.
            loadedCount = response.body().data.getXTPagerBean().getTotal();
            showMvList(mvList);
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }
        });
  }

  @Override
  protected void onNoMoreData() {
    mAdapter.loadMoreEnd();
  }

  @Override
  protected boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected void onEvent(EventMessage event) {
    if (event.getCode() == 106) {
      onRefresh();
    }
  }

  private void showMvList(List<MvBean> mvList) {
    // The empty view is only shown while the adapter holds no items, so on an empty load-more page
    // the existing items stay and only the load-more state is ended.
    if (mvList == null || mvList.size() == 0) {
      if (isLoadingMore) {
        mAdapter.loadMoreEnd();
      }
      mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
      return;
    }
    if (isLoadingMore) {
      mAdapter.addData(mvList);
      mAdapter.loadMoreComplete();
    } else {
      mAdapter.removeAllFooterView();
      mAdapter.setNewData(mvList);
      // On a first page, load-more is turned off if the items do not fill the screen. For example,
      // 16 items in 2 columns make 8 rows.
      mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }
    // This is the number of items held so far. For example, after two full pages of 16 it is 32.
    totalCount = mAdapter.getData().size();
  }

  @Override
  public void onRefresh() {
    pageNo = 1;
    // Clearing the flag makes showMvList replace the data instead of appending to it.
    isLoadingMore = false;
    loadData();
  }
}
