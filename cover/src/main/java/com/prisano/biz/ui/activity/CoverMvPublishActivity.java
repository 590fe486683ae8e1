/*
 * Runs the screen for composing an MV cover post: the user picks images for a banner, writes mood
 * text, picks a label and music, then publishes. initView reads an optional CoverMusicBean from
 * the intent, which sets the music, cover type and record time and starts local playback; later
 * music choices arrive through onSelectMusic. The first call to showLocalImages builds the enter
 * and exit animators and enables the edit controls. Publishing copies the state fields into a
 * CoverParamBean, checks it, posts it under the "publish" LiveDataBus key and opens
 * CoverMvPublishNextActivity; the screen closes on a "CoverMvPublishActivityFinish" bus event or
 * on onPublished.
 */
package com.prisano.biz.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.contract.CoverParamContract;

import app.cover.CoverUploadPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverParamBean;
import com.prisano.biz.bean.event.CoverSelectMusicEvent;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.CoverMvPublishEffectFragment;
import com.prisano.biz.ui.fragment.CoverMvPublishPicFragment;
import com.prisano.biz.ui.fragment.MainCoverFragment;
import com.prisano.biz.ui.fragment.dialog.CoverMvPublishLabelDialogFragment;
import com.prisano.biz.ui.fragment.dialog.InputDialogFragment;
import com.prisano.biz.ui.fragment.dialog.SelectMusicDialogFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.LiveDataBus;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.CoverBannerView;
import com.prisano.business.R;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view contract, so the presenter calls back into showLabels,
 * onPublished, getMoodText and the loading methods.
 */
public class CoverMvPublishActivity extends BaseMvpActivity<CoverUploadPresenter, CoverParamContract.CoverParamView> implements CoverParamContract.CoverParamView {

