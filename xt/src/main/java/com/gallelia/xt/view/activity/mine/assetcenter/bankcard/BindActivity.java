/*
 * Shows the phone number or email that the account is bound to, and opens
 * ChangeMobileOrEmailActivity to change it. initView picks the mode from the intent extras:
 * "mobile" wins over "email". With neither extra, the labels and title keep their layout defaults.
 * goChangeActivity passes the same value on with request code 77, and any result for that request
 * closes this screen.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.activity.other.setting.ChangeMobileOrEmailActivity;

public class BindActivity extends BaseActivity {

    @BindView(R.id.at_bind_tv_thing)
    TextView tvThing;
    @BindView(R.id.at_bind_tv_name)
    TextView tvName;
    @BindView(R.id.at_bind_btn_change)
    Button btnChange;
    private String mobile;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        // Mobile is checked first, so when both extras are present only the phone number is shown.
        if(mobile!=null){
            tvThing.setText("你已绑定的手机：");
            tvName.setText(mobile);
            setTitleRes(R.string.main_set_account_safe_mobile);
        } else if(email!=null){
            tvThing.setText("你已绑定的邮箱：");
            tvName.setText(email);
            setTitleRes(R.string.main_set_account_safe_email);
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * 修改手机号或邮箱
     */
    @OnClick void goChangeActivity(){
        Intent intent = new Intent(BindActivity.this, ChangeMobileOrEmailActivity.class);
        // Only the mobile branch sets "isMobile"; the email branch leaves it unset.
        if(mobile != null){
            intent.putExtra("mobile",mobile);
            intent.putExtra("isMobile",true);
        }else if(email != null){
            intent.putExtra("email",email);
        }
        startActivityForResult(intent,77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever the result code is, including when the user backs out of the change
        // screen.
        if(requestCode == 77){
            finish();
        }
    }
}
