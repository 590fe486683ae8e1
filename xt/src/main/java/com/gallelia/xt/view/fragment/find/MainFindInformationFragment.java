/*
 * Shows the information tab as a paged list. initData configures the list and its listeners, then
 * calls loadData. Each response updates the total and goes to showData, which replaces the list or
 * appends a page depending on the isLoadingMore flag. Scrolling back to the top posts code 999 so
 * the parent expands its header, and code 105 from the parent triggers onRefresh, which resets
 * paging to page 1.
 */
package com.gallelia.xt.view.fragment.find;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.home.MainHomeNoticeNewsBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.UIUtils;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.adapter.home.DynamicsNewsAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 主页->发现->星资讯
 */
public class MainFindInformationFragment extends BaseListFragment {
    /**
     * Starts with null data. showData fills it, and the adapter's data size becomes totalCount.
     */
    private DynamicsNewsAdapter mAdapter;
    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    @Override
    protected void initData() {
        super.initData();
        // Local pull-to-refresh is turned off. Refreshing here is driven by code 105 from the
        // parent screen instead.
        mRefreshLayout.setEnabled(false);
        // Turning off clipping lets the list draw into the 10dp top padding as it scrolls.
        mRelativeL.setClipToPadding(false);
        mRelativeL.setClipChildren(false);
        mRelativeL.setPadding(0, UIUtils.dp2px(10.0F), 0, 0);
        // Adapter
        mAdapter = new DynamicsNewsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // 接受加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // 滚动到头部下拉刷新
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling stops, and only when the first item is fully
                // visible. This way the parent's header expands only when the list is really at
                // its top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        EventBus.getDefault().post(new EventMessage<>(999));
                    }
                }
            }
        });

        // 点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, and that item's HTML path is opened in
                // the web page.
                MainHomeNoticeNewsBean noticeNewsBean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("webPageUrl", noticeNewsBean.getHtmlFilePath());
                launchActivity(WebActivity.class, bundle);
            }
        });
        // 开始加载数据
        loadData();
    }

    /**
     * Requests page pageNo with 15 items per page. The request is tagged with this fragment.
     */
    @Override
    protected void loadData() {
        // 01 请求数据
        OkGo.<XTResponse<XTDataBean<MainHomeNoticeNewsBean>>>post("https://center.musicapp.example/app3.0.0/app/serviceDiscovery/getPositionContent.do")
                .tag(this)
                .params("pageNum", pageNo)
                .params("pageSize", 15)
                .params("type", "5000")
                .execute(new JsonCallback<XTResponse<XTDataBean<MainHomeNoticeNewsBean>>>(mContext) {
                    // Saves the server's total for the paging logic before passing the page to
                    // showData.
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MainHomeNoticeNewsBean>>> response) {
                        // 02 拿到数据
                        List<MainHomeNoticeNewsBean> data = response.body().data.getPageDataList();
                        // 把数据保存下来
                        mTotal = response.body().data.getXTPagerBean().getTotal();
                        // 03 更新ui
                        showData(data);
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

    private void showData(List<MainHomeNoticeNewsBean> data) {
        if (data == null || data.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            // The empty view is set whenever a page comes back empty. During a load-more, the
            // paging footer is also ended.
            if (isLoadingMore) {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (isLoadingMore) {
                // Load-more appends the page and completes the footer. A fresh load replaces the
                // data, drops the footers, and turns off load-more when the first page does not
                // fill the screen.
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(data);
                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counts every item now shown, which is kept alongside mTotal for paging.
            totalCount = mAdapter.getData().size();
        }
    }

    @Override
    public void onRefresh() {
        // 加载更多和普通模式共用分页条件
        pageNo = 1;
        // Clearing the flag makes showData replace the list rather than append to it.
        isLoadingMore = false;
        loadData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onMusicEvent(EventMessage message) {
        // 105 is the parent's refresh code for this tab: its index 4 plus 101.
        if (message.getCode() == 105) {
            // 刷新列表
            onRefresh();
        }
    }
}
