/*
 * Edits one text field described by the launch extras: fill_desc_type picks the title and what
 * Save does, and fill_desc_content pre-fills the box. Types 0 to 2 are profile texts that Save
 * posts to the server, finishing with result 1002 on success. Types 3 to 5 are descriptions that
 * Save returns to the caller in the result extras under code 101, with no request. Empty text is
 * refused with a toast in both paths.
 */
package com.gallelia.xt.view.activity.other.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SetUserInfoJianOrHonorActivity extends BaseActivity {

    @BindView(R.id.at_fill_desc_et)
    EditText mEditText;

    /**
     * Stays 0 when no extras arrive or the key is absent, so Save then behaves as the introduction
     * case.
     */
    private int descType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info_jian_or_honor);

    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String content = b.getString("fill_desc_content");
            if (!TextUtils.isEmpty(content)) {
                mEditText.setText(content);
                // Puts the cursor after the pre-filled text.
                mEditText.setSelection(content.length());
            }

            descType = b.getInt("fill_desc_type");

            switch (descType) {
                case 0:
                    setTitleRes(R.string.my_introduction);
                    break;
                case 1:
                    setTitleRes(R.string.private_honor);
                    break;
                case 2:
                    setTitleRes(R.string.private_signature);
                    break;
                case 3:
                    setTitleRes(R.string.text_upload_file_works_desc);
                    break;
                case 4:
                    setTitleRes(R.string.text_upload_file_album_desc);
                    break;
                case 5:
                    setTitleRes(R.string.text_upload_file_mv_desc);
                    break;
            }
        }
        // Types outside 0 to 5 leave Save doing nothing.
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (descType) {
                    case 0:
                    case 1:
                    case 2:
                        updateDesc();
                        break;
                    case 3:
                    case 4:
                    case 5:
                        returnDescResult();
                        break;
                }
            }
        });

    }

    private void returnDescResult() {
        String desc = mEditText.getText().toString();
        // The text goes back under the same fill_desc_content key the caller used to send it.
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showToast("请输入描述");
        } else {
            Bundle b = new Bundle();
            b.putString("fill_desc_content", desc);

            Intent intent = new Intent();
            intent.putExtras(b);
            setResult(101, intent);
            finish();
        }
    }

    private void updateDesc() {
        String desc = mEditText.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showToast("请填写内容");
        } else {
            // The parameter name sent with the text follows the type (remark, honorRemark or
            // signature), matching the rows of the profile screen.
            String param = "";
            switch (descType) {
                case 0:
                    param = "remark";
                    break;
                case 1:
                    param = "honorRemark";
                    break;
                case 2:
                    param = "signature";
                    break;
            }
            OkGo.<XTResponse<String>>post("https://center.app.example/ixtApp3.0.0/app/customer/updatePersonalDataById.do")
                    .params("userId", userId)
                    .params(param, desc)
                    .execute(new JsonCallback<XTResponse<String>>(SetUserInfoJianOrHonorActivity.this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            ToastUtil.showToast(response.body().message);
                            // SetUserInfoActivity waits for result code 1002 before reloading the
                            // profile.
                            setResult(1002);
                            finish();
                        }
                    });
        }
    }
}
