/*
 * Shows a paged list of comments and replies for one work, with a header showing the work's
 * picture, name, artist and comment count, and an input box for posting. initView reads the intent
 * extras, builds the adapter and header, wires the listeners and starts the first load.
 * loadComments fetches a 15-item page for pageNum, and showComments either replaces the list or
 * appends to it depending on isLoadingMore. Taps and long presses store a CommentConfig in
 * replyConfig through setInputTarget, and sendMsg uses it to choose between posting a reply and
 * posting a new comment. Deleting a comment adjusts totalCount and loadedCount locally, posting
 * resets to page 1 and reloads, and load-more compares loadedCount with totalCount to decide
 * whether to fetch again.
 */
package com.gallelia.xt.music;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.CommentConfig;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.LogUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.other.ReportActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.comment.CommentAdapter;
import com.gallelia.xt.widget.ActionSheetDialog;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * Acts as the swipe-refresh listener, the click listener for the header view and the adapter's
 * load-more listener.
 */
public class MusicCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds MusicComment rows; reply rows reach the reply listeners through a separate adapter
     * passed in as baseAdapter.
     */
    private CommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.base_list_rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_list_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.at_lea_et_input)
    EditText etInput;
    @BindView(R.id.at_lea_btn_send)
    ImageView btnSend;
    @BindView(R.id.at_lea_rl_input)
    LinearLayout mAtLeaRlInput;
    @BindView(R.id.music_comment_bodyLayout)
    LinearLayout bodyLayout;

    /**
     * 1-based page index sent as pageNum; it is reset to 1 on refresh or after a successful post
     * and incremented only by load-more.
     */
    private int pageNum = 1;
    /**
     * Last measured gap between root height and visible frame; it starts at 0, so the first layout
     * pass always counts as a change.
     */
    private int keyboardHeight;
    /**
     * Total from the last page response, decremented locally when a top-level comment is deleted;
     * the header count shows it.
     */
    private int totalCount;
    /**
     * Number of rows in the adapter, compared with totalCount to decide whether another page
     * exists.
     */
    private int loadedCount;
    /**
     * Tells showComments whether to append or replace; only onLoadMoreRequested sets it to true.
     */
    private boolean isLoadingMore = false;

    /**
     * Assigned in buildHeaderView; load results write to it, so the header must be built before
     * the first load.
     */
    private TextView commentCountView;

    /**
     * Current reply target; null means the next send posts a new top-level comment.
     */
    private CommentConfig replyConfig;
    private String dataId, customerId, workType, workName, artist, picPath;
    /**
     * Both are derived from workType and sent as the "code" parameter, commentCode for comment
     * requests and replyCode for reply requests.
     */
    private int commentCode, replyCode;
    private View headerView;
    private String userName;
    /**
     * Data list of the reply adapter that was last long-pressed; the reply branch of deleteComment
     * removes from this list.
     */
    private List<MusicComment.ReplyListBean> replyList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_comment);
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens, which
        // observeKeyboard relies on to see height changes.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.music_comment);
        Bundle bundle = getIntent().getExtras();
        // Without extras every work field stays null, so the requests send no dataId and the
        // header shows empty text.
        if (bundle != null) {
            dataId = bundle.getString("dataId");
            customerId = bundle.getString("customerId");
            workType = bundle.getString("workType");
            workName = bundle.getString("workName");
            artist = bundle.getString("artist");
            picPath = bundle.getString("picPath");
        }

        commentCode = CommonUtils.getCommentCode(workType);
        replyCode = CommonUtils.getReplyCode(workType);

        userName = (String) SPUtils.get("userName", "");

        adapter = new CommentAdapter(MusicCommentActivity.this, null);
        // Keeps the header visible while the empty view is shown, so the work info and count stay
        // on screen when there are no comments.
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        // The header is added before loadComments so commentCountView exists when the first result
        // arrives.
        adapter.addHeaderView(buildHeaderView());

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        bindListListeners();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The spinner is shown before the first request; loadComments turns it off in onFinish.
        mSwipeRefreshLayout.setRefreshing(true);
        loadComments();//首次加载数据

        observeKeyboard();

    }

    /**
     * Reuses an already inflated header if one exists; registering this activity as its click
     * listener makes a tap on the header finish the screen.
     */
    private View buildHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_work_info, null);
        }
        headerView.setOnClickListener(this);
        ImageView head = (ImageView) headerView.findViewById(R.id.layout_work_info_iv_pic);
        TextView tv_workName = (TextView) headerView.findViewById(R.id.layout_work_info_tv_name);
        TextView tv_artist = (TextView) headerView.findViewById(R.id.layout_work_info_tv_info);
        LinearLayout commentLayout = (LinearLayout) headerView.findViewById(R.id.layout_work_comment_ll);
        commentCountView = (TextView) headerView.findViewById(R.id.layout_work_tv_comment);
        commentLayout.setVisibility(View.VISIBLE);
        tv_workName.setText(workName);
        tv_artist.setText(artist);
        GlideImgManager.loadHead(this, picPath, head);
        return headerView;
    }

    private void bindListListeners() {
        // Avatar taps open the author's home page only when the comment has a customer id;
        // reply-button taps make that comment the reply target and open the keyboard.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {//监听itemChild事件
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, final View view, int position) {
                final MusicComment musicComment = (MusicComment) adapter.getItem(position);
                if (musicComment == null) return;
                switch (view.getId()) {
                    case R.id.item_comment_iv_head://进入他人作品集合界面
                        String id = musicComment.getCustomerId();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(MusicCommentActivity.this, HomePageActivity.class);
                            intent.putExtra("homeId", musicComment.getCustomerId());
                            intent.putExtra("homeName", musicComment.getNickName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_comment_tv_replay://评论回复
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.commentPosition = position;
                        commentConfig.commentType = CommentConfig.Type.COMMENT;
                        commentConfig.setCommentId(musicComment.getCommentId());
                        commentConfig.setCustomerId(musicComment.getCustomerId());
                        commentConfig.setNickName(musicComment.getNickName());
                        setInputTarget(0, commentConfig);
                        break;
                }
            }
        });
        // A plain row tap clears the reply target but still opens the keyboard, so the next send
        // posts a new top-level comment.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {//监听点击事件
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                setInputTarget(0, (CommentConfig) null);
            }
        });
        // Position here is the index within the nested reply list and is stored as replayPosition;
        // commentPosition keeps the CommentConfig default.
        adapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {//回复别人回复
            @Override
            public void onReplyClick(BaseQuickAdapter baseAdapter, int position) {
                MusicComment.ReplyListBean replyListBean = (MusicComment.ReplyListBean) baseAdapter.getItem(position);
                if (replyListBean == null) return;
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.replayPosition = position;
                commentConfig.commentType = CommentConfig.Type.REPLY;
                commentConfig.setCommentId(replyListBean.getCommentId());
                commentConfig.setReplayId(replyListBean.getReplyId());
                commentConfig.setCustomerId(replyListBean.getCustomerId());
                commentConfig.setNickName(replyListBean.getNickName());
                setInputTarget(0, commentConfig);

            }
        });

        // Returning false leaves the long-press event unconsumed after the menu is shown.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
                final MusicComment musicComment = (MusicComment) baseAdapter.getItem(position);
                if (musicComment == null) return false;
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.commentPosition = position;
                commentConfig.commentType = CommentConfig.Type.COMMENT;
                commentConfig.setCommentId(musicComment.getCommentId());
                commentConfig.setCustomerId(musicComment.getCustomerId());
                commentConfig.setNickName(musicComment.getNickName());
                showCommentMenu(commentConfig);
                return false;
            }
        });

        adapter.setOnReplyLongClickListener(new CommentAdapter.OnReplyLongClickListener() {
            @Override
            public void onReplyLongClick(BaseQuickAdapter baseAdapter, int position) {
                // replyList is captured before the null check, so even a tap on a missing item
                // updates which list a later reply deletion edits.
                replyList = baseAdapter.getData();
                MusicComment.ReplyListBean replyListBean = (MusicComment.ReplyListBean) baseAdapter.getItem(position);
                if (replyListBean == null) return;
                CommentConfig commentConfig = new CommentConfig();
                commentConfig.replayPosition = position;
                commentConfig.commentType = CommentConfig.Type.REPLY;
                commentConfig.setCommentId(replyListBean.getCommentId());
                commentConfig.setReplayId(replyListBean.getReplyId());
                commentConfig.setCustomerId(replyListBean.getCustomerId());
                commentConfig.setNickName(replyListBean.getNickName());
                showCommentMenu(commentConfig);
            }
        });
    }


    //弹出评论菜单
    private void showCommentMenu(final CommentConfig commentConfig) {
        // Always offers a reply item; the second item is delete when the current user wrote the
        // entry and report otherwise, and the dialog is built and shown in each branch.
        ActionSheetDialog.ActionSheetBuilder actionSheetBuilder = new ActionSheetDialog.ActionSheetBuilder(this);
        actionSheetBuilder.addItem("回复", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onSelected() {
                setInputTarget(0, commentConfig);
            }
        });

        // Ownership is decided by comparing the entry's customer id with userId.
        if (userId.equals(commentConfig.getCustomerId())) {
            actionSheetBuilder.addItem("删除", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onSelected() {
                    deleteComment(commentConfig);
                }
            }).build().show();
        } else {
            actionSheetBuilder.addItem("举报", R.color.font_black_deep, new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onSelected() {
                    reportComment(commentConfig);
                }
            }).build().show();
        }
    }

    /**
     * Top-level comments are removed from the adapter at commentPosition and both counters drop by
     * one, so load-more still compares consistent numbers; replies are removed from replyList at
     * replayPosition and the counts are left unchanged.
     */
    private void deleteComment(final CommentConfig commentConfig) {
        if (commentConfig.getCommentType() == CommentConfig.Type.COMMENT) {
            OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/comment/del.do")
                    .params("code", commentCode)
                    .params("dataId", commentConfig.getCommentId())
                    .execute(new JsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            adapter.getData().remove(commentConfig.commentPosition);
                            LogUtil.E("--------->>>" + commentConfig.commentPosition);
                            totalCount--;
                            loadedCount--;
                            // Refreshes the header text right away instead of waiting for a
                            // reload.
                            commentCountView.setText(getString(R.string.comment_count, totalCount + ""));
                            adapter.notifyDataSetChanged();
                        }
                    });

        } else {
            OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/reply/del.do")
                    .params("code", replyCode)
                    .params("dataId", commentConfig.getReplayId())
                    .execute(new JsonCallback<XTResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<XTResponse<String>> response) {
                            if (replyList != null) {
                                replyList.remove(commentConfig.replayPosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });

        }

    }

    /**
     * Only logged-in users, those with a non-empty kssoId, can report; the report id and type come
     * from the comment id for comments and the reply id for replies.
     */
    private void reportComment(CommentConfig commentConfig) {
        if (!kssoId.equals("")) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("reportName_key", commentConfig.getNickName());
            intent.putExtra("reportCustomerId_key", commentConfig.getCustomerId());
            if (commentConfig.getCommentType() == CommentConfig.Type.COMMENT) {
                intent.putExtra("reportId_key", commentConfig.getCommentId());
                intent.putExtra("reportType_key", "note_comment");
            } else {
                intent.putExtra("reportId_key", commentConfig.getReplayId());
                intent.putExtra("reportType_key", "note_reply");
            }
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "游客无法使用此功能,请登录!");
        }
    }

    //添加评论
    private void addComment(String content) {
        // Success reloads from page 1 in replace mode.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/comment/add.do")
                .params("code", commentCode)
                .params("dataId", dataId)
                .params("content", content)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Clearing isLoadingMore makes showComments replace the list, so the new
                        // comment appears in a fresh first page.
                        pageNum = 1;
                        isLoadingMore = false;
                        loadComments();
                    }
                });
    }

    //添加评论的回复
    private void addReply(String content, final CommentConfig commentConfig) {
        // commentId is always sent; parentReplyId is added only when the target is itself a reply.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/reply/add.do")
                .params("code", replyCode)
                .params("commentId", commentConfig.getCommentId())
                .params("content", content)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onStart(Request<XTResponse<String>, ? extends Request> request) {
                        // Adds the parameter in onStart, before the request is sent, because it
                        // depends on the target's type.
                        if (commentConfig.getCommentType() == CommentConfig.Type.REPLY) {
                            request.params("parentReplyId", commentConfig.getReplayId());
                        }
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Reloads page 1 in replace mode, the same way a new comment does.
                        pageNum = 1;
                        isLoadingMore = false;
                        loadComments();
                    }
                });
    }

    /**
     * Finds the keyboard height from layout changes: for a 1920-pixel root view, a visible frame
     * bottom of 1200 and a 60-pixel status bar, the gap is 1920 - (1200 - 60) = 780; with the
     * keyboard closed it drops to 60.
     */
    private void observeKeyboard() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusHeight = CommonUtils.getStatusHeight(MusicCommentActivity.this);
                int screenHeight = bodyLayout.getRootView().getHeight();
                // The frame top is pinned to the status bar height so the gap is measured the same
                // way in both cases.
                if (r.top != statusHeight) {
                    r.top = statusHeight;
                }
                int heightDifference = screenHeight - (r.bottom - r.top);
                // Scrolls only when the height has changed, so ordinary layout passes do not jump
                // the list.
                if (heightDifference != keyboardHeight) {
                    keyboardHeight = heightDifference;
                    if (mRecyclerView != null) {
                        if (replyConfig != null) {
                            //软键盘高度变化时，滚动到正在回复的评论（+1 跳过头部）
                            int position = replyConfig.commentPosition + 1;
                            // Keeps the comment being answered visible above the keyboard.
                            mRecyclerView.scrollToPosition(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns the spinner on right away and runs the load in a posted Runnable, so it runs after the
     * current message.
     */
    private void reloadComments() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadComments();
            }
        });
    }

    /**
     * Requests page pageNum with 15 items for this work, tags the request with the activity so it
     * can be cancelled by that tag, and uses the cache-then-network mode.
     */
    private void loadComments() {
        OkGo.<XTResponse<XTDataBean<MusicComment>>>get("https://center.example/app3.0.0/comment/get.do")
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("code", commentCode)
                .params("dataId", dataId)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<XTResponse<XTDataBean<MusicComment>>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                        // The body's data carries both the page items and the pager total; for
                        // example, a total of 40 sets totalCount to 40 and the header count text
                        // to 40.
                        List<MusicComment> items = response.body().data.getPageDataList();
                        totalCount = response.body().data.getXTPagerBean().getTotal();
                        commentCountView.setText(getString(R.string.comment_count, totalCount + ""));
                        showComments(items);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure, so the spinner always
                        // stops.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * An empty or null page sets the empty view. When appending it ends load-more; otherwise it
     * clears the list.
     */
    private void showComments(List<MusicComment> items) {
        if (items == null || items.size() == 0) {
            adapter.setEmptyView(R.layout.layout_no_data, mRecyclerView);
            if (isLoadingMore) {
                // An empty appended page means the server has no more rows, so load-more is closed
                // instead of clearing the rows already shown.
                adapter.loadMoreEnd();
            } else {
                adapter.setNewData(null);
                loadedCount = 0;
            }
        } else {
            if (isLoadingMore) {
                adapter.addData(items);
                adapter.loadMoreComplete();
            } else {
                // Removes footers before the data is replaced.
                adapter.removeAllFooterView();
                adapter.setNewData(items);
                // Turns load-more off when the first page does not fill the screen.
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // Counts what is actually shown: after pages of 15 and 15, loadedCount is 30.
            loadedCount = adapter.getData().size();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 in replace mode.
        pageNum = 1;
        isLoadingMore = false;
        reloadComments();

    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before deciding, then either fetches the next page or ends load-more.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalCount 40: page 1 gives 15 and page 2 gives 30, so page 3 is requested;
                // after it loadedCount is 40 and the next request ends load-more.
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    loadComments();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, 1000);

    }

    /**
     * Bound to the send button by the generated binding class; it checks in order for empty input,
     * then a missing login, then posts.
     */
    @OnClick
    void sendMsg() {
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入回复内容");
        } else if (TextUtils.isEmpty(kssoId)) {
            Intent intent = new Intent(MusicCommentActivity.this, LoginActivity.class);
            intent.putExtra("fromWhere", "LoginActivity");
            // Visitors without kssoId are sent to login with request code 1993 and nothing is
            // posted.
            startActivityForResult(intent, 1993);
        } else {
            if (replyConfig != null) {
                addReply(content, replyConfig);
            } else {
                addComment(content);
            }
            // The input is cleared only when a request was sent, so typed text survives the login
            // detour.
            etInput.setText("");
        }

        // Runs on every path, so after each tap the keyboard hides and the reply target is
        // cleared.
        setInputTarget(8, (CommentConfig) null);
    }


    /**
     * visibility 0 and 8 match View.VISIBLE and View.GONE: 0 focuses the input and shows the
     * keyboard, 8 hides it, and any other value only changes the target and hint.
     */
    public void setInputTarget(int visibility, CommentConfig commentConfig) {
        replyConfig = commentConfig;
        if (commentConfig != null) {
            etInput.setHint("回复" + commentConfig.getNickName() + ":");
        } else {
            etInput.setHint("说点什么吧");
        }
        if (0 == visibility) {
            etInput.requestFocus();
            CommonUtils.showSoftInput(etInput.getContext(), etInput);
        } else if (8 == visibility) {
            CommonUtils.hideSoftInput(etInput.getContext(), etInput);
        }

    }

    /**
     * The header view is registered with this listener, so tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


}
