/*
 * Fetches album pages with OkGo and feeds them into an AlbumListAdapter through paging fields
 * inherited from BaseListFragment: pageNo, isLoadingMore, loadedCount and totalCount. initData
 * builds the adapter and its click handling, then fires the first request. loadData posts the
 * current page, and showData either replaces the list or appends to it depending on isLoadingMore.
 * A refresh goes through onRefresh, started by pull-to-refresh on search pages or by an EventBus
 * message, and onNoMoreData ends load-more.
 */
package com.gallelia.xt.view.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.PlaylistActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.adapter.find.AlbumListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 主页->发现->专辑歌单: albums and song lists, 15 per page, a row opening its playlist. The same list
 * serves a keyword search (SearchAlbumFragment, "keyword") and a user's home page (AlbumFragment,
 * "homeId", the uploader).
 */
public class MainFindAlbumFragment extends BaseListFragment {

    private AlbumListAdapter mAdapter;
    protected String keyword, homeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which is the find-tab case; that null homeId
        // also selects code 102 in onEvent.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            homeId = getArguments().getString("homeId");
        }
    }

    @Override
    protected void initData() {
        // Only a search page pulls to refresh itself; the find tab and the home page refresh it by event.
        mRefreshLayout.setEnabled(keyword != null);
        // The adapter starts with no data. Passing this as the load-more listener makes reaching
        // the list end call back into the fragment's inherited load-more handling.
        mAdapter = new AlbumListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MusicWorkBean album = mAdapter.getData().get(position);
                Intent intent = new Intent(mContext, PlaylistActivity.class);
                // The playlist screen receives the album's id, type, cover path and name as extras
                // named workId, workType, imgPath and playlistName.
                intent.putExtra("workId", album.getWorkId());
                intent.putExtra("workType", album.getWorkType());
                intent.putExtra("imgPath", album.getPicFilePath());
                intent.putExtra("playlistName", album.getWorkName());
                startActivity(intent);
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        // tag(this) ties the request to the fragment so it can be cancelled by that tag. keyword
        // and uploaderId go out as they are, null on the pages that do not set them.
        OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getAlbumList.do")
                .tag(this)
                .params("keyword", keyword)
                .params("uploaderId", homeId)
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        List<MusicWorkBean> data = response.body().data.getPageDataList();
                        // loadedCount takes the server's total count, while showData sets
                        // totalCount to the rows held. For example, a total of 40 after two pages
                        // of 15 gives loadedCount 40 and totalCount 30.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                        showData(data);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after both success and error, so the refresh spinner
                        // stops either way.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<MusicWorkBean> data) {
        // A null or empty page sets the no-data layout as the empty view and leaves the current
        // rows and totalCount as they were.
        if (data == null || data.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            return;
        }
        if (isLoadingMore) {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        } else {
            // A refresh drops footers, replaces every row, and turns load-more off when the first
            // page does not fill the list.
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(data);
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
        totalCount = mAdapter.getData().size();
    }

    @Override
    protected void onNoMoreData() {
        // loadMoreEnd shows the end-of-list state instead of another load-more spinner.
        mAdapter.loadMoreEnd();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // MainFindFragment posts 101 + its tab index (专辑歌单 is tab 1), HomePageActivity 201 + its
        // tab index (专辑 is tab 2).
        if (event.getCode() == (homeId == null ? 102 : 203)) {
            onRefresh();
        }
    }
}
