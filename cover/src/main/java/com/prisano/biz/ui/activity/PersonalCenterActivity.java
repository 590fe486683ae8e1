/*
 * Shows a personal profile screen. initView asks the presenter to load the profile, and
 * showPersonalInfo then fills the name, avatar, gender icon, up to three medal images, a blurred
 * header background and the count labels, and copies the editable fields into mPersonalBean. That
 * bean is what the edit screen receives and what the avatar preview reads. Edited values come back
 * through onActivityResult and are handed to the presenter to update. A playing-indicator view
 * follows playback through the playback-state callback and through EventBus events, which are
 * subscribed only between onStart and onStop.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.PersonalArr;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.contract.PersonalContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.PersonalCenterPresenter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseMvpActivity
        implements PersonalContract.PersonalInfoView {

    @BindView(R.id.tv_name_personal_center) TextView mTvName;

    @BindView(R.id.iv_head_personal_center) ImageView mIvHead;

    @BindView(R.id.iv_bg_personal_center) ImageView mIvBg;

    @BindView(R.id.tv_collect_personal_center) TextView mTvCollect;

    @BindView(R.id.tv_story_personal_center) TextView mTvStory;

    @BindView(R.id.ll_talent_personal_center) LinearLayout mLlTalent;

    @BindView(R.id.voice_view) VoicePlayingView mVoiceView;

    @BindView(R.id.title_bar) ConstraintLayout mTitleBar;

    @BindView(R.id.tv_care_personal_center) TextView mTvCare;

    @BindView(R.id.tv_fans_personal_center) TextView mTvFans;

    @BindView(R.id.tv_id_personal_center) TextView mTvUserId;

    @BindView(R.id.tv_signature_personal_center) TextView mTvSignature;

    @BindView(R.id.iv_gender_personal_center) ImageView mIvGender;

    /**
     * Result code that onActivityResult requires before it reads any edited fields; any other
     * result code leaves the profile untouched.
     */
    public static final int RESULT_CODE_EDIT_PROFILE = 1004;

    /**
     * Local copy of the editable profile fields. It is created empty in initView and refilled on
     * each showPersonalInfo, so it stays empty until the first load arrives.
     */
    private PersonalBean mPersonalBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        // The cast requires the title bar's parent to be a FrameLayout, otherwise it throws
        // ClassCastException; the top margin then moves the bar down by the status bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        mVoiceView.setPointerColor(Color.WHITE);
        // Created before the load request so the click handlers and showPersonalInfo never see a
        // null bean.
        mPersonalBean = new PersonalBean();
        ((PersonalCenterPresenter) presenter).loadPersonalInfo();
        refreshLayout.setEnableRefresh(true);
    }

    @OnClick({R.id.iv_back_personal_center, R.id.iv_edit_personal_center, R.id.voice_view }) void onTitleBarClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_personal_center) {
            onBackPressed();
        } else if (id == R.id.iv_edit_personal_center) {
            // The bean is parceled at click time, so the edit screen gets the values from the
            // latest completed load.
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", mPersonalBean);
            ActivityNavigator.startForResult(PersonalCenterActivity.this, 10, bundle, PersonalInfoActivity.class);
        } else if (id == R.id.voice_view) {
            MusicService.sendAction(this, "com.prisano.biz.music.current_play_list");
        }
    }

    /**
     * Both counters open FollowersActivity for the current user; the follow count passes 0 and the
     * fan count passes 1.
     */
    @OnClick({ R.id.tv_care_personal_center, R.id.tv_fans_personal_center }) void onFollowersClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_care_personal_center) {
            FollowersActivity.startForCurrentUser(this, 0);
        } else if (id == R.id.tv_fans_personal_center) {
            FollowersActivity.startForCurrentUser(this, 1);
        }
    }

    @OnClick({
            R.id.cl_collect_personal_center, R.id.cl_story_personal_center, R.id.cl_music_personal_center,
            R.id.iv_head_personal_center, R.id.cl_setting_personal_center
    }) void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_collect_personal_center) {
            ActivityNavigator.openActivity(PersonalCenterActivity.this, SongsActivity.class);
        } else if (id == R.id.cl_story_personal_center) {
            ActivityNavigator.openActivity(PersonalCenterActivity.this, StoryActivity.class);
        } else if (id == R.id.cl_music_personal_center) {
            BrowserUtils.openUrl(this, "https://www.music-app.example");
        } else if (id == R.id.cl_setting_personal_center) {
            ActivityNavigator.openActivity(PersonalCenterActivity.this, MoreActivity.class);
        } else if (id == R.id.iv_head_personal_center) {
            // Previews the head image stored in mPersonalBean, which is the one from the last
            // load, not the one currently drawn in mIvHead.
            PreviewPictureActivity.launch(this, mPersonalBean.getHeadImage());
        }
    }


    /**
     * Every presenter use in this class casts to PersonalCenterPresenter, which holds only because
     * this returns one.
     */
    protected PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    // Pull-to-refresh callback: reload the profile and finish the refresh
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((PersonalCenterPresenter) presenter).loadPersonalInfo();
        this.refreshLayout.finishRefresh();
    }

    /**
     * Fills every view from the loaded profile. It may run more than once, so each step overwrites
     * the previous state rather than adding to it.
     */
    @Override
    public void showPersonalInfo(PersonalBean personalInfo) {
        mTvName.setText(personalInfo.getNickname());
        String head_image = personalInfo.getHeadImage();
        int gender = personalInfo.getGender();
        // 才艺
        List<PersonalArr> arrs = personalInfo.getMedalList_Arr();
        // The row is cleared on every load, so an empty medal list leaves it empty.
        mLlTalent.removeAllViews();
        if (ListUtils.isNotEmpty(arrs)) {
            // Only the first three medals are shown; with five entries, subList(0, 3) keeps
            // indices 0 to 2.
            if (arrs.size() > 3) {
                arrs = arrs.subList(0, 3);
            }
            int w = getResources().getDimensionPixelSize(R.dimen.dp_40);
            int h = getResources().getDimensionPixelSize(R.dimen.dp_15);
            int margin = getResources().getDimensionPixelSize(R.dimen.dp_5);
            for (PersonalArr arr : arrs ) {
                ImageView imageView = new ImageView(this);
                // Adding the view first makes LinearLayout give it default
                // LinearLayout.LayoutParams; before addView, getLayoutParams returns null and the
                // cast and field writes would fail.
                mLlTalent.addView(imageView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        imageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                layoutParams.leftMargin = margin;
                ImageLoader.load(arr.getMedal_image(), imageView);
            }
        }
        // Gender 0 picks the boy placeholder and icon; any other value picks the girl ones.
        if (gender == 0){
            ImageLoader.loadWithPlaceholder(head_image, mIvHead, R.drawable.icon_head_boy);
            mIvGender.setImageResource(R.drawable.icon_gender_boy);
        } else {
            ImageLoader.loadWithPlaceholder(head_image, mIvHead, R.drawable.icon_head_girl);
            mIvGender.setImageResource(R.drawable.icon_gender_girl);
        }
        // Loads the avatar a second time, at a requested size of 100 by 200 pixels, to build the
        // background. Using the application context ties this request to the app's lifecycle
        // rather than the activity's.
        Glide.with(getApplicationContext()).load(head_image).into(new SimpleTarget<Drawable>(100, 200) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                showBlurredBackground(resource, transition);
            }

            public void showBlurredBackground(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // An animated image uses its first frame; other non-bitmap drawables are skipped.
                Bitmap collage;
                if (drawable instanceof BitmapDrawable) {
                    collage = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof GifDrawable) {
                    collage = ((GifDrawable) drawable).getFirstFrame();
                } else {
                    return;
                }
                // getBitmap or getFirstFrame can return null, and in that case the previous
                // background stays in place.
                if (collage == null) {
                    return;
                }
                // Glide delivers onResourceReady on the main thread, so the blur runs there before
                // the bitmap is set.
                Bitmap blurred = ImageLoader.blur(PersonalCenterActivity.this.getApplicationContext(), collage);
                mIvBg.setImageBitmap(blurred);
            }
        });
        // Each label is a fixed prefix followed by the value; for example, a follow count of 12
        // gives the follow prefix plus "12".
        String userId = "悦音ID：" + personalInfo.getUserId();
        mTvUserId.setText(userId);
        String care = "关注 " + personalInfo.getFollowCount();
        mTvCare.setText(care);
        String fans = "粉丝 " + personalInfo.getFansCount();
        mTvFans.setText(fans);
        mTvSignature.setText(personalInfo.getSignature());
        // The collection and story counters show the bare number through String.valueOf, so a
        // count of 0 displays "0".
        mTvCollect.setText(String.valueOf(personalInfo.getCollectCount()));
        mTvStory.setText(String.valueOf(personalInfo.getBookmarkCount()));

        // Only these six fields are copied into mPersonalBean; the user id, follow and fan counts,
        // and medals are not carried to the edit screen.
        mPersonalBean.setBookmarkCount(personalInfo.getBookmarkCount());
        mPersonalBean.setGender(personalInfo.getGender());
        mPersonalBean.setHeadImage(personalInfo.getHeadImage());
        mPersonalBean.setNickname(personalInfo.getNickname());
        mPersonalBean.setSignature(personalInfo.getSignature());
        mPersonalBean.setCollectCount(personalInfo.getCollectCount());

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Hiding calls dismissProgressDialog directly instead of the base hideLoading.
        dismissProgressDialog();
    }

    @Override
    public void showToast(@NonNull String msg) {
        ToastUtils.show(msg);
    }
    /**
     * Accepts any request code, as long as the result code is RESULT_CODE_EDIT_PROFILE and data is
     * present. Image path, nickname and signature are passed on as received, possibly null. Gender
     * is read from mPersonalBean, so an empty gender extra resends the previously loaded value.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_EDIT_PROFILE && data != null) {
            String imgPath = data.getStringExtra("imgPath");
            String nickname = data.getStringExtra("nickname");
            String gender = data.getStringExtra("gender");
            if (!TextUtils.isEmpty(gender)) {
                // "男" (male) maps to 0, anything else to 1
                int g = 1;
                if (TextUtils.equals(gender, "男")) {
                    g = 0;
                }
                // Storing the gender in the bean means the converted value also reaches the next
                // edit screen launch, until a reload overwrites it.
                mPersonalBean.setGender(g);
            }
            String signature = data.getStringExtra("signature");
            ((PersonalCenterPresenter) presenter).updatePersonalInfo(imgPath, nickname, mPersonalBean.getGender(), signature);
        }
    }

    /**
     * Only PLAYING starts the pointer animation and only PAUSED stops it. Other states, such as
     * buffering or stopped, leave it as it is, and a null state is ignored.
     */
    @Override protected void onPlaybackStateUpdated(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            mVoiceView.startPointers();
        } else if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
            mVoiceView.stopPointers();
        }
    }
    @Override protected void onStart() {
        // The isRegistered guard avoids the EventBus exception thrown when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Once unregistered, no EventBus event can stop the animation while the screen is hidden,
        // so it is stopped here.
        mVoiceView.stopPointers();
        super.onStop();
    }


    /**
     * Delivered on the main thread, so the view can be touched directly; isPlaying true starts the
     * pointers and false stops them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateEvent(PlayStateEvent event) {
        if (event.isPlaying()) {
            mVoiceView.startPointers();
        } else {
            mVoiceView.stopPointers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySeekEvent(PlaySeekEvent event) {
        // Any seek restarts the animation, whatever the current playing state.
        mVoiceView.startPointers();
    }
}
