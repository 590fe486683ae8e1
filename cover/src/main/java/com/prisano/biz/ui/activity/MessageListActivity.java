/*
 * Shows a paged list of messages through MessageListPresenter. A refresh reloads page 1 and
 * replaces the list via showMessages. Scrolling to the end asks for the next page, which arrives
 * through appendMessages or ends in showNoMoreMessages or onLoadMoreFailed. Tapping a message
 * opens a screen chosen by its type, and tapping a child view opens the sender's profile for
 * non-system messages. pageIndex is the only paging state, and both request paths read it.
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
import com.prisano.business.R;

import java.util.List;

public class MessageListActivity
    extends BaseMvpActivity<MessageListPresenter, MessageContract.MessageView>
    implements MessageContract.MessageView, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.layout_list_view_rv)
  RecyclerView mRecyclerView;

  private MessageAdapter adapter;

  /**
   * Starts at 1. onRefresh resets it and onLoadMoreRequested increments it before each request.
   */
  private int pageIndex = 1;
  private int pageSize = 20;
  private int msgType;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message_list;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    adapter = new MessageAdapter(null);
    adapter.setOnLoadMoreListener(this, mRecyclerView);

    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new MessageListItemDecoration(this));

    refreshLayout.autoRefresh();
    setListeners();
  }

  private void setListeners() {
    adapter.setOnItemClickListener(
        (quickAdapter, view, position) -> {
          MessageBean item = adapter.getItem(position);
          // Only types 1 to 3 react to a tap; any other type does nothing.
          switch (item.getMsgType()) {
            case 1:
              { // system message
                ActivityNavigator.startActivity(this, CoverMineGameActivity.class);
                break;
              }
            case 2: // comment
            case 3:
              { // like
                // Comment and like messages both open the cover list for the message's recording
                // id, with the comment id attached.
                CoverMvParamBean bean = new CoverMvParamBean(CoverMvParamBean.COVER_MV_TYPE_ID, item.getCoverRecordingId());
                bean.setCommentId(item.getCommentId());

                Bundle arg = new Bundle();
                arg.putParcelable("key_parcelable_bean", bean);

                ActivityNavigator.startActivity(this, arg, CoverMvListActivity.class);
                break;
              }
            default:
              break;
          }
        });

    adapter.setOnItemChildClickListener(
        (quickAdapter, view, position) -> {
          MessageBean item = adapter.getItem(position);
          // System messages are skipped for child taps, and a message with an empty user id opens
          // nothing either.
          if (item.getMsgType() == MessageBean.MSG_TYPE_SYSTEM) {
            return;
          }

          if (!TextUtils.isEmpty(item.getUserId())) {
            PersonalHomeActivity.start(this, item.getUserId());
          }
        });
  }

  @Override
  protected boolean isRefreshEnabled() {
    return true;
  }

  @Override
  protected MessageListPresenter createPresenter() {
    return new MessageListPresenter();
  }

  @Override
  public void hideLoading() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageIndex = 1;
    presenter.loadMessages(msgType, pageSize, pageIndex);
  }

  @Override
  public void appendMessages(List<MessageBean> datas) {
    adapter.addData(datas);
    adapter.loadMoreComplete();
  }

  @Override
  public void onLoadMoreFailed(int pageIndex) {
    // Adopts the page the presenter reports, so the next load-more increments from it. Example: if
    // page 3 fails and the presenter passes 2, the retry requests page 3 again.
    this.pageIndex = pageIndex;
    adapter.loadMoreFail();
  }

  @Override
  public void showMessages(List<MessageBean> datas) {
    adapter.setNewData(datas);
    // If page 1 does not fill the RecyclerView, load-more is switched off so a short list cannot
    // trigger it.
    adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
  }

  @Override
  public void showNoMoreMessages() {
    // Shows the end-of-list state and stops further load-more requests.
    adapter.loadMoreEnd();
  }

  @Override
  public void showMessageEmpty() {
    // A new empty view is built on each call; the adapter shows it while it holds no items.
    EmptyStatusView emptyStatusView = new EmptyStatusView(this);
    emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_comment_bg);
    emptyStatusView.setTitleAndSubtitle("暂无消息内容", "快去围观精彩作品吧~");

    adapter.setEmptyView(emptyStatusView);
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before the request, so a failure leaves it pointing at the failed page until
    // onLoadMoreFailed resets it.
    pageIndex++;
    presenter.loadMessages(msgType, pageSize, pageIndex);
  }
}
