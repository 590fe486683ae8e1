package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.mine.MineMyWorksRecordOrderBean;
import com.gallelia.xt.entity.order.OrderDetailsDataBean;
import com.gallelia.xt.entity.order.OrderDetailsDataListBean;
import com.gallelia.xt.entity.order.OrderDetailsDataResultBean;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.assetcenter.CouponActivity;
import com.gallelia.xt.view.activity.other.pay.PaymentAppThreeActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * statusView, userId, setTitleRes and the launchActivity helpers are inherited, and the annotated
 * view fields are filled by MineMyWorksRecordPayActivity_ViewBinding.
 */
public class MineMyWorksRecordPayActivity extends BaseActivity {

    @BindView(R.id.at_mine_my_works_record_pay_stv_recordtype)
    SuperTextView stvRecordtype;

    @BindView(R.id.at_mine_my_works_record_pay_stv_workname)
    SuperTextView stvWorkname;

    @BindView(R.id.at_mine_my_works_record_pay_stv_worktype)
    SuperTextView stvWorktype;

    @BindView(R.id.at_mine_my_works_record_pay_stv_ci)
    SuperTextView stvCi;

    @BindView(R.id.at_mine_my_works_record_pay_stv_qu)
    SuperTextView stvQu;

    @BindView(R.id.at_mine_my_works_record_pay_stv_chang)
    SuperTextView stvChang;

    @BindView(R.id.at_mine_my_works_record_pay_stv_recordfile)
    SuperTextView stvRecordfile;

    @BindView(R.id.at_mine_my_works_record_pay_stv_recordman)
    SuperTextView stvRecordman;

    @BindView(R.id.at_mine_my_works_record_pay_stv_idcard)
    SuperTextView stvIdcard;

    /**
     * Its text also acts as state: empty text means no coupon is chosen, and onViewClick reads it
     * to pick the payment path.
     */
    @BindView(R.id.at_mine_my_works_record_pay_tv_voucher_price)
    TextView tvVoucherPrice;

    /**
     * Tapping this row opens CouponActivity with request code 100.
     */
    @BindView(R.id.at_mine_my_works_record_pay_rl_voucher)
    RelativeLayout mAtMineMyWorksRecordPayRlVoucher;

    @BindView(R.id.at_mine_my_works_record_pay_stv_order_price)
    SuperTextView stvOrderPrice;

    /**
     * Shows the discount as "-￥x" and is cleared again when the coupon is removed.
     */
    @BindView(R.id.at_mine_my_works_record_pay_stv_order_voucher)
    SuperTextView stvOrderVoucher;

    @BindView(R.id.at_mine_my_works_record_pay_tv_cancel)
    TextView tvCancel;

    /**
     * Rewritten on every load and every coupon change to show the amount still to pay.
     */
    @BindView(R.id.at_mine_my_works_record_pay_tv_totalprice)
    TextView tvTotalprice;

    @BindView(R.id.at_mine_my_works_record_pay_tv_pay)
    TextView tvPay;


