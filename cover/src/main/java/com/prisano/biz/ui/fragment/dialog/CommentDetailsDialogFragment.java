/*
 * Shows one comment at the top of a list with its replies below it, loads replies in pages through
 * a CommentPresenter and lets a logged-in user reply, comment or like. The head comment comes in
 * through the arguments and stays at adapter index 0. The presenter callbacks showComments,
 * appendComments, showNoMore, onCommentPublished and onPraiseSuccess all write into the same
 * adapter below it. Taps set replyMode and clickedPosition; showInputDialog reads clickedPosition
 * to keep or drop a draft, and onPraiseSuccess reads it to find the liked row. On dismiss, a
 * registered OnChangeListener receives commentAdded.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.common.UserManager;
import com.prisano.biz.contract.CommentContract;
import com.prisano.biz.presenter.CommentPresenter;
import com.prisano.biz.ui.activity.PersonalHomeActivity;
import com.prisano.biz.ui.adapter.StoryCommentDetailsAdapter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.LoginHelper;
import com.prisano.biz.util.ToastUtils;
import com.prisano.business.R;

import java.util.List;

public class CommentDetailsDialogFragment
        extends BaseDialogFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, CommentContract.CommentListView {

    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rv_comment)
    RecyclerView mRecyclerView;
    private StoryCommentDetailsAdapter commentAdapter;
    private OnChangeListener changeListener;
    private CommentPresenter presenter;
    /**
     * Set to true once the bottom input bar is opened and never reset; it is passed to
     * OnChangeListener when the dialog is dismissed.
     */
    private boolean commentAdded;

    private String bookmarkId;
    private String commentId;
    // 0: 回复列表中的某条回复，1: 回复顶部的评论
    private int replyMode;
    private String replyText;
    /**
     * Page most recently requested from the presenter; initViews requests page 1.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Adapter row of the last row tap or like tap; showInputDialog reads it later, and so does
     * onPraiseSuccess when the presenter reports success.
     */
    private int clickedPosition;
    // 上次打开输入框时点击的位置，位置变化时清空未发送的内容
    private int lastClickedPosition = -1;

    /**
     * The head comment must be in the arguments; without it initViews leaves the list empty and
     * requests nothing.
     */
    public static CommentDetailsDialogFragment newInstance(String bookmarkId,
                                                           CommentItemBean commentItemBean) {
        CommentDetailsDialogFragment fragment = new CommentDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookmarkId", bookmarkId);
        bundle.putParcelable("key_parcelable_bean", commentItemBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_dialog_comment_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts empty; the head comment is added first so that it sits at index 0 before any page
        // of replies arrives.
        commentAdapter = new StoryCommentDetailsAdapter(null);
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookmarkId = bundle.getString("bookmarkId");
            CommentItemBean commentBean = bundle.getParcelable("key_parcelable_bean");
            if (commentBean != null) {
                commentId = commentBean.getCommentId();
                commentAdapter.addData(commentBean);
                // Stops load-more from firing on a list too short to fill the screen; showComments
                // applies the same check after the first page.
                commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                // The first page of replies for this comment; results come back through the
                // CommentListView callbacks.
                presenter.loadComments(bookmarkId, commentId, pageSize, page);
            }
        }
        commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
    }

    /**
     * 点击Item，跳转到输入框，填写回复的内容
     */
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a login this only opens the login screen and leaves all reply state unchanged.
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(CommentDetailsDialogFragment.this);
            return;
        }
        clickedPosition = position;
        // Row 0 is the head comment, so a tap there replies to the thread itself (replyMode 1).
        // Any other row replies to that row's comment (replyMode 0), with a hint naming its author
        // as found in UserCache.
        if (position == 0) {
            replyMode = 1;
            showInputDialog("", "");
        } else {
            replyMode = 0;
            CommentItemBean bean = commentAdapter.getData().get(position);
            PersonalBean personalBean = UserCache.getInstance()
                                                    .getUserMap()
                                                    .get(bean.getUserId());
            showInputDialog("回复" + personalBean.getNickname(), bean.getCommentId());
        }
        // Recorded after the input opens so the next open can tell whether the same row was
        // tapped: tapping row 3 twice keeps the draft, but tapping row 5 next clears it.
        lastClickedPosition = clickedPosition;
    }

    /**
     * 点赞/跳转用户首页
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        CommentItemBean bean = commentAdapter.getData().get(position);
        // Likes only go one way: a tap on a comment that is already liked (isLike != 0) sends
        // nothing. clickedPosition is stored so that onPraiseSuccess updates this row.
        if (id == R.id.tv_praise_comment_details || id == R.id.iv_praise_comment_details) {
            if (!UserManager.getInstance().isLogin()) {
                LoginHelper.startLogin(CommentDetailsDialogFragment.this);
                return;
            }
            clickedPosition = position;
            if (bean.getIsLike() == 0) {
                presenter.likeComment(bean.getCommentId());
            }
        } else if (id == R.id.iv_head_comment_details) {
            // An avatar tap opens the author's home page using the id held in UserCache; this path
            // needs no login.
            PersonalBean personalBean = UserCache.getInstance().getUserMap().get(bean.getUserId());
            PersonalHomeActivity.start(getActivity(), personalBean.getUserId());
        }
    }

    @OnClick(R.id.iv_close)
    void onBackClick() {
        dismiss();
    }

    @OnClick(R.id.cl_input)
    void onSendClick() {
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(CommentDetailsDialogFragment.this);
            return;
        }
        // The bottom bar always comments on the head comment. It reuses clickedPosition from the
        // last row tap to decide whether to keep the draft.
        replyMode = 1;
        showInputDialog("", "");
        commentAdded = true;
    }

    /**
     * The draft in replyText survives between openings only while the tapped row stays the same.
     * The commentId parameter is captured by the listener and is used only in replyMode 0.
     */
    private void showInputDialog(String hint, String commentId) {
        if (clickedPosition != lastClickedPosition) {
            replyText = "";
        }
        InputDialogFragment dialog = InputDialogFragment.newReplyInstance(hint, replyText);
        dialog.show(getChildFragmentManager(), dialog.getTag());
        // onSend forwards the typed text to sendComment; onDismissed stores whatever was typed as
        // the draft for the next open.
        dialog.setListener(new InputDialogFragment.InputListener() {
            @Override
            public void onSend(String content) {
                sendComment(commentId, content);
            }

            @Override
            public void onDismissed(String text) {
                setReplyText(text);
            }
        });
    }

    private void sendComment(String commentId, String replyContent) {
        // Mode 0 replies to the tapped row's comment id. Mode 1 posts under the head comment using
        // the field commentId and ignores the parameter.
        if (replyMode == 0) {
            presenter.replyToComment(replyContent, commentId);
        } else {
            presenter.sendComment(bookmarkId, replyContent, this.commentId);
        }
        // Reset so that a later send replies to a row unless a tap sets mode 1 again.
        replyMode = 0;
    }

    private void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called before super.onDismiss; if no listener is set, the flag is
        // dropped.
        if (changeListener != null) {
            changeListener.onChange(commentAdded);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so after page 1 the requests ask for page 2, then 3, and
        // so on.
        page++;
        presenter.loadComments(bookmarkId, commentId, pageSize, page);
    }

    @Override
    public void showComments(List<CommentItemBean> data) {
        // setNewData replaces the whole list, so the head row at index 0 is saved first and put
        // back in front of the new page. If the adapter was empty, nothing is put back.
        CommentItemBean headBean = commentAdapter.getData().size() > 0 ?
                commentAdapter.getData().get(0) : null;
        commentAdapter.setNewData(data);
        if (headBean != null) {
            commentAdapter.addData(0, headBean);
        }
        commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // The count leaves out the head row: the head plus 20 replies gives a size of 21 and shows
        // 20 in the reply label.
        String replyNum = (commentAdapter.getData().size() - 1) + "条回复";
        mTvCommentNum.setText(replyNum);
    }

    @Override
    public void appendComments(List<CommentItemBean> data) {
        commentAdapter.addData(data);
        // Ends the current load-more so that the adapter can request the next page; the label
        // again counts every row except the head.
        commentAdapter.loadMoreComplete();
        String replyNum = (commentAdapter.getData().size() - 1) + "条回复";
        mTvCommentNum.setText(replyNum);
    }

    @Override
    public void showNoMore() {
        commentAdapter.loadMoreEnd();
    }

    @Override
    public void onCommentPublished(CommentItemBean commentBean) {
        // New comments and replies are appended at the end of the list, not under the row they
        // answer, and the list scrolls to them.
        commentAdapter.addData(commentBean);
        mRecyclerView.smoothScrollToPosition(commentAdapter.getData().indexOf(commentBean));
    }

    @Override
    public void onPraiseSuccess() {
        // Updates the row stored at tap time in place instead of reloading: a count of 4 becomes 5
        // and isLike becomes 1, so onCommentChildClick ignores further taps on it.
        CommentItemBean commentBean = commentAdapter.getData().get(clickedPosition);
        commentBean.setIsLike(1);
        commentBean.setCommentLikeCount(commentBean.getCommentLikeCount() + 1);
        commentAdapter.notifyItemChanged(clickedPosition, clickedPosition);
    }

    @Override
    public void showToast(@NonNull String error) {
        ToastUtils.show(error);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews calls loadComments on the presenter, so it must exist and be attached before
        // the views are initialised. The null check keeps one presenter when the view is
        // recreated, and it is attached again each time.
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
    public void onStart() {
        super.onStart();
        // The height is four fifths of the screen in integer math: 2000 px gives 2000 - 400 =
        // 1600, while the width fills the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            int screenHeight = BrowserUtils.getScreenHeight();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight - screenHeight / 5);
        }
    }

    public void showLoading() {

    }

    /**
     * These view callbacks have no visible effect in this dialog.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Registered through setOnChangeListener and called from onDismiss with commentAdded.
     */
    public interface OnChangeListener {
        void onChange(boolean commentAdded);
    }
}
