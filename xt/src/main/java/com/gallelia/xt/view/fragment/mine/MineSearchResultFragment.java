/*
 * Pages through MVs either for a keyword search or for one user, chosen by the two arguments that
 * newInstance stores and onCreate reads back. initData builds the adapter and the row-click
 * handling, then calls loadData for the first page. loadData sends one request whose filter key
 * switches between keyword and userId. Its callback hands the page to showMvList, which replaces
 * or appends rows according to the base class's isLoadingMore flag. A user-page instance also
 * listens on the event bus and reloads through onRefresh when its tab's code arrives.
 */
package com.gallelia.xt.view.fragment.mine;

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
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.adapter.mine.MvListAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * MVs, 15 per page, as MyMvActivity lists the user's own, a row opening the MV: with isSearch the
 * MVs matching the keyword (SearchActivity), otherwise the keyword is a user id and the list is
 * that user's MVs (HomePageActivity's MV tab). Both show others' MVs, so only the approved, open
 * ones, as WorksFragment lists works.
 */
public class MineSearchResultFragment extends BaseListFragment {

    private MvListAdapter mAdapter;
    private String keyword;
    private boolean isSearch;

    public static MineSearchResultFragment newInstance(String keyword, boolean isSearch) {
        MineSearchResultFragment fragment = new MineSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments keyword stays null and isSearch stays false, so the fragment takes the
        // user-page path with no user id.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            isSearch = getArguments().getBoolean("isSearch");
        }
    }

    @Override
    protected void initData() {
        // The home page refreshes its tabs by event; a search page pulls to refresh itself.
        mRefreshLayout.setEnabled(isSearch);
        // Type 2: neither the owner's action button nor the selection mark.
        mAdapter = new MvListAdapter(2, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0f, 1.0f));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseMvModel mvModel = mAdapter.getData().get(position);
                Intent intent = new Intent(mContext, MvDetailActivity.class);
                intent.putExtra("videoUrl", mvModel.getVedioPath());
                intent.putExtra("videoId", mvModel.getId());
                startActivity(intent);
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        // One request serves both modes: only the name of the filter parameter changes, while
        // status 210, openFlag 1 and the page size of 15 stay fixed, and pageNo comes from the
        // base class.
        OkGo.<XTResponse<XTDataBean<BaseMvModel>>>post("https://center.example/ixtApp3.0.0/app/workManage/getWorksByType.do")
                .tag(this)
                .params("type", "mv")
                .params(isSearch ? "keyword" : "userId", keyword)
                .params("statusEnum", "210")
                .params("openFlag", "1")
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<BaseMvModel>>>(mContext) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<BaseMvModel>>> response) {
                        List<BaseMvModel> mvModels = response.body().data.getPageDataList();
                        // loadedCount keeps the server's total across all pages, while showMvList
                        // sets totalCount to the rows now held; with a total of 32, after two
                        // pages these are 32 and 30.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                        showMvList(mvModels);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error, so the refresh spinner stops
                        // either way.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showMvList(List<BaseMvModel> mvModels) {
        // A null or empty page shows the no-data layout and returns before totalCount is updated.
        if (mvModels == null || mvModels.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            return;
        }
        if (isLoadingMore) {
            mAdapter.addData(mvModels);
            mAdapter.loadMoreComplete();
        } else {
            // A first page drops any footer left from an earlier load and replaces the rows;
            // disableLoadMoreIfNotFullPage then turns load-more off when the rows don't fill the
            // list.
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(mvModels);
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
        totalCount = mAdapter.getData().size();
    }

    @Override
    protected void onNoMoreData() {
        // Tells the adapter the list has ended, so it stops asking for further pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // HomePageActivity posts 201 + its tab index; MV is a musician's tab 3.
        if (!isSearch && event.getCode() == 204) {
            onRefresh();
        }
    }
}
