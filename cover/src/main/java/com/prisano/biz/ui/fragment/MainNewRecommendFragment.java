/*
 * Shows a vertically paged list of recommended tracks and drives playback through a media session.
 * onCreate connects a MediaBrowserCompat to MediaService, and once it is connected a
 * MediaControllerCompat is built and controllerCallback is registered on it. The presenter fills
 * the adapter page by page, and each load copies the adapter data into MusicListStore under
 * musicType. When the list settles on a new page, a custom action naming that item's media id is
 * sent. Playback state and metadata for musicType run a one-second progress timer that posts a
 * shared PlayStateEvent on EventBus, and scroll the list to the playing item; onDestroy undoes the
 * timer, callback, connection and EventBus registration.
 */
package com.prisano.biz.ui.fragment;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.bean.event.musicplay.PlayTypeEvent;
import com.prisano.biz.music.MainRecommendContract;
import com.prisano.biz.music.MainRecommendPresenter;
import com.prisano.biz.music.MediaService;
import com.prisano.biz.music.MusicListStore;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.MusicView;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐页面：按页滑动的列表，停止滑动后通过媒体会话播放当前条目
 */
public class MainNewRecommendFragment extends BaseFragment<MainRecommendPresenter>
        implements MainRecommendContract.MainRecommendView, BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, MusicView.PlaybackControl {

    /**
     * Assigned by MainNewRecommendFragment_ViewBinding from layout_list_view_rv and set back to
     * null when the binding is unbound.
     */
    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private MediaBrowserCompat mediaBrowser;
    /**
     * Null until connectionCallback.onConnected builds it from the session token, and set back to
     * null in onDestroy after its callback is unregistered.
     */
    @Nullable
    private MediaControllerCompat mediaController;
    /**
     * Last state accepted by controllerCallback for musicType; updatePlayProgress extrapolates the
     * current position from it.
     */
    private PlaybackStateCompat playbackState;
    private LinearLayoutManager layoutManager;
    private RecommendAdapter adapter;

    /**
     * Adapter position of the item last sent to the service. The scroll listener plays only when
     * the settled page differs from it, and onRefresh resets it to 0 because onDataLoaded starts
     * item 0.
     */
    private int lastPosition;
    /**
     * One-based page counter: onRefresh sets it back to 1 and onLoadMoreRequested increments it
     * before each request.
     */
    private int pageNum = 1;
    private int pageSize = 60;

    /**
     * One Bundle is reused for every custom action. It keeps the TYPE_KEY put in initView plus
     * every action key put by earlier calls, because no shown call removes keys.
     */
    private Bundle extras = new Bundle();
    /**
     * Queue type tag. It keys the MusicListStore list, is sent as TYPE_KEY, and filters playback
     * states (by their TYPE_KEY extra) and metadata (by its author field).
     */
    private String musicType = "com.prisano.xt.TYPE_RECOMMEND";
    private PagerSnapHelper snapHelper;

    /**
     * Track length taken from the latest metadata and reported as the total duration in each
     * progress event.
     */
    private long duration;
    /**
     * A single event object is reposted for every progress and state update, so a field set for an
     * earlier post, such as the current duration, stays until it is overwritten.
     */
    private PlayStateEvent playStateEvent = new PlayStateEvent();

    /**
     * Runs progressUpdater on the thread that created the fragment.
     */
    private Handler handler = new Handler();

    @Override
    protected MainRecommendPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    /**
     * Wires the adapter, the paging layout and the scroll-to-play listener, then calls
     * autoRefresh, which reaches onRefresh and loads the first page.
     */
    @Override
    protected void initView() {
        //初始化包裹
        extras.putString("com.prisano.xt.TYPE_KEY", musicType);

        adapter = new RecommendAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list reaches its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        //整页滑动
        snapHelper = new PagerSnapHelper();
        // With the snap helper each fling settles on exactly one item, so findSnapView returns the
        // single page in view once scrolling stops.
        snapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only on IDLE means the positions passed during a fling never start
                // playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null) {
                        return;
                    }
                    // For example, settling from page 0 onto page 1 gives position 1, which
                    // differs from lastPosition 0, so item 1 is played.
                    int position = mRecyclerView.getChildAdapterPosition(snapView);
                    if (position != lastPosition) {
                        // The stored list is preferred. If it is empty, the adapter data is copied
                        // into the store first and the item is taken from the adapter.
                        List<MediaBrowserCompat.MediaItem> topItems = MusicListStore.getInstance().getMediaItems(musicType);
                        if (ListUtils.isNotEmpty(topItems)) {
                            //这里通过这里的列表来获取bean
                            MediaBrowserCompat.MediaItem mediaItem = topItems.get(position);
                            playItem(mediaItem, position);
                        } else {
                            MusicListStore.getInstance().setMediaItems(musicType, new ArrayList<MediaBrowserCompat.MediaItem>(adapter.getData()));
                            //这里通过这里的列表来获取bean
                            MediaBrowserCompat.MediaItem mediaItem = adapter.getData().get(position);
                            playItem(mediaItem, position);
                        }
                    }
                }
            }
        });

        //监听下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //自动刷新加载数据
        mRefreshLayout.autoRefresh();
    }

    /**
     * Puts the item's media id into the shared extras, sends ACTION_FORM_MEDIA_ID, then records
     * the position so the scroll listener does not replay the same page.
     */
    private void playItem(MediaBrowserCompat.MediaItem mediaItem, int position) {
        extras.putString("com.prisano.xt.ACTION_FORM_MEDIA_ID", mediaItem.getMediaId());
        mediaController.getTransportControls().sendCustomAction("com.prisano.xt.ACTION_FORM_MEDIA_ID", extras);
        //保存最后播放的位置
        lastPosition = position;
    }

    protected MainRecommendPresenter newPresenter() {
        return new MainRecommendPresenter();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Resets to page 1 and position 0, matching onDataLoaded, which starts item 0.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //刷新
        pageNum = 1;
        lastPosition = 0;
        presenter.loadData(pageSize, pageNum);

    }

    /**
     * Results come back through onMoreDataLoaded, or through onLoadMoreEnd when no more pages
     * remain.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        presenter.loadData(pageSize, pageNum);
    }

    @Override
    public void onDataLoaded(List<MediaBrowserCompat.MediaItem> data) {
        // setNewData replaces the whole list, so a refresh drops every previously appended page.
        adapter.setNewData(data);
        //保存最初的列表
        MusicListStore.getInstance().setMediaItems(musicType, new ArrayList<MediaBrowserCompat.MediaItem>(adapter.getData()));

        // Starts the first item only when data arrived and the controller is already connected; if
        // the connection completes later, nothing is started here.
        if (ListUtils.isNotEmpty(data) && mediaController != null) {
            //这里通过这里的列表来获取bean
            MediaBrowserCompat.MediaItem mediaItem = adapter.getData().get(0);

            extras.putString("com.prisano.xt.ACTION_FORM_MEDIA_ID", mediaItem.getMediaId());
            mediaController.getTransportControls().sendCustomAction("com.prisano.xt.ACTION_FORM_MEDIA_ID", extras);
        }
    }

    /**
     * Appends the page, then overwrites the stored list with a copy of the full adapter list, so
     * positions from the scroll listener index the store correctly.
     */
    @Override
    public void onMoreDataLoaded(List<MediaBrowserCompat.MediaItem> data) {
        adapter.addData(data);
        adapter.loadMoreComplete();

        MusicListStore.getInstance().setMediaItems(musicType, new ArrayList<MediaBrowserCompat.MediaItem>(adapter.getData()));
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        //结束刷新
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showError(@NonNull String errorCode) {
        ToastUtils.show(errorCode);
    }

    /**
     * Seeks within the session's current item; mediaId plays no part in it.
     */
    @Override
    public void onSeek(String mediaId, long progress) {

        mediaController.getTransportControls().seekTo(progress);
    }

    /**
     * Called by MusicView. A playing item gets ACTION_PAUSE and a paused one gets ACTION_PLAY,
     * with the media id stored in the extras under the action name itself.
     */
    @Override
    public void onPlayToggle(String mediaId, boolean playing) {
        //根据类型保存起来
        if (!ListUtils.isNotEmpty(MusicListStore.getInstance().getMediaItems(musicType))) {
            // Fills an empty store from the adapter, as the scroll listener does, before the
            // service is asked to play.
            MusicListStore.getInstance().setMediaItems(musicType, new ArrayList<MediaBrowserCompat.MediaItem>(adapter.getData()));
        }


        String action = "";
        if (playing) {
            action = "com.prisano.xt.ACTION_PAUSE";
        } else {
            action = "com.prisano.xt.ACTION_PLAY";
        }
        extras.putString(action, mediaId);
        mediaController.getTransportControls().sendCustomAction(action, extras);
    }

    /**
     * Each item inflates layout_music_view and is drawn by a MusicView.
     */
    private class RecommendAdapter extends BaseQuickAdapter<MediaBrowserCompat.MediaItem, BaseViewHolder> {

        RecommendAdapter(@Nullable List<MediaBrowserCompat.MediaItem> data) {
            super(R.layout.layout_music_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MediaBrowserCompat.MediaItem item) {
            bindItem(helper, item);
        }


        protected void bindItem(BaseViewHolder helper, MediaBrowserCompat.MediaItem item) {
            final MusicView musicView = helper.getView(R.id.mv);
            // The item's description extras carry the bean under key_parcelable_bean. MusicView
            // binds it with musicType and reports play toggles and seeks back to this fragment.
            final MainRecommendBean.MusiListBean musiListBean = item.getDescription().getExtras().getParcelable("key_parcelable_bean");

            musicView.bindMusic(musicType, musiListBean);
            musicView.setTransportControl(MainNewRecommendFragment.this);
        }

    }

    /**
     * Reposts itself every 1000 ms until updateProgressTimer removes it.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updatePlayProgress();
            handler.postDelayed(progressUpdater, 1000);
        }
    };

    private MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (state == null) {
                return;
            }

            // States without extras, or tagged with another TYPE_KEY, are ignored, so playback of
            // another list does not touch this page's timer or events.
            Bundle extra = state.getExtras();
            if (extra == null) {
                return;
            }
            String type = extra.getString("com.prisano.xt.TYPE_KEY");
            //只想处理当前类型的播放
            if (!TextUtils.equals(type, musicType)) {
                return;
            }

            // Stored before the switch so that the timer started below reads this state.
            playbackState = state;
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    updateProgressTimer(false);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    updateProgressTimer(true);
                    playStateEvent.setMusicType(musicType);
                    playStateEvent.setPlaying(false);
                    EventBus.getDefault().post(playStateEvent);
                    break;
                // Unlike PAUSED, STOPPED also resets the reported current position to 0.
                case PlaybackStateCompat.STATE_STOPPED:
                    updateProgressTimer(true);
                    playStateEvent.setMusicType(musicType);
                    playStateEvent.setCurrentDuration(0);
                    playStateEvent.setPlaying(false);
                    EventBus.getDefault().post(playStateEvent);
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                    //切到下一首时滚动到下一条，已是最后一条则回到开头
                    int itemCount = adapter.getData().size();
                    if (lastPosition >= itemCount - 1) {
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        mRecyclerView.smoothScrollToPosition(lastPosition + 1);
                    }
                    break;
            }

        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata == null) {
                return;
            }

            // Read before the type filter, so metadata for another type also updates duration.
            duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);

            // The author field carries the queue type, and it is compared with musicType.
            String author = metadata.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR);
            //只想处理当前类型的播放
            if (!TextUtils.equals(musicType, author)) {
                return;
            }


            String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            if (mRecyclerView == null) {
                return;
            }
            //根据mediaId查找列表里面的item
            for (MediaBrowserCompat.MediaItem item : adapter.getData()) {
                if (TextUtils.equals(mediaId, item.getMediaId())) {
                    //查找到item所在位置
                    int itemPos = adapter.getData().indexOf(item);
                    //滚动到该条目位置
                    mRecyclerView.scrollToPosition(itemPos);
                    return;
                }
            }
        }

    };

    /**
     * Any pending updater is always removed first, so repeated PLAYING states never stack several
     * one-second loops; a false stop then posts it to run at once.
     */
    private void updateProgressTimer(boolean stop) {
        handler.removeCallbacks(progressUpdater);
        if (!stop) {
            handler.post(progressUpdater);
        }
    }

    /**
     * In the PLAYING branch, a position of 10000 ms reported 1500 ms ago at speed 1.0 gives 11500.
     * In other states the event keeps its earlier playing flag and current position.
     */
    private void updatePlayProgress() {
        long currentPosition = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.

            long timeDelta = SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime();
            currentPosition += (int) timeDelta * playbackState.getPlaybackSpeed();
            playStateEvent.setPlaying(true);
            playStateEvent.setCurrentDuration(currentPosition);
        }
        playStateEvent.setMusicType(musicType);
        playStateEvent.setTotalDuration(duration);
        EventBus.getDefault().post(playStateEvent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection starts in onCreate and completes asynchronously, so mediaController may
        // still be null when the first page arrives.
        mediaBrowser = new MediaBrowserCompat(getActivity(),
                new ComponentName(getActivity(), MediaService.class),
                connectionCallback, null);
        mediaBrowser.connect();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the timer before the controller and browser are released.
        updateProgressTimer(true);

        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
            mediaController = null;
        }

        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }

        super.onDestroy();
    }

    /**
     * Builds the controller and registers the callback, then feeds it the current metadata and
     * state so the page matches whatever is already playing. A RemoteException is rethrown
     * unchecked.
     */
    private MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {

            try {
                mediaController = new MediaControllerCompat(getActivity(), mediaBrowser.getSessionToken());
                mediaController.registerCallback(controllerCallback);
                controllerCallback.onMetadataChanged(mediaController.getMetadata());
                controllerCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
            } catch (RemoteException r) {
                throw new RuntimeException(r);
            }
        }
    };


    /**
     * When another queue type takes over playback, stops the timer and posts a not-playing event
     * for musicType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTypeChange(PlayTypeEvent event) {
        if (event.isTypeChange()) {
            updateProgressTimer(true);
            playStateEvent.setMusicType(musicType);
            playStateEvent.setPlaying(false);
            EventBus.getDefault().post(playStateEvent);

        }
    }

}
