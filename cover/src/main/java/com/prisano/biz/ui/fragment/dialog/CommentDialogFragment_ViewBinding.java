/*
 * Binds the comment sheet's list, draft button and count text by resource ID and wires clicks on
 * the draft button and the close icon; unbind clears the fields and both listeners.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.prisano.business.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
    private CommentDialogFragment target;
    private View contentView, closeView;

    @UiThread
    public CommentDialogFragment_ViewBinding(CommentDialogFragment commentDialogFragment, View root) {
        this.target = commentDialogFragment;
        commentDialogFragment.mRecyclerView = Utils.findRequiredViewAsType(root, R.id.rv_comment, "field 'mRecyclerView'", RecyclerView.class);
        // btn_content is both a field and a click target, so it is found as a View, cast into
        // mBtnContent and kept for unbind.
        View contentButton = Utils.findRequiredView(root, R.id.btn_content, "field 'mBtnContent' and method 'onContentClick'");
        commentDialogFragment.mBtnContent = Utils.castView(contentButton, R.id.btn_content, "field 'mBtnContent'", MaterialButton.class);
        this.contentView = contentButton;
        contentButton.setOnClickListener(new CommentContentClickListener(this, commentDialogFragment));
        commentDialogFragment.mTvCommentNum = Utils.findRequiredViewAsType(root, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        // The close icon has no field; it is kept here only so that its listener can be removed
        // later.
        View closeButton = Utils.findRequiredView(root, R.id.iv_close, "method 'onBackClick'");
        this.closeView = closeButton;
        closeButton.setOnClickListener(new CommentCloseClickListener(this, commentDialogFragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDialogFragment mTarget = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mTarget.mRecyclerView = null;
        mTarget.mBtnContent = null;
        mTarget.mTvCommentNum = null;
        // Only the two views given listeners here need clearing; the other bound views get none
        // from this class.
        this.contentView.setOnClickListener(null);
        this.contentView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
