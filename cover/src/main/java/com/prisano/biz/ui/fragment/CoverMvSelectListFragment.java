/*
 * Shows a list of cover songs with a play/pause preview per row, and lets the user pick one song
 * for the host activity. Songs arrive from CoverMusicPresenter in pages of pageSize. onRefresh and
 * search request page 1, which showMusics shows; onLoadMoreRequested requests the next page, which
 * appendMusics adds. Preview state lives in each bean's isPlay flag and in the shared
 * CoverMvPlayer singleton. Before a new preview starts, the previous one is posted as a
 * CoverMvSelectEvent so onCancelLastMusic can reset its row. Instances come from newInstance (a
 * paged, refreshable channel), from newInstanceWithMusic (a fixed slice of songs), or from the
 * no-argument constructor (filled only through search).
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CoverMusicContract;
import app.cover.CoverMusicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvSelectEvent;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.adapter.CoverSelectMusicAdapter;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoverMvSelectListFragment extends BaseMvpFragment<CoverMusicPresenter,
        CoverMusicContract.CoverMusicView> implements CoverMusicContract.CoverMusicView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initData and null until then, which is why clearList, search and
     * onCancelLastMusic check it first.
     */
    private CoverSelectMusicAdapter adapter;
    /**
     * Page numbers start at 1. search and onRefresh reset it to 1, onLoadMoreRequested raises it,
     * and onLoadMoreFailed overwrites it.
     */
    private int pageNum = 1;
    private int pageSize = 20;//默认值
    /**
     * Read from the arguments in onCreate and sent unchanged with every presenter request; it
     * stays 0 when there are no arguments.
     */
    private int banner;
    /**
     * Also decides whether pull-to-refresh is enabled and whether initData sets up load-more and
     * an automatic first refresh.
     */
    private String channelId;
    /**
     * Set only by search and kept afterwards, so refreshes and later pages reuse it. It also goes
     * to the adapter for highlighting and chooses the empty-view text.
     */
    private String searchKeyword;

    /**
     * Stores banner and channelId under the same keys that onCreate reads back.
     */
    public static CoverMvSelectListFragment newInstance(int banner, String channelId) {
        CoverMvSelectListFragment listFragment = new CoverMvSelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("banner", banner);
        bundle.putString("channelId", channelId);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("channelId");
            banner = bundle.getInt("banner");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        adapter = new CoverSelectMusicAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fragment built with no arguments skips the white background and load-more setup here.
        // search attaches the load-more listener later.
        if (getArguments() != null) {
            refreshLayout.setBackgroundResource(android.R.color.white);
            // The list stored by newInstanceWithMusic; other instances have no such entry, so this
            // is null and the adapter stays empty.
            List<CoverMusicBean> musics = getArguments().getParcelableArrayList("key_parcelable_list");
            if (musics != null) {
                adapter.setNewData(musics);
            }
            // Only newInstance stores "channelId". autoRefresh then starts a refresh that ends in
            // onRefresh loading page 1.
            if (!TextUtils.isEmpty(channelId)) {
                adapter.setOnLoadMoreListener(this, mRecyclerView);
                refreshLayout.autoRefresh();
            }
        }
        setItemListeners();
    }

    /**
     * False for fixed-song and no-argument instances, since neither has a channelId.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return !TextUtils.isEmpty(channelId);
    }

    @Override
    protected CoverMusicPresenter createPresenter() {
        return new CoverMusicPresenter();
    }

    //点击事件
    private void setItemListeners() {
        // Toggles the preview: an isPlay of 0 starts playback, and any other value pauses the
        // player and clears the flag.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CoverMusicBean coverMusicBean = this.adapter.getItem(position);
            int isPlay = coverMusicBean.getIsPlay();
            if (isPlay == 0) {
                // The old current MV is posted before playMv replaces it, so the row showing it is
                // reset. When nothing was playing the event carries null and onCancelLastMusic
                // ignores it.
                CoverMvBean lastMvBean = CoverMvPlayer.getInstance().getCurrentMv();
                EventBus.getDefault().post(new CoverMvSelectEvent(lastMvBean));
                CoverMvBean coverMvBean = new CoverMvBean();
                coverMvBean.setCoverRecordingId(coverMusicBean.getCoverMusicId());
                coverMvBean.setRecordingUrl(coverMusicBean.getMusicUrl());
                // Only the recording id and URL are set, the same two fields showMusics and
                // onCancelLastMusic use to match rows.
                CoverMvPlayer.getInstance().playMv(coverMvBean,1);
                coverMusicBean.setIsPlay(1);
            } else {
                coverMusicBean.setIsPlay(0);
                CoverMvPlayer.getInstance().pause();
            }
            // The bean is passed as payload so that only this row is rebound.
            this.adapter.notifyItemChanged(position, coverMusicBean);
        });
        // Picking a song marks both the tapped bean and the player's current MV as selected, sends
        // the bean in a CoverSelectMusicEvent, then closes the host activity.
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CoverMusicBean coverMusicBean = this.adapter.getItem(position);
            coverMusicBean.setIsSelected(1);
            CoverMvBean coverMvBean = CoverMvPlayer.getInstance().getCurrentMv();
            if (coverMvBean != null) {
                coverMvBean.setIsSelected(1);
            }
            EventBus.getDefault().post(new CoverSelectMusicEvent(0, coverMusicBean));
            getActivity().finish();
        });
    }

    //清空列表数据
    public void clearList() {
        if (adapter != null) {
            // Clears the adapter's list in place. The next showMusics replaces it through
            // setNewData.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMusics(List<CoverMusicBean> coverMusicBeanList) {
        // First page: replaces the whole list. Later pages arrive through appendMusics, which
        // appends.
        adapter.setNewData(coverMusicBeanList);
        // Turns load-more off when page 1 does not fill the RecyclerView, so a short result does
        // not go on to request page 2.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        adapter.setKeyword(searchKeyword);

        //标记播放器当前的歌曲
        CoverMvBean coverMvBean = CoverMvPlayer.getInstance().getCurrentMv();
        if (coverMvBean != null) {
            for (CoverMusicBean coverMusicBean : coverMusicBeanList) {
                if (TextUtils.equals(coverMvBean.getRecordingUrl(), coverMusicBean.getMusicUrl())
                        && TextUtils.equals(coverMvBean.getCoverRecordingId(), coverMusicBean.getCoverMusicId())) {
                    if (CoverMvPlayer.getInstance().getPlayState() == 3) {
                        coverMusicBean.setIsPlay(1);
                        int index = coverMusicBeanList.indexOf(coverMusicBean);
                        adapter.notifyItemChanged(index, coverMusicBean);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void appendMusics(List<CoverMusicBean> coverMusicBeanList) {
        // loadMoreComplete re-arms the load-more listener so the next scroll to the end calls
        // onLoadMoreRequested again.
        adapter.addData(coverMusicBeanList);
        adapter.loadMoreComplete();
        adapter.setKeyword(searchKeyword);
    }

    @Override
    public void showNoMore() {
        // Marks the end of the list so no further onLoadMoreRequested calls are made.
        adapter.loadMoreEnd();
    }

    @Override
    public void showMusicEmpty() {
        // A new EmptyStatusView is built on each call. Its text depends on searchKeyword: an empty
        // or null keyword gives the browse message, anything else gives the search message.
        EmptyStatusView emptyView = new EmptyStatusView(getContext());
        emptyView.setDrawableTop(R.drawable.drawable_empty_cover_search_bg);
        if (TextUtils.isEmpty(searchKeyword)) {
            emptyView.setTitleAndSubtitle("没有你想要的歌","再看看其他的吧");
        } else {
            emptyView.setTitleAndSubtitle("找不到你想要的歌","试试搜索其他的吧");
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // Takes the page index the presenter reports. The retry from loadMoreFail then increments
        // from it, so a reported 2 leads to a request for page 3.
        pageNum = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
    }

    /**
     * Entry point for the parent's search box. A no-argument instance gets its load-more listener
     * here, because initData skips that setup without arguments. The request is sent even if the
     * adapter does not exist yet.
     */
    public void search(String keyword) {
        pageNum = 1;
        this.searchKeyword = keyword;
        if (adapter != null) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        presenter.loadCoverMusics(banner, channelId, searchKeyword, pageSize, pageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // Keeps the current searchKeyword, so refreshing a search result reloads the same search
        // from page 1.
        presenter.loadCoverMusics(banner, channelId, searchKeyword, pageSize, pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request. Its result is appended by appendMusics.
        pageNum++;
        presenter.loadCoverMusics(banner, channelId, searchKeyword, pageSize, pageNum);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onCancelLastMusic(CoverMvSelectEvent event) {
        // Clears the playing mark on the first row whose URL and id match the previous MV. The
        // play state is not checked here.
        CoverMvBean coverMvBean = event.getLastMvBean();
        if (coverMvBean != null && adapter != null) {
            List<CoverMusicBean> coverMusicBeanList = adapter.getData();
            for (CoverMusicBean coverMusicBean : coverMusicBeanList) {
                if (TextUtils.equals(coverMvBean.getRecordingUrl(), coverMusicBean.getMusicUrl())
                        && TextUtils.equals(coverMvBean.getCoverRecordingId(), coverMusicBean.getCoverMusicId())) {
                    int index = coverMusicBeanList.indexOf(coverMusicBean);
                    coverMusicBean.setIsPlay(0);
                    adapter.notifyItemChanged(index, coverMusicBean);
                    break;
                }
            }
        }
    }

    /**
     * Copies the songs into a new ArrayList because putParcelableArrayList accepts only an
     * ArrayList, while callers pass subList views.
     */
    public static CoverMvSelectListFragment newInstanceWithMusic(String coverChannelId,
                                                                 List<CoverMusicBean> coverMusicBeanList) {
        CoverMvSelectListFragment listFragment = new CoverMvSelectListFragment();
        Bundle bundle = new Bundle();
        // Not under "channelId": a page shows only its given songs, so it neither refreshes nor
        // loads more.
        bundle.putString("temp_channelId", coverChannelId);
        bundle.putParcelableArrayList("key_parcelable_list", new ArrayList<>(coverMusicBeanList));
        listFragment.setArguments(bundle);
        return listFragment;
    }
}
