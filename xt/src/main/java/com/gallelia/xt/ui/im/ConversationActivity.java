/*
 * Hosts one RongIM chat whose target id and title come from the launching Intent's data URI, with
 * the conversation type as the URI's last path segment. handleIntent then does one of four things:
 * adds a ConversationFragment at once, connects to RongIM with the stored login token first,
 * reroutes system conversations to MainActivity, or sends the user to login. A global typing
 * listener posts codes to typingHandler, which swaps the title between the conversation name and a
 * typing notice. When a projectBean extra is present, a card shows its details and can send it as
 * a custom service or project message. Back handling depends on whether the launch came from a
 * push.
 */
package com.gallelia.xt.ui.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.base.BaseActivity;
import com.gallelia.xt.entity.cooper.CooperServiceDetailsBean;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.activity.other.login.LoginActivity;
import com.gallelia.xt.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 自定义会话界面
 */
public class ConversationActivity extends BaseActivity implements RongIM.OnSendMessageListener {

    private ConversationFragment conversationFragment;//会话界面
    private String targetId;//目标ID
    private Conversation.ConversationType conversationType;//会话类型
    private String title;//标题
    private LoadingDialog loadingDialog;
    /**
     * Set only when the URI carries isFromPush=true; back navigation then goes to MainActivity
     * instead of simply closing.
     */
    private boolean isFromPush = false;
    /**
     * When empty, onSend stamps outgoing messages with targetId as their extra.
     */
    private String taskId;
    private boolean isService;//true代表服务，false代表需求
    /**
     * When null, fillCooperInfo is never called and sendLink does nothing.
     */
    private CooperServiceDetailsBean projectBean;

    //会话Activity页面布局
    @BindView(R.id.conversation_cooper_iv_close)
    ImageView ivClose;
    @BindView(R.id.conversation_cooper_rl)
    RelativeLayout cooperRl;
    @BindView(R.id.conversation_cooper_tv_label)
    TextView tvCooperLabel;
    @BindView(R.id.conversation_cooper_tv_title)
    TextView tvCooperTitle;
    @BindView(R.id.conversation_cooper_tv_remark)
    TextView tvCooperRemark;
    @BindView(R.id.conversation_cooper_tv_price)
    TextView tvCooperPrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        // Without a data URI none of the conversation fields are set and no fragment is added, so
        // the chat area stays empty.
        if (intent == null || intent.getData() == null) {
            return;
        }
        targetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        isService = intent.getBooleanExtra("isService", false);
        taskId = intent.getStringExtra("taskId");
        projectBean = (CooperServiceDetailsBean) intent.getSerializableExtra("projectBean");
        //intent.getData().getLastPathSegment()：获得会话类型。
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        setTitleText(title);
        moreIcon.setVisibility(View.VISIBLE);
        moreIcon.setOnClickListener(new HomePageClickListener());//查看他人主页
        moreIcon.setImageResource(R.mipmap.icon_conversation_index);

