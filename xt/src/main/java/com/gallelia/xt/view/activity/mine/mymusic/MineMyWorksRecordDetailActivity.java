package com.gallelia.xt.view.activity.mine.mymusic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.mine.MineMyWorksRecordBean;
import com.gallelia.xt.entity.mine.MineMyWorksRecordCertificate;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.view.activity.WebPreviewFileActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 版权备案详情.
 */

public class MineMyWorksRecordDetailActivity extends BaseActivity {


    /**
     * Starts as the id from the intent; fillRecord replaces it with the bean's own detail id, and
     * that value is what loadCertificate sends.
     */
    private String recordDetailId;
    /**
     * Read from the intent only when a detailId is present, and sent with it in loadDetail.
     */
    private int businessCode;
    /**
     * Created in initView only when the intent has extras, which is why onDestroy null-checks it.
     */
    private PdfPollTimer pollTimer;
    /**
     * Set in onDestroy so a late response does not start polling again.
     */
    private boolean destroyed;
    /**
     * Marks a fetch that was started by a button tap, so a poll-driven response that finds the PDF
     * does not open the preview on its own; it is reset before launching so the preview opens only
     * once per tap.
     */
    private boolean previewRequested;//是否请求了预览

    /**
     * Taken from the certificate response only when a PDF path is present, and passed to the
     * preview screen as the "flag" extra.
     */
    private boolean flag = false;

    //pdf
    private String pdfPath;
    /**
     * When true, the button fetches the certificate; when false, it only shows a wait message.
     * fillRecord sets it from requestForCA, and loadCertificate sets it from whether a path came
     * back.
     */
    private boolean certReady;

