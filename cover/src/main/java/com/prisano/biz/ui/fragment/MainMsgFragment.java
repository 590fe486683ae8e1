/*
 * Shows the message tab: four badge counters for comments, likes, follows and system messages,
 * plus the latest system message text and time. The presenter delivers counts through
 * showMsgCount, which fills the badges. Tapping a category clears its badge and opens MsgActivity
 * with a message type and a tab index. A MessageCountEvent can clear the comment, like or follow
 * badge using the same 0 to 2 tab indices. Counts are requested in onResume only while
 * setUserVisibleHint has marked the tab visible.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.contract.AppUpdateMsgContract;
import app.cover.MsgCountPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.bean.event.MessageCountEvent;
import com.prisano.biz.ui.activity.MsgActivity;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.Logger;

import org.greenrobot.eventbus.Subscribe;

/**
 * des：消息
 */
public class MainMsgFragment extends BaseMvpFragment<MsgCountPresenter, AppUpdateMsgContract.AppUpdateMsgView>
        implements AppUpdateMsgContract.AppUpdateMsgView {

    /**
     * Mirrors the last visibility hint. It stays false until setUserVisibleHint reports the tab as
     * visible, so a resume before that skips loading.
     */
    protected boolean userVisible;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_comment_num_msg)
    MaterialBadgeTextView mTvCommentNum;
    @BindView(R.id.tv_praise_num_msg)
    MaterialBadgeTextView mTvPraiseNum;
    @BindView(R.id.tv_care_num_msg)
    MaterialBadgeTextView mTvCareNum;
    @BindView(R.id.tv_content_sys_msg)
    TextView mTvContentSys;
    @BindView(R.id.tv_time_sys_msg)
    TextView mTvTimeSys;
    @BindView(R.id.tv_num_sys_msg)
    MaterialBadgeTextView mTvSysNum;


    /**
     * Part of the view contract; this screen does nothing with update notices.
     */
    @Override
    public void showNewVersion(AppUpdateBean updateBean) {

    }

    /**
     * Returns true because clearCount receives MessageCountEvent through EventBus.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    protected void initData() {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle(getResources().getString(R.string.text_msg));
        mTitleBar.setLeftVisible(false);
        mTitleBar.setLineVisible(true);
        // Extras are read from the hosting activity's intent, not from fragment arguments. A
        // missing bundle is skipped, and only the body value is logged.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            Logger.log("body-->" + extras.getString("body"));
        }
    }

    @Override
    protected MsgCountPresenter createPresenter() {
        return new MsgCountPresenter();
    }

    /**
     * Maps the tapped view to a msg_type for MsgActivity and a check_tab index. Comments give type
     * 2 and tab 0, likes type 3 and tab 1, follows type 4 and tab 2, and the system row type 1
     * with the tab left at 0.
     */
    @OnClick({R.id.tv_comment_msg, R.id.tv_praise_msg, R.id.tv_care_msg, R.id.cl_system_msg})
    void onViewClick(View view) {
        int type = view.getId();
        // Stays 0 for the system row and for any unmatched id.
        int check = 0;
        // Snapshot of the badges taken before the tapped badge is cleared. The entry for the
        // tapped category is then zeroed to match.
        MsgCountBean countBean = collectCounts();
        if (type == R.id.tv_comment_msg) {
            type = 2;
            check = 0;
            mTvCommentNum.clearBadge();
            countBean.setMsgCommentCount(0);
        } else if (type == R.id.tv_praise_msg) {
            type = 3;
            check = 1;
            mTvPraiseNum.clearBadge();
            countBean.setMsgLikeCount(0);
        } else if (type == R.id.tv_care_msg) {
            type = 4;
            check = 2;
            mTvCareNum.clearBadge();
            countBean.setMsgFollowCount(0);
        } else if (type == R.id.cl_system_msg) {
            type = 1;
            mTvSysNum.clearBadge();
            countBean.setMsgSysCount(0);
        } else {
            // Reached only for an id not handled above.
            type = 0;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", type);
        bundle.putInt("check_tab", check);
        ActivityNavigator.startActivityWithExtras(getActivity(), bundle, MsgActivity.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    /**
     * @return 当前各个消息数量
     */
    private MsgCountBean collectCounts() {
        // Builds a fresh bean on every call from the counts the badges currently display, not from
        // the last loaded data.
        MsgCountBean countBean = new MsgCountBean();
        countBean.setMsgCommentCount(mTvCommentNum.getBadgeCount());
        countBean.setMsgLikeCount(mTvPraiseNum.getBadgeCount());
        countBean.setMsgFollowCount(mTvCareNum.getBadgeCount());
        countBean.setMsgSysCount(mTvSysNum.getBadgeCount());
        return countBean;
    }

    /**
     * @param countBean 更新我的消息各个消息数量
     */
    private void showCounts(MsgCountBean countBean) {
        // A null bean leaves every badge and text unchanged.
        if (countBean != null) {
            mTvCommentNum.setBadgeCount(countBean.getMsgCommentCount());
            mTvPraiseNum.setBadgeCount(countBean.getMsgLikeCount());
            mTvCareNum.setBadgeCount(countBean.getMsgFollowCount());
            // 系统消息
            MessageBean sysMsg = countBean.getSysMsg();
            // The system text, time and badge are updated only when a system message exists.
            // Otherwise placeholder text is shown, and the old time and system count stay.
            if (sysMsg != null) {
                mTvContentSys.setText(sysMsg.getContent());
                mTvTimeSys.setText(sysMsg.getCreatedDate());
                mTvSysNum.setBadgeCount(countBean.getMsgSysCount());
            } else {
                mTvContentSys.setText("暂无系统消息");
            }
        }
    }

    @Override
    public void showMsgCount(MsgCountBean messageBean) {
        showCounts(messageBean);
    }

    @Subscribe
    public void clearCount(MessageCountEvent event) {
        // These values match the check_tab values sent from onViewClick. Any other value clears
        // nothing, so the system badge is never cleared by this event.
        int check = event.getClearCheckCount();
        switch (check) {
            case 0:
                mTvCommentNum.clearBadge();
                break;
            case 1:
                mTvPraiseNum.clearBadge();
                break;
            case 2:
                mTvCareNum.clearBadge();
                break;
        }
    }

    /**
     * Reloading on each resume refreshes the badges, for example after returning from MsgActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            // 只有当用户可见时，才去获取消息数量
            presenter.loadMsgCount();
        }
    }
}
