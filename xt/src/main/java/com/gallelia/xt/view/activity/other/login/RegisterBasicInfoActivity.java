/*
 * Collects basic profile data after registration. An avatar is picked from the image picker and
 * uploaded at once. The user also enters a name and, for one account type, picks a gender in a
 * radio group. Submitting posts the name and gender. On success it fetches the user's profile and
 * writes it to the user cache, shared preferences, the analytics sign-in call and the RongIM user
 * info cache. The skip link and back navigation either return to the previous screen or open
 * MainActivity, depending on an int passed in the start extras.
 */
package com.gallelia.xt.view.activity.other.login;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.ImagePicker;
import com.gallelia.xt.entity.UpLoadPicBean;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.widget.ClearEditText;
import com.luck.picture.lib.model.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.entity.LocalMedia;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.List;

/**
 * <ul>
 * <li>
 * Description: 注册基本信息页面
 * </ul>
 */
public class RegisterBasicInfoActivity extends BaseActivity {

    @BindView(R.id.at_register_basic_info_iv_head)
    ImageView ivHead;
    @BindView(R.id.at_register_basic_info_et_name)
    ClearEditText etName;
    @BindView(R.id.at_register_basic_info_ll_gender)
    LinearLayout llGender;
    @BindView(R.id.at_register_basic_info_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.at_register_basic_info_ll_complete)
    LinearLayout llComplete;

    /**
     * Read from the reg_type_normal_back extra. A value of 100 lets back return to the previous
     * screen. Any other value sends back presses to MainActivity, and that includes the default 0
     * when there are no extras.
     */
    private int regTypeBack;                                    // 是否返回之前的页面
    /**
     * Set from the picker's compressed path before the upload runs, and cleared if the upload
     * fails. Submit checks only that this is non-empty.
     */
    private String headPicPath;
    /**
     * Holds "1" or "0" according to the checked radio button; it stays null until the user checks
     * one.
     */
    private String sex;


    /**
     * Only the first selected item is used. A null or empty list shows a failure toast and leaves
     * headPicPath as it was.
     */
    private PictureConfig.OnSelectResultCallback selectResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null && resultList.size() > 0) {
                // The path is stored before uploading so the upload can read it, and a successful
                // upload then shows this same local file as the avatar.
                headPicPath = resultList.get(0).getCompressPath();
                uploadHeadPic();
            } else {
                ToastUtil.showToast("获取图片失败！");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_basic_info);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_basic_info);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent.
            regTypeBack = extras.getInt("reg_type_normal_back");
            int type = extras.getInt("type");
            // Type 250 keeps the gender row and asks for a nickname. Any other value asks for a
            // company name and hides gender. With no extras at all, the layout's own hint and
            // visibility stay in place.
            if (type == 250) {
                etName.setHint("请输入昵称");
            } else {
                etName.setHint("请输入企业名称");
                llGender.setVisibility(View.GONE);
            }
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than these two leave sex unchanged.
                switch (checkedId) {
                    case R.id.at_register_basic_info_rb_left:
                        sex = "1";
                        break;
                    case R.id.at_register_basic_info_rb_right:
                        sex = "0";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.at_register_basic_info_btn, R.id.at_register_basic_info_iv_head
            , R.id.at_register_basic_info_btn_certification, R.id.at_register_basic_info_tv_skip})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.at_register_basic_info_iv_head:
                openImagePicker();
                break;
            case R.id.at_register_basic_info_btn:
                submitBasicInfo();
                break;
            case R.id.at_register_basic_info_btn_certification:
                // The extras are forwarded as they are, including type and reg_type_normal_back,
                // so the certification screen applies the same back rule. This screen finishes, so
                // it is not returned to from there.
                launchActivity(RegisterCertificationActivity.class, getIntent().getExtras());
                finish();
                break;
            case R.id.at_register_basic_info_tv_skip:
                // Skip goes through onBackPressed, so it follows the same regTypeBack rule as the
                // back key.
                onBackPressed();
                break;
        }
    }

    private void openImagePicker() {
        ImagePicker.pickImage(this, true, selectResultCallback);
    }

    private void uploadHeadPic() {
        // The picked file is sent as the multipart parameter ixtFile, and userId fills the id
        // query parameter.
        File file = new File(headPicPath);
        PostRequest<XTResponse<UpLoadPicBean>> postRequest = OkGo.<XTResponse<UpLoadPicBean>>post("https://api.example/uploadFile/baseStarFile/uploadFile?type=HeadPicFile&id=" + userId)
                .params("ixtFile", file);
        postRequest.execute(new JsonCallback<XTResponse<UpLoadPicBean>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<UpLoadPicBean>> response) {
                // The avatar is drawn from the local file path, not from anything in the response
                // body.
                GlideImgManager.loadCircleHead(RegisterBasicInfoActivity.this, headPicPath, ivHead);
            }

            @Override
            public void onError(Response<XTResponse<UpLoadPicBean>> response) {
                super.onError(response);
                // Clearing the path makes submitBasicInfo refuse until another picture is picked.
                headPicPath = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only 100 returns normally; in every other case MainActivity is launched and this method
        // does not call finish itself.
        if (regTypeBack == 100) {
            super.onBackPressed();
        } else {
            launchActivity(MainActivity.class);
        }
    }

    private void submitBasicInfo() {
        // Only the local path is checked. The request below carries just nickName and sex.
        if (TextUtils.isEmpty(headPicPath)) {
            ToastUtil.showToast("请选择头像");
            return;
        }
        // The name is not trimmed, so a name made only of spaces passes this check.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写名称");
            return;
        }
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post("https://api.example/app3.0.0/login/submitMessage.do")
                .params("nickName", name)
                .params("sex", sex);
        postRequest.execute(new DialogJsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                // 隐藏键盘
                CommonUtils.hiddenInput(RegisterBasicInfoActivity.this);
                ToastUtil.showToast(response.body().message);
                // 提交成功后，获取用户信息
                fetchUserInfo();
                llComplete.setVisibility(View.VISIBLE);
            }
        });
    }

    private void fetchUserInfo() {
        OkGo.<XTResponse<UserBean>>post("https://api.example/app3.0.0/app/customer/accessPersonalInsideInformation")
                .execute(new JsonCallback<XTResponse<UserBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserBean>> response) {
                        // If data is null, saving is skipped and the cache and preferences keep
                        // their previous values.
                        UserBean userBean = response.body().data;
                        if (userBean != null) {
                            // 保存用户信息
                            saveUserInfo(userBean);
                        }
                    }
                });
    }

    /**
     * 保存补齐信息后的数据，刷新本地缓存
     *
     * @param userBean：用户信息
     */
    private void saveUserInfo(UserBean userBean) {
        UserCache.saveUser(userBean);                               // 保存用户信息
        // Stores the id, nickname and phone under the keys userId, userName and phone.
        SPUtils.put("userId", userBean.getUserId());
        SPUtils.put("userName", userBean.getNickName());
        SPUtils.put("phone", userBean.getLoginPhone());
        // 统计账号
        MobclickAgent.onProfileSignIn(userBean.getUserId());
        // 更新融云用户信息缓存
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userBean.getUserId(),
                userBean.getNickName(), Uri.parse(userBean.getHeadPicUrl())));
    }

}
