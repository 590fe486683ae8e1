/*
 * Final step of uploading a work of one of the types handled in initView. The user chooses whether
 * download and tips are open and sets a price, then submits. The work's text data arrives as a
 * JSON string in the "message" extra, along with local file paths. submitWithStatus stamps a
 * status into that JSON, and submitWork posts it with the switch values. On success,
 * buildUploadFiles turns each local file into an upload entry keyed by the returned work id. Those
 * entries go to UploadFileActivity, or an EventBus message is posted when there are none, and then
 * the screen closes.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.entity.mine.MineMyWorksUploadBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.other.UploadFileActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏和下载设置
 */
public class MineUploadRewardSetActivity extends BaseActivity {
    @BindView(R.id.at_mine_upload_reward_tv_download)
    TextView tvDownload;
    @BindView(R.id.at_mine_upload_reward_tv_reward)
    TextView tvReward;
    @BindView(R.id.at_mine_upload_reward_sc_reward_download)
    SwitchCompat mSwitchCompatDownload;
    @BindView(R.id.at_mine_upload_reward_sc_reward)
    SwitchCompat mSwitchCompatReward;
    @BindView(R.id.at_mine_upload_reward_et_price)
    ClearEditText etPrice;
    @BindView(R.id.at_mine_upload_reward_ll_price)
    LinearLayout llPrice;
    @BindView(R.id.at_mine_upload_reward_btn)
    TextView mButton;

    /**
     * Empty for a new work and taken from workInfoBean when editing. It is replaced by the
     * server's id after a successful submit.
     */
    private String workId;
    private String major;
    private String workType;
    /**
     * JSON array text. Its first object receives statusEnum before it is sent.
     */
    private String message;
    private String coverPath;
    private String audioPath;
    private String lyricPath;
    /**
     * buildUploadFiles calls size() on both lists, so both extras must be present.
     */
    private ArrayList<String> operaPicPaths;
    private ArrayList<String> lyricPicPaths;
    private List<MineMyWorksUploadFileBean> uploadFiles = new ArrayList<>();

