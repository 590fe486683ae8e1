/*
 * Lets the user choose where to withdraw money: to a bank card through CashBankActivity, or to a
 * payment account through CashPayActivity. On creation it registers itself with CacheActivity, as
 * CashBankActivity also does.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.os.Bundle;

import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.CashPayActivity;

public class CashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        CacheActivity.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.choose_cash_type);
    }

    @Override
    protected void initData() {

    }

    /**
     * 提现到银行卡
     */
    @OnClick void goBankCash(){
        launchActivity(CashBankActivity.class);
    }

    /**
     * 提现到支付账户
     */
    @OnClick void goPayCash(){
        launchActivity(CashPayActivity.class);
    }
}
