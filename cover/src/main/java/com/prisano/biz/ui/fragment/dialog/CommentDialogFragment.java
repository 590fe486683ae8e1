/*
 * Bottom sheet that lists the comments of one cover record and acts as the view of a
 * CommentPresenter, attached in onCreateView and detached in onDestroyView; results come back
 * through the show and append callbacks. The adapter holds one flat list where each main comment
 * is followed by as many reply rows as its showSubCommentCount says, then by its 'more' row. The
 * insert, expand and collapse code all compute positions from that layout. Main comments page by
 * pageIndex through load-more, and commentCount goes to the dismiss listener when the sheet
 * closes.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.CommentContract;
import app.cover.CommentPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.button.MaterialButton;
import com.gallelia.xt.R;
import com.prisano.biz.base.BaseBottomSheetFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.CoverCommentAdapter;
import com.prisano.biz.util.ActivityNavigator;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.widget.EmptyStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表对话框
 */
public class CommentDialogFragment extends BaseBottomSheetFragment implements CommentContract.CommentView,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_content)
    MaterialButton mBtnContent;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;

    private CoverCommentAdapter commentAdapter;
    private CommentCountListener dismissListener;
    /**
     * 1-based page of main comments; onLoadMoreRequested increments it before requesting, so the
     * first load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Used for both main-comment and reply pages; showReplies treats a reply page shorter than
     * this as the last one.
     */
    private int pageSize = 10;
    /**
     * Starts from the arguments and grows only when a top-level comment is published here; replies
     * do not change it.
     */
    private int commentCount;
    String coverRecordId;
    CommentPresenter presenter;

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        //公共评论分页
        presenter.loadComments(coverRecordId, pageSize, pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All setup, including the adapter, depends on arguments; without them the list gets no
        // adapter and nothing loads.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Created empty, and rows arrive through showComments; the listeners are bound before
            // the first request goes out.
            commentAdapter = new CoverCommentAdapter(null);
            commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(commentAdapter);
            bindAdapterListeners();

            coverRecordId = bundle.getString("coverRecordId");
            //显示评论个数
            commentCount = bundle.getInt("commentCount");
            showCommentCount(commentCount);

            String commentId = bundle.getString("commentId");
            // A non-empty commentId asks the presenter to load by that comment's ID instead of by
            // record; either request uses the first page.
            if (!TextUtils.isEmpty(commentId)) {
                //按评论Id加载评论
                presenter.loadCommentsById(commentId, pageSize, pageIndex);
            } else {
                //公共评论分页
                presenter.loadComments(coverRecordId, pageSize, pageIndex);
            }

        }
    }

    /**
     * commentId may be empty or null, which selects the normal record paging in initView.
     */
    public static CommentDialogFragment newInstance(String coverRecordId, int commentCount, String commentId) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("coverRecordId", coverRecordId);
        bundle.putInt("commentCount", commentCount);
        bundle.putString("commentId", commentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showCommentCount(int count) {
        String value = count + "条评论";
        mTvCommentNum.setText(value);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * type and commentId are handed to the input listener so the result knows which row it answers.
     */
    private void showInputDialog(String commentId, String nickname, int type) {
        // Callers pass type 0 with an empty commentId for a new top-level comment, 0 with a main
        // comment's ID for a reply to it, and 1 with a reply's ID for a reply to a reply. The
        // dialog is prefilled with the draft held in mBtnContent.
        InputDialogFragment reply = InputDialogFragment.newReplyInstance(nickname, getTempContent());
        reply.show(getChildFragmentManager(), reply.getTag());
        reply.setListener(new CommentInputListener(this, type, commentId));
    }

    /**
     * 显示第一页评论
     */
    @Override
    public void showComments(List<CommentItemBean> comments) {
        // Replaces all rows with the first page, then turns load-more off if those rows do not
        // fill the list.
        commentAdapter.setNewData(comments);
        commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    /**
     * 追加下一页评论
     */
    @Override
    public void appendComments(List<CommentItemBean> comments) {
        commentAdapter.addData(comments);
        // Lets the adapter ask for the next page when the user reaches the end again.
        commentAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMore() {
        commentAdapter.loadMoreEnd();
    }

    /**
     * 拼接对应评论
     */
    @Override
    public void showPublishedComment(String commentId, CommentItemBean commentItemBean) {
        // Empties mBtnContent, so getTempContent returns "" afterwards.
        clearTempContent();
        // An empty commentId means a new top-level comment: it goes to the top of the list and
        // raises the count.
        if (TextUtils.isEmpty(commentId)) {
            commentAdapter.addData(0, commentItemBean);
            commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            mRecyclerView.smoothScrollToPosition(0);
            commentCount++;
            showCommentCount(commentCount);
        } else {
            // A reply to a main comment lands after the replies already shown under it: a main
            // comment at 4 with 2 shown replies gives 4 + 2 + 1 = 7, and with none shown it gives
            // 5. Raising showSubCommentCount keeps later position math pointing at the 'more' row.
            // Rows of any other type are left unchanged.
            int findCommentPosition = findCommentPosition(commentId);
            CommentItemBean findItemBean = commentAdapter.getData().get(findCommentPosition);
            if (findItemBean.getItemType() == CommentItemBean.COMMENT_TYPE_MAIN) {
                if (findItemBean.getShowSubCommentCount() == 0) {
                    findCommentPosition++;
                } else {
                    findCommentPosition = findCommentPosition + findItemBean.getShowSubCommentCount() + 1;
                }
                findItemBean.setShowSubCommentCount(findItemBean.getShowSubCommentCount() + 1);
                commentAdapter.addData(findCommentPosition, commentItemBean);
                commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                mRecyclerView.smoothScrollToPosition(findCommentPosition);
            }
        }
    }

    @Override
    public void showLoading2() {
        ActivityNavigator.startLogin(this);
    }

    @Override
    public String getTempContent() {
        // The draft text lives in the button's label between input dialogs.
        return mBtnContent.getText().toString();
    }

    @Override
    public void showToast(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showNoComments() {
        EmptyStatusView emptyStatusView = new EmptyStatusView(getContext());
        emptyStatusView.setDrawableTop(R.drawable.drawable_empty_cover_comment_bg);
        emptyStatusView.setTitleAndSubtitle("还没有人发表评论", "赶紧过来抢沙发！");
        commentAdapter.setEmptyView(emptyStatusView);
        // With an empty list, a logged-in user gets the input dialog straight away for a top-level
        // comment.
        if (UserSession.getInstance().isLoggedIn()) {
            showInputDialog("", "", 0);
        }
    }

    @Override
    public void showReplies(int subPageIndex, String commentId, List<CommentItemBean> list) {
        // size is read before duplicates are removed, so the page-length test below uses what the
        // server returned: 10 replies with 2 already shown still count as a full page.
        int size = list.size();
        int findCommentPosition = findCommentPosition(commentId);
        CommentItemBean findItemBean = commentAdapter.getData().get(findCommentPosition);
        // Sub-page 1 drops entries that are already shown under this comment, such as replies
        // inserted locally after posting.
        if (subPageIndex == 1) {
            ArrayList<CommentItemBean> removeItems = new ArrayList<>();
            // Scans from the first shown reply up to, but not including, the 'more' row.
            int i = findCommentPosition + 1;
            int shownRepliesEnd = i + findItemBean.getShowSubCommentCount();
            while (i < shownRepliesEnd) {
                CommentItemBean commentItem = commentAdapter.getData().get(i);
                for (CommentItemBean listItem : list) {
                    if (TextUtils.equals(commentItem.getCommentId(), listItem.getCommentId())) {
                        removeItems.add(listItem);
                    }
                }
                i++;
            }
            list.removeAll(removeItems);
        }
        int shownReplyCount = findItemBean.getShowSubCommentCount();
        // The 'more' row follows the shown replies: a main comment at 3 with 3 shown replies puts
        // it at 7.
        int loadMoreCommentPosition = findCommentPosition + shownReplyCount + 1;
        CommentItemBean loadMoreItemBean = commentAdapter.getData().get(loadMoreCommentPosition);
        // A short page is the last one: the row becomes a collapse button and subPageIndex resets
        // to 1, so the next expand requests page 1 again, where already shown replies are filtered
        // out. Otherwise the row stays an expand button that points at the next page.
        if (size < pageSize) {
            loadMoreItemBean.setContent("收起");
            loadMoreItemBean.setExpand(1);
            loadMoreItemBean.setSubPageIndex(1);
        } else {
            loadMoreItemBean.setContent("展开更多回复");
            loadMoreItemBean.setExpand(0);
            loadMoreItemBean.setSubPageIndex(loadMoreItemBean.getSubPageIndex() + 1);
        }
        commentAdapter.notifyItemChanged(loadMoreCommentPosition);
        // Inserting at the 'more' row's index places the replies above it and pushes the row down
        // by list.size().
        commentAdapter.addData(loadMoreCommentPosition, list);
        commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // Only the replies actually inserted are added to the shown count.
        findItemBean.setShowSubCommentCount(shownReplyCount + list.size());
    }

    @Override
    public void clearTempContent() {
        mBtnContent.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter outlives view recreation: it is made once, reattached each time the view
        // is created and detached in onDestroyView.
        if (presenter == null) {
            presenter = new CommentPresenter();
        }
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //回调评论总数
        if (dismissListener != null) {
            // The reported count includes top-level comments published while the sheet was open.
            dismissListener.onCommentCountChanged(getCommentCount());
        }
        super.onDismiss(dialog);
    }

    @OnClick(R.id.iv_close)
    void onBackClick() {
        dismiss();
    }

    @OnClick(R.id.btn_content)
    void onContentClick() {
        // Tapping the draft button needs a login; otherwise it opens the input for a new top-level
        // comment.
        if (!UserSession.getInstance().isLoggedIn()) {
            ActivityNavigator.startLogin(this);
            return;
        }
        showInputDialog("", "", 0);
    }

    /**
     * Linear scan by comment ID that returns the first matching row's index, or -1 when none
     * matches.
     */
    private int findCommentPosition(String commentId) {
        for (CommentItemBean itemBean : commentAdapter.getData()) {
            if (TextUtils.equals(commentId, itemBean.getCommentId())) {
                return commentAdapter.getData().indexOf(itemBean);
            }
        }
        return -1;
    }

    /**
     * Same scan as findCommentPosition; used to find a reply's main comment through
     * getMainCommentId.
     */
    private int findCommentIndex(String commentId) {
        for (CommentItemBean findItemBean : commentAdapter.getData()) {
            if (TextUtils.equals(commentId, findItemBean.getCommentId())) {
                return commentAdapter.getData().indexOf(findItemBean);
            }
        }
        return -1;
    }

    private void bindAdapterListeners() {
        // 'More' rows need no login: an unexpanded one loads the reply page stored in its
        // subPageIndex, and an expanded one collapses. Tapping a main comment or a reply needs a
        // login and opens a reply input addressed to the author's nickname from UserCache.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentItemBean itemBean = commentAdapter.getData().get(position);
            PersonalBean userProfile = UserCache.getInstance().getUserMap().get(itemBean.getUserId());
            int type = adapter.getItemViewType(position);
            if (type == CommentItemBean.COMMENT_TYPE_MORE) {
                //判断是否展开子评论
                if (itemBean.isExpand() == 0) {
                    presenter.loadReplies(itemBean.getCommentId(), pageSize, itemBean.getSubPageIndex());
                } else {
                    collapseSubComments(position, itemBean.getCommentId());
                }
            } else {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(this);
                    return;
                }
                if (type == CommentItemBean.COMMENT_TYPE_MAIN) {
                    showInputDialog(itemBean.getCommentId(), userProfile.getNickname(), 0);
                } else if (type == CommentItemBean.COMMENT_TYPE_REPLY) {
                    showInputDialog(itemBean.getCommentId(), userProfile.getNickname(), 1);
                }
            }
        });
        // The avatar opens the author's profile. The praise button needs a login and sends a like
        // only when isLike is 0, so taps on an already liked comment do nothing.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id_comment_head_img = view.getId();
            CommentItemBean itemBean = commentAdapter.getData().get(position);
            if (id_comment_head_img == R.id.iv_head_comment) {
                //个人首页
                PersonalHomeActivity.start(getContext(), itemBean.getUserId());
            } else if (id_comment_head_img == R.id.tv_praise_comment) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    ActivityNavigator.startLogin(this);
                    return;
                }
                if (itemBean.getIsLike() == 0) {
                    //给评论点赞
                    presenter.likeComment(itemBean.getCommentId());
                }
            }
        });
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void showPublishedReply(String commentId, CommentItemBean commentBean) {
        clearTempContent();
        int findCommentPosition = findCommentPosition(commentId);
        CommentItemBean commentItem = commentAdapter.getData().get(findCommentPosition);
        CommentItemBean findItemBean = commentAdapter.getData().get(findCommentIndex(commentItem.getMainCommentId()));
        int replyPosition = findCommentPosition + 1;
        commentAdapter.addData(replyPosition, commentBean);
        commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mRecyclerView.smoothScrollToPosition(replyPosition);
        findItemBean.setShowSubCommentCount(findItemBean.getShowSubCommentCount() + 1);
    }

    @Override
    public void markCommentLiked(String commentId, int wasLiked) {
        for (CommentItemBean itemBean : commentAdapter.getData()) {
            if (TextUtils.equals(itemBean.getCommentId(), commentId)) {
                int indexOf = commentAdapter.getData().indexOf(itemBean);
                if (wasLiked == 0) {
                    itemBean.setCommentLikeCount(itemBean.getCommentLikeCount() + 1);
                }
                itemBean.setIsLike(1);
                commentAdapter.notifyItemChanged(indexOf, 1);
                return;
            }
        }
    }

    /**
     * 收起子评论，只保留前三条
     *
     * @param collapsePosition    收起按钮所在位置
     * @param commentId            主评论Id
     */
    private void collapseSubComments(int collapsePosition, String commentId) {
        int commentPosition = findCommentPosition(commentId);
        if (commentPosition != -1) {
            CommentItemBean commentItemBean = commentAdapter.getData().get(collapsePosition);
            // The row turns back into an expand button labelled with its getCommentCount.
            commentItemBean.setContent("展开" + commentItemBean.getCommentCount() + "条回复");
            commentItemBean.setExpand(0);
            commentAdapter.notifyItemChanged(collapsePosition);

            ArrayList<CommentItemBean> removeItems = new ArrayList<>();
            // Rows commentPosition+1 to +3 are the kept replies, and every row from +4 up to the
            // one before the collapse button is removed. Example: a main comment at 2 and a
            // collapse row at 10 remove rows 6 to 9, which leaves the button at 6.
            int lastKeptPosition = commentPosition + 3;
            int position = lastKeptPosition + 1;
            int removeStart = position;
            while (position < collapsePosition) {
                removeItems.add(commentAdapter.getData().get(position));
                position++;
            }
            // Reset to three so later inserts and expands count from the kept replies.
            commentAdapter.getData().get(commentPosition).setShowSubCommentCount(3);
            commentAdapter.getData().removeAll(removeItems);
            // The data list is edited directly, so the removal is announced to the adapter by hand
            // from the first removed index.
            commentAdapter.notifyItemRangeRemoved(removeStart, removeItems.size());
            mRecyclerView.smoothScrollToPosition(lastKeptPosition);
        }
    }

    public void setDismissListener(CommentCountListener commentCountListener) {
        this.dismissListener = commentCountListener;
    }

    public interface CommentCountListener {
        /**
         * Receives the final comment count when the sheet is dismissed.
         */
        void onCommentCountChanged(int count);
    }
}
