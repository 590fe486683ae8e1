/*
 * Lists MV topics ten at a time through MvTopicPresenter, using a HotTopicAdapter. A refresh
 * requests page 1, which showTopics puts in place. Load-more requests the following page, and the
 * presenter answers through appendTopics, showNoMoreTopics or onLoadMoreFailed. For a logged-in
 * user, the tv_add child joins or quits a topic according to the row's is_follow flag. The
 * presenter's answer in onFollowChanged updates the row saved in clickedPosition. A plain row tap
 * opens TopicAndChannelDetailActivity with the topic's fields in a Bundle.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MvTopicContract;
import app.cover.MvTopicPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MvTopicListBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.biz.ui.adapter.HotTopicAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.business.R;

import java.util.List;

public class MoreTopicFragment extends BaseMvpFragment<MvTopicPresenter, MvTopicContract.MvTopicView>
        implements MvTopicContract.MvTopicView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private HotTopicAdapter adapter;
    /**
     * This is the 1-based number of the last requested page. onRefresh sets it to 1, and each
     * load-more request adds one.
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
            // Any child tap by a logged-out user opens login instead. The cast requires the
            // hosting context to be an AppCompatActivity.
            if (!UserSession.getInstance().isLoggedIn()) {
                ActivityNavigator.startLogin((AppCompatActivity) getContext());
                return;
            }
            if (view.getId() == R.id.tv_add) {
                MvTopicListBean bean = (MvTopicListBean) adapter.getData().get(position);
                // The presenter call depends on the row's current follow flag. The position is
                // stored for the later onFollowChanged callback.
                if (bean.getIs_follow() == 0) {
                    presenter.joinTopic(bean.getMv_topic_id());
                } else {
                    presenter.quitTopic(bean.getMv_topic_id());
                }
                clickedPosition = position;
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            MvTopicListBean bean = (MvTopicListBean) adapter.getData().get(position);

            // These are the same keys MoreChannelFragment sends, filled with topic values. The
            // other entries come from the tapped row.
            bundle.putString("type", "mv_topic_id");
            bundle.putString("detail", "getMvTopicDetail");
            bundle.putString("name", bean.getMv_topic_name());
            bundle.putInt("user_count", bean.getMv_user_count());
            bundle.putInt("id", bean.getMv_topic_id());
            bundle.putString("desc", bean.getDesc());
            bundle.putString("image_url", bean.getImage_url());

            ActivityNavigator.start(this, bundle, TopicAndChannelDetailActivity.class);
        });

    }

    @Override
    public void appendTopics(List<MvTopicListBean> data) {
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void showTopics(List<MvTopicListBean> data) {
        // The first page replaces all rows. If it does not fill the RecyclerView, load-more is
        // disabled, so no second page is requested.
        adapter.setNewData(data);
        adapter.disableLoadMoreIfNotFullPage(mRecycler);
    }

    @Override
    public void showNoMoreTopics() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // The index handed back by the presenter becomes the base for the next load-more. That
        // request adds one to it.
        this.pageIndex = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void onFollowChanged(int isFollow) {
        MvTopicListBean bean = adapter.getData().get(clickedPosition);
        bean.setIs_follow(isFollow);
        adapter.notifyItemChanged(clickedPosition, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request. For example, after page 2 this asks for
        // page 3 with size 10.
        pageIndex++;
        presenter.loadTopics(pageIndex, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_topic;
    }

    @Override
    protected void initData() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotTopicAdapter();
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecycler);

        // The first load starts here through onRefresh, after the adapter and its load-more
        // listener are set.
        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    protected MvTopicPresenter createPresenter() {
        return new MvTopicPresenter();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadTopics(pageIndex, pageSize);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showTopicEmpty() {

    }
}
