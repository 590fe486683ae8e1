/*
 * Runs the musician verification screen: the user proves a phone number with a verification code.
 * The outcome either opens the web certification page and closes this screen, or shows the
 * mClRight panel. The launch extras key_musician and key_bind_phone pick the starting state.
 * MusicianCerPresenter answers through the LoginContract.LoginView callbacks onCodeSent,
 * onPhoneVerified and the loading hooks.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.contract.LoginContract;
import app.cover.MusicianCerPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.LoginBean;
import com.prisano.biz.bean.event.CareUserEvent;
import com.prisano.biz.util.SpanUtils;
import com.prisano.biz.util.UiUtils;
import com.prisano.biz.widget.CountDownTimerTextView;
import com.prisano.biz.widget.PhoneEditText;
import com.prisano.biz.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐人认证
 */

public class MusicianCerActivity extends BaseMvpActivity<MusicianCerPresenter,
        LoginContract.LoginView> implements LoginContract.LoginView {

    @BindView(R.id.btn_code)
    CountDownTimerTextView mBtnCode;
    @BindView(R.id.et_phone)
    PhoneEditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.cl_left)
    ConstraintLayout mClLeft;
    @BindView(R.id.cl_right)
    ConstraintLayout mClRight;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_content)
    TextView mTvContent;


    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.activity_musician_cer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("音乐人认证");
        // With no extras, neither panel's visibility is changed and the layout's defaults apply.
        // key_musician 0 with no bound phone shows the instructions and the mClLeft form. 0 with a
        // bound phone goes straight to the web page. Any other value shows mClRight.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int musicianType = bundle.getInt("key_musician");
            String bindPhone = bundle.getString("key_bind_phone");
            if (musicianType == 0) {
                if (TextUtils.isEmpty(bindPhone)) {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("认证须知：\n")
                            .setForegroundColor(ContextCompat.getColor(getApplicationContext(), com.prisano.business.R.color.color_333333))
                            .append("音乐人认证请先验证手机号码。" +
                                    "\n若已在示例网认证音乐人的用户，验证完成即可成为音乐人。" +
                                    "\n若第一次在示例网认证则根据提示操作即可。")
                            .setForegroundColor(ContextCompat.getColor(getApplicationContext(), com.prisano.business.R.color.color_666666));

                    mTvContent.setText(spanUtils.create());
                    mClLeft.setVisibility(View.VISIBLE);
                    mClRight.setVisibility(View.GONE);
                } else {
                    openCertificationPage();
                }
            } else {
                mClLeft.setVisibility(View.GONE);
                mClRight.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sends the phone text as typed, spaces included, with the 4 passed through unchanged. A
     * successful send lands in onCodeSent, which starts the button's countdown.
     */
    @OnClick(R.id.btn_code)
    void onCodeClick() {
        // 获取验证码
        presenter.sendVerifyCode(getPhone(), 4);
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        // 完成验证
        presenter.verifyPhone(getPhone(), getCode());
    }


    @Override
    public void showEmpty() {
        // Delegates to the base class's loading indicator; hideLoading later closes it by
        // dismissing the progress dialog.
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onPhoneVerified(int isMusician) {
        // getPhone keeps the input's spaces, so they are stripped before the number goes into the
        // event, e.g. "123 4567 8901" becomes "12345678901".
        String bindPhone = getPhone().replace(" ", "");
        CareUserEvent careUserEvent = new CareUserEvent();
        careUserEvent.setBindPhone(bindPhone); // 绑定手机
        careUserEvent.setIsMusician(isMusician);
        // Posted before branching, so subscribers receive the phone and musician flag even when
        // this activity finishes right after.
        EventBus.getDefault().post(careUserEvent);
        if (isMusician == 0) {
            openCertificationPage();
        } else {
            mClLeft.setVisibility(View.GONE);
            mClRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    /**
     * 打开音乐人认证H5页面
     */
    private void openCertificationPage() {
        UiUtils.openWebActivity(this, "http://m.musicapp.example/apppage/musicianCer");
        // Finishing removes this screen from the back stack, so leaving the web page does not
        // return to the verification form.
        finish();
    }

    @Override
    public void onLoggedIn(LoginBean loginBean) {
    }

    @Override
    public void onCodeSent() {
        mBtnCode.startCountDown();
    }

    @Override
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    @Override
    protected MusicianCerPresenter createPresenter() {
        return new MusicianCerPresenter();
    }
}
