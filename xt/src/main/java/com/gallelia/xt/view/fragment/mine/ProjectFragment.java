/*
 * Lists projects or services, 15 per request from the index search endpoint, either for one user's
 * home page or for a keyword on a search page. isService picks the typeEnum sent, the detail type
 * opened on a tap, and which refresh event is obeyed. Paging runs through BaseListFragment: its
 * pageNo and isLoadingMore drive each request. After each response, loadedCount holds the server's
 * total and totalCount holds the rows now in the adapter. A null homeId marks a search page, which
 * keeps pull-to-refresh and ignores home page events.
 */
package com.gallelia.xt.view.fragment.mine;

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
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.adapter.cooper.CooperListAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The projects (typeEnum task) or services (typeEnum service) tab of a user home page, 15 per page
 * from the index search the project and service lists use, a row opening its details as
 * CollectProjectFragment's do. SearchProjectFragment lists the projects matching a keyword.
 */
public class ProjectFragment extends BaseListFragment {

    private CooperListAdapter mAdapter;
    /**
     * homeId and keyword are null when absent from the arguments. newInstance sets only homeId and
     * isService, so home page tabs send a null keyword.
     */
    protected String homeId, keyword;
    protected boolean isService;

    public static ProjectFragment newInstance(String homeId, boolean isService) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeId", homeId);
        bundle.putBoolean("isService", isService);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, homeId and keyword stay null and isService stays false, which makes
        // this a project search with pull-to-refresh.
        if (getArguments() != null) {
            homeId = getArguments().getString("homeId");
            keyword = getArguments().getString("keyword");
            isService = getArguments().getBoolean("isService");
        }
    }

    @Override
    protected void initData() {
        // The home page refreshes its tabs by event; a search page pulls to refresh itself.
        mRefreshLayout.setEnabled(homeId == null);
        mAdapter = new CooperListAdapter(mContext, null, isService);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(15.0F));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's id is sent as taskId for both kinds. details_type_tag tells the
                // detail page which kind it shows.
                bundle.putString("taskId", mAdapter.getData().get(position).getId());
                bundle.putString("details_type_tag", isService ? "details_service" : "details_project");
                launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .tag(this)
                .params("typeEnum", isService ? "service" : "task")
                .params("customerId", homeId)
                .params("keyword", keyword)
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(mContext) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        List<CooperAllBean> list = response.body().data.getPageDataList();
                        // Example with a total of 20 at 15 per page: after page 1, loadedCount is
                        // 20 and totalCount is 15. After page 2, totalCount is 20.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                        showData(list);
                    }

                    @Override
                    public void onFinish() {
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<CooperAllBean> list) {
        if (list == null || list.size() == 0) {
            // An empty later page ends load-more and keeps totalCount. An empty first page clears
            // the list, shows the no-data view and sets totalCount to 0.
            if (isLoadingMore) {
                mAdapter.loadMoreEnd();
                return;
            }
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            totalCount = 0;
            return;
        }
        if (isLoadingMore) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(list);
            // On page 1, load-more is turned off when the rows do not fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
        totalCount = mAdapter.getData().size();
    }

    @Override
    protected void onNoMoreData() {
        // Ends load-more with the adapter's end-of-list footer.
        mAdapter.loadMoreEnd();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // HomePageActivity posts 201 + its tab index on a musician's page (项目 tab 6, 服务 tab 7) and
        // 206 for a customer's 项目 tab.
        int code = event.getCode();
        // Search pages never refresh by event. A service tab answers only 208, and a project tab
        // answers 207 or 206.
        if (homeId != null && (isService ? code == 208 : (code == 207 || code == 206))) {
            onRefresh();
        }
    }
}
