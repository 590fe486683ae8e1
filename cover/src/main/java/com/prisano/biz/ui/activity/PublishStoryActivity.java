/*
 * Lets the user write a music story (title, body text, song name and an optional cover) and hands
 * it to the presenter for publishing. initView picks a mode from the launching intent: with extras
 * it shares a given song and hides the music picker, and without extras it uploads a new one.
 * Picker screens and the photo cropper report back through onActivityResult, which fills musicId,
 * songPath, addType, coverId and coverPath. onPublishClick then copies those fields and the three
 * text fields into a StoryParamBean. setCoverState keeps the delete icon and the cover fields in
 * step, and the presenter calls back onPublishSuccess, showLoading and hideLoading.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.ImageStoryBean;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.bean.StoryParamBean;
import com.prisano.biz.bean.event.RecommendRefreshEvent;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.contract.PublishStoryContract;
import app.base.BasePresenter;
import com.prisano.biz.presenter.PublishStoryPresenter;
import com.prisano.biz.ui.fragment.dialog.SongListItemDialogFragment;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.SimpleTextWatcher;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表
 */
public class PublishStoryActivity extends BaseMvpActivity implements PublishStoryContract.PublishStoryView {

    /**
     * The title text also works as the back control: clicking it goes through onBackPressed and
     * its check for unsaved edits.
     */
    @BindView(R.id.tv_title_publish_story)
    TextView mTvTitle;

    @BindView(R.id.btn_publish_story)
    MaterialButton mBtnPublishStory;

    @BindView(R.id.et_title_publish_story)
    ClearEditText mEtTitle;

    @BindView(R.id.tv_num_title_publish_story)
    TextView mTvNumTitle;

    @BindView(R.id.et_text_publish_story)
    EditText mEtText;

    /**
     * No click handler is bound to this button; it only shows the body's character count.
     */
    @BindView(R.id.btn_num_text_publish_story)
    MaterialButton mBtnNumText;

    @BindView(R.id.et_name_publish_story)
    ClearEditText mEtName;

    /**
     * Opens the music picker. It is hidden when the screen was opened with extras, and its label
     * changes after a local song is chosen.
     */
    @BindView(R.id.btn_select_publish_story)
    MaterialButton mBtnSelect;

    @BindView(R.id.iv_cover_publish_story)
    ImageView mIvCover;

    /**
     * Visible only while coverState is 1; see setCoverState.
     */
    @BindView(R.id.iv_cover_delete_publish_story)
    ImageView mIvCoverDelete;


    // 推荐音乐
    public static final int REQUEST_RECOMMEND_MUSIC = 1001;
    // 歌曲歌单
    public static final int REQUEST_SONG_MUSIC = 1002;
    // 本地音乐
    public static final int REQUEST_LOCAL_MUSIC = 1003;

    // 推荐封面
    public static final int REQUEST_COVER = 1004;

    /**
     * 1 添加/推荐*
     * 2 新增/本地
     */
    private int addType = 1;

    /**
     * Makes the 200-character toast fire once each time the limit is crossed. It is reset when the
     * body drops below 200.
     */
    private boolean hasShownLimitTip;
    /**
     * 0 means no cover is set, so tapping the cover offers a source. 1 means a cover is set, so
     * tapping previews it and the delete icon shows.
     */
    private int coverState;
    /**
     * Id of the preset or picked song, taken from the intent extras or from a recommended or
     * song-list pick.
     */
    private String musicId;
    /**
     * Set only for a recommended cover; it is emptied for gallery covers and on delete.
     */
    private String coverId;

