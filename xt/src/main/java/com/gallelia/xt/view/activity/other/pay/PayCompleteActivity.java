/*
 * Shows a payment receipt built from intent extras, and when the user leaves by the button or by
 * Back, it posts one EventBus refresh event so other screens reload. initView reads payName,
 * payPrice, gradeId and eventFlag into fields and fills four rows. postRefreshEvent later reads
 * eventFlag, so initView must have run before either exit path. The time row shows the moment this
 * screen is set up, not a time passed in.
 */
package com.gallelia.xt.view.activity.other.pay;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付完成
 */
public class PayCompleteActivity extends BaseActivity {
    @BindView(R.id.at_pay_complete_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.at_pay_complete_stv_number)
    SuperTextView stvNumber;
    @BindView(R.id.at_pay_complete_stv_method)
    SuperTextView stvMethod;
    @BindView(R.id.at_pay_complete_stv_price)
    SuperTextView stvPrice;

    /**
     * Payment method code from the intent; it is 0 when the extra is absent.
     */
    private int payName;
    private double payPrice;
    private String gradeId;
    private String eventFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_complete);
    }

    @Override
    protected void initView() {
        hideToolbar();
        Intent intent = getIntent();
        payName = intent.getIntExtra("payName", 0);
        payPrice = intent.getDoubleExtra("payPrice", 0);
        gradeId = intent.getStringExtra("gradeId");
        //判断事件属于订单、还是跟服务有关
        eventFlag = intent.getStringExtra("eventFlag");
        stvTime.setRightString(TimeUtils.getTime(System.currentTimeMillis()));
        stvNumber.setRightString(gradeId);
        // Codes 3, 1 and 4 map to the UnionPay, Alipay and balance labels; any other code,
        // including the default 0, leaves the method row as the layout has it.
        switch (payName) {
            case 3:
                stvMethod.setRightString("银联");
                break;
            case 1:
                stvMethod.setRightString("支付宝");
                break;
            case 4:
                stvMethod.setRightString("余额");
                break;
            default:
                break;
        }
        // The double is appended as Java prints it, so 12.5 shows as ￥12.5 and 0 shows as ￥0.0,
        // with no fixed two decimals.
        String price = "￥" + payPrice;
        stvPrice.setRightString(price);
    }

    @OnClick(R.id.at_pay_complete_btn)
    void closeActivity() {
        postRefreshEvent();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Posting before super keeps Back and the button sending the same event.
        postRefreshEvent();
        super.onBackPressed();
    }

    private void postRefreshEvent() {
        // A null or unrecognised flag falls to the order branch, so callers that omit eventFlag
        // notify order screens.
        if (eventFlag != null && eventFlag.equals("serviceEvent")) {
            //通知跟服务有关的界面刷新
            EventBus.getDefault().post(new ServiceEvent("service_refresh", 103));
        } else {
            //通知跟订单有关的界面刷新
            EventBus.getDefault().post(new NewsEvent("refresh", 103));
        }
    }
}
