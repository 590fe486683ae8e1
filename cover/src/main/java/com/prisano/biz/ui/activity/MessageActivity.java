/*
 * Shows the message centre: badge counts for comments, likes and follows, plus the latest system
 * message. These are fetched from MsgCountPresenter each time the screen resumes and delivered
 * back through showMsgCount. Tapping a category clears its badge and opens MessageDetailsFragment
 * over the whole content area, passing a snapshot of all counts in which the opened category is
 * zero. Badges can also be cleared from outside through a MessageCountEvent on the event bus,
 * which relies on isEventBusEnabled returning true.
 */
package com.prisano.biz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.contract.AppUpdateMsgContract;
import app.cover.MsgCountPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.AppUpdateBean;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.bean.event.MessageCountEvent;
import com.prisano.biz.ui.fragment.MessageDetailsFragment;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;
import com.prisano.libs.util.Logger;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity
    extends BaseMvpActivity<MsgCountPresenter, AppUpdateMsgContract.AppUpdateMsgView>
    implements AppUpdateMsgContract.AppUpdateMsgView {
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

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    mTitleBar.adjustHeight();
    mTitleBar.setTitle(getResources().getString(R.string.text_msg));
    mTitleBar.setLineVisible(true);

    // The body extra is only logged; nothing on screen depends on it.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      String body = extras.getString("body");
      Logger.log("body-->" + body);
    }
  }

  @Subscribe
  public void clearCount(MessageCountEvent event) {
    // Indices follow the check_tab values that onViewClick sends: 0 comment, 1 like, 2 follow. Any
    // other value is ignored, so the system badge is never cleared here.
    switch (event.getClearCheckCount()) {
      case 0:
        mTvCommentNum.clearBadge();
        break;
      case 1:
        mTvPraiseNum.clearBadge();
        break;
      case 2:
        mTvCareNum.clearBadge();
        break;
      default:
        break;
    }
  }

  @Override
  protected boolean isEventBusEnabled() {
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading here refreshes every badge each time the activity comes back to the foreground.
    presenter.loadMsgCount();
  }

  @OnClick({R.id.tv_comment_msg, R.id.tv_praise_msg, R.id.tv_care_msg, R.id.cl_system_msg})
  void onViewClick(View v) {
    // Both stay 0 if the id matches none of the branches.
    int msgType = 0;
    int checkTab = 0;

    int id = v.getId();
    // The snapshot is taken before the clicked badge is cleared, and the matching count is then
    // zeroed in the bean too, so the fragment sees that category as read. Example: with comment 5
    // and like 2, tapping likes gives a bean of comment 5 and like 0, plus msg_type 3 and
    // check_tab 1.
    MsgCountBean bean = buildMsgCountFromBadges();
    if (id == R.id.tv_comment_msg) {
      mTvCommentNum.clearBadge();
      bean.setMsgCommentCount(0);

      msgType = 2;
      checkTab = 0;
    } else if (id == R.id.tv_praise_msg) {
      mTvPraiseNum.clearBadge();
      bean.setMsgLikeCount(0);

      msgType = 3;
      checkTab = 1;
    } else if (id == R.id.tv_care_msg) {
      mTvCareNum.clearBadge();
      bean.setMsgFollowCount(0);

      msgType = 4;
      checkTab = 2;
    } else if (id == R.id.cl_system_msg) {
      mTvSysNum.clearBadge();
      bean.setMsgSysCount(0);

      // System messages use type 1 with tab 0, the same tab as comments, so only msg_type tells
      // the two apart.
      msgType = 1;
      checkTab = 0;
    }

    Bundle arg = new Bundle();
    arg.putInt("msg_type", msgType);
    arg.putInt("check_tab", checkTab);
    arg.putParcelable("key_parcelable_bean", bean);

    // Replacing android.R.id.content covers the whole screen. Adding to the back stack lets Back
    // pop the fragment, playing activity_up_in for the returning view and activity_down_out for
    // the leaving fragment.
    getSupportFragmentManager()
        .beginTransaction()
        .setCustomAnimations(
            R.anim.activity_up_in,
            R.anim.activity_up_out,
            R.anim.activity_up_in,
            R.anim.activity_down_out)
        .replace(android.R.id.content, MessageDetailsFragment.newInstance(arg))
        .addToBackStack(null)
        .commit();
  }

  /**
   * Reads the badges as currently displayed, so the counts passed on match what the user last saw.
   */
  private MsgCountBean buildMsgCountFromBadges() {
    MsgCountBean bean = new MsgCountBean();
    bean.setMsgCommentCount(mTvCommentNum.getBadgeCount());
    bean.setMsgLikeCount(mTvPraiseNum.getBadgeCount());
    bean.setMsgFollowCount(mTvCareNum.getBadgeCount());
    bean.setMsgSysCount(mTvSysNum.getBadgeCount());
    return bean;
  }

  @Override
  protected MsgCountPresenter createPresenter() {
    return new MsgCountPresenter();
  }

  @Override
  public void showMsgCount(MsgCountBean msgCount) {
    // A null result leaves every badge and text as it was.
    if (msgCount != null) {
      mTvCommentNum.setBadgeCount(msgCount.getMsgCommentCount());
      mTvPraiseNum.setBadgeCount(msgCount.getMsgLikeCount());
      mTvCareNum.setBadgeCount(msgCount.getMsgFollowCount());
      if (msgCount.getSysMsg() != null) {
        MessageBean msgSys = msgCount.getSysMsg();
        mTvContentSys.setText(msgSys.getContent());
        mTvTimeSys.setText(msgSys.getCreatedDate());
        mTvSysNum.setBadgeCount(msgCount.getMsgSysCount());
      } else {
        // Without a system message only the placeholder text changes; the time and system badge
        // keep their previous values.
        mTvContentSys.setText("暂无系统消息");
      }
    }
  }

  @Override
  public void showNewVersion(AppUpdateBean updateBean) {}
}
