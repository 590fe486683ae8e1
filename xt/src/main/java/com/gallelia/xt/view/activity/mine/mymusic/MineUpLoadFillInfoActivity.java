/*
 * Collects the details of a music work (cover picture, name, type, ownership, language, style,
 * creators, description) and sends them to the server, either as a new work or as an edit of an
 * existing one. The intent extras decide the work type, which in turn sets the upload file-type
 * names and which fields are required. Label choices come from bottom popups: type and ownership
 * use fixed lists, while language and style lists are loaded from the server in initData. Each
 * submit button sets saveStatus before calling submitWork. Submission then runs submitWork,
 * buildMessage and uploadWork in that order. After the server answers, buildFileList turns the
 * local files into upload jobs for UploadFileActivity; when there are no files, an EventBus
 * message is posted instead.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.AbilityLabel;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.entity.mine.MineMyWorksUploadBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadFileBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadLabelBean;
import com.gallelia.xt.entity.mine.MineMyWorksUploadStatusBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.UploadFileActivity;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoJianOrHonorActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.gallelia.xt.widget.flowlayout.FlowLayout;
import com.gallelia.xt.widget.flowlayout.TagAdapter;
import com.gallelia.xt.widget.flowlayout.TagFlowLayout;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineUpLoadFillInfoActivity extends BaseActivity {

    @BindView(R.id.layout_mine_upload_iv_pic)
    ImageView ivPic;
    @BindView(R.id.layout_mine_upload_tv_photo)
    TextView tvPhoto;
    @BindView(R.id.at_mine_upload_fill_info_et_name)
    ClearEditText etName;
    @BindView(R.id.at_mine_upload_fill_info_tv_type)
    SuperTextView stvType;
    @BindView(R.id.at_mine_upload_fill_info_tv_relation)
    SuperTextView stvRelation;
    @BindView(R.id.at_mine_upload_fill_info_tv_language)
    SuperTextView stvLanguage;
    @BindView(R.id.at_mine_upload_fill_info_tv_style)
    SuperTextView stvStyle;
    @BindView(R.id.at_mine_upload_fill_info_tv_author)
    SuperTextView stvAuthor;
    @BindView(R.id.at_mine_upload_fill_info_tv_desc)
    SuperTextView stvDesc;


    /**
     * Replaced on every picker opening and set back to null by its dismiss listener, so it refers
     * only to the popup currently showing.
     */
    private PopupWindow popupWindow;
    /**
     * Points at the tag layout of the most recently inflated popup; confirmLabelSelection reads
     * the user's selection from it, so it must belong to the popup whose button was pressed.
     */
    private TagFlowLayout tagFlowLayout;

    /**
     * Type and relation adapters are built locally in initLabelData; language and style adapters
     * exist only after the label request in loadLabelEnum succeeds, and those two pickers call
     * methods on them.
     */
    private LabelAdapter typeAdapter, relationAdapter, languageAdapter, styleAdapter;
    /**
     * Hold list positions inside the matching adapter, not label ids; they are pushed back into
     * the adapter when a picker reopens so the previous choice shows as selected.
     */
    private Set<Integer> selectedTypeIds, selectedRelationIds, selectedLanguageIds,
            selectedStyleIds;

    private List<AbilityLabel> workStyleLabels;// 曲风标签
    private List<AbilityLabel> languageLabels; // 语言标签


    /**
     * Passed on as "codeType" to UploadFileActivity, or carried by the EventMessage when no files
     * need uploading.
     */
    private int workTypeCode;// 作品类型，歌曲：0 音乐：1 歌词：2 戏剧：3 伴奏：4
    /**
     * saveStatus is "100" from the save button and "200" from the title's submit-for-review
     * button; buildMessage and uploadWork branch on it.
     */
    private String workType, saveStatus;// 作品类型，歌曲：song 音乐：music 歌词：lyric 戏剧：opern 伴奏：accompaniment
    /**
     * Chosen by workType in initView; song, music and accompaniment share the same Music-prefixed
     * names.
     */
    private String mp3FileType, opernFileType, lyricFileType, picFileType;// 上传文件的文件类型
    /**
     * The four label fields start empty so submitWork's TextUtils.isEmpty checks fail until a
     * choice is made; each holds label ids joined by commas. major holds the creators' JSON, built
     * in fillForm or returned by the author screen.
     */
    private String ownertype = "", ownership = "", languageId = "", workStyleId = "", major;// 参数
    /**
     * JSON array text whose first element is the work's message object; buildMessage and
     * uploadWork rewrite its "statusEnum" entry in place.
     */
    private String messageJson;
    /**
     * Kept in the same order as the keys "1" to "6" in fillForm, and round-tripped through the
     * author screen as "arrayValue".
     */
    private String[] authorValues;// 添加的创作者信息
    private String authorText;// 创作者要显示的文本信息
    /**
     * picPath may be a remote address when editing; buildFileList skips any cover path containing
     * "http", so only newly picked local images are uploaded.
     */
    private String picPath, audioFilePath, lyricFilePath, workId;// workId为作品ID，编辑时传值
    private MusicDetailInfo workInfo;
    /**
     * Read from the intent extras; buildFileList calls size() on both lists.
     */
    private ArrayList<String> opernPicPaths, lyricPicPaths;// 上传的图片路径
    /**
     * buildFileList only appends to this list, and it is serialized whole into the
     * UploadFileActivity bundle.
     */
    private List<MineMyWorksUploadFileBean> fileList = new ArrayList<>();// 上传文件

    /**
     * 图片选择器回调
     */
    private PictureConfig.OnSelectResultCallback picSelectCallback = new PictureConfig.OnSelectResultCallback() {
        // Only the first picked item is used, and its compressed path is what later gets uploaded
        // as the cover.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null && resultList.size() > 0) {
                picPath = resultList.get(0).getCompressPath();
                GlideImgManager.loadHead(MineUpLoadFillInfoActivity.this, picPath, ivPic);
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_up_load_fill_info);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until loadLabelEnum's callback switches to content or error.
        statusView.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        loadLabelEnum();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_upload_file_works_fill_info);
        // The submit-for-review path; without WiFi the same action runs only after the user
        // confirms the dialog.
        setRightText("提交审核", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isWifi(app)) {
                    saveStatus = "200";
                    submitWork();
                } else {
                    AlertDialogUtils.showDoubleButtonDialog(MineUpLoadFillInfoActivity.this, "您当前没有使用WiFi！确定要上传文件吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveStatus = "200";
                            submitWork();
                        }
                    });
                }
            }
        });

        // Runs before any picker can open, because the selection sets it creates are used by every
        // picker.
        initLabelData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workType = bundle.getString("workType");
            // A workType outside these five cases leaves all file-type names null and workTypeCode
            // at its default 0.
            switch (workType) {
                case "song":
                    mp3FileType = "MusicMp3File";
                    opernFileType = "MusicOpernFile";
                    lyricFileType = "MusicLyricFile";
                    picFileType = "MusicPicFile";
                    workTypeCode = 0;
                    break;
                case "music":
                    mp3FileType = "MusicMp3File";
                    opernFileType = "MusicOpernFile";
                    lyricFileType = "MusicLyricFile";
                    picFileType = "MusicPicFile";
                    workTypeCode = 1;
                    break;
                case "lyric":
                    mp3FileType = "LyricMp3File";
                    opernFileType = "LyricOpernFile";
                    lyricFileType = "LyricLyricFile";
                    picFileType = "LyricPicFile";
                    workTypeCode = 2;
                    break;
                case "opern":
                    mp3FileType = "OpernMp3File";
                    opernFileType = "OpernOpernFile";
                    lyricFileType = "OpernLyricFile";
                    picFileType = "OpernPicFile";
                    workTypeCode = 3;
                    break;
                case "accompaniment":
                    mp3FileType = "MusicMp3File";
                    opernFileType = "MusicOpernFile";
                    lyricFileType = "MusicLyricFile";
                    picFileType = "MusicPicFile";
                    workTypeCode = 4;
                    break;
            }

            audioFilePath = bundle.getString("audioFilePath");
            lyricFilePath = bundle.getString("lyricFilePath");
            opernPicPaths = bundle.getStringArrayList("picPathOpern");
            lyricPicPaths = bundle.getStringArrayList("picPathLyric");

            // A work bean in the extras means edit mode: its workId makes uploadWork use the
            // update endpoint instead of the create endpoint.
            workInfo = (MusicDetailInfo) bundle.getSerializable("workInfoBean");
            if (workInfo != null) {
                workId = workInfo.getWorkId();
                fillForm();
            }
        }
    }

    /**
     * Copies the existing work into the form fields and into the state that submitWork checks, so
     * an unchanged edit passes validation.
     */
    private void fillForm() {
        picPath = workInfo.getPicFilePath();
        if (!TextUtils.isEmpty(picPath)) {
            GlideImgManager.loadHead(this, picPath, ivPic);
        }
        etName.setText(workInfo.getWorkName());

        ownertype = workInfo.getOwnertype();
        stvType.setRightString(workInfo.getOwnertypeCN());
        ownership = workInfo.getOwnership();
        stvRelation.setRightString(workInfo.getOwnershipCN());
        languageId = workInfo.getLanguageId();
        stvLanguage.setRightString(workInfo.getLanguage());
        workStyleId = workInfo.getWorkStyleId();
        stvStyle.setRightString(workInfo.getWorkStyle());

        // Keys are paired with authorValues by position: 1 lyric author, 2 writer, 3 arrangement,
        // 4 recording, 5 singer, 6 player.
        String[] str = {"1", "2", "3", "4", "5", "6"};
        authorValues = new String[]{workInfo.getLyricAuthorName(), workInfo.getWriterName(),
                workInfo.getArrangementsName(), workInfo.getRecordingName(),
                workInfo.getSongerName(), workInfo.getPlayerName()};

        // major is set here so that an edit can pass submitWork's creator check without reopening
        // the author screen.
        major = CommonUtils.getJSONArray(str, authorValues);
        // Only non-empty roles are appended, each with a leading space; a lyric author "A" and a
        // writer "B" give " 作词：A 作曲：B".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(workInfo.getLyricAuthorName())) {
            builder.append(" 作词：").append(workInfo.getLyricAuthorName());
        }
        if (!TextUtils.isEmpty(workInfo.getWriterName())) {
            builder.append(" 作曲：").append(workInfo.getWriterName());
        }
        if (!TextUtils.isEmpty(workInfo.getArrangementsName())) {
            builder.append(" 编曲：").append(workInfo.getArrangementsName());
        }
        if (!TextUtils.isEmpty(workInfo.getRecordingName())) {
            builder.append(" 录音：").append(workInfo.getRecordingName());
        }
        if (!TextUtils.isEmpty(workInfo.getSongerName())) {
            builder.append(" 演唱：").append(workInfo.getSongerName());
        }
        if (!TextUtils.isEmpty(workInfo.getPlayerName())) {
            builder.append(" 演奏：").append(workInfo.getPlayerName());
        }
        authorText = builder.toString();
        stvAuthor.setRightString(authorText);
        stvDesc.setRightString(workInfo.getDescription());
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns before any JSON
     * is built or any request is sent.
     */
    private void submitWork() {
        String name = etName.getText().toString();
        String desc = stvDesc.getRightString();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入作品名称");
            return;
        }
        if (TextUtils.isEmpty(ownertype)) {
            ToastUtil.showToast("请选择作品类型");
            return;
        }
        if (TextUtils.isEmpty(ownership)) {
            ToastUtil.showToast("请选择权属关系");
            return;
        }
        // Required labels depend on the work type: song needs both language and style; music,
        // accompaniment and opern need style only; lyric needs language only.
        switch (workType) {
            case "song":
                if (TextUtils.isEmpty(languageId)) {
                    ToastUtil.showToast("请选择语言");
                    return;
                } else if (TextUtils.isEmpty(workStyleId)) {
                    ToastUtil.showToast("请选择曲风");
                    return;
                }
                break;
            case "music":
            case "accompaniment":
            case "opern":
                if (TextUtils.isEmpty(workStyleId)) {
                    ToastUtil.showToast("请选择曲风");
                    return;
                }
                break;
            case "lyric":
                if (TextUtils.isEmpty(languageId)) {
                    ToastUtil.showToast("请选择语言");
                    return;
                }
                break;
        }

        // major is empty until fillForm runs or the author screen returns "creator".
        if (TextUtils.isEmpty(major)) {
            ToastUtil.showToast("请填写创作者");
            return;
        }

        // keys and values are paired by position; reordering one without the other swaps fields in
        // the message.
        String[] keys = {"workName", "ownertype", "ownership", "language", "workStyle", "description"};
        String[] values = {name, ownertype, ownership, languageId, workStyleId, desc};
        // Produces the message array; buildMessage then adds the status and starts the upload.
        messageJson = CommonUtils.getJSONArray(keys, values);
        buildMessage();
    }

    /**
     * The cover picker, the four label pickers, the author and description screens, and the
     * save-as-draft button all route through this method.
     */
    @OnClick({R.id.layout_mine_upload_iv_pic, R.id.at_mine_upload_fill_info_tv_type,
            R.id.at_mine_upload_fill_info_tv_relation, R.id.at_mine_upload_fill_info_tv_language,
            R.id.at_mine_upload_fill_info_tv_style, R.id.at_mine_upload_fill_info_tv_author,
            R.id.at_mine_upload_fill_info_tv_desc, R.id.at_mine_upload_fill_info_btn_save})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_mine_upload_iv_pic:
                openPictureSelector();
                break;
            case R.id.at_mine_upload_fill_info_tv_type:
                showLabelPicker(view.getId());
                break;
            case R.id.at_mine_upload_fill_info_tv_relation:
                showLabelPicker(view.getId());
                break;
            case R.id.at_mine_upload_fill_info_tv_language:
                showLabelPicker(view.getId());
                break;
            case R.id.at_mine_upload_fill_info_tv_style:
                showLabelPicker(view.getId());
                break;
            case R.id.at_mine_upload_fill_info_tv_author:
                // The author screen receives the launch intent's own extras plus any creators
                // already entered. It shares request code 101 with the description screen, and
                // onActivityResult tells the two apart by result code.
                Bundle bundle = getIntent().getExtras();
                if (authorValues != null) {
                    bundle.putStringArray("arrayValue", authorValues);
                }
                launchActivityForResult(MineUpLoadAuthorActivity.class, 101, bundle);
                break;
            case R.id.at_mine_upload_fill_info_tv_desc:
                Bundle descBundle = new Bundle();
                // Type 3 is passed to the shared text-editing screen along with the current
                // description for it to prefill.
                descBundle.putInt("fill_desc_type", 3);
                descBundle.putString("fill_desc_content", stvDesc.getRightString());
                launchActivityForResult(SetUserInfoJianOrHonorActivity.class, 101, descBundle);
                break;
            case R.id.at_mine_upload_fill_info_btn_save:
                if (CommonUtils.isWifi(app)) {
                    // The save path uses status "100"; like the title button, it asks for
                    // confirmation when not on WiFi.
                    saveStatus = "100";
                    submitWork();
                } else {
                    AlertDialogUtils.showDoubleButtonDialog(MineUpLoadFillInfoActivity.this, "您当前没有使用WiFi！确定要上传文件吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveStatus = "100";
                            submitWork();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 covers two child screens: result 101 returns a description, and result
        // 102 returns the creators' JSON, display text and raw values.
        if (requestCode == 101 && resultCode == 101) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                stvDesc.setRightString(bundle.getString("fill_desc_content"));
            }
        } else if (requestCode == 101 && resultCode == 102) {
            major = data.getExtras().getString("creator");
            authorText = data.getExtras().getString("creatorText");
            stvAuthor.setRightString(authorText);
            authorValues = data.getExtras().getStringArray("arrayValue");
        }

    }

    /**
     * Puts "statusEnum" into the first message object. A review submission ("200") is still stored
     * here as "100"; the "200" value is written only after the server returns a work id, and is
     * handed to UploadFileActivity.
     */
    private void buildMessage() {
        JSONArray array;
        try {
            array = new JSONArray(messageJson);
            JSONObject object = (JSONObject) array.get(0);

            if (TextUtils.equals(saveStatus, "200")) {
                object.put("statusEnum", "100");
            } else {
                object.put("statusEnum", saveStatus);
            }

            // Writes the changed object back at index 0 and reserializes, so messageJson includes
            // the status.
            array.put(0, object);
            messageJson = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even when the JSON could not be parsed, in which case messageJson goes out
        // without a status.
        uploadWork();
    }

    private void uploadWork() {
        String url;
        // An empty workId means a new work and the upload endpoint; any workId, whether from edit
        // mode or from an earlier success, selects the update endpoint.
        if (TextUtils.isEmpty(workId)) {
            url = "https://center.studio.example/app3.0.0/app/workManage/uploadWorkMessage.do";
        } else {
            url = "https://center.studio.example/app3.0.0/app/workManage/updateWorkById.do.do";
        }
        Map<String, String> params = new HashMap<>();
        // For a new work this puts a null workId into the map.
        params.put("workId", workId);
        params.put("type", workType);
        params.put("major", major);
        params.put("message", messageJson);

        // Fixed flags sent as "0" on every request from this screen.
        params.put("cashGiftFlag", "0");
        params.put("downFlag", "0");
        params.put("downPrice", "0");

        OkGo.<XTResponse<MineMyWorksUploadBean>>post(url)
                .params(params)
                .execute(new DialogJsonCallback<XTResponse<MineMyWorksUploadBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksUploadBean>> response) {
                        // The returned workId is stored before buildFileList, because every upload
                        // URL includes it as the id parameter.
                        MineMyWorksUploadBean bean = response.body().data;
                        if (bean != null) {
                            workId = bean.getWorkId();
                            buildFileList();
                            // With local files to send, the upload screen takes over; with none,
                            // the EventMessage carrying the work type code is posted instead.
                            if (fileList.size() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("codeType", workTypeCode);
                                bundle.putSerializable("fileList", (Serializable) fileList);

                                // For a review submission, the same params map is updated with the
                                // new workId and a message whose statusEnum is "200", then wrapped
                                // in the status bean passed to UploadFileActivity.
                                if (TextUtils.equals(saveStatus, "200")) {
                                    MineMyWorksUploadStatusBean statusBean = new MineMyWorksUploadStatusBean();
                                    params.put("workId", workId);

                                    JSONArray array;
                                    try {
                                        array = new JSONArray(messageJson);
                                        JSONObject object = (JSONObject) array.get(0);

                                        object.put("statusEnum", "200");
                                        array.put(0, object);
                                        messageJson = array.toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    params.put("message", messageJson);
                                    statusBean.setMapParams(params);

                                    bundle.putSerializable("mapBean", statusBean);
                                }
                                launchActivity(UploadFileActivity.class, bundle);
                            } else {
                                EventMessage message = new EventMessage(workTypeCode);
                                EventBus.getDefault().post(message);
                            }
                            // Both branches end here and close this screen. When the response has
                            // no data, nothing happens and the form stays open.
                            CacheActivity.finishActivity();
                            finish();
                        }
                    }
                });
    }

    /**
     * Each entry pairs an upload URL, carrying a type and the work id, with one local file path.
     * Cover, audio and lyric file come first, followed by the score images and then the lyric
     * images.
     */
    private void buildFileList() {
        String fileColUrl = "";
        String ossFileUrl = "";
        // 封面图片文件
        if (!TextUtils.isEmpty(picPath) && !picPath.contains("http")) {
            fileColUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + picFileType + "&id=" + workId;
            fileList.add(new MineMyWorksUploadFileBean(fileColUrl, picPath));
        }
        // 音频文件
        if (!TextUtils.isEmpty(audioFilePath)) {
            fileColUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + mp3FileType + "&id=" + workId;
            fileList.add(new MineMyWorksUploadFileBean(fileColUrl, audioFilePath));
        }
        // 歌词文件
        if (!TextUtils.isEmpty(lyricFilePath)) {
            fileColUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + lyricFileType + "&id=" + workId;
            fileList.add(new MineMyWorksUploadFileBean(fileColUrl, lyricFilePath));
        }
        // 乐谱/戏剧的文件
        if (opernPicPaths.size() > 0) {
            switch (workType) {
                case "song":
                case "music":
                case "accompaniment":
                    ossFileUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + opernFileType + "&id=" + workId;
                    break;
                case "opern":
                    ossFileUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + opernFileType + "&id=" + workId;
                    break;
                case "lyric":
                    ossFileUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + lyricFileType + "&id=" + workId;
                    break;
            }

            // len always equals i. Strings are immutable, so entries already added keep the URL
            // they were built with, and only the last one carries the end flag. With three images,
            // the first two share the plain URL and the third gets "&endFlag=1".
            for (int i = 0, len = 0; i < opernPicPaths.size(); i++, len++) {
                String filePath = opernPicPaths.get(i);
                if (len == opernPicPaths.size() - 1) {
                    ossFileUrl += "&endFlag=1";
                }
                fileList.add(new MineMyWorksUploadFileBean(ossFileUrl, filePath));
            }
        }
        // 歌词的文件
        if (lyricPicPaths.size() > 0) {
            // Reset so that the score URL, which may already end with the end flag, is not reused
            // for the lyric images.
            ossFileUrl = "";
            switch (workType) {
                case "opern":
                    ossFileUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + lyricFileType + "&id=" + workId;
                    break;
                case "lyric":
                    ossFileUrl = "https://center.studio.example/uploadFile/baseStarFile/uploadWorkFile?type=" + opernFileType + "&id=" + workId;
                    break;
            }

            for (int i = 0, len = 0; i < lyricPicPaths.size(); i++, len++) {
                String filePath = lyricPicPaths.get(i);
                if (len == lyricPicPaths.size() - 1) {
                    ossFileUrl += "&endFlag=1";
                }
                fileList.add(new MineMyWorksUploadFileBean(ossFileUrl, filePath));
            }
        }
    }

    /**
     * Label ids are what get sent to the server, and the Chinese values are what the pickers and
     * form display. Selection sets start empty.
     */
    private void initLabelData() {
        List<AbilityLabel> typeLabels = new ArrayList<>();
        typeLabels.add(new AbilityLabel("original", "原创"));
        typeLabels.add(new AbilityLabel("adapted", "改编"));
        typeLabels.add(new AbilityLabel("cover", "翻唱"));
        typeAdapter = new LabelAdapter(typeLabels);

        List<AbilityLabel> relationLabels = new ArrayList<>();
        relationLabels.add(new AbilityLabel("all", "全部"));
        relationLabels.add(new AbilityLabel("partly", "部分"));
        relationLabels.add(new AbilityLabel("none", "没有"));
        relationLabels.add(new AbilityLabel("agent", "代理"));
        relationAdapter = new LabelAdapter(relationLabels);

        selectedTypeIds = new HashSet<>();
        selectedRelationIds = new HashSet<>();
        selectedLanguageIds = new HashSet<>();
        selectedStyleIds = new HashSet<>();
    }

    private void openPictureSelector() {
        ImagePicker.openGallery(this, true, picSelectCallback);
    }


    /**
     * 从底部弹出PopupWindow
     */
    private void showPopup(View targetView, View popView) {
        // Full-width popup anchored to the bottom of the screen; setting a background drawable
        // together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                if (popupWindow != null) {
                    popupWindow = null;
                }
            }
        });
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // The window is dimmed while the popup is open, and the dismiss listener restores full
        // opacity.
        setWindowAlpha(0.5f);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Inflates a new popup on every call and restores the saved selection. Type and ownership
     * allow one label; language and style allow as many as the list holds.
     */
    private void showLabelPicker(final int viewId) {

        CommonUtils.hiddenInput(this);
        final View targetView = findViewById(viewId);
        View dismissView = View.inflate(this, R.layout.pop_selector_label, null);
        tagFlowLayout = dismissView.findViewById(R.id.pop_tag_listview);
        final TextView titleLabel = dismissView.findViewById(R.id.pop_tv_title);
        switch (viewId) {
            case R.id.at_mine_upload_fill_info_tv_type:
                titleLabel.setText("作品类型");
                tagFlowLayout.setMaxSelectCount(1);
                tagFlowLayout.setAdapter(typeAdapter);
                typeAdapter.setSelectedList(selectedTypeIds);
                break;
            case R.id.at_mine_upload_fill_info_tv_relation:
                titleLabel.setText("权属关系");
                tagFlowLayout.setMaxSelectCount(1);
                tagFlowLayout.setAdapter(relationAdapter);
                relationAdapter.setSelectedList(selectedRelationIds);
                break;
            case R.id.at_mine_upload_fill_info_tv_language:
                titleLabel.setText("语言");
                // languageAdapter and styleAdapter are created only by a successful label
                // response, so these two cases depend on loadLabelEnum having finished.
                tagFlowLayout.setMaxSelectCount(languageAdapter.getLabels().size());
                tagFlowLayout.setAdapter(languageAdapter);
                languageAdapter.setSelectedList(selectedLanguageIds);
                break;
            case R.id.at_mine_upload_fill_info_tv_style:
                titleLabel.setText("曲风");
                tagFlowLayout.setMaxSelectCount(styleAdapter.getLabels().size());
                tagFlowLayout.setAdapter(styleAdapter);
                styleAdapter.setSelectedList(selectedStyleIds);
                break;
        }
        Button btnLabel = dismissView.findViewById(R.id.btn_label);
        showPopup(targetView, dismissView);
        btnLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title text identifies the group; these strings must match the cases in
                // confirmLabelSelection and applyLabelSelection exactly.
                confirmLabelSelection(titleLabel.getText().toString());
            }
        });
    }

    /**
     * 确定标签选择结果
     */
    private void confirmLabelSelection(String title) {
        // An empty selection shows a toast and leaves the popup open, so the user must pick at
        // least one label or dismiss by tapping outside.
        if (tagFlowLayout.getSelectedList().size() == 0) {
            ToastUtil.showToast("请选择标签");
        } else {
            Iterator<Integer> iterator = tagFlowLayout.getSelectedList().iterator();

            switch (title) {
                case "作品类型":
                    // Each group's set is cleared before it is refilled, so labels deselected in
                    // this popup are dropped from the saved state.
                    selectedTypeIds.clear();
                    applyLabelSelection(title, typeAdapter.getLabels(), iterator);
                    break;
                case "权属关系":
                    selectedRelationIds.clear();
                    applyLabelSelection(title, relationAdapter.getLabels(), iterator);
                    break;
                case "语言":
                    selectedLanguageIds.clear();
                    applyLabelSelection(title, languageAdapter.getLabels(), iterator);
                    break;
                case "曲风":
                    selectedStyleIds.clear();
                    applyLabelSelection(title, styleAdapter.getLabels(), iterator);
                    break;
            }

            // The dismiss listener then clears the field and restores window opacity.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Position-based lookup; pos comes from the tag layout's selection, so it indexes the same
     * list the adapter displays.
     */
    private String getLabelValue(int pos, List<AbilityLabel> labels) {
        return labels.get(pos).getValue();
    }

    private String getLabelId(int pos, List<AbilityLabel> labels) {
        return labels.get(pos).getId();
    }

    /**
     * 标签适配器
     */
    private class LabelAdapter extends TagAdapter<AbilityLabel> {

        /**
         * The same list passed to the base adapter, kept so callers can map selected positions
         * back to labels.
         */
        private List<AbilityLabel> labels;

        public LabelAdapter(List<AbilityLabel> labels) {
            super(labels);
            this.labels = labels;
        }

        public List<AbilityLabel> getLabels() {
            return labels;
        }

        @Override
        public View getView(FlowLayout parent, int position, AbilityLabel label) {
            // tagFlowLayout is passed only as the layout-params parent, with attachToRoot false;
            // the tag layout adds the view itself.
            TextView tv = (TextView) LayoutInflater.from(MineUpLoadFillInfoActivity.this).inflate(R.layout.layout_label, tagFlowLayout, false);
            tv.setText(label.getValue());

            return tv;
        }
    }

    /**
     * 应用标签选择结果
     */
    private void applyLabelSelection(String title, List<AbilityLabel> labels, Iterator<Integer> iterator) {
        // Joins the chosen labels' display values and ids with commas, in the order the selection
        // set's iterator returns them. It also records each position back into the group's set.
        StringBuilder sbLabel = new StringBuilder();
        StringBuilder sbLabelId = new StringBuilder();
        while (iterator.hasNext()) {
            int position = iterator.next();
            sbLabel.append(getLabelValue(position, labels) + ",");
            sbLabelId.append(getLabelId(position, labels) + ",");

            switch (title) {
                case "作品类型":
                    selectedTypeIds.add(position);
                    break;
                case "权属关系":
                    selectedRelationIds.add(position);
                    break;
                case "语言":
                    selectedLanguageIds.add(position);
                    break;
                case "曲风":
                    selectedStyleIds.add(position);
                    break;
            }
        }

        String label = sbLabel.toString();
        String label_id = sbLabelId.toString();
        // Dropping the last character removes the trailing comma. A single choice at relation
        // position 1 gives "partly," which becomes "partly". The string cannot be empty here,
        // because confirmLabelSelection rejects an empty selection first.
        String strLabels = label.substring(0, label.length() - 1);
        String strLabelIds = label_id.substring(0, label_id.length() - 1);


        // The joined display text goes to the form row, and the joined ids go into the field that
        // submitWork validates and sends.
        switch (title) {
            case "作品类型":
                stvType.setRightString(strLabels);
                ownertype = strLabelIds;
                break;
            case "权属关系":
                stvRelation.setRightString(strLabels);
                ownership = strLabelIds;
                break;
            case "语言":
                stvLanguage.setRightString(strLabels);
                languageId = strLabelIds;
                break;
            case "曲风":
                stvStyle.setRightString(strLabels);
                workStyleId = strLabelIds;
                break;
        }
    }

    /**
     * 加载标签数据
     */
    private void loadLabelEnum() {
        // The response supplies the style and language label lists; until it succeeds, the screen
        // keeps its loading state and those two pickers have no adapters.
        OkGo.<XTResponse<MineMyWorksUploadLabelBean>>post("https://center.studio.example/app3.0.0/app/workManage/getMusicEnum")
                .execute(new JsonCallback<XTResponse<MineMyWorksUploadLabelBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksUploadLabelBean>> response) {
                        // Switching to content here is what lets the user reach the form after the
                        // initial loading state.
                        statusView.showContent();
                        MineMyWorksUploadLabelBean bean = response.body().data;
                        workStyleLabels = bean.getWorkStyle();
                        styleAdapter = new LabelAdapter(workStyleLabels);

                        languageLabels = bean.getLanguage();
                        languageAdapter = new LabelAdapter(languageLabels);
                    }

                    @Override
                    public void onError(Response<XTResponse<MineMyWorksUploadLabelBean>> response) {
                        super.onError(response);
                        // On failure the error state is shown, and the language and style adapters
                        // are not created.
                        statusView.showError();
                    }
                });
    }

}
