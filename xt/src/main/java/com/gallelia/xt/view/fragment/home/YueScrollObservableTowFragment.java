/*
 * Shows a paged list of comments and replies for one task in a RecyclerView, with a blank header
 * (the passed height plus 40dp) above the rows and extra bottom margin on the last row.
 * loadComments fetches pages of 15, and showComments replaces or appends rows based on the
 * loadingMore flag, which onLoadMoreRequested sets and refresh clears. Taps and long presses on
 * comments and replies open the reply page or an action sheet. Deleting a comment removes it
 * locally, while deleting a reply reloads page one. Accumulated scroll offsets are handed to
 * onListScrolled while the fragment is resumed.
 */
package com.gallelia.xt.view.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.util.DpUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.util.UIUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.ServiceOrProjectDetailsActivity;
import com.gallelia.xt.view.activity.msg.CommentPageActivity;
import com.gallelia.xt.view.adapter.comment.CommentAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class YueScrollObservableTowFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Argument key for the height of the blank header space, read in onCreate.
     */
    private static final String HEAD_HEIGHT = "head";

    @BindView(R.id.layout_list_view)
    RecyclerView mRecyclerView;

    //累计滑动距离
    private int scrollOffsetX = 0;
    /**
     * Running sums of every dx and dy since the listener was added; deleteComment lowers the
     * vertical sum when a row disappears so it keeps matching the content.
     */
    private int scrollOffsetY = 0;

    /**
     * Adapter item count after the last showComments; compared with totalCount to decide whether
     * another page exists.
     */
    private int loadedCount;
    /**
     * True from a load-more request until its response is shown, telling showComments to append
     * rather than replace.
     */
    private boolean loadingMore;
    /**
     * Total reported by the server's pager on the latest response.
     */
    private int totalCount;
    /**
     * Page index sent with each request. It starts at 1 and is only increased by load-more.
     */
    private int pageNum = 1;

    private CommentAdapter commentAdapter;
    /**
     * True when the stored user id equals taskId; such a user gets Delete on every comment and
     * reply.
     */
    private boolean isOwner;
    /**
     * State of the last long press, read later by the action sheet callbacks, which run after the
     * press has finished.
     */
    private MusicComment longPressedComment;
    private int longPressedPosition;
    private MusicComment.ReplyListBean selectedReply;
    private Activity activity;
    /**
     * Business code sent with comment requests; deleteReply adds 1000 to its numeric value, so
     * "2017" becomes 3017.
     */
    private String code = "2017";
    //头布局
    private View headerView;
    private int headHeight;
    private String taskId;
    protected String userId;
    protected String kssoid;
    int replyPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            headHeight = bundle.getInt(HEAD_HEIGHT);
            taskId = bundle.getString("taskId");
        }
        userId = (String) SPUtils.get(getActivity(), "userId", "");
        // userId defaults to an empty string, so equals cannot throw; with no arguments taskId
        // stays null and isOwner is false.
        if (userId.equals(taskId)) {
            isOwner = true;
        } else {
            isOwner = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // kssoid is appended to the delete requests; both values are re-read here because
        // onCreateView runs again whenever the view is rebuilt.
        kssoid = (String) SPUtils.get(activity, "kssoid", "");
        userId = (String) SPUtils.get(activity, "userId", "");
        View v = inflater.inflate(R.layout.layout_list_view, container, false);
        // Must run before initViews, which uses the mRecyclerView field that binding assigns.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {
        //头布局
        headerView = new View(activity);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        // Header height is the argument plus 40dp; for example, 600px at density 3 gives 600 + 120
        // = 720px.
        headerView.getLayoutParams().height = headHeight + DpUtil.dp2px(activity, 40);
        commentAdapter = new CommentAdapter(activity, null);
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        commentAdapter.setHeaderView(headerView);
        // Keeps the header spacer shown above the empty-state view when there are no comments.
        commentAdapter.setHeaderAndEmpty(true);
        initLayoutManager();
        //添加分割线
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0f));
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffsetX += dx;
                scrollOffsetY += dy;
                // Offsets keep accumulating while not resumed so they stay in step with the list,
                // but only a resumed fragment reports them.
                if (isResumed()) {
                    onListScrolled(scrollOffsetX, scrollOffsetY, dx, dy);
                }
            }
        });
        // Runs after the adapter is attached, so the first page lands in the adapter built above.
        loadComments();
        initListeners();
    }

    /**
     * Caches each child's measured height by adapter position and pads the last item so short
     * lists can still scroll the header out of view.
     */
    private void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false) {
            private SparseIntArray heights = new SparseIntArray();
            
            @Override
            public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
                super.measureChildWithMargins(child, widthUsed, heightUsed);
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                int position = p.getViewAdapterPosition();
                heights.put(position, child.getMeasuredHeight());
                int bottomMargin;
                // The last item's margin is the list height minus 40dp minus every cached row
                // height from position 1 up (skipping the header at 0), floored at 0. For example,
                // 1800 - 120 = 1680, and rows of 500 and 300 leave 880px.
                if (position == commentAdapter.getItemCount() - 1) {
                    //最后一项：底部留白为列表高度减去除头部外各项的高度
                    bottomMargin = getHeight() - UIUtils.dp2px(40);
                    for (int i = 0; i < heights.size(); i++) {
                        int key = heights.keyAt(i);
                        // Skips the header, stale positions beyond the current count, and -1 when
                        // the view has no adapter position.
                        if (key < 1 || key >= commentAdapter.getItemCount()) continue;
                        bottomMargin = Math.max(0, bottomMargin - heights.get(key));
                        if (bottomMargin == 0) break;
                    }
                } else {
                    bottomMargin = 0;
                }
                p.bottomMargin = bottomMargin;
            }
        });
    }

    private void initListeners() {
        //点击回复
        commentAdapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(BaseQuickAdapter adapter, int position) {
                // The item at this position is cast to a reply. Request code 104 is matched in
                // onActivityResult, where result 105 triggers a reload.
                MusicComment.ReplyListBean r = (MusicComment.ReplyListBean) adapter.getItem(position);
                Intent intent = new Intent(activity, CommentPageActivity.class);
                intent.putExtra("commentId", r.getCommentId());
                intent.putExtra("replyId", r.getReplyId());
                intent.putExtra("sendId", r.getCustomerId());
                intent.putExtra("isReplyComment", false);
                intent.putExtra("code", code);
                startActivityForResult(intent, 104);

            }
        });
        //长按回复
        commentAdapter.setOnReplyLongClickListener(new CommentAdapter.OnReplyLongClickListener() {
            @Override
            public void onReplyLongClick(BaseQuickAdapter adapter, int position) {
                selectedReply = (MusicComment.ReplyListBean) adapter.getItem(position);
                // The owner may delete any reply, other users may delete only their own, and
                // everyone else gets Report.
                if (isOwner) {
                    showActionMenu(true, "删除");
                } else {
                    if (selectedReply.getCustomerId().equals(userId)) {
                        showActionMenu(true, "删除");
                    } else {
                        showActionMenu(true, "举报");
                    }
                }
            }
        });
        //长按评论
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment and its data index are stored for the action sheet, which later
                // needs them for deletion.
                longPressedComment = (MusicComment) adapter.getItem(position);
                longPressedPosition = position;
                if (isOwner) {
                    showActionMenu(false,"删除");
                } else {
                    if (longPressedComment.getCustomerId().equals(userId)) {
                        showActionMenu(false, "删除");
                    } else {
                        showActionMenu(false,"举报");
                    }
                }
                return false;
            }
        });
        //item子控件的点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            private MusicComment comment;

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                comment = (MusicComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_comment_iv_head: //点击头像
                        // The profile page opens only when the comment carries a customer id.
                        if (!TextUtils.isEmpty(comment.getCustomerId())) {//进入此人的主页
                            Intent intent = new Intent(activity, HomePageActivity.class);
                            intent.putExtra("homeId", comment.getCustomerId());
                            intent.putExtra("homeName", comment.getNickName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_comment_tv_replay: //点击回复
                        Intent intent = new Intent(getActivity(), CommentPageActivity.class);
                        intent.putExtra("commentId", comment.getCommentId());
                        intent.putExtra("sendId", comment.getCustomerId());
                        intent.putExtra("code", code);
                        startActivityForResult(intent, 104);
                        replyPosition = position;
                        break;
                }
            }
        });
    }

    /**
     * isReplyTarget chooses whether selectedReply or longPressedComment is acted on, so the
     * matching field must be set before this is called, as the long-press handlers do. The first
     * item always opens the reply page, and the second shows the given label.
     */
    private void showActionMenu(final boolean isReplyTarget, String action) {
        new ActionSheetDialog.ActionSheetBuilder(activity)
                .addItem("回复", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                    @Override
                    public void onClick() {
                        if (isReplyTarget) {
                            Intent intent = new Intent(activity, CommentPageActivity.class);
                            intent.putExtra("commentId", selectedReply.getCommentId());
                            intent.putExtra("replyId", selectedReply.getReplyId());
                            intent.putExtra("sendId", selectedReply.getCustomerId());
                            intent.putExtra("isReplyComment", false);
                            intent.putExtra("code", code);
                            startActivityForResult(intent, 104);
                        } else {
                            Intent intent = new Intent(getActivity(), CommentPageActivity.class);
                            intent.putExtra("commentId", longPressedComment.getCommentId());
                            intent.putExtra("sendId", longPressedComment.getCustomerId());
                            intent.putExtra("code", code);
                            startActivityForResult(intent, 104);
                        }
                    }
                }).addItem(action, R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onClick() {
                // Matches the label strings passed by the callers; only the Delete label sends a
                // request.
                switch (action) {
                    case "删除":
                        if (isReplyTarget) {
                            deleteReply(selectedReply);
                        } else {
                            deleteComment(longPressedComment, longPressedPosition);
                        }
                        break;
                    case "举报":
                        break;
                }
            }
        }).create().show();
    }
    //删除评论
    private void deleteComment(MusicComment comment,final int position) {
        // Null guard; the success callback also relies on position still being the comment's index
        // in the adapter data.
        if (comment == null) return;
        OkGo.<XTResponse<String>>post("https://center.example/app/comment/del.do?code=" + code + "&dataId=" + comment.getCommentId() + "&kssoid=" + kssoid)
                .params("code", code)
                .params("dataId", comment.getCommentId())
                .execute(new JsonCallback<XTResponse<String>>(activity) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(activity,"删除评论成功");
                        // The row view is looked up before removal because it is gone afterwards;
                        // adding the header count turns the data index into an adapter position.
                        View childAt = commentAdapter.getViewByPosition(mRecyclerView,position + commentAdapter.getHeaderLayoutCount(),R.id.flush_comment_rl);
                        commentAdapter.getData().remove(position);
                        commentAdapter.notifyDataSetChanged();
                        if(childAt!=null){
                            int height = childAt.getHeight();
                            // Subtracts the removed row's height plus 10dp from the vertical sum
                            // so later offsets match the shorter list.
                            scrollOffsetY = scrollOffsetY - height- DpUtil.dp2px(activity,10);
                        }
                    }
                });
    }
    //删除回复
    private void deleteReply(MusicComment.ReplyListBean selectedReply) {
        // The reply endpoint takes the comment code plus 1000 in its query, so code must stay
        // numeric or parseInt throws.
        int codeReply = Integer.parseInt(code);
        codeReply = codeReply + 1000;
        if (selectedReply == null) return;
        OkGo.<XTResponse<String>>post("https://center.example/app/reply/del.do?code="+codeReply+"&dataId=" + selectedReply.getReplyId() + "&kssoid=" + kssoid)
                .params("code", code)
                .params("dataId", selectedReply.getCommentId())
                .execute(new JsonCallback<XTResponse<String>>(activity) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(activity,"删除回复成功");
                        // A reply sits inside its comment's row, so the first page is reloaded
                        // instead of editing one row.
                        refresh();
                    }
                });
    }

    //评论页返回后刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the reply page returns 105 with a data intent for request 104.
        if (requestCode == 104 && resultCode == 105) {
            if (data != null) {
                refresh();
            }
        }else if(resultCode == 1993){
            ((ServiceOrProjectDetailsActivity)activity).onRefresh();
        }
    }

    //重新加载第一页
    public void refresh() {
        // Back to page one with loadingMore cleared, so showComments replaces the data instead of
        // appending it.
        pageNum = 1;
        loadingMore = false;
        loadComments();
    }

   //获取评论
    private void loadComments() {
        // Requests one page of 15 for taskId; a new request is not guarded against one already in
        // flight.
        OkGo.<XTResponse<XTDataBean<MusicComment>>>post("https://center.example/app/comment/get.do")
                .params("code", "2017")
                .params("dataId", taskId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicComment>>>(activity) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                        List<MusicComment> commentList = response.body().data.getPageDataList();
                        // Stored for onLoadMoreRequested, which compares it with loadedCount.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showComments(commentList);
                    }
                });
    }

    private void showComments(List<MusicComment> comments) {
        // An empty page ends a pending load-more and installs the empty-state layout, which shows
        // under the header.
        if (comments.size() == 0) {
            if (loadingMore) {
                loadingMore = false;
                commentAdapter.loadMoreEnd();
            }
            commentAdapter.setEmptyView(R.layout.layout_no_data_for_details, mRecyclerView);
            return;
        }
        // Appending finishes the load-more cycle; otherwise the page replaces all rows and
        // footers.
        if (loadingMore) {
            commentAdapter.addData(comments);
            commentAdapter.loadMoreComplete();
            loadingMore = false;
        } else { //刷新
            commentAdapter.removeAllFooterView();
            commentAdapter.setNewData(comments);
            // Disables load-more when the first page does not fill the screen, so it is not
            // requested again at once.
            commentAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        }
        // Counts the data after the change, for example 30 after two full pages.
        loadedCount = commentAdapter.getData().size();
    }

    /**
     * After the AppConstants.MORE delay, requests the next page while the server total exceeds the
     * loaded count; for example, a total of 40 with 30 loaded fetches page 3, and otherwise the
     * footer shows the end state.
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    loadingMore = true;
                    loadComments();
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        }, AppConstants.MORE);
    }
}
