/*
 * Lists MV search results for a keyword pushed in by the parent screen through search, in pages of
 * 10. CoverMvSearchPresenter answers through showCoverMvs, appendCoverMvs, showCoverMvEmpty,
 * showNoMore and onLoadMoreFailed, and load-more requests the next page with the stored keyword.
 * initData builds the adapter and replays a keyword stored before the view existed.
 */
package com.prisano.biz.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMvContract;
import app.cover.CoverMvSearchPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.ui.adapter.RecommendAdapter;
import com.prisano.business.R;

import java.util.List;

/**
 * MV search results. keyword stays null until search receives a non-empty value.
 */
public class SearchMvFragment extends BaseMvpFragment<CoverMvSearchPresenter, CoverMvContract.CoverMvView> implements CoverMvContract.CoverMvView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private int pageIndex = 1;
    private int pageSize = 10;
    private RecommendAdapter adapter;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_mv;
    }

    @Override
    protected void initData() {
        adapter = new RecommendAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(mRecycler.getContext()));
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecycler);
        // Replays a keyword set by search before the view existed; with none, search returns at
        // once.
        search(keyword);
    }

    @Override
    public void appendCoverMvs(List<CoverMvBean> beans) {
        adapter.addData(beans);
        adapter.loadMoreComplete();
    }

    @Override
    public void selectCoverMv(int pos) {

    }

    @Override
    public void showCoverMvs(List<CoverMvBean> list) {
        adapter.setNewData(list);
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
        // A grey background while there are results; showCoverMvEmpty switches back to white
        // when it shows the empty view.
        mRecycler.setBackgroundResource(R.color.color_EEEEEE);
    }

    @Override
    public void showNoMore() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showCoverMvEmpty() {
        View emptyView = View.inflate(this.getActivity(), R.layout.layout_empty_search, null);
        adapter.setEmptyView(emptyView);
        mRecycler.setBackgroundResource(R.color.white);
    }

    @Override
    public void onLoadMoreFailed(int page) {
        // Takes the page the presenter reports; the next load-more adds one to it and asks again.
        pageIndex = page;
        adapter.loadMoreFail();
    }
    public void search(String keyword) {
        // An empty keyword changes nothing: the old keyword and rows stay.
        if(TextUtils.isEmpty(keyword)) {
            return;
        }
        else if(!keyword.equals(this.keyword) || presenter != null) {
            if(adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            pageIndex = 1;
            this.keyword = keyword;
            if(presenter != null) presenter.searchMvs(this.keyword, pageSize, pageIndex);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; onLoadMoreFailed sets it back if this page fails.
        pageIndex++;
        presenter.searchMvs(keyword,  pageSize, pageIndex);
    }

    @Override
    protected CoverMvSearchPresenter createPresenter() {
        return new CoverMvSearchPresenter();
    }
}
