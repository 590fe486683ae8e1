/*
 * Feedback form on the MVP base. The commit button sends the EditText content to the
 * SettingsPresenter that createPresenter builds, and once the presenter calls onFeedbackSubmitted
 * the fragment leaves through its activity's back handling. The version and cache callbacks of the
 * shared settings view do nothing here.
 */
package com.prisano.biz.ui.fragment;

import android.widget.EditText;

import app.contract.AppSettingContract;
import app.cover.SettingsPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.widget.TitleBar;

/**
 * Feedback screen. The text is submitted through SettingsPresenter, and only hideLoading,
 * showEmpty and onFeedbackSubmitted react to callbacks.
 */
public class AdviceSuggestFragment extends BaseMvpFragment<SettingsPresenter, AppSettingContract.AppSettingView> implements AppSettingContract.AppSettingView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_content_advice)
    EditText mEtContent;

    @OnClick(R.id.btn_commit)
    void onViewClick() {
        // The text is sent exactly as typed, not trimmed, and an empty field goes out as an empty
        // string.
        String content = mEtContent.getText().toString();
        presenter.submitFeedback(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_suggest;
    }

    @Override
    protected void initData() {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle(R.string.text_experience_suggest);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        showLoading();
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public void showNewVersion(AppUpdateBean result) {

    }

    @Override
    public void showCacheSize(String size) {

    }

    @Override
    public void onFeedbackSubmitted() {
        // Runs only after the presenter confirms the submission, so the form stays open while the
        // request is pending or has failed.
        getActivity().onBackPressed();
    }
}
