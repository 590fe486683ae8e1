/*
 * Cash-out form for an account transfer. It reads the stored balance from the "enabelRMB"
 * preference, checks the typed amount against it as the user types, and sends amount, account,
 * name and the isfFromPay flag to FillCodeActivity. The text watcher keeps overLimit current. The
 * submit button relies on that flag plus its own checks for blank fields, a lone decimal point and
 * a minimum of 10. The all button copies the balance into the amount field, which runs the watcher
 * again.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.util.CacheActivity;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.FillCodeActivity;

/**
 * 提现: 支付宝
 */
public class CashPayActivity extends BaseActivity {
    @BindView(R.id.at_card_pay_et_account)
    EditText atCardPayEtAccount;
    @BindView(R.id.at_card_pay_et_name)
    EditText atCardPayEtName;
    @BindView(R.id.at_card_pay_et_money)
    EditText etMoney;
    @BindView(R.id.at_card_pay_tv_balance)
    TextView atCardPayTvBalance;
    @BindView(R.id.at_card_pay_tv_all)
    TextView atCardPayTvAll;
    @BindView(R.id.at_card_pay_btn)
    Button atCardPayBtn;
    /**
     * The raw balance string from preferences. When nothing is stored it is empty, the balance
     * line is not filled in, and the live comparison never runs.
     */
    private String balance;
    /**
     * Set only by the text watcher and read by goComple to block submission.
     */
    private boolean overLimit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_pay);
        CacheActivity.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_balance_cash);
        balance = (String) SPUtils.get(app, "enabelRMB", "");
        if (!TextUtils.isEmpty(balance)) {
            String tip = "当前账号余额" + balance;
            atCardPayTvBalance.setText(tip);
        }
        // A numeric keyboard with a decimal point, so entries look like "12.5".
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); //只能输入数字
        etMoney.addTextChangedListener(new TextWatcher() {
            private String inputText;
            private Float inputValue;
            private Float balanceValue;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // overLimit follows the last non-empty entry against the balance. With a balance of
            // 50, entering 60 sets it and hides the all-balance button, and 40 clears it. An
            // emptied field, a lone decimal point or a missing balance keeps the previous state.
            @Override
            public void afterTextChanged(Editable s) {
                inputText = etMoney.getText().toString();
                if (!TextUtils.isEmpty(inputText) && !".".equals(inputText) && !TextUtils.isEmpty(balance)) {
                    // Both strings are compared as floats. With a balance of "10", an entry of
                    // "10.5" counts as over and "10" does not.
                    inputValue = Float.valueOf(inputText);
                    balanceValue = Float.valueOf(balance);
                    if (inputValue > balanceValue) {
                        atCardPayTvBalance.setTextColor(getResources().getColor(R.color.login_theme));
                        atCardPayTvBalance.setText("你输入的金额超过了当前余额");
                        atCardPayTvAll.setVisibility(View.GONE);
                        overLimit = true;
                    } else {
                        atCardPayTvBalance.setTextColor(getResources().getColor(R.color.font_black_light));
                        String tip = "当前账号余额" + balance;
                        atCardPayTvBalance.setText(tip);
                        atCardPayTvAll.setVisibility(View.VISIBLE);
                        overLimit = false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.at_card_pay_tv_all)
    void getAllRMB() {
        // setText runs afterTextChanged. An entry equal to the balance is not over the limit, so
        // this also clears overLimit.
        etMoney.setText(balance);
    }

    @OnClick(R.id.at_card_pay_btn)
    void goComple() {
        String money = etMoney.getText().toString();
        String account = atCardPayEtAccount.getText().toString();
        String name = atCardPayEtName.getText().toString();

        // The account must be non-empty, but the name may be blank. A lone "." is rejected here
        // before any float parsing.
        if (money.length() > 0 && !".".equals(money) && !TextUtils.isEmpty(account) && !overLimit) {
            // The minimum is inclusive: 9.99 gets the minimum-amount toast and 10 goes through.
            if (Float.valueOf(money) >= 10) {
                Intent intent = new Intent(this, FillCodeActivity.class);
                intent.putExtra("cashMoney", money);
                intent.putExtra("payAccount", account);
                intent.putExtra("payName", name);
                // CashCheckActivity reads this same key to show account details instead of
                // bank-card details.
                intent.putExtra("isfFromPay", true);
                startActivity(intent);
            } else {
                ToastUtil.showToast("提现金额不能少于10");
            }
        } else {
            ToastUtil.showToast("请检查信息是否完整正确");
        }
    }
}
