/*
 * Wallet home screen: shows the user's available balance and sends taps on four entries to the
 * detail, cash, bank-card and income screens. loadBalance posts userId and takes the first
 * PurseInfo in the reply. It shows that amount, reformatted when it is above 1, and stores the raw
 * string in shared preferences under "enabelRMB". The activity registers with the default EventBus
 * in onCreate and unregisters in onDestroy. While registered, a "refreshPurse" string event
 * reloads the balance.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.PurseInfo;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.BankCardActivity;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.CashActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyIncomeActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurseActivity extends BaseActivity {

  @BindView(R.id.at_purse_tv_balance_total)
  TextView tvBalanceTotal;
  @BindView(R.id.at_purse_tv_detail)
  TextView tvDetail;

  @BindView(R.id.at_purse_tv_cash)
  TextView tvCash;

  @BindView(R.id.at_purse_tv_bankcard)
  TextView tvBankcard;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_purse);
    // Registering here lets refreshPage receive events, including a sticky one that was posted
    // before this screen opened.
    EventBus.getDefault().register(this);
  }


  @Override
  protected void initView() {
    setTitleRes(R.string.main_purse);
    // The balance is fetched whenever the view is initialised, and again on each refresh event.
    loadBalance();
    //获取用户余额信息
  }

  @Override
  protected void initData() {

  }
  private void loadBalance() {

    final PostRequest<XTResponse<List<PurseInfo>>> request =
        OkGo.<XTResponse<List<PurseInfo>>>post("https://center.example/app3.0.0/app/customerWallet/getCustomerWalletInfo.do")
            .params("userId", userId);

    request.execute(new DialogJsonCallback<XTResponse<List<PurseInfo>>>(PurseActivity.this) {

          @Override
          public void onSuccess(Response<XTResponse<List<PurseInfo>>> response) {
            List<PurseInfo> data = response.body().data;
            // A missing or empty list returns early, so the text shown and the stored value stay
            // as they were.
            if (data == null || data.size() <= 0 ) {
              return;
            }
            //获取CNY币种余额
            String enableRMB = data.get(0).getEnabledRMB();
            //将其成两来显示
            String rmb = enableRMB;
            BigDecimal decimal = new BigDecimal(rmb);
            // Amounts of 1 or less keep the server string exactly. For example, "0.5" stays "0.5"
            // and "1.00" stays "1.00", while "1234567.5" becomes "1,234,567.50".
            if (decimal.doubleValue() > 1) {
              rmb = formatBalance(decimal);
            }
            tvBalanceTotal.setText("" + rmb);
            //储存在本地
            SPUtils.put(app, "enabelRMB", "" + enableRMB);
          }

        });
  }

  /**
   * The pattern groups the integer part in threes and always prints two decimals, so 1234.5
   * becomes "1,234.50". Extra decimals are rounded with DecimalFormat's default half-even mode.
   */
  private String formatBalance(BigDecimal decimal) {
    //设置成每3位逗号隔开
    String format = "#,###.00";
    DecimalFormat df = new DecimalFormat(format);
    return df.format(decimal);
  }

  @OnClick({ R.id.at_purse_tv_detail, R.id.at_purse_tv_cash, R.id.at_purse_tv_bankcard,
      R.id.at_purse_tv_my_income })
  void viewOnClick(View v) {
    // Each of the four ids in the annotation sets a class here, and clicks are wired only for
    // those ids.
    Class target = null;
    switch (v.getId()) {
      case R.id.at_purse_tv_detail:
        target = DetailActivity.class;
        break;
      case R.id.at_purse_tv_cash:
        target = CashActivity.class;
        break;
      case R.id.at_purse_tv_bankcard:
        target = BankCardActivity.class;
        break;
      case R.id.at_purse_tv_my_income:
        target = MyIncomeActivity.class;
        break;
    }
    startActivity(new Intent(PurseActivity.this, target));
  }




  /**
   * Sticky subscription, so the last sticky String is delivered as soon as the activity registers.
   * POSTING runs the handler on the poster's thread. Strings other than "refreshPurse" are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
  public void refreshPage(String msg) {
    if (TextUtils.equals(msg, "refreshPurse")) {
      loadBalance();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering stops event delivery to this finished activity.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

}
