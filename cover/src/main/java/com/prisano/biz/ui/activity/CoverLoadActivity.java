/*
 * Prepares a cover recording. It reads a CoverMusicBean from the intent extras and shows its name,
 * its background image and a flipper of tips. If extras are present, it asks for the microphone
 * permission through a separately attached PermissionPresenter. Once permission is granted, the
 * base presenter downloads the accompaniment; EventBus progress events drive the bar up to a cap
 * of 85%. showAccompanimentPcm then sets 100%, stores the local path in the bean and reveals the
 * begin button. Begin passes the updated bean on to CoverRecordActivity and closes this screen.
 */
package com.prisano.biz.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.contract.CoverNoticeContract;
import app.contract.PermissionContract;
import app.cover.AccompanimentPresenter;
import app.cover.PermissionPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;
import com.prisano.business.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.event.DownLoadProgressEvent;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.TitleBar;
import com.prisano.libs.image.ImageLoader;
import com.prisano.libs.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 封面PK录制
 */

public class CoverLoadActivity extends BaseMvpActivity<AccompanimentPresenter, CoverNoticeContract.CoverNoticeView
            > implements CoverNoticeContract.CoverNoticeView, PermissionContract.PermissionView {

    @BindView(R.id.iv_bg_cover_load)   ImageView              mIvBg;
    @BindView(R.id.title_bar)          TitleBar               mTitleBar;
    @BindView(R.id.pb_cover_load)      ProgressBar            mProgressBar;
    @BindView(R.id.tv_pb_content_cover_load) TextView         mTvPbContent;
    @BindView(R.id.btn_begin)          TextView               mTvBegin;
    @BindView(R.id.avf_cover_load)     AdapterViewFlipper     mAdapterViewFlipper;

    private CoverMusicBean   coverMusic;
    /**
     * Stays 0 until showAccompanimentPcm sets it to 1; onBtnClick refuses to continue while it is
     * 0.
     */
    private int              downloadState; // 1 表示伴奏已下载完成
    private RxPermissions    rxPermissions;
    /**
     * Separate from the base presenter: it is created and attached in initRecorder and detached in
     * onDestroy.
     */
    private PermissionPresenter recorderPresenter;

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on EventBus registration, which onProgress needs in order to receive download
        // progress.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_load;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        resetStatusBar();
        mTitleBar.adjustHeight();
        mTitleBar.setLeftIconAndColor(R.drawable.ic_shut_down, android.R.color.white);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_cover_load, buildTipList());
        mAdapterViewFlipper.setAdapter(arrayAdapter);

        Bundle bundle = getIntent().getExtras();
        // Without extras, coverMusic stays null and no permission request is made, so the
        // accompaniment download never starts.
        if (bundle != null) {
            coverMusic = bundle.getParcelable("key_parcelable_bean");
            mTitleBar.setTitle(coverMusic.getCoverMusicName());
            ImageLoader.load(getApplicationContext(), coverMusic.getImageUrl(), mIvBg);
            initRecorder();
        }
    }

    /**
     * 获取提示语
     */
    private List<String> buildTipList() {
        List<String> strings = new ArrayList<>();
        strings.add("用耳机录制，效果更佳~");
        strings.add("录制后参与PK，获得越多积分\n可获得的奖励越丰厚~");
        return strings;
    }

    /**
     * 初始化录音功能
     */
    private void initRecorder() {
        // Reuses the same presenter if initRecorder runs more than once.
        if (recorderPresenter == null)
            recorderPresenter = new PermissionPresenter();
        recorderPresenter.attachView(this);
        rxPermissions = new RxPermissions(this);
        requestRecordPermission();
    }

    /**
     * Called at first setup, from the rationale dialog, and again after returning from system
     * settings.
     */
    private void requestRecordPermission() {
        recorderPresenter.requestPermissions(rxPermissions, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onPermissionError() {
        showToast("申请权限失败，请手动到设置打开");
    }

    /**
     * 权限管理
     */
    @Override
    public void onPermissionRationale() {
        // The dialog cannot be cancelled, so its only way out is to ask for the permission again.
        new AlertDialog.Builder(this).setTitle("温馨提示：")
                .setMessage("我们需要获取您手机录音权限，否则该功能无法使用！")
                .setCancelable(false)
                .setPositiveButton("确定授权", (dialog, which) -> requestRecordPermission())
                .create().show();
    }

    @Override
    public void onPermissionDenied() {
        new AlertDialog.Builder(this).setTitle("警告：")
                .setMessage("您已经拒绝应用获取手机录音权限，您需要到 “设置—》权限管理” 中手动开启该权限！")
                .setCancelable(false)
                .setPositiveButton("去开启", (dialog, which) -> {
                    // Opens this app's page in system settings. Coming back arrives at
                    // onActivityResult with RECORD_REQUEST_CODE, which asks for the permission
                    // again.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, RECORD_REQUEST_CODE);
                })
                .setNegativeButton("取消", (dialog, which) -> finish())
                .create().show();
    }

    @Override
    public void onPermissionGranted() {
        // Needs coverMusic, which is set only when the intent carried extras.
        presenter.loadAccompaniment(coverMusic.getAccompanyUrl());
    }

    @Override
    protected AccompanimentPresenter createPresenter() {
        return new AccompanimentPresenter();
    }

    @Override
    public void showAccompanimentPcm(String path) {
        Logger.log("accompanyPath-->"+path);
        downloadState = 1;
        mProgressBar.setProgress(100);
        // Replaces the remote accompaniment URL with the downloaded file path, so the next screen
        // gets the local file.
        coverMusic.setAccompanyUrl(path);
        mProgressBar.setVisibility(View.GONE);
        mTvPbContent.setVisibility(View.GONE);
        mTvBegin.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks again on return from settings whatever the result code, since the user may or may
        // not have granted the permission there.
        if (requestCode == RECORD_REQUEST_CODE) {
            requestRecordPermission();
        }
    }
    private static final int  RECORD_REQUEST_CODE = 2019;

    @OnClick(R.id.btn_begin)
    void onBtnClick() {
        if (downloadState == 0) {
            showToast("请等待伴奏加载完成");
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // Reuses the original extras so any other values pass through, and overwrites the bean
        // with the copy that now holds the local path.
        bundle.putParcelable("key_parcelable_bean", coverMusic);
        ActivityNavigator.openActivity(this, bundle, CoverRecordActivity.class);
        // Finishing here means back from the recording screen does not return to this loading
        // screen.
        finish();
    }

    /**
     * 接受下载进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(DownLoadProgressEvent event) {
        // Events marked done are ignored; the finished state is shown only by
        // showAccompanimentPcm.
        if (!event.isDone()) {
            // Example: a fraction of 0.37 shows 37%. A fraction of 0.9 rounds to 90 and is held at
            // 85 until showAccompanimentPcm sets 100.
            int progress = Math.round(event.getFraction() * 100);
            if (progress >= 85) {
                progress = 85;
            }
            mProgressBar.setProgress(progress);
            mTvPbContent.setText(progress + "%伴奏下载中，请稍后…");
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the manually attached permission presenter before the base class tears down its
        // own state.
        if (recorderPresenter != null) {
            recorderPresenter.detachView();
        }
        super.onDestroy();
    }
}
