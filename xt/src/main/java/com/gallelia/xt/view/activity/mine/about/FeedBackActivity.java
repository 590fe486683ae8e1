/*
 * Collects feedback text and a contact field and sends them in one of two modes, chosen by the
 * isDemandManager extra. In order mode, the right title button posts the text together with the
 * order id, type and typeEnum from the intent, then closes. In general mode, a grid lets the user
 * add up to nine pictures. Sending first creates a feedback record, then uploads each picture not
 * yet sent against the returned id, and finishes when pendingUploads reaches zero.
 */
package com.gallelia.xt.view.activity.mine.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.mine.MediaAdapter;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.at_feed_back_et_input)
    EditText etInputContent;
    @BindView(R.id.at_feed_back_et_input_qq)
    EditText etInputQq;//输入QQ
    @BindView(R.id.at_feed_back_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.at_feed_back_ll_pic)
    LinearLayout mLinearLayout;
    /**
     * The pictures picked so far, in grid order; positions reported by the adapter index into this
     * list.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    private MediaAdapter picAdapter; //图片适配器
    private String orderId;//订单id
    private String feedbackType;
    private String typeEnum;
    /**
     * Set in uploadPictures and decremented by each successful upload; onFeedbackSent runs once it
     * reaches zero or below.
     */
    private int pendingUploads = 0;//待上传数目
    // The feedback created by an earlier send and the pictures already uploaded to it. A later
    // send uploads the other pictures to it instead of creating a second one.
    private String feedbackId;
    private List<LocalMedia> uploadedMedia = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extra defaults to false, which means general mode. Order mode never creates
        // picAdapter and leaves the picture area hidden.
        boolean isDemandManager = intent.getBooleanExtra("isDemandManager", false);

        if (isDemandManager) {
            orderId = intent.getStringExtra("orderId");
            feedbackType = intent.getStringExtra("type");
            typeEnum = intent.getStringExtra("typeEnum");
            setTitleRes(R.string.complaints);
            rightText.setText("提交");
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(new SubmitOrderFeedbackListener());
        } else {
            setTitleRes(R.string.main_set_feed_back);
            setRightText("反馈", new SubmitFeedbackListener());
            mLinearLayout.setVisibility(View.VISIBLE);
            etInputContent.setHint("请输入您要反馈的问题...");
            etInputQq.setHint("联系QQ");
            // picAdapter exists only in this branch, and picClickListener and selectCallback are
            // reached only through it.
            picAdapter = new MediaAdapter(this, picClickListener);
            // Four pictures per row, with SpaceItemDecoration(5) spacing between cells.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
            mRecyclerView.setAdapter(picAdapter);
        }
    }

    private class SubmitOrderFeedbackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String content = etInputContent.getText().toString().trim();//意见反馈的内容
            String QQ = etInputQq.getText().toString().trim();//电子邮箱

            if (TextUtils.isEmpty(content)) {//判断意见反馈内容
                ToastUtil.showToast("请输入反馈内容");
                return;
            } else if (TextUtils.isEmpty(QQ)) {//判断电子邮箱
                ToastUtil.showToast("请输入联系方式");
                return;
            }
            // Here the contact value goes out under the "email" key. orderId, type and typeEnum
            // are the values read from the intent in initView.
            OkGo.<XTResponse<String>>post("https://center.example/ixtApp3.0.0/app/order/subFeedBackInfo.do")
                    .params("orderId", orderId)
                    .params("content", content)
                    .params("email", QQ)
                    .params("type", feedbackType)
                    .params("typeEnum", typeEnum)
                    .execute(new JsonCallback<XTResponse<String>>(FeedBackActivity.this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            ToastUtil.showToast("提交成功!");
                            finish();
                        }
                    });
        }
    }

    private class SubmitFeedbackListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same two checks as order mode, after which the work passes to submitFeedback.
            String content = etInputContent.getText().toString().trim();//意见反馈的内容
            String QQ = etInputQq.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {//判断意见反馈内容
                ToastUtil.showToast("请输入反馈内容");
                return;
            } else if (TextUtils.isEmpty(QQ)) {
                ToastUtil.showToast("请输入QQ");
                return;
            }

            submitFeedback(content, QQ);
        }
    }

    private MediaAdapter.OnMediaActionListener picClickListener = new MediaAdapter.OnMediaActionListener() {
        @Override
        public void onAction(int action, int position) {
            switch (action) {
                case 0:
                    // The picker is capped at the remaining slots: with 3 pictures selected, it
                    // allows 6 more.
                    int allowed = 9 - selectedMedia.size();//剩余的允许选择的数量
                    ImagePicker.pickImages(FeedBackActivity.this, allowed, selectCallback);
                    break;
                case 1:
                    // Removal is by index, so position must refer to the current contents of
                    // selectedMedia.
                    selectedMedia.remove(position);
                    picAdapter.notifyItemRemoved(position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback selectCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A null result leaves the selection unchanged and only shows a failure toast.
            if (resultList != null) {
                // New picks are appended to the earlier ones.
                selectedMedia.addAll(resultList);
                picAdapter.setMediaList(selectedMedia);
                picAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    /*提交反馈内容*/
    private void submitFeedback(final String input, final String QQ) {
        // The dialog opens before either branch. It is closed by onFeedbackSent or by an upload
        // error.
        showProgressDialog("请稍候");
        // Example: a send with pictures A, B and C where B fails to upload. The next send takes
        // this branch and uploads only B.
        if (feedbackId != null) {
            uploadPictures(feedbackId);
            return;
        }
        // The create request carries the fixed type "400". The response's data field is taken as
        // the new record's id.
        OkGo.<XTResponse<String>>post("https://center.example/ixtApp3.0.0/app/customer/submitFeedbackData.do")
                .params("type", "400")
                .params("content", input)
                .params("QQ", QQ)
                .execute(new JsonCallback<XTResponse<String>>(FeedBackActivity.this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The id is stored before any upload starts, so an upload that fails can
                        // later be retried against the same record.
                        feedbackId = response.body().data;
                        uploadPictures(feedbackId);
                    }
                });
    }

    /*上传图片*/
    private void uploadPictures(final String id) {
        // The counter is set to the count of pictures not uploaded yet before any upload starts, and
        // each success counts it down. With no such pictures the flow finishes at once.
        List<LocalMedia> waiting = new ArrayList<>(selectedMedia);
        // ArrayList.removeAll matches by LocalMedia.equals. With A, B and C selected and A already
        // uploaded, B and C remain and pendingUploads becomes 2.
        waiting.removeAll(uploadedMedia);
        if (waiting.size() > 0) {
            pendingUploads = waiting.size();
            for (LocalMedia item : waiting) {
                // All uploads start at once without waiting for each other. Each sends the file at
                // the item's compressed path.
                uploadFile(new File(item.getCompressPath()), id, item);
            }
        } else {
            onFeedbackSent();
        }
    }

    /**
     * Shared end point for the case with no pictures left to send and for the last successful
     * upload.
     */
    private void onFeedbackSent() {
        dismissProgressDialog();
        ToastUtil.showToast("反馈成功！");
        finish();
    }

    /*上传图片文件*/
    private void uploadFile(File file, final String id, final LocalMedia item) {
        // The record id travels in the query string, and the picture goes in the "ixtFile" form
        // field.
        OkGo.<XTResponse<UpLoadPicBean>>post("https://center.example/ixtUploadFile/baseStarFile/uploadFile?type=FeedbackFile&id=" + id)
                .params("ixtFile", file)
                .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                        // The item is recorded before the countdown, so a later retry skips it
                        // even if another picture in the same batch fails.
                        uploadedMedia.add(item);
                        pendingUploads--;
                        if (pendingUploads <= 0) {
                            onFeedbackSent();
                        }
                    }

                    @Override
                    public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                        // A failed upload only closes the dialog. It does not count down
                        // pendingUploads, so the screen stays open, and the next send uploads
                        // that picture again to the same feedback.
                        dismissProgressDialog();
                    }
                });
    }
}
