/*
 * Lets the user create a new album or edit an existing one by picking a cover, entering a name,
 * setting a description through another screen and keeping a list of chosen works. Extras read in
 * initView seed the work list. When a workId is present, loadAlbumInfo replaces the form and the
 * list with server data. On save, submit checks the input, then submitAlbum posts to a create or
 * an update endpoint chosen by whether workId is empty; on success uploadCover runs only if a new
 * cover was picked, and either path finishes the screen and posts EventMessage 5 on EventBus.
 * workId, coverPath and the adapter's data are the state these steps share.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.AlbumInfo;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.mine.MineMyWorksAlbumUploadBean;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.setting.SetUserInfoJianOrHonorActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建/编辑专辑：填写封面、名称、描述并选择作品
 */
public class MineUpLoadFillAlbumsActivity extends BaseActivity {
    @BindView(R.id.layout_mine_upload_iv_pic)
    ImageView ivPic;
    @BindView(R.id.at_mine_upload_fill_album_et_name)
    ClearEditText etName;
    @BindView(R.id.at_mine_upload_fill_album_tv_select)
    TextView tvSelect;
    @BindView(R.id.at_mine_upload_fill_album_tv_desc)
    TextView tvDesc;
    @BindView(R.id.at_mine_upload_fill_album_rv)
    RecyclerView mRecyclerView;

    /**
     * Compressed local path of a cover picked in this session; it stays null until the picker
     * returns. Whether it is empty decides both whether submit demands a cover and whether
     * uploadCover runs after the album is saved.
     */
    private String coverPath;
    private WorksAdapter adapter;

    /**
     * Id of the album being edited; empty means create mode. A successful create fills it from the
     * response, so a save repeated after a failed cover upload goes to the update endpoint.
     */
    private String workId;
    private String workType;

