/*
 * Lists MV channels ten at a time through CoverMvChannelPresenter. onRefresh requests page 1, and
 * showChannels replaces the rows. onLoadMoreRequested requests the next page, and the presenter
 * answers through appendChannels, showNoMoreChannels or onLoadMoreFailed. For a logged-in user,
 * tapping a row's tv_add child joins or quits that channel according to its is_follow flag. The
 * reply arrives in onFollowChanged, which updates the row saved in clickedPosition. Tapping a row
 * itself opens TopicAndChannelDetailActivity with the channel's fields in a Bundle.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MvChannelContract;
import app.cover.CoverMvChannelPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.biz.ui.adapter.MoreChannelAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

public class MoreChannelFragment extends BaseMvpFragment<CoverMvChannelPresenter, MvChannelContract.MvChannelView>
        implements MvChannelContract.MvChannelView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private MoreChannelAdapter adapter;
    /**
     * This is the 1-based number of the last requested page. It is reset by onRefresh and advanced
     * by onLoadMoreRequested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Stays -1 until a follow button is tapped. onFollowChanged reads the row at this index, so it
     * needs a prior tap and an unchanged list between the request and the reply.
     */
    private int clickedPosition = -1;

    private void initListeners() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A logged-out user is sent to login for any child tap. The cast requires the
            // fragment's context to be an AppCompatActivity.
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
                return;
            }
            if (view.getId() == R.id.tv_add) {
                MvChannelListBean bean = (MvChannelListBean) adapter.getData().get(position);
                // The presenter call depends on the row's current follow flag. The position is
                // stored for the later onFollowChanged callback.
                if (bean.getIs_follow() == 0) {
                    presenter.joinChannel(bean.getMv_channel_id());
                } else {
                    presenter.quitChannel(bean.getMv_channel_id());
                }
                clickedPosition = position;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            MvChannelListBean bean = (MvChannelListBean) adapter.getData().get(position);

            // The type and detail values pick the channel form of the same keys that
            // MoreTopicFragment fills with topic values. The remaining values are copied from the
            // tapped row.
            bundle.putString("type", "mv_channel_id");
            bundle.putString("detail", "getMvChannelDetail");
            bundle.putInt("user_count", bean.getMv_user_count());
            bundle.putString("name", bean.getMv_channel_name());
            bundle.putInt("id", bean.getMv_channel_id());
            bundle.putString("desc", bean.getDesc());
            bundle.putString("image_url", bean.getImage_url());

            ActivityNavigator.start(this, bundle, TopicAndChannelDetailActivity.class);
        });

    }

    @Override
    public void appendChannels(List<MvChannelListBean> data) {
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void showChannels(List<MvChannelListBean> data) {
        adapter.setNewData(data);
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void showNoMoreChannels() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        this.pageIndex = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void onFollowChanged(int isFollow) {
        MvChannelListBean bean = adapter.getData().get(clickedPosition);
        bean.setIs_follow(isFollow);
        adapter.notifyItemChanged(clickedPosition, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request. For example, after page 1 this asks for
        // page 2 with size 10.
        pageIndex++;
        presenter.loadChannels(pageIndex, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_topic;
    }

    @Override
    protected void initData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoreChannelAdapter(true);
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecycler);

        // autoRefresh starts the first load through onRefresh, after the adapter and load-more
        // listener are in place.
        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    protected CoverMvChannelPresenter createPresenter() {
        return new CoverMvChannelPresenter();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadChannels(pageIndex, pageSize);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showChannelEmpty() {

    }
}
