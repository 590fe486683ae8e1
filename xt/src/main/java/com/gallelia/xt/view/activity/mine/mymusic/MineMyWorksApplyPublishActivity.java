/*
 * Lets the user apply to publish one work. The screen shows the work passed in the intent, offers
 * two phone lines and an email contact, and submits an application with the user's phone and
 * nickname. initView reads the MineMyWorksBean from the extras into workId and workType and fills
 * the header. loadCachedUser reads the cached user on an IO thread and stores phone and nickName
 * on the main thread. submitApply depends on those two fields, and tapping the work header opens
 * either the lyric-or-score screen or the music player, chosen by workType.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.cache.UserCache;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.login.UserBean;
import com.gallelia.xt.entity.mine.MineMyWorksBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.PlayingLyricOrOpernActivity;
import com.gallelia.xt.util.AlertDialogUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请发行
 */

public class MineMyWorksApplyPublishActivity extends BaseActivity {

    @BindView(R.id.layout_work_info_iv_pic)
    ImageView ivPic;
    @BindView(R.id.layout_work_info_tv_name)
    TextView tvName;
    @BindView(R.id.layout_work_info_tv_info)
    TextView tvInfo;
    @BindView(R.id.at_mine_my_works_publish_stv_north)
    SuperTextView stvNorth;
    @BindView(R.id.at_mine_my_works_publish_stv_south)
    SuperTextView stvSouth;
    @BindView(R.id.at_mine_my_works_publish_stv_email)
    SuperTextView stvEmail;
    @BindView(R.id.at_mine_my_works_publish_btn)
    Button mAtMineMyWorksPublishBtn;

    /**
     * workId and workType come from the intent. phone and nickName arrive later from the cache and
     * stay null until then.
     */
    private String workId, workType, phone, nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_my_works_apply_publish);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.title_apply_publish);

        // Started before the intent is read. The lookup runs in the background, so phone and
        // nickName may still be empty when the screen first appears.
        loadCachedUser();

        Bundle bundle = getIntent().getExtras();
        // With no extras or no workBean, the header stays empty and workId and workType stay null.
        if (null != bundle) {
            MineMyWorksBean workBean = (MineMyWorksBean) bundle.getSerializable("workBean");
            if (null != workBean) {
                workId = workBean.getWorkId();
                workType = workBean.getWorkType();

                GlideImgManager.loadHead(MineMyWorksApplyPublishActivity.this, workBean.getPicFilePath(), ivPic);
                tvName.setText(workBean.getWorkName());

                StringBuilder info = new StringBuilder();
                // The info line puts the lyric author, writer and singer names after three fixed
                // labels.
                info.append("\u8bcd\uff1a").append(workBean.getLyricAuthorName())
                        .append(" \u66f2\uff1a").append(workBean.getWriterName())
                        .append(" \u5531\uff1a").append(workBean.getSongerName());
                tvInfo.setText(info.toString());
            }
        }
    }

    /**
     * 加载用户信息
     */
    private void loadCachedUser() {
        Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserBean> e) throws Exception {
                // userId comes from the base class. A null user never reaches the success
                // consumer, because RxJava 2 turns a null onNext into an error that goes to the
                // toast consumer.
                e.onNext(UserCache.getUser(userId));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean userBean) throws Exception {
                if (null != userBean) {
                    phone = userBean.getLoginPhone();
                    nickName = userBean.getNickName();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any failure, including a null cached user, shows this toast and leaves phone and
                // nickName unchanged.
                ToastUtil.showToast("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff01");
            }
        });
    }

    @OnClick({R.id.at_mine_my_works_publish_stv_north, R.id.at_mine_my_works_publish_stv_south,
            R.id.at_mine_my_works_publish_stv_email, R.id.at_mine_my_works_publish_btn, R.id.layout_work_info_rl})
    void onViewClick(View view) {
        // Each bound view id has its own case; the two dial cases differ only in the number they
        // pass.
        switch (view.getId()) {
            case R.id.at_mine_my_works_publish_stv_north:
                dialPhone("13800000001");
                break;
            case R.id.at_mine_my_works_publish_stv_south:
                dialPhone("13800000002");
                break;
            case R.id.at_mine_my_works_publish_stv_email:
                sendEmail();
                break;
            case R.id.at_mine_my_works_publish_btn:
                submitApply();
                break;
            case R.id.layout_work_info_rl:
                Intent intent;
                // opern and lyric works open the lyric-or-score screen; any other type, including
                // null, opens the music player.
                if (TextUtils.equals(workType, "opern") || TextUtils.equals(workType, "lyric")) {
                    intent = new Intent(MineMyWorksApplyPublishActivity.this, PlayingLyricOrOpernActivity.class);
                } else {
                    intent = new Intent(MineMyWorksApplyPublishActivity.this, PlayingActivity.class);
                }
                intent.putExtra("dataId", workId);
                intent.putExtra("workType", workType);
                startActivity(intent);
                break;
        }
    }

    /**
     * 调拨打电话界面
     * @param phoneNum
     */
    private void dialPhone(String phoneNum){
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 发送邮件
     */
    private void sendEmail() {
        String addr = "contact@music.example";
        String[] mailto = {addr};

        try {
            // ACTION_SENDTO with a mailto URI limits the choice to email apps. If none is
            // installed, startActivity throws ActivityNotFoundException, which is caught below to
            // show a toast.
            Intent email = new Intent(android.content.Intent.ACTION_SENDTO,
                    Uri.parse("mailto:"+addr));
            // The same address is also put into the CC field.
            email.putExtra(android.content.Intent.EXTRA_CC, mailto);
            startActivity(email);
        } catch (Exception e) {
            ToastUtil.showToast("\u5f53\u524d\u624b\u673a\u672a\u5b89\u88c5\u90ae\u7bb1\u5ba2\u6237\u7aef");
        }
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Sends phone and nickName as loaded by loadCachedUser; while neither has arrived, the tap
        // retries the lookup instead. typeCode and resource are fixed values.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff01");
            loadCachedUser();
            return;
        }
        // The request carries no workId or workType, only the user's contact fields. On success, a
        // one-button dialog confirms the submission.
        OkGo.<XTResponse<Void>>post("https://center.music.example/app3.0.0/app/customer/submitOneStopMess.do")
                .params("phone", phone)
                .params("typeCode", "digital")
                .params("resource", "app")
                .params("name", nickName)
                .execute(new DialogJsonCallback<XTResponse<Void>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<Void>> response) {
                        AlertDialogUtils.showSingleButtonDialog(MineMyWorksApplyPublishActivity.this, "\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u5e73\u53f0\u5ba2\u670d\u7a0d\u540e\u4f1a\u4e0e\u60a8\u8054\u7cfb\uff0c\u8bf7\u63d0\u524d\u51c6\u5907\u597d\u53d1\u884c\u6240\u9700\u6750\u6599\uff01", null);
                    }
                });

    }


}
