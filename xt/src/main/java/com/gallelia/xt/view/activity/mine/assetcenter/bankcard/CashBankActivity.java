/*
 * Withdraws an amount from the stored balance to a bank card the user picks. The balance is read
 * from SPUtils under "enabelRMB". A text watcher compares each edit with that balance, sets
 * overLimit and swaps the balance line for a warning when the amount is too high. chooseCard opens
 * BankCardActivity in choose mode with request 51, and its result fills bankId and a styled bank
 * label. goChooseBankCard then needs an amount, a chosen card, overLimit false and an amount of at
 * least 10 before it opens FillCodeActivity with the details.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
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
import com.gallelia.xt.util.filter.CashierInputFilter;

public class CashBankActivity extends BaseActivity {

    @BindView(R.id.at_cash_et)
    EditText etMoney;

    @BindView(R.id.at_card_bank)
    TextView tvBankName;

    @BindView(R.id.vc_card_bank_rmb)
    TextView atCardBankTvBalance;

    @BindView(R.id.vc_card_bank_tv_all)
    TextView atCardBankTvAll;

    @BindView(R.id.vc_card_bank_btn)
    Button atCardBankBtn;

    /**
     * Filled from the BankCardActivity result and passed on as "bankId".
     */
    private String bankId;
    /**
     * The bank name plus the last-four suffix. It stays empty until a card is chosen, and while it
     * is empty goChooseBankCard stops.
     */
    private String bankLabel;
    private String balance;
    /**
     * Only the text watcher changes this, and only when both the amount and the balance are
     * non-empty.
     */
    private boolean overLimit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_bank);
        CacheActivity.addActivity(this);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.main_balance_cash);
        // An empty string when nothing is stored. In that case the balance line keeps its layout
        // text and no over-limit check runs.
        balance = (String) SPUtils.get(app, "enabelRMB", "");
        if (!TextUtils.isEmpty(balance)) {
            atCardBankTvBalance.setText("当前账号余额" + balance);
        }
        // Numeric keyboard with a decimal point; CashierInputFilter further limits what can be
        // typed.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
        etMoney.addTextChangedListener(new TextWatcher() {
            private Float amountValue;
            private Float balanceValue;
            private String amountText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                amountText = etMoney.getText().toString();
                // Clearing the field skips the whole block, so the colour, the text and overLimit
                // keep their values from the last non-empty entry.
                if (!TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(balance)) {
                    // Compared as Float values: an amount of "150.5" against a balance of "100"
                    // sets overLimit and hides the withdraw-all link.
                    amountValue = Float.valueOf(amountText);
                    balanceValue = Float.valueOf(balance);
                    if (amountValue > balanceValue) {
                        atCardBankTvBalance.setTextColor(getResources().getColor(R.color.login_theme));
                        atCardBankTvBalance.setText("你输入的金额超过了当前余额");
                        atCardBankTvAll.setVisibility(View.GONE);
                        overLimit = true;
                    } else {
                        atCardBankTvBalance.setTextColor(getResources().getColor(R.color.font_black_light));
                        atCardBankTvBalance.setText("当前账号余额" + balance);
                        atCardBankTvAll.setVisibility(View.VISIBLE);
                        overLimit = false;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick void goChooseBankCard(){
        String cashText = etMoney.getText().toString();
        // An entry of "9.99" with a card chosen passes these checks, but then fails the minimum of
        // 10 and shows that toast.
        if (cashText.length() > 0 && !TextUtils.isEmpty(bankLabel) && !overLimit) {
            Float cashMoney = Float.valueOf(cashText);
            if (cashMoney >= 10) {
                Intent intent = new Intent(CashBankActivity.this, FillCodeActivity.class);
                intent.putExtra("bankId", bankId);
                intent.putExtra("cashMoney", cashText);
                intent.putExtra("bankName", bankLabel);
                intent.putExtra("isFromBank", true);
                // Started with startActivity, not for a result, so nothing comes back to this
                // screen.
                startActivity(intent);
            } else {
                ToastUtil.showToast("提现金额不能少于10");
            }
        } else {
            ToastUtil.showToast("请检查信息是否完整正确");
        }
    }

    /**
     * 提现全部
     */
    @OnClick void getAllRMB(){
        // Copies the cached balance text, which runs the watcher again; an amount equal to the
        // balance is not over the limit.
        etMoney.setText(balance);
    }

    @OnClick void chooseCard(){
        Intent intent = new Intent(CashBankActivity.this, BankCardActivity.class);
        intent.putExtra("isChooseCard", true);
        startActivityForResult(intent, 51);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request 51, BankCardActivity's result 52 and non-null data.
        if (requestCode == 51 && resultCode == 52 && data != null) {
            String accountNum = data.getStringExtra("accountNum");
            bankId = data.getStringExtra("bankId");
            // An accountNum of "6222001234" gives "[尾号1234]", and bankLabel becomes the bank name
            // followed by that suffix.
            String bankCardNum = "[尾号" + accountNum.substring(accountNum.length() - 4, accountNum.length()) + "]";
            String bankName = data.getStringExtra("bankName");
            bankLabel = bankName + bankCardNum;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bankLabel);
            // The bank name range gets style0 and the rest, from bankName.length() to the end,
            // gets style1, so the two parts look different.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, bankName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new TextAppearanceSpan(this, R.style.style1), bankName.length(), bankLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBankName.setText(spannableStringBuilder);
        }
    }
}
