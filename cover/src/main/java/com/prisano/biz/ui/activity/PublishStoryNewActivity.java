/*
 * Gathers a story's title, content, cover image and song, then passes them to the presenter's
 * publishStory when the publish button is tapped. initView asks the presenter for the user's
 * profile, and showPersonal later stores the gender and medal state that the content watcher reads
 * to switch the talent icon and show a one-time toast at 200 characters. The cover and song
 * pickers report back through onActivityResult, which fills coverPath, musicId, localPath and
 * publishType for the publish call to send. A successful publish closes the screen.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.button.MaterialButton;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.contract.PublishStoryContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.PersonalMedal;
import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.biz.presenter.PublishStoryPresenter;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.util.DensityUtils;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

/**
 * Publishes a story. When launched with extras, the song is fixed by music_id and the
 * song/cover-select views are hidden. Otherwise the user picks both.
 */
public class PublishStoryNewActivity extends BaseMvpActivity implements PublishStoryContract.PublishStoryView {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_bg_all)
    ImageView mIvBgAll;
    @BindView(R.id.tv_cover)
    TextView mTvCover;
    @BindView(R.id.tv_cover_left)
    TextView mTvCoverLeft;
    @BindView(R.id.tv_cover_content)
    TextView mTvCoverContent;
    @BindView(R.id.tv_cover_select)
    TextView mTvCoverSelect;
    @BindView(R.id.et_title_song)
    ClearEditText mEtTitleSong;
    @BindView(R.id.et_title_story)
    EditText mEtTitleStory;
    @BindView(R.id.tv_talent)
    TextView mTvTalent;
    @BindView(R.id.et_content_story)
    EditText mEtContentStory;
    @BindView(R.id.tv_talent_content)
    TextView mTvTalentContent;
    @BindView(R.id.btn_num)
    MaterialButton mBtnNum;

    @BindView(R.id.fab_publish)
    FloatingActionButton mFloatingActionButton;




    // 1：推荐或选中的歌曲，2：本地音乐
    private int publishType = 1;
    /**
     * Null until the image picker returns. It then holds the compressed path of the first picked
     * image, and publish sends it as is.
     */
    private String coverPath;
    /**
     * Stays 0 until showPersonal sets it, so before the profile arrives the watcher treats the
     * medal as unlit and keeps updating the icon.
     */
    private int medalLit;//0-未，1-亮
    /**
     * Tracks whether the 200-character toast has fired since the count was last below 200.
     */
    private boolean limitToastShown;
    private String musicId;
    /**
     * Null before any song pick. A recommended or catalog song sets it to an empty string, and a
     * local track sets it to the file path.
     */
    private String localPath;
    /**
     * Set to 1 only when the intent carries extras. It also switches which picker call
     * onCoverClick uses.
     */
    private int hasExtras;

    /**
     * Defaults to 0, so until showPersonal runs the watcher shows the boy icons.
     */
    private int gender;//0-男，1-女


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_story_new;
    }

    /**
     * The profile request is sent first. Its answer comes back later through showPersonal, so the
     * talent icon set here by the watcher may be replaced once gender and medal state arrive.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        ((PublishStoryPresenter) presenter).loadPersonalInfo();

        ((FrameLayout.LayoutParams)mTitleBar.getLayoutParams()).topMargin=getStatusBarHeight();

        // The white back icon is tinted for the full-bleed background image behind the title bar.
        mTitleBar.setLeftIcon(getTintedDrawable(R.drawable.icon_back, android.R.color.white));

        // Gives the content box a 1dp light border with slightly rounded corners in place of the
        // default EditText background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The stroke is converted from dp, but GradientDrawable's corner radius is in raw pixels,
        // so 3 here means 3px.
        gradientDrawable.setStroke(DensityUtils.dp2px(1), ContextCompat.getColor(getApplicationContext(), R.color.color_F4F4F4));
        gradientDrawable.setCornerRadius(3);
        mEtContentStory.setBackground(gradientDrawable);

        mTvCover.setText("上传封面");
        mBtnNum.setText("0字");

        Bundle bundle=getIntent().getExtras();
        // Any extras bundle takes this branch, even one without music_id, and the story fields are
        // prefilled from its keys.
        if(bundle!=null){
            hasExtras=1;
            musicId=bundle.getString("music_id");
            String url=bundle.getString("story_cover_url");
            String title=bundle.getString("story_title");
            String content=bundle.getString("story_content");

            if(!TextUtils.isEmpty(url)){
                ImageLoader.load(url,mIvBgAll);
            }
            mEtTitleStory.setText(title);
            mEtContentStory.setText(content);

            String songName=bundle.getString("music_name");
            String str = "@分享到《"+songName+"》";
            mTvCoverContent.setText(new SpanUtils().append(str).setFontSize(DensityUtils.sp2px(16)).create());

            mTvCoverSelect.setVisibility(View.GONE);
            mTvCoverLeft.setVisibility(View.GONE);
            mEtTitleSong.setVisibility(View.GONE);

        }else{
            // Without extras the cover area shows a two-line prompt at 20sp, larger than the 16sp
            // share line used when a song is fixed.
            mTvCoverContent.setText(new SpanUtils().append("你有故事\n刚好，我有音乐").setFontSize(DensityUtils.sp2px(20)).create());
        }

        // Only the content field is watched, so edits to the story title never change the count,
        // icon or toast.
        mEtContentStory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is UTF-16 length, so a character outside the BMP, such as many emoji,
                // counts as 2.
                int len=s.length();
                mBtnNum.setText(len+"字");

                // Icons update only while the medal is unlit. The toast fires once per crossing:
                // 199→200 shows it, 201 does not, dropping to 199 resets it, and 200 shows it
                // again.
                if(medalLit==0){//未亮灯
                    if(len>=200){
                        if(!limitToastShown){
                            ToastUtils.show("已达到200字，发布成功即可点亮才子图标");
                            limitToastShown=true;
                        }

                        // Gender 0 picks the boy icons, and any other value picks the girl icons.
                        mTvTalent.setCompoundDrawablesWithIntrinsicBounds(0, 0, gender==0?R.drawable.icon_talent_boy_two:R.drawable.icon_talent_girl_two, 0);

                    }else{
                        mTvTalent.setCompoundDrawablesWithIntrinsicBounds(0, 0, gender==0?R.drawable.icon_talent_boy_one:R.drawable.icon_talent_girl_one, 0);

                        limitToastShown=false;
                    }
                }

            }
        });
    }

    @OnClick(R.id.tv_cover)
    void onCoverClick(){
        if(hasExtras==1){
            PictureHelper.openCropPicker(PublishStoryNewActivity.this,false);
        }else{
            PictureHelper.openCropPicker(PublishStoryNewActivity.this,true,9,16);
        }
    }

    @OnClick(R.id.tv_select_song)
    void onSongClick(){
        // Results from this screen are told apart by resultCode 1001–1003, not by this request
        // code.
        ActivityNavigator.startForResult(PublishStoryNewActivity.this, 100, null, PublishSelectMusicActivity.class);
    }

    /**
     * Sends whatever musicId and localPath the last song selection left behind.
     */
    @OnClick(R.id.fab_publish)
    void onPublishClick(){
        ((PublishStoryPresenter) presenter).publishStory(publishType,getStoryTitle(),coverPath,getStoryContent(),musicId,getSongTitle(),localPath);
    }


    /**
     * The song picker is started with request code 100 and returns one of three result codes. Each
     * code stands for a different kind of pick and carries its bean under a different extra key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are matched by request code. The song branches below check only the
        // result code.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first item of the result list is used as the cover. An empty or null list
            // leaves the previous cover unchanged.
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                coverPath = localMediaList.get(0).getCompressPath();
                ImageLoader.load(coverPath, mIvBgAll);
                // The button label switches from upload to change once a cover is set.
                mTvCover.setText("更改封面");
            }
        } else if (resultCode == PublishStoryActivity.REQUEST_RECOMMEND_MUSIC) {//选择推荐音乐
            // A recommended song is published as type 1. Its catalog name is locked into the song
            // field with the clear icon hidden, so the sent title matches musicId.
            publishType=1;
            // These branches read extras from data without a null check, so the picker must return
            // an intent carrying the bean.
            MainRecommendBean.MusiListBean recommendBean=data.getParcelableExtra("bean_recommend");
            musicId=recommendBean.getMusi_id();
            mEtTitleSong.setText(recommendBean.getMusi_name());
            mEtTitleSong.setEnabled(false);
            mEtTitleSong.setClearIconVisible(false);
            // An empty localPath marks the song as a catalog track rather than a file.
            localPath="";
        } else if (resultCode == PublishStoryActivity.REQUEST_SONG_MUSIC) {//选择歌曲
            // Handled the same as a recommended pick, but the bean comes from the bean_song extra.
            publishType=1;
            MainRecommendBean.MusiListBean recommendBean=data.getParcelableExtra("bean_song");
            musicId=recommendBean.getMusi_id();
            mEtTitleSong.setText(recommendBean.getMusi_name());
            mEtTitleSong.setEnabled(false);
            mEtTitleSong.setClearIconVisible(false);
            localPath="";
        }else if (resultCode == PublishStoryActivity.REQUEST_LOCAL_MUSIC) {//选择本地音乐
            // A local track keeps the title editable and sends its file path in localPath.
            publishType=2;
            // For a local track musicId is not touched, and the song title sent is whatever the
            // user leaves in the editable field.
            SelectMusicBean localBean=data.getParcelableExtra("bean_local");
            mEtTitleSong.setText(localBean.getSongName());
            mEtTitleSong.setEnabled(true);
            mEtTitleSong.setClearIconVisible(true);
            localPath=localBean.getPath();
        }
    }

    /**
     * The three getters read the fields' current text at publish time, so edits made after a pick
     * are what get sent.
     */
    private String getStoryTitle(){
        return mEtTitleStory.getText().toString();
    }
    private String getStoryContent(){
        return mEtContentStory.getText().toString();
    }
    private String getSongTitle(){
        return  mEtTitleSong.getText().toString();
    }



    protected PublishStoryPresenter newPresenter() {
        return new PublishStoryPresenter();
    }


    /**
     * The screen just closes on success and sets no result for the caller.
     */
    @Override
    public void onPublishSuccess() {
        finish();
    }

    /**
     * Called with the answer to the request sent in initView, which may arrive after the user has
     * started typing.
     */
    @Override
    public void showPersonal(PersonalBean personalBean) {


        // Gender is read before the medal check, so the icons use it even when no medal list comes
        // back. In that case medalLit stays 0.
        PersonalMedal personalMedal=personalBean.getMedalList();
        gender=personalBean.getGender();

        if(personalMedal!=null){

            // Any nonzero value counts as lit, matching the watcher's medalLit==0 check.
            medalLit=personalMedal.getIs_bright();
            //设置点亮图标
            if(medalLit!=0){
                // With a lit medal the hint is hidden and the icon cleared. From then on the
                // watcher skips its icon and toast logic.
                mTvTalentContent.setVisibility(View.GONE);
                mTvTalent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else{
                // An unlit medal shows the hint and the stage-one icon for the stored gender, the
                // same icon the watcher uses below 200 characters.
                mTvTalentContent.setVisibility(View.VISIBLE);
                mTvTalent.setCompoundDrawablesWithIntrinsicBounds(0, 0, gender==0?R.drawable.icon_talent_boy_one:R.drawable.icon_talent_girl_one, 0);
            }
        }



    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Loading is ended by dismissing the progress dialog, while showLoading defers to the base
     * class.
     */
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }


}
