/*
 * Shows one recommended song as a card and keeps that card in step with playback. bind() fills the
 * texts, cover, channel label and medal row from a MainRecommendBean.MusiListBean, and stores the
 * bean and its play type in currentMusic and playType. Taps start MusicService with play, pause or
 * seek intents. While the view is attached, the service's progress, state and lyric updates arrive
 * as EventBus events, and each handler ignores events whose play type or song id differ from the
 * bound ones. Collect taps go through CollectMusicPresenter, whose callbacks change the bound bean
 * and its counter in place. The share dialog reports the picked platform back through
 * onShareSelected.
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

import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.event.musicplay.PlayLrcEvent;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.common.ShareHelper;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.contract.CollectMusicContract;
import com.prisano.biz.music.MusicService;
import com.prisano.biz.presenter.CollectMusicPresenter;
import com.prisano.biz.ui.activity.PublishStoryActivity;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayView extends FrameLayout implements CollectMusicContract.CollectCallback, ShareDialogFragment.ShareListener {
    @BindView(R.id.btn_listener_recommend)
    TextView mBtnListener;
    @BindView(R.id.iv_bg_recommend_item)
    ImageView mIvBg;
    @BindView(R.id.iv_play_pause_recommend_item)
    ImageView mIvPlayPause;
    @BindView(R.id.iv_collect_recommend_item)
    ImageView mIvCollect;
    @BindView(R.id.tv_collect_recommend_item)
    TextView mTvCollect;
    @BindView(R.id.tv_share_recommend_item)
    TextView mTvShare;
    @BindView(R.id.tv_title_recommend_item)
    TextView mTvTitle;
    @BindView(R.id.tv_lrc_recommend_item)
    TextView mTvLrc;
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
    @BindView(R.id.tv_story_edit_recommend_item)
    TextView mTvStory;

    @BindView(R.id.tv_recommend_label)
    TextView mTvRecommendLabel;
    @BindView(R.id.tv_story_read_num_recommend)
    TextView mTvReadNum;
    @BindView(R.id.ll_channel_recommend)
    LinearLayout mLlChannel;
    @BindView(R.id.ll_talent_story_recommend_item)
    LinearLayout mLlTalent;


    /**
     * Attached to this view in the constructor, so its results come back through onCollectSuccess,
     * onCollectCancel and showToast below.
     */
    private CollectMusicPresenter presenter;


    /**
     * Mirrors the last play state reported for the bound song. It decides whether a cover tap
     * sends pause or play, and bind() resets it to false when the song or play type changes.
     */
    private boolean playing;
    /**
     * Length of the bound song in milliseconds, taken from the latest non-loading seek event. It
     * is zero until one arrives, so drag labels read "00:00" before then.
     */
    private long totalDuration;
    /**
     * Sent to the service with every action and compared against each incoming event's play type.
     */
    private int playType;

    /**
     * Bean from the last bind() call. It stays null until bind() runs, and every event handler and
     * most click branches then do nothing.
     */
    private MainRecommendBean.MusiListBean currentMusic;

    public PlayView(@NonNull Context context) {
        this(context, null);
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this FrameLayout before ButterKnife.bind, so every bound id
     * already exists when the lookups run.
     */
    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_main_recommend, this);
        ButterKnife.bind(this);

        presenter = new CollectMusicPresenter();
        presenter.attachView(this);

        mSeekBar.setOnProgressChangeListener(new TimeSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Maps the bar position to milliseconds and then to whole seconds. For example,
                // progress 50 of max 100 with totalDuration 200000 ms gives 100000 ms, which is
                // 100 s and shows as "01:40".
                String playTime = DateUtils.formatElapsedTime((long) (progress * 1.0D / mSeekBar.getMaxProgress() * totalDuration) / 1000);
                mSeekBar.setText(playTime);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                // On release, the raw bar progress value (not milliseconds) is sent as the seek
                // position, together with the current play type.
                Intent intent = new Intent(getContext(), MusicService.class);
                intent.setAction("com.prisano.biz.music.seek");
                intent.putExtra("com.prisano.biz.music.seek_position", progress);
                intent.putExtra("key_music_play_type", playType);
                getContext().startService(intent);

            }
        });
    }

    /**
     * Must run before taps or events can act on a song. Play state is kept only when the same song
     * id and play type are bound again.
     */
    public void bind(int playType, MainRecommendBean.MusiListBean music) {
        mTvTitle.setText("#" + music.getMusi_name());
        ImageLoader.loadWithPlaceholder(music.getMusi_cover(), mIvBg, R.drawable.drawable_main_item_bg);

        mTvNumStory.setText(music.getBookmark_num() + "人对这首歌写了关于自己的故事，点击查看");

        // Any non-zero is_collect value shows the collected state.
        mIvCollect.setSelected(music.getIs_collect() != 0);
        setCollect(music.getMusi_collect_num());
        mBtnListener.setText(String.valueOf(music.getListen_count()));
        // The recommend label is shown when is_recommend is non-zero.
        mTvRecommendLabel.setVisibility(music.getIs_recommend() == 0 ? GONE : VISIBLE);

        // 频道
        List<String> channels = music.getMusi_channel_names();
        if (channels != null && !channels.isEmpty()) {
            // Only the first channel is shown. subList is a view over the bean's list and is only
            // read here.
            if (channels.size() > 1) {
                channels = channels.subList(0, 1);
            }
            // Existing labels are removed first so that repeated binds do not pile up labels.
            mLlChannel.removeAllViews();
            for (String channel : channels) {
                TextView tvLabel = getTvLabel();
                tvLabel.setText(channel);
                mLlChannel.addView(tvLabel);

                // A new view only has LinearLayout.LayoutParams after addView, so the margin is
                // set after adding it.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvLabel.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_3);
                tvLabel.setLayoutParams(layoutParams);
            }

        } else {
            mLlChannel.removeAllViews();
        }

        // 故事
        mLlTalent.removeAllViews();
        StoryDetailBean story = music.getBookmark();
        if (story != null) {
            mTvStoryTitle.setText(story.getBookmark_title());
            mTvStoryContent.setText(story.getBookmark_content());
            mTvReadNum.setText(String.valueOf(story.getRead_count()));

            // 作者信息
            PersonalBean personalBean = story.getUser_info();
            if (personalBean != null) {
                mTvStoryName.setText("作者：" + personalBean.getNickname());

                // 才华标签
                List<PersonalArr> labels = personalBean.getMedalList_Arr();
                if (ListUtils.isNotEmpty(labels)) {
                    if (labels.size() > 1) {
                        // As with channels, only the first medal is shown.
                        labels = labels.subList(0, 1);
                    }
                    mLlTalent.removeAllViews();
                    int width = getResources().getDimensionPixelSize(R.dimen.dp_40);
                    int height = getResources().getDimensionPixelSize(R.dimen.dp_15);
                    int leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_5);

                    for (PersonalArr label : labels) {
                        ImageView view = new ImageView(getContext());
                        // The view is added before its params are read, so getLayoutParams returns
                        // the LinearLayout params that are then sized in place.
                        mLlTalent.addView(view);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams.leftMargin = leftMargin;

                        ImageLoader.load(label.getMedal_image(), view);
                    }
                }
            }
        }

        // 关键操作
        if (currentMusic == null || this.playType != playType || !TextUtils.equals(currentMusic.getMusi_id(), music.getMusi_id())) {
            playing = false;
            mIvPlayPause.setVisibility(VISIBLE);
        }
        // These are stored after the comparison above, because it compares the old values with the
        // new ones.
        this.playType = playType;
        currentMusic = music;
    }

    /**
     * Renders the collect counter. Zero or less shows the text label, 999 shows "999", and 1000 or
     * more shows "999+".
     */
    private void setCollect(int collect) {
        if (collect <= 0) {
            mTvCollect.setText("收藏");
        } else {
            String count = collect >= 1000 ? "999+" : "" + collect;
            mTvCollect.setText(count);
        }
    }

    private TextView getTvLabel() {
        TextView tvLabel = new TextView(getContext());
        tvLabel.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_recommend_label));
        tvLabel.setTextSize(10f);
        tvLabel.setTextColor(Color.WHITE);
        return tvLabel;
    }


    /**
     * Handles all five clickable views. The casts of getContext() require this view to live inside
     * an Activity, and sharing requires an AppCompatActivity.
     */
    @OnClick({R.id.iv_bg_recommend_item, R.id.tv_story_edit_recommend_item, R.id.iv_collect_recommend_item, R.id.tv_share_recommend_item, R.id.cl_bottom_recommend_item})
    void onViewClick(View view) {
        // 没有登录无法编辑或收藏
        if ((view.getId() == R.id.tv_story_edit_recommend_item || view.getId() == R.id.iv_collect_recommend_item) && !UserManager.getInstance().isLoggedIn()) {
            LoginHelper.startLogin((Activity) getContext());
            return;
        }

        if (view.getId() == R.id.iv_bg_recommend_item) {
            // The action string depends on the playing flag, which the state and seek events keep
            // current.
            String action = playing ? "com.prisano.biz.music.pause" : "com.prisano.biz.music.play";
            MusicService.sendActionWithType(getContext(), action, playType);
        } else if (view.getId() == R.id.tv_story_edit_recommend_item) {
            // 编辑
            getContext().startActivity(new Intent(getContext(), PublishStoryActivity.class));
        } else if (view.getId() == R.id.iv_collect_recommend_item) {
            // 收藏
            if (currentMusic != null) {
                // The bean's collect flag picks the request. The bean changes only when the
                // presenter's callback reports success.
                if (currentMusic.getIs_collect() == 0) {
                    presenter.collectMusic(currentMusic.getMusi_id());
                } else {
                    presenter.cancelCollectMusic(currentMusic.getMusi_id());
                }
            }
        } else if (view.getId() == R.id.tv_share_recommend_item) {
            // 分享
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), dialogFragment.getClass().getName());
            // The listener is attached after show(), and the choice comes back through
            // onShareSelected.
            dialogFragment.setListener(this);
        } else if (view.getId() == R.id.cl_bottom_recommend_item) {
            // 歌曲信息详情
            if (currentMusic != null) {
                Bundle bundle = new Bundle();
                bundle.putString("music_id", currentMusic.getMusi_id());
                bundle.putString("music_name", currentMusic.getMusi_name());
                bundle.putString("music_url", currentMusic.getMusi_url());
                bundle.putInt("preview_type", 1);
                Intent intent = new Intent(getContext(), StoryDetailsActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Guarded because attach can happen again after a detach, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the lyric line so a view that is attached again does not show a stale line.
        mTvLrc.setText("");
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySeekEvent(PlaySeekEvent event) {
        MainRecommendBean.MusiListBean music = event.getBean();
        // Drops events for any other song or play type; the same filter is used in all three
        // handlers.
        if (currentMusic == null || music == null || event.getPlayType() != playType || !TextUtils.equals(currentMusic.getMusi_id(), music.getMusi_id())) {
            return;
        }

        if (event.isLoading()) {
            mSeekBar.setLoading(true);
        } else {
            mSeekBar.setLoading(false);
            long currentDuration = event.getCurrentDuration();
            totalDuration = event.getTotalDuration();
            // Progress here is on a 0 to 100 scale. For example, 30000 of 120000 ms gives 0.25,
            // which becomes progress 25 with the label "00:30".
            double currentFloat = currentDuration * 1.0 / totalDuration;
            String playTime = DateUtils.formatElapsedTime(currentDuration / 1000);
            mSeekBar.setProgressAndText((int) ((float) currentFloat * 100), playTime);
            // Any non-loading progress event counts as playing and hides the play icon.
            playing = true;
            mIvPlayPause.setVisibility(GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateEvent(PlayStateEvent event) {
        MainRecommendBean.MusiListBean music = event.getBean();
        if (currentMusic == null || music == null || event.getPlayType() != playType || !TextUtils.equals(currentMusic.getMusi_id(), music.getMusi_id())) {
            return;
        }

        playing = event.isPlaying();
        // When paused, the play icon is shown and animated.
        mIvPlayPause.setVisibility(playing ? GONE : VISIBLE);
        if (!playing) {
            BrowserUtils.animateView(mIvPlayPause);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayLrcEvent(PlayLrcEvent event) {
        MainRecommendBean.MusiListBean music = event.getBean();
        if (currentMusic == null || music == null || event.getPlayType() != playType || !TextUtils.equals(currentMusic.getMusi_id(), music.getMusi_id())) {
            return;
        }

        // An empty or null lyric hides the line rather than leaving old text.
        if (TextUtils.isEmpty(event.getLrcContent())) {
            mTvLrc.setVisibility(GONE);
        } else {
            mTvLrc.setVisibility(VISIBLE);
            mTvLrc.setText(event.getLrcContent());
        }

    }

    @Override
    public void onCollectSuccess() {
        if (currentMusic != null) {
            // The bean's flag and count are updated in place so later taps and setCollect read the
            // new values.
            currentMusic.setIs_collect(1);
            mIvCollect.setSelected(true);
            BrowserUtils.animateView(mIvCollect);
            currentMusic.setMusi_collect_num(currentMusic.getMusi_collect_num() + 1);
            setCollect(currentMusic.getMusi_collect_num());

        }
    }

    @Override
    public void onCollectCancel() {
        if (currentMusic != null) {
            currentMusic.setIs_collect(0);
            mIvCollect.setSelected(false);
            BrowserUtils.animateView(mIvCollect);
            // The count is decremented to mirror the increment in onCollectSuccess.
            currentMusic.setMusi_collect_num(currentMusic.getMusi_collect_num() - 1);
            setCollect(currentMusic.getMusi_collect_num());
        }
    }

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onShareSelected(ShareBean data) {
        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        int iconId = data.getIconId();
        // Maps the dialog icon to a platform string. An icon that matches none leaves the platform
        // unset.
        if (iconId == R.drawable.icon_share_wx) {
            params.setPlatform("WEIXIN");
        } else if (iconId == R.drawable.icon_share_wx_o) {
            params.setPlatform("WEIXIN_CIRCLE");
        } else if (iconId == R.drawable.icon_share_qq) {
            params.setPlatform("QQ");
        } else if (iconId == R.drawable.icon_share_wb) {
            params.setPlatform("SINA");
        }
        // Uses the bound song, so it relies on bind() having run.
        params.setQuery("musicID=" + currentMusic.getMusi_id());
        params.setTitle(currentMusic.getMusi_name());
        params.setImageUrl(currentMusic.getMusi_cover());
        params.setMusicUrl(currentMusic.getMusi_url());
        ShareHelper.share((Activity) getContext(), params);
    }

    /**
     * Left empty; no work is needed when the dialog shows or is dismissed.
     */
    public void onShareShow() {

    }

    public void onShareDismiss() {

    }
}
