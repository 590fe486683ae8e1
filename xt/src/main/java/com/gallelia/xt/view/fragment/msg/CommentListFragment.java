/*
 * Shows the comments on one item, chosen by dataId and the comment code, 15 per GET request, with
 * pull-to-refresh and load-more. Row child clicks open the commenter's home page or a reply
 * screen. A nested reply tap opens the same reply screen aimed at that reply. Both reply screens
 * start with request code 104, and a 105 result triggers onRefresh. onRefresh resets pageNum and
 * loadingMore after a delay, then loadComments fetches. showComments replaces or appends according
 * to loadingMore and updates loadedCount, and onLoadMoreRequested compares loadedCount with the
 * server's totalCount.
 */
package com.gallelia.xt.view.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.msg.CommentPageActivity;
import com.gallelia.xt.view.adapter.comment.CommentAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/** The comments tab of an MV: the comments on dataId under its comment code, 15 a page, with pull-to-refresh and load-more. */
public class CommentListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private CommentAdapter adapter;
    /**
     * dataId and code are read once in onCreate and sent with every request. code is also
     * forwarded to the reply screen.
     */
    private String dataId, code;
    private int pageNum = 1;
    /**
     * totalCount is the server total across pages. loadedCount is the number of rows held after
     * the last non-empty page.
     */
    private int totalCount, loadedCount;
    private boolean loadingMore;

    /**
     * Puts the three values into the argument Bundle that onCreate reads back.
     */
    public static CommentListFragment newInstance(String dataId, String code, String userId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataId", dataId);
        bundle.putString("code", code);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataId and code stay null.
        if (getArguments() != null) {
            dataId = getArguments().getString("dataId");
            code = getArguments().getString("code");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_view, container, false);
    }

    @Override
    protected void initView() {
        mRecyclerView = rootView.findViewById(R.id.layout_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentAdapter(context, null);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0f));
        // Child clicks are told apart by view id. A click on any other child view falls through
        // the switch with no action.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicComment comment = (MusicComment) adapter.getItem(position);
                if (comment == null) return;
                switch (view.getId()) {
                    case R.id.item_comment_iv_head: //进入此人的主页
                        // A comment with an empty customer id has no home page to open, so a head
                        // tap does nothing.
                        if (!TextUtils.isEmpty(comment.getCustomerId())) {
                            Intent intent = new Intent(context, HomePageActivity.class);
                            intent.putExtra("homeId", comment.getCustomerId());
                            intent.putExtra("homeName", comment.getNickName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_comment_tv_replay: //回复评论
                        // Replying to a top-level comment sends its id and its author as sendId.
                        // 104 is the request code that onActivityResult matches.
                        Intent intent = new Intent(context, CommentPageActivity.class);
                        intent.putExtra("commentId", comment.getCommentId());
                        intent.putExtra("sendId", comment.getCustomerId());
                        intent.putExtra("code", code);
                        startActivityForResult(intent, 104);
                        break;
                }
            }
        });
        //回复别人的回复
        adapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(BaseQuickAdapter replyAdapter, int position) {
                // replyAdapter belongs to the nested reply list, so position indexes that
                // comment's replies, not the outer list.
                MusicComment.ReplyListBean r = (MusicComment.ReplyListBean) replyAdapter.getItem(position);
                if (r == null) return;
                Intent intent = new Intent(context, CommentPageActivity.class);
                intent.putExtra("commentId", r.getCommentId());
                intent.putExtra("replyId", r.getReplyId());
                intent.putExtra("sendId", r.getCustomerId());
                // isReplyComment false marks a reply to a reply. The top-level reply intent omits
                // this extra and sends no replyId.
                intent.putExtra("isReplyComment", false);
                intent.putExtra("code", code);
                startActivityForResult(intent, 104);
            }
        });
        onRefresh();
    }

    //回复成功后刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 105 result from a 104 reply screen reloads the list. Cancels and other codes
        // leave the list alone.
        if (requestCode == 104 && resultCode == 105) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // The reset and the request wait for REFRESH_DELAY, so the spinner shows before page 1
        // replaces the list.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadingMore = false;
                loadComments();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    private void loadComments() {
        OkGo.<XTResponse<XTDataBean<MusicComment>>>get("https://center.example/app3.0.0/comment/get.do").tag(this)
                .params("code", code)
                .params("dataId", dataId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicComment>>>(context) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                        // Example with a total of 32: page 1 holds 15, page 2 holds 30 and page 3
                        // holds 32. After that 32 > 32 fails and load-more ends.
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        showComments(response.body().data.getPageDataList());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the spinner stops even when the request
                        // fails.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    private void showComments(List<MusicComment> comments) {
        // An empty page, first or later, leaves the rows and the load-more state untouched. It
        // drops footers and sets the no-data view, which appears only while the adapter holds no
        // rows.
        if (comments == null || comments.size() == 0) {
            adapter.removeAllFooterView();
            adapter.setEmptyView(R.layout.layout_no_data);
        } else {
            if (loadingMore) {
                adapter.addData(comments);
                adapter.loadMoreComplete();
            } else {
                adapter.removeAllFooterView();
                adapter.setNewData(comments);
                // Turns load-more off when page 1 does not fill the screen.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counting from the adapter covers every appended page, and onLoadMoreRequested
            // compares this count with totalCount.
            loadedCount = adapter.getData().size();
        }
    }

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
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
