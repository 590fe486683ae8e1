/*
 * Shows a paged list of notes (MultiFlush rows), 15 per request, posted with the keyword and the
 * home user id. Each page either replaces the adapter data or is appended to it, depending on the
 * inherited isLoadingMore flag. The paging state is shared with BaseListFragment through pageNo,
 * isLoadingMore, loadedCount and totalCount. Taps on a row or on its comment count both go through
 * openNote. A refresh comes from pull-to-refresh on a search page, or from an EventBus code on the
 * other pages.
 */
package com.gallelia.xt.view.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseListFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.view.activity.find.FindFlushNewCommentActivity;
import com.gallelia.xt.view.adapter.flush.MultiFlushAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 主页->发现->星鲜事: everyone's notes, 15 per page, as MyFlushActivity lists one user's; a row opens
 * the note, its comment count opens the note at its comments. The same list serves a keyword
 * search (newInstance(keyword, true)) and a user's home page (StarFragment, "homeId").
 */
public class MsgFragment extends BaseListFragment {

    /**
     * Created in initData with no data; every later page reaches it through showFlushList.
     */
    private MultiFlushAdapter mAdapter;
    /**
     * Each is null when its argument is absent; newInstance never stores "homeId", so instances
     * built by it keep homeId null.
     */
    protected String keyword, homeId;

    public static MsgFragment newInstance(String keyword, boolean isSearch) {
        MsgFragment fragment = new MsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isSearch", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            homeId = getArguments().getString("homeId");
        }
    }

    @Override
    protected void initData() {
        // Only a search page pulls to refresh itself; the find tab and the home page refresh it by event.
        mRefreshLayout.setEnabled(keyword != null);
        mAdapter = new MultiFlushAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(10.0F));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it refers to the row as it
                // is after any appended pages.
                openNote(mAdapter.getData().get(position), false, position);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_flush_tv_comment) {
                    openNote(mAdapter.getData().get(position), true, position);
                }
            }
        });
        loadData();
    }

    /**
     * Both click paths open the same activity; only isClickComment differs, and the row's position
     * travels with the note in the extras.
     */
    private void openNote(MultiFlush flush, boolean isClickComment, int position) {
        Intent intent = new Intent(mContext, FindFlushNewCommentActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("flushBean", flush);
        b.putBoolean("isClickComment", isClickComment);
        b.putInt("position", position);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        // The request is tagged with this fragment so OkGo can find it by tag; pageNum comes from
        // the inherited pageNo, and pageSize fixes pages at 15 rows.
        OkGo.<XTResponse<XTDataBean<MultiFlush>>>post("https://center.example/ixtReport/dataCountList/getNoteList")
                .tag(this)
                .params("customerId", homeId)
                .params("keyword", keyword)
                .params("pageNum", pageNo)
                .params("type", "out")
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MultiFlush>>>(mContext) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MultiFlush>>> response) {
                        List<MultiFlush> list = response.body().data.getPageDataList();
                        // loadedCount receives the server's total row count, while totalCount
                        // receives the rows held so far. For example, with a total of 40 the rows
                        // held go 15, 30, 40 over three pages.
                        loadedCount = response.body().data.getXTPagerBean().getTotal();
                        showFlushList(list);
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success or error alike, so the refresh spinner
                        // stops in either case.
                        mRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showFlushList(List<MultiFlush> list) {
        // A null or empty page only sets the no-data layout, leaving the adapter data and
        // totalCount as they were.
        if (list == null || list.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            return;
        }
        // When loading more, the page is appended and the load-more footer reset. Otherwise the
        // list is replaced, and load-more is turned off when the first page does not fill the
        // screen.
        if (isLoadingMore) {
            mAdapter.addData(list);
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.removeAllFooterView();
            mAdapter.setNewData(list);
            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
        totalCount = mAdapter.getData().size();
    }

    @Override
    protected void onNoMoreData() {
        // loadMoreEnd shows the adapter's end-of-list footer and stops further load-more calls.
        mAdapter.loadMoreEnd();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true subscribes the fragment to the event bus so that onEvent is called.
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // MainFindFragment posts 101 + its tab index (星鲜事 is tab 3). HomePageActivity posts 209 on a
        // musician's page (tab 8) and 208 on a customer's (its fourth tab).
        int code = event.getCode();
        // A page without homeId reacts only to 104, which is 101 plus tab 3. A home page reacts to
        // 208 or 209. Any other code is ignored.
        if (homeId == null ? code == 104 : (code == 209 || code == 208)) {
            onRefresh();
        }
    }
}
