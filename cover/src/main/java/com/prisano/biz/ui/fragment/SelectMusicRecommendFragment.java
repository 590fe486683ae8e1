/*
 * Shows the recommended-song catalog, filtered by a search box and a style popup and loaded page
 * by page. Typing, picking a style and pull-to-refresh all lead to onRefresh, which asks the
 * presenter for page 1 with the current text and style; load-more asks for the next page with the
 * same filter. initView also requests the style channels, which reach the popup through
 * showChannels. Tapping a row plays it through the host activity, and tapping a row's child view
 * returns the song as the activity result.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.contract.RecommendMusicContract;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainChannelBean;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.presenter.RecommendMusicPresenter;
import com.prisano.biz.ui.activity.PublishSelectMusicActivity;
import com.prisano.biz.ui.adapter.SelectRecommendMusicAdapter;
import com.prisano.biz.ui.fragment.dialog.MusicStylePopup;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.DividerDecoration;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.SimpleTextWatcher;
import com.prisano.business.R;

import java.util.List;

/**
 * 推荐音乐列表
 */

public class SelectMusicRecommendFragment extends BaseFragment<RecommendMusicPresenter>
                                    implements BaseQuickAdapter.RequestLoadMoreListener,
                                                OnRefreshListener, RecommendMusicContract.View {

    @BindView(R.id.et_search_select_music_recommend)
    EditText mEtSearch;

    @BindView(R.id.rv_select_music_recommend)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_style_content)
    TextView mTvStyle;

    @BindView(R.id.view_line)
    View mViewLine;

    private SelectRecommendMusicAdapter mAdapter;
    private MusicStylePopup mStylePopup;

    /**
     * Page counter: reset to 1 on each refresh and raised by one before each load-more request.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Search text passed to the presenter. After the first edit it holds the EditText's own
     * Editable, so each request reads whatever the box holds at that moment.
     */
    private CharSequence mSearchText = "";
    /**
     * Current style filter; it stays null until a style is picked in the popup.
     */
    private String mStyle;

    private int mSelectedPosition = -1;

    @Override
    protected RecommendMusicPresenter createPresenter() {
        return new RecommendMusicPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_select_music_recommend;
    }

    @Override
    protected void initView() {
        mAdapter = new SelectRecommendMusicAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerDecoration());
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.autoRefresh();

        mStylePopup = new MusicStylePopup(getActivity());
        // Each pick stores the style and shows its label. The list reloads only when the third
        // argument is non-zero.
        mStylePopup.setOnStyleSelectedListener((style, content, defaultStyle) -> {
            this.mStyle = style;
            mTvStyle.setText(content);
            if (defaultStyle != 0) {
                mRefreshLayout.autoRefresh();
            }
        });
        // Requests the style list, which reaches the popup later through showChannels.
        presenter.loadChannels();

        mAdapter.setOnItemClickListener(this::previewSong);

        mAdapter.setOnItemChildClickListener(this::returnSelectedSong);

        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change, including every typed character, starts a refresh with the new
                // text.
                mSearchText = s;
                mRefreshLayout.autoRefresh();
            }
        });

    }

    private void previewSong(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.updateSelection(position, mSelectedPosition);
        MainRecommendBean.MusiListBean bean = mAdapter.getData()
                .get(position);
        ((PublishSelectMusicActivity) getActivity()).playMusic(bean.getMusi_url());
        mSelectedPosition = position;
    }

    private void returnSelectedSong(BaseQuickAdapter adapter, View view, int position) {
        MainRecommendBean.MusiListBean bean =
                mAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("bean_recommend", bean);
        // The caller receives this result code, with the song under the bean_recommend extra.
        getActivity().setResult(1001, intent);
        getActivity().finish();
    }

    @OnClick(R.id.tv_style_content)
    void onSelectStyleClick() {
        if (mStylePopup != null) {
            // Drops the popup below the divider line, then marks the current style in it.
            mStylePopup.showAsDropDown(mViewLine);
            mStylePopup.setSelectedStyle(mStyle);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        // Both filters are read at call time, so the first page reflects the latest text and
        // style.
        presenter.loadSongs(mSearchText, mStyle, mPageSize, mPageNum);
    }

    @Override
    public void showSongs(List<MainRecommendBean.MusiListBean> songs) {
        mAdapter.setNewData(songs);
        // The empty view is attached only when the new data is empty.
        if (mAdapter.getData().isEmpty()) {
            EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
            emptyStatusView.setDrawableTop(R.drawable.drawable_empty_collect_songs);
            emptyStatusView.setTitleAndSubtitle("暂无该音乐", "重新找找别的吧");
            mAdapter.setEmptyView(emptyStatusView);
        }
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
    public void showChannels(List<MainChannelBean> channels) {
        MainChannelBean bean = new MainChannelBean();
        bean.setMusi_channel("全部音乐");
        // Inserts at the front an entry that carries only the all-music label. This changes the
        // list the presenter passed in.
        channels.add(0, bean);
        mStylePopup.setStyles(channels);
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
        presenter.loadSongs(mSearchText, mStyle, mPageSize, mPageNum);
    }

    @Override
    public void onPlaybackStopped() {

    }
}
