/*
 * Shows one post's detail page: a header built from the MultiFlush in the launching intent, a
 * paged comment list below it, and a bottom input bar for commenting or replying. initView reads
 * the extras, builds the header and adapter, and starts the first load. loadComments, showComments
 * and onLoadMoreRequested share pageNum, isLoadingMore, loadedCount and totalCount to fetch
 * fifteen comments per page. Taps and long-presses on rows fill selectedComment, clickedPosition
 * and the reply target fields. replayComment or showCommentInput must run before sendMsg, which
 * then picks one of three post requests. Successful posts and deletes change the local comment
 * count in the bottom bar and the header, and isOwner decides whether a long-press or the more
 * button opens the owner menu or the viewer menu.
 */
package com.gallelia.xt.view.activity.find;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTDataBean;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.music.filemanager.EventMessage;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.GlideImgManager;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.TimeUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.activity.other.ReportActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.view.adapter.comment.CommentAdapter;
import com.gallelia.xt.view.adapter.mine.MyNineGridViewClickAdapter;
import com.gallelia.xt.widget.ListDividerDecoration;
import com.gallelia.xt.widget.PeriscopeLayout;
import com.gallelia.xt.widget.gif.GifFrameDecoder;
import com.gallelia.xt.widget.gif.GifSpan;
import com.gallelia.xt.widget.ninegridview.ImageInfo;
import com.gallelia.xt.widget.ninegridview.NineGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The refresh listener reloads page one, the click listener serves the header's avatar and work
 * blocks, and the load-more listener pages through the remaining comments.
 */
