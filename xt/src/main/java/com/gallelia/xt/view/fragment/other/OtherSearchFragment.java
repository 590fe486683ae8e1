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
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.music.MusicInfo;
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.view.adapter.music.MusicInfoAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Search results among works for a keyword. A song row plays the loaded list from that song; a
 * lyric or sheet row opens its own page.
 */
public class OtherSearchFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    private MusicInfoAdapter adapter;
    private String keyword;
    private int pageNum = 1;
    private int totalCount;
    private boolean isLoadingMore;

    public static OtherSearchFragment newInstance(String keyword) {
        OtherSearchFragment fragment = new OtherSearchFragment();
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
        adapter = new MusicInfoAdapter(context, null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(context, 1, 10.0F));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                MusicInfo m = adapter.getItem(position);
                if ("lyric".equals(m.getWorkType()) || "opern".equals(m.getWorkType())) {
                    Intent intent = new Intent(context, PlayingLyricOrOpernActivity.class);
                    intent.putExtra("dataId", m.workId);
                    intent.putExtra("workType", m.getWorkType());
                    intent.putExtra("workName", m.workName);
                    startActivity(intent);
                } else {
                    CommonUtils.startMusicPlayer(context, adapter.getData(), m.workId);
                }
            }
        });
        loadData();
    }

    private void loadData() {
        OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.service.example/app3.0.0/app/appHomePage/indexSearch.do")
                .tag(this)
                .params("typeEnum", "works")
                .params("keyword", keyword)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showData(CommonUtils.convertMusicList(response.body().data.getPageDataList()));
                    }

                    @Override
                    public void onFinish() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showData(List<MusicInfo> list) {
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