    @BindView(R.id.cbv_view)
    CoverBannerView mBannerView;
    @BindView(R.id.iv_pic)
    TextView mIvPic;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.btn_select_music)
    MaterialButton mBtnMusic;
    @BindView(R.id.btn_publish_mv)
    TextView mBtnPublish;
    @BindView(R.id.tv_content_mv)
    TextView mTvContent;
    @BindView(R.id.tv_effect_mv)
    TextView mTvEffect;
    @BindView(R.id.tv_pic_mv)
    TextView mTvPic;
    @BindView(R.id.tv_text_mv)
    TextView mTvText;
    @BindView(R.id.tv_label_mv)
    TextView mTvLabel;
    @BindView(R.id.tl)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.ll_check)
    LinearLayout mLlLayout;

    /**
     * Holds the two pages built in initViews: index 0 is the effect page and index 1 the picture
     * page, which the iv_pic click depends on.
     */
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Pixel size of dp_200; it is both how far the edit panel slides up and the banner's scale
     * pivot.
     */
    private int bannerHeight;
    /**
     * Fraction of the screen height left after removing bannerHeight, used as the banner's scale
     * target in the enter animation.
     */
    private float scaleRatio;
    /**
     * Both animators stay null until the first images arrive, so playEnterAnimation and
     * playExitAnimation do nothing before then.
     */
    private AnimatorSet enterAnimator;
    private AnimatorSet exitAnimator;
    /**
     * Created on the first tap of a selected music button and reused after that, with its listener
     * set only once.
     */
    private SelectMusicDialogFragment musicDialog;
    /**
     * 0 unless onSelectMusic sets it; it chooses between checkLocalParams and checkRemoteParams
     * and is sent as isLocal.
     */
    private int localType;
    private int coverType;

    /**
     * Reused across publish taps; every field is overwritten before it is checked, so values from
     * an earlier tap never remain.
     */
    CoverParamBean paramBean;
    /**
     * Null until showLabels runs; the label tap asks for labels again while this is null or empty.
     */
    private List<CoverLabelBean> labels;
    /**
     * After onSelectMusic, only one of musicId and filePath is non-empty, depending on localType.
     */
    private String musicId;
    private String filePath;
    /**
     * Stays -1 unless the intent bean supplies a sort value, and is passed into the publish bean
     * as is.
     */
    private int recordTime = -1;
    /**
     * Value 1 is treated as the expanded edit state: back, publish and banner taps then play the
     * exit animation instead of their normal action. The field is package-visible, so other
     * classes in the package can change it.
     */
    int pageState;
    /**
     * Null until a label is picked in the label dialog; for MV covers, both checks refuse to
     * publish without it.
     */
    private String tagId;

    @Override
    protected CoverUploadPresenter createPresenter() {
        return new CoverUploadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mv_publish;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts the activity into EventBus, which the @Subscribe handler
        // onSelectMusic relies on.
        return true;
    }

    /**
     * initViews runs first because the steps below write to bound views. If the extras hold no
     * bean, the method returns early and also skips the music-button styling and the finish
     * observer.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            CoverMusicBean bean = extras.getParcelable("key_parcelable_bean");
            if (bean == null) {
                return;
            }
            mBtnMusic.setText(bean.getCoverMusicName());
            // The bean's sort value serves as the record time.
            recordTime = bean.getSort();
            musicId = bean.getCoverMusicId();
            coverType = bean.getCoverType();
            // Normal and PK covers show a fixed label; any other type shows a placeholder and
            // fetches labels so the user can pick one.
            switch (coverType) {
                case CoverMusicBean.COVER_TYPE_NORMAL:
                    mTvLabel.setText("金曲翻唱");
                    break;
                case CoverMusicBean.COVER_TYPE_PK:
                    mTvLabel.setText("PK排位");
                    break;
                default:
                    mTvLabel.setText("标签");
                    presenter.loadLabels();
                    break;
            }
            filePath = bean.getMusicUrl();
            // An empty URL only shows a hint; the screen stays open and nothing plays.
            if (TextUtils.isEmpty(filePath)) {
                showToast("无法获取文件路径");
            } else {
                CoverMvBean mvBean = new CoverMvBean();
                // Marks the recording as local before handing it to the shared player.
                mvBean.setIsLocal(1);
                mvBean.setRecordingUrl(filePath);
                CoverMvPlayer.getInstance().playMv(mvBean, 1);
            }
        } else {
            // Without extras the screen works as an MV cover with no music yet, so labels are
            // fetched.
            presenter.loadLabels();
            coverType = CoverMusicBean.COVER_TYPE_MV;
        }
        // The music button is selected only for an MV cover with no music id. onTitleClick opens
        // the music dialog only for a selected button, so a cover that arrives with music cannot
        // change it here.
        if (coverType == CoverMusicBean.COVER_TYPE_MV && TextUtils.isEmpty(musicId)) {
            mBtnMusic.setSelected(true);
            mBtnMusic.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        } else {
            mBtnMusic.setSelected(false);
        }
        // Dark tint for the disabled look; enablePublishButtons clears it once images are chosen.
        mBtnPublish.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.color_28272D)));
        mBtnPublish.setBackgroundDrawable(getDrawable(R.drawable.shape_cover_save));

        observeFinishEvent();
    }

    private void observeFinishEvent() {
        // The observer is tied to this activity's lifecycle, and any String posted on the key
        // closes the screen.
        LiveDataBus.getInstance().with("CoverMvPublishActivityFinish", String.class).observe(this, s -> finish());
    }

    private void initViews() {
        resetStatusBar();
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff202020, 0xff353535});
        contentLayout.setBackground(drawable);

        bannerHeight = getResources().getDimensionPixelSize(R.dimen.dp_200);
        // Example: bannerHeight 600 px on a 2400 px screen gives 600/2400 = 0.25, so scaleRatio
        // becomes 0.75.
        scaleRatio = (float) (bannerHeight * 1.0 / UiUtils.getScreenHeight());
        scaleRatio = 1.0f - scaleRatio;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBtnPublish.getLayoutParams();
        // Pushes the publish button below the status bar after resetStatusBar.
        layoutParams.topMargin = getStatusBarHeight();
        mBtnPublish.setLayoutParams(layoutParams);

        String[] titles = {"动效", "图片"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        CoverMvPublishEffectFragment effectFragment = new CoverMvPublishEffectFragment();
        fragments.add(effectFragment);
        CoverMvPublishPicFragment picFragment = new CoverMvPublishPicFragment();
        fragments.add(picFragment);
        for (String str : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(str));
        }
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        // The screen opens on the picture page.
        mViewPager.setCurrentItem(1);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.tv_label_mv, R.id.tv_content_mv, R.id.tv_text_mv, R.id.tv_effect_mv, R.id.tv_pic_mv})
    void onEditClick(View view) {
        int id = view.getId();
        // The text field and the content field both open the same mood input dialog.
        if (id == R.id.tv_text_mv || id == R.id.tv_content_mv) {
            showInputDialog();
        } else if (id == R.id.tv_effect_mv) {
            // Expands the panel, then shows the matching page; before any images are picked, only
            // the page switch happens.
            playEnterAnimation();
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.tv_pic_mv) {
            playEnterAnimation();
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.tv_label_mv) {
            // labels not loaded yet: request them instead of opening the dialog
            if (!ListUtils.isNotEmpty(labels)) {
                presenter.loadLabels();
                return;
            }
            // The current tagId is passed in so the dialog can show the existing choice.
            CoverMvPublishLabelDialogFragment fragment = CoverMvPublishLabelDialogFragment.newInstance(tagId, labels);
            fragment.show(getSupportFragmentManager(), fragment.getTag());
            fragment.setOnLabelSelectListener(labelBean -> {
                tagId = labelBean.getTagId();
                mTvLabel.setText(labelBean.getTagName());
            });
        }
    }

    @Subscribe
    public void onSelectMusic(CoverSelectMusicEvent event) {
        CoverMusicBean musicBean = event.getMusicBean();
        mBtnMusic.setText(musicBean.getCoverMusicName());
        localType = event.getLocalType();
        // Type 0 keeps the music id and the new cover type and clears the file path. Any other
        // type keeps the URL as the file path, clears the id and leaves coverType as it was.
        if (localType == 0) {
            musicId = musicBean.getCoverMusicId();
            coverType = musicBean.getCoverType();
            filePath = "";
        } else {
            musicId = "";
            filePath = musicBean.getMusicUrl();
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_pic, R.id.btn_select_music, R.id.btn_publish_mv, R.id.cbv_view})
    void onTitleClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            // In the expanded state, back only collapses the panel.
            if (pageState == 1) {
                playExitAnimation();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.btn_publish_mv) {
            if (pageState == 1) {
                playExitAnimation();
            } else {
                // Created lazily on the first publish tap.
                if (paramBean == null) {
                    paramBean = new CoverParamBean();
                }
                paramBean.setCoverMusicId(musicId);
                paramBean.setRecordTime(recordTime);
                paramBean.setImages(mBannerView.getUrls());
                paramBean.setFilePath(filePath);
                paramBean.setMood(getMoodText());
                paramBean.setCoverType(coverType);
                paramBean.setTagId(tagId);
                paramBean.setIsLocal(localType);
                paramBean.setAnimType(mBannerView.getAnimType());

                // localType decides which check runs; either one shows a hint and stops publishing
                // on failure.
                List<String> images = paramBean.getImages();
                if (localType == 0) {
                    if (checkLocalParams(images)) return;
                } else {
                    if (checkRemoteParams(images)) return;
                }

                // The bean is posted before navigation so the next screen can read it. get(0) is
                // safe because both checks reject an empty image list.
                LiveDataBus.getInstance().with("publish").setValue(paramBean);
                Bundle bundle = new Bundle();
                bundle.putString("cover", mBannerView.getUrls().get(0));
                bundle.putString("content", getMoodText());
                ActivityNavigator.start(this, bundle, CoverMvPublishNextActivity.class);
            }
        } else if (id == R.id.cbv_view) {
            if (pageState == 1) {
                playExitAnimation();
            }
        } else if (id == R.id.btn_select_music) {
            // An unselected button ignores taps; see the selection rule in initView.
            boolean selected = mBtnMusic.isSelected();
            if (selected) {
                if (musicDialog == null) {
                    musicDialog = new SelectMusicDialogFragment();
                    musicDialog.setListener(type -> {
                        if (type == 1) {
                            ActivityNavigator.start(this, CoverSelectMusicActivity.class);
                            musicDialog.dismiss();
                        } else if (type == 2) {
                            // Type 2 replaces the whole content area with MainCoverFragment and
                            // adds it to the back stack, so back returns to this screen.
                            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out,
                                    R.anim.activity_up_in, R.anim.activity_down_out).replace(android.R.id.content, new MainCoverFragment()).addToBackStack(null)
                                    .commit();
                            musicDialog.dismiss();
                        }
                    });
                }
                // The class name is the fragment tag, so the reused dialog is always shown under
                // the same tag.
                musicDialog.show(getSupportFragmentManager(), musicDialog.getClass().getName());
            }
        } else if (id == R.id.iv_pic) {
            // Index 1 is the picture page added in initViews.
            CoverMvPublishPicFragment fragment = (CoverMvPublishPicFragment) pagerAdapter.getItem(1);
            fragment.openPicker();
        }
    }

    /**
     * Validates the publish parameters when the selected music is not of local type 0.
     * Returns true if a hint was shown and publishing must stop.
     */
    private boolean checkRemoteParams(List<String> images) {
        if (!ListUtils.isNotEmpty(images)) {
            ToastUtils.show("请选择图片");
            return true;
        }
        if (isTextEmpty(paramBean.getMood())) {
            ToastUtils.show("请填写分享心情");
            return true;
        }
        // Non-MV covers need only images and mood text; the label and music checks apply to MV
        // covers alone.
        if (paramBean.getCoverType() == CoverMusicBean.COVER_TYPE_MV) {
            if (isTextEmpty(paramBean.getTagId())) {
                ToastUtils.show("请添加标签");
                return true;
            }
            // Music must be a chosen id when isLocal is 0 and a file path otherwise.
            if (paramBean.getIsLocal() == 0) {
                if (isTextEmpty(paramBean.getCoverMusicId())) {
                    ToastUtils.show("请选择音乐");
                    return true;
                }
            } else {
                if (isTextEmpty(paramBean.getFilePath())) {
                    ToastUtils.show("请选择音乐");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Validates the publish parameters when the selected music is of local type 0.
     * Returns true if a hint was shown and publishing must stop.
     */
    private boolean checkLocalParams(List<String> images) {
        if (!ListUtils.isNotEmpty(images)) {
            ToastUtils.show("请选择图片");
            return true;
        }
        if (isTextEmpty(paramBean.getMood())) {
            ToastUtils.show("请填写分享心情");
            return true;
        }
        if (paramBean.getCoverType() == CoverMusicBean.COVER_TYPE_MV) {
            if (isTextEmpty(paramBean.getTagId())) {
                ToastUtils.show("请添加标签");
                return true;
            }
            // This method runs only when localType is 0, so this branch applies, and it clears the
            // file path so the bean carries only the music id.
            if (paramBean.getIsLocal() == 0) {
                paramBean.setFilePath("");
                if (isTextEmpty(paramBean.getCoverMusicId())) {
                    ToastUtils.show("请选择音乐");
                    return true;
                }
            } else {
                if (isTextEmpty(paramBean.getFilePath())) {
                    ToastUtils.show("请选择音乐");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new bean from the current state and sends it through the presenter: a recording
     * publish for localType 0, otherwise an upload of the music followed by a publish.
     */
    private void publishCover() {
        CoverParamBean bean = new CoverParamBean();
        bean.setCoverMusicId(musicId);
        bean.setRecordTime(recordTime);
        bean.setImages(mBannerView.getUrls());
        bean.setFilePath(filePath);
        bean.setMood(getMoodText());
        bean.setCoverType(coverType);
        bean.setTagId(tagId);
        bean.setIsLocal(localType);
        bean.setAnimType(mBannerView.getAnimType());
        if (localType == 0) {
            presenter.publishRecording(bean);
        } else {
            presenter.uploadMusicAndPublish(bean);
        }
    }

    /**
     * Removes the dark tint set in initView so the drawable shows its own colors. The label stays
     * editable only for cover type 3.
     */
    private void enablePublishButtons() {
        mBtnPublish.setBackgroundTintList(null);
        mBtnPublish.setBackgroundResource(R.drawable.shape_cover_save);
        mBtnPublish.setEnabled(true);
        mTvEffect.setEnabled(true);
        mTvPic.setEnabled(true);
        mTvText.setEnabled(true);
        // The label stays disabled for normal and PK covers, whose label initView fixed.
        mTvLabel.setEnabled(coverType == CoverMusicBean.COVER_TYPE_MV);
        mTvContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_record, 0, 0, 0);
        // The hint appears only while the content text is empty; getMoodText never returns it.
        mTvContent.setHint(getString(R.string.text_publish_mv_hint));
    }

    public void showLocalImages(List<String> localImages) {
        // first images picked: hide the placeholder and enable editing
        if (mIvPic.getVisibility() == View.VISIBLE) {
            mIvPic.setVisibility(View.GONE);
            // The animators are built only here, after the layout has its first images.
            initAnimators();
            enablePublishButtons();
        }
        // Runs on every call, so later picks replace the banner images and restart it.
        mBannerView.setLocalUrls(localImages);
        mBannerView.start();
    }

    private void playEnterAnimation() {
        if (enterAnimator != null) {
            enterAnimator.start();
        }
    }

    private void playExitAnimation() {
        if (exitAnimator != null) {
            exitAnimator.start();
        }
    }

    private void initAnimators() {
        if (enterAnimator == null) {
            enterAnimator = new AnimatorSet();
            // Shrinks the banner to scaleRatio and slides the edit panel up by bannerHeight, both
            // over 500 ms.
            enterAnimator.playTogether(ObjectAnimator.ofFloat(mBannerView, "scaleX", scaleRatio),
                    ObjectAnimator.ofFloat(mBannerView, "scaleY", scaleRatio),
                    ObjectAnimator.ofFloat(mLlLayout, "translationY", 0f, -bannerHeight));
            // Both pivot coordinates equal bannerHeight, so the banner shrinks toward that point
            // rather than its center.
            mBannerView.setPivotX(bannerHeight);
            mBannerView.setPivotY(bannerHeight);
            enterAnimator.addListener(new PublishAnimationStartListener(this));
            enterAnimator.setDuration(500);
        }

        if (exitAnimator == null) {
            exitAnimator = new AnimatorSet();
            // Each single-value animator runs from the current value back to full scale and zero
            // offset, which undoes the enter animation.
            exitAnimator.playTogether(ObjectAnimator.ofFloat(mBannerView, "scaleX", 1.0f),
                    ObjectAnimator.ofFloat(mBannerView, "scaleY", 1.0f),
                    ObjectAnimator.ofFloat(mLlLayout, "translationY", 0f));
            exitAnimator.addListener(new PublishAnimationEndListener(this));
            exitAnimator.setDuration(500);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        showLoading();
        // Makes the progress dialog non-cancelable so back cannot dismiss it.
        progressDialog.setCancelable(false);
    }

    @Override
    public void showLabels(List<CoverLabelBean> beans) {
        // Copies into a new list, so clearing labels in onDestroy leaves the presenter's list
        // untouched.
        labels = new ArrayList<>();
        labels.addAll(beans);
    }

    public void setBannerAnimType(int animType) {
        // The banner is stopped, given the new type and restarted so the type takes effect right
        // away.
        mBannerView.stop();
        mBannerView.setAnimType(animType);
        mBannerView.start();
    }

    private void showInputDialog() {
        // The dialog opens with the current mood text already filled in.
        InputDialogFragment fragment = InputDialogFragment.newInstance(1, getMoodText());
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        fragment.setListener(new PublishTitleInputListener(this));
    }

    @Override
    public String getMoodText() {
        // getText excludes the hint, so an untouched field returns an empty string, which both
        // checks reject.
        return mTvContent.getText().toString();
    }

    @Override
    public void onPublished(String coverRecordingId) {
        // A finished publish closes the screen.
        finish();
    }

    protected boolean isTextEmpty(@Nullable CharSequence sequence) {
        return TextUtils.isEmpty(sequence);
    }

    @Override
    public void onBackPressed() {
        // Matches the back-button rule in onTitleClick: collapse first, leave only when not
        // expanded.
        if (pageState == 1) {
            playExitAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (labels != null) {
            labels.clear();
        }
        // Canceling the animators stops callbacks from their listeners after the views are gone.
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        mBannerView.release();
        // Stops the shared player that initView may have started.
        CoverMvPlayer.getInstance().stop();
        super.onDestroy();
    }


}
