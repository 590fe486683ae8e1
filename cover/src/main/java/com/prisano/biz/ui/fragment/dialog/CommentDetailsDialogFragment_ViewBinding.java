/*
 * Connects CommentDetailsDialogFragment to its inflated layout. The constructor looks up the
 * reply-count text, the close icon and the reply list by id and assigns them to the fragment's
 * fields, then sends taps on the close icon and the input bar to onBackClick and onSendClick.
 * unbind undoes this once.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisano.business.R;

public class CommentDetailsDialogFragment_ViewBinding implements Unbinder {

    private CommentDetailsDialogFragment target;

    /**
     * The close and input views are kept only so that unbind can remove their click listeners.
     */
    private View viewClose;

    private View viewInput;

    @UiThread
    public CommentDetailsDialogFragment_ViewBinding(final CommentDetailsDialogFragment target,
                                                    View source) {
        this.target = target;

        View view;
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        // The close icon is both a bound field and a click target, so a single lookup serves the
        // cast and the listener. A missing id makes the lookup throw with the quoted description.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onBackClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cl_input, "method 'onSendClick'");
        viewInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailsDialogFragment target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommentNum = null;
        target.mIvClose = null;
        target.mRecyclerView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewInput.setOnClickListener(null);
        viewInput = null;
    }
}