    @BindView(R.id.at_mine_my_works_record_detail_stv_recordtype)
    SuperTextView stvRecordtype;
    @BindView(R.id.at_mine_my_works_record_detail_stv_workname)
    SuperTextView stvWorkname;
    @BindView(R.id.at_mine_my_works_record_detail_stv_worktype)
    SuperTextView stvWorktype;
    @BindView(R.id.at_mine_my_works_record_detail_stv_ci)
    SuperTextView stvCi;
    @BindView(R.id.at_mine_my_works_record_detail_stv_qu)
    SuperTextView stvQu;
    @BindView(R.id.at_mine_my_works_record_detail_stv_chang)
    SuperTextView stvChang;
    @BindView(R.id.at_mine_my_works_record_detail_stv_recordfile)
    SuperTextView stvRecordfile;
    @BindView(R.id.at_mine_my_works_record_detail_stv_recordman)
    SuperTextView stvRecordman;
    @BindView(R.id.at_mine_my_works_record_detail_stv_idcard)
    SuperTextView stvIdcard;
    @BindView(R.id.at_mine_my_works_record_detail_stv_recordnum)
    SuperTextView stvRecordnum;
    @BindView(R.id.at_mine_my_works_record_detail_stv_recordtime)
    SuperTextView stvRecordtime;
    @BindView(R.id.at_mine_my_works_record_detail_tv_identification)
    TextView tvIdentification;
    @BindView(R.id.at_mine_my_works_record_detail_tv_expand)
    TextView tvExpand;
    @BindView(R.id.at_mine_my_works_record_detail_btn)
    Button mButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_record_detail);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_copyright_detail);
        tvExpand.setText("备案证书说明");

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            // The timer runs 30 000 ms with a tick every 1000 ms; the ticks only log, and the
            // fetch happens in onFinish, so each poll comes about 30 seconds after the last.
            pollTimer = new PdfPollTimer(30 * 1000, 1000);

            recordDetailId = bundle.getString("detailId");

            // With an id, the record comes from the server; without one, the caller must pass the
            // whole bean under "recordBean", and if that is missing too, fillRecord ignores the
            // null.
            if (!TextUtils.isEmpty(recordDetailId)) {
                businessCode = bundle.getInt("businessCode");
                loadDetail();
            } else {
                MineMyWorksRecordBean recordBean = (MineMyWorksRecordBean) bundle.getSerializable("recordBean");
                fillRecord(recordBean);
            }

        }
    }

    private void loadDetail() {
        OkGo.<XTResponse<MineMyWorksRecordBean>>post("https://center.app.example/app3.0.0/app/copyrightRecord/getCopyrightDetail.do")
                .params("recordDetailId", recordDetailId)
                .params("businessCode", businessCode)
                .execute(new DialogJsonCallback<XTResponse<MineMyWorksRecordBean>>(this) {

                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksRecordBean>> response) {
                        // The bean goes straight to fillRecord, which does nothing if it is null.
                        MineMyWorksRecordBean recordBean = response.body().data;
                        fillRecord(recordBean);
                    }
                });
    }


    private void fillRecord(MineMyWorksRecordBean recordBean) {
        if (recordBean != null) {
            // requestForCA == 1 makes the certificate viewable; any other value starts polling,
            // and the destroyed check stops a response that arrives after onDestroy from
            // restarting the timer.
            if (recordBean.getRequestForCA() == 1) {
                mButton.setText("查看电子证书");
                certReady = true;
            } else {
                mButton.setText("申请生成电子证书");
                certReady = false;
                if (!destroyed) {
                    pollTimer.start();
                }
            }

            // Overwrites the id from the intent so that later certificate fetches use the bean's
            // own detail id.
            recordDetailId = recordBean.getDetailId();
            String type = "";
            // Change codes other than 20, 21 and 22 leave the record-type row empty instead of
            // failing.
            switch (recordBean.getChangeEnum()) {
                /**新建备案*/
                case 20:
                    type = "新建备案";
                    break;
                /**备案变更*/
                case 21:
                    type = "备案变更";
                    break;
                /**备案撤销*/
                case 22:
                    type = "备案撤销";
                    break;
            }

            String workType = "";
            // In the same way, business codes other than 10 to 13 show an empty work type.
            switch (recordBean.getBusinessCode()) {
                /**歌曲*/
                case 10:
                    workType = "歌曲";
                    break;
                /**词作品*/
                case 11:
                    workType = "词作品";
                    break;
                /**曲作品*/
                case 12:
                    workType = "曲作品";
                    break;
                /**纯音乐*/
                case 13:
                    workType = "纯音乐";
                    break;
            }

            String number = recordBean.getContractNo();
            // An empty or null contract number is shown as "生成中" instead of as a blank row.
            if (TextUtils.isEmpty(number)) {
                number = "生成中";
            }

            stvRecordtype.setRightString(type);
            stvWorkname.setRightString(recordBean.getWorksName());
            stvWorktype.setRightString(workType);
            stvCi.setRightString(recordBean.getLyricAuthor());
            stvQu.setRightString(recordBean.getOpernAuthor());
            stvChang.setRightString(recordBean.getSongerAuthor());
            stvRecordfile.setRightString(recordBean.getOriginalName());
            stvRecordman.setRightString(recordBean.getCopyrightUserName());
            stvIdcard.setRightString(recordBean.getIdCard());
            stvRecordnum.setRightString(number);
            stvRecordtime.setRightString(recordBean.getTimestamp());
            tvIdentification.setText(recordBean.getCacode());
        }
    }

    @OnClick(R.id.at_mine_my_works_record_detail_tv_expand)
    void onTvClick() {
        AlertDialogUtils.showSingleButtonDialog(this, "证书生成说明",
                "申请生成证书是版权备案的重要步骤。云音网在进行跨平台升级的过程中发现有较多音乐人用户在进行版权备案流程时，没有点击“生成证书”。" +
                        "云音网本着负责任的态度，不定时会进行查漏，若发现支付了费用但没有点击生成证书的备案订单，平台将批量进行证书生成。"
                , null);
    }

    @OnClick(R.id.at_mine_my_works_record_detail_btn)
    void onBtnClick() {
        // With certReady false, no request is made here; the dialog only asks the user to wait
        // while any running timer keeps polling.
        if (certReady) {
            previewRequested = true;
            loadCertificate();
        } else {
            AlertDialogUtils.showSingleButtonDialog(this, "电子证书生成中，可能需要几分钟，请稍后查看", null);
        }
    }


    private void loadCertificate() {
        OkGo.<XTResponse<MineMyWorksRecordCertificate>>post("https://center.app.example/report/works/record/getRecordPDFPath")
                .params("recordDetailId", recordDetailId)
                .params("typeCode", "101")
                .params("resource", "app")
                .execute(new DialogJsonCallback<XTResponse<MineMyWorksRecordCertificate>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MineMyWorksRecordCertificate>> response) {

                        MineMyWorksRecordCertificate certificate = response.body().data;
                        // A non-empty path is the sign that the certificate exists; an empty one
                        // falls to the else branch and keeps the poll going.
                        pdfPath = certificate.getPdfFilePath();
                        if (!TextUtils.isEmpty(pdfPath)) {
                            flag = certificate.isFlag();
                            mButton.setText("查看电子证书");
                            certReady = true;
                            // Cancelling stops the poll loop so that no further fetch is
                            // scheduled.
                            pollTimer.cancel();
                            // A poll that finds the path only updates the button; the preview
                            // opens only when a tap asked for it.
                            if (previewRequested) {
                                previewRequested = false;

                                Bundle bundle = new Bundle();
                                bundle.putString("urlFilePath", pdfPath);
                                bundle.putString("detailId", recordDetailId);
                                bundle.putBoolean("flag",flag);
                                launchActivity(WebPreviewFileActivity.class, bundle);
                            }
                        } else {
                            mButton.setText("申请生成电子证书");
                            certReady = false;
                            // Restarting the timer is what keeps polling going, because each empty
                            // answer schedules another fetch 30 seconds later; the destroyed check
                            // stops a late response from starting it again.
                            if (!destroyed) {
                                pollTimer.start();
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Set before cancelling, so that a callback still in flight cannot start the timer again
        // once the activity is gone.
        destroyed = true;
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A non-static inner class, so onFinish can call the activity's loadCertificate and
     * isFinishing.
     */
    private class PdfPollTimer extends CountDownTimer {

        public PdfPollTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.I("time-->>" + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Skips the fetch once the activity is finishing, which ends the poll loop at this
            // point.
            if (!isFinishing()) {
                LogUtil.I("继续触发倒计时");
                loadCertificate();
            }
        }
    }

}