        // Must follow the reads above, because every branch that opens the conversation uses
        // targetId and conversationType.
        handleIntent(intent);
        registerTypingListener();
        // Tracked in the app's activity list so the finishAllActivities and finishActivity calls
        // used here can close this screen.
        MyApplication.getInstance().addActivity(this);
        if (projectBean != null) {
            cooperRl.setVisibility(View.VISIBLE);
            fillCooperInfo();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Fills the card from projectBean; e.g. a price of 300 shows 服务报价:300元 for a service and
     * 项目预算:300元 for a demand.
     */
    private void fillCooperInfo() {
        tvCooperLabel.setText(projectBean.getStyleEnum());
        tvCooperTitle.setText(projectBean.getTitle());
        tvCooperRemark.setText(projectBean.getRemark());
        String price = (isService ? "服务报价:" : "项目预算:") +
                projectBean.getPrice() + "元";
        tvCooperPrice.setText(price);
    }

    private final String typingInputText = "对方正在输入...";
    private final String typingVoiceText = "对方正在讲话...";
    /**
     * Code 0 restores the conversation title, 1 shows the text-typing notice and 2 the voice
     * notice; other codes do nothing. The Handler binds to the thread that constructs the
     * activity, so title changes run there whichever thread delivers typing events.
     */
    private Handler typingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    setTitleText(title);
                    break;
                case 1:
                    setTitleText(typingInputText);
                    break;
                case 2:
                    setTitleText(typingVoiceText);
                    break;
            }
            return true;
        }
    });

    private void registerTypingListener() {
        // Installed through a static RongIMClient setter, so onDestroy sets it back to null to
        // stop callbacks into a finished activity.
        RongIMClient.TypingStatusListener listener = new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                // 当输入状态的会话类型和targetID与当前会话一致时，才需要显示
                if (type.equals(conversationType) && targetId.equals(ConversationActivity.this.targetId)) {
                    // count表示当前会话中正在输入的用户数量
                    int count = typingStatusSet.size();
                    // Only the first typing status is read. Its content type is matched against
                    // the MessageTag names of TextMessage and VoiceMessage, and any other type
                    // leaves the title as it is. An empty set means nobody is typing, so the title
                    // goes back to the conversation name.
                    if (count > 0) {
                        Iterator iterator = typingStatusSet.iterator();
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        if (objectName.equals(textTag.value())) {
                            typingHandler.sendEmptyMessage(1);
                        } else if (objectName.equals(voiceTag.value())) {
                            typingHandler.sendEmptyMessage(2);
                        }
                    } else {
                        typingHandler.sendEmptyMessage(0);
                    }
                }
            }
        };
        RongIMClient.setTypingStatusListener(listener);
    }

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message outMessage) {
        // Outgoing messages get targetId as their extra only when no taskId was passed; with a
        // taskId they pass through unchanged. Returning the message lets sending go on.
        if (TextUtils.isEmpty(taskId)) {
            outMessage.setExtra(targetId);
        }
        return outMessage;
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message outMessage, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Returns false for every result and takes no action on sent messages or errors.
        return false;
    }

    /**
     * With the rong scheme and isFromPush=true, it shows the loading dialog, marks a push launch
     * and connects. With the rong scheme otherwise, system conversations are redirected and other
     * chats either connect first (when disconnected) or open directly. Any other scheme connects
     * after a 300 ms delay if disconnected, else opens the chat.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // The check is case-sensitive: only the exact string 'true' counts as a push launch, and a
        // value such as 'TRUE' takes the else branch.
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                isFromPush = true;
                checkLoginAndConnect();
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // System conversations are not shown here: a path containing
                    // conversation/system opens MainActivity with systemconversation=true and
                    // finishes every tracked activity, including this one.
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        checkLoginAndConnect();
                    }
                } else {
                    if (intent.getData().getPath().contains("conversation/system")) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        MyApplication.getInstance().finishAllActivities();
                    } else {
                        //不需要从push 中打开，直接进入会话页面
                        openConversation(conversationType, targetId);
                    }
                }
            }
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLoginAndConnect();
                    }
                }, 300);
            } else {
                //不需要从push 中打开，直接进入会话页面
                openConversation(conversationType, targetId);
            }
        }
    }

    private void checkLoginAndConnect() {
        // An empty stored token means nobody is logged in, so the user goes to LoginActivity and
        // all tracked activities finish; otherwise that token is used to connect.
        String token = (String) SPUtils.get(this, "loginToken", "");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(this, LoginActivity.class));
            MyApplication.getInstance().finishAllActivities();
        } else {
            connectRongIM(token);
        }
    }

    /**
     * Success and general errors both dismiss the dialog and open the conversation; only a
     * rejected token sends the user back to login.
     */
    private void connectRongIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                connected(s);
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                openConversation(conversationType, targetId);
            }

            @Override
            public void onTokenIncorrect() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                startActivity(new Intent(ConversationActivity.this, LoginActivity.class));
                MyApplication.getInstance().finishAllActivities();
            }

            private void connected(String s) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                openConversation(conversationType, targetId);
            }
        });
    }

    private void openConversation(Conversation.ConversationType conversationType, String targetId) {
        // Each call adds a fresh fragment to rong_content and keeps it in conversationFragment for
        // back handling.
        conversationFragment = new ConversationFragment();
        //配置会话页面
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .build();
        conversationFragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rong_content, conversationFragment);
        // State loss is allowed because this can run from the connect callback or the delayed
        // runnable after the activity has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 501 from a child screen closes all tracked activities.
        if (resultCode == 501) {
            MyApplication.getInstance().finishAllActivities();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so the static listener no longer reaches this activity or posts
        // to typingHandler.
        RongIMClient.setTypingStatusListener(null);
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Acts only after the fragment declines the back key. From a push it opens MainActivity
        // and finishes all tracked activities. With location sharing active it asks for
        // confirmation and reports the key as handled. Otherwise it finishes this activity through
        // the app's list, and false is returned in every case but the dialog.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (conversationFragment != null && !conversationFragment.onBackPressed()) {
                if (isFromPush) {
                    isFromPush = false;
                    Intent intent = new Intent(ConversationActivity.this, MainActivity.class);
                    startActivity(intent);
                    MyApplication.getInstance().finishAllActivities();
                } else {
                    if (conversationFragment.isLocationSharing()) {
                        conversationFragment.showQuitLocationSharingDialog(this);
                        isHandled = true;
                    } else {
                        MyApplication.getInstance().finishActivity(this);
                    }
                }
            }
        }
        return isHandled;
    }

    private void hideKeyboardIfActive() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the focused view still
        // has a window token.
        boolean isActive = inputMethodManager.isActive(); // 边界判断
        if (isActive && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private class HomePageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the other party's home page using targetId and the conversation title.
            Intent intent = new Intent(ConversationActivity.this, HomePageActivity.class);
            intent.putExtra("homeId", targetId);
            intent.putExtra("homeName", title);
            startActivity(intent);
        }
    }

    @OnClick(R.id.conversation_cooper_iv_close)
    void closeCooper() {
        // Hides the card; projectBean is kept.
        cooperRl.setVisibility(View.GONE);
    }

    @OnClick(R.id.conversation_cooper_tv_link)
    void sendLink() {
        // Without card data there is nothing to send. The locals below shadow the title field.
        // isService chooses a service or a project message; either one goes to targetId as a
        // PRIVATE conversation with null extra arguments and no callback, and the card hides at
        // once without waiting for the result.
        if(projectBean == null) return;
        String title = projectBean.getTitle();
        String style = projectBean.getStyleEnum();
        String remark = projectBean.getRemark();
        String price = projectBean.getPrice();
        if (isService) {
            RongIM.getInstance().sendMessage(
                    io.rong.imlib.model.Message.obtain(targetId,
                            Conversation.ConversationType.PRIVATE,
                            new CustomServiceMessage(title, style, remark,
                                    price, taskId)), null, null, (IRongCallback.ISendMessageCallback)null);
        } else {
            RongIM.getInstance().sendMessage(
                    io.rong.imlib.model.Message.obtain(targetId,
                            Conversation.ConversationType.PRIVATE,
                            new CustomProjectMessage(title, style, remark,
                                    price, taskId)), null, null, (IRongCallback.ISendMessageCallback)null);
        }
        cooperRl.setVisibility(View.GONE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity hide the focused view's keyboard, and the hide call's
        // result is returned in place of the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    //重写会话的返回事件监听
    @Override
    protected void bindBackButton(ImageView backButton) {
        // Mirrors the back key with two differences: it hides the keyboard first, and a push
        // launch starts MainActivity but then finishes only this activity rather than all of them.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversationFragment != null && !conversationFragment.onBackPressed()) {
                    if (conversationFragment.isLocationSharing()) {
                        conversationFragment.showQuitLocationSharingDialog(ConversationActivity.this);
                    } else {
                        hideKeyboardIfActive();
                        if (isFromPush) {
                            isFromPush = false;
                            Intent intent = new Intent(ConversationActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        MyApplication.getInstance().finishActivity(ConversationActivity.this);
                    }
                }
            }
        });
    }
}