    /**
     * Server type names for each file kind, chosen in initView from workType. They end up in the
     * type query parameter of the upload URLs.
     */
    private String mp3FileType;
    private String operaFileType;
    private String lyricFileType;
    private String picFileType;
    /**
     * Set to 0 through 4 by workType. It is passed as codeType to UploadFileActivity, or used as
     * the EventBus message code.
     */
    private int fileTypeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_upload_reward_set);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_reward_download_set);
        tvDownload.setText(SpannableBuilderUtils.create(this)
                .append("是否开放下载 ", R.dimen.sp_15, R.color.font_black_deep)
                .build());
        tvReward.setText(SpannableBuilderUtils.create(this)
                .append("是否开放打赏 ", R.dimen.sp_15, R.color.font_black_deep)
                .build());

        setupSwitchListeners();

        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            this.workType = extras.getString("workType");
            // Song, music and accompaniment share the "Music" type names and differ only in
            // fileTypeCode, while lyric and opern get their own prefixes. Any other value leaves
            // the four names null and fileTypeCode at 0.
            switch (workType) {
                case "song":
                    this.mp3FileType = "MusicMp3File";
                    this.operaFileType = "MusicOpernFile";
                    this.lyricFileType = "MusicLyricFile";
                    this.picFileType = "MusicPicFile";
                    fileTypeCode = 0;
                    break;
                case "music":
                    this.mp3FileType = "MusicMp3File";
                    this.operaFileType = "MusicOpernFile";
                    this.lyricFileType = "MusicLyricFile";
                    this.picFileType = "MusicPicFile";
                    fileTypeCode = 1;
                    break;
                case "lyric":
                    this.mp3FileType = "LyricMp3File";
                    this.operaFileType = "LyricOpernFile";
                    this.lyricFileType = "LyricLyricFile";
                    this.picFileType = "LyricPicFile";
                    fileTypeCode = 2;
                    break;
                case "opern":
                    this.mp3FileType = "OpernMp3File";
                    this.operaFileType = "OpernOpernFile";
                    this.lyricFileType = "OpernLyricFile";
                    this.picFileType = "OpernPicFile";
                    fileTypeCode = 3;
                    break;
                case "accompaniment":
                    this.mp3FileType = "MusicMp3File";
                    this.operaFileType = "MusicOpernFile";
                    this.lyricFileType = "MusicLyricFile";
                    this.picFileType = "MusicPicFile";
                    fileTypeCode = 4;
                    break;
            }

            this.audioPath = extras.getString("audioFilePath");
            this.lyricPath = extras.getString("lyricFilePath");
            this.operaPicPaths = extras.getStringArrayList("picPathOpern");
            this.lyricPicPaths = extras.getStringArrayList("picPathLyric");
            this.major = extras.getString("major");
            this.message = extras.getString("message");
            this.coverPath = extras.getString("coverFilePath");

            // Present only when editing. It supplies the work id and the current tip switch state,
            // but the download switch and price are not restored from it.
            MusicDetailInfo workInfoBean = (MusicDetailInfo) extras.getSerializable("workInfoBean");
            if (workInfoBean != null) {
                this.workId = workInfoBean.getWorkId();
                boolean cashGift = workInfoBean.isOpenCashGiftFlag();
                mSwitchCompatReward.setChecked(cashGift);//是否支持发送礼物
            }
        }

        // The title-bar action submits with status "200" and the bottom button with "100". Both
        // ask for confirmation first when the device is not on Wi-Fi.
        setRightText("提交审核", view -> {
            boolean isWifi = CommonUtils.isWifi(app);
            if (isWifi) {
                submitWithStatus("200");
            } else {
                AlertDialogUtils.showDoubleButtonDialog(this, "您当前没有使用WiFi！确定要上传文件吗", (dialog, which) -> submitWithStatus("200"));
            }
        });


    }

    /**
     * 以状态 "100" 提交作品信息
     */
    @OnClick(R.id.at_mine_upload_reward_btn)
    void onBtnClick() {
        boolean isWifi = CommonUtils.isWifi(app);
        if (isWifi) {
            submitWithStatus("100");
        } else {
            AlertDialogUtils.showDoubleButtonDialog(this, "您当前没有使用WiFi！确定要上传文件吗", (dialog, which) -> submitWithStatus("100"));
        }
    }

    /**
     * Rewrites statusEnum in the first object of message, so [{"a":1}] becomes
     * [{"a":1,"statusEnum":"200"}]. The result is stored back, so a second call replaces the
     * status instead of adding another. If message is not a JSON array, the stack trace is printed
     * and message is submitted unchanged.
     */
    private void submitWithStatus(String status) {
        try {
            JSONArray array = new JSONArray(message);
            JSONObject object = (JSONObject) array.get(0);
            object.put("statusEnum", status);
            array.put(0, object);
            this.message = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitWork();
    }

    private void submitWork() {
        String downPrice = etPrice.getText().toString();
        boolean downloadChecked = mSwitchCompatDownload.isChecked();
        boolean giftChecked = mSwitchCompatReward.isChecked();
        // The switches are sent as 1 or 0. The price is sent as typed, even when download is off.
        int cashGiftFlag = giftChecked ? 1 : 0;
        int downFlag = downloadChecked ? 1 : 0;

        String url;
        // An empty workId selects the create endpoint, and any other value selects the update
        // endpoint.
        if (TextUtils.isEmpty(workId)) {
            //首次上传
            url = "https://api.example/ixtApp3.0.0/app/workManage/uploadWorkMessage.do";
        } else {
            //编辑上传
            url = "https://api.example/ixtApp3.0.0/app/workManage/updateWorkById.do.do";
        }
        OkGo.<XTResponse<MineMyWorksUploadBean>>post(url)
                .params("workId", workId)
                .params("type", workType)
                .params("major", major)
                .params("message", message)
                .params("cashGiftFlag", cashGiftFlag)
                .params("downFlag", downFlag)
                .params("downPrice", downPrice)
                .execute(new DialogJsonCallback<XTResponse<MineMyWorksUploadBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksUploadBean>> response) {
                        MineMyWorksUploadBean data = response.body().data;
                        // When data is null, nothing is queued and the screen stays open.
                        if (data != null) {
                            // Saved to the field because buildUploadFiles reads workId for every
                            // URL it builds.
                            workId = data.getWorkId();

                            buildUploadFiles();

                            // When no file needs uploading, the EventBus message with fileTypeCode
                            // takes the place of the upload screen.
                            if (uploadFiles.size() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("codeType", fileTypeCode);
                                bundle.putSerializable("fileList", (Serializable) uploadFiles);
                                launchActivity(UploadFileActivity.class, bundle);
                            } else {
                                EventBus.getDefault().post(new EventMessage<>(fileTypeCode));
                            }
                            CacheActivity.finishActivity();
                            finish();
                        }
                    }

                });
    }

    /**
     * 生成待上传的文件
     */
    private void buildUploadFiles() {
        // Only the cover is filtered by "http". Audio and lyric paths are queued whenever they are
        // non-empty.
        if (!TextUtils.isEmpty(coverPath)) {
            if (!coverPath.contains("http")) {
                String coverUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                        "?type=" + picFileType + "&id=" + workId;
                MineMyWorksUploadFileBean cover = new MineMyWorksUploadFileBean(coverUrl, coverPath);
                uploadFiles.add(cover);
            }
        }

        if (!TextUtils.isEmpty(audioPath)) {
            String audioUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                    "?type=" + mp3FileType + "&id=" + workId;
            MineMyWorksUploadFileBean audio = new MineMyWorksUploadFileBean(audioUrl, audioPath);
            uploadFiles.add(audio);
        }

        if (!TextUtils.isEmpty(lyricPath)) {
            String lyricUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                    "?type=" + lyricFileType + "&id=" + workId;
            MineMyWorksUploadFileBean lyric = new MineMyWorksUploadFileBean(lyricUrl, lyricPath);
            uploadFiles.add(lyric);
        }

        if (operaPicPaths.size() > 0) {
            String scenePicUrl = "";
            // Song, music, accompaniment and opern all use operaFileType here. Lyric works use
            // lyricFileType for these pictures, and the next block swaps the two for them.
            switch (workType) {
                case "song":
                case "music":
                case "accompaniment":
                    //歌曲，音乐，伴奏
                    scenePicUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                            "?type=" + operaFileType + "&id=" + workId;
                    break;
                case "opern":
                    scenePicUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                            "?type=" + operaFileType + "&id=" + workId;
                    break;
                case "lyric":
                    //歌词
                    scenePicUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                            "?type=" + lyricFileType + "&id=" + workId;
                    break;
            }

            // Only the last picture's URL gets "&endFlag=1". With three paths, picEndCount reaches
            // 2, which equals size - 1, on the third pass. The first two entries therefore keep
            // the plain URL, and only the third receives the flagged one, because += builds a new
            // string.
            int picEndCount = 0;
            for (int i = 0; i < operaPicPaths.size(); i++) {
                String path = operaPicPaths.get(i);
                if (picEndCount == operaPicPaths.size() - 1) {
                    scenePicUrl += "&endFlag=1";
                }

                MineMyWorksUploadFileBean sceneFile = new MineMyWorksUploadFileBean(scenePicUrl, path);
                uploadFiles.add(sceneFile);

                picEndCount++;
            }
        }

        if (lyricPicPaths.size() > 0) {
            String lyricPicUrl = "";
            switch (workType) {
                case "song":
                case "music":
                case "accompaniment":
                    //歌曲，音乐，伴奏
                    break;
                case "opern":
                    lyricPicUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                            "?type=" + lyricFileType + "&id=" + workId;
                    break;
                case "lyric":
                    //歌词
                    lyricPicUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                            "?type=" + operaFileType + "&id=" + workId;
                    break;
            }

            // Uses the same end-flag scheme as the scene pictures: only the entry for the last
            // path carries "&endFlag=1".
            int picEndCount = 0;
            for (int i = 0; i < lyricPicPaths.size(); i++) {
                String path = lyricPicPaths.get(i);

                if (picEndCount == lyricPicPaths.size() - 1) {
                    lyricPicUrl += "&endFlag=1";
                }

                MineMyWorksUploadFileBean lyricFile = new MineMyWorksUploadFileBean(lyricPicUrl, path);
                uploadFiles.add(lyricFile);
                picEndCount++;
            }
        }
    }

    private void setupSwitchListeners() {
        // Shows the price row only while download is on. Hiding the row does not clear the typed
        // price, which submitWork still sends.
        mSwitchCompatDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llPrice.setVisibility(View.VISIBLE);
                } else {
                    llPrice.setVisibility(View.GONE);
                }
            }
        });
    }
}
