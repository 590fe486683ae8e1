/*
 * A publish menu dialog whose layout depends on the "typeCode" argument set by newInstance. The
 * value "musician" shows a panel with five entries; any other value shows a customer panel with
 * two entries. initView rotates the close icon, styles each entry as a large title over a smaller
 * subtitle, and staggers the panel's children sliding up. Every bound click starts the activity
 * mapped to it, if there is one, logs an analytics event for the service and project entries, and
 * then dismisses the dialog.
 */
package com.gallelia.xt.view.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseDialogFragment;
import com.gallelia.xt.util.SpannableBuilderUtils;
import com.gallelia.xt.view.activity.mine.mymusic.MineUpLoadMVFillInfoActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MineWorksSelectUpLoadTypeActivity;
import com.gallelia.xt.view.activity.mine.publish.PublishFlushActivity;
import com.gallelia.xt.view.activity.mine.publish.PublishProjectActivity;
import com.gallelia.xt.view.activity.mine.publish.PublishServiceActivity;
import com.gallelia.xt.widget.OvershootEvaluator;
import com.umeng.analytics.MobclickAgent;

public class MineMyPublishDialogFragment extends BaseDialogFragment {

    @BindView(R.id.fm_publish_iv_close)
    ImageView ivClose;
    @BindView(R.id.fm_publish_fl)
    FrameLayout mFrameLayout;

    // musician
    @BindView(R.id.fm_publish_musician_rl_tv_works)
    TextView tvMusicianWorks;
    @BindView(R.id.fm_publish_musician_rl_tv_mv)
    TextView tvMusicianMv;
    @BindView(R.id.fm_publish_musician_rl_tv_flush)
    TextView tvMusicianFlush;
    @BindView(R.id.fm_publish_musician_rl_tv_service)
    TextView tvMusicianService;
    @BindView(R.id.fm_publish_musician_rl_tv_project)
    TextView tvMusicianProject;
    @BindView(R.id.fm_publish_musician_rl)
    RelativeLayout rlMusician;

    // customer
    @BindView(R.id.fm_publish_customer_tv_project)
    TextView tvCustomerProject;
    @BindView(R.id.fm_publish_customer_tv_flush)
    TextView tvCustomerFlush;
    @BindView(R.id.fm_publish_ll_customer)
    LinearLayout llCustomer;
    /**
     * Bound to the Looper of the thread that constructs the fragment; the entrance animations of
     * the children are posted to it with delays.
     */
    private Handler handler = new Handler();

