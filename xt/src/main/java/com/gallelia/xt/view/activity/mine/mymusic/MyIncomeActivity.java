/*
 * Shows the user's income: the unsettled and settled totals, the reward and share incomes, and the
 * days left until settlement. initView starts three independent POST requests, and each is tagged
 * with this activity. Their callbacks write into the bound views and into cashGiftBean, shareBean
 * and leftDay. viewClick later hands those fields to ShareDevideActivity. The responses arrive in
 * no fixed order, so a tap before a response arrives passes whatever value is stored at that
 * moment, which is null until the first response.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.IncomeType;
import com.gallelia.xt.entity.MyIncome;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.SystemBarHelper;
import com.gallelia.xt.view.activity.mine.assetcenter.ShareDevideActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class MyIncomeActivity extends BaseActivity {
    @BindView(R.id.at_income_head_tv_wait_price)
    TextView waitSettle;//未结算收入
    @BindView(R.id.at_income_head_tv_already_price)
    TextView haveSettle;  //已结算收入
    @BindView(R.id.my_income_tv_reward_money)
    SuperTextView rewardMoney;  //打赏收入
    @BindView(R.id.my_income_tv_share_money)
    SuperTextView shareMoney;   //分成收入

    /**
     * Filled by loadIncomeList and tagged "reward". It stays null until that response arrives, or
     * if the response has no cash-gift part.
     */
    private IncomeType.DataBean cashGiftBean;   //现金打赏实体类
    /**
     * Filled by loadIncomeList and tagged "share". It stays null until that response arrives, or
     * if the response has no share part.
     */
    private IncomeType.DataBean shareBean;      //分成实体类
    @BindView(R.id.base_toolbar_tv_title)
    TextView textTitle;
    @BindView(R.id.base_toolbar_ll)
    LinearLayout titleLL;
    @BindView(R.id.base_toolbar_iv_back)
    ImageView ivBack;
    /**
     * The raw string from getWalletLeastDay, not parsed. It is formatted into both rows' bottom
     * text and passed as the "leftDay" extra.
     */
    private String leftDay;    //剩余结算天数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        // The base toolbar is hidden, and titleLL from this layout serves as the title bar.
        // SystemBarHelper sizes and pads titleLL for the system bar.
        hideToolbar();
        SystemBarHelper.setHeightAndPadding(this, titleLL);
        textTitle.setText(R.string.purse_my_income);
        bindBackButton(ivBack);
        // These three requests run independently. Each callback touches only its own views and
        // fields, so their order does not matter for display.
        loadCashGiftAccount();
        loadIncomeList();
        loadWalletLeastDay();
    }


    /**
     * 获取余额以及已结算、未结算的收入
     */
    private void loadCashGiftAccount() {
        OkGo.<XTResponse<MyIncome>>post("https://center.example/ixtApp3.0.0/app/customerWallet/getCashGiftAccount.do")
                .tag(this)
                .execute(new JsonCallback<XTResponse<MyIncome>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<MyIncome>> response) {
                        // The data is null-checked, but the body is read without a check.
                        final MyIncome myIncome = response.body().data;
                        if (myIncome != null) {
                            // The pending price is shown as returned. The settled price gets a
                            // label in front and a unit after it.
                            waitSettle.setText(myIncome.getPendingPrice());
                            haveSettle.setText("已结算收入 :" + myIncome.getSettlementPrice() + "元");
                        }
                    }
                });
    }

    /**
     * 获取现金打赏收入和分成收入
     */
    private void loadIncomeList() {
        OkGo.<XTResponse<IncomeType>>post("https://center.example/ixtApp3.0.0/app/customerWallet/getIncomeList.do")
                .tag(this)
                .params("kssoid", kssoId)
                .execute(new JsonCallback<XTResponse<IncomeType>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<IncomeType>> response) {
                        // With no data, the beans keep their previous values, which are null on
                        // the first load, and the two rows keep their layout text.
                        if (response.body().data == null) {
                            return;
                        }
                        cashGiftBean = response.body().data.getCashGift();    // 现金打赏实体类
                        if (cashGiftBean != null) {
                            // Both beans later travel under the same "shareBean" extra key. The
                            // income type set here is what tells the reward bean from the share
                            // bean.
                            cashGiftBean.setIncomeType("reward");
                        }
                        shareBean = response.body().data.getShare();      // 分成实体类
                        if (shareBean != null) {
                            shareBean.setIncomeType("share");
                        }

                        //赋值
                        if (cashGiftBean != null) {
                            // Each row is set only when its bean is present, so a missing part
                            // leaves that row's top text untouched.
                            String rewardTxt = cashGiftBean.getIncomePrice() + " 元";
                            rewardMoney.setRightTopString(rewardTxt);
                        }
                        if (shareBean != null) {
                            String shareTxt = shareBean.getIncomePrice() + " 元";
                            shareMoney.setRightTopString(shareTxt);
                        }
                    }
                });
    }

    /**
     * 查询剩余结算天数
     */
    private void loadWalletLeastDay() {
        OkGo.<XTResponse<String>>post("https://center.example/ixtAuth/customerWallet/getWalletLeastDay")
                .tag(this)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // The value is stored as-is, so it can be null. The same formatted string
                        // goes into both rows.
                        leftDay = response.body().data;
                        rewardMoney.setRightBottomString(getString(R.string.text_surplus_day_settlement, leftDay));
                        shareMoney.setRightBottomString(getString(R.string.text_surplus_day_settlement, leftDay));
                    }
                });
    }

    @OnClick(value = {R.id.at_income_head_tv_wait, R.id.my_income_tv_reward_money, R.id.my_income_tv_share_money})
    void viewClick(View v) {
        // The intent is built on every click, but only the reward and share cases use it.
        Intent intent = new Intent(this, ShareDevideActivity.class);
        switch (v.getId()) {
            case R.id.at_income_head_tv_wait:   //未结算金额弹窗
                // This tap on the unsettled header only shows a help dialog, and its button just
                // dismisses the dialog.
                AlertDialogUtils.showDoubleButtonDialog(MyIncomeActivity.this,
                        getString(R.string.my_income_help), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.my_income_tv_reward_money:   //现金打赏收入页面
                // If loadIncomeList has not answered yet, the bean and leftDay put here are
                // whatever is currently stored.
                intent.putExtra("shareBean", cashGiftBean);
                intent.putExtra("leftDay", leftDay);
                startActivity(intent);
                break;
            case R.id.my_income_tv_share_money:   //分成收入页面
                intent.putExtra("shareBean", shareBean);
                intent.putExtra("leftDay", leftDay);
                startActivity(intent);
                break;
        }
    }
}
