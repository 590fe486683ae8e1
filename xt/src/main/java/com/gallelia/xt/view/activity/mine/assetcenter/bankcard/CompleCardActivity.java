/*
 * Collects where the bank account was opened. The user picks a province through SelProviceActivity
 * (request 201) and types a branch. The top-right 'next' adds both to the extras this screen was
 * started with and passes them to UpLoadCardActivity with request 233. When a later screen returns
 * result 2333, this screen also returns 2333 and finishes, passing the success back up the chain.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.view.activity.mine.publish.SelProviceActivity;

/**
 * 完善银行卡信息 ---> 表单数据
 */
public class CompleCardActivity extends BaseActivity {


    @BindView(R.id.at_card_parts)
    TextView tvCardParts;
    @BindView(R.id.at_card_bank_branch)
    EditText etBranch;


    /**
     * Extras received on launch; the same bundle is forwarded onward, so keys set by earlier
     * screens travel along.
     */
    private Bundle bankExtras;
    private String province;//省

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comple_card);
    }

    @Override
    protected void initView() {
        setTitleText("开户地信息");
        bankExtras = getIntent().getExtras();

        rightText.setText(R.string.next);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBankInfo();
            }
        });

    }

    /**
     * 保存该界面的数据，并把所有数据 传递到下一个界面
     */
    private void saveBankInfo() {
        String bankBranch = etBranch.getText().toString();
        // Nothing is sent unless a province was picked, the branch is non-empty and extras
        // arrived; otherwise the tap is silently ignored.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(bankBranch) && bankExtras != null) {
            bankExtras.putString("bankProvince", province);
            bankExtras.putString("bankBranch", bankBranch);
            launchActivityForResult(UpLoadCardActivity.class, 233, bankExtras);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick
    void goSelectProvice() {
        Intent intent = new Intent(this, SelProviceActivity.class);
        intent.putExtra("isCompleCard", true);
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The province is read only when the picker answers request 201 with result 210; the 2333
        // branch does not check the request code.
        if (requestCode == 201 && resultCode == 210) {
            //选择省地区
            province = data.getStringExtra("proAndCity");
            tvCardParts.setText(province);
        } else if (resultCode == 2333) {
            //上传银行卡成功，关闭当前界面
            setResult(2333);
            finish();
        }
    }
}
