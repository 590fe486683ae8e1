/*
 * Receives the WeChat payment result and turns it into app state. onCreate reads the
 * web_school_pay flag from SPUtils, then passes the launching intent to the WeChat API with this
 * activity as handler, so the result arrives in onResp. A cancel (-2) or error (-1) shows a toast
 * and closes. A success (0) either broadcasts finishPage and posts web_school_event for the web
 * school flow, or shows a completion screen filled from values kept in SPUtils. Leaving that
 * screen by the back key or the button broadcasts finishPage and posts a refresh event chosen by
 * eventFlag.
 */
package com.gallelia.xt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.TimeUtils;
import com.gallelia.xt.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @BindView(R.id.at_pay_complete_stv_time)
    SuperTextView stvTime;
    @BindView(R.id.at_pay_complete_stv_number)
    SuperTextView stvNumber;
    @BindView(R.id.at_pay_complete_stv_price)
    SuperTextView stvPrice;
    @BindView(R.id.at_pay_complete_stv_method)
    SuperTextView stvMethod;
    private IWXAPI wxApi;/** 微信Api */
    private String eventFlag;
    private boolean isWebSchoolPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first so the flag is set by the time onResp checks it.
        isWebSchoolPay =(boolean)SPUtils.get(this,"web_school_pay",false);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * The layout is set and views bound only here, on a successful non web school payment; before
     * that the activity has no content view.
     */
    private void initPayCompleteView() {
        setContentView(R.layout.activity_pay_complete);
        ButterKnife.bind(this);
        String gradeId = (String) SPUtils.get(this, "gradeId", "");
        // The stored price is shown with a yuan sign in front; an empty stored value shows only
        // the sign.
        String payPrice = "￥" + (String) SPUtils.get(this, "payPrice", "");
        eventFlag = (String) SPUtils.get(this, "eventFlag", "");
        stvTime.setRightString(TimeUtils.getTime(System.currentTimeMillis()));//时间
        stvNumber.setRightString(gradeId);//订单号
        stvMethod.setRightString("微信");//支付方式
        stvPrice.setRightString(payPrice);//价格
    }

    @Override
    public void onBackPressed() {
        postRefreshEvent();
        super.onBackPressed();
    }

    @OnClick(R.id.at_pay_complete_btn)
    void closeActivity() {
        postRefreshEvent();
        finish();
    }

    private void postRefreshEvent() {
        sendBroadcast(new Intent().setAction("finishPage"));
        // Any other eventFlag, including the empty default, posts a NewsEvent; both event types
        // carry the code 103.
        if ("serviceEvent".equals(eventFlag)) {
            ServiceEvent event = new ServiceEvent("service_refresh", 103);
            EventBus.getDefault().post(event);
        } else {
            NewsEvent event = new NewsEvent("refresh", 103);
            EventBus.getDefault().post(event);
        }


    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case -2:
                ToastUtil.showToast("取消支付");
                finish();
                break;
            case -1:
                ToastUtil.showToast("支付错误");
                finish();
                break;
            case 0:
                if (isWebSchoolPay) {
                    sendBroadcast(new Intent().setAction("finishPage"));
                    EventBus.getDefault().post("web_school_event");
                    finish();
                } else
                    initPayCompleteView();
                break;
            // Other result codes do nothing and leave the activity open.
            default:
                break;
        }
    }
}
