/*
 * Full-screen player that shows one song per page. A PagerSnapHelper makes the RecyclerView stop
 * on whole items, and when scrolling settles on a new position, that item's media id is sent to
 * the media session as a custom action. Songs come either from the presenter (refresh and paged
 * load-more by channel, or a single music id) or, when the list-sub flag is set, from a
 * media-browser subscription. Playback-state callbacks that match this screen's music type drive a
 * one-second timer that posts sticky PlayStateEvents with progress. Metadata changes scroll the
 * list to the playing item.
 */
package com.prisano.biz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.music.MainRecommendPresenter;
import com.prisano.biz.music.MusicController;
import com.prisano.biz.music.MusicListStore;
import app.base.BasePresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.MusicView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：监听页面变化 向媒体服务发送消息 播放音乐
 * - 监听RecyclerView的ScrollStateChanged，当状态变化为STATE_IDLE，使用SnapHelper找到已滚到页面中央的Item，
 * - 然后获取到该Item的position，捕获上一次页面的lastPosition发生了变化，就发送媒体切换的消息
 */
public class PlayMusicActivity extends BaseMvpActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, MusicController.PlaybackListener,
        MusicView.PlaybackControl {

    @BindView(R.id.rv_music_play)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private MusicAdapter adapter;
    private String channelId;
    private String musicId;
    /**
     * page is 1-based: onRefresh resets it to 1, and each load-more increments it before
     * requesting pageSize (60) items.
     */
    private int page = 1;
    private int pageSize = 60;
    /**
     * Adapter position last sent for playback. It starts at 0, which matches the first song that
     * showSongs plays, so settling on item 0 sends nothing.
     */
    private int lastPosition;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private String mediaId;
    private String musicType;
    /**
     * One bundle reused for every custom action and as the subscription options. It accumulates
     * keys (type, media id, play and pause ids) across calls.
     */
    private Bundle extras = new Bundle();
    /**
     * A single event instance that is changed and reposted as sticky, so fields not set in a post
     * keep their earlier values.
     */
    private PlayStateEvent playStateEvent = new PlayStateEvent();
    private long durationMs;
    private PlaybackStateCompat playbackState;


    /**
     * A nonzero value (launch sets 1) loads the list through a media-browser subscription instead
     * of the presenter. Missing extras leave it 0.
     */
    private int listSub;

    /**
     * Starts the player in subscription mode, with no channel or music id in the extras.
     */
    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("com.prisano.xt.LIST_SUB", 1);
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)mTitleBar.getLayoutParams();
        // Moves the title bar below the status bar by adding a top margin equal to the status
        // bar's height.
        params.setMargins(0,getStatusBarHeight(),0,0);
        // 实现RecyclerView全屏滚动，且每次滚动一个Item距离的效果
        snapHelper = new PagerSnapHelper();
         // 关联SnapHelper与RecyclerView
        snapHelper.attachToRecyclerView(mRecyclerView);
        // 监听RecyclerView的滑动状态，从而做出响应的操作
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止后，找到当前页面中央的视图
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 捕获滚到页面中央的视图
                    View currentView = snapHelper.findSnapView(layoutManager);
                    // findSnapView gives null when nothing is laid out, and then nothing is sent.
                    if (currentView != null) {
                        // 捕获滚到页面的Item的position
                        int position = mRecyclerView.getChildAdapterPosition(currentView);
                        // 页面滑动，播放Item的歌曲
                        if (position != lastPosition) {
                            // lastPosition changes only after the action is sent, so each settled
                            // page change sends exactly once.
                            MediaBrowserCompat.MediaItem mediaItem = adapter.getData().get(position);
                            extras.putString("com.prisano.xt.ACTION_FORM_MEDIA_ID", mediaItem.getMediaId());
                            getTransportControls().sendCustomAction("com.prisano.xt.ACTION_FORM_MEDIA_ID", extras);
                            lastPosition = position;
                        }
                    }
                }
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            channelId = bundle.getString("channel_id");
            String channelName = bundle.getString("channel_name");
            mTitleBar.setTitle(channelName);
            mTitleBar.setTitleTextFace(Typeface.defaultFromStyle(Typeface.BOLD));
            mTitleBar.setTitleTextColor(ContextCompat.getColor(this.getApplicationContext(), android.R.color.white));
            mTitleBar.setLeftIcon(getTintedDrawable(R.drawable.icon_back, android.R.color.white));

            musicId = bundle.getString("musicID");
            musicType = bundle.getString("com.prisano.xt.TYPE_KEY");
            // Puts the type in the shared extras, so every custom action sent from here carries
            // it.
            extras.putString("com.prisano.xt.TYPE_KEY", musicType);

            adapter = new MusicAdapter(null);
            mRecyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(this);
             // 设置布局管理器
            mRecyclerView.setLayoutManager(layoutManager);
            listSub = bundle.getInt("com.prisano.xt.LIST_SUB");
        }
    }

    protected MainRecommendPresenter createPresenter() {
        return new MainRecommendPresenter();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Without a music id, the channel's first page is requested; with one, only that song is
        // requested.
        if (TextUtils.isEmpty(musicId)) {
            ((MainRecommendPresenter) presenter).requestMusicList(channelId, pageSize, page);
        } else {
            ((MainRecommendPresenter) presenter).requestMusic(musicId);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request; for example, after a refresh the third load-more asks for
        // page 4.
        page++;
        ((MainRecommendPresenter) presenter).requestMusicList(channelId, pageSize, page);
    }

    @Override
    public void showSongs(List<MediaBrowserCompat.MediaItem> items) {
        // Replaces the list, stores a copy under musicType in MusicListStore, and then asks the
        // service to play the first item.
        adapter.setNewData(items);
        MusicListStore.getInstance().saveList(musicType, new ArrayList<>(adapter.getData()));
        /// 第一次加载歌曲发送播放音乐消息
        if (ListUtils.isNotEmpty(items)) {
            MediaBrowserCompat.MediaItem mediaItem = adapter.getData().get(0);
            extras.putString("com.prisano.xt.ACTION_FORM_MEDIA_ID", mediaItem.getMediaId());
            getTransportControls().sendCustomAction("com.prisano.xt.ACTION_FORM_MEDIA_ID", extras);
        }
    }

    @Override
    public void appendSongs(List<MediaBrowserCompat.MediaItem> items) {
        // Appends a page and stores the whole list again, not just the new items; playback is not
        // changed.
        adapter.addData(items);
        adapter.loadMoreComplete();
        MusicListStore.getInstance().saveList(musicType, new ArrayList<>(adapter.getData()));
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showToast(@NonNull String text) {
        ToastUtils.show(text);
    }

    @Override
    public void onSeek(String id, long position) {
        getTransportControls().seekTo(position);
    }

    @Override
    public void onPlayToggle(String id, boolean playing) {
        // playing means the item is playing now, so the toggle sends pause. The item id is stored
        // under the action name as its key.
        String action = playing
                ? "com.prisano.xt.ACTION_PAUSE"
                : "com.prisano.xt.ACTION_PLAY";
        extras.putString(action, id);
        getTransportControls().sendCustomAction(action, extras);
    }

    @Override
    protected void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Ignores null states, states without extras, and states whose type differs from
        // musicType, so updates for other lists leave this screen alone.
        if (state == null) return;

        Bundle bundle = state.getExtras();
        if (bundle == null) return;

        String type = bundle.getString("com.prisano.xt.TYPE_KEY");
        if (!TextUtils.equals(type, musicType)) return;

        // Kept for updateProgress, which extrapolates the position from it every second.
        playbackState = state;
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                // Playing (re)starts the one-second timer. Paused and stopped cancel it and post a
                // not-playing event, and stopped also sets the position to 0.
                updateTimer(false);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                updateTimer(true);
                playStateEvent.setMusicType(musicType);
                playStateEvent.setPlaying(false);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(playStateEvent);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                updateTimer(true);
                playStateEvent.setMusicType(musicType);
                playStateEvent.setCurrentDuration(0L);
                playStateEvent.setPlaying(false);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(playStateEvent);
                break;
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                // From the last item (for example lastPosition 9 of 10) the list jumps to 0, and
                // lastPosition is set by hand because scrollToPosition does not pass through the
                // scroll-state listener. Otherwise the smooth scroll settles on lastPosition + 1,
                // and the listener sends that item.
                int count = adapter.getData().size();
                if (lastPosition >= count - 1) {
                    mRecyclerView.scrollToPosition(0);
                    lastPosition = 0;
                } else {
                    mRecyclerView.smoothScrollToPosition(lastPosition + 1);
                }
                break;
        }
    }

    @Override
    protected void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata == null) return;

        // The author key carries the music type. Duration and mediaId are kept for any type, but
        // only a matching type scrolls the list.
        durationMs = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        String type = metadata.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR);
        mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        if (TextUtils.equals(musicType, type)) {
            // Linear search by media id; the list scrolls to the first match, or stays where it is
            // if the id is absent.
            for (MediaBrowserCompat.MediaItem mediaItem : adapter.getData()) {
                if (TextUtils.equals(mediaId, mediaItem.getMediaId())) {
                    int position = adapter.getData().indexOf(mediaItem);
                    mRecyclerView.scrollToPosition(position);
                    break;
                }
            }
        }
    }

    /**
     * Created with the no-argument constructor during activity construction, so it uses the main
     * thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reschedules itself every 1000 ms until updateTimer(true) removes it.
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * 定义定时任务，定时发送歌曲的播放进度，使得歌词同步显示
     *
     * @param cancel true 取消定时任务
     */
    private void updateTimer(boolean cancel) {
        // Removing first keeps at most one pending runnable, so repeated playing states do not
        // stack timers.
        handler.removeCallbacks(progressRunnable);
        if (!cancel) {
            handler.post(progressRunnable);
        }
    }

    /**
     * 根据播放状态获取歌曲当前的播放进度
     */
    private void updateProgress() {
        // While playing, position = stored position + elapsed time since its last update × speed.
        // For example, 30000 ms with 2000 ms elapsed at speed 1.0 gives 32000 ms. When not
        // playing, the event keeps its earlier position and playing flag.
        long currentDuration = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            currentDuration += (int) timeDelta * playbackState.getPlaybackSpeed();

            playStateEvent.setPlaying(true);
            playStateEvent.setCurrentDuration(currentDuration);
        }

        playStateEvent.setMusicType(musicType);
        playStateEvent.setTotalDuration(durationMs);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(playStateEvent);
    }

    /**
     * Each row is a MusicView bound to the bean stored in the item's description extras, and the
     * activity handles its seek and play-toggle calls.
     */
    private class MusicAdapter extends BaseQuickAdapter<MediaBrowserCompat.MediaItem, BaseViewHolder> {

        MusicAdapter(@Nullable List<MediaBrowserCompat.MediaItem> data) {
            super(R.layout.layout_music_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MediaBrowserCompat.MediaItem item) {
            MusicView musicView = helper.getView(R.id.mv);
            MainRecommendBean.MusiListBean musiListBean = item.getDescription()
                    .getExtras().getParcelable("key_parcelable_bean");
            musicView.bindMusic(musicType, musiListBean);
            musicView.setTransportControl(PlayMusicActivity.this);
        }
    }

    @Override
    protected void initData() {
        // When listSub is 0, loading starts through auto refresh, and the refresh and load-more
        // listeners are attached only when a channel id exists. Otherwise the list comes from the
        // media browser.
        if (listSub==0) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
            if (!TextUtils.isEmpty(channelId)) {
                refreshLayout.setOnRefreshListener(this);
                adapter.setOnLoadMoreListener(this, mRecyclerView);
            }
        } else {
            subscribeMedia();
        }
    }

    // 找到媒体信息，进行订阅
    private void subscribeMedia() {
        // Drops any earlier root subscription, then subscribes again with the shared extras as
        // options.
        getMediaBrowser().unsubscribe(getMediaBrowser().getRoot());
        getMediaBrowser().subscribe(getMediaBrowser().getRoot(),
                extras, subscriptionCallback);
    }

    /**
     * 订阅回调：加载媒体列表并滚动到当前播放的歌曲
     */
    private MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children
                , @NonNull Bundle options) {
            // The type from the options replaces the one from the intent and is copied into the
            // shared extras for later actions.
            musicType = options.getString("com.prisano.xt.TYPE_KEY");
            extras.putString("com.prisano.xt.TYPE_KEY", musicType);
            adapter.setNewData(children);
            // Scrolls to the item matching the media id last seen in onMetadataChanged, if there
            // is one.
            for (MediaBrowserCompat.MediaItem child : adapter.getData()) {
                if (TextUtils.equals(mediaId, child.getMediaId())) {
                    int position = adapter.getData().indexOf(child);
                    mRecyclerView.scrollToPosition(position);
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the progress timer so the handler stops posting events once the screen is
        // destroyed.
        updateTimer(true);
        super.onDestroy();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void showLoading() {
    }
}
