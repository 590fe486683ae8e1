/*
 * Builds the musician discovery list: musician rows are fetched from the musician-info endpoint,
 * shown in a vertical list, and tiles or headers are turned into screen launches. initView sets up
 * the list, scroll and click listeners, then calls loadData, which asks OkGo for the cached copy
 * first and the network copy after it. Both responses go through onSuccess, which either replaces
 * the adapter data or sets the no-data layout. Taps on a tile resolve to an index that
 * openHomePage uses on the row's data list, while the row header opens MusicianActivity. Event
 * code 103 runs loadData again.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.FindMusicianType;
import com.gallelia.xt.entity.MusicianBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.find.MusicianActivity;
import com.gallelia.xt.view.adapter.find.FindMusicianAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Musician rows. Each row has up to six musician tiles that open that musician's home page. The
 * row header opens the full musician list at this row position.
 */
public class MainFindMusiciansFragment extends LazyLoadFragment {

  @BindView(R.id.layout_list_view)
  RecyclerView mRecyclerView;

  /**
   * Holds one FindMusicianType per row; each successful non-empty load replaces every row through
   * setNewData rather than appending.
   */
  private FindMusicianAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;
  /**
   * Starts false, so the first cached response is shown. Later cached responses from reloads are
   * skipped.
   */
  private boolean mCacheLoaded;

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.layout_list_view, container, false);
    return contentView;
  }

  @Override
  protected void initView() {

    // Pull-to-refresh is off, so a reload only comes from event 103.
    swipeRefreshLayout.setEnabled(false);
    mLayoutManager = new LinearLayoutManager(context);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new FindMusicianAdapter(context, null);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0f, 10.0f));
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Event 999 is posted only when scrolling stops with the first item fully visible.
        int completelyPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && completelyPosition == 0) {
          // 滚动停止且列表回到顶部时发送事件
          EventBus.getDefault().post(new EventMessage<>(999));
        }
      }
    });
    // position is the row's position in the adapter, and view.getId() tells which tile or header
    // inside that row was tapped.
    mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tile ids map to indexes 0 to 5, in the same order as the row's data list.
        int clickedPosition = -1;
        switch (view.getId()) {
          case R.id.item_fm_find_musicians_left_ll:
            clickedPosition = 0;
            break;
          case R.id.item_fm_find_musicians_mid_ll:
            clickedPosition = 1;
            break;
          case R.id.item_fm_find_musicians_right_ll:
            clickedPosition = 2;
            break;
          case R.id.item_fm_find_musicians_left2_ll:
            clickedPosition = 3;
            break;
          case R.id.item_fm_find_musicians_mid2_ll:
            clickedPosition = 4;
            break;
          case R.id.item_fm_find_musicians_right2_ll:
            clickedPosition = 5;
            break;
          // The header passes the row position to MusicianActivity and returns at once, so no home
          // page opens for a header tap.
          case R.id.item_fm_find_musicians_tv_type:
            Intent intent = new Intent(getActivity(), MusicianActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
            return;
          default:
            break;
        }
        // A null row item stops navigation here, before openHomePage reads its data list.
        FindMusicianType findMusicianType = (FindMusicianType) adapter.getItem(position);
        if (findMusicianType != null) {
          openHomePage(clickedPosition, findMusicianType);
        }
      }
    });
    loadData();
  }

  /**
   * position is the tile index within the row and indexes the row's data list directly. For
   * example, the mid2 tile gives 4, which opens the fifth musician in that row.
   */
  private void openHomePage(int position, FindMusicianType findMusicianType) {
    // The home page reads the musician's id and nickname.
    MusicianBean musician = findMusicianType.getDataList().get(position);
    Intent intent = new Intent(context, HomePageActivity.class);
    intent.putExtra("homeId", musician.getId());
    intent.putExtra("homeName", musician.getNickName());
    startActivity(intent);
  }

  /**
   * With FIRST_CACHE_THEN_REQUEST, a cached response comes to onCacheSuccess and the network
   * response then comes to onSuccess. No cacheKey is set here, so OkGo picks its default key for
   * this request.
   */
  protected void loadData() {
    OkGo.<XTResponse<XTDataBean<FindMusicianType>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getMusicianInfo.do")
        .tag(this)
        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
        .execute(new JsonCallback<XTResponse<XTDataBean<FindMusicianType>>>(context) {
          @Override
          public void onSuccess(
              Response<XTResponse<XTDataBean<FindMusicianType>>> response) {
            // A null or empty list sets the no-data layout and returns without calling setNewData.
            // A non-empty list replaces the rows, so the network data overwrites any cached rows
            // shown first.
            List<FindMusicianType> findWorkTypeList = response.body().data.getPageDataList();
            if (findWorkTypeList == null || findWorkTypeList.size() == 0) {
              mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
              return;
            }
            mAdapter.setNewData(findWorkTypeList);
          }

          @Override
          public void onCacheSuccess(
              Response<XTResponse<XTDataBean<FindMusicianType>>> response) {
            super.onCacheSuccess(response);
            // 缓存数据只展示一次
            if (!mCacheLoaded) {
              // The cached response is passed straight to onSuccess so cached and network data
              // fill the list the same way. The flag is set only after that call, and only on the
              // first cached response.
              onSuccess(response);
              mCacheLoaded = true;
            }
          }
        });
  }

  @Override
  protected boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected void onEvent(EventMessage event) {
    // Code 103 reloads the list. onRefresh is empty, so no other reload path exists here.
    if (event.getCode() == 103) {
      loadData();
    }
  }

  @Override
  public void onRefresh() {

  }
}
