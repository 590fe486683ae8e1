/*
 * Lets the user write a comment on a work, a reply to a root comment, or a reply to a second-level
 * comment, then posts it and closes with a result. initView reads the target ids and the action
 * code from the launching intent, and the send button calls sendComment, which checks the input
 * and picks one of three post methods. Each successful post calls sendMessageNotice, shows the
 * server message and finishes. If no login id is stored, login is started with request 1993, and
 * onActivityResult sends again once login returns with result 1993.
 */
package com.gallelia.xt.view.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.callback.DialogJsonCallback;
import com.gallelia.xt.callback.JsonCallback;
import com.gallelia.xt.callback.XTResponse;
import com.gallelia.xt.util.CommonUtils;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.util.ToastUtil;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 评论
 */

public class CommentPageActivity extends BaseActivity {

    /**
     * Holds the text that gets sent; it is also the view the delayed keyboard request targets.
     */
    @BindView(R.id.music_comment)
    EditText comment;
    private String targetUserId;

    /**
     * Reassigned from the intent in initView, so when the extra is absent the empty default is
     * replaced by null.
     */
    private String commentId = "";
    private String replyId;
    private String sendId; //接收通知的用户ID
    private String commentText;
    private String userName;
    /**
     * Sent unchanged as the code for a comment, and turned into a number plus 1000 for replies.
     */
    private String actionCode;
    /**
     * Compared with sendId so a user is not notified of their own post; it is refreshed after a
     * login.
     */
    private String currentUserId;
    /**
     * When replying, true sends through postReply and false sends through postReplyWithParent.
     */
    boolean isReplyComment = true;
    //是否是根评论

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_page);

        //延迟500毫秒显示输入法
        final Timer timer = new Timer();
        // The one-shot task runs on the Timer's own thread 500 ms after creation, and cancelling
        // the timer inside run lets that thread end instead of staying idle.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMgr = (InputMethodManager) comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(comment, 0);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    protected void initView() {
        // All extras are read here, except isAsk, which is read directly in the title branch below
        // and is not stored.
        Intent intent = getIntent();
        targetUserId = intent.getStringExtra("userId");
        commentId = intent.getStringExtra("commentId");         //评论
        replyId = intent.getStringExtra("replyId");             //所评论的
        // Defaults to true, so a caller that leaves out the flag gets a reply to the root comment.
        isReplyComment = intent.getBooleanExtra("isReplyComment", true);
        userName = (String) SPUtils.get(app, "userName", "");
        currentUserId = userId;
        sendId = intent.getStringExtra("sendId");
        actionCode = intent.getStringExtra("code");

        // Title and hint precedence: isAsk first, then targetUserId, then commentId; with none of them
        // the layout defaults stay.
        if (intent.getBooleanExtra("isAsk", false)) {
            setTitleRes(R.string.str_ask);
            comment.setHint("提问：");
        } else {
            if (targetUserId != null) {
                setTitleRes(R.string.music_comment);
                comment.setHint("评论：");
            } else if (commentId != null) {
                setTitleRes(R.string.music_reply);
                comment.setHint("回复：");
            }
        }

        setRightTextRes(R.string.send_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The click is ignored while CommonUtils.isFastDoubleClick returns true;
                    // otherwise the replyId read in initView is passed on.
                    sendComment(replyId);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 发送点评、回复
     */
    private void sendComment(String replyId) {
        // Kept in a field because the reply callbacks return it to the caller in the result
        // intent.
        commentText = comment.getText().toString();
        // Checks run in order: empty text, login, then target. targetUserId is checked before
        // commentId, so passing both posts a comment, not a reply.
        if (TextUtils.isEmpty(commentText)) {
            ToastUtil.showToast("请输入回复内容");
        } else if (TextUtils.isEmpty(kssoId)) {      //如果为未登录状态，跳转登录页面  1993

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromWhere", "LoginActivity");
            startActivityForResult(intent, 1993);

        } else if (!TextUtils.isEmpty(targetUserId)) {
            postComment(actionCode, targetUserId, commentText);
        } else if (!TextUtils.isEmpty(commentId)) {
            // For example, a code of "12" gives replyCode 1012; parseInt throws
            // NumberFormatException when the code extra is missing or not a number.
            int replyCode = Integer.parseInt(actionCode) + 1000;
            if (isReplyComment) {
                postReply(replyCode, commentId, commentText);   //直接回复根评论
            } else {
                postReplyWithParent(replyCode, commentId, commentText, replyId);   //回复二级评论
            }
        } else {
            ToastUtil.showToast("失败");
        }
    }

    /**
     * 对作品进行点评
     */
    private void postComment(String code, final String dataId, final String content) {
        // Posts the code, dataId and content; on success it notifies the owner of dataId, then
        // finishes with result 103 and no data.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/comment/add.do")
                .params("code", code)
                .params("dataId", dataId)
                .params("content", content)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        sendMessageNotice(content, dataId, userName);   //提醒作品作者
                        ToastUtil.showToast(response.body().message);
                        setResult(103);
                        finish();
                    }

                });
    }

    /**
     * 直接回复根评论
     */
    private void postReply(int code, final String commentId, final String content) {
        // Uses the same endpoint as postReplyWithParent but without parentReplyId; on success it
        // finishes with result 105 and the sent text under "content".
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/reply/add.do")
                .params("code", code)
                .params("commentId", commentId)
                .params("content", content)
                .execute(new DialogJsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        sendMessageNotice(content, commentId, userName);   //提醒评论者作者
                        ToastUtil.showToast(response.body().message);
                        Intent intent = new Intent();
                        intent.putExtra("content", commentText);
                        setResult(105, intent);
                        finish();
                    }

                });
    }

    /**
     * 回复二级评论
     */
    private void postReplyWithParent(int code, String commentId, final String content, final String parentReplyId) {
        // Unlike the other two posts, this one is tagged with the activity and uses JsonCallback
        // rather than DialogJsonCallback.
        OkGo.<XTResponse<String>>post("https://center.example/app3.0.0/reply/add.do")
                .tag(this)
                .params("code", code)
                .params("commentId", commentId)
                .params("parentReplyId", parentReplyId)
                .params("content", content)
                .execute(new JsonCallback<XTResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<XTResponse<String>> response) {
                        // Here the notice's dataId is the parent reply id, not the comment id.
                        sendMessageNotice(content, parentReplyId, userName);
                        ToastUtil.showToast(response.body().message);
                        Intent intent = new Intent();
                        intent.putExtra("content", commentText);
                        setResult(105, intent);
                        finish();
                    }

                });
    }

    /**
     * 发送消息通知提醒给被回复者
     */
    private void sendMessageNotice(String content, String dataId, String userName) {
        if (sendId == null || sendId.equals(currentUserId)) return;  //如果接受人为空或发消息人与接收消息人一致，则不存储并发送通知

        // The response is not used, because onSuccess is empty and no error handler is set; the
        // stored kssoId is sent along with the recipient and sender name.
        OkGo.<String>get("https://center.example/push/user/setNewMessages")
                .params("code", "002.002")
                .params("content", content)
                .params("ctrl", "add")
                .params("dataId", dataId)
                .params("userId", sendId)
                .params("userName", userName)
                .params("kssoid", kssoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1993; any other result leaves the text
        // unsent and the page open.
        if (requestCode == 1993 && resultCode == 1993) {           //登录成功
            // Login state is reloaded before the retry because sendComment checks kssoId again and
            // sendMessageNotice compares against currentUserId.
            kssoId = (String) SPUtils.get(app, "kssoid", "");
            userId = (String) SPUtils.get(app, "userId", "");
            currentUserId = userId;
            sendComment(replyId);
        }
    }

}
