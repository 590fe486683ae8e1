/*
 * Pages a story's comments through getStoryCommentList. Each response first passes through
 * cacheUsers on the stream, so the writers land in UserCache and the comments come out as a typed
 * list. The commentCount field is shared by the paging and sending paths: page 1 resets it to that
 * page's size, later pages add to it, and each sent comment bumps it before the view gets the new
 * total. likeComment is a separate request that only reports success.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.contract.StoryCommentContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Pages a story's comments, sends a comment or reply and likes a comment. */
public class StoryCommentPresenter extends BasePresenter<StoryCommentContract.StoryCommentView> {
    /**
     * Counts the comments loaded or sent through this presenter. It stays 0 until a page 1
     * response or a sent comment changes it.
     */
    private int commentCount;

    /**
     * Comment answers carry their writers beside the comments; rows look them up in UserCache.
     * Every comment is typed 20, the full comment row of StoryCommentAdapter.
     */
    static List<CommentItemBean> cacheUsers(CommentBean bean) {
        // putIfAbsent keeps the first PersonalBean stored for a user id, so a later page's copy of
        // the same user does not replace it.
        if (bean.getUserData() != null) {
            for (PersonalBean user : bean.getUserData()) {
                UserCache.getInstance().getUserMap().putIfAbsent(user.getUserId(), user);
            }
        }
        // A missing comment list becomes an empty list, so the paging code below sees size 0
        // rather than null.
        List<CommentItemBean> comments = bean.getCommentData() != null ? bean.getCommentData() : new ArrayList<>();
        for (CommentItemBean comment : comments) {
            comment.setItemType(20);
        }
        return comments;
    }

    public void loadComments(String storyId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", storyId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // map runs cacheUsers in the stream before the scheduler transformer. The observer then
        // receives List<CommentItemBean> instead of the raw CommentBean.
        addDisposable(ApiClient.getApiService().getStoryCommentList(params)
                .map(StoryCommentPresenter::cacheUsers)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<CommentItemBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommentItemBean> list) {
                        if (pageIndex == 1) {
                            // Example: page 1 with 10 comments sets commentCount to 10, and page 2
                            // with 4 makes it 14. One comment sent after that reports 15.
                            commentCount = list.size();
                            if (list.isEmpty()) {
                                getView().showEmptyView();
                            }
                            getView().showComments(list);
                        } else {
                            commentCount += list.size();
                            getView().appendComments(list);
                        }
                        if (list.size() < pageSize) {
                            getView().showLoadMoreEnd();
                        }
                    }
                }));
    }

    public void sendComment(String storyId, String content, String commentId) {
        // Empty content shows a toast and returns without a request. commentId is passed through
        // as given.
        if (isEmptyText(content)) {
            getView().showToast("请输入评论内容");
            return;
        }
        Map<String, Object> params = createParams();
        params.put("bookmark_id", storyId);
        params.put("content", content);
        params.put("comment_id", commentId);
        addDisposable(ApiClient.getApiService().addStoryComment(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<CommentItemBean>(getView()) {
                    @Override
                    public void onSuccess(CommentItemBean bean) {
                        // The pre-increment runs before the call, so the view receives the total
                        // including this new comment.
                        getView().onCommentSent(bean, ++commentCount);
                    }
                }));
    }

    public void likeComment(String commentId) {
        Map<String, Object> params = createParams();
        params.put("comment_id", commentId);
        addDisposable(ApiClient.getApiService().addStoryCommentLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onLikeSuccess();
                    }
                }));
    }
}
