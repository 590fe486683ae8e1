/*
 * Downloads a certificate file from the URL passed in the intent extras, shows it in an
 * X5PreviewFileView and offers two actions. initView reads the extras and starts downloadFile,
 * whose OkGo callback stores the file in an external-storage folder, displays it and records
 * success in saved. The left button uses flag to choose between checkApplyStatus, a server check
 * whose reply handleCheckResponse branches on by statusCode, and a contact-support dialog. The
 * right button only reports whether the earlier download succeeded.
 */
package com.gallelia.xt.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogStringCallback;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.mymusic.MineMyWorksRecordCertificateActivity;
import com.gallelia.xt.view.activity.other.CustomerServiceActivity;
import com.gallelia.xt.widget.X5PreviewFileView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPreviewFileActivity extends BaseActivity {
    /**
     * These four views are assigned by WebPreviewFileActivity_ViewBinding and are null again after
     * it unbinds.
     */
    @BindView(R.id.at_web_preview_webview)
    X5PreviewFileView mPreviewFileView;
    @BindView(R.id.at_web_preview_tv_left)
    TextView tvLeft;
    @BindView(R.id.at_web_preview_tv_right)
    TextView tvRight;
    @BindView(R.id.at_web_preview_iv_close)
    ImageView ivClose;

    //申请ID
    private String detailId;
    //为true时先检查纸质证书申请状态，否则弹出联系客服提示
    private boolean flag;
    //是否保存成功
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_preview_file);
        // statusBarDarkFont(false) keeps status bar icons light over the full-screen layout.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void initView() {
        hideToolbar();
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is downloaded, detailId stays null and flag stays false.
        if (bundle != null) {
            String urlFilePath = bundle.getString("urlFilePath");
            detailId = bundle.getString("detailId");
            // getBoolean yields false when the key is absent, which sends the left button to the
            // contact-support dialog.
            flag = bundle.getBoolean("flag");
            tvLeft.setText("申请纸质证书");
            tvRight.setText("保存电子证书");
            downloadFile(urlFilePath);
        }
    }

    private void downloadFile(String mUrl) {
        // Paired with dismissProgressDialog in onFinish, which runs after both success and error.
        showLoadingDialog();
        String loadfile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Yunfan/Media";
        OkGo.<File>get(mUrl)
                .execute(new FileCallback(loadfile, "") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        // Drops the appId parameter from this request before it is sent.
                        request.removeParam("appId");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (file != null) {
                            mPreviewFileView.displayFile(file);
                        }
                        // Set on every success callback; onError leaves it false, so the right
                        // button then shows the failure toast.
                        saved = true;
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        ToastUtil.showToast("预览电子证书失败");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    //点击事件处理
    @OnClick
    void onViewClick(View view) {
        // The three ids here are the ones whose click listeners the binding class installs.
        switch (view.getId()) {
            case R.id.at_web_preview_tv_left:
                //申请纸质证书
                if (flag) {
                    // Only when the caller passed flag=true does the app ask the server before
                    // opening the application screen.
                    checkApplyStatus();
                } else {
                    AlertDialogUtils.showDoubleButtonDialog(this, "申请纸质证书",
                            "2017年11月1日之前进行的版权备案如需申请纸质证书支付￥30即可获取，支付详情需联系客服", "",
                            "联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //联系客服
                                    launchActivity(CustomerServiceActivity.class);
                                }
                            });
                }

                break;
            case R.id.at_web_preview_tv_right:
                // Nothing is written here; the file was already stored by downloadFile, so this
                // just reports that outcome.
                if (saved) {
                    ToastUtil.showToast("已保存到手机SD卡");
                } else {
                    ToastUtil.showToast("保存失败");
                }
                break;
            case R.id.at_web_preview_iv_close:
                onBackPressed();
                break;
        }
    }

    /**
     * 检查证书申请状态
     */
    private void checkApplyStatus() {
        // Sends the user's kssoId and the detailId from the extras; the reply is handled in
        // handleCheckResponse.
        OkGo.<String>post("https://center.yunfan.example/app3.0.0/app/copyrightRecord/checkSend.do")
                .params("kssoid", kssoId)
                .params("detailId", detailId)
                .execute(new DialogStringCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleCheckResponse(response.body());
                    }
                });
    }

    private void handleCheckResponse(String body) {
        try {
            // Malformed bodies throw JSONException, caught below.
            JSONObject object = new JSONObject(body);
            // getInt throws when statusCode is missing, which also ends in the catch block.
            int statusCode = object.getInt("statusCode");
            // 200 opens the paper certificate application, forwarding the same extras this
            // activity received (urlFilePath, detailId, flag).
            if (statusCode == 200) {
                //申请纸质证书
                launchActivity(MineMyWorksRecordCertificateActivity.class, getIntent().getExtras());
            } else if (statusCode == 500) {
                //您已经提交过申请
                AlertDialogUtils.showDoubleButtonDialog(this,
                        "您已经提交过申请，如需再次申请纸质证书，请联系云帆客服。", "取消",
                        "联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //联系客服
                                launchActivity(CustomerServiceActivity.class);
                            }
                        });
            } else {
                // Any other status shows the server's message; optString does not throw when
                // message is absent.
                ToastUtil.showToast(object.optString("message"));
            }
        } catch (JSONException e) {
            // Parse failures are only printed, so the user gets no feedback.
            e.printStackTrace();
        }
    }
}
