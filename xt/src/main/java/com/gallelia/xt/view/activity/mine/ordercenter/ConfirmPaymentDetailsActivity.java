/*
 * Shows one payment record's details. initView reads the record id from the "orderId" extra.
 * initData posts it to the detail endpoint, and the response fills the price, times, number,
 * remark and a coloured status row. The loading state is shown before the request, then switches
 * to content on success or to the error view on failure. The copy link puts the displayed number
 * on the clipboard. initView must run before initData, because the request sends the orderId field
 * that initView fills.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.confirmpay.ConfirmPayInfoBean;
import com.gallelia.xt.util.ClipboardUtils;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ConfirmPaymentDetailsActivity extends BaseActivity {

    @BindView(R.id.at_payment_details_tv_price)
    SuperTextView sTvPrice;
    @BindView(R.id.at_payment_details_tv_status)
    SuperTextView sTvStatus;
    @BindView(R.id.at_payment_details_tv_request_time)
    SuperTextView sTvRequestTime;
    @BindView(R.id.at_payment_details_tv_payment_time)
    SuperTextView sTvPaymentTime;
    @BindView(R.id.at_payment_details_tv_content)
    TextView tvContent;
    @BindView(R.id.at_payment_details_tv_number)
    TextView tvNumber;
    @BindView(R.id.at_payment_details_tv_copy)
    TextView tvCopy;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment_details);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Puts the status view into its loading state, so progress shows until the request
        // callback switches it to content or error.
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.confirm_pay_details);
        Intent intent = getIntent();
        // The record list screen passes the tapped record's own id under this key.
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    protected void initData() {
        requestPaymentDetail();
    }

    @OnClick(R.id.at_payment_details_tv_copy)
    void copyText() {
        // Copies whatever tvNumber shows at the moment: the record id once fillDetails has run,
        // and the layout's initial text before that.
        ClipboardUtils.copyText(this, tvNumber.getText().toString());
        ToastUtil.showToast("已成功复制到剪切板");
    }

    private void requestPaymentDetail() {
        OkGo.<XTResponse<ConfirmPayInfoBean>>post("https://center.example/app3.0.0/app/serviceDevidePrepament/getDevideDetail.do")
                .params("orderId", orderId)
                .execute(new DialogJsonCallback<XTResponse<ConfirmPayInfoBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<ConfirmPayInfoBean>> response) {
                        ConfirmPayInfoBean infoBean = response.body().data;
                        // When the response has no detail object, every field keeps its layout
                        // text, but the content view is still shown.
                        if (infoBean.getDevideInfo() != null) {
                            fillDetails(infoBean.getDevideInfo());
                        }
                        statusView.showContent();
                    }

                    @Override
                    public void onError(Response<XTResponse<ConfirmPayInfoBean>> response) {
                        super.onError(response);
                        statusView.showError();
                    }
                });
    }

    private void fillDetails(ConfirmPayInfoBean.DevideInfoBean infoBean) {
        // Prefixes the yuan sign to the amount as text, so an amount of 120.5 shows as ￥120.5.
        String amount = "￥" + infoBean.getAmount();
        String requestTime = infoBean.getCreateDate();
        String payTime = infoBean.getUpdateDate();
        String orderNum = infoBean.getId();

        sTvPrice.setRightString(amount);
        sTvRequestTime.setRightString(requestTime);
        sTvPaymentTime.setRightString(payTime);
        tvNumber.setText(orderNum);
        tvContent.setText(infoBean.getRemark());

        // Only 100 and 200 have their own label and colour. Every other value, including unknown
        // ones, falls through to the rejected label and relabels the payment-time row as a
        // rejection time.
        int status = infoBean.getStatusEnum();
        if (status == 100) {
            showStatus("平台审核中", ContextCompat.getColor(this, R.color.work_check));
            sTvPaymentTime.setLeftString("放款时间");
        } else if (status == 200) {
            showStatus("放款完成", ContextCompat.getColor(this, R.color.work_pass));
            sTvPaymentTime.setLeftString("放款时间");
        } else {
            showStatus("被驳回", ContextCompat.getColor(this, R.color.work_reject));
            sTvPaymentTime.setLeftString("驳回时间");
        }
    }

    /**
     * Sets the right-hand text and its colour in one place, so the label and its colour are always
     * updated together.
     */
    private void showStatus(String statusString, @ColorInt int textColor) {
        sTvStatus.setRightString(statusString);
        sTvStatus.setRightTextColor(textColor);
    }

}
