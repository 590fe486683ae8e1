/*
 * Shows the comments of one story in a paged list and lets the user post a comment, reply, like a
 * comment, open its details or open the commenter's page. The story id and starting comment count
 * come from the launching intent. StoryCommentPresenter loads pages and sends comments and likes,
 * then answers through showComments, appendComments, onCommentSent, onLikeSuccess and the other
 * view callbacks. replyCommentId, clickedPosition, lastClickedPosition and replyHint carry state
 * from a click to the input dialog it opens and to the presenter's later answer. On back, the
 * comment count, raised for new top-level comments, goes back to the caller.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prisano.biz.base.BaseMvpActivity;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.bean.event.musicplay.PlaySeekEvent;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.contract.StoryCommentContract;
import com.prisano.biz.music.MusicService;
import app.base.BasePresenter;
import com.prisano.biz.presenter.StoryCommentPresenter;
import com.prisano.biz.ui.adapter.StoryCommentAdapter;
import com.prisano.biz.ui.fragment.dialog.CommentDetailsDialogFragment;
import com.prisano.biz.ui.fragment.dialog.InputDialogFragment;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.biz.widget.EmptyStatusView;
import com.prisano.biz.widget.VoicePlayingView;
import com.prisano.business.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故事评论
 */
public class StoryCommentActivity extends BaseMvpActivity implements StoryCommentContract.StoryCommentView,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.iv_back_story) ImageView mIvBack;
  @BindView(R.id.tv_song_name) TextView mTvSongName;
  @BindView(R.id.voice_view) VoicePlayingView mVoiceView;
  @BindView(R.id.rv_comment) RecyclerView mRecyclerView;

  private StoryCommentAdapter commentAdapter;
  private int pageIndex = 1;
  private int pageSize = 20;
  private String storyId;
  /**
   * Starts from the story's count in the intent and is returned as the result; only top-level
   * comments sent here add to it.
   */
  private int commentCount;
  /**
   * Row the input dialog was last opened for, or -1 for a top-level comment; it is compared with
   * lastClickedPosition to decide whether a saved draft still applies.
   */
  private int clickedPosition = -1;
  private int lastClickedPosition = -1;
  /**
   * Id of the comment being replied to or acted on, or empty for a new top-level comment; it is
   * read after a reload to scroll to that comment and to decide whether a sent comment is counted.
   */
  private String replyCommentId;
  /**
   * Draft text the input dialog reports when it closes; it is offered again only if the next
   * dialog is for the same target.
   */
  private String replyHint;
  /**
   * Kept so onLikeSuccess can find the row by id once the like completes.
   */
  private String likedCommentId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_story_comment;
  }


  private void initViews() {
    refreshLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.color.color_4C4C4C));

    StatusBarUtils.initStatusBar(this);

    mIvBack.setImageDrawable(getTintedDrawable(R.drawable.icon_back, android.R.color.white));

    mVoiceView.setPointerColor(Color.WHITE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    initViews();

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The story id and initial comment count both come from this parcelable; without extras,
      // storyId stays null.
      StoryDetailBean bean = bundle.getParcelable("key_parcelable_bean");
      storyId = bean.getBookmark_id();
      mTvSongName.setText(bundle.getString("music_name"));
      commentCount = bean.getComment_count();
    }
    commentAdapter = new StoryCommentAdapter(null);
    commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mRecyclerView.setAdapter(commentAdapter);

    commentAdapter.setOnItemClickListener((adapter, view, position) -> {
      int viewType = commentAdapter.getItemViewType(position);
      // Only reply rows open a reply dialog; other rows ignore item clicks.
      if (viewType == CommentItemBean.COMMENT_TYPE_REPLY) {
        // 如果未登录，则弹出登录页
        if (!UserManager.getInstance().isLogin()) {
          LoginHelper.toLogin(this);
          return;
        }
        CommentItemBean commentItemBean = commentAdapter.getData().get(position);
        replyCommentId = commentItemBean.getCommentId();
        clickedPosition = position;
        showInputDialog("回复 " +
                UserCache.getInstance().getUserMap().get(commentItemBean.getUserId()).getNickname(),
            commentItemBean.getCommentId());
        // Updated only after showInputDialog has compared the new position with the previous one;
        // updating it first would make the two always equal and never clear a draft.
        lastClickedPosition = clickedPosition;
      }
    });
    commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int id = view.getId();
      // Set before the branches, even when the login redirect returns early.
      clickedPosition = position;
      CommentItemBean itemBean = commentAdapter.getData().get(position);
      replyCommentId = itemBean.getCommentId();
      if (id == R.id.cv_comment_details) {
        // 展示评论详情弹框
        CommentDetailsDialogFragment dialog =
            CommentDetailsDialogFragment.newInstance(storyId, itemBean);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
        // A true flag from the details dialog starts a refresh; false leaves the list as it is.
        dialog.setOnChangeListener(refresh -> reloadOnResult(refresh));
      } else if (id == R.id.ll_praise_comment_details) {
        // 点赞
        if (!UserManager.getInstance().isLogin()) {
          LoginHelper.toLogin(this);
          return;
        }
        // An already liked row sends no request.
        if (itemBean.getIsLike() == 0) {
          likedCommentId = itemBean.getCommentId();
          ((StoryCommentPresenter) presenter).likeComment(itemBean.getCommentId());
        }
      } else if (id == R.id.iv_head_comment_details) {
        // 跳转到个人页
        PersonalHomeActivity.start(this,
            UserCache.getInstance().getUserMap().get(itemBean.getUserId()).getUserId());
      }
    });

    refreshLayout.setEnableRefresh(true);
    refreshLayout.autoRefresh();
  }

  private void reloadOnResult(boolean needReload) {
    if (needReload) {
      refreshLayout.autoRefresh();
    }
  }

  @OnClick(R.id.iv_back_story)
  void onBackClick() {
    onBackPressed();
  }

  @OnClick(R.id.voice_view)
  void onVoiceClick() {
    MusicService.sendAction(this, "com.prisano.biz.music.current_play_list");
  }

  @OnClick(R.id.tv_send_comment)
  void onSendClick() {
    // 弹出输入弹框
    // 如果未登录，则弹出登录页
    if (!UserManager.getInstance().isLogin()) {
      LoginHelper.toLogin(this);
      return;
    }
    // -1 marks a top-level comment, so its draft is shared only with other top-level openings.
    clickedPosition = -1;
    showInputDialog("", "");
    lastClickedPosition = clickedPosition;
    // Cleared after the dialog is built, whose own commentId is already empty; this makes
    // onCommentSent count the new comment and keeps showComments from scrolling.
    replyCommentId = "";
  }

  private void showInputDialog(String title, String commentId) {
    // Example: a reply to row 3 is typed and dismissed, which leaves replyHint set and
    // lastClickedPosition at 3. Opening row 3 again keeps the draft, while opening row 5 or the
    // top-level box (-1) clears it.
    if (clickedPosition != lastClickedPosition) {
      replyHint = "";
    }
    InputDialogFragment fragment = InputDialogFragment.newReplyInstance(title, replyHint);
    fragment.show(getSupportFragmentManager(), fragment.getTag());
    fragment.setListener(new InputDialogFragment.InputListener() {
      @Override
      public void onSend(String text) {
        // commentId is captured per dialog: the replied comment's id, or empty for a top-level
        // comment.
        sendComment(commentId, text);
      }

      @Override
      public void onDismissed(String hint) {
        setReplyHint(hint);
      }
    });
  }

  private void sendComment(String commentId, String text) {
    ((StoryCommentPresenter) presenter).sendComment(storyId, text, commentId);
  }

  private void setReplyHint(String hint) {
    this.replyHint = hint;
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageIndex = 1;
    ((StoryCommentPresenter) presenter).loadComments(storyId, pageSize, pageIndex);
  }

  @Override
  public void onLoadMoreRequested() {
    pageIndex++;
    ((StoryCommentPresenter) presenter).loadComments(storyId, pageSize, pageIndex);
  }

  protected StoryCommentPresenter createPresenter() {
    return new StoryCommentPresenter();
  }

  @Override
  public void showComments(List<CommentItemBean> list) {
    commentAdapter.setNewData(list);
    commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    // After a reload, scrolls to the comment last replied to or acted on if it is in the new first
    // page; appended pages are not searched.
    if (!TextUtils.isEmpty(replyCommentId)) {
      for (CommentItemBean bean : commentAdapter.getData()) {
        if (TextUtils.equals(replyCommentId, bean.getCommentId())) {
          int position = commentAdapter.getData().indexOf(bean);
          mRecyclerView.scrollToPosition(position);
          break;
        }
      }
    }

  }

  @Override
  public void appendComments(List<CommentItemBean> list) {
    commentAdapter.addData(list);
    commentAdapter.loadMoreComplete();
  }

  @Override
  public void showLoadMoreEnd() {
    commentAdapter.loadMoreEnd();
  }

  @Override
  public void showEmptyView() {
    EmptyStatusView emptyView = new EmptyStatusView(this);
    emptyView.setDrawableTop(R.drawable.drawable_empty_comment);
    emptyView.setTitleAndSubtitle("还没有人发表评论", "");
    commentAdapter.setEmptyView(emptyView);
    // On an empty list, a logged-in user is offered the input dialog at once.
    if (UserManager.getInstance().isLogin()) {
      showInputDialog("", "");
    }
  }

  @Override
  public void onCommentSent(CommentItemBean result, int commentCount) {
    refreshLayout.autoRefresh();
    // this refers to the field, which grows only for top-level comments: 7 stays 7 after a reply
    // and becomes 8 after a new comment.
    if (TextUtils.isEmpty(replyCommentId)) {
      this.commentCount += 1;
    }
  }

  @Override
  public void onLikeSuccess() {
    // The liked row is found by its comment id, since positions may have changed meanwhile.
    for (CommentItemBean commentItemBean : commentAdapter.getData()) {
      if (TextUtils.equals(likedCommentId, commentItemBean.getCommentId())) {
        int position = commentAdapter.getData().indexOf(commentItemBean);
        commentItemBean.setIsLike(1);
        commentItemBean.setCommentLikeCount(commentItemBean.getCommentLikeCount() + 1);
        // Only this row is rebound, with its position passed as the payload.
        commentAdapter.notifyItemChanged(position, position);
        break;
      }
    }
  }

  @Override
  public void showLoading() {}

  @Override
  public void hideLoading() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void showToast(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void onBackPressed() {
    Intent intent = new Intent();
    // Set before super.onBackPressed so the result is in place when the activity finishes.
    intent.putExtra("comment_count", commentCount);
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Registered from before super.onCreate until onDestroy, so play events reach the indicator
    // even while paused; the check avoids EventBus's error on a double registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    mVoiceView.stopPointers();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlayStateEvent(PlayStateEvent event) {
    if (event.isPlaying()) {
      mVoiceView.startPointers();
    } else {
      mVoiceView.stopPointers();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlaySeekEvent(PlaySeekEvent event) {
    mVoiceView.startPointers();
  }
}
