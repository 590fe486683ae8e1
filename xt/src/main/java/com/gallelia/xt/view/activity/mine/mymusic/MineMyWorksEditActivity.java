/*
 * Shows one of the user's works read-only and lets the user resubmit it. initView reads workId,
 * workType and statusEnum from the launching Intent, and loadWorkDetail uses the two ids to fetch
 * the detail. showWorkInfo fills the rows and caches the flags, the price and two JSON strings,
 * which submitUpdate later posts back unchanged. A successful update posts a sticky EventMessage
 * carrying the type code and closes the screen. The 编辑 action passes the extras and the loaded
 * detail on to MineUploadSelectFileActivity.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MusicDetailInfo;
import com.gallelia.xt.entity.mine.MineMyWorksUploadBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class MineMyWorksEditActivity extends BaseActivity {

    /**
     * Labelled 提交审核 and made visible only when the statusEnum extra is 100; any other value leaves
     * its visibility as the layout sets it.
     */
    @BindView(R.id.at_mine_my_works_edit_btn)
    Button mButton;
    @BindView(R.id.at_mine_my_works_edit_iv_pic_bg)
    ImageView ivPicBg;
    @BindView(R.id.at_mine_my_works_edit_iv_pic)
    ImageView ivPic;
    /**
     * 作品名称
     */
    @BindView(R.id.at_mine_my_works_edit_stv_name)
    SuperTextView stvName;
    /**
     * 作品类型
     */
    @BindView(R.id.at_mine_my_works_edit_stv_type)
    SuperTextView stvType;
    /**
     * 使用关系
     */
    @BindView(R.id.at_mine_my_works_edit_stv_relation)
    SuperTextView stvRelation;
    /**
     * 作品语言
     */
    @BindView(R.id.at_mine_my_works_edit_stv_language)
    SuperTextView stvLanguage;
    /**
     * 作品风格
     */
    @BindView(R.id.at_mine_my_works_edit_stv_style)
    SuperTextView stvStyle;
    @BindView(R.id.at_mine_my_works_edit_stv_author)
    SuperTextView stvAuthor;
    /**
     * 作品简介
     */
    @BindView(R.id.at_mine_my_works_edit_tv_desc)
    TextView tvDesc;
    /**
     * Both come from the Intent extras and are sent with the detail request and the update
     * request.
     */
    private String workType, workId;
    /**
     * Null until loadWorkDetail succeeds; the 编辑 action forwards whatever value it holds at click
     * time.
     */
    private MusicDetailInfo workInfo;
    /**
     * Set by setTitleByType: song 0, music 1, lyric 2, opern 3, accompaniment 4; any other
     * workType leaves it at 0.
     */
    private int workTypeCode;
    /**
     * Built in showWorkInfo and sent as-is by submitUpdate; both stay null if the detail never
     * loads.
     */
    private String majorJson, messageJson;
    /**
     * 1 or 0, converted from the detail's boolean flags so they can be posted as form ints.
     */
    private int cashGiftFlag;
    private int downFlag;
    private String downPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_edit);
        CacheActivity.addActivity(this);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until loadWorkDetail switches it to content on success or to
        // error on failure.
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workId = bundle.getString("workId");
            workType = bundle.getString("workType");
            setTitleByType();
            int statusEnum = bundle.getInt("statusEnum");
            // Bundle.getInt returns 0 when the key is missing, so a missing statusEnum does not
            // match 100.
            if (statusEnum == 100) {
                mButton.setText("提交审核");
                mButton.setVisibility(View.VISIBLE);
            }
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same extras Bundle read above, so the next screen also receives
                    // workId, workType and statusEnum alongside the detail.
                    bundle.putSerializable("workInfoBean", workInfo);
                    launchActivity(MineUploadSelectFileActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Switching on a String compares with equals, so the value must match one of these lowercase
     * names exactly. An unmatched value sets no title.
     */
    private void setTitleByType() {
        switch (workType) {
            case "song":
                setTitleRes(R.string.title_my_works_edit_song);
                workTypeCode = 0;
                break;
            case "music":
                setTitleRes(R.string.title_my_works_edit_music);
                workTypeCode = 1;
                break;
            case "lyric":
                setTitleRes(R.string.title_my_works_edit_lyric);
                workTypeCode = 2;
                break;
            case "opern":
                setTitleRes(R.string.title_my_works_edit_opern);
                workTypeCode = 3;
                break;
            case "accompaniment":
                setTitleRes(R.string.title_my_works_edit_accompaniment);
                workTypeCode = 4;
                break;
        }
    }


    @OnClick
    void onBtnClick() {
        submitUpdate();
    }

    /**
     * Sends the values cached by showWorkInfo, so it should only run after the detail has loaded.
     * Otherwise major and message are null and both flags are 0.
     */
    private void submitUpdate() {
        OkGo.<XTResponse<MineMyWorksUploadBean>>post("https://center.musicapp.example/mobileApp3.0.0/app/workManage/updateWorkById.do.do")
                .params("workId", workId)
                .params("type", workType)
                .params("major", majorJson)
                .params("message", messageJson)
                .params("cashGiftFlag", cashGiftFlag)
                .params("downFlag", downFlag)
                .params("downPrice", downPrice)
                .execute(new DialogJsonCallback<XTResponse<MineMyWorksUploadBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksUploadBean>> response) {
                        ToastUtil.showToast(response.body().message);
                        // Sticky, so a subscriber that registers after this screen has finished
                        // still receives the type code (for example 2 for a lyric).
                        EventBus.getDefault().postSticky(new EventMessage<>(workTypeCode));
                        //关闭页面
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on workType and workId already being read from the Intent in initView.
        loadWorkDetail();
    }

    private void loadWorkDetail() {
        OkGo.<XTResponse<MusicDetailInfo>>post("https://center.musicapp.example/mobileApp3.0.0/app/me/getWorkById.do")
                .params("workType", workType)
                .params("workId", workId)
                .execute(new JsonCallback<XTResponse<MusicDetailInfo>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<MusicDetailInfo>> response) {
                        // The content view is shown before showWorkInfo fills it.
                        statusView.showContent();
                        workInfo = response.body().data;
                        showWorkInfo(workInfo);
                    }

                    @Override
                    public void onError(Response<XTResponse<MusicDetailInfo>> response) {
                        super.onError(response);
                        // The base callback's error handling runs first, then the error view
                        // replaces the loading state.
                        statusView.showError();
                    }
                });
    }

    private void showWorkInfo(MusicDetailInfo info) {
        GlideImgManager.loadHead(this, info.getPicFilePath(), ivPic);
        GlideImgManager.loadBlurImage(this, info.getPicFilePath(), ivPicBg);
        stvName.setRightString(info.getWorkName());
        stvType.setRightString(info.getOwnertypeCN());
        stvRelation.setRightString(info.getOwnershipCN());
        stvLanguage.setRightString(info.getLanguage());
        stvStyle.setRightString(info.getWorkStyle());
        stvAuthor.setRightString(info.getUploaderName());
        tvDesc.setText(info.getDescription());
        // For example, open cash gifts and closed downloads give cashGiftFlag 1 and downFlag 0.
        cashGiftFlag = info.isOpenCashGiftFlag() ? 1 : 0;
        downFlag = info.isOpenDownFlag() ? 1 : 0;
        downPrice = info.getDownPrice();

        //组合专有Json数据
        String[] majorCodes = {"1", "2", "3", "4", "5", "6"};
        String[] majorValues = {info.getLyricAuthorName(), info.getWriterName(), info.getSongerName(),
                info.getArrangementsName(), info.getRecordingName(), info.getPlayerName()};
        majorJson = CommonUtils.getJSONArray(majorCodes, majorValues);

        String[] messageCodes = {"workName", "ownertype", "ownership", "language", "workStyle", "description", "statusEnum"};
        // statusEnum is always sent as "200", whatever statusEnum the Intent carried. Language and
        // style are sent as ids, while the rows show their display names.
        String[] messageValues = {info.getWorkName(), info.getOwnertype(), info.getOwnership(),
                info.getLanguageId(), info.getWorkStyleId(), info.getDescription(), "200"};
        messageJson = CommonUtils.getJSONArray(messageCodes, messageValues);
    }

}
