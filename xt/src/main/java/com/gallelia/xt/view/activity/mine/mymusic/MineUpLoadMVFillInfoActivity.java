/*
 * Collects an MV's name, description, cover image and video file, then submits them for review.
 * When the intent carries extras, the screen edits an existing MV from the "mvBean" entry and
 * prefills the form; otherwise it creates a new one. On submit, the text fields are posted first
 * to one of two endpoints. The id the server returns is then used by buildUploadFiles to build
 * upload URLs for any cover or video that is still a local path, and those files are handed to
 * UploadFileActivity. Results from the description editor, the file browser and the picture picker
 * all land in the shared path fields that submit checks.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.QueryFileActivity;
import com.gallelia.xt.view.activity.other.UploadFileActivity;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoJianOrHonorActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传 MV 文件资料
 */
public class MineUpLoadMVFillInfoActivity extends BaseActivity {

    @BindView(R.id.at_mine_upload_mv_et_name)
    ClearEditText etName;
    @BindView(R.id.at_mine_upload_mv_stv_desc)
    SuperTextView stvDesc;
    @BindView(R.id.at_mine_upload_mv_stv_sel)
    SuperTextView stvSelMv;
    @BindView(R.id.at_mine_upload_mv_iv_pic)
    ImageView ivPic;
    @BindView(R.id.at_mine_upload_mv_tv_edit)
    TextView tvEditCover;

