/*
 * Lists the user's collected services page by page, with pull-to-refresh, load-more and an edit
 * mode for selecting and deleting entries. A refresh resets pageNum to 1 and clears loadingMore;
 * load-more raises pageNum and sets loadingMore; both then call requestData. requestData hands
 * each page to showData, which either swaps in the new rows or appends them. pageNum, loadingMore,
 * totalCount and loadedCount are shared by these callbacks. Edit, delete and select-all requests
 * take effect on the list only for position 1.
 */
package com.gallelia.xt.view.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.adapter.mine.CollectionAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CollectServiceFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private boolean loading = false;
    @BindView(R.id.my_works_rv)
    RecyclerView mRecyclerView;
    private CollectionAdapter adapter;
    /**
     * The page the next request asks for, counting from 1; a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * totalCount comes from the last response's pager; loadedCount is the row count after the last
     * non-empty page. Their comparison decides whether another page is fetched.
     */
    private int totalCount = 0, loadedCount;
    private String typeCode = "100501", keyword = "";
    /**
     * Marks the pending request as a load-more, so the result is appended and a failure rolls back
     * pageNum.
     */
    private boolean loadingMore = false;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_play_music, container, false);
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // Starts empty, and the initial refresh supplies the rows.
        adapter = new CollectionAdapter(context, null,true);
        // Makes reaching the list's end trigger onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(15.0F));
        bindItemClick();
        onRefresh();
    }

    private void bindItemClick() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CooperAllBean item = (CooperAllBean) adapter.getItem(position);
                if(item==null)return;
                // While editing, a tap flips the row's selection; otherwise it opens the details
                // screen tagged "details_service".
                if(CollectServiceFragment.this.adapter.isEditMode()){
                    item.setSelected(!item.isSelected());
                    onSelectionChanged();
                    CollectServiceFragment.this.adapter.notifyItemChanged(position);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("taskId", item.getId());
                    bundle.putString("details_type_tag","details_service");
                    launchActivity(ServiceOrProjectDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void onSelectionChanged() {
    }

    @Override
    public void onRefresh() {
        // Shows the spinner now and delays the request by REFRESH_DELAY; onFinish stops the
        // spinner.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //请求数据
                loadingMore = false;
                // Page 1 together with loadingMore cleared makes the response replace the current
                // rows.
                pageNum = 1;
                requestData();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void requestData() {
        // Same endpoint as the project list, but with typeEnum "service"; the page size is fixed
        // at 15.
        OkGo.<XTResponse<XTDataBean<CooperAllBean>>>post("https://center.example/app3.0.0/app/hotManHomePage/getTaskCollection.do").tag(this)
                .cacheKey("TabFragment_" + tabName)
                .params("typeEnum","service")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<CooperAllBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        List<CooperAllBean> cooperAllBeans = response.body().data.getPageDataList();
                        // Stored for the next load-more check against loadedCount.
                        totalCount = response.body().data.getXTPagerBean().getTotal();

                        showData(cooperAllBeans);
                    }

                    @Override
                    public void onError(Response<XTResponse<XTDataBean<CooperAllBean>>> response) {
                        super.onError(response);
                        // A failed load-more puts pageNum back so that a retry requests the same
                        // page; a failed refresh changes nothing.
                        if (loadingMore) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Called after success or error, so the spinner never stays on.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * On a refresh the new page replaces all rows; on a load-more it is added at the end;
     * loadedCount then follows the adapter's size.
     */
    private void showData(List<CooperAllBean> cooperAllBeans) {
        // An empty or null page shows the no-data layout (on a refresh, in place of the old rows)
        // and leaves loadedCount unchanged.
        if (cooperAllBeans == null || cooperAllBeans.size() == 0) {
            if (!loadingMore) adapter.setNewData(null);
            adapter.removeAllFooterView();
            adapter.setEmptyView(R.layout.layout_no_data);
        } else {
            if (loadingMore) {
                adapter.addData(cooperAllBeans);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(cooperAllBeans);
                // A first page shorter than the screen turns load-more off.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // For example, with a total of 20, loadedCount is 15 after page 1, so page 2 is
            // requested; afterwards it is 20 and load-more ends.
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Evaluated after LOAD_MORE_DELAY using the latest counts.
                if (totalCount > loadedCount) {
                    pageNum++;
                    loadingMore = true;
                    requestData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }

    @Override
    public void setEditMode(boolean editMode,int position) {
        // Only position 1 toggles this list's edit mode; the refresh layout is disabled while
        // editing for any position.
        if(position==1) adapter.setEditMode(editMode);
        refreshLayout.setEnabled(!editMode);
    }

    @Override
    public void deleteSelected(int position) {
        if(position==1){
            List<CooperAllBean> data = adapter.getData();
            // i-- after each removal re-checks the index that the next row has moved into.
            for(int i=0;i< data.size();i++){
                CooperAllBean work = data.get(i);
                if(work.isSelected()){
                    // The server delete is sent before the row is removed locally, without waiting
                    // for the reply.
                    deleteCollection(work.getCollectedId());
                    adapter.remove(i);
                    i--;
                }
            }
            // Leaves edit mode and turns pull-to-refresh back on.
            setEditMode(false, 1);
        }
    }

    private void deleteCollection(String id) {
        // Uses the collection id, not the item id that the details screen gets.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/collection/delete.do")
                .params("code", "1017")
                .params("id", id)
                .execute(new JsonCallback<XTResponse<String>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                    }
                });
    }

    @Override
    public void selectAll(int position, boolean isSelect) {
        if(position==1){
            List<CooperAllBean> data = adapter.getData();
            for(int i=0;i< data.size();i++){
                data.get(i).setSelected(isSelect);
            }
            // Redraws every row, since any of them may have changed selection.
            adapter.notifyDataSetChanged();
        }
    }
}
