/*
 * Loads pages of story comments, either all those for the user or those under one story and
 * comment, and sends new comments, replies and likes. Each load calls onLoadStart first and ends
 * in onLoadEnd on success or onLoadFailed on error, so the view can pair its start and end states.
 * Every fetched page passes through StoryCommentPresenter.cacheUsers, and the list that call
 * returns is what the view receives. sendComment and replyToComment share send, and the view gets
 * back the comment the server created.
 */
package com.prisano.biz.presenter;

import app.base.BasePresenter;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.base.ProgressObserver;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.contract.CommentContract;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

/** Pages the story comments to the user (or under one story and comment), sends, replies and likes. */
public class CommentPresenter extends BasePresenter<CommentContract.CommentListView> {

    /**
     * With no bookmark or comment id, the request carries only the paging keys.
     */
    public void loadComments(int pageSize, int page) {
        load(createParams(), pageSize, page);
    }

    public void loadComments(String bookmarkId, String commentId, int pageSize, int page) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        params.put("comment_id", commentId);
        load(params, pageSize, page);
    }

    private void load(Map<String, Object> params, int pageSize, int page) {
        params.put("page_size", pageSize);
        params.put("page_index", page);
        // Signalled before the request is built, so the view is in its loading state even when the
        // request fails at once.
        getView().onLoadStart();
        // The list handed to onSuccess is the one returned by StoryCommentPresenter.cacheUsers,
        // not necessarily the raw response.
        addDisposable(ApiClient.getApiService().getStoryCommentList(params)
                .map(StoryCommentPresenter::cacheUsers)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<List<CommentItemBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommentItemBean> list) {
                        // Page 1 shows the empty view when nothing came back and still replaces
                        // the list; later pages append, even when empty.
                        if (page == 1) {
                            if (list.isEmpty()) {
                                getView().showEmpty();
                            }
                            getView().showComments(list);
                        } else {
                            getView().appendComments(list);
                        }
                        // For example, pageSize 20 with 20 comments returned leaves paging open,
                        // while 19 ends it.
                        if (list.size() < pageSize) {
                            getView().showNoMore();
                        }
                        getView().onLoadEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the observer's own error handling still
                        // happens, and then the view is moved to its failed state.
                        super.onError(e);
                        getView().onLoadFailed();
                    }
                }));
    }

    /**
     * Unlike replyToComment, this sends bookmark_id as well; both go to the same endpoint through
     * send.
     */
    public void sendComment(String bookmarkId, String content, String commentId) {
        Map<String, Object> params = createParams();
        params.put("bookmark_id", bookmarkId);
        params.put("content", content);
        params.put("comment_id", commentId);
        send(params);
    }

    public void replyToComment(String content, String commentId) {
        Map<String, Object> params = createParams();
        params.put("content", content);
        params.put("comment_id", commentId);
        send(params);
    }

    /**
     * The endpoint answers with the stored comment, which is passed to the view unchanged.
     */
    private void send(Map<String, Object> params) {
        addDisposable(ApiClient.getApiService().addStoryComment(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<CommentItemBean>(getView()) {
                    @Override
                    public void onSuccess(CommentItemBean bean) {
                        getView().onCommentPublished(bean);
                    }
                }));
    }

    /**
     * Each call posts a like; no toggle or local state is kept here.
     */
    public void likeComment(String commentId) {
        Map<String, Object> params = createParams();
        params.put("comment_id", commentId);
        addDisposable(ApiClient.getApiService().addStoryCommentLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ProgressObserver<Object>(getView()) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onPraiseSuccess();
                    }
                }));
    }
}