    /**
     * The type is stored in the arguments so it comes back if the fragment is recreated.
     */
    public static MineMyPublishDialogFragment newInstance(String type) {
        MineMyPublishDialogFragment f = new MineMyPublishDialogFragment();
        Bundle args = new Bundle();
        args.putString("typeCode", type);
        f.setArguments(args);
        return f;

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_dialog_publish, container, false);
        return view;
    }

    @Override
    protected void initView() {
        // Turns the close icon from 0 to 45 degrees over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivClose, "rotation", 0, 45);
        animator.setDuration(500);
        animator.start();

        Bundle arguments = getArguments();
        // With null arguments no panel visibility is set, no text is styled and no entrance
        // animation runs.
        if (arguments != null) {
            String typeCode = arguments.getString("typeCode");

            // TextUtils.equals accepts null, so a missing typeCode falls through to the customer
            // panel.
            if (TextUtils.equals(typeCode, "musician")) {
                rlMusician.setVisibility(View.VISIBLE);
                llCustomer.setVisibility(View.GONE);

                //初始化文字和样式
                setStyledText(tvMusicianWorks, "上传作品\n", "一键上传\n便捷又安全");
                setStyledText(tvMusicianMv, "上传MV\n", "MV上传\n同样给力");
                setStyledText(tvMusicianFlush, "发星鲜事\n", "随时随地\n分享音乐生活");
                setStyledText(tvMusicianService, "发布服务\n", "我是收款方\n发布服务等人下单");
                setStyledText(tvMusicianProject, "发布项目\n", "我是付款方\n发布项目等人接单");

                //动画弹入效果
                animateChildrenIn(rlMusician);
            } else {
                rlMusician.setVisibility(View.GONE);
                llCustomer.setVisibility(View.VISIBLE);

                //初始化文字和样式
                setStyledText(tvCustomerFlush, "发星鲜事\n", "随时随地\n分享音乐生活");
                setStyledText(tvCustomerProject, "发布项目\n", "我是付款方\n发布项目等人接单");

                //动画弹入效果
                animateChildrenIn(llCustomer);
            }
        }
    }

    /**
     * The title is drawn at sp_12 in the normal font color and the subtitle at sp_8 in the light
     * color. Each title ends in "\n", so the subtitle starts on its own line.
     */
    private void setStyledText(TextView view, String firstString, String secondString) {
        view.setText(SpannableBuilderUtils.create(mContext)
                .append(firstString, R.dimen.sp_12, R.color.font_black_normal)
                .append(secondString, R.dimen.sp_8, R.color.font_black_light)
                .build()
        );
        // Line spacing adds 1.2 px and then scales the line height by 1.3.
        view.setLineSpacing(1.2f, 1.3f);
    }

    @OnClick({R.id.fm_publish_iv_close, R.id.fm_publish_fl
            , R.id.fm_publish_musician_rl_tv_works, R.id.fm_publish_musician_rl_tv_mv, R.id.fm_publish_musician_rl_tv_flush
            , R.id.fm_publish_musician_rl_tv_service, R.id.fm_publish_musician_rl_tv_project
            ,R.id.fm_publish_customer_tv_project, R.id.fm_publish_customer_tv_flush})
    void onClick(View view) {

        // Stays null for the close icon and the frame background, so those clicks only dismiss the
        // dialog.
        Class mClass = null;
        switch (view.getId()) {
            case R.id.fm_publish_musician_rl_tv_works:
                //上传作品
                mClass = MineWorksSelectUpLoadTypeActivity.class;

                break;
            case R.id.fm_publish_musician_rl_tv_mv:
                //上传MV
                mClass = MineUpLoadMVFillInfoActivity.class;

                break;
            // The musician and customer flush entries open the same activity.
            case R.id.fm_publish_musician_rl_tv_flush:
            case R.id.fm_publish_customer_tv_flush:
                //发布星鲜事
                mClass = PublishFlushActivity.class;

                break;
            case R.id.fm_publish_musician_rl_tv_service:
                //发布服务
                mClass = PublishServiceActivity.class;
                //友盟统计点击量
                MobclickAgent.onEvent(mContext, "JiaHaoTanChuYe_FaBuFuWuAnNiu_DianeJi");
                break;
            case R.id.fm_publish_musician_rl_tv_project:
            case R.id.fm_publish_customer_tv_project:
                //发布项目
                mClass = PublishProjectActivity.class;
                //友盟统计点击量
                MobclickAgent.onEvent(mContext, "JiaHaoTanChuYe_FaBuXiangMuAnNiu_DianeJi");
                break;
        }

        // The dismiss call below runs after any launch, so every bound click closes the dialog.
        if (mClass != null) {
            startActivity(new Intent(mContext, mClass));
        }
        //关闭对话框
        dismiss();
    }

    /**
     * 依次延时动画弹出子View
     */
    private void animateChildrenIn(ViewGroup parent) {
        // Child i starts after i * 50 ms; with five children the delays are 0, 50, 100, 150 and
        // 200 ms.
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Visibility is set only when the child's turn comes, so a child that is
                    // hidden in the layout appears just as its slide begins.
                    child.setVisibility(View.VISIBLE);

                    // Slides the child from 400 px below its place to its place over 500 ms; the
                    // evaluator, with a factor of 350, computes the values in between.
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 400, 0);
                    animator.setDuration(500);
                    OvershootEvaluator evaluator = new OvershootEvaluator();
                    evaluator.setFactor(350);
                    animator.setEvaluator(evaluator);
                    animator.start();
                }
            }, i * 50);
        }
    }
}
