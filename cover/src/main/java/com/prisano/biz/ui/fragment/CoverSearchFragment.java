/*
 * Lists searchable songs for an optional channel in pages of mPageSize. search clears the rows,
 * resets to page 1 and asks the presenter, which answers through showMusics, appendMusics,
 * showNoMore, showMusicEmpty or onLoadMoreFailed. A row click opens the details screen only when a
 * channel id is set, and a child-view click requires login, stops the shared player in states 2
 * and 3, then opens the load screen with the chosen bean. The empty state differs by whether a
 * channel id is set.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMusicContract;
import app.cover.CoverMusicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.activity.CoverLoadActivity;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
import com.prisano.biz.ui.activity.UploadThemeActivity;
import com.prisano.biz.ui.adapter.CoverSearchItemAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.List;

public class CoverSearchFragment extends BaseMvpFragment<CoverMusicPresenter, CoverMusicContract.CoverMusicView> implements CoverMusicContract.CoverMusicView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private CoverSearchItemAdapter mAdapter;
    /**
     * Read from the arguments; null or empty means no channel, which turns off row clicks and
     * picks the upload-prompt empty view.
     */
    private String mChannelId;
    /**
     * Last keyword passed to search; it stays null if search has not been called before initData.
     */
    private String mKeyword;
    private int mPageSize = 20;
    private int mPage = 1;

    public static CoverSearchFragment newInstance(String channelId) {
        CoverSearchFragment coverSearchFragment = new CoverSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        coverSearchFragment.setArguments(bundle);
        return coverSearchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mChannelId = args.getString("channelId");
        }
        mRecyclerView.setBackgroundResource(android.R.color.white);
        mAdapter = new CoverSearchItemAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        initListeners();
        // search may be called before initData; with the adapter and presenter still null it only
        // stores the keyword and page, and this call then runs that stored search.
        search(mKeyword);
    }

    private void initListeners() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(mChannelId)){
                CoverMusicBean musicBean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_parcelable_bean", musicBean);
                ActivityNavigator.startActivity(this, bundle, CoverMvDetailsActivity.class);
            }
        });
        // Not logged in sends the user to login instead of the load screen. The cast assumes the
        // fragment's context is an AppCompatActivity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
            } else {
                int playState = CoverMvPlayer.getInstance().getPlayState();
                if (playState == 3 || playState == 2) {
                    CoverMvPlayer.getInstance().stop();
                }
                CoverMusicBean musicBean = mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_parcelable_bean", musicBean);
                ActivityNavigator.startActivity(this, bundle, CoverLoadActivity.class);
            }
        });
    }

    @Override
    public void appendMusics(List<CoverMusicBean> coverMusicBeans) {
        mAdapter.addData(coverMusicBeans);
        mAdapter.loadMoreComplete();
        mAdapter.setKeyword(mKeyword);

    }

    @Override
    public void showMusics(List<CoverMusicBean> coverMusicBeans) {
        mAdapter.setNewData(coverMusicBeans);
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mAdapter.setKeyword(mKeyword);

    }

    @Override
    public void showNoMore() {
        mAdapter.loadMoreEnd();
    }

    /**
     * Any old rows are cleared before the empty view is set. With a channel the empty view says
     * the channel has no songs, and without one it shows the upload prompt from createEmptyView.
     */
    @Override
    public void showMusicEmpty() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(mChannelId)) {
            EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
            emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_search_bg);
            emptyStatusView.setTitleAndSubtitle("该频道暂无歌曲", "看看其他频道的精彩歌曲吧~");
            mAdapter.setEmptyView(emptyStatusView);
        }else {
            mAdapter.setEmptyView(createEmptyView());
        }
    }

    /**
     * Builds the upload prompt: the question uses the darker color at 15sp and the invitation the
     * lighter color at 12sp, and its button opens UploadThemeActivity.
     */
    private View createEmptyView() {
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_cover_search, null);
        TextView textView = emptyView.findViewById(R.id.tv_content_cover_search);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("找不到歌？")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_666666))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_15))
                .append("快来上传您想翻唱的歌吧！")
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_999999))
                .setFontSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        textView.setText(spanUtils.create());
        emptyView.findViewById(R.id.btn_upload_cover_search).setOnClickListener(view ->
            ActivityNavigator.startActivity(this,UploadThemeActivity.class));
        return emptyView;
    }

    @Override
    protected CoverMusicPresenter createPresenter() {
        return new CoverMusicPresenter();
    }

    /**
     * Clearing rows first keeps results of an earlier keyword from mixing with the new ones. Each
     * new search restarts at page 1.
     */
    public void search(String keyWord) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        mPage = 1;
        mKeyword = keyWord;
        if (presenter != null) {
            presenter.searchMusics(mChannelId, mKeyword, mPageSize, mPage);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is advanced before the request, and onLoadMoreFailed can set it back.
        mPage++;
        presenter.searchMusics(mChannelId, mKeyword, mPageSize, mPage);
    }

    /**
     * mPage takes the page the presenter hands back, and loadMoreFail puts the footer in its
     * failed state.
     */
    @Override
    public void onLoadMoreFailed(int page) {
        this.mPage = page;
        mAdapter.loadMoreFail();
    }
}
