/*
 * Runs the final publish step for a cover MV. It shows the cover image and caption passed in the
 * intent, and keeps the publish button disabled until a channel or topic is picked in an overlaid
 * SelectTopicAndChannelFragment. The parameter bean arrives on the LiveDataBus "publish" key and
 * the picks arrive as EventBus events. Each pick writes into that bean. Publishing hands the bean
 * to the presenter, and onPublished then moves on to the MV list and closes the screen.
 */
package com.prisano.biz.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.contract.CoverParamContract;
import app.cover.CoverUploadPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gallelia.xt.R;
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.bean.cover.CoverLabelBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.cover.CoverParamBean;
import com.prisano.biz.bean.event.CoverMvPublishedEvent;
import com.prisano.biz.ui.fragment.SelectTopicAndChannelFragment;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ClickUtils;
import com.prisano.biz.util.LiveDataBus;
import com.prisano.biz.widget.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoverMvPublishNextActivity extends BaseMvpActivity<CoverUploadPresenter, CoverParamContract.CoverParamView> implements CoverParamContract.CoverParamView {
    @BindView(R.id.tl)
    TitleBar mTl;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_channel_select)
    TextView mTvChannelSelect;
    @BindView(R.id.tv_publish_mv)
    TextView mTvPublishMv;

    /**
     * A single instance is created in initView and reused each time the picker opens;
     * onBackPressed checks its visibility to tell whether the picker is on screen.
     */
    private SelectTopicAndChannelFragment topicChannelFragment;
    /**
     * Filled in by the LiveDataBus observer on the publish key, then changed by the channel and
     * topic handlers and handed to the presenter on publish; every method that touches it expects
     * that value to have arrived first.
     */
    private CoverParamBean coverParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cover_mv_publish_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTl.adjustHeight();
        mTl.setTitle("发布");
        mTl.setTitleTextColor(Color.WHITE);
        mTl.setLeftIcon(R.drawable.ic_arrow);

        String coverPath = getIntent().getStringExtra("cover");
        String coverContent = getIntent().getStringExtra("content");
        mTvContent.setText(coverContent);
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(coverPath).apply(options).into(mIvCover);

        topicChannelFragment = new SelectTopicAndChannelFragment();
        // The publish button starts disabled and tinted grey; the first channel or topic pick
        // enables it and clears the tint.
        mTvPublishMv.setEnabled(false);
        mTvPublishMv.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_999999)));

        // Observing with this activity as owner ties delivery to its lifecycle; each delivered
        // bean replaces the field, and since the lambda parameter shadows that field the
        // assignment is qualified with the class name.
        LiveDataBus.get()
                .with("publish", CoverParamBean.class)
                .observe(this, coverParam -> CoverMvPublishNextActivity.this.coverParam = coverParam);
    }

    @Override
    public void onBackPressed() {
        // While the picker is not showing, back asks for confirmation before finishing; while it
        // is showing, the default handling pops the back-stack entry added in onClick and returns
        // to this screen.
        if (!topicChannelFragment.isVisible()) {
            new AlertDialog.Builder(this)
                    .setMessage("您尚未完成发布，确定退出吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> finish())
                    .create()
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_channel_select, R.id.tv_publish_mv})
    public void onClick(View v) {
        int vi = v.getId();
        if (vi == R.id.tv_channel_select) {
            // ClickUtils drops a tap that comes too soon after the previous one, so a double tap
            // does not run the transaction twice.
            if (!ClickUtils.isFastDoubleClick()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.activity_up_in, R.anim.activity_up_out
                        , R.anim.activity_up_in, R.anim.activity_down_out);
                // Replacing android.R.id.content lays the picker over the whole window, and the
                // back-stack entry lets back remove it again.
                ft.replace(android.R.id.content, topicChannelFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        } else if (vi == R.id.tv_publish_mv) {
            // An isLocal of 0 goes straight to publishRecording; any other value goes through
            // uploadMusicAndPublish instead.
            if (coverParam.getIsLocal() == 0) {
                presenter.publishRecording(coverParam);
            } else {
                presenter.uploadMusicAndPublish(coverParam);
            }
        }
    }

    @Subscribe
    public void onSelectChannel(MvChannelListBean channelListBean) {
        mTvChannelSelect.setText("#" + channelListBean.getMv_channel_name());
        coverParam.setMvChannelId(channelListBean.getMv_channel_id());
        // Channel and topic exclude each other: choosing channel 3 after topic 7 leaves channel 3
        // and topic 0, and onSelectTopic does the reverse.
        coverParam.setMvTopicId(0);
        // The button is enabled only on the first pick; a null tint list removes the grey tint and
        // restores the button's own background.
        if (!mTvPublishMv.isEnabled()) {
            mTvPublishMv.setEnabled(true);
            mTvPublishMv.setBackgroundTintList(null);
        }
    }

    @Subscribe
    public void onSelectTopic(MvTopicListBean data) {
        mTvChannelSelect.setText("#" + data.getMv_topic_name());
        coverParam.setMvTopicId(data.getMv_topic_id());
        coverParam.setMvChannelId(0);
        if (!mTvPublishMv.isEnabled()) {
            mTvPublishMv.setEnabled(true);
            mTvPublishMv.setBackgroundTintList(null);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true opts this screen into EventBus, which the two @Subscribe handlers need in
        // order to receive picks.
        return true;
    }

    @Override
    protected CoverUploadPresenter createPresenter() {
        return new CoverUploadPresenter();
    }

    /**
     * Opens CoverMvListActivity for the published recording with 50 as the first argument. It
     * then posts "finish" on the CoverMvPublishActivityFinish key for any observer and closes
     * this screen.
     */
    @Override
    public void onPublished(String coverRecordingId) {
        CoverMvParamBean bean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, coverRecordingId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_parcelable_bean", bean);
        ActivityNavigator.startActivity(CoverMvPublishNextActivity.this, bundle, CoverMvListActivity.class);
        // Only the PK cover type also posts CoverMvPublishedEvent on the default EventBus; other
        // types skip it.
        if (coverParam.getCoverType() == CoverMusicBean.COVER_TYPE_PK) {
            EventBus.getDefault().post(new CoverMvPublishedEvent());
        }
        LiveDataBus.get().withKey("CoverMvPublishActivityFinish").setValue("finish");
        finish();
    }

    @Override
    public void showLabels(List<CoverLabelBean> list) {

    }

    @Override
    public String getMoodText() {
        return null;
    }
}
