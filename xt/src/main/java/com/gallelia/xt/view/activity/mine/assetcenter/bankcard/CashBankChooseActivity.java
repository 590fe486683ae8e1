/*
 * Bank-choice screen for a withdrawal: onCreate sets the layout, and initView titles the page and
 * shows the top-right text view as a plus icon with a click listener attached.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import android.os.Bundle;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;

/**
 * 提现 ---- 选择银行 界面
 */
public class CashBankChooseActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_bank_choose);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.card_choose_bank);

        //右上角  + 号添加银行卡
        rightText.setText("");
        // The text is cleared first so that only the icon background shows.
        rightText.setBackgroundResource(R.mipmap.icon_add);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void initData() {

    }


}