    /**
     * Compressed local file for a gallery cover, or the image path of a recommended cover.
     */
    private String coverPath;
    /**
     * File path of a locally chosen song; empty for recommended and song-list picks.
     */
    private String songPath;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_story;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                android.R.color.white));

        // Extras decide the mode: when they are present, the screen shares an existing song and
        // prefills its cover, title, body and name.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mTvTitle.setText("分享音乐·故事");
            musicId = extras.getString("music_id");
            String coverUrl = extras.getString("story_cover_url");
            String title = extras.getString("story_title");
            String content = extras.getString("story_content");
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.load(coverUrl, mIvCover);
            }
            mEtTitle.setText(title);
            mEtText.setText(content);
            mEtName.setText(extras.getString("music_name"));

            // The song is fixed in share mode, so the picker button is hidden.
            mBtnSelect.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("上传音乐·故事");

            mBtnSelect.setVisibility(View.VISIBLE);
            mBtnSelect.setText("添加");
        }

        // Counters are seeded from the prefilled text before the watchers are attached, so both
        // modes start with the right numbers.
        updateTitleCount(mEtTitle.getText().toString().length());
        updateContentCount(mEtText.getText().toString().length());
        bindTextWatchers();
    }

    @OnClick(R.id.tv_title_publish_story)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_publish_story)
    void onPublishClick() {
        // Values are read at click time. A field that no picker ever set goes out as null, for
        // example coverId before any cover is chosen, while a deleted cover gives empty strings.
        StoryParamBean bean = new StoryParamBean();
        bean.setAddType(addType);
        bean.setCoverId(coverId);
        bean.setCoverPath(coverPath);
        bean.setSongId(musicId);
        bean.setSongName(getSongName());
        bean.setStoryContent(getContentText());
        bean.setStoryTitle(getTitleText());
        bean.setSongPath(songPath);
        ((PublishStoryPresenter) presenter).publishStory(bean);
    }

    @OnClick(R.id.btn_select_publish_story)
    void onSelectMusicClick() {
        // Launched with request code 100. The result code set by the picker, not this code, tells
        // onActivityResult what kind of song came back.
        LoginHelper.startForResult(PublishStoryActivity.this, 100, null,
                PublishSelectMusicActivity.class);
    }

    @OnClick(R.id.iv_cover_publish_story)
    void onSelectCoverClick() {
        // With no cover yet, a chooser dialog opens; otherwise coverPath is shown in
        // PreviewPictureActivity.
        if (coverState == 0) {
            final SongListItemDialogFragment dialog
                    = SongListItemDialogFragment.newInstance(new String[]{
                    "选择",
                    "推荐图片",
                    "手机相册"
            });
            dialog.show(getSupportFragmentManager(), dialog.getTag());
            dialog.setOnItemClickListener(this::onCoverChosen);
        } else {
            PreviewPictureActivity.launch(this, coverPath);
        }
    }

    /**
     * Position 1 opens the recommended cover list. Every other position, including 0, opens the
     * crop picker, whose selection is handled by the CHOOSE_REQUEST branch of onActivityResult.
     */
    private void onCoverChosen(int position, String text) {
        switch (position) {
            case 1:
                LoginHelper.startForResult(PublishStoryActivity.this, 100, null,
                        SelectRecommendCoverActivity.class);
                break;
            default:
                PictureHelper.openCropPicker(PublishStoryActivity.this, true, 9, 16);
        }
    }

    @OnClick(R.id.iv_cover_delete_publish_story)
    void onDeleteClick() {
        // Restores the add placeholder; setCoverState(0) then hides the delete icon and clears
        // coverId and coverPath.
        mIvCover.setImageResource(R.drawable.icon_publish_story_add);
        setCoverState(0);
    }

    /**
     * createPresenter delegates here, and onPublishClick casts presenter to PublishStoryPresenter,
     * so an override must return that type.
     */
    protected PublishStoryPresenter newPresenter() {
        return new PublishStoryPresenter();
    }

    @Override
    public void onPublishSuccess() {
        RecommendRefreshEvent event = new RecommendRefreshEvent();
        // Scroll-to-top is requested only in upload mode, that is, when the screen was opened
        // without extras.
        event.setScrollTop(getIntent().getExtras() == null);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Makes the loading dialog non-cancelable while publishing is in progress.
        if (null != progressDialog) {
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are matched by request code. Music and recommended-cover results are
        // matched by the result code that the picker screens set.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ListUtils.isNotEmpty(selectList)) {
                coverPath = selectList.get(0).getCompressPath();
                ImageLoader.load(coverPath, mIvCover);
                // setCoverState(1) leaves coverId as it is, so the next line drops any earlier
                // recommended cover id and only the local path is published.
                setCoverState(1);
                coverId = "";
            }
        } else if (resultCode == REQUEST_RECOMMEND_MUSIC) {
            //推荐音乐
            addType = 1;
            // Recommended and song-list picks name a song by id, so addType is 1, the name field
            // is locked and any earlier local songPath is dropped.
            MainRecommendBean.MusiListBean bean = data.getParcelableExtra("bean_recommend");
            musicId = bean.getMusi_id();
            mEtName.setText(bean.getMusi_name());
            mEtName.setEnabled(false);
            mEtName.setClearIconVisible(false);
            songPath = "";
        } else if (resultCode == REQUEST_SONG_MUSIC) {
            //歌曲歌单
            addType = 1;
            MainRecommendBean.MusiListBean bean = data.getParcelableExtra("bean_song");
            musicId = bean.getMusi_id();
            mEtName.setText(bean.getMusi_name());
            mEtName.setEnabled(false);
            mEtName.setClearIconVisible(false);
            songPath = "";
        } else if (resultCode == REQUEST_LOCAL_MUSIC) {
            //本地音乐
            addType = 2;
            // Local files use addType 2 and keep a path. The shown name drops only the last
            // extension: "My Song.mp3" gives "My Song", "a.b.mp3" gives "a.b", and a name without
            // a dot is kept whole.
            SelectMusicBean bean = data.getParcelableExtra("bean_local");
            String songName = bean.getSongName();
            int dotIndex = songName.lastIndexOf(".");
            String name = dotIndex >= 0 ? songName.substring(0, dotIndex) : songName;
            mEtName.setText(name);
            // The name stays editable for local files, and the picker button now reads as replace.
            mEtName.setEnabled(true);
            mEtName.setClearIconVisible(true);
            songPath = bean.getPath();
            mBtnSelect.setText("替换");
        } else if (resultCode == REQUEST_COVER) {
            //推荐图片
            ImageStoryBean bean = data.getParcelableExtra("cover_bean");
            // Unlike a gallery pick, a recommended cover sets both coverId and coverPath.
            coverId = bean.getImage_id();
            coverPath = bean.getImage_path();
            ImageLoader.loadWithPlaceholder(coverPath, mIvCover, 0);
            setCoverState(1);
        }
    }

    /**
     * Ties the delete icon to coverState. State 0 also wipes coverId and coverPath, so a removed
     * cover is not published.
     */
    private void setCoverState(int state) {
        coverState = state;
        mIvCoverDelete.setVisibility(coverState == 0 ? View.GONE : View.VISIBLE);
        if (coverState == 0) {
            coverId = "";
            coverPath = "";
        }
    }

    private String getTitleText() {
        return mEtTitle.getText().toString();
    }

    private String getContentText() {
        return mEtText.getText().toString();
    }

    private String getSongName() {
        return mEtName.getText().toString();
    }

    private void updateTitleCount(int count) {
        String text = String.format(getString(R.string.text_title_num), count);
        mTvNumTitle.setText(text);
    }

    private void updateContentCount(int count) {
        String text = String.format(getString(R.string.text_text_num), count);
        mBtnNumText.setText(text);
    }

    private void bindTextWatchers() {
        mEtTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateTitleCount(s.length());
            }
        });

        mEtText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                int length = s.length();
                updateContentCount(length);
                // Example: typing the 200th character shows the toast, 201 and beyond stay silent,
                // dropping to 199 re-arms it, and reaching 200 again shows it again.
                if (length >= 200) {
                    if (!hasShownLimitTip) {
                        showToast("已达到200字，发布成功即可点亮 才子/才女 图标");
                        hasShownLimitTip = true;
                    }
                } else {
                    hasShownLimitTip = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only title and body are checked. With both empty the screen closes at once, even if a
        // song or cover was chosen; otherwise a confirm dialog asks first.
        if (TextUtils.isEmpty(getContentText()) && TextUtils.isEmpty(getTitleText())) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("退出后已编辑内容将被删除，确定要退出？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("退出", (dialog, which) -> {
                        // Calls the superclass directly so this override's check is not run again.
                        super.onBackPressed();
                    }).create().show();
        }
    }
}