public class FindFlushNewCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Built in initView over the comments list; the post header is added as a header view so
     * comment rows sit below the post content.
     */
    private CommentAdapter commentAdapter;
    /**
     * Bottom input bar; it is shown and hidden through setInputVisibility so the soft keyboard
     * follows it.
     */
    @BindView(R.id.at_lea_rl_input)
    LinearLayout mAtLeaRlInput;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_favor)
    TextView tvFavor;
    /**
     * Plays the like animation only after the like request succeeds.
     */
    @BindView(R.id.periscopeLayout)
    PeriscopeLayout periscopeLayout;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send)
    ImageView btnSend;
    /**
     * Holds whichever bottom menu was shown last; each menu's click handler dismisses it through
     * this field.
     */
    private PopupWindow popupWindow;

    /**
     * The post shown on this page, read from the "flushBean" extra; almost every request and
     * counter reads its id or its counts.
     */
    private MultiFlush flushBean;
    /**
     * When true, the input bar is made visible at the end of initView.
     */
    private boolean isClickComment;
    /**
     * isOwner is true when the post author equals the current userId and chooses the owner menus;
     * isMyFlush comes from the extras and reveals delete in the owner post menu; isOwnComment is
     * recomputed on each long-press to choose delete over report.
     */
    private boolean isOwner, isMyFlush, isOwnComment;
    /**
     * Adapter position of the last long-pressed comment, used to remove that row after a
     * successful delete.
     */
    private int clickedPosition;
    private boolean loadFlag = false;
    /**
     * One-based page index for the comment query; onRefresh resets it to 1 and onLoadMoreRequested
     * raises it.
     */
    private int pageNum = 1;
    /**
     * Sent as the code when listing, adding and deleting comments on this post.
     */
    private String commentCode = "2008";
    /**
     * Tells showComments whether to append a page to the adapter or replace its data; only
     * onLoadMoreRequested sets it true and onRefresh sets it false.
     */
    private boolean isLoadingMore=false;
    boolean isCommentMode = true;   //是否是评论模式 true是 false是回复
    int highlightColor = 0xFF0000FF;
    /**
     * List position passed in by the caller; it is handed back as "delPosition" when the post is
     * deleted.
     */
    private int position;
    /**
     * Header text that shows the comment total; it exists only after createHeaderView, so every
     * count updater depends on initView having built the header.
     */
    private TextView commentCountView;
    private String parentReplyId;  //父回复id，回复的时候用到
    private boolean replyToComment;//是不是回复评论
    private String targetCustomerId;//评论和回复的人
    private String replyCommentId;//被回复的评论id
    /**
     * Like count as text, or null when the post has no count object, in which case tvFavor shows
     * no number.
     */
    private String praiseCountText;
    /**
     * Last comment row tapped or long-pressed; postCommentReply, deleteComment and
     * onCommentDeleted read it, so it has to stay the same row between sending a request and
     * handling its response.
     */
    private MusicComment selectedComment;
    /**
     * Number of comments now held by the adapter; compared with totalCount to decide whether
     * another page exists.
     */
    private int loadedCount;
    /**
     * Total comment count the server reports with each page.
     */
    private int totalCount;
    /**
     * Keyboard height from the previous layout pass, which lets the layout listener skip passes
     * where nothing changed.
     */
    private int lastKeyboardHeight;

    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;

    private List<MusicComment> comments=new ArrayList<>();
    /**
     * Every emoji GIF decoder created for the header text, kept so onDestroy can stop them all.
     */
    private List<GifFrameDecoder> gifDecoders = new ArrayList<>();

    /**
     * Turns on ImmersionBar's keyboard mode so the window adjusts for the soft keyboard, and wires
     * the toolbar's more button to the owner menu or the viewer menu with no comment selected.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flush_comment);

        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();

        setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOwner is set in initView; the false argument makes either menu show the
                // actions for the post rather than for a comment.
                if (isOwner){
                    showFlushMenu(false,null);
                }else {
                    showCommentMenu(false,null);
                }
            }
        });

    }

    /**
     * Reads the extras, fills the counters, builds the list with its header, starts the first load
     * and attaches the keyboard listener. createHeaderView reads flushBean without a null check,
     * so the page expects the "flushBean" extra to be present.
     */
    @Override
    protected void initView() {
        setTitleRes(R.string.main_body);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flushBean = (MultiFlush) bundle.get("flushBean");
            isClickComment = bundle.getBoolean("isClickComment");
            position=bundle.getInt("position");
            isMyFlush=bundle.getBoolean("isMyFlush");
        }

          if (flushBean != null){//处理可能出现null数值
              // Adding an empty string turns the int count into text for the bottom bar.
              String commentCount = flushBean.getCommentNum() + "";
              if (flushBean.getCount() != null){
                  //赞的数量
                  praiseCountText = flushBean.getCount().getPraiseNum() + "";
              }
              // The post author becomes the first reply target, so a plain comment sent before any
              // reply notifies the author.
              targetCustomerId = flushBean.getCustomerId();


              tvComment.setText(commentCount);
              tvFavor.setText(praiseCountText);

              //是否是动态主人
              if (targetCustomerId != null && targetCustomerId.equals(userId)) {
                  isOwner = true;
              } else {
                  isOwner = false;
              }
          }
        // The adapter is given the same list that showComments appends to and onRefresh clears.
        commentAdapter = new CommentAdapter(this, comments);

        mRecyclerView.setAdapter(commentAdapter);

        // Must run after the adapter exists and before data arrives; createHeaderView also assigns
        // commentCountView, which the count updaters write to later.
        commentAdapter.addHeaderView(createHeaderView());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this,LinearLayoutManager.VERTICAL, 15.0F));
        mRecyclerView.setHasFixedSize(true);

        //添加适配器监听器
        initAdapterListeners();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.login_theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on here because loadComments is called directly rather than
        // through startRefresh; showComments or onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);//进入页面自动刷新（显示加载圈圈）
        loadComments();

        // Runs after the content view is set, since it looks up bodyLayout in it.
        initKeyboardListener();

        // Opens the input bar straight away when the page was entered from a comment tap.
        if (isClickComment) {
            mAtLeaRlInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires four row interactions: child clicks on the avatar and reply button, long-press on a
     * comment, and the long-press and tap on a nested reply that CommentAdapter reports through
     * its own listeners.
     */
    private void initAdapterListeners() {
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the switch so later menu actions and postCommentReply act on this
                // row.
                selectedComment = (MusicComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_comment_iv_head:
                        //进入用户首页
                        if (!TextUtils.isEmpty(selectedComment.getCustomerId())){
                            Intent intent = new Intent(FindFlushNewCommentActivity.this, HomePageActivity.class);
                            intent.putExtra("homeId", selectedComment.getCustomerId());
                            intent.putExtra("homeName", selectedComment.getNickName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_comment_tv_replay:
                        // replyToComment true with an empty parent reply id marks a reply to the
                        // top-level comment itself.
                        replayComment(selectedComment.getNickName(), selectedComment.getCommentId(), true, "",selectedComment.getCustomerId());
                        break;
                }
            }
        });

        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectedComment = (MusicComment) adapter.getItem(position);
                // Saved together with selectedComment so a later delete removes this exact row.
                clickedPosition = position;
                // The post owner gets the owner menu for any comment; other users get the viewer
                // menu, where isOwnComment chooses delete over report.
                if (isOwner){
                    showFlushMenu(true, null);
                }else {
                    if (selectedComment.getCustomerId().equals(userId)){
                        isOwnComment = true;
                    }else {
                        isOwnComment = false;
                    }
                    showCommentMenu(true,null);
                }
                return false;
            }
        });

        commentAdapter.setOnReplyLongClickListener(new CommentAdapter.OnReplyLongClickListener() {
            @Override
            public void onReplyLongClick(BaseQuickAdapter adapter, int position) {
                // The position here indexes the nested reply adapter that CommentAdapter passes,
                // not the outer comment list.
                MusicComment.ReplyListBean replyListBean = (MusicComment.ReplyListBean) adapter.getItem(position);
                if (isOwner){
                    showFlushMenu(true, replyListBean);
                }else {
                    if (replyListBean.getCustomerId().equals(userId)){
                        isOwnComment = true;
                    }else {
                        isOwnComment = false;
                    }
                    showCommentMenu(true,replyListBean);
                }
            }
        });

        commentAdapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(BaseQuickAdapter adapter, int position) {
                MusicComment.ReplyListBean item = (MusicComment.ReplyListBean) adapter.getItem(position);
                // A reply to a reply carries the tapped reply's id as the parent reply id and its
                // author as the push target.
                replayComment(item.getNickName(), item.getCommentId(), false, item.getReplyId(),item.getCustomerId());
            }
        });
    }

    /**
     * Watches layout passes of bodyLayout to detect the soft keyboard closing and hides the input
     * bar when it does, so a keyboard dismissed by the system also collapses the bar.
     */
    private void initKeyboardListener(){
        bodyLayout = findViewById(R.id.bodyLayout);
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH = CommonUtils.getStatusHeight(FindFlushNewCommentActivity.this);//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                // Forcing top to the status bar height makes the visible height come out the same
                // whether or not the window draws under the status bar.
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                // Example: screen 1920 and status bar 60. With the keyboard closed, bottom is 1920
                // and keyboardH = 1920 - (1920 - 60) = 60; with an 800 keyboard, bottom is 1120
                // and keyboardH = 1920 - 1060 = 860.
                int keyboardH = screenH - (r.bottom - r.top);
                if (keyboardH == lastKeyboardHeight) {
                    // 说明键盘的状态和上次一样，没有改变
                    return;
                }
                //记录本次键盘状态
                lastKeyboardHeight = keyboardH;

                // Any value under 150 counts as closed, which leaves room for the status bar share
                // seen in the example; opening the keyboard is not acted on here.
                if (keyboardH < 150) {//收回键盘
                    setInputVisibility(View.GONE);
                }
            }
        });
    }

    //回复评论
    public void replayComment(String commentUserName, String commentId, boolean replyToComment, String parentReplyId,String targetCustomerId) {
        // Prepares the input for a reply: the hint reads "Reply" plus the target's name, and the
        // fields set below tell sendMsg which request to make and onReplySuccess whom to notify.
        etInput.setHint("回复" + commentUserName);
        setInputVisibility(View.VISIBLE);
        this.replyToComment = replyToComment;
        // Clearing comment mode is what routes sendMsg to a reply request instead of postComment.
        isCommentMode = false;
        this.replyCommentId = commentId;
        this.parentReplyId = parentReplyId;
        this.targetCustomerId=targetCustomerId;
    }

    //登录成功返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result code of 1993 re-reads kssoId and userId from SPUtils. Request 1993 comes
        // only from sendMsg, so the pending message is sent again; a login started from the
        // message menu with request 1994 only refreshes the session.
        if (resultCode == 1993){
            kssoId = (String) SPUtils.get(app,"kssoid","");
            userId = (String) SPUtils.get(app,"userId","");
            if (requestCode == 1993){
                sendMsg();
            }
        }
    }

    /**
     * Sends the text in the input bar. Empty text gives a toast, a session with a non-empty kssoId
     * posts and clears the bar, and otherwise the login page opens with request 1993 so
     * onActivityResult can send again.
     */
    @OnClick
    void sendMsg() {
        String inputMessage = etInput.getText().toString().trim();
        if (inputMessage.equals("")) {
            ToastUtil.showToast(FindFlushNewCommentActivity.this, "请输入回复内容");
        } else if (!kssoId.equals("")) {
            if (mAtLeaRlInput.getVisibility() == View.VISIBLE) {
                mAtLeaRlInput.setVisibility(View.GONE);
            }
            // Reply mode with replyToComment goes to postCommentReply for a top-level comment,
            // reply mode alone goes to postReply with the stored comment and parent reply ids, and
            // comment mode goes to postComment on the post itself.
            if (!isCommentMode){//回复
                if (replyToComment){//回复评论 ,此时数据源为评论
                    postCommentReply(inputMessage);
                }else {//评论回复,此时数据源为回复
                    postReply(3008,replyCommentId,inputMessage,parentReplyId);
                }
            }else {//评论
                postComment(inputMessage);
            }
            // The input is cleared right after the request is queued, before any response; the
            // text reaches onReplySuccess as a parameter, not from the field.
            etInput.setText("");
            setInputVisibility(View.GONE);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromWhere", "LoginActivity");
            startActivityForResult(intent, 1993); //跳转到登陆
        }
    }

    //发表评论
    private void postComment(String inputMessage) {
        // Adds a top-level comment under commentCode with the post id; on success onReplySuccess
        // updates the counts and reloads.
        String requestUrl = "https://center.example/app3.0.0/comment/add.do";
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
        postRequest.params("code", commentCode );
        postRequest.params("dataId",flushBean.getId());
        postRequest.params("content", inputMessage);
        postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                onReplySuccess(inputMessage);
            }
        });
    }

    //回复评论回复
    private void postReply(int code, String commentId, String content, String parentReplyId) {
        // Posts a reply that carries both the comment id and the parent reply id; sendMsg calls it
        // with code 3008 when replying to a nested reply.
        String requestUrl = "https://center.example/app3.0.0/reply/add.do";
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
        postRequest.tag(this);
        postRequest.params("code", code );
        postRequest.params("commentId",commentId);
        postRequest.params("parentReplyId",parentReplyId);
        postRequest.params("content", content);
        postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                onReplySuccess(content);
            }
        });
    }

    /**
     * Counts the new comment or reply locally in both the bottom bar and the header before the
     * list reloads. Example: a count of 12 becomes 13 in both places.
     */
    private void onReplySuccess(String content) {
        int newCommentNum = flushBean.getCommentNum() + 1;
        flushBean.setCommentNum(newCommentNum);
        tvComment.setText(String.valueOf(newCommentNum));
        // Html.fromHtml renders the number inside the colored font tag; the label reads "Comments
        // N".
        commentCountView.setText(Html.fromHtml("评论 <font color=\"#e91e63\">" + flushBean.getCommentNum() + "条</font>"));
        // targetCustomerId holds whoever replayComment or showCommentInput set last. Before any
        // reply is started, it holds the post owner from initView. No push goes out when that
        // person is the current user.
        if(targetCustomerId != null && !targetCustomerId.equals(userId)){ //不是自己才发送推送
            sendPushMessage(content,targetCustomerId,flushBean.getId(),flushBean.getNickName());
        }
        // Reloads from page one, so the new item appears in the list the server returns rather
        // than being inserted locally.
        onRefresh();
    }

    //回复评论
    private void postCommentReply(String inputMessage) {
        // Replies to a top-level comment; the comment id comes from selectedComment rather than
        // replyCommentId, so it targets the row last tapped or long-pressed, and no parent reply
        // id is sent.
        String requestUrl = "https://center.example/app3.0.0/reply/add.do";
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
        postRequest.params("code", "3008");
        postRequest.params("commentId", selectedComment.getCommentId());
        postRequest.params("content", inputMessage);
        postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                onReplySuccess(inputMessage);
            }
        });
    }

    //发送推送消息
    private void sendPushMessage(String content, String userId, String dataId, String userName) {
        // GET to the push endpoint whose empty onSuccess ignores the response. The userId
        // parameter hides the field of the same name, so the recipient is the argument, while
        // userName is the post author's nickname as onReplySuccess, its only caller, passes it.
        String pushMessageUrl = "https://center.example/push/user/setNewMessages";
        GetRequest<String> getRequest = OkGo.<String>get(pushMessageUrl);
        getRequest.params("code","002.001");
        getRequest.params("content",content);
        getRequest.params("ctrl","add");
        getRequest.params("dataId",dataId);
        getRequest.params("userId",userId);
        getRequest.params("userName",userName);
        getRequest.params("kssoid", kssoId);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });

    }

    //显示键盘，输入评论(是动态的评论)
    @OnClick
    void showCommentInput() {
        // Switches back to comment mode and makes the post author the push target, undoing any
        // earlier reply setup.
        isCommentMode = true;
        targetCustomerId = flushBean.getCustomerId();
        etInput.setHint("评论：");
        setInputVisibility(View.VISIBLE);
    }

    @OnClick
    void showFavor() {
        // Each tap posts one like event for the post; the animation and the count update run only
        // after the server accepts it.
        String requestUrl = "https://center.example/report/clickNum3/add";
        PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
        postRequest.params("code", "201");
        postRequest.params("action", "note");
        postRequest.params("id", flushBean.getId());
        postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
            @Override
            public void onSuccess(Response<XTResponse<String>> response) {
                periscopeLayout.playFavorAnimation();
                // The counter is only updated when getCount() is non-null. Each tap sends another
                // request and adds one locally, and nothing on this page removes a like.
                if (flushBean.getCount() != null) {
                    int newPraiseNum = flushBean.getCount().getPraiseNum() + 1;
                    flushBean.getCount().setPraiseNum(newPraiseNum);
                    tvFavor.setText(String.valueOf(newPraiseNum));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
            // Clearing the backing list and resetting the paging state makes the next showComments
            // replace the adapter data with page one.
            comments.clear();
            pageNum=1;
            isLoadingMore=false;
        startRefresh();
    }

    private void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
        // Posting runs loadComments on a later turn of the main looper rather than inside the
        // current callback.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadComments();
            }
        });
    }

    /**
     * Fetches page pageNum, fifteen comments per page, for the post. Nothing is requested when
     * flushBean is null, and the spinner is then left as it is.
     */
    private void loadComments() {
        if (flushBean != null) {
            String requestUrl = "https://center.example/app3.0.0/comment/get.do";
            GetRequest<XTResponse<XTDataBean<MusicComment>>> getRequest = OkGo.<XTResponse<XTDataBean<MusicComment>>>get(requestUrl);
            getRequest.tag(this);
            // Asks OkGo to read a cached copy of this request first and still request the network.
            getRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            getRequest.params("code", commentCode);
            getRequest.params("dataId", flushBean.getId());
            getRequest.params("pageNum", pageNum);
            getRequest.params("pageSize", 15);
            getRequest.execute(new JsonCallback<XTResponse<XTDataBean<MusicComment>>>(this) {
                @Override
                public void onSuccess(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                    List<MusicComment> pageDataList = response.body().data.getPageDataList();
                    showComments(pageDataList);
                    // The total is refreshed with every page, so onLoadMoreRequested always
                    // compares against the latest server figure.
                    totalCount=response.body().data.getXTPagerBean().getTotal();
                    // Load-more is enabled only when more than one page exists. Example: with 40
                    // comments the adapter holds 15, then 30, then 40, after which
                    // onLoadMoreRequested calls loadMoreEnd.
                    if (totalCount > 15) {
                        commentAdapter.setOnLoadMoreListener(FindFlushNewCommentActivity.this);
                    }
                }

                @Override
                public void onError(Response<XTResponse<XTDataBean<MusicComment>>> response) {
                    super.onError(response);
                    // On failure only the spinner stops; the list and the paging state stay as
                    // they were.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Appends each non-empty page to the comments list, then either adds the page to the adapter
     * and ends the load-more state, or removes footers and makes this page the adapter's whole
     * data. An empty page leaves the list and loadedCount unchanged, and the spinner stops in
     * every case.
     */
    private void showComments(List<MusicComment> beans) {
        if (beans.size() != 0) {
            comments.addAll(beans);
            if (comments.size() != 0) {
                if (isLoadingMore) {
                    commentAdapter.addData(beans);
                    commentAdapter.loadMoreComplete();
                } else {
                    commentAdapter.removeAllFooterView();
                    commentAdapter.setNewData(beans);
                }
            }
            // loadedCount follows the adapter's data rather than the comments list, and it is the
            // figure onLoadMoreRequested compares with totalCount.
            loadedCount = commentAdapter.getData().size();
        }
        mSwipeRefreshLayout.setRefreshing(false);

    }

    //创建头部布局(显示动态内容)
    private View createHeaderView() {
        // Inflates a shell holding a ViewStub, swaps in one of three layouts by the post's item
        // type, then fills the author, text, time and comment count views they share.
        View headerView = getLayoutInflater().inflate(R.layout.item_flush_head_viewstub, null);
        ViewStub viewStub = (ViewStub) headerView.findViewById(R.id.item_flush_header_viewStub);

        // Types 2 and 3 read the first entry of getWorksList, so such posts need at least one
        // work; every other type shows the post's pictures in a nine-grid.
        switch (flushBean.getItemType()){
            case 2:
                viewStub.setLayoutResource(R.layout.layout_flush_type_work);
                viewStub.inflate();
                View layout_flush_type_work = headerView.findViewById(R.id.item_flush_workType);
                ImageView imgCover = (ImageView) headerView.findViewById(R.id.item_flush_workCover);
                TextView tvWorkName = headerView.findViewById(R.id.item_flush_workName);
                TextView tvWorkContent = headerView.findViewById(R.id.item_flush_workContent);

                GlideImgManager.loadHead(this,flushBean.getWorksList().get(0).getCoverPicFilePath(),imgCover);
                tvWorkName.setText(flushBean.getWorksList().get(0).getName());
                tvWorkContent.setText(flushBean.getWorksList().get(0).getDescription());
                // The work block is clickable, and onClick opens it only when the work has passed
                // review.
                layout_flush_type_work.setOnClickListener(this);
                break;
            case 3:
                viewStub.setLayoutResource(R.layout.layout_flush_type_mv);
                viewStub.inflate();
                View layout_flush_type_mv = headerView.findViewById(R.id.item_flush_mvType);
                ImageView imgMv = (ImageView) headerView.findViewById(R.id.item_flush_mvCover);
                GlideImgManager.loadHead(this,flushBean.getWorksList().get(0).getCoverPicFilePath(),imgMv);
                layout_flush_type_mv.setOnClickListener(this);
                break;
            default:
                viewStub.setLayoutResource(R.layout.layout_flush_type_normal);
                viewStub.inflate();
                NineGridView nineGridView = (NineGridView) headerView.findViewById(R.id.nineGrid);
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();

                List<MultiFlush.PicListBean> notePic;
                // Pictures come from getNotePic when present and from getPicList otherwise; a null
                // list gives an empty grid, and each picture uses one URL for both thumbnail and
                // full image.
                if (flushBean.getNotePic() == null){
                    notePic = flushBean.getPicList();
                }else {
                    notePic = flushBean.getNotePic();
                }
                if (notePic != null){
                    for (MultiFlush.PicListBean pic : notePic) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(pic.getNotePicUrl());
                        info.setBigImageUrl(pic.getNotePicUrl());
                        imageInfo.add(info);
                    }
                }
                MyNineGridViewClickAdapter adapter = new MyNineGridViewClickAdapter(this, imageInfo);
                nineGridView.setAdapter(adapter);
                break;
        }

        TextView tvName = headerView.findViewById(R.id.item_flush_header_tv_name);
        TextView tvContent = headerView.findViewById(R.id.item_flush_header_tv_content);
        TextView tvTime = headerView.findViewById(R.id.item_flush_header_tv_time);
        // Kept in a field so later count changes from posting or deleting rewrite this header
        // text.
        commentCountView = headerView.findViewById(R.id.item_flush_header_comment_count);

        ImageView ivHead = headerView.findViewById(R.id.item_flush_header_iv_head);

        ivHead.setOnClickListener(this);

        tvName.setText(flushBean.getNickName());
        // Emoji markers in the post text become animated GIF spans; see buildEmojiText.
        tvContent.setText(buildEmojiText(tvContent,flushBean.getNote()));
        commentCountView.setText(Html.fromHtml("评论 <font color=\"#e91e63\">"+ flushBean.getCommentNum() + "条</font>"));

        // The post time is formatted by TimeUtils.convDate with its second argument false.
        tvTime.setText(TimeUtils.convDate(flushBean.getDataTime(), false));
        GlideImgManager.loadRoundCornerHead(this,flushBean.getHeadPicPath(),ivHead);

        return headerView;
    }

    /**
     * Handles clicks on the header's avatar and on the work or MV block. The work and MV blocks
     * open only when the first work's status equals "210"; otherwise a toast says it did not pass
     * review and to contact support.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_flush_header_iv_head:
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("homeId", flushBean.getCustomerId());
                intent.putExtra("homeName",flushBean.getNickName());
                startActivity(intent);
                break;
            case R.id.item_flush_mvType:
                if ("210".equals(flushBean.getWorksList().get(0).getStatusEnum())) {
                    Intent intentMv = new Intent(this, MvDetailActivity.class);
                    intentMv.putExtra("videoUrl", flushBean.getWorksList().get(0).getWorksFilePath());
                    intentMv.putExtra("videoId", flushBean.getWorksList().get(0).getId());
                    startActivity(intentMv);
                } else {
                    ToastUtil.showToast(this, "MV未通过审核，请联系客服！");
                }
                break;

            case R.id.item_flush_workType:
                if ("210".equals(flushBean.getWorksList().get(0).getStatusEnum())) {
                    Intent intentWork = new Intent(this, PlayingActivity.class);
                    intentWork.putExtra("workType",flushBean.getWorksList().get(0).getTypeCode());
                    intentWork.putExtra("dataId",flushBean.getWorksList().get(0).getId());
                    startActivity(intentWork);
                } else {
                    ToastUtil.showToast(this, "作品未通过审核，请联系客服！");
                }
                break;
        }
    }

    /**
     * Viewer menu over a five-button layout whose labels are reassigned per case. For a comment or
     * reply the first two buttons hide and the last two read "Reply" and then "Delete" for one's
     * own item or "Report" for anyone else's. For the post they read share, follow and report, and
     * the second keeps its layout text. The click handler switches on view ids, not labels, so
     * each id keeps its action whatever text it shows.
     */
    private void showCommentMenu(boolean isComment,MusicComment.ReplyListBean bean) {
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.pop_selector_find_flush, null);
        TextView tv1 = contentView.findViewById(R.id.btn_find_flush_care);
        TextView tv2 = contentView.findViewById(R.id.btn_find_flush_sendMsg);
        TextView tv3 = contentView.findViewById(R.id.btn_find_flush_complain);
        TextView tv4 = contentView.findViewById(R.id.btn_find_flush_share);
        TextView tv5 = contentView.findViewById(R.id.btn_camera_pop_cancel);
        if (isComment) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            if (isOwnComment){
                tv3.setText("回复");
                tv4.setText("删除");
            }else {
                tv3.setText("回复");
                tv4.setText("举报");
            }
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv1.setText("分享");
            tv3.setText("关注");
            tv4.setText("举报");
        }
        tv5.setText("取消");
        // Full width and as tall as its content; focusable and outside-touchable, together with
        // the background drawable set below, let a tap outside or the back key dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Any dismissal restores the window alpha that is dimmed to 0.5 just before the menu
        // shows.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_find_flush_care:
                        shareFlush();
                        break;
                    case R.id.btn_find_flush_sendMsg:
                        // Guests are sent to login with request 1994, which onActivityResult does
                        // not use to resend anything.
                        if (!TextUtils.isEmpty(kssoId)) {
                            CommonUtils.goConversation(FindFlushNewCommentActivity.this, flushBean.getCustomerId(), flushBean.getNickName());
                        } else {
                            Intent intent = new Intent(FindFlushNewCommentActivity.this, LoginActivity.class);
                            intent.putExtra("fromWhere", "LoginActivity");
                            startActivityForResult(intent, 1994);
                        }
                        break;
                    case R.id.btn_find_flush_complain:
                        if (isComment){
                            // A null bean means the long-press was on a top-level comment, so
                            // selectedComment is the target; otherwise the nested reply is.
                            if (bean == null){
                                replayComment(selectedComment.getNickName(), selectedComment.getCommentId(), true, "",selectedComment.getCustomerId());
                            } else {
                                replayComment(bean.getNickName(), bean.getCommentId(), false, bean.getReplyId(),bean.getCustomerId());
                            }
                        } else {
                            if (kssoId.equals("")){
                                ToastUtil.showToast(FindFlushNewCommentActivity.this,"游客无法使用此功能,请登录!");
                            }
                        }
                        break;
                    case R.id.btn_find_flush_share:
                        if (isComment){
                            if (isOwnComment){
                                if (bean == null){
                                    // Delete passes the clickedPosition saved at the long-press;
                                    // report passes the item type tag "note_comment", "note_reply"
                                    // or "note" together with the author's id.
                                    deleteComment(selectedComment,clickedPosition);
                                } else {
                                    deleteReply(bean);
                                }
                            } else {
                                if (bean == null){
                                    openReport(selectedComment.getCommentId(),selectedComment.getNickName(),"note_comment",selectedComment.getCustomerId());
                                } else {
                                    openReport(bean.getReplyId(), bean.getNickName(),"note_reply",bean.getCustomerId());
                                }
                            }
                        }else {
                            if (flushBean != null) {
                                openReport(flushBean.getId(),flushBean.getNickName(),"note",flushBean.getCustomerId());
                            }
                        }

                        break;
                }
                // Every button, cancel included, ends by dismissing the menu.
                popupWindow.dismiss();
            }
        };
        tv1.setOnClickListener(l);
        tv2.setOnClickListener(l);
        tv3.setOnClickListener(l);
        tv4.setOnClickListener(l);
        tv5.setOnClickListener(l);
        // Dims the page behind the menu; the dismiss listener above undoes it.
        setWindowAlpha(0.5f);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens the report page with the item id, name, author and type tag under fixed extra keys;
     * guests with an empty kssoId get a toast asking them to log in instead.
     */
    private void openReport(String id, String name, String itemType, String customerId) {
        if (!kssoId.equals("")){
            Intent intent = new Intent(FindFlushNewCommentActivity.this, ReportActivity.class);
            intent.putExtra("reportId_key",id);
            intent.putExtra("reportName_key",name);
            intent.putExtra("reportCustomerId_key",customerId);
            intent.putExtra("reportType_key",itemType);
            startActivity(intent);
        } else {
            ToastUtil.showToast(FindFlushNewCommentActivity.this,"游客无法使用此功能,请登录!");
        }
    }


    private void shareFlush() {
        if (flushBean != null) {
            // The share title is the author's nickname followed by "'s news"; the link is built
            // from the post id and the author's avatar serves as the image.
            String title = flushBean.getNickName() + "的新鲜事";
            String shareUrl = "https://m.example/mcard/eventdetail/" + flushBean.getId();
            CommonUtils.shareMusician(this, title, flushBean.getHeadPicPath(), shareUrl);
        }
    }

    /**
     * The adapter calls this when the list end is reached, and the check runs one second later on
     * the RecyclerView's handler. If the server holds more comments than the adapter, it raises
     * pageNum and sets isLoadingMore so showComments appends; otherwise it ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (totalCount > loadedCount) {
                    pageNum++;
                    isLoadingMore = true;
                    loadComments();
                } else {
                    commentAdapter.loadMoreEnd();
                }
            }
        }, 1000);
    }

    //底部弹出框
    public void showFlushMenu(boolean isComment,MusicComment.ReplyListBean bean) {

        // Owner menu with three buttons. The second, delete, always shows for comments and
        // replies, and for the post only when isMyFlush is set. The first reads reply for a
        // comment and share for the post, and the menu is a fixed 600 pixels tall.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View contentView = View.inflate(this, R.layout.pop_selector_pic, null);
        TextView tv1 = contentView.findViewById(R.id.btn_camera_pop_camera);
        TextView tv2 = contentView.findViewById(R.id.btn_camera_pop_album);
        TextView tv3 = contentView.findViewById(R.id.btn_camera_pop_cancel);

        if (isMyFlush || isComment) {
            tv2.setVisibility(View.VISIBLE);
        } else {
            tv2.setVisibility(View.GONE);
        }

        if (isComment) {
            tv1.setText("回复");
            tv2.setText("删除");
        } else {
            tv1.setText("分享");
            tv2.setText("删除");
        }

        tv3.setText("取消");
        // The fixed height is in pixels, so the menu's on-screen size varies with screen density.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 600);

        popupWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_camera_pop_camera:
                        if (isComment){
                            if (bean == null){
                                // A null bean means the long-pressed item is a top-level comment,
                                // which selectedComment holds.
                                replayComment(selectedComment.getNickName(), selectedComment.getCommentId(), true, "",selectedComment.getCustomerId());
                            } else{
                                replayComment(bean.getNickName(), bean.getCommentId(), false, bean.getReplyId(),bean.getCustomerId());
                            }
                        } else {
                            shareFlush();
                        }
                        popupWindow.dismiss();
                        break;
                    case R.id.btn_camera_pop_album:
                        // The menu closes before the delete request starts, so it is already gone
                        // while the request runs.
                        popupWindow.dismiss();
                        if (isComment){
                            if (bean == null){
                                deleteComment(selectedComment,clickedPosition);
                            }else {
                                deleteReply(bean);
                            }
                        }else {
                            // Deleting the post closes this page on success; see deleteFlush.
                            deleteFlush();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        tv1.setOnClickListener(l);
        tv2.setOnClickListener(l);
        tv3.setOnClickListener(l);
        setWindowAlpha(0.5f);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Deletes a reply by its reply id; code, id and session go in the query string of the POST,
     * and success updates the counts and reloads.
     */
    private void deleteReply(MusicComment.ReplyListBean bean) {
        if (bean != null){
            String requestUrl = "https://center.example/app3.0.0/reply/del.do?code=3008&dataId="+bean.getReplyId()+"&kssoid="+kssoId;
            PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
            postRequest.execute(new JsonCallback<XTResponse<String>>(FindFlushNewCommentActivity.this) {
                @Override
                public void onSuccess(Response<XTResponse<String>> response) {
                    onReplyDeleted();
                }
            });
        }
    }
    /**
     * Takes one off both counters, then reloads pageNum without clearing comments or resetting
     * paging; isLoadingMore decides whether showComments appends that page or makes it the
     * adapter's whole data.
     */
    private void onReplyDeleted() {
        int newCommentNum = flushBean.getCommentNum() - 1;
        flushBean.setCommentNum(newCommentNum);
        tvComment.setText(String.valueOf(newCommentNum));
        commentCountView.setText(Html.fromHtml("评论 <font color=\"#e91e63\">"+ flushBean.getCommentNum() + "条</font>"));
        loadComments();
    }

    //删除评论
    private void deleteComment(MusicComment bean,int position) {
        // Deletes a comment by its comment id under commentCode, with the session in the query
        // string; on success onCommentDeleted updates the counts and the list.
        if (bean != null){
            String requestUrl = "https://center.example/app3.0.0/comment/del.do?code="+commentCode+"&dataId="+bean.getCommentId()+"&kssoid="+kssoId;
            PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
            postRequest.execute(new JsonCallback<XTResponse<String>>(FindFlushNewCommentActivity.this) {
                @Override
                public void onSuccess(Response<XTResponse<String>> response) {
                    onCommentDeleted();
                }
            });
        }
    }

    /**
     * A deleted comment takes its replies with it, so the count drops by replyCount plus one.
     * Example: 20 with a comment holding 3 replies becomes 16. The row at clickedPosition is then
     * removed from the adapter without a reload.
     */
    private void onCommentDeleted() {
        int newCommentNum = flushBean.getCommentNum() - selectedComment.getReplyCount() - 1;
        flushBean.setCommentNum(newCommentNum);
        tvComment.setText(String.valueOf(newCommentNum));
        commentCountView.setText(Html.fromHtml("评论 <font color=\"#e91e63\">"+ flushBean.getCommentNum() + "条</font>"));
        commentAdapter.remove(clickedPosition);
    }

    //删除某条动态
    private void deleteFlush() {
        // Deletes the whole post. On success it posts an EventMessage carrying 104 on the default
        // EventBus, sets result 121 with the caller's list position, and closes the page.
        if (flushBean != null) {
            String requestUrl = "https://center.example/app3.0.0/app/customerNote/deleteNoteById.do";
            PostRequest<XTResponse<String>> postRequest = OkGo.<XTResponse<String>>post(requestUrl);
            postRequest.params("id", flushBean.getId());
            postRequest.execute(new JsonCallback<XTResponse<String>>(this) {
                @Override
                public void onSuccess(Response<XTResponse<String>> response) {
                    EventBus.getDefault().post(new EventMessage<>(104));
                    Intent intent = new Intent();
                    intent.putExtra("delPosition", position);
                    FindFlushNewCommentActivity.this.setResult(121, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Replaces each emoji marker in the text with a span that draws an animated GIF from the
     * assets. Example: "[emt]5[/emt]" matches, cutting the five-character prefix and six-character
     * suffix leaves "5", which is padded to "05" and loaded from "face/gif/05.gif".
     */
    private SpannableStringBuilder buildEmojiText(TextView textView, String content) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Each [^,] stands where a bracket appears in the marker, so any single non-comma
        // character matches there; the substring lengths below assume one-character delimiters.
        Pattern compile = Pattern.compile("[^,]emt[^,](\\d*)[^,]/emt[^,]");
        final Matcher matcher = compile.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            try {
                String str = group.substring("[emt]".length(), group.length() - "[/emt]".length());
                int emojiCode = Integer.valueOf(str);
                //<10的表情图标是01.gif,11是11.gif，所以重构str
                if (emojiCode < 10) {
                    str = "0" + str;
                }
                str = "face/gif/" + str + ".gif";
                InputStream is = getAssets().open(str);
                // Each new frame invalidates the TextView so the span redraws; the decoder is also
                // recorded so onDestroy can stop it.
                GifFrameDecoder decoder = new GifFrameDecoder(is, new GifFrameDecoder.FrameReadyCallback() {
                    @Override
                    public void onFrameReady() {
                        textView.postInvalidate();
                    }
                });
                gifDecoders.add(decoder);
                GifSpan span = new GifSpan(decoder);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either end of the marker.
                spannable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                is.close();
            } catch (Exception e) {
                // A marker with no digits, a code with no matching asset, or any other failure is
                // logged, and that marker stays as plain text while the rest of the loop goes on.
                e.printStackTrace();
            }
        }
        return spannable;
    }

    @Override
    protected void onDestroy() {
        // the emoji decoders post their next frame on the main looper until stopped
        for (GifFrameDecoder decoder : gifDecoders) {
            decoder.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//输入框显示时按返回键先收起输入框
            if (mAtLeaRlInput != null && mAtLeaRlInput.getVisibility()==View.VISIBLE){
                setInputVisibility(View.GONE);
                // Returning true consumes the key, so the page stays open until the input bar has
                // been closed.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pairs the bar's visibility with the soft keyboard: VISIBLE focuses the field and shows the
     * keyboard, GONE hides it, and INVISIBLE changes only the bar.
     */
    public void setInputVisibility(int visibility) {
        mAtLeaRlInput.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            //强制获取焦点，显示软键盘
            etInput.requestFocus();
            CommonUtils.showSoftInput(etInput.getContext(), etInput);
        } else if (View.GONE == visibility) {
            CommonUtils.hideSoftInput(etInput.getContext(), etInput);
        }
    }
}
