/*
 * Shows one cover MV card and keeps it in sync with the shared player and the presenter. setData
 * copies a CoverMvBean into the avatar, name, follow button, gradient music title, banner, counts
 * and optional publish button. Taps on like, collect and follow go through the presenter after a
 * login check, and its show* callbacks change the same bean and then redraw icons and counts from
 * it. Playback runs through the CoverMvPlayer singleton, whose callbacks are matched by recording
 * URL and ID so only this card reacts. Attaching to a window wires the presenter, player listener,
 * rotation, banner and EventBus, and detaching undoes each one; setData must run before any click
 * or callback, since they all read mvBean.
 */
package com.prisano.biz.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.contract.CoverLabelContract;
import app.cover.CoverRecordingPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.common.player.PlayerListener;
import com.prisano.biz.ui.activity.CoverGamePkActivity;
import com.prisano.biz.ui.activity.CoverLoadActivity;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
import com.prisano.biz.ui.activity.CoverMvPublishActivity;
import com.prisano.biz.ui.activity.LoginActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.fragment.dialog.CommentDialogFragment;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoverMvView extends FrameLayout implements CoverLabelContract.CoverLabelView, PlayerListener {

    @BindView(R.id.tv_comment_mv)
    TextView mTvComment;
    @BindView(R.id.iv_collect_mv)
    ImageView mIvCollect;
    @BindView(R.id.iv_gender_mv)
    ImageView mIvGender;
    @BindView(R.id.tv_id_mv)
    TextView mTvId;
    @BindView(R.id.pb_mv)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_play_mv)
    ImageView mIvPlay;
    @BindView(R.id.btn_label)
    TextView mBtnLabel;
    @BindView(R.id.tv_content_mv)
    TextView mTvContent;
    @BindView(R.id.iv_praise_mv)
    ImageView mIvPraise;
    @BindView(R.id.tv_collect_mv)
    TextView mTvCollect;
    @BindView(R.id.iv_pic)
    CircleImageView mIvPic;
    @BindView(R.id.svgaImage)
    SVGAImageView svga;
    @BindView(R.id.cbv_view)
    CoverBannerView mBannerView;
    @BindView(R.id.fl_head_song_list)
    FrameLayout mFlPic;
    @BindView(R.id.iv_head_mv)
    CircleImageView mIvHead;
    @BindView(R.id.btn_care_mv)
    TextView mBtnCare;
    @BindView(R.id.tv_praise_mv)
    TextView mTvPraise;
    @BindView(R.id.tv_user_name_mv)
    TextView mTvUserName;
    @BindView(R.id.tv_music_name_mv)
    TextView mTvMusicName;
    @BindView(R.id.tv_publish_mv)
    TextView mTvPublish;

    /**
     * Created once in the constructor; it is attached to this view on window attach and detached
     * on detach, so its callbacks only arrive while the card is on screen.
     */
    private CoverRecordingPresenter presenter;

    /**
     * The card's live state: clicks read it, and the presenter callbacks and onCareUserEvent write
     * like, collect and follow flags and counts back into it.
     */
    private CoverMvBean mvBean;

    private ObjectAnimator rotateAnimator;

    /**
     * Copy of the recording URL taken in setData; onProgress matches against this copy, while
     * onError and onPlayClick read mvBean directly.
     */
    private String recordingUrl;

    public CoverMvView(@NonNull Context context) {
        this(context, null);
    }

    public CoverMvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverMvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, because binding looks up these
        // children; the animator below needs the bound mFlPic.
        inflate(context, R.layout.layout_mv_view, this);
        ButterKnife.bind(this);
        presenter = new CoverRecordingPresenter();
        // One full turn every 10,000 ms at constant speed, repeating without end; start and cancel
        // are tied to window attach and detach.
        rotateAnimator = ObjectAnimator.ofFloat(mFlPic, "rotation", 0f, 360.0f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(Animation.INFINITE);
        rotateAnimator.setRepeatMode(Animation.RESTART);

    }


    @OnClick(R.id.fl_head_song_list)
    void onDetailsClick() {
        Bundle bundle = new Bundle();
        // Passes the music data rather than the MV itself, so the details screen is keyed to the
        // song.
        bundle.putParcelable("key_parcelable_bean", mvBean.getMusicData());
        ActivityNavigator.startActivity((AppCompatActivity) getContext(), bundle, CoverMvDetailsActivity.class);
    }


    @OnClick({R.id.iv_praise_mv, R.id.tv_praise_mv, R.id.iv_collect_mv, R.id.tv_collect_mv, R.id.btn_care_mv})
    void onViewClick(View view) {
        // All five buttons need a logged-in user; a guest is sent to login and no request is made.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin((AppCompatActivity) getContext());
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_praise_mv || id == R.id.tv_praise_mv) {
            // Liking is one-way here: when isLike is already nonzero the tap does nothing.
            if (mvBean.getIsLike() == 0)
                presenter.likeCover(mvBean.getCoverRecordingId());
        } else if (id == R.id.iv_collect_mv || id == R.id.tv_collect_mv) {
            // Collect toggles: an uncollected MV asks for a collect, a collected one goes through
            // uncollectCover.
            if (mvBean.getIsCollect() == 0)
                presenter.collectCover(mvBean.getCoverRecordingId());
            else presenter.uncollectCover(mvBean.getCoverRecordingId());
        } else if (id == R.id.btn_care_mv) {
            // Sent without checking the current follow state; setUserInfo hides the button for
            // followed users and for the user's own card.
            presenter.followUser(mvBean.getUserId());
        }
    }

    @OnClick(R.id.iv_head_mv)
    void onHeadClick() {
        PersonalHomeActivity.start(getContext(), mvBean.getUserId());
    }


    @OnClick(R.id.tv_comment_mv)
    void onCommentClick() {
        // The third argument is empty here, whereas setData passes the bean's local comment id
        // when it has one.
        CommentDialogFragment commentDialog = CommentDialogFragment.newInstance(mvBean.getCoverRecordingId(), mvBean.getCommentCount(), "");
        commentDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), commentDialog.getTag());
        // The count only ever rises: if the dialog reports 12 and the bean holds 10, both bean and
        // label become 12; a report of 9 leaves them at 10.
        commentDialog.setDismissListener(count -> {
            if (count > mvBean.getCommentCount()) {
                mvBean.setCommentCount(count);
                String commentText = UiUtils.formatCount(count, getContext().getString(R.string.text_comment), false);
                mTvComment.setText(commentText);
            }
        });
    }

    @OnClick(R.id.iv_share_mv)
    void onShareClick() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), ShareDialogFragment.class.getName());
        shareDialogFragment.setListener(bean -> {
            ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
            int iconId = bean.getIconId();
            // The chosen share icon picks the platform; an icon that matches none of the four
            // leaves the platform unset.
            if (iconId == R.drawable.icon_share_wx) shareInfo.setPlatform("WEIXIN");
            else if (iconId == R.drawable.icon_share_wx_o)
                shareInfo.setPlatform("WEIXIN_CIRCLE");
            else if (iconId == R.drawable.icon_share_qq) shareInfo.setPlatform("QQ");
            else if (iconId == R.drawable.icon_share_wb) shareInfo.setPlatform("SINA");
            // Title is the author's nickname plus a fixed suffix; description is the mood text,
            // image the cover, and the link ends with the recording ID.
            shareInfo.setTitle(mvBean.getUserInfo().getNickname() + "的M微，实在太棒啦！");
            shareInfo.setDescription(mvBean.getMood());
            shareInfo.setImageUrl(mvBean.getCoverImageUrl());
            shareInfo.setLink("http://share.example/apppage/performanceSharing/musicID=" + mvBean.getCoverRecordingId());
            ShareUtils.shareWithImage((AppCompatActivity) getContext(), shareInfo);
        });
    }

    @OnClick(R.id.tv_publish_mv)
    void onPublishClick() {
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin((AppCompatActivity) getContext());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", mvBean.getMusicData());

        // Type 2 opens the PK screen, type 3 the MV publish screen, and any other value the load
        // screen; setData shows this button only for type 3.
        int coverType = mvBean.getCoverType();
        if (coverType == 2)
            ActivityNavigator.startActivity((AppCompatActivity) getContext(), bundle, CoverGamePkActivity.class);
        else if (coverType == 3)
            ActivityNavigator.startActivity((AppCompatActivity) getContext(), bundle, CoverMvPublishActivity.class);
        else ActivityNavigator.startActivity((AppCompatActivity) getContext(), bundle, CoverLoadActivity.class);

    }

    @OnClick(R.id.cbv_view)
    void onPlayClick() {
        // 3 is the playing state: pause it when it is this MV, otherwise start this MV
        CoverMvBean current = CoverMvPlayer.getInstance().getCurrentMv();
        // Both URL and ID must match, so two cards sharing one recording URL but with different
        // IDs count as different MVs.
        if (CoverMvPlayer.getInstance().getPlayState() == 3 && current != null
                && TextUtils.equals(current.getRecordingUrl(), mvBean.getRecordingUrl())
                && TextUtils.equals(current.getCoverRecordingId(), mvBean.getCoverRecordingId())) {
            CoverMvPlayer.getInstance().pause();
        } else CoverMvPlayer.getInstance().playMv(mvBean);
    }


    private void setUserInfo(PersonalBean bean) {
        if (bean != null) {
            ImageLoader.load(bean.getHeadImage(), mIvHead);
            mTvUserName.setText(bean.getNickname());
            String text = "ID：" + bean.getUserId();
            mTvId.setText(text);
            // The follow button is visible only when the card belongs to another user who is not
            // yet followed.
            if (!TextUtils.equals(UserSession.getInstance().getUserId(), bean.getUserId())) {
                if (bean.getIsFollow() == 0)
                    mBtnCare.setVisibility(View.VISIBLE);
                else mBtnCare.setVisibility(View.GONE);
            } else mBtnCare.setVisibility(View.GONE);
            // Gender 0 gets the boy icon; every other value gets the girl icon.
            mIvGender.setImageResource(bean.getGender() == 0 ? R.drawable.icon_gender_boy : R.drawable.icon_gender_girl);
        }
    }

    private void setMusicData(CoverMusicBean bean) {
        if (bean != null) {
            String musicName = bean.getCoverMusicName();
            mTvMusicName.setText(musicName);
            ImageLoader.load(bean.getImageUrl(), mIvPic);
            float textSize = mTvMusicName.getPaint().getTextSize();
            // Width is estimated as character count times text size, e.g. 8 characters at 40 px
            // give a 320 px gradient; CLAMP repeats the end colours beyond that span.
            float textWidth = musicName.length() * textSize;
            Shader mShader = new LinearGradient(0, 0, textWidth, 0,
                    new int[]{Color.parseColor("#FFFFF5EA"), Color.parseColor("#FFFFFFFF"),
                            Color.parseColor("#FFFFF4EE")},
                    null, Shader.TileMode.CLAMP);
            mTvMusicName.getPaint().setShader(mShader);
        }
    }

    /**
     * A nonzero argument just forces the liked icon and pulses it, leaving the label untouched;
     * zero redraws the icon from isLike and refreshes the count label.
     */
    private void setPraise(int iconOnly) {
        if (iconOnly != 0) {
            mIvPraise.setImageResource(R.drawable.ic_biglike);
            UiUtils.pulse(mIvPraise);
        } else {
            if (mvBean.getIsLike() == 0)
                mIvPraise.setImageResource(R.drawable.ic_biglike_normal);
            else {
                mIvPraise.setImageResource(R.drawable.ic_biglike);
                UiUtils.pulse(mIvPraise);
            }
            String praiseText = UiUtils.formatCount(mvBean.getLikeCount(), getResources().getString(R.string.text_praise_mine), false);
            mTvPraise.setText(praiseText);
        }
    }

    /**
     * Same scheme as setPraise, using the icon's selected state: nonzero forces selected with a
     * pulse, zero rebuilds state and label from the bean.
     */
    private void setCollect(int iconOnly) {
        if (iconOnly != 0) {
            mIvCollect.setSelected(true);
            UiUtils.pulse(mIvCollect);
        } else {
            if (mvBean.getIsCollect() == 0)
                mIvCollect.setSelected(false);
            else {
                mIvCollect.setSelected(true);
                UiUtils.pulse(mIvCollect);
            }
            String collectText = UiUtils.formatCount(mvBean.getCollectCount(), getResources().getString(R.string.text_collect), false);
            mTvCollect.setText(collectText);
        }
    }


    /**
     * Must run before the view is clicked or receives callbacks, since every handler reads mvBean.
     */
    public void setData(CoverMvBean mvBean) {
        this.mvBean = mvBean;

        // Only type 3 cards show the publish button, with its own text and top drawable; others
        // hide it.
        if (mvBean.getCoverType() == 3) {
            mTvPublish.setVisibility(VISIBLE);
            mTvPublish.setText("做同款");
            mTvPublish.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_mov, 0, 0);
        } else    mTvPublish.setVisibility(GONE);

        // Animation type is set before the URLs are passed to the banner.
        mBannerView.setAnimType(mvBean.getAnimationType());
        mBannerView.setNetUrls(mvBean.getMultiImageUrl());
        recordingUrl = mvBean.getRecordingUrl();
        setUserInfo(mvBean.getUserInfo());
        setMusicData(mvBean.getMusicData());
        // Called after mvBean is assigned, because both helpers read the field; zero selects the
        // full redraw path.
        setCollect(0);
        setPraise(0);
        String commentText = UiUtils.formatCount(mvBean.getCommentCount(), getContext().getString(R.string.text_comment), false);
        mTvComment.setText(commentText);
        mTvContent.setText(mvBean.getMood());
        mBtnLabel.setText(mvBean.getTagName());

        // A non-empty local comment id opens the comment dialog right away, passing 1 as the
        // count.
        if (!TextUtils.isEmpty(mvBean.getLocalCommentId())) {
            CommentDialogFragment commentDialog = CommentDialogFragment.newInstance(mvBean.getCoverRecordingId(), 1, mvBean.getLocalCommentId());
            commentDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), commentDialog.getTag());
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // The isRegistered guard keeps a second attach from registering twice, which EventBus
        // rejects with an exception.
        if (presenter != null) presenter.attachView(this);
        CoverMvPlayer.getInstance().addListener(this);
        rotateAnimator.start();
        mBannerView.start();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) presenter.detachView();
        CoverMvPlayer.getInstance().removeListener(this);
        // Cancelling stops the disc; the next attach calls start again, which runs from 0 degrees.
        rotateAnimator.cancel();
        mBannerView.stop();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void showLoading2() {
        // This presenter callback opens the login screen.
        ActivityNavigator.startActivity((AppCompatActivity) getContext(), LoginActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }


    @Override
    public void onProgress(int playState, CoverMvBean item, long position, long duration) {
        // Filters player callbacks to this card by both recording URL and ID.
        if (TextUtils.equals(item.getRecordingUrl(), recordingUrl) && TextUtils.equals(item.getCoverRecordingId(), mvBean.getCoverRecordingId())) {
            // 3 is playing, 2 is paused
            if (playState == 3) {
                // Position over duration as a fraction, scaled to a whole percent: 30,000 of
                // 120,000 ms gives 0.25 and sets 25.
                float progress = (float) (position * 1.d / duration);
                mProgressBar.setProgress((int) (progress * 100));
                // The play overlay is hidden while playing, shown with a pulse when paused, and
                // shown plainly for every other state.
                mIvPlay.setVisibility(View.GONE);
            } else if (playState == 2) {
                mIvPlay.setVisibility(View.VISIBLE);
                UiUtils.pulse(mIvPlay);
            } else mIvPlay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCompleted(CoverMvBean item) {

    }

    @Override
    public void onError(CoverMvBean item, String errorMsg) {
        // Errors for other MVs are ignored; the match uses mvBean's URL, not the cached
        // recordingUrl.
        if (TextUtils.equals(item.getRecordingUrl(), mvBean.getRecordingUrl()) && TextUtils.equals(item.getCoverRecordingId(), mvBean.getCoverRecordingId())) {

            showToast(errorMsg);
        }
    }


    private void startLikeAnimation() {
        SVGAParser parser = new SVGAParser(getContext());
        // Parses the bundled like.svga asset; the callback object is given this view so it can use
        // the result.
        parser.parse("like.svga", new CoverMvSvgaCallback(this));
    }

    @Override
    public void showUserFollowed(String userId) {
        // The bean is marked followed and the button hidden; the event lets other views showing
        // this user update their buttons too.
        mvBean.getUserInfo().setIsFollow(1);
        mBtnCare.setVisibility(View.GONE);
        EventBus.getDefault().post(new CareUserEvent(1, userId));
    }

    @Override
    public void showCollected(String coverId, int repeated) {
        mvBean.setIsCollect(1);
        // Only a non-repeated collect raises the count; a nonzero repeated flag keeps the count
        // and makes setCollect take its icon-only branch.
        if (repeated == 0)
            mvBean.setCollectCount(mvBean.getCollectCount() + 1);
        setCollect(repeated);
    }

    @Override
    public void showLiked(String coverId, int repeated) {
        mvBean.setIsLike(1);
        // The animation runs on every like callback, repeated or not; the count rises only when
        // repeated is 0.
        startLikeAnimation();
        if (repeated == 0)
            mvBean.setLikeCount(mvBean.getLikeCount() + 1);
        setPraise(repeated);
    }


    @Override
    public void showUncollected(String coverId) {
        mvBean.setIsCollect(0);
        // Lowers the count by one, then setCollect(0) redraws both the unselected icon and the
        // label.
        mvBean.setCollectCount(mvBean.getCollectCount() - 1);
        setCollect(0);
    }

    @Subscribe
    public void onCareUserEvent(CareUserEvent event) {
        PersonalBean bean = mvBean.getUserInfo();
        // Matches by the user id on this card; follow 0 shows the button again, any other value
        // hides it.
        if (TextUtils.equals(event.getUserId(), bean.getUserId())) {
            int follow = event.getFollow();
            bean.setIsFollow(follow);
            mBtnCare.setVisibility(follow == 0 ? View.VISIBLE : View.GONE);
        }

    }


}
