/*
 * Shows a paged list of comments and replies for the given action, fetched 15 per page, and lets
 * the user reply to any entry through an input bar. initView wires the adapter and item clicks,
 * then onRefresh loads page 1; onLoadMoreRequested advances pageNum while loadedCount is below the
 * server's total. loadComments hands each page to showComments, which replaces or appends data
 * depending on loadingMore. Tapping a reply link records the entry's position and opens the input
 * bar; sendMsg posts a reply or sub-reply for that entry and, on success, pushes a notification to
 * the replied-to user unless that user is customerId. A layout listener hides the input bar once
 * the soft keyboard closes.
 */
package com.gallelia.xt.view.fragment.msg;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gallelia.xt.R;
import com.gallelia.xt.base.LazyLoadFragment;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.config.AppConstants;
import com.gallelia.xt.entity.comment.CommentDataBean;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.adapter.comment.CommentMVAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's load-more listener, so the adapter calls onLoadMoreRequested
 * when the list is scrolled to its end.
 */
public class CommentMVFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fm_comment_f_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fm_comment_f_et_input)
    EditText etInput;
    @BindView(R.id.fm_comment_f_btn_send)
    Button btnSend;
    @BindView(R.id.fm_comment_f_rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.fm_comment_rl)
    RelativeLayout mRelativeLayout;
    private CommentMVAdapter adapter;
    /**
     * Initial list handed to the adapter; later reads all go through adapter.getData(), because
     * setNewData replaces the adapter's data.
     */
    private List<CommentDataBean> comments = new ArrayList<>();//集合
    private int pageNum = 1;//当前页数
    /**
     * Size of the adapter data after the last non-empty page; compared with total to decide
     * whether another page exists.
     */
    private int loadedCount;//已加载的条数
    /**
     * Server-side count from the last successful response; it stays 0 until then, so a load-more
     * request before the first response ends the list.
     */
    private int total;//总条数
    /**
     * Once true, every later cached response is ignored for the fragment's lifetime; network
     * responses are still shown.
     */
    private boolean cacheLoaded;

    private String action;
    private String customerId;//用户id
    private int code = 3013;//回复类型
    private String replyCode = "002.002";//推送消息类型

    private String replyUrl = "https://center.example/ixtApp3.0.0/reply/add.do";//回复接口
    private CommentDataBean currentComment;//当前点击的评论

    private int keyboardHeight;//软键盘高度
    /**
     * Defaults to 0 and is set only by a reply tap; sendMsg reads the entry at this index.
     */
    private int position = 0;//当前要回复的评论位置


    /**
     * The action travels in the arguments Bundle and is read back in onCreate, so it survives the
     * fragment being recreated by the system.
     */
    public static CommentMVFragment newInstance(String action) {
        CommentMVFragment fragment = new CommentMVFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            action = getArguments().getString("action");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_comment_flush, container, false);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // customerId is copied once here, so list requests and the self-reply checks use the value
        // current at view setup.
        customerId = userId;
        mRecyclerView.addItemDecoration(new TopSpaceItemDecoration(0.0F));
        adapter = new CommentMVAdapter(context, comments);
        adapter.setOnLoadMoreListener(this, mRecyclerView);//上拉加载更多
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no data, only the empty view is showing and there is no entry to act on.
                if (CommentMVFragment.this.adapter.getData().size() == 0)
                    return;
                // Every child click resets currentComment, including head and video taps, which is
                // why sendMsg looks the entry up again.
                currentComment = CommentMVFragment.this.adapter.getData().get(position);
                String type = currentComment.getType();
                switch (view.getId()) {
                    case R.id.item_fm_comm_mv_iv_head_be:
                    case R.id.item_fm_comm_mv_iv_head:// 头像
                        String uid;
                        String userName;
                        // Only the exact type "comment" selects the comment author's fields; any
                        // other type selects the reply author's.
                        if (type.equals("comment")) {//评论
                            uid = currentComment.getCommentUid();
                            userName = currentComment.getCommentUser();
                        } else {//回复
                            uid = currentComment.getReplyUid();
                            userName = currentComment.getReplyUser();
                        }

                        Intent intent = new Intent(context, HomePageActivity.class);
                        intent.putExtra("homeId", uid);
                        intent.putExtra("homeName", userName);
                        startActivity(intent);
                        break;

                    case R.id.item_fm_comm_mv_tv_reply:// 回复
                    case R.id.item_fm_comm_mv_tv_reply_be:
                        if (type.equals("comment")) {
                            etInput.setHint("回复" + currentComment.getCommentUser() + ":");
                        } else {
                            etInput.setHint("回复" + currentComment.getReplyUser() + ":");
                        }
                        setInputVisibility(View.VISIBLE);
                        // Saved so sendMsg can fetch this entry again; the qualifier is needed
                        // because the listener parameter shadows the field.
                        CommentMVFragment.this.position = position;
                        break;

                    case R.id.item_fm_comm_mv_mid_rl:
                    case R.id.item_fm_comm_mv_mid_rl_be:
                        intent = new Intent(CommentMVFragment.this.context, MvDetailActivity.class);
                        intent.putExtra("videoUrl", currentComment.getMainData().getFilePath());
                        intent.putExtra("videoId", currentComment.getMainData().getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        // Starts the first load before the keyboard listener is attached.
        onRefresh();//第一次加载
        registerKeyboardListener();//注册软键盘监听
    }

    private void loadComments() {
        // With FIRST_CACHE_THEN_REQUEST a cached copy, if present, arrives in onCacheSuccess
        // before the network result arrives in onSuccess.
        PostRequest<XTResponse<XTDataBean<CommentDataBean>>> request = OkGo.<XTResponse<XTDataBean<CommentDataBean>>>post("https://center.example/ixtAuth/aboutMe/getList")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("action", action)
                .params("customerId", customerId)
                .params("pageNum", pageNum)
                .params("pageSize", 15);

        request.execute(new JsonCallback<XTResponse<XTDataBean<CommentDataBean>>>(context) {

            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                List<CommentDataBean> dataBeen = response.body().data.getPageDataList();
                showComments(dataBeen);
                // total is updated after the page is shown; showComments does not read it, so the
                // order has no effect on display.
                total = response.body().data.getXTPagerBean().getTotal();
            }

            @Override
            public void onCacheSuccess(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                // Only the first cache hit is displayed, so cached pages for later refreshes or
                // load-more calls never overwrite the list; the network result that follows still
                // does.
                if (!cacheLoaded) {
                    onSuccess(response);
                    cacheLoaded = true;
                }
            }

            @Override
            public void onError(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                super.onError(response);
                swipeRefreshLayout.setRefreshing(false);
                // Rolling pageNum back makes the next load-more attempt request the same page
                // again.
                if (loadingMore) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                if (adapter.getData().size() == 0)
                    adapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

    //填充评论
    private void showComments(List<CommentDataBean> dataBeen) {
        // An empty page leaves loadedCount unchanged; it shows the no-data view only when the list
        // is empty, and ends load-more only if this was a load-more request.
        if (dataBeen == null || dataBeen.size() == 0) {
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(R.layout.layout_no_data);
            if (loadingMore)
                adapter.loadMoreEnd();
        } else {
            if (loadingMore) {
                adapter.addData(dataBeen);
                adapter.loadMoreComplete();
            } else {
                // A refresh replaces all data; disableLoadMoreIfNotFullPage switches load-more off
                // when the first page does not fill the screen.
                adapter.removeAllFooterView();
                adapter.setNewData(dataBeen);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            // For example, two full pages give 15 + 15 = 30, which onLoadMoreRequested compares
            // with total.
            loadedCount = adapter.getData().size();
        }

        // Runs on every success path, empty or not, so the refresh spinner always stops.
        swipeRefreshLayout.setRefreshing(false);
    }

    //监听软键盘出现
    private void registerKeyboardListener() {
        mRelativeLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mRelativeLayout.getWindowVisibleDisplayFrame(r);
                        int statusBarH = CommonUtils.getStatusHeight(context);//状态栏高度
                        int screenH = mRelativeLayout.getRootView().getHeight();

                        //可见区域顶部与状态栏高度不一致
                        if (r.top != statusBarH) {
                            //修正为状态栏高度
                            r.top = statusBarH;
                        }

                        // Screen height minus the visible height: on a 1920 px screen with top 72
                        // and bottom 1920 this gives 72 (no keyboard); with bottom 1100 it gives
                        // 892.
                        int keyboardH = screenH - (r.bottom - r.top);
                        // Acts only when the height changes, so repeated layout passes with the
                        // same height do nothing; a rising height never shows the input bar.
                        if (keyboardH != keyboardHeight) {
                            keyboardHeight = keyboardH;      //软件盘的高度

                            //键盘已收起，隐藏输入框
                            if (keyboardH < 150) {
                                // Below 150 px the gap is taken to be the status bar or similar
                                // chrome rather than a keyboard.
                                setInputVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //软键盘显示与隐藏
    public void setInputVisibility(int visibility) {
        // Focus is requested before showing the soft input so the keyboard opens on etInput.
        rlInput.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            etInput.requestFocus();
            //显示软键盘
            CommonUtils.showSoftInput(etInput.getContext(), etInput);
        } else if (View.GONE == visibility) {
            //隐藏软键盘
            CommonUtils.hideSoftInput(etInput.getContext(), etInput);
        }
    }

    //发送文字
    @OnClick(R.id.fm_comment_f_btn_send)
    void sendMsg() {
        String msg = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast("请输入回复内容");
        } else {
            // Re-read from position because currentComment may have been changed by a head or
            // video tap since the reply link was pressed.
            currentComment = adapter.getData().get(position);
            // Top-level comments get a plain reply; any other type is answered as a sub-reply that
            // also sends the entry's replyId as parentReplyId.
            if (currentComment.getType().equals("comment"))
                postReply(code, currentComment.getCommentId(), msg);
            else
                postSubReply(code, currentComment.getCommentId(), msg, currentComment.getReplyId());

            // The input is cleared and hidden right away, before the server answers, so the text
            // is not restored if the request fails.
            etInput.setText("");
            setInputVisibility(View.GONE);
        }
    }

    //对评论回复
    private void postReply(final int code, String commentId, final String content) {
        // A final local copy keeps the callback tied to the entry this reply was sent for, even if
        // currentComment changes before the response arrives.
        final CommentDataBean comment = currentComment;
        OkGo.<XTResponse<String>>post(replyUrl)
                .tag(this)
                .params("code", code)
                .params("commentId", commentId)
                .params("content", content)
                .execute(new JsonCallback<XTResponse<String>>(context) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        // No notification is pushed when the comment's author is the current user.
                        if (!comment.getCommentUid().equals(customerId)) {
                            pushReplyNotification(content, comment.getCommentUid(), comment.getCommentId(), comment.getCommentUser());
                        }
                    }
                });
    }

    //对回复的回复
    private void postSubReply(final int code, String commentId, final String content, String parentReplyId) {
        // Captured for the same reason as in postReply, since the callback reads the reply
        // author's fields later.
        final CommentDataBean comment = currentComment;
        OkGo.<XTResponse<String>>post(replyUrl)
                .tag(this)
                .params("code", code)
                .params("commentId", commentId)
                .params("parentReplyId", parentReplyId)
                .params("content", content)
                .execute(new JsonCallback<XTResponse<String>>(context) {

                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        ToastUtil.showToast(response.body().message);
                        // No notification is pushed when the reply's author is the current user.
                        if (!comment.getReplyUid().equals(customerId)) {
                            pushReplyNotification(content, comment.getReplyUid(), comment.getCommentId(), comment.getReplyUser());
                        }
                    }
                });
    }

    //给被回复的人推消息
    private void pushReplyNotification(String description, String userId, String code, String dataId) {
        // Arguments are forwarded as named: the third parameter becomes dataId and the fourth
        // becomes userName; both callers pass commentId third and a user name fourth.
        OkGo.<String>get("https://center.example/ixtPush/user/setNewMessages")
                .params("content", description)
                .params("ctrl", "add")
                .params("code", replyCode)
                .params("dataId", code)
                .params("userId", userId)
                .params("userName", dataId)
                .params("kssoid", kssoId)
                .execute(new StringCallback() {
                    // The response body is ignored, and a failed push leaves no trace in the UI.
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /*-------------------------------- 集合:刷新、加载更多、判断etc. ----------------------------------*/
    private boolean loadingMore = false;

    @Override
    public void onRefresh() {
        // The spinner shows immediately, while pageNum and loadingMore are reset only inside the
        // delayed runnable, just before the request.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadingMore = false;
                loadComments();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with total 40 and loadedCount 30, pageNum goes from 2 to 3 and the
                // third page of 15 is requested.
                if (total > loadedCount) {
                    pageNum++;
                    loadingMore = true;
                    loadComments();
                } else {
                    //最后一页
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
