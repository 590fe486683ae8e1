/*
 * Collects a recipient's name, phone, city, street address and optional WeChat ID for mailing a
 * paper certificate, then posts them along with the detailId taken from the launching intent.
 * initView sets the hints, builds the notice text and adds a title-bar "提交" action. Tapping the
 * city row opens SelProviceActivity, and the chosen city comes back through onActivityResult into
 * tvCity. submit checks the fields in a fixed order and only then calls submitRecord, which shows
 * a toast when the request succeeds.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.publish.SelProviceActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 邮寄纸质证书.
 */

public class MineMyWorksRecordCertificateActivity extends BaseActivity {

    /**
     * Record id read from the intent extras in initView and sent as the "detailId" parameter; it
     * stays null if the activity was started without extras.
     */
    private String detailId;

    @BindView(R.id.at_mine_my_works_record_certificate_et_name)
    EditText etName;
    @BindView(R.id.at_mine_my_works_record_certificate_et_mobile)
    EditText etMobile;
    @BindView(R.id.at_mine_my_works_record_certificate_tv_city)
    TextView tvCity;
    @BindView(R.id.at_mine_my_works_record_certificate_et_address)
    EditText etAddress;
    @BindView(R.id.at_mine_my_works_record_certificate_et_wechat)
    EditText etWechat;
    @BindView(R.id.at_mine_my_works_record_certificate_tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_record_certificate);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_apply_paper_certificate);

        etName.setHint("请输入收件人姓名");
        etMobile.setHint("请输入联系电话");
        tvCity.setHint("请选择收件城市");
        etAddress.setHint("详细地址");
        etWechat.setHint("选填");

        // The notice is built as two spans that share one text size, so the delivery line and the
        // reminder can differ only in color.
        CharSequence builder = SpannableBuilderUtils.create(this)
                .append("信息提交后，云音客服将于10个工作日内寄出！\n", R.dimen.sp_15, R.color.font_black_normal)
                .append("温馨提示：\n平台只提供一次免费纸质证书，邮费到付哦。\n若想得到更好的帮助与服务，请填上您的微信号。", R.dimen.sp_15, R.color.font_black_light)
                .build();

        tvInfo.setText(builder);

        // detailId is read here, before the submit action below is registered, so submit always
        // sees whatever id the intent carried.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailId = bundle.getString("detailId");
        }

        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @OnClick(R.id.at_mine_my_works_record_certificate_tv_city)
    void onCityClick() {
        // The chosen city comes back through onActivityResult as the "proAndCity" extra.
        startActivityForResult(new Intent(this, SelProviceActivity.class), 69);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 210: result code returned by SelProviceActivity
        if (resultCode == 210) {
            // The returned text is shown as-is in tvCity, and submit later reads it back from
            // there as the city field.
            String city = data.getStringExtra("proAndCity");
            tvCity.setText(city);
        }
    }

    private void submit() {

        // Values are read as raw text without trimming, so a field that holds only spaces passes
        // the emptiness checks below.
        String receiverName = etName.getText().toString();
        String receiverPhone = etMobile.getText().toString();
        String receiverCity = tvCity.getText().toString();
        String receiverAddress = etAddress.getText().toString();
        String receiverWx = etWechat.getText().toString();

        // Checks run in the order name, phone, city, address, and only the first empty one is
        // reported; the WeChat field is optional and never checked, so it may be sent as an empty
        // string.
        if (TextUtils.isEmpty(receiverName)) {
            ToastUtil.showToast("请输入收件人姓名");
        } else if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtil.showToast("请输入收件人手机号");
        } else if (TextUtils.isEmpty(receiverCity)) {
            ToastUtil.showToast("请选择收件城市");
        } else if (TextUtils.isEmpty(receiverAddress)) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            submitRecord(receiverName, receiverPhone, receiverWx, receiverCity, receiverAddress);
        }
    }

    /**
     * The server keys differ from the local names: the recipient goes out as customerName, and the
     * phone, WeChat and address go out under seller-prefixed keys.
     */
    private void submitRecord(String customName, String phone, String wechat, String city, String detailAddress) {

        OkGo.<XTResponse<String>>post("https://center.app.example/app3.0.0/app/copyrightRecord/save.do")
                .params("detailId", detailId)
                .params("customerName", customName)
                .params("sellerPhone", phone)
                .params("sellerWx", wechat)
                .params("city", city)
                .params("sellerAddress", detailAddress)
                .execute(new JsonCallback<XTResponse<String>>(this) {

                    // Only success is handled here, and any failure is left to JsonCallback; after
                    // success the form stays open with its contents.
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast("提交成功");
                    }
                });
    }
}
