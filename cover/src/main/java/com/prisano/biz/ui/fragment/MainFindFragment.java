/*
 * Discover screen with three lists, hot topics, music usage ranking and MV channels, filled
 * together from one presenter response in onFindData after each refresh. Tapping a topic or
 * channel row opens a shared detail activity with a bundle describing the item. For a logged-in
 * user, tapping the row's add button joins or quits depending on its follow flag and remembers the
 * row position. When the presenter reports the new follow status, the matching callback updates
 * that remembered row in place, while the header links open search, the music ranking and a list
 * of more topics or channels.
 */
package com.prisano.biz.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MainFindContract;
import app.cover.MvJoinPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MainFindBean;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverSearchActivity1;
import com.prisano.biz.ui.activity.MoreActivity;
import com.prisano.biz.ui.activity.MusicRankingActivity;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.biz.ui.adapter.HotTopicAdapter;
import com.prisano.biz.ui.adapter.MusicUseAdapter;
import com.prisano.biz.ui.adapter.MvChannelAdapter;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

public class MainFindFragment extends BaseMvpFragment<MvJoinPresenter, MainFindContract.MainFindView> implements MainFindContract.MainFindView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_topic)
    RecyclerView mRvTopic;
    @BindView(R.id.rv_music)
    RecyclerView mRvMusic;
    @BindView(R.id.rv_channel)
    RecyclerView mRvChannel;
    @BindView(R.id.iv_search_main)
    ImageView mIvSearch;
    private MvChannelAdapter channelAdapter;
    private MusicUseAdapter musicAdapter;
    private HotTopicAdapter topicAdapter;
    /**
     * Row of the last channel join or quit tap, read back by onChannelFollowChanged; -1 until the
     * first tap, and a later tap before the response replaces it.
     */
    private int channelPosition = -1;
    /**
     * Same role for topics, read by onTopicFollowChanged.
     */
    private int topicPosition = -1;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    private void setListeners() {
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            MvChannelListBean item = channelAdapter.getData().get(position);
            // Both list types fill the same keys; the type and detail values are what tell a
            // channel apart from a topic.
            bundle.putString("type", "mv_channel_id");
            bundle.putString("detail", "getMvChannelDetail");
            bundle.putInt("user_count", item.getMv_user_count());
            bundle.putString("name", item.getMv_channel_name());
            bundle.putInt("id", item.getMv_channel_id());
            bundle.putString("desc", item.getDesc());
            bundle.putString("image_url", item.getImage_url());
            ActivityNavigator.startActivityWithBundle(this, bundle, TopicAndChannelDetailActivity.class);
        });

        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            MvTopicListBean item = topicAdapter.getData().get(position);
            bundle.putString("type", "mv_topic_id");
            bundle.putString("detail", "getMvTopicDetail");
            bundle.putString("name", item.getMv_topic_name());
            bundle.putInt("user_count", item.getMv_user_count());
            bundle.putInt("id", item.getMv_topic_id());
            bundle.putString("desc", item.getDesc());
            bundle.putString("image_url", item.getImage_url());
            ActivityNavigator.startActivityWithBundle(this, bundle, TopicAndChannelDetailActivity.class);
        });

        channelAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guests are sent to login instead; the cast needs the hosting context to be an
            // AppCompatActivity.
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
                return;
            }
            if (view.getId() == R.id.tv_add) {
                MvChannelListBean mvChannelListBean = channelAdapter.getData().get(position);
                // A follow flag of 0 means not yet joined, so the tap joins; any other value
                // quits.
                if (mvChannelListBean.getIs_follow() == 0) {
                    presenter.joinChannel(mvChannelListBean.getMv_channel_id());
                } else {
                    presenter.quitChannel(mvChannelListBean.getMv_channel_id());
                }
                // Saved for the follow callback; since tv_add is the only handled child, other
                // child taps change nothing.
                channelPosition = position;
            }
        });

        topicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
                return;
            }
            if (view.getId() == R.id.tv_add) {
                MvTopicListBean mvTopicListBean = topicAdapter.getData().get(position);
                if (mvTopicListBean.getIs_follow() == 0) {
                    presenter.joinTopic(mvTopicListBean.getMv_topic_id());
                } else {
                    presenter.quitTopic(mvTopicListBean.getMv_topic_id());
                }
                topicPosition = position;
            }
        });
    }

    @OnClick({R.id.tv_more_topic, R.id.tv_more_music, R.id.tv_more_channel})
    public void onClick(View view) {
        int id = view.getId();
        // The topic link passes index 1 and the channel link index 0 to the same MoreActivity; the
        // music link opens the ranking screen with no bundle.
        if (id == R.id.tv_more_topic) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            ActivityNavigator.startActivityWithBundle(this, bundle, MoreActivity.class);
        }
        if (id == R.id.tv_more_music) {
            ActivityNavigator.startActivity(this, MusicRankingActivity.class);
        }
        if (id == R.id.tv_more_channel) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            ActivityNavigator.startActivityWithBundle(this, bundle, MoreActivity.class);
        }
    }

    @OnClick(R.id.iv_search_main)
    void onSearchClick() {
        ActivityNavigator.startActivity(this,CoverSearchActivity1.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_find;
    }

    @Override
    protected void initData() {
        mTitleBar.adjustHeight();
        mTitleBar.setTitle("发现");
        mTitleBar.setTitleTextFace(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setLeftVisible(false);
        // The search icon gets a top margin equal to the status bar height so it clears the bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvSearch.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
        mIvSearch.setLayoutParams(layoutParams);
        mRvChannel.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapters are created before setListeners and autoRefresh, since every listener and
        // onFindData dereference them.
        topicAdapter = new HotTopicAdapter();
        mRvTopic.setAdapter(topicAdapter);
        musicAdapter = new MusicUseAdapter();
        mRvMusic.setAdapter(musicAdapter);
        channelAdapter = new MvChannelAdapter();
        mRvChannel.setAdapter(channelAdapter);
        // autoRefresh starts the first load, which reaches the presenter through onRefresh.
        refreshLayout.autoRefresh();
        setListeners();
    }

    @Override
    protected MvJoinPresenter createPresenter() {
        return new MvJoinPresenter();
    }

    @Override
    public void onTopicFollowChanged(int status) {
        // Uses the row saved at the tap; the status replaces the item's follow flag, and
        // notifyItemChanged with a payload rebinds only that row instead of the whole list.
        MvTopicListBean mvTopicListBean = topicAdapter.getData().get(topicPosition);
        mvTopicListBean.setIs_follow(status);
        topicAdapter.notifyItemChanged(topicPosition, 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads all three lists at once; there is no per-list refresh.
        presenter.refreshFind();
    }

    @Override
    public void hideLoading() {
        // Ends the spinner that autoRefresh or a pull started.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFindData(MainFindBean bean) {
        // Each setNewData replaces that list's contents as a whole.
        topicAdapter.setNewData(bean.getMv_topic_list());
        musicAdapter.setNewData(bean.getMusic_use_ranking());
        channelAdapter.setNewData(bean.getMv_channel_list());
    }

    @Override
    public void onChannelFollowChanged(int status) {
        // Channel counterpart of onTopicFollowChanged, using channelPosition.
        MvChannelListBean mvChannelListBean = channelAdapter.getData().get(channelPosition);
        mvChannelListBean.setIs_follow(status);
        channelAdapter.notifyItemChanged(channelPosition, 1);
    }

}
