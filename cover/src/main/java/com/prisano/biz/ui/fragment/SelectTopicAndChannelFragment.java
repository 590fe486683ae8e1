/*
 * Hosts a two-page pager, with the channel page at index 0 and the topic page at index 1, switched
 * by tapping the header labels or by swiping. selectTab keeps the labels in step: the selected one
 * turns white with a visible underline, the other grey with an alpha-0 underline. initData moves
 * the content below the status bar and builds the pager.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseFragment;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.business.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTopicAndChannelFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_channel)
    TextView mTvChannel;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.cl_parent)
    ConstraintLayout mClParent;
    private BaseFragmentPagerAdapter pagerAdapter;

    /**
     * Despite its name, this drawable serves as the invisible underline for whichever label is not
     * selected.
     */
    Drawable topicIndicator;

    /**
     * The alpha is applied only when the drawable is first created; later calls return the cached
     * instance and ignore their argument.
     */
    private Drawable getTopicIndicator(int alpha) {
        if (topicIndicator == null) {
            topicIndicator = ContextCompat.getDrawable(getActivity(), com.prisano.business.R.drawable.tablayout_item_indicator);
            topicIndicator.setAlpha(alpha);
        }
        return topicIndicator;
    }

    Drawable channelIndicator;

    /**
     * The visible underline, moved to whichever label is selected.
     */
    private Drawable getChannelIndicator() {
        if (channelIndicator == null) {
            channelIndicator = ContextCompat.getDrawable(getActivity(), com.prisano.business.R.drawable.tablayout_item_indicator);
        }
        return channelIndicator;
    }

    /**
     * Both labels always carry a bottom drawable, visible or transparent, so their text height
     * does not change when switching. Position 0 highlights channel and any other value highlights
     * topic.
     */
    private void selectTab(int position) {
        if (position == 0) {
            mTvTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getTopicIndicator(0));
            mTvChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getChannelIndicator());

            mTvChannel.setTextColor(Color.WHITE);
            mTvTopic.setTextColor(Color.parseColor("#999999"));
        } else {
            mTvChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getTopicIndicator(0));
            mTvTopic.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getChannelIndicator());

            mTvTopic.setTextColor(Color.WHITE);
            mTvChannel.setTextColor(Color.parseColor("#999999"));
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_channel, R.id.tv_topic})
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.prisano.business.R.id.iv_back) {
            // Back removes this fragment from the fragment manager's back stack.
            getFragmentManager().popBackStack();
        } else if (id == com.prisano.business.R.id.tv_channel) {
            selectTab(0);
            // When the page actually changes, onPageSelected calls selectTab again with the same
            // index, which is harmless.
            mVp.setCurrentItem(0);
        } else if (id == com.prisano.business.R.id.tv_topic) {
            selectTab(1);
            mVp.setCurrentItem(1);
        }
    }


    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.fragment_select_topic_and_channel;
    }

    @Override
    protected void initData() {
        // The cast requires the parent of cl_parent to give it margin layout params.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mClParent.getLayoutParams();
        StatusBarUtils.initStatusBar(getActivity());
        int rstsb = StatusBarUtils.getStatusBarHeight(getActivity());
        // A top margin of the status-bar height keeps the header below the status bar.
        params.setMargins(0, rstsb, 0, 0);
        mClParent.setLayoutParams(params);


        List<Fragment> list = new ArrayList<>();
        list.add(new PublishChannelFragment());
        // List order fixes the indices selectTab and onClick use: channel at 0, topic at 1.
        list.add(new PublishTopicFragment());
        pagerAdapter =
                new BaseFragmentPagerAdapter(getChildFragmentManager(), list);

        mVp.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both pages alive, so switching never recreates
        // either one.
        mVp.setOffscreenPageLimit(list.size());

        mVp.addOnPageChangeListener(this);
        // Sets the label state to match the pager's starting page 0.
        selectTab(0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the labels in step when the user swipes instead of tapping.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
