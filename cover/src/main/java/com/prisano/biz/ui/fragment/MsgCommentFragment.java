/*
 * Reply screen for a comment. newInstance packs the nickname, bookmark id and comment id into
 * arguments; initView reads them back, sets the hint to the reply prefix plus the nickname, and
 * opens the keyboard. Publishing sends the trimmed text through CommentPresenter, and a successful
 * publish navigates back. The list callbacks of the comment view contract have empty bodies.
 */
package com.prisano.biz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.button.MaterialButton;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisano.biz.base.BaseFragment;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.contract.CommentContract;
import com.prisano.biz.presenter.CommentPresenter;
import com.prisano.biz.util.BrowserUtils;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.display.StatusBarUtils;
import com.prisano.business.R;

import java.util.List;

/**
 * 回复消息的评论页面
 */
public class MsgCommentFragment extends BaseFragment<CommentPresenter> implements CommentContract.CommentListView {

    private String bookmarkId;
    private String commentId;
    @BindView(R.id.title_bar)
    FrameLayout mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_publish)
    MaterialButton mBtnPublish;

    /**
     * The argument keys here must match those read in initView.
     */
    public static MsgCommentFragment newInstance(String nickName, String bookmarkId, String commentId) {

        MsgCommentFragment fragment = new MsgCommentFragment();

        Bundle extra = new Bundle();
        extra.putString("nickName", nickName);
        extra.putString("bookmarkId", bookmarkId);
        extra.putString("commentId", commentId);

        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_msg_comment;
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the title bar below it.
        mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        //这里默认请求焦点并且弹出键盘
        mEtContent.requestFocus();
        BrowserUtils.showSoftInput(getActivity(), mEtContent);

        //获取传递过来的参数
        Bundle extra = getArguments();
        // Without arguments both ids stay null, so a publish then calls replyToComment with a null
        // comment id.
        if (extra != null) {
            bookmarkId = extra.getString("bookmarkId");
            commentId = extra.getString("commentId");
            String nickName = extra.getString("nickName");
            String hint = "回复 " + nickName + "：";
            mEtContent.setHint(hint);
        }
    }

    @OnClick(R.id.btn_publish)
    void onBtnClick() {
        // A null or empty bookmarkId selects replyToComment; otherwise sendComment posts to that
        // bookmark as a reply to commentId.
        if (TextUtils.isEmpty(bookmarkId)) {
            presenter.replyToComment(getContent(), commentId);
        } else {
            presenter.sendComment(bookmarkId, getContent(), commentId);
        }
    }

    @OnClick(R.id.tv_back)
    void onBackClick() {
        getActivity().onBackPressed();
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void showComments(List<CommentItemBean> data) {

    }

    @Override
    public void appendComments(List<CommentItemBean> data) {

    }

    @Override
    public void onCommentPublished(CommentItemBean commentItemBean) {
        // Leaves the screen once the presenter reports the comment was published.
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(@NonNull String errorCode) {
        ToastUtils.show(errorCode);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onLoadFailed() {

    }

    private String getContent() {
        // Removes surrounding whitespace, so "  hi " is sent as "hi".
        return mEtContent.getText().toString().trim();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard opened in initView before the view is torn down.
        BrowserUtils.hideSoftInput(getActivity(), mEtContent);
        super.onDestroyView();
    }
}
