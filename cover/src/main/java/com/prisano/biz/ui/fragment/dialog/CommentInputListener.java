package com.prisano.biz.ui.fragment.dialog;

/**
 * Sends the text typed in the reply box: type 0 comments on the MV (or answers a main comment), type 1 answers a reply.
 */
class CommentInputListener implements InputDialogFragment.InputListener {
    final CommentDialogFragment fragment;
    final int type;
    final String commentId;

    CommentInputListener(CommentDialogFragment fragment, int type, String commentId) {
        this.fragment = fragment;
        this.type = type;
        this.commentId = commentId;
    }

    @Override
    public void onSend(String content) {
        if (type == 1) {
            fragment.presenter.sendReply(commentId, content);
        } else {
            fragment.presenter.publishComment(fragment.coverRecordId, commentId, content);
        }
    }

    @Override
    public void onDismissed(String content) {
    }
}
