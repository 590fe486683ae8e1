/*
 * Lists groups of music works from the discovery square and starts playback when one of a group's
 * six tiles is tapped. initView adds a loading text to the state container, sets up the list,
 * wires the clicks and then loads. loadData asks for the cached response first and then the
 * network one, and shows cached data at most once. Both paths clear the loading text. A tile tap
 * records the tile's index in mClickedIndex. LoadMusicTask then converts the group's tracks in the
 * background and, back on the main thread, hands the list to the application and opens the player
 * at that index.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.FindMusicWork;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.view.activity.find.HotWorkActivity;
import com.gallelia.xt.view.adapter.find.FindMusicWorkAdapter;
import com.gallelia.xt.widget.GridSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MainFindMusicWorksFragment extends LazyLoadFragment {

  @BindView(R.id.layout_list_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.state_container)
  FrameLayout mFrameLayout;

  private FindMusicWorkAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;
  /**
   * This is the tapped tile's index, 0 to 5. It is -1 until the first tile tap and keeps its last
   * value between taps.
   */
  private int mClickedIndex = -1;
  /**
   * This makes sure a cached response is only shown on the first load, because later loads wait
   * for the network result.
   */
  private boolean mCacheLoaded = false;

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.layout_list_view, container, false);
    return contentView;
  }

  @Override
  protected void initView() {
    // Pull-to-refresh is turned off, which matches the empty onRefresh.
    swipeRefreshLayout.setEnabled(false);
    // This is a centered "loading" placeholder 80dp below the top of the state container.
    // onSuccess removes it with removeAllViews.
    TextView textView = new TextView(context);
    textView.setText(
        SpannableBuilderUtils.create(context).append("正在加载...", R.dimen.sp_17, R.color.font_black_deep)
            .build());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    layoutParams.setMargins(0, DpUtil.dp2px(context, 80), 0, 0);
    textView.setLayoutParams(layoutParams);
    mFrameLayout.addView(textView);
    mLayoutManager = new LinearLayoutManager(context);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mAdapter = new FindMusicWorkAdapter(null);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(new GridSpaceItemDecoration(10.0f, 4));
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // With a linear layout, position 0 being completely visible means the list is at its top.
        int completelyPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && completelyPosition == 0) {
          // 滚动停止且列表回到顶部时发送事件
          EventBus.getDefault().post(new EventMessage<>(999));
        }
      }
    });
    initItemClick();
    loadData();
  }

  private void initItemClick() {
    mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tile ids map to indices 0 to 5: left, mid and right, then left2, mid2 and right2. The
        // index later picks the track from the converted list.
        switch (view.getId()) {
          case R.id.item_fm_find_music_works_left_ll:
            mClickedIndex = 0;
            break;
          case R.id.item_fm_find_music_works_mid_ll:
            mClickedIndex = 1;
            break;
          case R.id.item_fm_find_music_works_right_ll:
            mClickedIndex =2;
            break;
          case R.id.item_fm_find_music_works_left2_ll:
            mClickedIndex = 3;
            break;
          case R.id.item_fm_find_music_works_mid2_ll:
            mClickedIndex = 4;
            break;
          case R.id.item_fm_find_music_works_right2_ll:
            mClickedIndex = 5;
            break;
          case R.id.item_fm_find_music_works_tv_type:
          case R.id.item_fm_find_music_works_two_ll:
            // A tap on the type label or the "two" layout opens HotWorkActivity with the adapter
            // position. The return skips playback.
            Intent intent = new Intent(context, HotWorkActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
            return;
          default:
            break;
        }
        FindMusicWork musicWork = (FindMusicWork) adapter.getItem(position);
        // Playback only starts once some tile has been tapped and the item at this position
        // exists.
        if (mClickedIndex >= 0 && musicWork != null) {
          // A new task is created on each tap, because an AsyncTask instance can only be executed
          // once.
          new LoadMusicTask().execute(musicWork);
        }
      }
    });
  }

  protected void loadData() {
    OkGo.<XTResponse<XTDataBean<FindMusicWork>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getDiscoverySquareInfo.do")
        .tag(this)
        .cacheKey("MainFindMusicWorksFragment")
        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
        .execute(new JsonCallback<XTResponse<XTDataBean<FindMusicWork>>>(context) {
          @Override
          public void onSuccess(
              Response<XTResponse<XTDataBean<FindMusicWork>>> response) {
            mFrameLayout.removeAllViews();
            List<FindMusicWork> findWorkTypeList = response.body().data.getPageDataList();
            // An empty or null list shows the empty view instead of replacing the adapter's data.
            if (findWorkTypeList == null || findWorkTypeList.size() == 0) {
              mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
              return;
            }
            mAdapter.setNewData(findWorkTypeList);
          }

          @Override
          public void onCacheSuccess(
              Response<XTResponse<XTDataBean<FindMusicWork>>> response) {
            super.onCacheSuccess(response);
            // 缓存数据只展示一次
            if (!mCacheLoaded) {
              // The cached response goes through the same display path as a network one. The flag
              // is set afterward, so a reload triggered by event 101 ignores the cache.
              onSuccess(response);
              mCacheLoaded = true;
            }
          }
        });
  }

  /**
   * As an inner class it reads the fragment's context and mClickedIndex when it finishes, not when
   * it starts.
   */
  private class LoadMusicTask extends AsyncTask<FindMusicWork, Object, List<MusicInfo>> {

    @Override
    protected List<MusicInfo> doInBackground(FindMusicWork... findMusicWorks) {
      return convertWorks(findMusicWorks);
    }

    @Override
    protected void onPostExecute(List<MusicInfo> musicInfoList) {
      playMusicList(musicInfoList);
    }

    protected List<MusicInfo> convertWorks(FindMusicWork... findMusicWorks) {
      // Only the first argument is used, and its data list is converted with CommonUtils.
      return CommonUtils.convertMusicList(findMusicWorks[0].getDataList());
    }

    protected void playMusicList(List<MusicInfo> musicInfoList) {
      // The whole converted list is stored on the application, and the intent only carries the
      // chosen track's workId under "dataId".
      MyApplication.getInstance().setMusicList(musicInfoList);
      Intent intent = new Intent(context, PlayingActivity.class);
      // The list must have more than mClickedIndex entries. For example, a tap on right2 gives
      // index 5 and uses the sixth track's workId.
      intent.putExtra("dataId", musicInfoList.get(mClickedIndex).workId);
      startActivity(intent);
    }
  }

  @Override
  protected boolean isLoadMoreEnabled() {
    return true;
  }

  @Override
  protected void onEvent(EventMessage event) {
    // Only code 101 reloads the square. Other codes are ignored.
    if (event.getCode() == 101) {
      loadData();
    }
  }

  @Override
  public void onRefresh() {

  }
}
