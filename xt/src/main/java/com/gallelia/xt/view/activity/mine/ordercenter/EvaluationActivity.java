/*
 * Lets the user either rate another user for an order or view the ratings already given, depending
 * on the isEvaluation extra. initView reads the extras and, in rating mode, picks one of two
 * submission endpoints from eventFlag. initData fetches the other user's average score.
 * fillUserInfo then fills the header and shows either the rating form or the read-only ratings.
 * The rating listener keeps the chosen stars in starNum, and commit sends them; on success it
 * closes the screen and posts a refresh event on EventBus.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.UserStarNumBean;
import com.gallelia.xt.entity.cooper.ServiceEvent;
import com.gallelia.xt.entity.order.NewsEvent;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class EvaluationActivity extends BaseActivity implements SimpleRatingBar.OnRatingBarChangeListener {

    @BindView(R.id.at_evaluation_iv_head)
    ImageView ivHead;
    @BindView(R.id.at_evaluation_tv_name)
    TextView tvName;
    @BindView(R.id.at_evaluation_rb_small_eval)
    SimpleRatingBar mSmallSimpleRatingBar;
    @BindView(R.id.at_evaluation_tv_score)
    TextView tvScore;
    @BindView(R.id.at_evaluation_tv_evaluation_name)
    TextView tvEvaluationName;
    @BindView(R.id.at_evaluation_ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.at_evaluation_ll_scan)
    LinearLayout llScan;
    @BindView(R.id.at_evaluation_tv_me_to_other)
    TextView tvMeToOther;
    @BindView(R.id.at_evaluation_tv_other_to_me)
    TextView tvOtherToMe;

    // 可提交评论时的控件
    @BindView(R.id.at_evaluation_btn_commit)
    Button btnCommit;
    @BindView(R.id.at_evaluation_rb_eval)
    SimpleRatingBar commitSrb;

    // 评论显示时的控件
    @BindView(R.id.at_evaluation_srb_me_to_other)
    SimpleRatingBar srbMeToOther;
    @BindView(R.id.at_evaluation_srb_other_to_me)
    SimpleRatingBar srbOtherToMe;
    @BindView(R.id.at_evaluation_tv_other_eval)
    TextView tvOtherEval;

    private String otherUserId;
    private boolean isEvaluation;
    private Intent intent;
    private String orderId;
    /**
     * Stays 0 until the submission rating bar reports a change, and commit treats 0 as no stars
     * chosen.
     */
    private float starNum = 0f;
    private String code;

    private String requestUrl;
    private String eventFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        statusView.showLoading();
    }

    @Override
    protected void initView() {
        intent = getIntent();
        otherUserId = intent.getStringExtra("otherUserId");
        isEvaluation = intent.getBooleanExtra("isEvaluation", false);

        if (isEvaluation) {
            setTitleRes(R.string.evaluation);
            btnCommit.setEnabled(true);
            code = intent.getStringExtra("code");
            eventFlag = intent.getStringExtra("eventFlag");
            // The service endpoint is used only when eventFlag is exactly "serviceEvent"; a null
            // or any other value selects the order endpoint.
            if (eventFlag != null && eventFlag.equals("serviceEvent")) {
                requestUrl = "https://center.example/app3.0.0/app/serviceOrder/addServiceStarNum.do";
            } else {
                requestUrl = "https://center.example/app3.0.0/app/order/addTaskStarNum.do";
            }
        } else {
            setTitleRes(R.string.view_evaluation);
        }
    }

    @Override
    protected void initData() {
        requestStarNum();
    }

    // 请求评分
    private void requestStarNum() {
        OkGo.<XTResponse<UserStarNumBean>>post("https://center.example/app3.0.0/app/order/getTaskStarNumById.do")
                .params("userId", otherUserId)
                .execute(new DialogJsonCallback<XTResponse<UserStarNumBean>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<UserStarNumBean>> response) {
                        UserStarNumBean infoBean = response.body().data;
                        if (infoBean != null) {
                            fillUserInfo(infoBean);
                        }
                        statusView.showContent();
                    }

                    @Override
                    public void onError(Response<XTResponse<UserStarNumBean>> response) {
                        super.onError(response);
                        statusView.showError();
                    }
                });
    }

    private void fillUserInfo(UserStarNumBean infoBean) {

        GlideImgManager.loadRoundCornerHead(this, infoBean.getFilePath(), ivHead);

        String name = infoBean.getNickName();
        tvName.setText(name);

        // Rounds the average half up to one decimal and uses the same text for the bar and the
        // label. For example, 4.25 becomes "4.3" and 4 becomes "4.0".
        String scoreString = new BigDecimal(infoBean.getNumber()).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        float avgScore = Float.parseFloat(scoreString);
        mSmallSimpleRatingBar.setRating(avgScore);
        tvScore.setText(scoreString);

        String evalName = "评价" + name;
        tvEvaluationName.setText(evalName);

        if (isEvaluation) {

            // orderId and the rating listener are set only here, after the score request has
            // returned data.
            orderId = intent.getStringExtra("orderId");

            commitSrb.setOnRatingBarChangeListener(this);

            llCommit.setVisibility(View.VISIBLE);
            llScan.setVisibility(View.GONE);

        } else {

            String sellerScore = intent.getStringExtra("sellerStar");
            String buyerScore = intent.getStringExtra("buyerStar");

            // Both extras must hold numeric text, because Float.parseFloat throws on null or
            // non-numeric input.
            float sellerRating = Float.parseFloat(sellerScore);
            float buyerRating = Float.parseFloat(buyerScore);

            llCommit.setVisibility(View.GONE);
            llScan.setVisibility(View.VISIBLE);

            String meToOther = "我对 " + name + " 的评价";
            tvMeToOther.setText(meToOther);
            // The buyer score fills the "me to other" bar and the seller score fills the "other to
            // me" bar.
            srbMeToOther.setRating(buyerRating);

            String otherToMe = name + " 对我的评价";
            tvOtherToMe.setText(otherToMe);
            srbOtherToMe.setRating(sellerRating);

            // A seller rating of exactly 0 reveals tvOtherEval; otherwise it keeps its layout
            // visibility.
            if (sellerRating == 0f) {
                tvOtherEval.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // Stores every change, including ones not made by the user, since fromUser is ignored.
        starNum = rating;
    }

    @OnClick(R.id.at_evaluation_btn_commit)
    void commit() {
        // A star count of zero blocks submission with a toast and sends nothing.
        if (starNum == 0f) {
            ToastUtil.showToast("请至少选择一个评星！");
        } else {
            OkGo.<XTResponse<String>>post(requestUrl)
                    .params("orderId", orderId)
                    .params("starNum", starNum)
                    .params("code", code)
                    .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            ToastUtil.showToast("评价成功！");
                            EvaluationActivity.this.finish();
                            // finish only schedules the close, so the event is still posted. The
                            // event class and tag follow the same eventFlag test as the endpoint,
                            // and 105 is passed in both cases.
                            if (eventFlag != null && eventFlag.equals("serviceEvent")) {
                                EventBus.getDefault().post(new ServiceEvent("service_refresh", 105));
                            } else {
                                EventBus.getDefault().post(new NewsEvent("refresh", 105));
                            }
                        }
                    });

        }
    }
}
