/*
 * Shows the detail page for one lyric or score work. initView reads the work type, id and name
 * from the launching intent and sets up the title and a share button. initData posts a request,
 * and its response is stored in musicDetail and rendered by bindDetail. After that, click handlers
 * open the uploader's home page, the player, the comments or a full-screen preview, send a like,
 * or toggle the collected state; the handlers that use the detail return early while musicDetail
 * is still null. workType decides both which file path is previewed and which collect type code is
 * sent.
 */
package com.gallelia.xt.music;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.CollectCallBack;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyImagePreviewActivity;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.RoundImageView;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 歌词/曲谱详情
 */
public class PlayingLyricOrOpernActivity extends BaseActivity {

    @BindView(R.id.lyric_opern_preview)
    ImageView previewIv;
    @BindView(R.id.lyric_opern_music_head)
    ImageView musicHead;
    @BindView(R.id.lyric_opern_music_name)
    TextView musicName;
    @BindView(R.id.lyric_opern_singer_head)
    ImageView singerHead;
    @BindView(R.id.lyric_opern_name)
    TextView lwsName;
    @BindView(R.id.lyric_opern_singer_name)
    TextView singerName;
    @BindView(R.id.lyric_opern_music_rl)
    RelativeLayout musicRl;
    @BindView(R.id.periscope)
    PeriscopeLayout periscopeView;
    @BindView(R.id.lyric_opern_collect)
    ImageView ivCollect;
    @BindView(R.id.lyric_opern_music_blur_img)
    RoundImageView musicArt;
    @BindView(R.id.lyric_opern_music_title)
    TextView musicTitle;

    private String workName;
    /**
     * Sent as workId in the detail request and as the id of the item to collect.
     */
    private String lyricId;
    private String workType;

    private String collectType;
    /**
     * Set by bindDetail and null until the detail loads, so showBigPic does nothing before then.
     */
    private String filePath;//展示的位图