    private String workId;
    private String musicworksHeadId;
    /**
     * Comes from the extras and is sent with a new submission. An existing order's filing section
     * overwrites it before it is passed to the detail screen.
     */
    private int businessCode;
    private String recordTitle;
    /**
     * Stays null when the title matches none of the three cases.
     */
    private String submitUrl;
    /**
     * Passed to the payment screen only on the direct path without a coupon.
     */
    private String recordUrl;
    /**
     * Empty on entry means a new submission. After a response it holds the server's order id,
     * which cancelOrder and payWithVoucher send.
     */
    private String orderId;
    private String voucherCode;
    /**
     * The undiscounted total that a coupon amount is subtracted from.
     */
    private BigDecimal orderAmount;
    private String tradeNo;
    /**
     * The amount handed to the payment screen. It starts as the full fee and is replaced by the
     * discounted total.
     */
    private String payPrice;
    /**
     * Sent as "detailId" to the detail screen after a result of 300.
     */
    private String recordDetailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_record_pay);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The loading state stays until either request's onSuccess calls showContent or its
        // onError calls showError.
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_confirm_pay);
        // Without extras every field stays null or 0, orderId stays empty, and initData takes the
        // submission path.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            recordTitle = bundle.getString("recordTitle");
            workId = bundle.getString("workId");
            musicworksHeadId = bundle.getString("musicworksHeadId");
            businessCode = bundle.getInt("businessCode");
            // New filing and change share one submission endpoint but differ in payment url, and
            // cancellation has its own pair.
            switch (recordTitle){
                case "新建备案":
                    submitUrl = "https://center.example/app3.0.0/app/copyrightRecord/createRecord.do";
                    recordUrl = "https://center.example/thirdPay/appAliPayBeian/appAliPay_beian_add";
                    break;
                case "备案变更":
                    submitUrl = "https://center.example/app3.0.0/app/copyrightRecord/createRecord.do";
                    recordUrl = "https://center.example/thirdPay/appAliPayBeian/appAliPay_beian_change";
                    break;
                case "备案撤销":
                    submitUrl = "https://center.example/app3.0.0/app/copyrightRecord/cancelRecord.do";
                    recordUrl = "https://center.example/thirdPay/appAliPayBeian/appAliPay_beian_cancel";
                    break;
                default:
                    break;
            }
            // Present only when an existing order is reopened, and it decides the branch in
            // initData.
            orderId = bundle.getString("orderId");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on orderId having been read in initView. Both null and "" count as empty here.
        if (TextUtils.isEmpty(orderId)){
            //订单不存在,属于提交备案流程
            requestRecordOrder();
        }else {
            //否则,属于之前创建的备案订单
            requestOrderDetails();
        }
    }

    /**
     * 提交备案,获取备案订单
     */
    private void requestRecordOrder(){
        // Sends the work id, business code and head id to the endpoint chosen in initView.
        PostRequest<XTResponse<MineMyWorksRecordOrderBean>> request = OkGo.<XTResponse<MineMyWorksRecordOrderBean>>post(submitUrl)
                .params("musicWorkId",workId)
                .params("businessCode",businessCode)
                .params("musicworksHeadId",musicworksHeadId);
        request.execute(new JsonCallback<XTResponse<MineMyWorksRecordOrderBean>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<MineMyWorksRecordOrderBean>> response) {
                statusView.showContent();
                // The response's data object is both shown on screen and the source of the ids
                // kept for later actions.
                MineMyWorksRecordOrderBean recordOrderBean = response.body().data;
                showRecordOrder(recordOrderBean);
            }

            @Override
            public void onError(Response<XTResponse<MineMyWorksRecordOrderBean>> response) {
                // The base callback's onError runs first, and then the error state replaces the
                // loading state.
                super.onError(response);
                statusView.showError();
            }
        });
    }



    /**
     * 返回作品类型字符串
     */
    private String toWorkTypeName(int businessCode){
        // Maps 10 to song, 11 to lyrics, 12 to melody and 13 to pure music. Any other code gives
        // "", so the label shows blank.
        String workTypeName = "";
        switch (businessCode){
            case 10:
                workTypeName = "歌曲";
                break;
            case 11:
                workTypeName = "词";
                break;
            case 12:
                workTypeName = "曲";
                break;
            case 13:
                workTypeName = "纯音乐";
                break;
            default:
                break;
        }
        return workTypeName;
    }

    /**
     * 显示备案订单数据
     */
    private void showRecordOrder(MineMyWorksRecordOrderBean recordOrderBean) {
        stvRecordtype.setRightString(recordTitle);
        stvWorkname.setRightString(recordOrderBean.getTradeName());
        stvWorktype.setRightString(toWorkTypeName(recordOrderBean.getBusinessCode()));
        stvCi.setRightString(recordOrderBean.getLyricAuthorName());
        stvQu.setRightString(recordOrderBean.getWriterName());
        stvChang.setRightString(recordOrderBean.getSongerName());
        stvRecordfile.setRightString(recordOrderBean.getOriginalName());
        stvRecordman.setRightString(recordOrderBean.getUserName());
        stvIdcard.setRightString(recordOrderBean.getUserCard());
        // The fee string is shown with a ￥ prefix and parsed as-is into BigDecimal. For example,
        // "99.00" becomes 99.00 with scale 2.
        stvOrderPrice.setRightString("￥"+recordOrderBean.getFee());
        orderAmount = new BigDecimal(recordOrderBean.getFee());

        // The hint shows only while the text is empty, and that empty text is what the pay button
        // treats as no coupon.
        tvVoucherPrice.setHint("未使用");
        tvTotalprice.setText(SpannableBuilderUtils.create(this)
                .append("订单金额：",R.dimen.sp_13,R.color.font_black_deep)
                .append("￥"+recordOrderBean.getFee(),R.dimen.sp_13,R.color.login_theme)
                .build());
        // tradeNo and payPrice go to the payment screen, orderId to cancel and coupon payment, and
        // recordDetailId to the detail screen.
        tradeNo = recordOrderBean.getTradeNo();
        orderId = recordOrderBean.getRecordOrderId();
        payPrice = recordOrderBean.getFee();
        recordDetailId = recordOrderBean.getRecordDetailId();
    }

    @OnClick({R.id.at_mine_my_works_record_pay_rl_voucher,
            R.id.at_mine_my_works_record_pay_tv_cancel,
            R.id.at_mine_my_works_record_pay_tv_pay})
    void onViewClick(View view){
        // Read once before the switch: the coupon row forwards it, and the pay button branches on
        // whether it is empty.
        String voucherPrice = tvVoucherPrice.getText().toString();
        switch (view.getId()){
            case R.id.at_mine_my_works_record_pay_rl_voucher:
                Bundle bundle = new Bundle();
                bundle.putString("voucherPrice",voucherPrice);
                // Request code 100 is shared with the payment screen, and onActivityResult tells
                // the two apart by result code.
                launchActivityForResult(CouponActivity.class,100,bundle);
                break;
            case R.id.at_mine_my_works_record_pay_tv_cancel://取消备案订单
                // cancelOrder runs from the dialog's listener, not directly from this click.
                AlertDialogUtils.showDoubleButtonDialog(this, "确定要取消该备案订单吗", "再想想", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
                break;
            case R.id.at_mine_my_works_record_pay_tv_pay:
                //如果未使用代金券,则直接使用支付宝支付
                if (TextUtils.isEmpty(voucherPrice)){
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("tradeNo",tradeNo);
                    bundle1.putString("recordUrl",recordUrl);
                    bundle1.putString("payPrice",payPrice);
                    launchActivityForResult(PaymentAppThreeActivity.class, 100,bundle1);
                }else {//否则,就是使用了代金券
                    // With a coupon the server call must succeed before the payment screen opens.
                    payWithVoucher();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 200 carries the coupon choice, and an empty couponPrice means the coupon was
        // removed.
        if (requestCode == 100 && resultCode == 200){
            Bundle bundle = data.getExtras();
            if (bundle!=null){
                String couponPrice = bundle.getString("couponPrice");
                if (TextUtils.isEmpty(couponPrice)) {
                    tvVoucherPrice.setText("");
                    tvVoucherPrice.setHint("未使用");
                    stvOrderVoucher.setRightString("");
                    voucherCode = "";
                    // Using "0" keeps the BigDecimal parse below valid and brings the total back
                    // to the full amount.
                    couponPrice = "0";
                }else {
                    String couponPriceText = "￥"+couponPrice;
                    tvVoucherPrice.setText(couponPriceText);
                    stvOrderVoucher.setRightString("-"+couponPriceText);
                    //获取代金券code
                    voucherCode = bundle.getString("voucherCode");
                }
                BigDecimal voucherDecimal = new BigDecimal(couponPrice);
                // Relies on orderAmount having been set by an earlier load. For example, 100.00
                // minus "20" gives "80.00", because subtract keeps the larger scale.
                String payTotal = orderAmount.subtract(voucherDecimal).toString();
                tvTotalprice.setText(SpannableBuilderUtils.create(this)
                        .append("订单金额：",R.dimen.sp_13,R.color.font_black_deep)
                        .append("￥"+payTotal,R.dimen.sp_13,R.color.login_theme)
                        .build());
                //更新支付金额
                payPrice = payTotal;
            }
        }else if (requestCode == 100 && resultCode == 300){
            //关闭该界面,跳转至详情界面
            Bundle bundle = new Bundle();
            // The detail screen gets the order's detail id and business code, and finish keeps
            // Back from returning here.
            bundle.putString("detailId",recordDetailId);
            bundle.putInt("businessCode",businessCode);
            launchActivity(MineMyWorksRecordDetailActivity.class,bundle);
            finish();
        }
    }

    /**
     * 使用代金券合并支付
     */
    private void payWithVoucher() {
        // Sends userId, orderId and voucherCode. Only success is handled, and it opens the payment
        // screen with voucherType 100 and the discounted payPrice but no recordUrl.
        PostRequest<XTResponse<Void>> request = OkGo.<XTResponse<Void>>post("https://center.example/thirdPay/musicworksVoucherPay/pay")
                .params("customerId",userId)
                .params("orderId",orderId)
                .params("voucherCode",voucherCode);
        request.execute(new DialogJsonCallback<XTResponse<Void>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<Void>> response) {
                //跳转至支付界面
                Bundle bundle = new Bundle();
                bundle.putInt("voucherType",100);
                bundle.putString("tradeNo",tradeNo);
                bundle.putString("payPrice",payPrice);
                launchActivityForResult(PaymentAppThreeActivity.class,100,bundle);
            }
        });
    }

    /**
     * 取消备案订单
     */
    private void cancelOrder(){
        // The server expects the stored orderId under the name recordOrderId.
        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/app/copyrightRecord/cancelOrder.do")
                .params("recordOrderId",orderId);
        request.execute(new DialogJsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                ToastUtil.showToast("订单已取消");
                // Posted as sticky, so a subscriber that registers later still receives
                // "refresh_record_order".
                EventBus.getDefault().postSticky("refresh_record_order");//取消成功后,通知刷新备案订单
                finish();
            }
        });
    }

    /**
     * 备案订单详情
     */
    private void requestOrderDetails() {
        // Asks for the existing order by the orderId taken from the extras.
        PostRequest<XTResponse<OrderDetailsDataBean>> request = OkGo.<XTResponse<OrderDetailsDataBean>>post("https://center.example/app3.0.0/app/copyrightRecord/getCopyrightOrderInfo.do")
                .params("orderId",orderId);
        request.execute(new JsonCallback<XTResponse<OrderDetailsDataBean>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<OrderDetailsDataBean>> response) {
                statusView.showContent();
                OrderDetailsDataBean orderDetailsDataBean = response.body().data;
                // The result is a list of sections, and showOrderDetails returns early when it is
                // null or empty, leaving the labels blank.
                List<OrderDetailsDataResultBean> detailsResultBeans = orderDetailsDataBean.getResult();
                showOrderDetails(detailsResultBeans);
            }

            @Override
            public void onError(Response<XTResponse<OrderDetailsDataBean>> response) {
                super.onError(response);
                statusView.showError();
            }
        });
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetails(List<OrderDetailsDataResultBean> resultBeans) {
        if (resultBeans ==null || resultBeans.size() <=0){
            return;
        }
        for (int i = 0; i < resultBeans.size(); i++) {
            String topFlag = resultBeans.get(i).getTopFlag();
            OrderDetailsDataListBean detailsDataListBean = resultBeans.get(i).getDataList();
            // Each section is keyed by topFlag: "订单信息" holds the amounts and "备案信息" holds the work
            // details. Other flags are skipped, and the two sections set different fields, so
            // their order does not matter.
            switch (topFlag){
                case "订单信息":
                    // The same BigDecimal supplies the display text, payPrice and orderAmount, so
                    // a later coupon subtraction starts from the value shown.
                    String amount = detailsDataListBean.getAmount().toString();
                    stvOrderPrice.setRightString("￥"+amount);
                    orderAmount = detailsDataListBean.getAmount();
                    tvVoucherPrice.setHint("未使用");
                    tvTotalprice.setText(SpannableBuilderUtils.create(this)
                            .append("订单金额：",R.dimen.sp_13,R.color.font_black_deep)
                            .append("￥"+amount,R.dimen.sp_13,R.color.login_theme)
                            .build());
                    // The order's transaction code becomes the tradeNo sent to the payment screen.
                    tradeNo = detailsDataListBean.getTransationCode();
                    payPrice = amount;
                    break;
                case "备案信息":
                    // The filing type label comes from the extras, not from the response.
                    stvRecordtype.setRightString(recordTitle);
                    stvWorkname.setRightString(detailsDataListBean.getWorksName());
                    stvWorktype.setRightString(toWorkTypeName(detailsDataListBean.getBusinessCode()));
                    stvCi.setRightString(detailsDataListBean.getLyricAuthor());
                    stvQu.setRightString(detailsDataListBean.getOpernAuthor());
                    stvChang.setRightString(detailsDataListBean.getSongerAuthor());
                    stvRecordfile.setRightString(detailsDataListBean.getWorkFileName());
                    stvRecordman.setRightString(detailsDataListBean.getCopyrightUserName());
                    stvIdcard.setRightString(detailsDataListBean.getIdCard());
                    recordDetailId = detailsDataListBean.getDetailId();
                    // Overwrites the businessCode from the extras, so the detail screen receives
                    // the order's own code.
                    businessCode = detailsDataListBean.getBusinessCode();
                    break;
                default:
                    break;
            }
        }
    }
}
