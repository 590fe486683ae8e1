/*
 * Shows one recommended song as a card and routes what the user does on it. bindMusic fills the
 * card from a MusiListBean and stores the bean and a music type. Clicks go to onViewClick, which
 * asks a PlaybackControl to play, pause or seek, opens story screens, asks CollectMusicPresenter
 * to collect or uncollect, or opens the share dialog. Playback progress arrives as PlayStateEvent
 * over EventBus only while the view is attached, and only events whose music type matches the
 * stored one update the seek bar, play icon and lyrics. Presenter callbacks write the new collect
 * state back into the stored bean, so later clicks act on that state.
 */
package com.prisano.biz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisano.biz.contract.CollectMusicContract;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.presenter.CollectMusicPresenter;
import com.prisano.biz.common.ShareHelper;
import com.prisano.biz.common.ShareHelper.ShareParams;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.ui.activity.PublishStoryActivity;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card for one recommended song. It mirrors playback state from PlayStateEvent and updates collect
 * state through CollectMusicPresenter.
 */
public class MusicView extends FrameLayout implements CollectMusicContract.CollectCallback, ShareDialogFragment.ShareListener {

    @BindView(R.id.iv_bg_recommend_item)
    ImageView mIvBg;
    @BindView(R.id.iv_collect_recommend_item)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect_recommend_item)
    TextView mTvCollect;
    @BindView(R.id.iv_play_pause_recommend_item)
    ImageView mIvPlayPause;
    @BindView(R.id.tv_title_recommend_item)
    TextView mTvTitle;
    @BindView(R.id.tv_lrc_recommend_item)
    LyricsTextView mTvLrc;
    @BindView(R.id.seek_bar_recommend_item)
    TimeSeekBar mSeekBar;
    @BindView(R.id.tv_story_title_recommend_item)
    TextView mTvStoryTitle;
    @BindView(R.id.tv_story_name_recommend_item)
    TextView mTvStoryName;
    @BindView(R.id.tv_story_content_recommend_item)
    TextView mTvStoryContent;
    @BindView(R.id.tv_num_story_recommend_item)
    TextView mTvNumStory;
    @BindView(R.id.tv_share_recommend_item)
    TextView mTvShare;
    @BindView(R.id.tv_story_edit_recommend_item)
    TextView mTvStory;
    @BindView(R.id.btn_listener_recommend)
    TextView mBtnListener;
    @BindView(R.id.tv_recommend_label)
    TextView mTvRecommendLabel;
    @BindView(R.id.tv_story_read_num_recommend)
    TextView mTvReadNum;
    @BindView(R.id.ll_channel_recommend)
    LinearLayout mLlChannel;

    /**
     * Bean from the last bindMusic call. It is null before the first bind, and the collect and
     * bottom-area clicks check for that.
     */
    private MainRecommendBean.MusiListBean musicBean;
    private PlaybackControl playbackControl;
    /**
     * Play state copied from the latest matching PlayStateEvent and passed to onPlayToggle as the
     * state before the tap.
     */
    private boolean playing;
    /**
     * Track length in milliseconds, taken from the latest matching event. The seek bar scales its
     * progress by this value, so it stays 0 and every seek maps to position 0 until an event
     * arrives.
     */
    private long totalDuration;
    private CollectMusicPresenter collectPresenter;
    /**
     * Compared with each PlayStateEvent's music type to decide whether this card reacts to the
     * event.
     */
    private String musicType;

    public MusicView(@NonNull Context context) {
        this(context, null);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding must come before the seek bar listener is set, because the
        // @BindView fields stay null until ButterKnife.bind fills them.
        inflate(context, R.layout.item_main_music_recommend, this);
        ButterKnife.bind(this);
        collectPresenter = new CollectMusicPresenter();
        // The presenter reports its results back through this view's CollectCallback methods.
        collectPresenter.attachView(this);
        mSeekBar.setOnProgressChangeListener(new TimeSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Converts bar progress into a time label while the user drags, without seeking.
                // For example, progress 50 of max 100 on a 200000 ms track gives 100000 ms.
                double percent = progress * 1.0 / mSeekBar.getMaxProgress();
                long seekPosition = (long) (totalDuration * percent);
                String seekTime = ListUtils.formatTime(seekPosition);
                mSeekBar.setText(seekTime);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                // The seek is sent only when the drag ends, and only if a controller was set
                // through setTransportControl.
                if (playbackControl != null) {
                    double percent = progress * 1.0 / mSeekBar.getMaxProgress();
                    long seekPosition = (long) (totalDuration * percent);
                    playbackControl.onSeek(musicBean.getMusi_id(), seekPosition);
                }
            }
        });
    }

    /**
     * Fills every text, image and label from the bean, then stores the type and the bean so that
     * events, clicks and sharing use them.
     */
    public void bindMusic(String musicType, MainRecommendBean.MusiListBean musicBean) {
        mTvLrc.loadLyrics(musicBean.getLyrics_url());
        String name = "#" + musicBean.getMusi_name();
        mTvTitle.setText(name);
        ImageLoader.loadImage(musicBean.getMusi_cover(), mIvBg, R.drawable.drawable_main_item_bg);
        String numStory = musicBean.getBookmark_num() + "人对这首歌写了关于自己的故事，点击查看";
        mTvNumStory.setText(numStory);
        // A non-zero is_collect means the song is collected, which selects the collect icon.
        mIvCollect.setSelected(musicBean.getIs_collect() == 0 ? false : true);
        setCollect(musicBean.getMusi_collect_num());
        mBtnListener.setText(String.valueOf(musicBean.getListen_count()));
        mTvRecommendLabel.setVisibility(musicBean.getIs_recommend() == 0 ?
                View.GONE : View.VISIBLE);
        List<String> labels = musicBean.getMusi_channel_names();
        if (labels != null && !labels.isEmpty()) {
            // Only the first channel name is ever shown: a list of three names is cut to a
            // one-element sub-list.
            List<String> showLabels = labels.size() > 1 ? labels.subList(0, 1) : labels;
            // The container is cleared first so that binding again replaces the old labels instead
            // of adding to them.
            mLlChannel.removeAllViews();
            for (String label : showLabels) {
                TextView textView = getTvLabel();
                textView.setText(label);
                mLlChannel.addView(textView);
                // The layout params exist only after addView, which gives the child LinearLayout
                // params, so the margin is set after the view is added.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_3);
                textView.setLayoutParams(params);
            }
        } else {
            mLlChannel.removeAllViews();
        }
        musicBean.getBookmark();
        this.musicType = musicType;
        this.musicBean = musicBean;
    }

    /**
     * A count of zero or less shows a fixed word instead of a number. Counts from 1 to 999 show as
     * they are, so 999 shows "999" and 1000 shows "999+".
     */
    private void setCollect(int musiCollectNum) {
        if (musiCollectNum <= 0) {
            mTvCollect.setText("收藏");
        } else {
            String collect;
            if (musiCollectNum >= 1000) {
                collect ="999+";
            } else {
                collect = "" + musiCollectNum;
            }
            mTvCollect.setText(collect);
        }
    }

    /**
     * Builds one small chip with white text for a channel name.
     */
    private TextView getTvLabel() {
        TextView textView = new TextView(getContext());
        textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_recommend_label));
        textView.setTextSize(10);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    /**
     * Sets the receiver for play-toggle and seek requests. Until it is set, those actions do
     * nothing.
     */
    public void setTransportControl(PlaybackControl playbackControl) {
        this.playbackControl = playbackControl;
    }

    @OnClick({R.id.iv_bg_recommend_item, R.id.tv_story_edit_recommend_item, R.id.iv_collect_recommend_item,
            R.id.tv_share_recommend_item, R.id.cl_bottom_recommend_item})
    void onViewClick(View view) {
        int id = view.getId();
        // Writing a story and collecting require a logged-in user
        if ((id == R.id.tv_story_edit_recommend_item || id == R.id.iv_collect_recommend_item)
                && !UserManager.getInstance().isLogin()) {
            // The context must be an Activity here, and the share branch needs an
            // AppCompatActivity, or these casts throw.
            LoginHelper.startLogin((Activity) getContext());
            return;
        }
        if (id == R.id.iv_bg_recommend_item) {
            if (playbackControl != null) {
                // A tap on the background toggles playback, and the playing flag from the latest
                // event tells the controller the state before the tap.
                playbackControl.onPlayToggle(musicBean.getMusi_id(), playing);
            }
        } else if (id == R.id.tv_story_edit_recommend_item) {
            Intent intent = new Intent(getContext(), PublishStoryActivity.class);
            getContext().startActivity(intent);
        } else if (id == R.id.iv_collect_recommend_item) {
            if (musicBean != null) {
                // The request is chosen from the stored collect state. The matching callback below
                // then flips that state and the counter.
                if (musicBean.getIs_collect() == 0) {
                    collectPresenter.collectMusic(musicBean.getMusi_id());
                } else {
                    collectPresenter.cancelCollectMusic(musicBean.getMusi_id());
                }
            }
        } else if (id == R.id.tv_share_recommend_item) {
            ShareDialogFragment dialog = new ShareDialogFragment();
            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    dialog.getClass().getName());
            // The listener is set after show, and share choices come back to onShareSelected.
            dialog.setListener(this);
        } else if (id == R.id.cl_bottom_recommend_item) {
            if (musicBean == null) {
                return;
            }
            // Opens story details for this song with its id, its name and a preview type of 1.
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicBean.getMusi_id());
            bundle.putString("music_name", musicBean.getMusi_name());
            bundle.putInt("preview_type", 1);
            Intent intent = new Intent(getContext(), StoryDetailsActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The guard avoids registering twice when the view is attached again, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is no longer in a window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateEvent(PlayStateEvent playStateEvent) {
        if (TextUtils.equals(musicType, playStateEvent.getMusicType())) {
            mSeekBar.setLoading(false);
            long currentDuration = playStateEvent.getCurrentDuration();
            totalDuration = playStateEvent.getTotalDuration();
            // Example: at 30000 ms of a 120000 ms track, percent is 0.25, progress is 25 on a
            // 0-100 scale, and the text is 00:30 from 30 seconds.
            double percent = currentDuration * 1.0 / totalDuration;
            String currentTime = DateUtils.formatElapsedTime(currentDuration / 1000);
            mSeekBar.setProgressAndText((int) ((float) percent * 100.0F), currentTime);
            playing = playStateEvent.isPlaying();
            // The pause icon is hidden while the song plays, and shown with an animation when it
            // stops.
            mIvPlayPause.setVisibility(playing ? View.GONE : View.VISIBLE);
            if (!playing) {
                BrowserUtils.playAnimation(mIvPlayPause);
            }
            // The lyrics follow the current position in milliseconds.
            mTvLrc.setLrcText(currentDuration);
        }
    }

    /**
     * Marks the bean as collected and adds one to its count. For example, 999 becomes 1000 and the
     * text shows "999+".
     */
    @Override
    public void onCollectSuccess() {
        if (musicBean != null) {
            musicBean.setIs_collect(1);
            mIvCollect.setSelected(true);
            BrowserUtils.playAnimation(mIvCollect);
            musicBean.setMusi_collect_num(musicBean.getMusi_collect_num() + 1);
            setCollect(musicBean.getMusi_collect_num());
        }
    }

    @Override
    public void onCollectCancel() {
        // Reverses onCollectSuccess: clears the flag, deselects the icon and subtracts one from
        // the count.
        if (musicBean != null) {
            musicBean.setIs_collect(0);
            mIvCollect.setSelected(false);
            BrowserUtils.playAnimation(mIvCollect);
            musicBean.setMusi_collect_num(musicBean.getMusi_collect_num() - 1);
            setCollect(musicBean.getMusi_collect_num());
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onShareSelected(ShareBean shareBean) {
        // Maps the chosen dialog icon to a platform name, and an icon not listed leaves the
        // platform unset. The id, title, image and link come from the bound bean.
        ShareParams params = new ShareParams();
        int iconId = shareBean.getIconId();
        if (iconId == R.drawable.icon_share_wx) {
            params.setPlatform("WEIXIN");
        } else if (iconId == R.drawable.icon_share_wx_o) {
            params.setPlatform("WEIXIN_CIRCLE");
        } else if (iconId == R.drawable.icon_share_qq) {
            params.setPlatform("QQ");
        } else if (iconId == R.drawable.icon_share_wb) {
            params.setPlatform("SINA");
        }
        params.setId(musicBean.getMusi_id());
        params.setTitle(musicBean.getMusi_name());
        params.setImageUrl(musicBean.getMusi_cover());
        params.setUrl(musicBean.getMusi_url());
        ShareHelper.share((Activity) getContext(), params);
    }

    /**
     * Required by ShareListener. Cancelling or failing a share leaves the card unchanged.
     */
    public void onShareCancelled() {

    }

    public void onShareFailed() {

    }

    /**
     * Implemented by the card's owner to drive playback. Both calls carry the song id from the
     * bound bean, and seek positions are in milliseconds.
     */
    public interface PlaybackControl {
        void onSeek(String musicId, long seekPosition);
        void onPlayToggle(String musicId, boolean isPlaying);
    }
}
