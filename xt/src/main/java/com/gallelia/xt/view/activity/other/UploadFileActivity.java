/*
 * Upload progress page: it starts and binds UploadFileService with the extras it was launched
 * with, then listens for three broadcast actions that drive a ring progress bar. The first
 * start-upload broadcast sets the bar's maximum and installs a completion listener that finishes
 * the page; every start-upload broadcast moves the progress. Back shows a confirm dialog until
 * that completion listener fires. onDestroy unbinds the service and unregisters the receiver.
 */
package com.gallelia.xt.view.activity.other;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.service.UploadFileService;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.RingProgressBar;

/**
 * 上传文件过程页面
 */

public class UploadFileActivity extends BaseActivity {
    @BindView(R.id.at_upload_file_rpb)
    RingProgressBar mRingProgressBar;
    @BindView(R.id.at_upload_file_tv_bar)
    TextView tvBar;

    /**
     * Set on the first start-upload broadcast, so the maximum and completion listener are
     * installed once however many progress broadcasts follow.
     */
    private boolean progressInitialized;
    /**
     * Set only by the progress bar's completion listener; it decides whether back needs
     * confirmation.
     */
    private boolean uploadCompleted;

    private UploadServiceConnection serviceConnection;
    private UploadProgressReceiver uploadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_file);
        // Keeps the screen on while the page is shown, as the caption asks the user not to turn it
        // off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.upload_manager);
        // The activity's own extras are forwarded to the service as they are; with no extras the
        // service starts with a bare intent.
        Intent intent = new Intent(this, UploadFileService.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The service is started as well as bound, so it keeps running after unbindService in
        // onDestroy.
        startService(intent);
        serviceConnection = new UploadServiceConnection();
        bindService(new Intent(this, UploadFileService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        uploadReceiver = new UploadProgressReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gallelia.xt.start_upload_work");
        intentFilter.addAction("com.gallelia.xt.end_upload_work");
        intentFilter.addAction("com.gallelia.xt.upload_work_error");
        // The null check in onDestroy covers the page being destroyed before this registration
        // runs.
        registerReceiver(uploadReceiver, intentFilter);
        tvBar.setText("文件上传中，请勿关闭屏幕，同时保持应用在前台运行");
    }

    @Override
    public void onBackPressed() {
        // Until completion, back shows a dialog whose listener finishes the page anyway.
        if (!uploadCompleted) {
            AlertDialogUtils.showDoubleButtonDialog(UploadFileActivity.this, "文件正在上传，确定要离开吗", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        if (uploadReceiver != null) {
            unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * Neither callback keeps the binder, so the page never calls into the service; progress
     * reaches it only through broadcasts.
     */
    private class UploadServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    private class UploadProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (TextUtils.equals(action, "com.gallelia.xt.start_upload_work")) {
                if (!progressInitialized) {
                    // A missing extra reads as 0, both here and for currentSize below.
                    long totalFileSize = intent.getLongExtra("totalFileSize", 0);
                    mRingProgressBar.setMax(totalFileSize);
                    LogUtil.I("totalFileSize-->>" + totalFileSize);
                    mRingProgressBar.setOnProgressListener(new RingProgressBar.OnProgressCompleteListener() {
                        @Override
                        public void onProgressComplete() {
                            uploadCompleted = true;
                            tvBar.setText("上传完成");
                            finish();
                        }
                    });
                    progressInitialized = true;
                }
                // Progress is applied on every start-upload broadcast, including the first one
                // that set up the bar.
                long cS = intent.getLongExtra("currentSize", 0);
                LogUtil.I("currentSize-->>" + cS);
                mRingProgressBar.setProgress(cS);
            } else if (TextUtils.equals(action, "com.gallelia.xt.end_upload_work")) {
                ToastUtil.showToast("上传完成");
            } else if (TextUtils.equals(action, "com.gallelia.xt.upload_work_error")) {
                ToastUtil.showToast("作品上传失败，后台已自动保存为草稿");
            }
        }
    }
}
