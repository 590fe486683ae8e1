/*
 * Shows one cover PK as a swipeable card: two singers' recordings side by side, played through the
 * shared CoverMvPlayer, with votes and follows sent through CoverInteractPresenter. setCoverData
 * must run first, since the clicks, player callbacks and follow events all read currentPk. Player
 * progress for a side marks it heard, and voting is refused until both sides are heard. The chosen
 * side goes into votedSide before the request, so showVoteResult can collapse the card onto it,
 * replay it and show its vote count and support rate. Presenter, player listener and EventBus
 * follow events are hooked up and released with the window.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import app.contract.CoverInfoContract;
import app.cover.CoverInteractPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.ShareBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.bean.cover.CoverSeasonDetailBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.common.player.PlayerListener;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.ui.view.swipecard.SwipeTouchLayout;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.libs.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoverStarView extends SwipeTouchLayout implements CoverInfoContract.CoverInfoView, ShareDialogFragment.ShareListener, PlayerListener {
    // 数据
    private CoverPkBean currentPk;
    // 控件
    @BindView(R.id.cl_left_pk)
    ConstraintLayout mClLeft;
    @BindView(R.id.iv_play_left_pk)
    ImageView mIvPlayLeft;
    @BindView(R.id.iv_head_left_pk)
    CircleImageView mIvHeadLeft;
    @BindView(R.id.tv_name_left_pk)
    TextView mTvNameLeft;
    @BindView(R.id.rrv_left_pk)
    RecordRippleView mRrvLeft;
    @BindView(R.id.cl_right_pk)
    ConstraintLayout mClRight;
    @BindView(R.id.iv_play_right_pk)
    ImageView mIvPlayRight;
    @BindView(R.id.iv_head_right_pk)
    CircleImageView mIvHeadRight;
    @BindView(R.id.tv_name_right_pk)
    TextView mTvNameRight;
    @BindView(R.id.rrv_right_pk)
    RecordRippleView mRrvRight;
    @BindView(R.id.btn_vote_left_pk)
    MaterialButton mBtnVoteLeft;
    @BindView(R.id.btn_vote_right_pk)
    MaterialButton mBtnVoteRight;
    // 选中后的对象
    @BindView(R.id.tv_content_state_pk)
    TextView mTvContent;
    @BindView(R.id.sb_diff_state_pk)
    StarBar mStarBar;
    @BindView(R.id.tv_song_state_pk)
    TextView mTvSong;
    @BindView(R.id.btn_care_state_pk)
    MaterialButton mBtnCare;
    @BindView(R.id.group_state_pk)
    Group mGroupState;
    /**
     * Created once in the constructor; attached in onAttachedToWindow and detached in
     * onDetachedFromWindow.
     */
    private CoverInteractPresenter presenter;
    /**
     * Set to 1 once the player reports any progress for that side's recording in this PK. They are
     * cleared in onDetachedFromWindow and when a new PK is set, so after a reattach or a new PK both
     * recordings must be played again before voting.
     */
    private int leftHeard;
    private int rightHeard;
    /**
     * 1 while the player last reported state 3 for that side's recording; onPlayClick uses it to
     * choose between playing and pausing.
     */
    private int leftPlaying;
    private int rightPlaying;
    // -1 未选中任何一个，0 左，1 右
    private int votedSide = -1;
    /**
     * The follow button's own tint and text, saved in the constructor so resetViews can undo what
     * showFollowed sets.
     */
    private ColorStateList careTint;
    private CharSequence careText;

    public CoverStarView(@NonNull Context context) {
        this(context, null);
    }

    public CoverStarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverStarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, com.prisano.business.R.layout.item_cover_star, this);
        ButterKnife.bind(this);
        careTint = mBtnCare.getBackgroundTintList();
        careText = mBtnCare.getText();
        presenter = new CoverInteractPresenter();
        // Only the right ripple is recoloured here; the left one is not.
        mRrvRight.setColor(com.prisano.business.R.color.color_FF00C0);
    }

    @Override
    public void showFollowed(String userId) {
        // userId is ignored. showVoteResult calls this with an empty string when the chosen singer is
        // already followed.
        mBtnCare.setEnabled(false);
        // The button is disabled, greyed and relabelled as followed, and stays so until resetViews
        // runs for the next PK.
        mBtnCare.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), com.prisano.business.R.color.color_D8D8D8)));
        mBtnCare.setText("已关注");
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showVoteResult(CoverSeasonDetailBean detailBean) {
        // Both vote buttons go away whichever side was chosen, so the card offers no second vote
        // on this PK until setCoverData resets it.
        mBtnVoteLeft.setVisibility(GONE);
        mBtnVoteRight.setVisibility(GONE);

        // The kept card slides dp_90 toward the centre (left by +dis, right by -dis) while the
        // other card is hidden. With votedSide still -1 neither branch runs, and only the state
        // group appears.
        int dis = getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_90);
        if (votedSide == 0) {
            mClLeft.animate().translationX(dis);
            mClRight.setVisibility(GONE);
            if (currentPk.getLeftRecord().getUserInfo().getIsFollow() == 1) {
                showFollowed("");
            }
            // Plays the chosen recording from position 0 now that the vote result is in.
            playRecording(currentPk.getLeftRecord().getRecordingUrl());
        } else if (votedSide == 1) {
            mClRight.animate().translationX(-dis);
            mClLeft.setVisibility(GONE);
            if (currentPk.getRightRecord().getUserInfo().getIsFollow() == 1) {
                showFollowed("");
            }
            playRecording(currentPk.getRightRecord().getRecordingUrl());
        }
        mGroupState.setVisibility(VISIBLE);
        String userId = UserSession.getInstance().getUserId();
        if (votedSide == 0) {
            PersonalBean leftInfo = currentPk.getLeftRecord().getUserInfo();
            // The follow button is offered only for a singer who is not the signed-in user and has
            // isFollow 0.
            if (!TextUtils.equals(userId, leftInfo.getUserId()) && leftInfo.getIsFollow() == 0) {
                mBtnCare.setVisibility(VISIBLE);
            } else {
                mBtnCare.setVisibility(GONE);
            }
        } else if (votedSide == 1) {
            PersonalBean rightInfo = currentPk.getRightRecord().getUserInfo();
            if (!TextUtils.equals(userId, rightInfo.getUserId()) && rightInfo.getIsFollow() == 0) {
                mBtnCare.setVisibility(VISIBLE);
            } else {
                mBtnCare.setVisibility(GONE);
            }
        }

        int color = ContextCompat.getColor(getContext(), com.prisano.business.R.color.color_666666);
        int accentColor = ContextCompat.getColor(getContext(), com.prisano.business.R.color.color_FF285E);
        // Grey label text with the vote count and support rate in the accent colour, e.g. 已获得 + 12
        // + 票，支持率为 + the rate string.
        SpanUtils utils = new SpanUtils();
        utils.append("已获得").setForegroundColor(color)
                .append(detailBean.getVoteCount()).setForegroundColor(accentColor)
                .append("票，支持率为").setForegroundColor(color)
                .append(detailBean.getSupportRate()).setForegroundColor(accentColor);
        mTvContent.setText(utils.create());
    }

    @Override
    protected void onAttachedToWindow() {
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The player is a singleton, so its callbacks also cover playback started elsewhere;
        // onProgress and onCompleted filter them by URL and PK id.
        CoverMvPlayer.getInstance().addListener(this);
        // EventBus throws on a second register of the same subscriber, so the check keeps a
        // reattach from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Subscribe
    public void onCareUserEvent(CareUserEvent event) {
        // Each side is checked on its own. A follow change for that side's singer updates its
        // isFollow, and the button when that side was voted for. An event about the current user
        // hides the button instead.
        PersonalBean leftBean = currentPk.getLeftRecord().getUserInfo();
        // A null leftBean skips this side entirely, including the current-user check.
        if (leftBean != null) {
            if (TextUtils.equals(event.getUserId(), leftBean.getUserId())) {
                leftBean.setIsFollow(event.getFollow());
                if (votedSide == 0) {
                    mBtnCare.setVisibility(event.getFollow() == 0 ? VISIBLE : GONE);
                }
            } else if (TextUtils.equals(event.getUserId(), UserSession.getInstance().getUserId())) {
                mBtnCare.setVisibility(GONE);
            }
        }
        PersonalBean rightBean = currentPk.getRightRecord().getUserInfo();
        if (rightBean != null) {
            if (TextUtils.equals(event.getUserId(), rightBean.getUserId())) {
                rightBean.setIsFollow(event.getFollow());
                if (votedSide == 1) {
                    mBtnCare.setVisibility(event.getFollow() == 0 ? VISIBLE : GONE);
                }
            } else if (TextUtils.equals(event.getUserId(), UserSession.getInstance().getUserId())) {
                mBtnCare.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        leftHeard = 0;
        rightHeard = 0;
        if (presenter != null) {
            presenter.detachView();
        }
        // Removing the listener stops player callbacks from changing this detached view's icons
        // and flags.
        CoverMvPlayer.getInstance().removeListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @OnClick({R.id.iv_head_left_pk, R.id.iv_head_right_pk})
    void onMvDetailsClick(View view) {
        // Tapping a head opens the MV list for that side's recording; the cast requires the view's
        // context to be an AppCompatActivity.
        String recordingId;
        if (view.getId() == com.prisano.business.R.id.iv_head_left_pk) {
            recordingId = currentPk.getLeftRecord().getCoverRecordingId();
        } else {
            recordingId = currentPk.getRightRecord().getCoverRecordingId();
        }
        CoverMvParamBean param = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, recordingId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", param);
        ActivityNavigator.startActivity((AppCompatActivity) getContext(), bundle, CoverMvListActivity.class);
    }

    @OnClick({R.id.iv_play_left_pk, R.id.iv_play_right_pk})
    void onPlayClick(View view) {
        if (view.getId() == com.prisano.business.R.id.iv_play_left_pk) {
            // leftPlaying comes from the last onProgress, so a tap while that side plays pauses
            // the shared player instead of restarting it.
            if (leftPlaying == 0) {
                playRecording(currentPk.getLeftRecord().getRecordingUrl());
            } else {
                CoverMvPlayer.getInstance().pause();
            }
        } else {
            if (rightPlaying == 0) {
                playRecording(currentPk.getRightRecord().getRecordingUrl());
            } else {
                CoverMvPlayer.getInstance().pause();
            }
        }
    }

    @OnClick(R.id.iv_share_state_pk)
    void onShareClick() {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), ShareDialogFragment.class.getName());
        // The listener is set after show. The picked target's icon id chooses the platform string,
        // and an icon not listed leaves the platform unset.
        dialogFragment.setListener(shareBean -> {
            ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
            int id = shareBean.getIconId();
            if (id == com.prisano.business.R.drawable.icon_share_wx) {
                shareInfo.setPlatform("WEIXIN");
            } else if (id == com.prisano.business.R.drawable.icon_share_wx_o) {
                shareInfo.setPlatform("WEIXIN_CIRCLE");
            } else if (id == com.prisano.business.R.drawable.icon_share_qq) {
                shareInfo.setPlatform("QQ");
            } else if (id == com.prisano.business.R.drawable.icon_share_wb) {
                shareInfo.setPlatform("SINA");
            }
            CoverMusicBean musicBean = currentPk.getMusicBean();
            String leftNickname = currentPk.getLeftRecord().getUserInfo().getNickname();
            String rightNickname = currentPk.getRightRecord().getUserInfo().getNickname();
            shareInfo.setTitle("皇城PK，谁歌喉更胜一筹？");
            // The description names the right singer challenging the left one, followed by the
            // song's name.
            shareInfo.setDescription(rightNickname + "欲与" + leftNickname + "对飚" + musicBean.getCoverMusicName() + "，孰优孰劣，由您决定！");
            shareInfo.setImageUrl(musicBean.getImageUrl());
            shareInfo.setLink("http://m.app.example/apppage/pkSharing/musicID=" + currentPk.getCoverPkId());
            ShareUtils.shareWithImage((AppCompatActivity) getContext(), shareInfo);
        });
    }

    @OnClick(R.id.btn_care_state_pk)
    void onStateClick() {
        if (votedSide == 0) {
            // Follows the user id held on the voted side's record; with no vote yet (votedSide -1)
            // the tap does nothing.
            String userId = currentPk.getLeftRecord().getUserId();
            presenter.followUser(userId);
        } else if (votedSide == 1) {
            String userId = currentPk.getRightRecord().getUserId();
            presenter.followUser(userId);
        }
    }

    @OnClick({R.id.btn_vote_left_pk, R.id.btn_vote_right_pk})
    void onVoteClick(View view) {
        // When not signed in, the login screen opens and no vote is sent.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.openLogin((AppCompatActivity) getContext());
            return;
        }
        // Both heard flags must be 1, meaning the player has reported progress for each side since
        // the last setCoverData or reattach.
        if (leftHeard == 0 || rightHeard == 0) {
            showToast("两位选手都听过才能投票");
        } else {
            String recordingId;
            if (view.getId() == com.prisano.business.R.id.btn_vote_left_pk) {
                // votedSide is set before the request, because showVoteResult reads it to decide which
                // side to keep when the result arrives.
                votedSide = 0;
                recordingId = currentPk.getLeftRecord().getCoverRecordingId();
            } else {
                votedSide = 1;
                recordingId = currentPk.getRightRecord().getCoverRecordingId();
            }
            presenter.vote(currentPk.getCoverPkId(), recordingId);
        }
    }

    public void setCoverData(CoverPkBean cover) {
        // Layout state, votedSide and the heard flags are reset before the new PK is taken;
        // leftPlaying and rightPlaying keep their last values until the next onProgress.
        resetViews();
        votedSide = -1;
        leftHeard = 0;
        rightHeard = 0;
        currentPk = cover;
        PersonalBean leftBean = currentPk.getLeftRecord().getUserInfo();
        ImageLoader.load(leftBean.getHeadImage(), mIvHeadLeft);
        mTvNameLeft.setText(leftBean.getNickname());

        PersonalBean rightBean = currentPk.getRightRecord().getUserInfo();
        ImageLoader.load(rightBean.getHeadImage(), mIvHeadRight);
        mTvNameRight.setText(rightBean.getNickname());

        CoverMusicBean musicBean = currentPk.getMusicBean();
        mStarBar.setStarMark(musicBean.getDifficultStar());
        mTvSong.setText(musicBean.getCoverMusicName());
    }

    private void playRecording(String recording) {
        CoverMvBean mv = new CoverMvBean();
        // The PK id goes into the coverRecordingId slot. onProgress and onCompleted match on it
        // together with the URL, so only playbacks started from this card for this PK are
        // recognised.
        mv.setCoverRecordingId(currentPk.getCoverPkId());
        mv.setRecordingUrl(recording);
        CoverMvPlayer.getInstance().playMv(mv, 0);
    }

    private void resetViews() {
        // Undoes showVoteResult and showFollowed: translation, hidden card, vote buttons, state
        // group and the follow button's followed look.
        mClLeft.setTranslationX(0);
        mClRight.setTranslationX(0);
        mClLeft.setVisibility(VISIBLE);
        mClRight.setVisibility(VISIBLE);
        mBtnVoteLeft.setVisibility(VISIBLE);
        mBtnVoteRight.setVisibility(VISIBLE);
        mGroupState.setVisibility(GONE);
        mBtnCare.setEnabled(true);
        mBtnCare.setBackgroundTintList(careTint);
        mBtnCare.setText(careText);
    }

    @Override
    public void onShareSelected(ShareBean shareBean) {

    }

    @Override
    public void onProgress(int state, CoverMvBean cover, long position, long duration) {
        // Worked case: state 3 for the left URL tagged with this PK id gives leftHeard=1 and
        // leftPlaying=1, with the pause icon and ripple on the left. The right side is shown
        // stopped, since the one player plays one recording at a time. Any other state still marks
        // the side heard but shows it stopped.
        if (TextUtils.equals(cover.getRecordingUrl(), currentPk.getLeftRecord().getRecordingUrl()) &&
                TextUtils.equals(cover.getCoverRecordingId(), currentPk.getCoverPkId())) {
            leftHeard = 1;
            // 3: playing
            if (state == 3) {
                leftPlaying = 1;
                mIvPlayLeft.setImageResource(com.prisano.business.R.drawable.icon_cover_star_pause);
                mRrvLeft.start();
            } else {
                leftPlaying = 0;
                mIvPlayLeft.setImageResource(com.prisano.business.R.drawable.icon_cover_star_play);
                mRrvLeft.stop();
            }
            rightPlaying = 0;
            mIvPlayRight.setImageResource(com.prisano.business.R.drawable.icon_cover_star_play);
            mRrvRight.stop();
        } else if (TextUtils.equals(cover.getRecordingUrl(), currentPk.getRightRecord().getRecordingUrl()) &&
                TextUtils.equals(cover.getCoverRecordingId(), currentPk.getCoverPkId())) {
            rightHeard = 1;
            if (state == 3) {
                rightPlaying = 1;
                mIvPlayRight.setImageResource(com.prisano.business.R.drawable.icon_cover_star_pause);
                mRrvRight.start();
            } else {
                rightPlaying = 0;
                mIvPlayRight.setImageResource(com.prisano.business.R.drawable.icon_cover_star_play);
                mRrvRight.stop();
            }
            leftPlaying = 0;
            mIvPlayLeft.setImageResource(com.prisano.business.R.drawable.icon_cover_star_play);
            mRrvLeft.stop();
        }
    }

    @Override
    public void onCompleted(CoverMvBean cover) {
        // Only the end of the left recording is acted on. Before a vote, or after voting right,
        // the right recording starts next; after voting left, the left one plays again. The end of
        // the right recording starts nothing.
        if (TextUtils.equals(cover.getRecordingUrl(), currentPk.getLeftRecord().getRecordingUrl()) &&
                TextUtils.equals(cover.getCoverRecordingId(), currentPk.getCoverPkId())) {
            if (votedSide == 0) {
                playRecording(currentPk.getLeftRecord().getRecordingUrl());
            } else {
                playRecording(currentPk.getRightRecord().getRecordingUrl());
            }
        }
    }

    @Override
    public void onError(CoverMvBean cover, String err) {

    }

    @Override
    public void showEmpty() {

    }
}
