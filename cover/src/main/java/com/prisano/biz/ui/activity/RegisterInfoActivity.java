/*
 * Collects a new user's avatar, display name and gender and submits them through the presenter,
 * then opens MainActivity when the presenter reports success. Tapping the head image opens the
 * crop picker, whose result sets coverPath and the avatar preview. The two gender labels set
 * gender and genderSelected and swap their icons. onBtnClick refuses to submit until a gender has
 * been picked.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.button.MaterialButton;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.common.PictureHelper;
import com.prisano.biz.contract.PersonalContract;
import app.base.BasePresenter;
import com.prisano.biz.presenter.PersonalCenterPresenter;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;
import com.prisano.libs.image.ImageLoader;

import java.util.List;

public class RegisterInfoActivity extends BaseMvpActivity
        implements PersonalContract.PersonalInfoView {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.at_reg_info_btn)
    MaterialButton btn;


    @BindView(R.id.at_reg_info_iv_head)
    ImageView ivHead;
    @BindView(R.id.at_reg_info_et_name)
    ClearEditText etName;
    @BindView(R.id.at_reg_info_tv_boy)
    TextView tvBoy;
    @BindView(R.id.at_reg_info_tv_girl)
    TextView tvGirl;

    /**
     * Compressed path of the chosen avatar. It stays null if none was picked and is passed to the
     * presenter as it stands.
     */
    private String coverPath;
    /**
     * 0 is set by the boy label and 1 by the girl label. The default 0 is never sent on its own,
     * because genderSelected gates submission.
     */
    private int gender;
    private boolean genderSelected;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setLeftVisible(false);
        mTitleBar.setTitle(R.string.title_fill_info);

        btn.setText(R.string.btn_in_new_app);
    }

    @OnClick(R.id.at_reg_info_iv_head)
    void onHeadClick() {
        PictureHelper.openCropPicker(this, true);
    }

    @OnClick(R.id.at_reg_info_btn)
    void onBtnClick() {
        // Only gender is required here; the name isn't checked, and the last argument is always an
        // empty string.
        if (genderSelected) {
            ((PersonalCenterPresenter) presenter).submitUserInfo(coverPath, getNameText(), gender, "");
        } else {
            showToast("请选择性别");
        }
    }

    @OnClick(R.id.at_reg_info_tv_boy)
    void onBoyClick() {
        // Each handler sets the top drawables of both labels, so exactly one shows the pressed
        // icon.
        tvBoy.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_reg_boy_press), null, null
        );
        tvGirl.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_reg_girl_normal), null, null
        );
        gender = 0;
        genderSelected = true;
    }

    @OnClick(R.id.at_reg_info_tv_girl)
    void onGirlClick() {
        tvBoy.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_reg_boy_normal), null, null
        );
        tvGirl.setCompoundDrawablesWithIntrinsicBounds(
                null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.icon_reg_girl_press), null, null
        );
        gender = 1;
        genderSelected = true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected image is used; with no selection the previous avatar stays.
            if (selectList != null && selectList.size() > 0) {
                coverPath = selectList.get(0).getCompressPath();
                ImageLoader.loadAvatar(coverPath, ivHead);
            }
        }
    }

    /**
     * createPresenter delegates here, and onBtnClick casts presenter to PersonalCenterPresenter,
     * so an override must return that type.
     */
    protected PersonalCenterPresenter newPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public void onRegisterSuccess(final PersonalBean bean) {
        // Opens MainActivity; nothing here finishes this screen.
        ActivityNavigator.openActivity(RegisterInfoActivity.this, MainActivity.class);
    }

    @Override
    public void showLoading() {
        // Adds nothing to the base loading behaviour.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(@NonNull final String message) {
        ToastUtils.show(message);
    }

    private String getNameText() {
        return etName.getText().toString();
    }
}
