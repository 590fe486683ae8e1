/*
 * Lets the user change either their nickname or their sex, with the mode chosen by the "isName"
 * intent extra that initView reads. In name mode the title-bar save button sends the trimmed text.
 * In sex mode a tap on either option sends the choice at once, with no save step. Both paths post
 * to the same updateUrl with userId plus one field. On success each shows a toast, sets result
 * code 1002 and finishes.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * des:基本资料修改姓名、性别
 */

public class SetUserInfoNameOrSexActivity extends BaseActivity {

    @BindView(R.id.set_et_name)
    ClearEditText setEtName;
    @BindView(R.id.set_tv_man)
    TextView mSetTvMan;
    @BindView(R.id.set_tv_woman)
    TextView mSetTvWoman;
    @BindView(R.id.set_ll_sex)
    LinearLayout mSetLlSex;
    @BindView(R.id.set_ll_name)
    LinearLayout mSetLlName;
    /**
     * Set once in initView from the intent. It decides which layout block and whether the save
     * button are shown.
     */
    private boolean isEditingName = false;//true:是编辑姓名
    /**
     * Set to "0" for man or "1" for woman by onClickSex before it is sent.
     */
    private String sex = "";
    private String updateUrl = "https://center.example/app3.0.0/app/customer/updatePersonalDataById.do";
    /**
     * Filled only in name mode and used only to prefill the edit box; saveNickName does not
     * compare against it.
     */
    private String originalName;//原来的昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info_name);
    }

    @Override
    protected void initView() {
        // A missing extra reads as false, so the screen falls back to sex mode.
        isEditingName = getIntent().getBooleanExtra("isName", false);
        rightText.setText(R.string.save);
        // The listener is attached in both modes, but the button is hidden in sex mode, so
        // saveNickName is reachable only when editing the name.
        rightText.setOnClickListener((view) -> saveNickName());
        if (isEditingName) {
            setTitleRes(R.string.my_name);
            mSetLlName.setVisibility(View.VISIBLE);
            originalName = getIntent().getStringExtra("name");
            setEtName.setText(originalName);
            rightText.setVisibility(View.VISIBLE);
            mSetLlSex.setVisibility(View.GONE);
        } else {
            setTitleRes(R.string.my_sex);
            mSetLlName.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            mSetLlSex.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.set_tv_man, R.id.set_tv_woman})
    void onClickSex(View view) {
        // Only the two option ids are bound to this handler, so sex always receives one of the two
        // values before updateSex runs.
        switch (view.getId()) {
            case R.id.set_tv_man:
                sex = "0";
                break;
            case R.id.set_tv_woman:
                sex = "1";
                break;
        }
        updateSex(sex);
    }

    private void updateSex(String sex) {
        OkGo.<XTResponse<String>>post(updateUrl)
                .params("userId", userId)
                .params("sex", sex)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("操作成功！");
                        // The same 1002 code is returned whichever field changed. Only onSuccess
                        // is overridden, so on failure the screen stays open.
                        setResult(1002);
                        finish();
                    }
                });
    }

    private void saveNickName() {
        // 更新昵称
        String nickName = setEtName.getText().toString().trim();
        if (nickName.equals("")) {
            ToastUtil.showToast("请输入昵称");
        } else {
            OkGo.<XTResponse<String>>post(updateUrl)
                    .params("userId", userId)
                    .params("nickName", nickName)
                    .execute(new JsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            ToastUtil.showToast("操作成功！");
                            setResult(1002);
                            finish();
                        }
                    });
        }
    }


}
