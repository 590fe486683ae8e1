/*
 * Shows one form used in two modes, chosen by the "isService" intent extra: a service order or a
 * project sign-up. initView stores the extras and switches the labels, hints and notice to fit the
 * mode. The confirm button goes to one of two submit methods. Each submit method checks that the
 * price is greater than zero and that the note is filled in. It then posts the task id, price and
 * note to that mode's endpoint. On success the screen returns result code 70 and closes.
 */
package com.gallelia.xt.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.filter.CashierInputFilter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.at_sign_up_btn_sure)
    Button btnSure;
    @BindView(R.id.at_sign_up_et_price)
    EditText etPrice;
    @BindView(R.id.at_sign_up_et_content)
    EditText etContent;
    @BindView(R.id.at_sign_up_tv_remind)
    TextView tvRemind;
    @BindView(R.id.at_sign_up_tv_price)
    TextView tvPrice;

    /**
     * Used only in the price hint; a missing "price" extra is null, and string concatenation then
     * shows the text "null" in the hint.
     */
    private String price;
    private boolean isService;
    /**
     * Passed unchanged as the taskId parameter of both requests.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra defaults to false, so the screen falls back to project sign-up mode.
        isService = intent.getBooleanExtra("isService", false);
        price = intent.getStringExtra("price");
        taskId = intent.getStringExtra("taskId");
        if (isService) {
            setTitleRes(R.string.sign_up_service);
            tvPrice.setText("我的预算");
            etPrice.setHint("服务报价：" + price);
            etContent.setHint("对音乐人的一些附加说明，更好的让音乐人进行服务");
            tvRemind.setText("下单后，需要等待对方确认你的报价，才能继续支付。");
        } else {
            setTitleRes(R.string.sign_up);
            tvPrice.setText("期望薪酬");
            etPrice.setHint("项目预算：" + price);
            etContent.setHint("说明自己的优势，针对项目的一些附加说明等");
            tvRemind.setText("接单后，需要等待对方确认你的期待薪酬。");
        }
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    @OnClick(R.id.at_sign_up_btn_sure)
    void onClickSignUp() {
        // Relies on isService having been read in initView; before that it is false and the
        // project path is taken.
        if (isService) {
            submitServiceSignUp();
        } else {
            submitProjectSignUp();
        }
    }

    /*
     * 服务下单
     * */
    private void submitServiceSignUp() {
        MobclickAgent.onEvent(this, "XiaDanYe_QueDingAnNiu_DianJi");
        String content = etContent.getText().toString().trim();
        String priceInput = etPrice.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one toast is shown: empty
        // price, then price ≤ 0 (e.g. "0" or "0.00" fails, "0.5" passes), then empty note.
        if (priceInput.equals("")) {
            ToastUtil.showToast("请输入您的预算");
        } else if (!priceInput.equals("") && Double.parseDouble(priceInput) <= 0) {
            ToastUtil.showToast("预算必须大于 0 ");
        } else if (content.equals("")) {
            ToastUtil.showToast("请输入其他说明");
        } else {
            // Only onSuccess is overridden here, so on a failed request the screen stays open with
            // the input intact.
            OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/service/signUpTaskService.do")
                    .params("taskId", taskId)
                    .params("message", content)
                    .params("salary", priceInput)
                    .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            ToastUtil.showToast("下单成功！");
                            MobclickAgent.onEvent(SignUpActivity.this, "FuWuXiangQingYe_JieDanChengGong_DianJi");
                            // Set before finish() so the calling activity receives code 70 as the
                            // result of this screen.
                            setResult(70);
                            finish();
                        }
                    });
        }
    }

    /*
     * 报名项目
     * */
    private void submitProjectSignUp() {
        MobclickAgent.onEvent(this, "JieDanYe_QueDingAnNiu_DianJi");
        String priceInput = etPrice.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // TextUtils.isEmpty matches the equals("") check in the service path, because the trimmed
        // string is never null.
        if (TextUtils.isEmpty(priceInput)) {
            ToastUtil.showToast("请输入期望薪酬");
        } else if (Double.parseDouble(priceInput) <= 0) {
            ToastUtil.showToast("薪酬必须大于 0 ");
        } else if (content.equals("")) {
            ToastUtil.showToast("请输入其他说明");
        } else {
            // The same three parameters as the service order, sent to the task sign-up endpoint.
            OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/task/signUpTask.do")
                    .params("taskId", taskId)
                    .params("salary", priceInput)
                    .params("message", content)
                    .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            MobclickAgent.onEvent(SignUpActivity.this, "XiangMuXiangQingYe_JieDanChengGong_DianJi");
                            ToastUtil.showToast("接单成功！");
                            setResult(70);
                            finish();
                        }
                    });
        }
    }
}
