/*
 * Shows a paged list of songs to pick from. initView wires the adapter, pull-to-refresh and item
 * taps, then starts a refresh. onRefresh and onLoadMoreRequested ask the presenter for a page, and
 * the presenter answers through showSongs, appendSongs, showNoMoreData, showEmptyView and
 * hideLoading. Tapping a row marks it and plays it through the host activity, while tapping a
 * child view of a row returns that song as the activity result and closes the activity. The host
 * must be a PublishSelectMusicActivity, or the cast in previewSong fails.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.contract.CollectContract;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.presenter.CollectPresenter;
import com.prisano.biz.ui.activity.PublishSelectMusicActivity;
import com.prisano.biz.ui.adapter.SelectRecommendMusicAdapter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.DividerDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.List;

public class SelectMusicListFragment extends BaseFragment<CollectPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, CollectContract.CollectedSongsView {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private SelectRecommendMusicAdapter mAdapter;

    /**
     * 1-based page counter shared by refresh and load-more. Refresh resets it to 1 and each
     * load-more raises it before requesting, so one refresh followed by two load-mores requests
     * pages 1, 2 and 3.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Row last marked by previewSong, or -1 when none has been marked. It is passed as the old
     * position so the adapter can unmark that row.
     */
    private int mSelectedPosition = -1;


    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView() {

        mAdapter = new SelectRecommendMusicAdapter(null);
        // Ties load-more to mRecyclerView, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());

        mRefreshLayout.setOnRefreshListener(this);
        // Fires onRefresh at once, so the first page loads as soon as the view is set up.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(this::previewSong);

        mAdapter.setOnItemChildClickListener(this::returnSelectedSong);

    }

    private void previewSong(BaseQuickAdapter adapter, View view, int position) {
        // The old selection is passed before mSelectedPosition is overwritten below; swapping
        // these steps would leave the previous row marked.
        mAdapter.updateSelection(position, mSelectedPosition);
        MainRecommendBean.MusiListBean bean = mAdapter.getData()
                .get(position);
        ((PublishSelectMusicActivity) getActivity()).playMusic(bean.getMusi_url());
        mSelectedPosition = position;
    }

    private void returnSelectedSong(BaseQuickAdapter adapter, View view, int position) {
        MainRecommendBean.MusiListBean bean = mAdapter.getData()
                .get(position);
        Intent intent = new Intent();
        intent.putExtra("bean_song", bean);
        // The caller receives this result code, with the song under the bean_song extra, before
        // the activity closes.
        getActivity().setResult(1002, intent);
        getActivity().finish();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        presenter.loadSongs(mPageSize, mPageNum);
    }

    @Override
    public void showSongs(List<MainRecommendBean.MusiListBean> songs) {
        mAdapter.setNewData(songs);
        // If the first page does not fill the screen, load-more is turned off, so a short list
        // does not keep asking for pages.
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendSongs(List<MainRecommendBean.MusiListBean> songs) {
        mAdapter.addData(songs);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreData() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void showEmptyView() {
        // Removes the old rows first, so the empty view shows even when an earlier page had data.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        // 空数据
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_collect_songs);
        emptyStatusView.setTitleAndSubtitleRes(R.string.text_songs_music_top, R.string.text_songs_music_bottom);
        mAdapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoadMoreRequested() {
        mPageNum++;
        presenter.loadSongs(mPageSize, mPageNum);
    }

    public void onPlaybackStopped() {

    }

    public void onProgressChanged(int progress) {

    }
}