    /**
     * Only the first returned image is used, through its compressed path; a null or empty list
     * keeps the previous cover and shows a failure toast.
     */
    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> imageList) {
            if (imageList != null && imageList.size() > 0) {
                coverPath = imageList.get(0).getCompressPath();
                GlideImgManager.loadHead(MineUpLoadFillAlbumsActivity.this, coverPath, ivPic);
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_up_load_fill_albums);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_upload_file_works_fill_info);

        etName.setHint("请输入专辑名称");
        tvSelect.setText("选择作品");

        // The adapter, the list wiring and the album load all depend on extras being present; the
        // chosen works arrive as a serialized list under "selectWorks".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workId = bundle.getString("workId");
            workType = bundle.getString("workType");
            List<MineMyWorksAlbumUploadBean> selectWorks = (List<MineMyWorksAlbumUploadBean>) bundle.getSerializable("selectWorks");

            adapter = new WorksAdapter(selectWorks);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F, 1.0F));
            // The delete icon is the only child view registered for clicks in the rows, so a child
            // click removes that work from the adapter's backing list and animates the removal;
            // the server sees the change only on the next save.
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    adapter.getData().remove(position);
                    adapter.notifyItemRemoved(position);
                }
            });

            // In edit mode the server's data replaces the form fields and whatever list came in
            // the extras, once the request returns.
            if (!TextUtils.isEmpty(workId)) {
                loadAlbumInfo();
            }
        }

        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Replaces the plain text set above with a two-part label: the title at 15sp, then a 12sp
        // note that only approved works in open status are shown publicly.
        tvSelect.setText(SpannableBuilderUtils.create(this)
                .append("选择作品", R.dimen.sp_15, R.color.font_black_deep)
                .append("（仅对外展示审核通过且处于开放状态的作品）", R.dimen.sp_12, R.color.font_black_light).build());
    }

    /**
     * The description row opens the text editor with request 101, the select row opens the works
     * picker with request 102, and the cover image opens the image picker.
     */
    @OnClick({R.id.at_mine_upload_fill_album_fl_desc,
            R.id.at_mine_upload_fill_album_tv_select,
            R.id.layout_mine_upload_iv_pic
    })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.at_mine_upload_fill_album_fl_desc:
                Bundle bundle = new Bundle();
                bundle.putInt("fill_desc_type", 4);
                // The current description goes out under fill_desc_content, the same key
                // onActivityResult reads from the reply.
                bundle.putString("fill_desc_content", tvDesc.getText().toString());
                launchActivityForResult(SetUserInfoJianOrHonorActivity.class, 101, bundle);
                break;
            case R.id.at_mine_upload_fill_album_tv_select:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("fromType", 1);
                launchActivityForResult(MineUpLoadAddAlbumsActivity.class, 102, bundle1);
                break;
            case R.id.layout_mine_upload_iv_pic:
                pickPicture();
                break;
        }
    }

    // 根据返回的 resultCode 区分：101 专辑描述，102 所选作品
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A description result replaces the text in tvDesc outright.
        if (resultCode == 101) {
            Bundle bundle = data.getExtras();
            String desc = bundle.getString("fill_desc_content");
            tvDesc.setText(desc);
        } else if (resultCode == 102) {
            // A works result replaces the whole adapter list, discarding rows removed here
            // earlier.
            Bundle bundle = data.getExtras();
            List<MineMyWorksAlbumUploadBean> selectWorks = (List<MineMyWorksAlbumUploadBean>) bundle.getSerializable("selectWorks");
            adapter.setNewData(selectWorks);
        }
    }

    /**
     * Checks run in the order cover, name, description, works, and the first failure shows a toast
     * and stops. A cover is demanded only in create mode; with workId set, the existing cover may
     * be kept.
     */
    private void submit() {
        if (TextUtils.isEmpty(workId) && TextUtils.isEmpty(coverPath)) {
            ToastUtil.showToast("请选择封面");
            return;
        }

        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写专辑名称");
            return;
        }

        String desc = tvDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showToast("请填写专辑描述");
            return;
        }

        if (adapter.getData().size() == 0) {
            ToastUtil.showToast("请选择作品");
            return;
        }

        // The dialog stays up through the album request and, when a new cover was picked, through
        // the upload too; every outcome ends by dismissing it.
        showProgressDialog("上传中");
        submitAlbum(name, desc, buildSongsJson());
    }

    /**
     * message carries the JSON array from buildSongsJson, and albumId carries workId as it stands.
     */
    private void submitAlbum(String albumName, String description, String message) {
        String url = "";
        if (TextUtils.isEmpty(workId)) {
            url = "https://center.musicapp.example/ixtApp3.0.0/app/workManage/createAlbum.do";
        } else {
            url = "https://center.musicapp.example/ixtApp3.0.0/app/workManage/updateAlbum.do";
        }

        OkGo.<XTResponse<MineMyWorksAlbumUploadBean>>post(url)
                .params("albumName", albumName)
                .params("description", description)
                .params("message", message)
                .params("albumId", workId)
                .execute(new JsonCallback<XTResponse<MineMyWorksAlbumUploadBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksAlbumUploadBean>> response) {
                        // The returned album id is used for the cover upload in both modes, and in
                        // create mode it also becomes workId.
                        MineMyWorksAlbumUploadBean data = response.body().data;
                        if (TextUtils.isEmpty(workId)) {
                            workId = data.getAlbumId();
                        }
                        // Without a new cover the save ends here with the same closing steps as
                        // uploadCover's success handler, apart from the CacheActivity call.
                        if (!TextUtils.isEmpty(coverPath)) {
                            uploadCover(data.getAlbumId());
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showToast(response.body().message);
                            finish();
                            EventBus.getDefault().post(new EventMessage<>(5));
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<MineMyWorksAlbumUploadBean>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Turns the adapter's rows, in display order, into a JSON array string; for two works the
     * first element holds its musicId with sortNum "0" and the second sortNum "1", both with
     * topFlag "0". If a put throws, the array built so far is returned.
     */
    private String buildSongsJson() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("musicId", adapter.getData().get(i).getWorkId());
                object.put("sortNum", i + "");
                object.put("topFlag", "0");
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    private void uploadCover(String albumId) {
        // The album id goes in the query string and the picked file goes as the multipart field
        // ixtFile.
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.musicapp.example/ixtUploadFile/baseStarFile/uploadWorkFile?type=AlbumPicFile&id=" + albumId)
                .params("ixtFile", new File(coverPath))
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        ToastUtil.showToast(response.body().message);
                        // Besides finishing itself, this path calls CacheActivity.finishActivity,
                        // which the no-cover path in submitAlbum does not.
                        CacheActivity.finishActivity();
                        finish();
                        EventBus.getDefault().post(new EventMessage<>(5));
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * isIn is fixed at 1. The reply carries the album's details, which fill the form, and its work
     * list, which replaces the adapter's rows.
     */
    private void loadAlbumInfo() {
        OkGo.<XTResponse<XTDataBean<MusicWorkBean>>>post("https://center.musicapp.example/ixtApp3.0.0/app/serviceDiscovery/getAlbumInfo.do")
                .params("workType", workType)
                .params("workId", workId)
                .params("isIn", 1)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicWorkBean>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicWorkBean>>> response) {
                        AlbumInfo musicInfo = response.body().data.getMusicInfo();
                        fillAlbumInfo(musicInfo);

                        List<MusicWorkBean> list = response.body().data.getPageDataList();
                        fillWorks(list);
                    }
                });
    }

    /**
     * Copies each server work into the bean the adapter uses, keeping id, name, status and the
     * picture path as cover path. The server's order becomes the row order and so the sortNum
     * values on the next save.
     */
    private void fillWorks(List<MusicWorkBean> list) {
        List<MineMyWorksAlbumUploadBean> beanList = new ArrayList<>();
        for (MusicWorkBean bean : list) {
            MineMyWorksAlbumUploadBean w = new MineMyWorksAlbumUploadBean();
            w.setWorkId(bean.getWorkId());
            w.setWorkName(bean.getWorkName());
            w.setCoverFilePath(bean.getPicFilePath());
            w.setStatusEnum(bean.getStatusEnum());

            beanList.add(w);
        }

        adapter.setNewData(beanList);
    }

    /**
     * Only the image view shows the server cover; coverPath stays unset, so saving without picking
     * a new one skips the cover upload.
     */
    private void fillAlbumInfo(AlbumInfo info) {
        GlideImgManager.loadHead(this, info.getPicFilePath(), ivPic);
        etName.setText(info.getName());
        tvDesc.setText(info.getRemark());
    }

    private void pickPicture() {
        ImagePicker.pickImage(this, true, selectCallback);
    }

    /**
     * Each row shows the rounded cover, the work name and a status label. Its more icon is swapped
     * for a delete icon and registered as the child click target that removes the row.
     */
    private class WorksAdapter extends BaseQuickAdapter<MineMyWorksAlbumUploadBean, BaseViewHolder> {
        public WorksAdapter(@Nullable List<MineMyWorksAlbumUploadBean> data) {
            super(R.layout.item_fm_mine_my_works_lv0, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineMyWorksAlbumUploadBean item) {
            ImageView pic = helper.getView(R.id.item_fm_mine_my_works_lv0_iv_pic);
            GlideImgManager.loadRoundCornerHead(pic.getContext(), item.getCoverFilePath(), pic);

            helper.setText(R.id.item_fm_mine_my_works_lv0_tv_title, item.getWorkName())
                    .addOnClickListener(R.id.item_fm_mine_my_works_lv0_iv_more);
            TextView type = helper.getView(R.id.item_fm_mine_my_works_lv0_tv_type);
            setStatusText(type, item.getStatusEnum());

            ImageView more = helper.getView(R.id.item_fm_mine_my_works_lv0_iv_more);
            more.setImageResource(R.mipmap.icon_delete);
        }
    }

    /**
     * Maps status codes to a label and colour: 100 draft, 200 not yet reviewed, 400 rejected, 210
     * approved. Any other code empties the text and leaves whatever colour the view already has.
     */
    private void setStatusText(TextView type, int statusEnum) {
        switch (statusEnum) {
            case 100:
                type.setText("草稿");
                type.setTextColor(ContextCompat.getColor(type.getContext(), R.color.work_check));
                break;
            case 200:
                type.setText("未审核");
                type.setTextColor(ContextCompat.getColor(type.getContext(), R.color.font_black_light));
                break;
            case 400:
                type.setText("驳回");
                type.setTextColor(ContextCompat.getColor(type.getContext(), R.color.work_reject));
                break;
            case 210:
                type.setText("审核通过");
                type.setTextColor(ContextCompat.getColor(type.getContext(), R.color.font_black_light));
                break;
            default:
                type.setText("");
        }
    }
}
