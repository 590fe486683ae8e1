/*
 * Builds request parameters for comment pages, reply pages, replies, likes and new comments, and
 * sends them through the API service. An observer then updates the view with each result. List
 * responses first pass through a map step. That step adds any user records whose id is not yet in
 * the shared UserCache map, then flattens the comments into one list of typed display rows. Each
 * subscription goes through RxSchedulers.applySchedulers and is registered with addDisposable.
 */
package app.cover;

import app.base.BasePresenter;
import app.contract.CommentContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserCache;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView>
        implements CommentContract.CommentPresenter {

    /**
     * Loads one page of comments for a single comment id. Only the response's comment data is
     * flattened; there are no top comments here, unlike loadComments. CommentListRefreshObserver
     * receives the page index with the result.
     */
    @Override
    public void loadCommentsById(String commentId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("comment_id", commentId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService()
                        .getCommentListByMsg(params)
                        .map(response -> {
                            List<PersonalBean> personalData = response.getUserData();
                            if (ListUtils.isNotEmpty(personalData)) {
                                // 刷新用户信息
                                Map<String, PersonalBean> userMap = UserCache.getInstance().getUserMap();
                                for (PersonalBean personalBean : personalData) {
                                    // A cached user is never replaced: when the id is already in
                                    // the map, the copy in this response is dropped.
                                    if (!userMap.containsKey(personalBean.getUserId())) {
                                        userMap.put(personalBean.getUserId(), personalBean);
                                    }
                                }
                            }
                            List<CommentItemBean> data = new ArrayList<>();
                            appendCommentItems(data, response.getCommentData());
                            return data;
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CommentListRefreshObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Loads one page of comments for a cover recording, keyed as cover_recording_id, and hands it
     * to CommentListObserver with the page index.
     */
    @Override
    public void loadComments(String coverId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", coverId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService()
                        .getCommentIndex(params)
                        .map(response -> {
                            List<PersonalBean> personalData = response.getUserData();
                            if (ListUtils.isNotEmpty(personalData)) {
                                // 刷新用户信息
                                Map<String, PersonalBean> userMap = UserCache.getInstance().getUserMap();
                                for (PersonalBean personalBean : personalData) {
                                    if (!userMap.containsKey(personalBean.getUserId())) {
                                        userMap.put(personalBean.getUserId(), personalBean);
                                    }
                                }
                            }
                            List<CommentItemBean> data = new ArrayList<>();
                            // Top comments are appended before ordinary comments, so they lead the
                            // page. Each top comment brings its own reply and expand rows.
                            appendCommentItems(data, response.getTopCommentData());
                            appendCommentItems(data, response.getCommentData());
                            return data;
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CommentListObserver(this, getView(), pageIndex))
        );
    }

    /**
     * Sends reply content for the comment with replyCommentId. CommentReplyObserver receives the
     * same id and uses it to place the returned reply in the view.
     */
    @Override
    public void sendReply(String replyCommentId, String content) {
        Map<String, Object> params = createParams();
        params.put("content", content);
        params.put("reply_comment_id", replyCommentId);
        addDisposable(
                ApiClient.getApiService()
                        .addReply(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CommentReplyObserver(this, getView(), replyCommentId))
        );
    }

    /**
     * Loads one page of replies to a main comment. SubCommentsObserver receives the page index and
     * mainCommentId so the view can attach the rows to that comment.
     */
    @Override
    public void loadReplies(String mainCommentId, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("main_comment_id", mainCommentId);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        addDisposable(
                ApiClient.getApiService()
                        .getReplyList(params)
                        .map(response -> {
                            // Reply pages fill the user cache the same way as comment pages,
                            // adding only ids that are not yet cached.
                            List<PersonalBean> personalData = response.getUserData();
                            if (ListUtils.isNotEmpty(personalData)) {
                                // 回复用户缓存
                                Map<String, PersonalBean> userMap = UserCache.getInstance().getUserMap();
                                for (PersonalBean personalBean : personalData) {
                                    if (!userMap.containsKey(personalBean.getUserId())) {
                                        userMap.put(personalBean.getUserId(), personalBean);
                                    }
                                }
                            }
                            List<CommentItemBean> commentData = response.getCommentData();
                            if (commentData == null) {
                                commentData = new ArrayList<>();
                            }
                            // Every item on a reply page is typed 20, with no expand rows. A null
                            // comment list yields an empty page.
                            for (CommentItemBean commentBean : commentData) {
                                commentBean.setItemType(CommentItemBean.COMMENT_TYPE_REPLY);
                            }
                            return commentData;
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new SubCommentsObserver(this, getView(), pageIndex, mainCommentId))
        );
    }

    @Override
    public void likeComment(String commentId) {
        Map<String, Object> params = createParams();
        params.put("comment_id", commentId);
        addDisposable(ApiClient.getApiService()
                .addCommentLike(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new CommentDeleteObserver(this, getView(), commentId))
        );
    }

    /**
     * Posts a comment on a recording. The mainCommentId is sent as main_comment_id.
     * CommentPublishObserver types the returned item as a main comment when that id is empty, and
     * as a reply otherwise.
     */
    @Override
    public void publishComment(String recordingId, String mainCommentId, String content) {
        Map<String, Object> params = createParams();
        params.put("cover_recording_id", recordingId);
        params.put("content", content);
        params.put("main_comment_id", mainCommentId);
        addDisposable(
                ApiClient.getApiService()
                        .addComment(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new CommentPublishObserver(this, getView(), mainCommentId))
        );
    }

    /**
     * Flattens comments into display rows in order: each main comment, then its inline replies,
     * then an optional expand row. Null or empty input adds nothing. Example: a comment with count
     * 5 and 3 inline replies gives five rows. These are the main row, three reply rows, and an
     * expand row with content 展开5条回复 and sub page index 1.
     */
    private void appendCommentItems(List<CommentItemBean> data, List<CommentItemBean> commentData) {
        if (!ListUtils.isNotEmpty(commentData)) {
            return;
        }
        for (CommentItemBean commentBean : commentData) {
            // 主评论类型
            commentBean.setItemType(CommentItemBean.COMMENT_TYPE_MAIN);
            data.add(commentBean);
            // 回复数据
            List<CommentItemBean> subData = commentBean.getSubCommentData();
            if (ListUtils.isNotEmpty(subData)) {
                // The shown sub count is the number of inline replies in this response, not the
                // comment's total count.
                commentBean.setShowSubCommentCount(subData.size());
                for (CommentItemBean subBean : subData) {
                    subBean.setItemType(CommentItemBean.COMMENT_TYPE_REPLY);
                    data.add(subBean);
                }
                // 计算主评论回复数量
                int mainCommentCount = commentBean.getCommentCount();
                // The expand row is only considered when inline replies exist. A comment with
                // count 4 but no inline replies gets no expand row. A count of exactly 3 never
                // gets one.
                if (mainCommentCount > 3) {
                    // 新增展开回复数据
                    CommentItemBean listBean = new CommentItemBean();
                    // The expand row takes the main comment's id and total count so later reply
                    // loads can be tied to that comment.
                    listBean.setCommentId(commentBean.getCommentId());
                    listBean.setCommentCount(mainCommentCount);
                    listBean.setItemType(CommentItemBean.COMMENT_TYPE_MORE);
                    listBean.setSubPageIndex(1);
                    listBean.setContent("展开" + mainCommentCount + "条回复");
                    data.add(listBean);
                }
            }
        }
    }
}
