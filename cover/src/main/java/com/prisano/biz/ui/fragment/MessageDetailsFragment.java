/*
 * Shows a message screen with a title bar, up to three text tabs with badge views, and a
 * NoScrollViewPager of MessageListFragment pages. initData reads the arguments Bundle. A msg_type
 * of 1 hides two tabs and builds one page of list type 1. Any other value labels three tabs,
 * highlights badges from a MsgCountBean, builds pages of list types 2, 3 and 4, and selects the
 * tab named by check_tab. Tab taps go through selectTab, which keeps the tab styling, pager
 * position and badges in step and posts a MessageCountEvent on the default EventBus.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.bean.event.MessageCountEvent;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsFragment extends BaseFragment {

    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;

    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;

    @BindView(R.id.tv_comment_msg)
    TextView mTvComment;
    @BindView(R.id.tv_care_msg)
    TextView mTvCare;
    @BindView(R.id.tv_praise_msg)
    TextView mTvPraise;

    @BindView(R.id.tv_care_num_msg)
    MaterialBadgeTextView mTvCareNum;
    @BindView(R.id.tv_comment_num_msg)
    MaterialBadgeTextView mTvCommentNum;
    @BindView(R.id.tv_praise_num_msg)
    MaterialBadgeTextView mTvPraiseNum;

    /**
     * These sizes are passed to TextView.setTextSize(float), so they are scaled pixels. initData
     * sets them to 15 and 17, and it must do so before any styling call.
     */
    private int tabTextSize;
    private int tabSelectedTextSize;

    /**
     * These hold resolved color ints, not resource ids. They stay 0 until initData reads them.
     */
    private int tabNormalColor;
    private int tabSelectedColor;

    /**
     * This is copied from the msg_type argument. The value 1 selects the single-page layout, and
     * onTabClick ignores every tap while it holds 1.
     */
    private int msgType;

    /**
     * Puts all three tabs back to the normal color and size. applyTabStyle calls this first, so
     * only one tab stays highlighted.
     */
    private void resetTabStyle() {
        mTvComment.setTextColor(tabNormalColor);
        mTvPraise.setTextColor(tabNormalColor);
        mTvCare.setTextColor(tabNormalColor);

        mTvComment.setTextSize(tabTextSize);
        mTvPraise.setTextSize(tabTextSize);
        mTvCare.setTextSize(tabTextSize);
    }


    /**
     * Highlights each badge whose count is non-zero. A null bean leaves every badge as it was. For
     * example, comment 3, like 0 and follow 1 highlight only the comment and care badges.
     */
    private void showBadges(MsgCountBean count) {
        if (count != null) {
            if (count.getMsgCommentCount() != 0) {
                mTvCommentNum.setHighLightMode();
            }
            if (count.getMsgLikeCount() != 0) {
                mTvPraiseNum.setHighLightMode();
            }
            if (count.getMsgFollowCount() != 0) {
                mTvCareNum.setHighLightMode();
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Maps the tapped view to a page index: comment 0, praise 1, care 2. A tap on the page already
     * shown returns early, so badges are cleared and the event is posted only on a real change.
     */
    @OnClick({R.id.tv_comment_msg, R.id.tv_praise_msg, R.id.tv_care_msg})
    void onTabClick(View view) {
        if (msgType == 1) return;
        int checkTab;
        int id = view.getId();
        if (id == R.id.tv_comment_msg) {
            checkTab = 0;
        } else if (id == R.id.tv_praise_msg) {
            checkTab = 1;
        } else if (id == R.id.tv_care_msg) {
            checkTab = 2;
        } else {
            checkTab = -1;
        }

        if (checkTab == mViewPager.getCurrentItem()) return;
        selectTab(checkTab);
    }

    /**
     * Styles the chosen tab, clears its badge, moves the pager and posts the index in a
     * MessageCountEvent. A value other than 0 or 1 takes the care branch for styling, while the
     * pager and the event still receive the value as passed.
     */
    final void selectTab(int checkTab) {
        switch (checkTab) {
            case 0:
                applyTabStyle(mTvComment);
                mTvComment.setText("评论");
                mTvCommentNum.clearBadge();
                break;
            case 1:
                applyTabStyle(mTvPraise);
                mTvPraiseNum.clearBadge();
                break;
            default:
                applyTabStyle(mTvCare);
                mTvCare.setText("关注");
                mTvCareNum.clearBadge();
                break;
        }
        mViewPager.setCurrentItem(checkTab);
        EventBus.getDefault().post(new MessageCountEvent(checkTab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_message_details;
    }

    @Override
    protected void initData() {
        //titleBar
        ConstraintLayout.LayoutParams barParams = (ConstraintLayout.LayoutParams) mTitleBar.getLayoutParams();
        // The height is the status bar height plus the dp_44 dimension, so the bar content sits
        // below the status bar.
        barParams.height = getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.dp_44);
        mTitleBar.setLayoutParams(barParams);

        //tab
        tabTextSize = 15;
        tabSelectedTextSize = 17;
        tabNormalColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        tabSelectedColor = ContextCompat.getColor(getContext(), R.color.color_191919);

        Bundle bundle = getArguments();
        // Without arguments, the pager gets no adapter and no tab is selected.
        if (bundle == null) return;

        List<Fragment> fragments = new ArrayList<>();

        //区分消息类型
        msgType = bundle.getInt("msg_type");
        if (msgType == 1) {
            //仅系统消息
            mTvComment.setVisibility(View.GONE);
            mTvCare.setVisibility(View.GONE);
            mTvPraise.setText("系统消息");

            fragments.add(MessageListFragment.newInstance(1));
        } else {
            //文案
            mTvComment.setText("评论");
            mTvPraise.setText("点赞");
            mTvCare.setText("关注");
            //角标
            MsgCountBean count = bundle.getParcelable("key_parcelable_bean");
            showBadges(count);

            fragments.add(MessageListFragment.newInstance(2));
            fragments.add(MessageListFragment.newInstance(3));
            fragments.add(MessageListFragment.newInstance(4));
        }

        //设置适配器
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new MessageDetailsPageListener(this));

        //跳转
        if (msgType == 1) return;
        // A missing check_tab reads as 0, which opens the comment tab.
        int checkTab = bundle.getInt("check_tab");
        selectTab(checkTab);
    }

    /**
     * The bundle should carry msg_type, plus check_tab and key_parcelable_bean for the three-tab
     * layout. It is stored as the fragment arguments, so it is kept when the fragment is
     * recreated.
     */
    public static MessageDetailsFragment newInstance(Bundle bundle) {
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Highlights one tab in the selected color and size after resetting all three.
     */
    private void applyTabStyle(TextView view) {
        resetTabStyle();

        //选中效果
        view.setTextColor(tabSelectedColor);
        view.setTextSize(tabSelectedTextSize);
    }
}
