/*
 * Plays a channel's music as a vertical, one-item-per-page list. initView reads the intent extras.
 * It either shows a preloaded list or starts a refresh that asks ChannelPresenter for page 1, or
 * for a single track when a music id is given. Each list shown is published to MusicManager and
 * the chosen track is sent to MusicService. After that, every swipe that settles on a new page
 * sends that page's item to play. While the screen is visible, it listens on EventBus for
 * SnapEvents from the player and scrolls the list to the track that is playing.
 */
package com.prisano.biz.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.contract.ChannelContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.SnapEvent;
import com.prisano.biz.presenter.ChannelPresenter;
import com.prisano.biz.music.MusicManager;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.ui.adapter.MainNewRecommendAdapter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道播放页面.
 */

public class ChannelPlayActivity extends BaseMvpActivity implements BaseQuickAdapter.RequestLoadMoreListener, ChannelContract.ChannelView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_channel_play)
    RecyclerView mRecyclerView;
    /**
     * musicId, when present, switches refresh to loading one track by id and makes back open
     * MainActivity.
     */
    private String channelId, musicId;
    /**
     * Channel pages are requested 60 items at a time; page counts from 1.
     */
    private int page = 1, pageSize = 60;
    private MainNewRecommendAdapter adapter;
    /**
     * currentPosition is the page last sent for playback. It starts at 0, so settling on the first
     * item again does not resend it.
     */
    private int playType, currentPosition;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * The track to play when a list is first shown. It starts from the intent extra and otherwise
     * defaults to the first item.
     */
    private MainRecommendBean.MusiListBean playBean;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_play;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        // Pushes the title bar down by the status bar height so it sits below the status bar.
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        snapHelper = new PagerSnapHelper();
        // PagerSnapHelper makes each fling settle on exactly one item, which gives the list its
        // page-by-page behaviour.
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback changes only once scrolling has fully stopped, not on every
                // intermediate frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    if (view != null) {
                        int position = mRecyclerView.getChildAdapterPosition(view);
                        // Example: a swipe from item 0 to item 1 gives position 1, which differs
                        // from 0, so item 1 is sent to play and currentPosition becomes 1.
                        // Settling back on the same page sends nothing.
                        if (position != currentPosition) {
                            // Positions beyond the loaded data are skipped.
                            if (adapter.getData().size() > position) {
                                MainRecommendBean.MusiListBean musiListBean = adapter.getData().get(position);
                                MusicService.sendActionWithBean(ChannelPlayActivity.this, "com.prisano.biz.music.play_bean",
                                        musiListBean, playType);
                                currentPosition = position;
                            }
                        }
                    }
                }
            }
        });
        // The adapter, layout manager and all playback extras are set up only when extras exist.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelId = bundle.getString("channel_id");
            String channelName = bundle.getString("channel_name");
            mTitleBar.setTitle(channelName);
            mTitleBar.setTitleTextFace(Typeface.defaultFromStyle(Typeface.BOLD));
            mTitleBar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
            mTitleBar.setLeftIcon(getTintedDrawable(R.drawable.icon_back, android.R.color.white));
            musicId = bundle.getString("musicID");
            playType = bundle.getInt("key_music_play_type");
            playBean = bundle.getParcelable("key_music_play_bean");
            // The adapter starts with no data; it is filled by showMusicList or by the presenter's
            // callbacks.
            adapter = new MainNewRecommendAdapter(playType, null);
            mRecyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            List<MainRecommendBean.MusiListBean> musicBeans = bundle.getParcelableArrayList("key_music_play_list");
            // A list passed in by the caller is shown at once, with no network request.
            if (musicBeans != null) {
                page = 1;
                showMusicList(musicBeans);
            } else {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
                if (!TextUtils.isEmpty(channelId)) {
                    // Refresh and load-more handlers are attached only when a channel id exists.
                    refreshLayout.setOnRefreshListener(this);
                    adapter.setOnLoadMoreListener(this, mRecyclerView);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))  {// 当前类不是一个订阅者
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop means SnapEvents are received only while the screen is visible.
        if (EventBus.getDefault().isRegistered(this)) { // 当前类是一个订阅者
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnapPager(SnapEvent event) {
        // Events for other play types are ignored. Only the first item with a matching music id is
        // scrolled to.
        if (event.getPlayType() == playType) {
            MainRecommendBean.MusiListBean playBean = event.getBean();
            for (MainRecommendBean.MusiListBean musiListBean : adapter.getData()) {
                if (TextUtils.equals(playBean.getMusi_id(), musiListBean.getMusi_id())) {
                    int position = adapter.getData().indexOf(musiListBean);
                    mRecyclerView.scrollToPosition(position);
                    break;
                }
            }
        }
    }


    protected ChannelPresenter newPresenter() {
        return new ChannelPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh starts again from page 1. Without a music id it loads the channel; with
        // one it loads that single track.
        page = 1;
        if (TextUtils.isEmpty(musicId)) {
            ((ChannelPresenter) presenter).loadChannelMusic(channelId, pageSize, page);
        } else {
            ((ChannelPresenter) presenter).loadMusicById(musicId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, so the second load-more asks for page 2
        // of 60.
        page++;
        ((ChannelPresenter) presenter).loadChannelMusic(channelId, pageSize, page);
    }

    @Override
    public void showMusicList(List<MainRecommendBean.MusiListBean> musicBeans) {
        // The data is replaced and the same list is handed to MusicManager, so the player's queue
        // matches what is shown.
        adapter.setNewData(musicBeans);
        MusicManager.getInstance().setPlayList(playType, adapter.getData());
        if (adapter.getData().size() > 0) {
            // Once playBean is set it is kept, so a later refresh sends the same track again
            // rather than the new first item.
            if (playBean == null) {
                playBean = adapter.getData().get(0);
            }
            MusicService.sendActionWithBean(ChannelPlayActivity.this, "com.prisano.biz.music.play_bean",
                    playBean, playType);
        }
    }

    @Override
    public void showMoreMusic(List<MainRecommendBean.MusiListBean> musicBeans) {
        adapter.addData(musicBeans);
        adapter.loadMoreComplete();
        // After appending, the whole list is handed to MusicManager again so the queue includes
        // the new page.
        MusicManager.getInstance().setPlayList(playType, adapter.getData());
    }

    @Override
    public void showNoMore() {
        // Tells the adapter that no further pages exist, which stops load-more requests.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation when the presenter finishes loading.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onBackPressed() {
        // When opened for a specific music id, back opens MainActivity instead of the default back
        // behaviour.
        if (!TextUtils.isEmpty(musicId)) {
            ActivityNavigator.openActivity(ChannelPlayActivity.this, MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }
}
