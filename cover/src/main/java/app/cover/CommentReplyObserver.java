/*
 * Handles the response to CommentPresenter.sendReply. After the toast, returned users are written
 * into the shared UserCache map, and entries with the same id are overwritten.
 */
package app.cover;

import app.base.MvpView;

import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.libs.util.ListUtils;

import java.util.List;

/**
 * Handles a reply sent by CommentPresenter.sendReply and passes it to the view under the
 * replied comment.
 */
class CommentReplyObserver extends ProgressObserver<CommentBean> {

    final CommentPresenter presenter;
    final String replyCommentId;

    CommentReplyObserver(CommentPresenter presenter, MvpView mvpView, String replyCommentId) {
        super(mvpView);
        this.presenter = presenter;
        this.replyCommentId = replyCommentId;
    }

    @Override
    public void onSuccess(CommentBean data) {
        presenter.getView().showToast("回复成功");
        // 保存缓存
        List<PersonalBean> personalData = data.getUserData();
        if (ListUtils.isNotEmpty(personalData)) {
            for (PersonalBean personalBean : personalData) {
                UserCache.getInstance().getUserMap().put(personalBean.getUserId(), personalBean);
            }
        }
        CommentItemBean commentBean = data.getContentData();
        // When the response has no content item, the toast is still shown and users are still
        // cached. Nothing is passed to the view.
        if (commentBean != null) {
            commentBean.setItemType(CommentItemBean.COMMENT_TYPE_REPLY);
            presenter.getView().showPublishedReply(replyCommentId, commentBean);
        }
    }
}
