/*
 * Lists the user's collected MVs in a pull-to-refresh, page-by-page RecyclerView and lets the user
 * check rows and delete them. loadCollectList fetches page pageNum with 15 rows per page.
 * showCollectList then replaces or appends rows depending on loadingMore, which onRefresh and
 * onLoadMoreRequested set before calling it. Edit mode is held in editing: it disables
 * pull-to-refresh, shows the bottom bar and makes a row tap toggle a check instead of opening
 * MvDetailActivity. Deleting removes checked rows from the list at once and sends one delete
 * request per row.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.CollectMv;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.adapter.mine.CollectMvAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Mv
 */

public class CollectMvActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.base_collect_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.base_collect_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_select_delete_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.base_tv_select)
    TextView tvSelectAll;

    private CollectMvAdapter adapter;
    /**
     * True while rows are checkable; set by the title toggle and cleared by exitEditMode.
     */
    boolean editing = false;
    boolean allSelected = false;//是否全选
    /**
     * One-based page to request next; onRefresh resets it to 1 and onLoadMoreRequested raises it.
     */
    protected int pageNum = 1;
    /**
     * When true, the next response is appended; otherwise it replaces the list.
     */
    protected boolean loadingMore = false;
    /**
     * itemCount is the number of rows loaded so far and totalCount is the server's total;
     * onLoadMoreRequested compares the two.
     */
    protected int itemCount, totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_mv);
        // Starts with no data; rows arrive from loadCollectList.
        adapter = new CollectMvAdapter(this, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 15.0F));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this, mRecyclerView);

        /** 编辑 */
        setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editing = !editing;
                // Pull-to-refresh is off during edit mode because a refresh replaces the rows
                // along with their check flags.
                mSwipeRefreshLayout.setEnabled(!editing);
                if (editing) {
                    // Syncs the select-all button with the rows' current checks before the bar
                    // appears.
                    updateSelectAllState();
                    rightText.setText("完成");
                    bottomRl.setVisibility(View.VISIBLE);
                    adapter.setEditMode(true);
                } else {
                    rightText.setText("编辑");
                    bottomRl.setVisibility(View.GONE);
                    adapter.setEditMode(false);
                    exitEditMode();
                }
            }
        });

        setupItemClick();
        loadCollectList();
    }

    private void setupItemClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Returns early on a null item so a stale position does nothing.
                CollectMv item = (CollectMv) baseQuickAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (editing) {
                    // In edit mode a tap toggles the row's check, redraws only that row and
                    // recomputes the select-all button.
                    item.setCheck(!item.isCheck());
                    adapter.notifyItemChanged(position);
                    updateSelectAllState();
                } else {
                    Intent intent = new Intent(CollectMvActivity.this, MvDetailActivity.class);
                    intent.putExtra("videoId", item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Marks select-all only when every row is checked. With three rows of which two are checked,
     * the loop reaches the unchecked row and clears the button. On an empty list it returns
     * without touching the button.
     */
    private void updateSelectAllState() {
        List<CollectMv> data = adapter.getData();
        if (data.size() == 0) {
            return;
        }
        for (CollectMv worksAlbum : data) {
            if (!worksAlbum.isCheck()) {
                tvSelectAll.setSelected(false);
                return;
            }
        }
        tvSelectAll.setSelected(true);
    }

    /**
     * Posts the page request tagged with this activity, so OkGo can cancel it by tag; totalCount
     * comes from the pager part of the response. onFinish stops the refresh spinner once the call
     * ends, whether or not it succeeded.
     */
    private void loadCollectList() {
        //加载收藏
        PostRequest<XTResponse<XTDataBean<CollectMv>>> request =
                OkGo.<XTResponse<XTDataBean<CollectMv>>>post("https://center.example/app3.0.0/collection/get.do")
                        .tag(this)
                        .params("code", "1013")
                        .params("customerId", userId)
                        .params("pageNum", pageNum)
                        .params("pageSize", 15);

        request.execute(new JsonCallback<XTResponse<XTDataBean<CollectMv>>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<CollectMv>>> response) {
                List<CollectMv> list = response.body().data.getPageDataList();
                totalCount = response.body().data.getXTPagerBean().getTotal();
                showCollectList(list);
            }

            @Override
            public void onFinish() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Handles four cases. Rows arriving while loading more are appended and the load-more footer
     * is reset. Rows for a first page replace the list, and load-more is disabled if they do not
     * fill the screen. No rows while loading more ends paging. No rows for a first page clears the
     * list and shows the empty layout. A null list counts as no rows.
     */
    private void showCollectList(List<CollectMv> list) {
        if (list != null && list.size() > 0) {
            if (loadingMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(list);
                adapter.removeAllFooterView();
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Updated only when rows arrived, so an empty page leaves the count as it was.
            itemCount = adapter.getData().size();
        } else if (loadingMore) {
            adapter.loadMoreEnd();
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
        }
    }

    private void exitEditMode() {
        bottomRl.setVisibility(View.GONE);
        adapter.setEditMode(false);
        editing = false;
        mSwipeRefreshLayout.setEnabled(true);
        rightText.setText("编辑");
    }

    @OnClick
    void onViewClick(View v) {
        List<CollectMv> data = adapter.getData();
        switch (v.getId()) {
            case R.id.base_tv_select:
                // Takes the inverse of the button's shown state rather than the allSelected field,
                // because updateSelectAllState and row taps change the button without touching the
                // field.
                allSelected = !tvSelectAll.isSelected();
                tvSelectAll.setSelected(allSelected);
                for (CollectMv collectWork : data) {
                    collectWork.setCheck(allSelected);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.base_tv_delete:
                // Sends one delete request per checked row without waiting for its reply. After
                // remove(i) the next row shifts into index i, so i-- makes the loop check it too:
                // with rows 0 and 1 both checked, row 0 is removed, the old row 1 becomes row 0
                // and is examined next.
                for (int i = 0; i < data.size(); i++) {
                    CollectMv collectWork = data.get(i);
                    if (collectWork.isCheck()) {
                        deleteCollect(collectWork.getCollectedId());
                        adapter.remove(i);
                        i--;
                    }
                }
                // Shows the empty layout when every row has been deleted.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
                }
                adapter.notifyDataSetChanged();
                exitEditMode();
                break;
        }
    }

    /**
     * The reply is not read; the row was already removed from the list before this request was
     * sent.
     */
    private void deleteCollect(String id) {
        PostRequest<XTResponse<String>> request =
                OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/collection/delete.do")
                        .params("code", "1013")
                        .params("id", id);

        request.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode first, and only a second press closes the screen.
        if (editing) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 in replace mode; the request runs after
        // AppConstants.REFRESH_DELAY.
        pageNum = 1;
        loadingMore = false;
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCollectList();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only while the server total exceeds the rows loaded. With
        // totalCount 40 and pages of 15: after page 1 itemCount is 15, so page 2 loads; after that
        // it is 30, so page 3 loads; then it is 40, and since 40 > 40 is false, loadMoreEnd stops
        // paging.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > itemCount) {
                    pageNum++;
                    loadingMore = true;
                    loadCollectList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
