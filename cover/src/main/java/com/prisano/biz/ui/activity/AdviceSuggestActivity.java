/*
 * Lets the user type feedback and submit it. A tap on the commit button, wired by ButterKnife,
 * reads the edit text and hands the string to the AdvicePresenter created in createPresenter. The
 * presenter reports back through the AdviceView callbacks: hideLoading dismisses the progress
 * dialog, showToast displays messages, and finishPage closes the screen.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.contract.AdviceContract;
import app.base.BasePresenter;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.presenter.AdvicePresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

/**
 * 意见反馈页面
 */
public class AdviceSuggestActivity extends BaseMvpActivity implements AdviceContract.AdviceView {
    @BindView(R.id.et_content_advice)
    EditText mEtContent;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can swap in its own presenter by overriding
        // that one method.
        return newPresenter();
    }


    @OnClick(R.id.btn_commit)
    void onViewClick() {
        // The text is passed on as typed, with no empty check at this point. The cast on the next
        // line holds only while newPresenter returns an AdvicePresenter.
        String content = mEtContent.getText().toString();
        ((AdvicePresenter) presenter).commitAdvice(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_suggest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contentLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        mTitleBar.setTitle(R.string.text_experience_suggest);
    }

    /**
     * Whatever this returns becomes the presenter field; onViewClick casts it to AdvicePresenter.
     */
    protected AdvicePresenter newPresenter() {
        return new AdvicePresenter();
    }

    @Override
    public void showAppUpdate(AppUpdateBean appUpdate) {

    }

    @Override
    public void finishPage() {
        // Called by the presenter, for example after a submission, to close this screen.
        finish();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, which defers to the base class, this dismisses the progress dialog
        // directly.
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }
}
