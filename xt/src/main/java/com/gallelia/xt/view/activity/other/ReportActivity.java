/*
 * Lets the user file a report about a customer whose name and id arrive as intent extras. Report
 * types are loaded into a three-column grid, and pictures are picked into a four-column grid
 * capped at nine. Submitting needs a non-empty remark and at least one checked type. It first
 * posts the report to get its id, then uploads each not-yet-uploaded picture to that id in its own
 * request, and closes the screen once the pending count drops to zero. The report id and uploaded
 * pictures persist in fields, so a repeated submit sends only the remaining pictures.
 */
package com.gallelia.xt.view.activity.other;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.ReportType;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.adapter.ReportTypeAdapter;
import com.gallelia.xt.view.adapter.mine.MediaAdapter;
import com.gallelia.xt.widget.SpaceItemDecoration;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

        @BindView(R.id.report_rv)
        RecyclerView mRecyclerView;
        @BindView(R.id.report_type_rv)
        RecyclerView mTypeRecyclerView;
        @BindView(R.id.report_info)
        EditText infoEd;
        @BindView(R.id.report_title)
        TextView title;

        /**
         * Created empty and given the fetched list in loadReportTypes. The submit listener reads
         * isChecked on the objects in reportTypes, which is the same list handed to this adapter,
         * so checks made in the grid are what get submitted.
         */
        private ReportTypeAdapter reportTypeAdapter;

        private MediaAdapter pictureAdapter;
        /**
         * Pictures picked so far, in grid order. The picker callback appends to it, and the delete
         * action removes by the grid position. The picker is asked for 9 minus its size, which
         * keeps the total at nine.
         */
        private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
        private List<ReportType> reportTypes;
        private String remark;
        /**
         * Number of picture uploads still outstanding for the current submit. uploadPictures sets
         * it to the batch size before any request goes out, and each successful upload decrements
         * it. The screen closes when it reaches zero.
         */
        private int uploadCount = 0;
        // The report created by an earlier submit and the pictures already uploaded to it; a
        // later submit uploads the other pictures to it instead of creating a second report.
        private String reportId;
        private List<LocalMedia> uploadedMedia = new ArrayList<>();
        private String reportName;
        private String reportCustomerId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_report);
        }

        @Override
        protected void onPreInit() {
                super.onPreInit();
                // The loading view stays until the type-list request either succeeds, which shows
                // the content, or fails, which shows the error view.
                statusView.showLoading();
        }

        @Override
        protected void initView() {
                setTitleText("");
                // The right-hand toolbar text acts as the submit button.
                setRightText("", new SubmitClickListener());
                // Both extras are read once here. reportCustomerId is later sent as
                // reportedObjectId when the report is created, and reportName becomes the heading.
                if (getIntent() != null) {
                        reportName = getIntent().getStringExtra("reportName_key");
                        reportCustomerId = getIntent().getStringExtra("reportCustomerId_key");
                }
                title.setText(reportName);
                pictureAdapter = new MediaAdapter(this, pictureAdapterListener);
                mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                mRecyclerView.addItemDecoration(new SpaceItemDecoration(15));
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setAdapter(pictureAdapter);

                // No data yet; loadReportTypes supplies it once the request returns.
                reportTypeAdapter = new ReportTypeAdapter(this, null);
                mTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                mTypeRecyclerView.setAdapter(reportTypeAdapter);

        }

        @Override
        protected void initData() {
                loadReportTypes();
        }

        /**
         * On success the returned list becomes both the adapter data and the reportTypes field
         * that submit scans for checked items. On failure the error view replaces the loading
         * view.
         */
        private void loadReportTypes() {
                OkGo.<XTResponse<List<ReportType>>>post("https://center.example/app3.0.0/app/customer/getReportTypeList.do")
                        .execute(new JsonCallback<XTResponse<List<ReportType>>>(this) {
                                @Override
                                public void onSuccess(Response<XTResponse<List<ReportType>>> response) {
                                        reportTypes = response.body().data;
                                        reportTypeAdapter.setNewData(reportTypes);
                                        statusView.showContent();
                                }

                                @Override
                                public void onError(Response<XTResponse<List<ReportType>>> response) {
                                        super.onError(response);
                                        statusView.showError();
                                }
                        });
        }

        /**
         * Declared without an id here; the generated binding attaches it to the report_rl
         * container, so tapping that area dismisses the keyboard.
         */
        @OnClick
        void hideInput() {
                hideKeyboard();
        }

        /**
         * Checks the inputs in order, remark first and then types, and stops with a toast at the
         * first one that fails. Checked type ids are joined with a trailing comma. For example,
         * types 3 and 7 checked give "3,7,", which is trimmed to "3,7" before sending.
         */
        private class SubmitClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                        remark = infoEd.getText().toString().trim();
                        String reportTypeIds = "";
                        if (TextUtils.isEmpty(remark)) {
                                ToastUtil.showToast("");
                                return;
                        } else {
                                // reportTypes is null until the type list has loaded. In that case
                                // no id is collected and the check below rejects the submit.
                                if (reportTypes != null) {
                                        for (int i = 0; i < reportTypes.size(); i++) {
                                                reportTypeIds += reportTypes.get(i).isChecked() ? reportTypes.get(i).getId() + "," : "";
                                        }
                                }
                        }
                        if (reportTypeIds.equals("")) {
                                ToastUtil.showToast("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u7c7b\u578b");
                                return;
                        }
                        showLoadingDialog();
                        // The empty case already returned above, so there is always at least the
                        // trailing comma to drop.
                        reportTypeIds = reportTypeIds.substring(0, reportTypeIds.length() - 1);
                        // A report already exists from an earlier submit, so only pictures not yet
                        // uploaded are sent. An edited remark or type selection is not sent again.
                        if (reportId != null) {
                                uploadPictures(reportId);
                                return;
                        }

                        // Creates the report with the customer id, joined type ids and remark. The
                        // response data is the new report id, which is stored in reportId before
                        // the pictures are uploaded to it.
                        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/customer/reportInit")
                                .params("reportedObjectId", reportCustomerId)
                                .params("reportTypeIds", reportTypeIds)
                                .params("remark", remark)
                                .params("totalType", "customer")
                                .execute(new JsonCallback<XTResponse<String>>(ReportActivity.this) {
                                        @Override
                                        public void onSuccess(Response<XTResponse<String>> response) {
                                                reportId = response.body().data;
                                                uploadPictures(reportId);
                                        }

                                });

                }
        }

        /**
         * The waiting list is selectedMedia minus uploadedMedia, using equals matching in
         * removeAll. uploadCount is set to its size, then one request per picture is started
         * without waiting for the others. For example, 3 picked with 1 already uploaded gives 2
         * requests and uploadCount 2. With nothing waiting, for instance when no pictures were
         * picked, it finishes at once.
         */
        private void uploadPictures(String reportId) {
                showProgressDialog("");
                List<LocalMedia> waiting = new ArrayList<>(selectedMedia);
                waiting.removeAll(uploadedMedia);
                int size = waiting.size();
                if (size > 0) {
                        uploadCount = size;
                        for (LocalMedia media : waiting) {
                                // Sends the compressed copy, so each picked LocalMedia needs a
                                // compress path from the picker.
                                File file = new File(media.getCompressPath());
                                uploadPicture(file, reportId, media);
                        }
                } else {
                        finishWithSuccess();
                }
        }

        /**
         * Reached either when the last pending upload succeeds or directly when there is nothing
         * to upload.
         */
        private void finishWithSuccess() {
                dismissProgressDialog();
                ToastUtil.showToast("");
                finish();
        }

        /**
         * Posts one file, with the report id in the query string. On success the picture joins
         * uploadedMedia so a later submit skips it, and whichever success brings the count to zero
         * finishes the screen. On error only the dialog closes; uploadCount stays above zero until
         * the next submit resets it.
         */
        private void uploadPicture(File file, String reportId, LocalMedia media) {
                String uploadURL = "https://center.example/uploadFile/baseStarFile/uploadFile?type=ReportPicFile&id=" + reportId;
                OkGo.<XTResponse<UpLoadPicBean>>post(uploadURL)
                        .params("", file)
                        .execute(new JsonCallback<XTResponse<UpLoadPicBean>>(ReportActivity.this) {
                                @Override
                                public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {

                                        uploadedMedia.add(media);
                                        uploadCount--;
                                        if (uploadCount <= 0) {
                                                finishWithSuccess();
                                        }
                                }

                                @Override
                                public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                                        super.onError(response);
                                        dismissProgressDialog();
                                }
                        });

        }

        /**
         * Action 0 opens the picker and action 1 removes the picture at the given grid position,
         * which indexes selectedMedia directly. Any other action value is ignored.
         */
        private MediaAdapter.OnMediaActionListener pictureAdapterListener = new MediaAdapter.OnMediaActionListener() {

                @Override
                public void onAction(int action, int position) {
                        switch (action) {
                                case 0:// 添加
                                        openPicturePicker();
                                        break;
                                case 1:// 删除
                                        selectedMedia.remove(position);
                                        pictureAdapter.notifyItemRemoved(position);
                                        break;
                        }
                }

        };

        /**
         * Asks for at most the remaining slots. For example, with 4 picked the picker allows 5
         * more.
         */
        private void openPicturePicker() {
                ImagePicker.selectImages(this, 9 - selectedMedia.size(), pictureSelectCallback);
        }

        private PictureConfig.OnSelectResultCallback pictureSelectCallback = new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> resultList) {
                        // A null result leaves the list unchanged and shows a toast. Otherwise the
                        // new pictures are appended and the whole grid is redrawn.
                        if (resultList != null) {
                                selectedMedia.addAll(resultList);
                                pictureAdapter.setMediaList(selectedMedia);
                                pictureAdapter.notifyDataSetChanged();
                        } else {
                                ToastUtil.showToast("");
                        }
                }
        };

}
