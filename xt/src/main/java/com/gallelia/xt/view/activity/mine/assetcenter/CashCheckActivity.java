/*
 * Confirmation screen after a cash-out request. It shows a method label, an account line and the
 * amount, all from the intent. The isfFromPay extra picks whether the account line shows the pay
 * account or the bank name. Both ways out post the "refreshPurse" event on the default EventBus.
 * The done button also calls CacheActivity.finishActivity, and this screen registered itself with
 * CacheActivity in onCreate.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.CacheActivity;

import org.greenrobot.eventbus.EventBus;

public class CashCheckActivity extends BaseActivity {
    @BindView(R.id.cash_check_type)
    TextView tvType;

    @BindView(R.id.cash_check_account)
    TextView tvAccount;

    @BindView(R.id.cash_check_price)
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_check_cash);
        CacheActivity.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.cash_detail);
        Intent intent = getIntent();
        // Without the extra this defaults to false, so the bank-card labels and the bankName extra
        // are used.
        boolean isfFromPay = intent.getBooleanExtra("isfFromPay", false);
        String cashMoney = intent.getStringExtra("cashMoney");
        if (isfFromPay) {
            String payAccount = intent.getStringExtra("payAccount");
            tvType.setText("支付宝帐号");
            tvAccount.setText(payAccount);

        } else {
            String bankName = intent.getStringExtra("bankName");
            tvType.setText("银行卡");
            tvAccount.setText(bankName);
        }
        // The amount string from the intent is shown as given, with no formatting.
        tvPrice.setText(String.valueOf(cashMoney));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.at_wait_pay_btn_complete)
    void closeActivity() {
        EventBus.getDefault().post("refreshPurse");
        CacheActivity.finishActivity();
    }

    @Override
    public void onBackPressed() {
        // Back closes only this screen; unlike the done button, it does not call
        // CacheActivity.finishActivity.
        super.onBackPressed();
        EventBus.getDefault().post("refreshPurse");
    }
}
