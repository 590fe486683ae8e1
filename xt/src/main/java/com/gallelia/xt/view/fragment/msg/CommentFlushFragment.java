/*
 * Shows a paged list of comments and replies aimed at the current user, fetched with the action
 * given at creation, and lets the user open an author's home page, open the commented work or
 * note, or reply inline. initViews wires the list and click handling, then calls onRefresh, which
 * after a delay resets to page 1 and calls loadComments. onLoadMoreRequested advances pageNum
 * while loadedCount is below totalCount. Tapping a reply link stores selectedComment and shows the
 * input bar; sendMsg derives msgCode and replyCode from action and that item, posts through
 * sendComment or sendReply, and on success pushNewMessage notifies the replied-to user. A layout
 * listener hides the input bar once the keyboard closes.
 */
package com.gallelia.xt.view.fragment.msg;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gallelia.xt.entity.Brean;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.comment.CommentDataBean;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.find.FindFlushNewCommentActivity;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.adapter.comment.CommentFlushAdapter;
import com.gallelia.xt.widget.TopSpaceItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class CommentFlushFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Tab key passed to the list request; sendMsg compares it with "note" and "works". It stays
     * null when the fragment was created without arguments.
     */
    private String action;
    /**
     * 1-based page requested by loadComments; raised by onLoadMoreRequested and lowered again when
     * that page fails or comes back empty.
     */
    private int pageNum=1;
    private CommentFlushAdapter adapter;
    /**
     * Notice type set by sendMsg and read later by pushNewMessage when a reply request succeeds.
     */
    private String msgCode;
    private String replyUrl = "https://server.example/app3.0.0/reply/add.do";
    private int replyCode;
    /**
     * Current user's id, copied from the inherited userId in initViews; sent with the list request
     * and compared with the replied-to user so no notice is pushed to oneself.
     */
    private String customerId;
    @BindView(R.id.fm_comment_f_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fm_comment_f_et_input)
    EditText etInput;
    @BindView(R.id.fm_comment_f_btn_send)
    Button btnSend;
    @BindView(R.id.fm_comment_rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.fm_comment_f_rl_input)
    RelativeLayout rlInput;
    /**
     * Set on every child click before the switch, so a head or content tap also replaces the reply
     * target that sendMsg will use.
     */
    private CommentDataBean selectedComment;
    /**
     * Last measured keyboard height in pixels; the layout listener acts only when a new measure
     * differs from it.
     */
    private int keyboardHeight;
    private int replyPosition = 0;
    /**
     * Adapter item count after the last non-empty page, compared with totalCount to decide whether
     * more pages exist.
     */
    private int loadedCount;
    /**
     * True while the current request is a next-page load, which makes showComments append instead
     * of replace and makes failures undo the page increment.
     */
    private boolean isLoadingMore = false;
    /**
     * Total item count from the server's pager in the last successful response.
     */
    private int totalCount;
    /**
     * Set after the first cached response is shown, so later cache hits during this fragment's
     * life are ignored and only network results update the list.
     */
    private boolean cacheLoaded;

    /**
     * 用于获取fragment实例
     *
     * @param action 请求列表时使用的action
     */
    public static CommentFlushFragment newInstance(String action) {
        CommentFlushFragment fragment = new CommentFlushFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString("action");
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_comment_flush, container, false);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        customerId = userId;

        //Item分割线
        TopSpaceItemDecoration decoration = new TopSpaceItemDecoration(0.0F);
        mRecyclerView.addItemDecoration(decoration);
        // Starts with no data; onRefresh fills it.
        adapter = new CommentFlushAdapter(context, null);
        // Registers this fragment as the adapter's load-more listener, so the adapter calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Child clicks are dispatched by view id; each pair of ids, plain and _be, is handled the
        // same way.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommentFlushFragment.this.adapter.getData().size() == 0) {
                    return;
                }
                selectedComment = CommentFlushFragment.this.adapter.getData().get(position);
                // Type "comment" means the comment* fields name the author; any other type uses
                // the reply* fields.
                String type = selectedComment.getType();
                switch (view.getId()) {
                    case R.id.item_fm_comm_flush_iv_head_be:
                    case R.id.item_fm_comm_flush_iv_head:
                        //头像（查看主页）
                        String homeId;
                        String homeName;
                        if (type.equals("comment")) {
                            homeId = selectedComment.getCommentUid();
                            homeName = selectedComment.getCommentUser();
                        } else {
                            homeId = selectedComment.getReplyUid();
                            homeName = selectedComment.getReplyUser();
                        }
                        Intent intent = new Intent(context, HomePageActivity.class);
                        intent.putExtra("homeId", homeId);
                        intent.putExtra("homeName", homeName);
                        startActivity(intent);
                        break;
                    case R.id.item_fm_comm_flush_tv_reply_be:
                    case R.id.item_fm_comm_flush_tv_reply:
                        //回复
                        if (type.equals("comment")) {
                            etInput.setHint("回复" + selectedComment.getCommentUser() + ":");
                        } else {
                            etInput.setHint("回复" + selectedComment.getReplyUser() + ":");
                        }
                        setInputVisibility(View.VISIBLE);
                        replyPosition = position;
                        break;
                    case R.id.item_fm_comm_flush_mid_rl_be:
                    case R.id.item_fm_comm_flush_mid_rl:
                        //被评论内容
                        if (selectedComment.getMainDataType().equals("works")) {//作品
                            // Works open the player with their type code and id; photoPic items
                            // open nothing; any other main data type is treated as a note and
                            // fetched before opening.
                            Intent intent2 = new Intent(context, PlayingActivity.class);
                            intent2.putExtra("workType", selectedComment.getMainData().getTypeCode());
                            intent2.putExtra("dataId", selectedComment.getMainData().getId());
                            startActivity(intent2);
                        } else if (!selectedComment.getMainDataType().equals("photoPic")) {//帖子(不含photoPic)
                            loadNoteDetail(selectedComment.getMainData().getId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Loads the first page and installs the keyboard listener once the bound views exist.
        onRefresh();
        setupKeyboardListener();
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Posts for one page of 15 items at pageNum; with FIRST_CACHE_THEN_REQUEST OkGo first
        // reports any cached copy through onCacheSuccess, then the network result through
        // onSuccess.
        String url = "https://server.example/auth/aboutMe/getList";
        PostRequest<XTResponse<XTDataBean<CommentDataBean>>> request =
                OkGo.<XTResponse<XTDataBean<CommentDataBean>>>post(url)
                        .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                        .params("action", action)
                        .params("customerId", customerId)
                        .params("pageNum", pageNum)
                        .params("pageSize", 15);
        request.execute(new JsonCallback<XTResponse<XTDataBean<CommentDataBean>>>(context) {
            @Override
            public void onSuccess(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                List<CommentDataBean> list = response.body().data.getPageDataList();
                showComments(list);
                //总的评论条数
                totalCount = response.body().data.getXTPagerBean().getTotal();
            }

            // 该回调表示本次请求已经从缓存中获得了数据
            @Override
            public void onCacheSuccess(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                if (!cacheLoaded) {
                    onSuccess(response);
                    cacheLoaded = true;
                }
            }

            @Override
            public void onError(Response<XTResponse<XTDataBean<CommentDataBean>>> response) {
                super.onError(response);
                // The spinner stops on every failure; for a failed next page pageNum is rolled
                // back, e.g. page 3 fails, pageNum returns to 2 and the next load-more asks for
                // page 3 again.
                refreshLayout.setRefreshing(false);
                if (isLoadingMore) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                // The no-data layout appears only if nothing was shown before, so earlier items
                // stay visible.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.layout_no_data);
                }
            }
        });
    }

    /**
     * 展示评论列表
     */
    private void showComments(List<CommentDataBean> list) {
        // An empty or null page ends loading more and rolls pageNum back to the last page that had
        // items; on a first load with no items the no-data layout is shown.
        if (list == null || list.size() == 0) {
            if (isLoadingMore) {
                pageNum--;
                adapter.loadMoreEnd();
            }
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.layout_no_data);
            }
        } else {//设置数据
            if (isLoadingMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                // A first page replaces all items and footers; disableLoadMoreIfNotFullPage turns
                // load-more off when the items don't fill the list.
                adapter.removeAllFooterView();
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
            }
            //已加载的条目数
            loadedCount = adapter.getData().size();
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * 根据帖子的id获取该帖子的详情
     *
     * @param id 帖子id
     */
    private void loadNoteDetail(String id) {
        // Fetches the note by id and opens its comment page; a status other than 200 or an empty
        // data list shows a toast and stops.
        String url = "https://server.example/report/dataCountList/getAppNoteDetail";
        final PostRequest<String> request = OkGo.<String>post(url).params("id", id).params("kssoid", kssoId);
        request.execute(new StringCallback() {
            MultiFlush flushBean;

            @Override
            public void onSuccess(Response<String> response) {
                Brean brean = GsonUtil.GsonToBean(response.body(), Brean.class);
                if (!(brean.getStatusCode() == 200)) {
                    ToastUtil.showToast("服务器异常，请求失败！");
                    return;
                }
                if (brean.getData() != null && brean.getData().size() != 0) {
                    // Only the first data element is used, cast to MultiFlush.
                    flushBean = (MultiFlush) brean.getData().get(0);
                } else {
                    ToastUtil.showToast("数据异常，请求失败！");
                    return;
                }
                // Item type for the comment page: 3 when the first attached work has type "mv", 2
                // for any other first work, 1 when no works are attached.
                if (flushBean.getWorksList() != null && flushBean.getWorksList().size() != 0) {
                    String typeCode = flushBean.getWorksList().get(0).getTypeCode();
                    if (typeCode.equals("mv")) {
                        flushBean.setItemType(3);
                    } else {
                        flushBean.setItemType(2);
                    }
                } else {
                    flushBean.setItemType(1);
                }
                Intent intent = new Intent(context, FindFlushNewCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("flushBean", flushBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 监听软键盘的弹出与收起
     */
    private void setupKeyboardListener() {
        // Runs on every global layout of the root layout; the keyboard height is the root view's
        // height minus the visible frame's height measured from the status bar down.
        mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                mRelativeLayout.getWindowVisibleDisplayFrame(r);
                //获取状态栏高度
                int statusBarHeight = CommonUtils.getStatusHeight(context);
                //获取屏幕的高度
                int screenHeight = mRelativeLayout.getRootView().getHeight();
                //以状态栏高度作为可视部分的顶部
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }
                //计算键盘的高度
                int keyboardHeight = screenHeight - (r.bottom - r.top);

                // Example on a 1920-pixel root with a 60-pixel status bar: a visible bottom of
                // 1920 gives 1920 - 1860 = 60, below 150, so the bar hides; with the keyboard up
                // at bottom 1100 the height is 880, which is stored without hiding. Repeated
                // layouts at an unchanged height do nothing.
                if (keyboardHeight != CommentFlushFragment.this.keyboardHeight) {
                    CommentFlushFragment.this.keyboardHeight = keyboardHeight;
                    //高度小于150视为键盘已收起，隐藏输入框
                    if (keyboardHeight < 150) {
                        setInputVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 展示或隐藏输入框
     *
     * @param show View.VISIBLE/View.GONE
     */
    public void setInputVisibility(int show) {
        // Showing focuses the field and opens the keyboard; hiding closes it; any other value only
        // changes the bar's visibility.
        rlInput.setVisibility(show);
        if (View.VISIBLE == show) {//展示
            etInput.requestFocus();
            CommonUtils.showSoftInput(etInput.getContext(), etInput);
        } else if (View.GONE == show) {//隐藏
            CommonUtils.hideSoftInput(etInput.getContext(), etInput);
        }
    }

    @OnClick(R.id.fm_comment_f_btn_send)
    void sendMsg() {
        // Blank or whitespace-only input is rejected before anything is sent.
        final String content = etInput.getText().toString().trim();
        if (content.equals("")) {
            ToastUtil.showToast("请输入回复内容");
            return;
        }
        // The push notice's type, as the comment pages send it: 002.001 for a note, else 002.002.
        msgCode = action.equals("note") ? "002.001" : "002.002";
        // The reply's type: 3008 for a note (as the note's comment page sends it), by the work's
        // type for works. On the photo tab replyCode keeps its value, 0.
        if (action.equals("note")) {
            replyCode = 3008;
        } else if (action.equals("works")) {
            String typeCode = selectedComment.getMainData().getTypeCode();
            if (typeCode.equals("song")||typeCode.equals("music")) {
                replyCode = 3005;
            } else if (typeCode.equals("lyric")) {
                replyCode = 3006;
            } else if (typeCode.equals("opern")) {
                replyCode = 3007;
            }
        }
        String commentId;
        // A comment target sends its comment id; a reply target sends the same comment id plus the
        // reply's id as parentReplyId.
        if (selectedComment.getType().equals("comment")) {//回复评论
            commentId = selectedComment.getCommentId();
            sendComment(replyCode, commentId, content);
        } else {//回复回复
            commentId = selectedComment.getCommentId();
            String parentReplyId = selectedComment.getReplyId();
            sendReply(replyCode, commentId, content, parentReplyId);
        }
        //清空评论内容，隐藏输入框
        etInput.setText("");
        // The field is cleared and the bar hidden right after the request is queued, without
        // waiting for its result.
        setInputVisibility(View.GONE);
    }

    /**
     * 对评论进行回复
     *
     * @param replyCode 被回复的类型code
     * @param commentId 被回复的评论的id
     * @param content   回复的内容
     */
    private void sendComment(int replyCode, String commentId, final String content) {
        // Captures the target now, so a different item selected before the response arrives does
        // not change who is notified.
        final CommentDataBean comment = selectedComment;
        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post(replyUrl)
                .tag(this)
                .params("code", replyCode)
                .params("commentId", commentId)
                .params("content", content);
        request.execute(new JsonCallback<XTResponse<String>>(context) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                ToastUtil.showToast(response.body().message);
                // The notice goes to the author of the comment this reply was sent to. It is
                // skipped when that author is the current user.
                String dataId = comment.getCommentId();
                String userId = comment.getCommentUid();
                String userName = comment.getCommentUser();
                if (!userId.equals(customerId)) {
                    pushNewMessage(content, userId, dataId, userName);
                }
            }
        });
    }

    /**
     * 对回复进行回复
     *
     * @param replyCode     被回复的类型code
     * @param commentId     被回复的评论的id
     * @param content       回复的内容
     * @param parentReplyId 被回复的回复的id
     */
    private void sendReply(int replyCode, String commentId, final String content, String parentReplyId) {
        // Same capture as in sendComment; here the notice goes to the reply's author, again
        // skipped when that is the current user.
        final CommentDataBean comment = selectedComment;
        PostRequest<XTResponse<String>> request = OkGo.<XTResponse<String>>post(replyUrl)
                .tag(this)
                .params("code", replyCode)
                .params("commentId", commentId)
                .params("parentReplyId", parentReplyId)
                .params("content", content);
        request.execute(new JsonCallback<XTResponse<String>>(context) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                ToastUtil.showToast(response.body().message);
                String dataId = comment.getCommentId();
                String userId = comment.getReplyUid();
                String userName = comment.getReplyUser();
                if (!userId.equals(customerId)) {
                    pushNewMessage(content, userId, dataId, userName);
                }
            }
        });
    }

    /**
     * 推送消息
     */
    private void pushNewMessage(String content, String userId, String dataId, String userName) {
        // Sends a GET that records the reply as a new message for userId, typed by msgCode as it
        // stands when the reply's response arrives; the response body is ignored.
        String url = "https://server.example/push/user/setNewMessages";
        GetRequest<String> request = OkGo.<String>get(url)
                .params("content", content)
                .params("ctrl", "add")
                .params("code", msgCode)
                .params("dataId", dataId)
                .params("userId", userId)
                .params("userName", userName)
                .params("kssoid", kssoId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner shows at once, while the reset to page 1 and the request wait for
        // REFRESH_DELAY; clearing isLoadingMore makes the result replace the list.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                isLoadingMore = false;
                loadComments();
            }
        }, AppConstants.REFRESH_DELAY);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with a total of 40 and pages of 15: loadedCount reaches 15, 30, then 40,
                // and at 40 this calls loadMoreEnd instead of requesting a fourth page. Before any
                // success totalCount is 0, so no next page is requested.
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    loadComments();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, AppConstants.LOAD_MORE_DELAY);
    }
}
