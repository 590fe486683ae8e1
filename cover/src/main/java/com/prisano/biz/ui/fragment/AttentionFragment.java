/*
 * Follow feed screen. When the user follows something and the feed has MVs, it shows them in a
 * paged RecommendAdapter; otherwise it shows recommended channels and users in a nested scroll
 * view. onRefresh and onLoadMoreRequested ask the presenter for a page, and the answer returns
 * through showAttentions, appendAttentions, onLoadMoreFailed or showNoMore, all sharing
 * mPageIndex. Follow toggles also go through the presenter: the tapped row is saved in
 * mClickPosition with mIsUserTab, or in mChannelPosition, so that updateUserFollow and
 * updateChannelFollow can write the returned state back. Two tab labels switch a ViewPager between
 * the channel list fragment and the followed-user list fragment.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.AttentionContract;
import app.cover.AttentionPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.AttentionBean;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.ShareUtils;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.biz.ui.adapter.RecommendAdapter;
import com.prisano.biz.ui.adapter.RecommendHotChannelAdapter;
import com.prisano.biz.ui.adapter.RecommendHotUserAdapter;
import com.prisano.biz.ui.fragment.dialog.ShareDialogFragment;
import com.prisano.biz.util.LiveDataBus;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionFragment extends BaseMvpFragment<AttentionPresenter, AttentionContract.AttentionView> implements AttentionContract.AttentionView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinator;
    @BindView(R.id.tv_channel)
    TextView mTvChannel;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.nested)
    NestedScrollView mNested;
    @BindView(R.id.rv_hot_channel)
    RecyclerView mRvHotChannel;
    @BindView(R.id.rv_hot_user)
    RecyclerView mRvHotUser;
    @BindView(R.id.vp_attention)
    NoScrollViewPager mVpAttention;

    @BindView(R.id.recyclerview_attention)
    RecyclerView mRecyclerView;
    private RecommendHotUserAdapter mHotUserAdapter;
    private RecommendHotChannelAdapter mHotChannelAdapter;
    /**
     * Row of the last follow tap. updateUserFollow writes the result there, and mIsUserTab picks the
     * adapter. A second tap before the reply overwrites both.
     */
    private int mClickPosition;
    private boolean mIsUserTab;
    /**
     * Row of the last channel follow toggle, read back by updateChannelFollow.
     */
    private int mChannelPosition;
    /**
     * MV that the share dialog acts on. showShareDialog sets it before every show, because the
     * dialog's listener is created once and reused.
     */
    private CoverMvBean mShareBean;

    RecommendAdapter mRecommendAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Created on the first share and then reused for every later share.
     */
    ShareDialogFragment mShareDialog;

    /**
     * Page size sent with every feed request; pages are numbered from 1.
     */
    int mPageSize = 10;
    /**
     * Page last requested. onRefresh resets it to 1, onLoadMoreRequested raises it and
     * onLoadMoreFailed restores it. It is also passed to the MV list screen so that screen can
     * carry on paging from there.
     */
    int mPageIndex = 1;
    int mLastVisiblePosition = 0;

    private void initListeners() {
        // Starts the MV list screen and then posts a sticky event with the tapped position, the
        // current page and the whole loaded list. Because the event is sticky, EventBus keeps it
        // for a subscriber that registers after the post, such as the screen just started.
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityNavigator.startActivity(getActivity(), CoverMvListActivity.class);

            CoverMvParamBean bean = new CoverMvParamBean();
            bean.setCoverMvType(CoverMvParamBean.COVER_MV_TYPE_MAIN);
            bean.setCurrentPos(position);
            bean.setPageIndex(mPageIndex);
            bean.setParcelList(mRecommendAdapter.getData());

            CoverMvIntentListEvent event = new CoverMvIntentListEvent();
            event.setMvParamBean(bean);
            EventBus.getDefault().postSticky(event);
        });
        mRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // While logged out, any child tap (follow, share or avatar) opens login instead.
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
            } else {
                int id = view.getId();
                CoverMvBean bean = mRecommendAdapter.getData().get(position);
                if (id == R.id.btn_follow) {
                    PersonalBean userInfo = bean.getUserInfo();
                    // Sends the author's current follow state with the user id; the resulting
                    // state comes back through updateUserFollow.
                    presenter.toggleFollowUser(userInfo.getIsFollow(), userInfo.getUserId());
                    // Recorded so updateUserFollow can update this feed row when the follow result
                    // arrives.
                    mClickPosition = position;
                    mIsUserTab = false;
                }
                if (id == R.id.iv_share_mv) {
                    showShareDialog(bean);
                }
                if (id == R.id.iv_avatar) {
                    PersonalHomeActivity.start(mRecyclerView.getContext(), bean.getUserId());
                }
            }
        });

        mHotUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_attention) {
                AttentionBean.RecommendUserListBean bean = mHotUserAdapter.getData().get(position);
                // user_id is an int in this bean and is turned into the String id that the
                // presenter and PersonalHomeActivity take.
                presenter.toggleFollowUser(bean.getIs_follow(), String.valueOf(bean.getUser_id()));
                mIsUserTab = true;
                mClickPosition = position;
            }
            if (view.getId() == R.id.iv_avatar) {
                AttentionBean.RecommendUserListBean bean = mHotUserAdapter.getData().get(position);
                PersonalHomeActivity.start(mRvHotUser.getContext(), String.valueOf(bean.getUser_id()));
            }
        });
        mHotChannelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_add) {
                MvChannelListBean bean = mHotChannelAdapter.getData().get(position);
                // is_follow 0 goes to followChannel and any other value to unfollowChannel.
                // Both take the channel id.
                if (bean.getIs_follow() == 0) {
                    presenter.followChannel(bean.getMv_channel_id());
                } else {
                    presenter.unfollowChannel(bean.getMv_channel_id());
                }
                // updateChannelFollow later writes the returned follow state into this row.
                mChannelPosition = position;
            }
        });
        mHotChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the channel's count, name, id, description and image under fixed keys. type
            // and detail are the same constant strings for every channel row.
            Bundle bundle = new Bundle();
            MvChannelListBean bean = mHotChannelAdapter.getData().get(position);
            bundle.putString("type", "mv_channel_id");
            bundle.putString("detail", "getMvChannelDetail");
            bundle.putInt("user_count", bean.getMv_user_count());
            bundle.putString("name", bean.getMv_channel_name());
            bundle.putInt("id", bean.getMv_channel_id());
            bundle.putString("desc", bean.getDesc());
            bundle.putString("image_url", bean.getImage_url());
            ActivityNavigator.startActivity(this, bundle, TopicAndChannelDetailActivity.class);
        });
    }

    @OnClick({R.id.tv_channel, R.id.tv_user})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_channel) {
            mVpAttention.setCurrentItem(0);
            mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvChannel.setTextColor(Color.parseColor("#FF086C"));
            mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvUser.setTextColor(Color.parseColor("#999999"));
        } else if (id == R.id.tv_user) {
            mVpAttention.setCurrentItem(1);
            mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvUser.setTextColor(Color.parseColor("#FF086C"));
            mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvChannel.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. On failure, onLoadMoreFailed receives the index to fall
        // back to.
        mPageIndex++;
        presenter.loadAttentionPage(mPageSize, mPageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initData() {
        // Creates every adapter before initListeners runs, because the listeners are attached to
        // these adapters.
        mLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecommendAdapter = new RecommendAdapter();
        mRecyclerView.setAdapter(mRecommendAdapter);

        mRvHotChannel.setLayoutManager(new LinearLayoutManager(mRvHotChannel.getContext()));
        // Hot channels scroll vertically and hot users scroll horizontally in one row.
        mRvHotUser.setLayoutManager(new LinearLayoutManager(mRvHotUser.getContext(), LinearLayoutManager.HORIZONTAL, false));
        mHotChannelAdapter = new RecommendHotChannelAdapter();
        mRvHotChannel.setAdapter(mHotChannelAdapter);
        mHotUserAdapter = new RecommendHotUserAdapter();
        mRvHotUser.setAdapter(mHotUserAdapter);

        // This order fixes the ViewPager indexes used by onClick and showAttentions: 0 =
        // "channel", 1 = "follow".
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AttentionListFragment.newInstance("channel"));
        fragmentList.add(AttentionListFragment.newInstance("follow"));

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mVpAttention.setAdapter(pagerAdapter);

        // The first page loads by itself only for a logged-in user; a logged-out user sees nothing
        // loaded until a manual pull to refresh.
        if (UserSession.getInstance().isLoggedIn()) {
            refreshLayout.autoRefresh();
        }
        mRecyclerView.addOnScrollListener(new AttentionScrollListener(this));

        // Called last, once the feed, channel and user adapters all exist.
        initListeners();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1; showAttentions replaces the adapter data instead of adding
        // to it.
        mPageIndex = 1;
        presenter.loadAttentionPage(mPageSize, mPageIndex);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    @Override
    public void appendAttentions(AttentionBean bean) {
        // Appends a further page to the loaded list; showAttentions replaces the list instead.
        mRecommendAdapter.addData(bean.getMv_list());
    }
    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The next load-more asks for one more than this value. For example, if page 3 fails and
        // the presenter passes 2, the next scroll requests page 3 again.
        mPageIndex = pageIndex;
        // Switches the adapter's load-more footer to its failed state.
        mRecommendAdapter.loadMoreFail();
    }

    @Override
    public void showNoMore() {
        // Tells the adapter there are no further pages, so it stops asking for more.
        mRecommendAdapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation started by autoRefresh or by a manual pull.
        refreshLayout.finishRefresh();
    }

    private void showShareDialog(CoverMvBean bean) {
        // The listener is created once, so it reads the MV to share from a field
        mShareBean = bean;
        if (mShareDialog == null) {
            mShareDialog = new ShareDialogFragment();
            // The platform string comes from the tapped item's icon id; an icon that matches none
            // of the four leaves the platform unset.
            mShareDialog.setListener(item -> {
                CoverMvBean shareBean = mShareBean;
                ShareUtils.ShareInfo shareInfo = new ShareUtils.ShareInfo();
                int iconId = item.getIconId();
                if (iconId == R.drawable.icon_share_wx) {
                    shareInfo.setPlatform("WEIXIN");
                } else if (iconId == R.drawable.icon_share_wx_o) {
                    shareInfo.setPlatform("WEIXIN_CIRCLE");
                } else if (iconId == R.drawable.icon_share_qq) {
                    shareInfo.setPlatform("QQ");
                } else if (iconId == R.drawable.icon_share_wb) {
                    shareInfo.setPlatform("SINA");
                }
                // The title is the author's nickname followed by a fixed suffix. Description,
                // image and link come from the MV, and the link ends with its recording id.
                shareInfo.setTitle(shareBean.getUserInfo().getNickname() + "的M微，实在太棒啦！");
                shareInfo.setDescription(shareBean.getMood());
                shareInfo.setImageUrl(shareBean.getCoverImageUrl());
                shareInfo.setLink("http://m.mvshare.example/apppage/performanceSharing/musicID=" + shareBean.getCoverRecordingId());
                ShareUtils.shareWithImage((AppCompatActivity) getContext(), shareInfo);
            });
        }
        // The dialog class name is used as the tag, and each share shows the same instance again.
        mShareDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), mShareDialog.getClass().getName());
    }

    /**
     * Picks the layout from the two follow counts and the size of the MV list. Example:
     * follow_count 3, channel count 0 and 5 MVs hides the recommendations, shows the feed and
     * selects the user tab (page 1). With channel count 2 the channel tab is selected, whatever
     * the user count.
     */
    @Override
    public void showAttentions(AttentionBean bean) {
        int follow_count = bean.getFollow_count();
        int follow_mv_channel_count = bean.getFollow_mv_channel_count();
        if (follow_count == 0 && follow_mv_channel_count == 0) {
            // Nothing followed yet: show the recommendations instead of the feed
            mNested.setVisibility(View.VISIBLE);
            mTvChannel.setText(follow_mv_channel_count + "频道");
            mTvUser.setText(follow_count + "用户");
            mHotChannelAdapter.setNewData(bean.getRecommend_mv_channel_list());
            mHotUserAdapter.setNewData(bean.getRecommend_user_list());
            mRecyclerView.setVisibility(View.GONE);
            // No tab applies in this case, so both labels are set to normal grey.
            mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvChannel.setTextColor(Color.parseColor("#999999"));
            mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvUser.setTextColor(Color.parseColor("#999999"));
        } else {
            // Something is followed but the feed is empty: recommendations are refreshed and the
            // feed hidden. mNested is shown.
            if (bean.getMv_list().size() == 0) {
                mNested.setVisibility(View.VISIBLE);
                mHotChannelAdapter.setNewData(bean.getRecommend_mv_channel_list());
                mHotUserAdapter.setNewData(bean.getRecommend_user_list());
                mRecyclerView.setVisibility(View.GONE);
            }else {
                mNested.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mTvChannel.setText(follow_mv_channel_count + "频道");
            mTvUser.setText(follow_count + "用户");
            // The feed is refilled even when the list is empty, which clears rows from an earlier
            // load. disableLoadMoreIfNotFullPage then turns load-more off when the rows do not
            // fill the RecyclerView.
            mRecommendAdapter.setNewData(bean.getMv_list());
            mRecommendAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            // The user tab is chosen only when no channel is followed but at least one user is;
            // every other case that reaches here selects the channel tab.
            if (follow_mv_channel_count <= 0 && follow_count != 0) {
                mVpAttention.setCurrentItem(1);
                mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvUser.setTextColor(Color.parseColor("#FF086C"));
                mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvChannel.setTextColor(Color.parseColor("#999999"));
            } else {
                mVpAttention.setCurrentItem(0);
                mTvChannel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvChannel.setTextColor(Color.parseColor("#FF086C"));
                mTvUser.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvUser.setTextColor(Color.parseColor("#999999"));
            }
        }
        // Posts a value on the RefreshData key of LiveDataBus after every result, for any observer
        // of that key.
        LiveDataBus.getInstance().with("RefreshData").setValue("RefreshData");
    }

    @Override
    public void updateUserFollow(int is_follow) {
        // mIsUserTab decides which list the saved position belongs to. A hot user row stores
        // is_follow directly, while a feed row stores it in its user info. The non-null payload
        // given to notifyItemChanged lets the adapter rebind the row partly rather than in full.
        if (mIsUserTab) {
            mHotUserAdapter.getData().get(mClickPosition).setIs_follow(is_follow);
            mHotUserAdapter.notifyItemChanged(mClickPosition, 1);
        } else {
            mRecommendAdapter.getData().get(mClickPosition).getUserInfo().setIsFollow(is_follow);
            mRecommendAdapter.notifyItemChanged(mClickPosition, 1);
        }
    }

    @Override
    public void updateChannelFollow(int is_follow) {
        // Writes into the row saved by the most recent channel toggle; only one pending toggle is
        // tracked at a time.
        mHotChannelAdapter.getData().get(mChannelPosition).setIs_follow(is_follow);
        mHotChannelAdapter.notifyItemChanged(mChannelPosition, 1);
    }

    @Override
    public void hideAttentionLoading() {
    }

}
