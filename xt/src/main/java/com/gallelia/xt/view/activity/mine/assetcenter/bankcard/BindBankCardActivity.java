/*
 * Collects the account holder's name, the card number entered twice and a bank chosen in
 * SelBankActivity, then passes them to CompleCardActivity. The title bar's right text calls
 * submitBankCard. That method needs all four values and two matching numbers before it launches
 * the next screen with request 233. When the next step returns 2333, this screen passes the code
 * on to its own caller and finishes, so a caller waiting for 2333 receives it.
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
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.publish.SelBankActivity;

public class BindBankCardActivity extends BaseActivity {

    @BindView(R.id.at_bind_et_account_name)
    EditText etAccountName;

    @BindView(R.id.at_bind_et_card_num)
    EditText etCardNum;

    @BindView(R.id.at_bind_et_confirm_num)
    EditText etConfirmNum;

    @BindView(R.id.at_card_bank)
    TextView tvBankName;

    /**
     * Only a SelBankActivity result sets this; while it is null, submitBankCard will not continue.
     */
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.card_bind_bank);
        rightText.setText(R.string.next);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBankCard();
            }
        });

    }

    /**
     * 提交银行卡信息
     */
    private void submitBankCard() {
        String accountName = etAccountName.getText().toString();
        String cardNum = etCardNum.getText().toString();
        String confirmNum = etConfirmNum.getText().toString();
        // The empty checks come first. If every field is filled but the numbers are "6222" and
        // "6223", the mismatch toast shows; if any field is empty, the incomplete-information
        // toast shows instead.
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(confirmNum) && !TextUtils.isEmpty(bankName)) {
            if (TextUtils.equals(cardNum, confirmNum)) {
                Bundle bundle = new Bundle();
                bundle.putString("accountName", accountName);
                bundle.putString("accountNum", cardNum);
                bundle.putString("bankName", bankName);
                // CompleCardActivity receives the Bundle keys accountName, accountNum and
                // bankName.
                launchActivityForResult(CompleCardActivity.class, 233, bundle);

            } else {

                ToastUtil.showToast("两次输入的卡号不一致,请确认");
            }
        } else {
            ToastUtil.showToast("请输入完整信息");
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 选择银行
     */
    @OnClick
    void goSelectBank() {
        Intent intent = new Intent(BindBankCardActivity.this, SelBankActivity.class);
        startActivityForResult(intent, 203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so a 2333 from any request closes this screen and
        // passes the code on.
        if (resultCode == 2333) {
            setResult(2333);
            finish();
        } else if (requestCode == 203 && resultCode == 210) {
            bankName = data.getStringExtra("bankName");
            tvBankName.setText(bankName);
        }
    }
}
