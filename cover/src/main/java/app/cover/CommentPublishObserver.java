/*
 * Handles the response to a new comment or reply. It shows a success toast, writes the returned
 * users into UserCache, sets the returned item's row type, and passes the item to the view
 * together with the main comment id.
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

class CommentPublishObserver extends ProgressObserver<CommentBean> {

    final CommentPresenter presenter;
    final String mainCommentId;

    CommentPublishObserver(CommentPresenter presenter, MvpView mvpView, String mainCommentId) {
        super(mvpView);
        this.presenter = presenter;
        this.mainCommentId = mainCommentId;
    }

    @Override
    public void onSuccess(CommentBean data) {
        presenter.getView().showToast("评论成功");
        // 刷新用户缓存
        List<PersonalBean> personalData = data.getUserData();
        if (ListUtils.isNotEmpty(personalData)) {
            for (PersonalBean personalBean : personalData) {
                // Unlike the list loads in CommentPresenter, this put overwrites any cached user
                // with the same id.
                UserCache.getInstance().getUserMap().put(personalBean.getUserId(), personalBean);
            }
        }
        CommentItemBean commentItemBean = data.getContentData();
        // An empty mainCommentId means a top-level comment, typed as main. Any other value types
        // the item as a reply under that comment.
        if (presenter.isEmptyText(mainCommentId)) {
            commentItemBean.setItemType(CommentItemBean.COMMENT_TYPE_MAIN);
        } else {
            commentItemBean.setItemType(CommentItemBean.COMMENT_TYPE_REPLY);
        }
        presenter.getView().showPublishedComment(mainCommentId, commentItemBean);
    }
}