    /**
     * Holds either a local file path or, when editing, the server URL of the cover. It is set by
     * initView or selectCallback, and submit requires it.
     */
    private String coverPath;
    /**
     * Holds either a local path or a server URL in the same way as coverPath. It is only replaced
     * when a newly chosen file passes the 200 MB check.
     */
    private String videoPath;
    /**
     * Size in bytes. It is written when a file is chosen and written again in buildUploadFiles,
     * where it goes into the upload URL.
     */
    private long videoFileSize;
    /**
     * Non-null only in edit mode. Its presence selects the edit endpoint and adds the mvId
     * parameter.
     */
    private BaseMvModel mvModel;//编辑重传
    /**
     * Filled by buildUploadFiles and passed on as a Serializable extra, which works because
     * ArrayList implements Serializable.
     */
    private List<MineMyWorksUploadFileBean> uploadFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_up_load_mvfill_info);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Any extras at all switch the screen into edit mode, and the "mvBean" entry is read from
        // them.
        if (extras != null) {
            setTitleRes(R.string.title_upload_file_edit_info);
            //编辑 mv 资料
            this.mvModel = (BaseMvModel) extras.getSerializable("mvBean");
            tvEditCover.setVisibility(View.VISIBLE);
            stvDesc.setRightString(mvModel.getRemark());
            stvSelMv.setRightString(mvModel.getVideoFileName());
            etName.setText(mvModel.getName());
            // In edit mode both paths start as server URLs. buildUploadFiles recognises these by
            // "http" and does not upload them again unless the user replaces them.
            coverPath = mvModel.getVedioPicPath();
            videoPath = mvModel.getVedioPath();
            GlideImgManager.loadHead(this, coverPath, ivPic);
        } else {
            setTitleRes(R.string.title_upload_file_works_fill_info);
            tvEditCover.setVisibility(View.GONE);
        }
        setRightText("提交审核", view -> submit());
    }

    /**
     * 提交审核
     */
    private void submit() {
        // Checks run in the order cover, name, video, and the first missing item shows its toast
        // and stops the submit. The name is trimmed, so spaces alone count as empty. The
        // description is optional.
        if (TextUtils.isEmpty(coverPath)) {
            ToastUtil.showToast("请选择MV封面");
            return;
        }
        String mvName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(mvName)) {
            ToastUtil.showToast("请输入MV名称");
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToast("请选择MV视频");
            return;
        }
        // Copied into effectively final locals so the dialog lambda can capture them.
        final String myName = mvName;
        String description = stvDesc.getRightString();
        boolean isWifi = CommonUtils.isWifi(app);
        // Off Wi-Fi, the upload starts only from the dialog's click listener.
        if (isWifi) {
            requestUpload(myName, description);
        } else {
            AlertDialogUtils.showDoubleButtonDialog(this, "您当前没有使用WiFi！确定要上传文件吗", (dialog, which) -> requestUpload(myName, description));
        }
    }

    /**
     * Sends the name and description first. The files follow afterwards, because their URLs need
     * the id this request returns.
     */
    private void requestUpload(String mvName, String description) {
        String url;
        if (null == mvModel) {
            //首次上传
            url = "https://api.example/ixtApp3.0.0/app/workManage/uploadMvMessage.do";
        } else {
            //编辑上传
            url = "https://api.example/ixtApp3.0.0/app/workManage/editMV.do";
        }
        OkGo.<XTResponse<String>>post(url)
                .params("mvName", mvName)
                .params("description", description)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onStart(Request<XTResponse<String>, ? extends Request> request) {
                        // The id is added before the superclass handles the start, so only edit
                        // requests carry mvId.
                        if (mvModel != null) {
                            request.params("mvId", mvModel.getId());
                        }
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The data field of the response is the work id that goes into the file
                        // upload URLs.
                        String id = response.body().data;
                        buildUploadFiles(id);
                        // When nothing is local, for example an edit that changed only the name,
                        // no upload screen opens and an EventMessage with code 6 is posted
                        // instead. In both branches this screen then closes.
                        if (uploadFiles.size() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("codeType", 6);
                            bundle.putSerializable("fileList", (Serializable) uploadFiles);
                            launchActivity(UploadFileActivity.class, bundle);
                        } else {
                            EventBus.getDefault().post(new EventMessage<>(6));
                        }
                        finish();
                    }
                });
    }

    /**
     * 生成待上传的文件
     *
     * @param id 作品id
     */
    private void buildUploadFiles(String id) {
        // Only local paths are queued, because a path containing "http" is already on the server.
        // The cover is added before the video, so the list order is cover, then video.
        if (!TextUtils.isEmpty(coverPath)) {
            if (!coverPath.contains("http")) {
                String coverUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadWorkFile" +
                        "?type=MusicVideoPicFile" + "&id=" + id;
                MineMyWorksUploadFileBean cover = new MineMyWorksUploadFileBean(coverUrl, coverPath);
                uploadFiles.add(cover);
            }
        }
        if (!TextUtils.isEmpty(videoPath)) {
            if (!videoPath.contains("http")) {
                // Re-read here so the URL carries the current size; for example, a 52,428,800-byte
                // file adds "&fileSize=52428800".
                videoFileSize = new File(videoPath).length();
                String videoUrl = "https://api.example/ixtUploadFile/baseStarFile/uploadMusicVideo" +
                        "?type=MusicVideoFile" + "&id=" + id + "&fileSize=" + videoFileSize;
                MineMyWorksUploadFileBean video = new MineMyWorksUploadFileBean(videoUrl, videoPath);
                uploadFiles.add(video);
            }
        }
    }

    @OnClick({R.id.at_mine_upload_mv_stv_desc, R.id.at_mine_upload_mv_stv_sel, R.id.at_mine_upload_mv_fm_piv})
    void onViewClick(View view) {
        Bundle bundle = new Bundle();
        // One handler serves three views, told apart by id, and each case fills its own bundle.
        switch (view.getId()) {
            case R.id.at_mine_upload_mv_stv_desc:
                //mv 描述
                bundle.putInt("fill_desc_type", 5);
                bundle.putString("fill_desc_content", stvDesc.getRightString());
                // Request code 101 ties the reply back to the description branch in
                // onActivityResult.
                launchActivityForResult(SetUserInfoJianOrHonorActivity.class, 101, bundle);
                break;
            case R.id.at_mine_upload_mv_stv_sel:
                //选择文件
                bundle.putStringArray("format", new String[]{"mp4"});
                launchActivityForResult(QueryFileActivity.class, 100, bundle);
                break;
            case R.id.at_mine_upload_mv_fm_piv:
                //选择封面图片
                openCoverPicker();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the matching result code: the description
        // screen answers with 101 and the file browser with 200. Any other pair changes nothing.
        if (requestCode == 101 && resultCode == 101) {
            //描述
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String descContent = bundle.getString("fill_desc_content");
                stvDesc.setRightString(descContent);
            }
        } else if (requestCode == 100 && resultCode == 200) {
            //文件
            Bundle bundle = data.getExtras();
            String filePath = bundle.getString("select_file_path");
            if (!TextUtils.isEmpty(filePath)) {
                videoFileSize = new File(filePath).length();
                // The limit is 200 * 1024 * 1024 = 209,715,200 bytes. A larger file shows the
                // dialog and keeps the previous videoPath and name, although videoFileSize already
                // holds the rejected size.
                if (videoFileSize > 200 * 1024 * 1024) {
                    //视频大小超过 200M
                    AlertDialogUtils.showSingleButtonDialog(this, "选择的视频文件不能大于 200M", null);
                } else {
                    videoPath = filePath;
                    String videoName = bundle.getString("select_file_name");
                    stvSelMv.setRightString(videoName);
                }
            }
        }
    }

    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Uses the compressed copy of the first picked image. An empty or null list only shows
            // a failure toast and keeps the old cover.
            if (resultList != null && resultList.size() > 0) {
                coverPath = resultList.get(0).getCompressPath();
                GlideImgManager.loadHead(MineUpLoadMVFillInfoActivity.this, coverPath, ivPic);
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    /**
     * 打开相册
     */
    private void openCoverPicker() {
        //配置
        FunctionOptions options = new FunctionOptions.Builder()
                .setEnableCrop(true)
                .setCropMode(32)
                .setType(1)
                .setSelectMode(2)
                .setShowCamera(true)
                .setEnablePreview(true)
                .setPreviewVideo(false)
                .setCompress(true)
                .setCompressFlag(1)
                .setMaxB(AppConstants.MAX_COMPRESS_SIZE)
                .create();
        // Opens the picker with crop and compression enabled. The chosen image comes back through
        // selectCallback, not as a return value.
        PictureConfig.getInstance()
                .init(options)
                .openPhoto(this, selectCallback);
    }
}
