/*
 * Shows an update prompt built from the AppUpdateBean that newInstance stores under
 * "key_parcelable_bean", and on confirm starts DownLoadService with those same arguments. When the
 * bean's isForce is nonzero, the cancel button is hidden and the dialog stays open after
 * confirming. It then swaps its text for a progress bar fed by DownLoadProgressEvent posts from
 * EventBus. The subscription is made in initView only in that case and is removed in
 * onDestroyView. Non-forced prompts simply dismiss once the download starts.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.event.DownLoadProgressEvent;
import com.prisano.biz.common.download.DownLoadService;
import com.prisano.biz.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 版本更新消息对话框
 */
public class AppUpdateDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title_update)
    TextView mTvTitle;
    @BindView(R.id.pb_update)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_content_update)
    TextView mTvContent;
    @BindView(R.id.btn_cancel_update)
    MaterialButton mBtnCancel;
    @BindView(R.id.btn_ensure_update)
    MaterialButton mBtnEnsure;

    /**
     * Copied from the bean in initView; stays 0 when there are no arguments or no bean, and then
     * confirming just dismisses the dialog.
     */
    private int isForce;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_app_update;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog, so only the buttons end it, and a
        // forced update never shows cancel.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            AppUpdateBean appUpdateBean = bundle.getParcelable("key_parcelable_bean");
            if (appUpdateBean != null) {
                String title = "版本更新内容(" + appUpdateBean.getVersionName() + ")";
                mTvTitle.setText(title);
                mTvContent.setText(appUpdateBean.getContent());
                isForce = appUpdateBean.getIsForce();
                if (isForce != 0) {
                    mBtnCancel.setVisibility(View.GONE);
                    // EventBus throws if the same subscriber registers twice, hence the check.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                }
            }
        }
    }

    public static AppUpdateDialogFragment newInstance(AppUpdateBean updateBean) {
        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initView reads, and onEnsureClick forwards this bundle
        // unchanged to the service.
        bundle.putParcelable("key_parcelable_bean", updateBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.btn_cancel_update)
    void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(DownLoadProgressEvent downLoadProgressEvent) {
        //下载进度百分比
        int percentage = Math.round(downLoadProgressEvent.getFraction() * 100);
        // Example: a fraction of 0.456 rounds to 46, which is shown as "已下载 46 %" and set as the
        // progress.
        String titleHint = "已下载 " + percentage + " %";
        mTvTitle.setText(titleHint);
        mProgressBar.setProgress(percentage);
    }

    @OnClick(R.id.btn_ensure_update)
    void onEnsureClick() {
        ToastUtils.show("开始下载");
        if (getArguments() != null) {
            Intent intent = new Intent(getActivity(), DownLoadService.class);
            // The whole argument bundle is passed on, so the service receives the bean under the
            // same key.
            intent.putExtras(getArguments());
            getActivity().startService(intent);
        }
        // Forced update: the dialog stays up and shows the progress bar in place of the content
        // and the confirm button.
        if (isForce != 0) {
            mBtnEnsure.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }
}
