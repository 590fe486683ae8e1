/*
 * Upload progress dialog that cannot be cancelled, with its title and bar driven from outside
 * through updateProgress.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.business.R;

public class UpLoadProgressDialogFragment extends BaseDialogFragment {

    @BindView(R.id.pb_update)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_title_update)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCancelable(false);
    }

    public void updateProgress(int progress) {
        // Calls before binding or after unbind are dropped; otherwise progress 42 sets the title
        // to "正在上传 42 %" and the bar to 42.
        if (mProgressBar == null) return;
        mTvTitle.setText("正在上传 " + progress + " %");
        mProgressBar.setProgress(progress);
    }
}