    /**
     * Null until loadDetail succeeds; toolsClickView and shareWork return early while it is null.
     */
    private MusicDetailInfo musicDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyric_opern);
    }

    @Override
    protected void initView() {
        // With no intent the three fields stay null, and a null workType takes the non-lyric
        // branches: collect type "1007" and the score file path.
        if (getIntent()!=null){
            workType = getIntent().getStringExtra("workType");
            lyricId = getIntent().getStringExtra("dataId");
            workName = getIntent().getStringExtra("workName");
        }
        setTitleText(workName);
        // Only the exact string "lyric" selects "1006"; any other value, null included, selects
        // "1007".
        collectType = "lyric".equals(workType)?"1006":"1007";
        // The title bar's extra icon becomes a share button, but shareWork ignores taps until the
        // detail has loaded.
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setImageResource(R.mipmap.icon_title_share);
        moreIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareWork();
            }
        });
    }

    @Override
    protected void initData() {
        // 作品详情页
        loadDetail();
    }

    /**
     * 获取作品详情
     */
    private void loadDetail() {
        // Requests the work by type and id and tags the request with this activity. Only onSuccess
        // is overridden here, so after a failed request musicDetail stays null and every guarded
        // handler keeps returning early.
        PostRequest postRequest = (PostRequest) OkGo.post("https://center.musicapp.example/app3.0.0/app/me/getWorkById.do").tag(this)
                .params("workType",workType)
                .params("workId",lyricId);
        postRequest.execute(new JsonCallback<XTResponse<MusicDetailInfo>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<MusicDetailInfo>> response) {
                // Stored before binding because the click handlers and refreshCollectState read
                // this field, not the argument.
                musicDetail = response.body().data;
                bindDetail(musicDetail);
            }

        });
    }

    private void bindDetail(MusicDetailInfo detail) {
        // A lyric shows its lyric file; every other type, null included, shows the score file.
        if ("lyric".equals(workType)){
            filePath = detail.getLyricFilePath();
        }else {
            filePath = detail.getOpernFilePath();
        }
        GlideImgManager.loadHead(this,filePath,previewIv);
        // 用户信息
        GlideImgManager.loadCircleHead(this,detail.getUploaderHeadPic(), singerHead);
        // The credit line is built by CommonUtils.getLWSName from the lyric author, writer and
        // singer names.
        lwsName.setText(CommonUtils.getLWSName(detail.getLyricAuthorName(),detail.getWriterName(),detail.getSongerName()));
        singerName.setText(detail.getUploaderName());


        // mp3 信息
        if (!TextUtils.isEmpty(detail.getMp3FilePath())){
            // The audio row and its title appear only when the work has an mp3. INVISIBLE, unlike
            // GONE, keeps their space in the layout.
            musicRl.setVisibility(View.VISIBLE);
            musicTitle.setVisibility(View.VISIBLE);
            GlideImgManager.loadHead(this, detail.getPicFilePath(), musicHead);
            // The blurred cover is loaded off the main thread and shown in musicArt when the task
            // finishes.
            new BlurArtTask().execute(detail.getPicFilePath());
            musicName.setText(detail.getWorkName());
        }else {
            musicRl.setVisibility(View.INVISIBLE);
            musicTitle.setVisibility(View.INVISIBLE);
        }

        // 收藏状态
        refreshCollectState();
    }

    @OnClick(R.id.lyric_opern_preview_bigImg)
    void showBigPic(View view) {
        // Empty until the detail has loaded, so taps before then do nothing.
        if (!TextUtils.isEmpty(filePath)) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbUrl(filePath);
            imageInfo.setBigUrl(filePath);
            // The preview screen receives the thumbnail's size and on-screen position along with
            // its URL.
            imageInfo.width = previewIv.getWidth();
            imageInfo.height = previewIv.getHeight();
            int[] location = new int[2];
            previewIv.getLocationInWindow(location);
            imageInfo.x = location[0];
            // The y value is taken relative to the area below the status bar. For example, a
            // window y of 300 with a 72 px status bar gives 228.
            imageInfo.y = location[1] - CommonUtils.getStatusHeight(this);   //获取状态栏高度的方法
            List<ImageInfo> imageList = new ArrayList<>();
            imageList.add(imageInfo);
            Intent intent = new Intent(this, MyImagePreviewActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because the list is an ArrayList; CURRENT_ITEM 0 selects its only
            // image.
            bundle.putSerializable("IMAGE_INFO", (Serializable) imageList);
            bundle.putInt("CURRENT_ITEM", 0);
            intent.putExtras(bundle);
            startActivity(intent);
            // Zero for both resources turns off the default activity transition animation.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Five views share this handler, and the switch tells them apart by id.
     */
    @OnClick({R.id.lyric_opern_fav,R.id.lyric_opern_cmt,R.id.lyric_opern_collect,
            R.id.lyric_opern_head_ll,R.id.lyric_opern_music_rl})
    void toolsClickView(View view) {
        // 防止空指针
        if (musicDetail == null) return;

        // Every branch reads musicDetail, which is why the null guard comes first.
        switch (view.getId()) {
            // 个人主页
            case R.id.lyric_opern_head_ll:
                Intent intent = new Intent(PlayingLyricOrOpernActivity.this, HomePageActivity.class);
                intent.putExtra("homeId", musicDetail.getUploaderId());
                intent.putExtra("homeName",musicDetail.getUploaderName());
                startActivity(intent);
                break;
            // 播放音乐
            case R.id.lyric_opern_music_rl:
                Intent musicIntent = new Intent(PlayingLyricOrOpernActivity.this, PlayingActivity.class);
                // The player is opened with the work id and type from the loaded detail, not the
                // intent values.
                musicIntent.putExtra("dataId",musicDetail.getWorkId());
                musicIntent.putExtra("workType", musicDetail.getWorkType());
                startActivity(musicIntent);
                break;
            // 喜欢
            case R.id.lyric_opern_fav:
                // The heart animation plays only after the server accepts the like, inside
                // reportClick's success callback.
                reportClick(musicDetail.getWorkId(), musicDetail.getWorkType());
                break;
            // 评论
            case R.id.lyric_opern_cmt:
                Bundle bundle = new Bundle();
                bundle.putString("dataId", musicDetail.getWorkId());
                bundle.putString("workName", musicDetail.getWorkName());
                bundle.putString("picPath",musicDetail.getPicFilePath());
                bundle.putString("artist", musicDetail.getUploaderName());
                bundle.putString("customerId",musicDetail.getUploaderId());
                bundle.putString("workType", musicDetail.getWorkType());
                launchActivity(MusicCommentActivity.class, bundle);
                break;
            // 收藏
            case R.id.lyric_opern_collect:
                // Sends the intent's id together with the current collected id. On success the
                // returned id replaces the old one and the icon is refreshed, and an empty id is
                // read as not collected.
                CommonUtils.commonCollect(this, collectType, lyricId,
                        musicDetail.getCollectedId(),new CollectCallBack(){
                    @Override
                    public void onSuccess(String collectedId) {
                        musicDetail.setCollectedId(collectedId);
                        refreshCollectState();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void refreshCollectState() {
        // A non-empty collectedId means the work is collected. This runs only after musicDetail
        // has been set.
        CommonUtils.animCollectView(!TextUtils.isEmpty(musicDetail.getCollectedId()),ivCollect);
    }

    private void shareWork() {
        if (musicDetail == null) return;
        // 作品审核状态
        if (musicDetail.getStatusEnum() == 210){
            // Reached only when getStatusEnum() is 210; for any other status a toast is shown
            // instead. The title joins the work type label, the work name, "-" and the uploader
            // name.
            String shareTitle = CommonUtils.getWorkTypeStr(musicDetail.getWorkType())
                    + musicDetail.getWorkName() + "-" + musicDetail.getUploaderName();
            // The share link is built from the work type and the work id.
            String shareUrl = "https://m.musicapp.example/mcard/lyricdetail/" + musicDetail.getWorkType() + "/" + musicDetail.getWorkId();
            CommonUtils.shareWork(this,shareTitle,musicDetail.getPicFilePath(),"",shareUrl);

        }else {
            ToastUtil.showToast("作品未通过审核，请联系客服！");
        }
    }

    /**
     * 点赞提交
     */
    private void reportClick(String id, String type) {
        // Sends the fixed code "201", with the work type as the action and the work id as the id.
        PostRequest postRequest = (PostRequest) OkGo.post("https://center.musicapp.example/report/clickNum3/add")
                .params("code","201")
                .params("action", type)
                .params("id", id);
        postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {

                // unbind nulls periscopeView, so a response that arrives after that skips the
                // animation instead of failing.
                if (periscopeView != null) {
                    periscopeView.addHeart();
                }
            }
        });
    }

    /**
     * Loads a cover image on a background thread, blurred with radius 20 into a 50×50 drawable,
     * then shows it in musicArt.
     */
    private class BlurArtTask extends AsyncTask<String, Integer, Drawable> {
        /**
         * Overwritten on each load; the same drawable is also returned to onPostExecute.
         */
        Drawable blurredDrawable = null;

        @Override
        protected Drawable doInBackground(String... urls) {
            return loadBlurredArt(urls);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            showArt(result);

        }

        protected Drawable loadBlurredArt(String... urls) {
            String path = urls[0];
            try {
                // get() blocks until Glide finishes, which is allowed here because doInBackground
                // runs off the main thread.
                blurredDrawable = Glide.with(getApplicationContext())
                        .load(path).bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(getApplicationContext(), Glide.get(getApplicationContext()).getBitmapPool(), 20))
                        .into(50, 50)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a null or unreadable path, falls back to the default
                // background colour drawable.
                blurredDrawable = getResources().getDrawable(R.color.default_bg);
            }
            return blurredDrawable;
        }

        protected void showArt(Drawable result) {
            if (result != null) {
                // If an image is already shown, it cross-fades from the old drawable to the new
                // one over 200 ms; otherwise the new drawable is set directly.
                if (musicArt.getDrawable() != null) {
                    TransitionDrawable td = new TransitionDrawable(new Drawable[]{musicArt.getDrawable(), result});
                    musicArt.setImageDrawable(td);
                    td.startTransition(200);
                } else {
                    musicArt.setImageDrawable(result);
                }
            }
        }
    }

}
