/*
 * Runs the refund request screen for one order. initView reads the order id, the refundable amount
 * and an event flag from the launching intent. selectReason and onActivityResult fill in the
 * reason. applyRefund checks the reason and amount, confirmRefund shows the resulting split in a
 * dialog, and submitRefund posts the request. On success it broadcasts a refresh event and closes.
 * maxRefundPrice, orderId and eventFlag are set once in initView and read by the later steps.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.gallelia.xt.view.activity.mine.publish.PublishCooperSelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：申请退款
 */
public class ApplyRefundActivity extends BaseActivity {


    @BindView(R.id.at_apply_btn_commit)
    Button btnCommit;
    @BindView(R.id.at_apply_tv_reason_go)
    TextView tvReason;
    @BindView(R.id.at_apply_et_price_go)
    EditText etPrice;
    @BindView(R.id.at_apply_et_reason_go)
    EditText etOtherReason;

    /**
     * Stays null when no "refundSalary" extra was passed. In that case no upper limit is checked
     * and the confirmation dialog leaves out the other party's share.
     */
    private BigDecimal maxRefundPrice;
    private String orderId;
    /**
     * Only the value "serviceEvent" makes a successful submit post a ServiceEvent; anything else,
     * including null, posts a NewsEvent.
     */
    private String eventFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.applied_refund);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        String refundSalary = intent.getStringExtra("refundSalary");
        eventFlag = intent.getStringExtra("eventFlag");
        // The extra must be a plain decimal string, because the BigDecimal constructor throws
        // NumberFormatException otherwise.
        if (refundSalary != null) {
            etPrice.setHint("退款金额，最多￥ " +refundSalary);
            maxRefundPrice = new BigDecimal(refundSalary);
        }

        // setFilters replaces any input filters the layout gave this field with this single
        // filter.
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.at_apply_tv_reason_go)
    void selectReason(){
        Intent intent = new Intent(this, PublishCooperSelActivity.class);
        intent.putExtra("publish_key", "apply_reason");
        // Request code 69 is not checked on return. onActivityResult reacts to any result that
        // comes back with result code 66.
        startActivityForResult(intent, 69);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 66 carrying data is handled. Anything else, such as backing out of the
        // picker, leaves the previously chosen reason in place.
        if (resultCode == 66 && data != null) {
            String title = data.getStringExtra("reason_result");

            tvReason.setText(title);
            // Choosing "其他" reveals the free-text field and focuses it. Any other choice hides the
            // field and empties it, so text from an earlier "其他" choice does not linger when it is
            // shown again.
            if (title.equals("其他")) {
                etOtherReason.setVisibility(View.VISIBLE);
                etOtherReason.requestFocus();
            } else {
                etOtherReason.setVisibility(View.GONE);
                etOtherReason.setText("");
            }
        }
    }

    @OnClick(R.id.at_apply_btn_commit)
    void applyRefund(){

        // The reason comes from the label that onActivityResult fills, so it is empty until a
        // reason has been picked.
        String reason = tvReason.getText().toString();
        String price = etPrice.getText().toString().trim();

        if (TextUtils.isEmpty(reason)){
            ToastUtil.showToast("请选择退款原因!");
            return;
        }
        if (TextUtils.isEmpty(price)){
            ToastUtil.showToast("请输入退款金额!");
            return;
        }

        // The keyboard is hidden before any validation toast or the confirmation dialog appears.
        CommonUtils.hiddenInput(this);

        final BigDecimal myRefundPrice = new BigDecimal(price);
        // compareTo returns 1 only when the entry is larger. With a maximum of 100.00, entering
        // 120 is rejected, while 100 or 100.00 passes.
        if (maxRefundPrice != null && myRefundPrice.compareTo(maxRefundPrice) == 1) {
            ToastUtil.showToast("最多只能退款 " + maxRefundPrice.toString());
            return;
        }

        // Entries such as "0" or "0.00" stop here.
        if (myRefundPrice.doubleValue() <= 0) {
            ToastUtil.showToast("退款金额必须大于 0");
            return;
        }

        // For "其他", the typed text is sent as the reason instead of the label, and it must not be
        // blank.
        if (reason.equals("其他")) {
            String othreReason = etOtherReason.getText().toString().trim();
            if (othreReason.equals("")) {
                ToastUtil.showToast("请输入退款其他原因!");
                return;
            } else {
                confirmRefund(othreReason, myRefundPrice);
            }
        } else {
            confirmRefund(reason, myRefundPrice);
        }

    }

    private void confirmRefund(final String reason, BigDecimal myRefundPrice) {

        // Example: maximum 100.00 and refund 30 gives 70.00 for the other party.
        final BigDecimal opponentPrice = maxRefundPrice == null ? null : maxRefundPrice.subtract(myRefundPrice);
        // Adding 0.00 gives a result whose scale is at least 2, because BigDecimal.add keeps the
        // larger scale. So "30" becomes "30.00" and "30.5" becomes "30.50", while "30.125" stays
        // as is.
        final String applyRefundPrice = myRefundPrice.add(new BigDecimal("0.00")).toString();

        // Only the positive button submits; dismissing the dialog leaves the form as it was.
        AlertDialogUtils.showDoubleButtonDialog(this, "退款须知：", "退款成功后\n您可获得" + applyRefundPrice + "元" + (opponentPrice == null ? "" : "\n对方可获得" + opponentPrice.toString() + "元"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitRefund(reason, applyRefundPrice);
            }
        });
    }

    /**
     * 申请退款
     *
     * @param price  退款金额
     */
    private void submitRefund(final String reason, String price) {

        // The request is tagged with this activity so that onDestroy can cancel it.
        OkGo.<XTResponse<String>>post("https://center.service.example/ixtApp3.0.0/app/appRefund/applyRefundV2_3_0.do")
                .tag(this)
                .params("orderId", orderId)
                .params("reason", reason)
                .params("price", price)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("提交成功！");

                        // Both events carry code 106; only the event type differs with the flag.
                        if (eventFlag != null && eventFlag.equals("serviceEvent")){
                            EventBus.getDefault().post(new ServiceEvent("service_refresh",106));
                        }else {
                            EventBus.getDefault().post(new NewsEvent("refresh", 106));
                        }

                        // The screen closes only on success, so a failed request leaves the form
                        // filled in for another try.
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks do not run against a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
