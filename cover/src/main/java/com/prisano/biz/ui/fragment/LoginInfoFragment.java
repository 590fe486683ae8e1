/*
 * Profile-completion screen: the user picks a gender, types a name and may choose a photo, then
 * submits all three through the presenter's updateProfile call. The two gender handlers swap the
 * top drawables of the boy and girl labels and record the choice, and onActivityResult stores the
 * first picked image's compressed path. When the presenter reports the profile through
 * onProfileLoaded, the screen closes by going back.
 */
package com.prisano.biz.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.contract.PersonalContract;
import app.cover.UserProfilePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.widget.ClearEditText;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

public class LoginInfoFragment extends BaseMvpFragment<UserProfilePresenter, PersonalContract.PersonalView>
        implements PersonalContract.PersonalView {

    /**
     * 0 for boy, 1 for girl; the default 0 means nothing until genderSelected is set.
     */
    private int gender;
    /**
     * Needed because gender alone cannot tell an untouched form from a boy choice; submit is
     * blocked while this is false.
     */
    private boolean genderSelected;
    /**
     * Stays null when no photo is picked, and that null is what updateProfile receives.
     */
    private String photoPath;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.at_reg_info_et_name)
    ClearEditText etName;
    @BindView(R.id.at_reg_info_tv_boy)
    TextView tvBoy;
    @BindView(R.id.at_reg_info_tv_girl)
    TextView tvGirl;

    private String getInputName() {
        return etName.getText().toString();
    }

    @Override
    public void onProfileLoaded(PersonalBean profileBean) {
        getActivity().onBackPressed();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onFollowChanged(int isFollow) {

    }

    @Override
    public void showEmpty() {
        showLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture-selector request is handled; a null or empty result list leaves any
        // earlier photoPath in place.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                photoPath = selectList.get(0).getCompressPath();
            }
        }
    }

    @OnClick(R.id.at_reg_info_tv_boy)
    void onBoyClick() {
        tvBoy.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.btn_boy_selected), null, null);
        tvGirl.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.btn_gril_normal), null, null);
        gender = 0;
        genderSelected = true;
    }

    @OnClick(R.id.at_reg_info_btn)
    void onBtnClick() {
        // Without a gender choice the request is not sent and a toast asks the user to pick one.
        if (genderSelected) {
            presenter.updateProfile(photoPath, getInputName(), gender, "");
        } else {
            showToast("请选择性别");
        }
    }

    @OnClick(R.id.at_reg_info_tv_girl)
    void onGirlClick() {
        tvBoy.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.btn_boy_normal), null, null);
        tvGirl.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.btn_gril_selected), null, null);
        gender = 1;
        genderSelected = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_login_info;
    }

    @Override
    protected void initData() {
        mTitleBar.adjustHeight();
        // A transparent colour as the left icon leaves nothing visible in that slot.
        mTitleBar.setLeftIcon(android.R.color.transparent);
        mTitleBar.setTitle("完善资料");
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }
}
