/*
 * Shows one paged list of MessageBean rows for the message type in its arguments, loaded through
 * MessageListPresenter 20 rows at a time. The refresh started by autoRefresh in initData, and each
 * later pull, reset pageIndex to 1 and request the first page; showMessages then replaces the
 * rows. Reaching the list end calls onLoadMoreRequested, which requests the next page. The
 * presenter answers with appendMessages, showNoMoreMessages or onLoadMoreFailed. A row tap opens a
 * screen chosen by the row's own type, and a child-view tap opens the sender's home page.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.MessageContract;
import app.cover.MessageListPresenter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.fragment.BaseMvpFragment;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.ui.activity.CoverMineGameActivity;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.MessageAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.business.R;

import java.util.List;

public class MessageListFragment extends BaseMvpFragment<MessageListPresenter, MessageContract.MessageView> implements MessageContract.MessageView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;

    private MessageAdapter adapter;
    /**
     * This is the 1-based number of the last requested page. onRefresh resets it and
     * onLoadMoreRequested advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * This is sent with every request. It stays 0 if the fragment has no arguments.
     */
    private int msgType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            msgType = bundle.getInt("msg_type");
        }

        // The adapter starts with no rows; the first refresh fills it through showMessages.
        adapter = new MessageAdapter(null);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // end is reached.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListItemSpacingDecoration(this));

        refreshLayout.autoRefresh();
        initListeners();
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    private void initListeners() {
        // Row type 1 opens CoverMineGameActivity. Types 2 and 3 open CoverMvListActivity with a
        // CoverMvParamBean holding the recording id and comment id. Any other type does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean data = (MessageBean) adapter.getItem(position);
            switch (data.getMsgType()) {
                case 1:
                    ActivityNavigator.start(this, CoverMineGameActivity.class);
                    break;
                case 2:
                case 3:
                    CoverMvParamBean bean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, data.getCoverRecordingId());
                    bean.setCommentId(data.getCommentId());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcelable_bean", bean);
                    ActivityNavigator.start(this, bundle, CoverMvListActivity.class);
                    break;
            }
        });

        // Any child tap on a type 1 row is ignored, whichever child view it was. For other rows,
        // the home page opens only if the user id is non-empty.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MessageBean data = (MessageBean) adapter.getItem(position);
            if (data.getMsgType() == 1) return;
            if (!TextUtils.isEmpty(data.getUserId())) {
                PersonalHomeActivity.start(getActivity(), data.getUserId());
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        presenter.loadMessages(msgType, pageSize, pageIndex);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void appendMessages(List<MessageBean> data) {
        // Adds the later page, then ends the current load-more so the adapter can request again.
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void showMessages(List<MessageBean> data) {
        adapter.setNewData(data);
        // Turns load-more off when the first page does not fill the RecyclerView, so a short list
        // never asks for page 2.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        this.pageIndex = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void showMessageEmpty() {
        // A new empty view is built on each call. The adapter shows it while it holds no rows.
        EmptyStatusView emptyStatusView = new EmptyStatusView(getActivity());
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_comment_bg);
        emptyStatusView.setTitleAndSubtitle("暂无消息内容", "快去围观精彩作品吧~");
        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void showNoMoreMessages() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is incremented before the request, so after page 1 the call asks for page 2.
        pageIndex++;
        presenter.loadMessages(msgType, pageSize, pageIndex);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * The type is stored as msg_type. MessageDetailsFragment creates type 1 alone, or types 2, 3
     * and 4.
     */
    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
