/*
 * Shows one category of notification messages in a paged, pull-to-refresh list backed by
 * MessageListPresenter. The category arrives as the msg_type extra, sets the title and goes with
 * every presenter request. Pull-to-refresh reloads page 1, and reaching the list end asks for the
 * next page. The presenter answers through the view callbacks, which replace, append, end or fail
 * the list. pageIndex is the page cursor shared by both paths.
 */
package com.prisano.biz.ui.activity;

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
import com.prisano.biz.base.activity.BaseMvpActivity;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.ui.adapter.MessageAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.TitleBar;
import com.prisano.business.R;

import java.util.List;

/**
 * 通知消息
 */
public class MsgActivity extends BaseMvpActivity<MessageListPresenter,
        MessageContract.MessageView> implements MessageContract.MessageView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.layout_list_view_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * 1-based page cursor. Refresh resets it to 1, and load-more increments it before requesting.
     * It names the page most recently asked for unless onLoadMoreFailed overwrites it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private MessageAdapter adapter;
    /**
     * Stays 0 when the extra is absent. 0 or any value above 4 leaves the title bar's default
     * title but is still sent with every load request.
     */
    private int msgType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.adjustHeight();
        mTitleBar.setLineVisible(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msgType = bundle.getInt("msg_type"); // 消息类型
            switch (msgType) {
                case 1:
                    mTitleBar.setTitle("系统消息");
                    break;
                case 2:
                    mTitleBar.setTitle(getResources().getString(R.string.text_comment));
                    break;
                case 3:
                    mTitleBar.setTitle(getResources().getString(R.string.text_praise));
                    break;
                case 4:
                    mTitleBar.setTitle("关注");
                    break;
            }
        }

        // Starts with no rows; data arrives only through showMessages or appendMessages.
        adapter = new MessageAdapter(null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MsgItemDecoration(this)); // 设置分割线

        // Starts the first load through the refresh layout, the same path as a manual pull, rather
        // than calling the presenter here.
        refreshLayout.autoRefresh();
        initListeners();

    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    /**
     * 点击事件
     */
    private void initListeners() {
        // Type 1 opens CoverMineGameActivity. Types 2 and 3 open CoverMvListActivity for the
        // message's cover recording. Any other type does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MessageBean messageBean = (MessageBean) adapter.getItem(position);
            switch (messageBean.getMsgType()) {
                case 1:
                    ActivityNavigator.startActivity(MsgActivity.this, CoverMineGameActivity.class);
                    break;
                case 2:
                case 3:
                    CoverMvParamBean coverMvParamBean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, messageBean.getCoverRecordingId());
                    coverMvParamBean.setCommentId(messageBean.getCommentId());// 定位到评论id
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_parcelable_bean", coverMvParamBean);
                    ActivityNavigator.startActivity(this, bundle, CoverMvListActivity.class);
                    break;
            }

        });


        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            MessageBean message = (MessageBean) adapter.getItem(position);
            // System messages open no profile, and an empty userId also makes the tap a no-op.
            if (message.getMsgType() == MessageBean.MSG_TYPE_SYSTEM) {
                return;
            }
            if (!TextUtils.isEmpty(message.getUserId())) {
                PersonalHomeActivity.start(this, message.getUserId());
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
        // Only the pull-to-refresh spinner is finished here. Load-more state is closed by
        // appendMessages, showNoMoreMessages or onLoadMoreFailed.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessages(List<MessageBean> messages) {
        adapter.setNewData(messages);
        // If the first page does not fill the screen, load-more is switched off, so page 2 is not
        // requested automatically.
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    @Override
    public void appendMessages(List<MessageBean> messages) {
        adapter.addData(messages);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed(int pageIndex) {
        // Adopts the page number reported by the presenter, so the next load-more computes from
        // it. For example, if page 3 fails and the presenter reports 2, the next
        // onLoadMoreRequested asks for page 3 again.
        this.pageIndex = pageIndex;
        adapter.loadMoreFail();
    }

    @Override
    public void showMessageEmpty() {
        // 空视图
        EmptyStatusView emptyStatusView = new EmptyStatusView(this);
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_comment_bg);
        emptyStatusView.setTitleAndSubtitle("暂无消息内容", "快去围观精彩作品吧~");
        // The adapter shows this view only while its data list is empty.
        adapter.setEmptyView(emptyStatusView);
    }

    @Override
    public void showNoMoreMessages() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex = pageIndex + 1;
        presenter.loadMessages(msgType, pageSize, pageIndex);
    }

}
