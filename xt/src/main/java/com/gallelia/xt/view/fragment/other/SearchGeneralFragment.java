package com.gallelia.xt.view.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment2;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.StarRecommend;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.adapter.search.SearchMusicianAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/** Search results among musicians for a keyword; a row opens the musician's home page. */
public class SearchGeneralFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    private SearchMusicianAdapter adapter;
    private String keyword;
    private int pageNum = 1;
    private int totalCount;
    private boolean isLoadingMore;

    public static SearchGeneralFragment newInstance(String keyword) {
        SearchGeneralFragment fragment = new SearchGeneralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchMusicianAdapter(context, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(context, 1, 15f));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                StarRecommend item = adapter.getItem(position);
                Intent intent = new Intent(context, HomePageActivity.class);
                intent.putExtra("homeId", item.getId());
                intent.putExtra("homeName", item.getNickName());
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        OkGo.<XTResponse<XTDataBean<StarRecommend>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .tag(this)
                .params("typeEnum", "musician")
                .params("keyword", keyword)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<StarRecommend>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<StarRecommend>>> response) {
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showData(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<StarRecommend> list) {
        if (isLoadingMore) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(list);
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isLoadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (totalCount > adapter.getData().size()) {
            pageNum++;
            isLoadingMore = true;
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
