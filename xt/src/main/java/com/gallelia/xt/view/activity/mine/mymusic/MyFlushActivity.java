/*
 * Shows a paged list of flash notes, either the user's own or those of the customer whose home
 * page opened the screen, and opens a detail screen to comment on one. initAdapter picks the title
 * and userId, builds the adapter and calls onRefresh; loadData posts userId and pageNo and passes
 * each page to showFlushList, which appends or replaces rows. The paging state (pageNo,
 * isLoadingMore, loadDone, loadedCount, totalCount) and userId are inherited fields that this
 * class reads and writes. A result from the detail screen can remove a row by its position.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.view.activity.find.FindFlushNewCommentActivity;
import com.gallelia.xt.view.adapter.flush.MultiFlushAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * <P>我的闪念</P>
 */
public class MyFlushActivity extends BaseListActivity {

    private MultiFlushAdapter adapter;

    @Override
    protected void initAdapter() {
        // userId comes from the intent only when the screen is opened from a home page; otherwise
        // it is left untouched here.
        boolean isFormHomePage = getIntent().getBooleanExtra("isFormHomePage", false);
        if (isFormHomePage) {
            setTitleRes(R.string.star_flush);
            // userId is inherited, so when the screen is not opened from a home page the request
            // uses whatever value the base class already holds.
            userId = getIntent().getStringExtra("customerId");
        } else {
            setTitleRes(R.string.main_star_flush);
        }

        // The adapter starts with no data and must exist before onRefresh is called, because
        // showFlushList and onNoMoreData both use it.
        adapter = new MultiFlushAdapter(this, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        onRefresh();

        setItemClickListener();
    }

    private void setItemClickListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            private MultiFlush multiFlush;

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is read from the adapter passed to the listener. Only the comment view
                // is handled; any other child click matches no case and does nothing.
                multiFlush = (MultiFlush) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_flush_tv_comment:
                        openComment(multiFlush, true, position);
                        break;
                }
            }
        });
    }

    /**
     * The only caller passes true for isClickComment, and isMyFlush is always true from this
     * screen.
     */
    private void openComment(MultiFlush flush, boolean isClickComment, int position) {
        //打开闪念详情
        Intent intent = new Intent(this, FindFlushNewCommentActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("flushBean", flush);
        b.putBoolean("isClickComment", isClickComment);
        b.putBoolean("isMyFlush", true);
        b.putInt("position", position);
        intent.putExtras(b);
        // Request code 120 ties the reply to onActivityResult. The position lets the detail screen
        // name the row to delete.
        startActivityForResult(intent, 120);
    }


    @Override
    protected void loadData() {
        // FIRST_CACHE_THEN_REQUEST delivers the cached reply first and the network reply after it.
        // Both end up in onSuccess.
        PostRequest post = (PostRequest)((PostRequest)((PostRequest)((PostRequest)((PostRequest)(OkGo.<XTResponse<XTDataBean<MultiFlush>>>post("https://center.example/ixtReport/dataCountList/getNoteList")
                .tag(this))
                .cacheMode (CacheMode.FIRST_CACHE_THEN_REQUEST))
                .params("customerId", userId))
                .params("pageNum", pageNo))
                .params("type", "out"))
                .params("pageSize", 15);
        post.execute(new JsonCallback<XTResponse<XTDataBean<MultiFlush>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<MultiFlush>>> response) {
                // pageDataList may be null; showFlushList treats null like an empty page.
                List<MultiFlush> list = response.body().data.getPageDataList();
                loadedCount = response.body().data.getXTPagerBean().getTotal();
                showFlushList(list);
            }
            @Override
            public void onCacheSuccess(Response<XTResponse<XTDataBean<MultiFlush>>> response) {
                super.onCacheSuccess(response);
                // loadDone lets only one cached reply through to onSuccess, so the cached page is
                // not added twice.
                if (!loadDone) {
                    onSuccess(response);
                    loadDone = true;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void showFlushList(List<MultiFlush> list) {
        // Only a non-empty page touches the rows or totalCount; an empty one just sets the no-data
        // layout.
        if (list == null || list.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        } else {
            if (isLoadingMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                // On a refresh both the cached reply and the network reply take this branch, so
                // the second replaces the first instead of appending to it.
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            //重新设置总数
            totalCount = adapter.getData().size();
        }
    }

    @Override
    protected void onNoMoreData() {
        adapter.loadMoreEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120) {
            // Result 121 means the item was deleted. delPosition falls back to 0 when the extra is
            // missing.
            if (data != null && resultCode == 121) {//删除
                // delPosition must be below the row count; with 3 rows only 0 to 2 can be removed.
                int delPosition = data.getIntExtra("delPosition", 0);
                adapter.getData().remove(delPosition);
                // Removing from the data and then notifying the single position animates just that
                // row out before the full redraw below.
                adapter.notifyItemRemoved(delPosition);
            }
            // Every return from the detail screen redraws the whole list, whether or not anything
            // was deleted.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged list loads, including a pending network reply that follows a cached
        // one.
        OkGo.getInstance().cancelTag(this);
    }
}
