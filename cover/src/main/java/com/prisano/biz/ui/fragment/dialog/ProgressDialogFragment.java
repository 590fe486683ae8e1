/*
 * Loading dialog showing one line of text. The text comes from the content argument set by
 * newInstance, falls back to a fixed loading label when there are no arguments at all, and can be
 * replaced later through setContent.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.business.R;

public class ProgressDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content_progress_dialog)
    TextView mTvContent;

    public static ProgressDialogFragment newInstance(String content) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        progressDialogFragment.setArguments(args);
        return progressDialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_progress_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With arguments present but no content key, getString returns null and the text view
            // ends up empty.
            mTvContent.setText(arguments.getString("content"));
        } else {
            mTvContent.setText("加载中 …");
        }
    }

    public void setContent(String content) {
        // Before binding or after unbind the field is null, so the update is skipped silently.
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }
}
