/*
 * Runs a chat connection inside an off-screen WebView that loads a bundled HTML page and keeps it
 * running in the background. onStartCommand reads the stored userId and loads the page. When
 * loading finishes, the page's initSocket is called with that id. The page reports incoming
 * messages through JsBridge.getNewMessages, which plays the notification sound and forwards the
 * raw data in a "getMsg" broadcast. For code "001.004" it also chooses a target screen from the
 * state code and shows a tappable heads-up view. onDestroy asks the page to disconnect and then
 * destroys the WebView.
 */
package com.gallelia.xt.service;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.entity.PushMsg;
import com.gallelia.xt.util.GsonUtil;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.mine.assetcenter.DetailActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.DemandManagerTaskActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.MyOrderManagerActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueProjectOrderActivity;
import com.gallelia.xt.view.activity.mine.ordercenter.YueServiceOrderActivity;
import com.gallelia.xt.widget.headup.HeadUpItem;
import com.gallelia.xt.widget.headup.HeadUpManager;

public class ChatService extends Service {
    /**
     * Assigned in onStartCommand before loadChatPage registers the bridge, so bridge callbacks can
     * rely on it.
     */
    public MyApplication app;
    private WebView webView;
    /**
     * Read from preferences with an empty default and placed inside single quotes in the
     * initSocket JavaScript call.
     */
    private String userId = "";
    private int initialFlag = 1;
    private String chatUrl = "file:///android_asset/chat_js/index.html";
    /**
     * Shared by getNewMessages and the heads-up click listener, which reads this field when tapped
     * rather than when the view was built.
     */
    private Intent pendingIntent;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Reuses the existing WebView on repeated start commands, so only the first start creates one,
     * while each call attaches a fresh bridge and reloads chatUrl.
     */
    private void loadChatPage() {
        if (webView == null) {
            webView = new WebView(this);
        }
        JsBridge jsBridge = new JsBridge();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setDrawingCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        webView.loadUrl(chatUrl);
        // "JsObject" is the global name the page's script uses to reach JsBridge.
        webView.addJavascriptInterface(jsBridge, "JsObject");
        webView.setWebChromeClient(new ConsoleChromeClient());
        webView.setWebViewClient(new SocketWebViewClient());
    }

    public class JsBridge {
        @JavascriptInterface
        public void sayMe(String msg) {

        }

        @JavascriptInterface
        public void getNewMessages(String msgData,String newMsg) {
            Log.e("tag","data------------>>" + msgData);
            Log.e("tag","newMsg----------------------->>" + newMsg);
            PushMsg pushMsg = GsonUtil.GsonToBean(newMsg, PushMsg.class);
            // Only "001.004" messages get a target screen and a heads-up view; every other code
            // just plays the sound. Both paths end with the "getMsg" broadcast.
            if (pushMsg.getCode().equals("001.004")) {
                String stateCode = pushMsg.getData().getStateCode();//通知类型判断
                PushMsg.DataBean pushData = pushMsg.getData();//推送消息实体类
                // Cleared first, so a state code that matches no case leaves no target and a tap
                // on the heads-up does nothing.
                pendingIntent = null;
                // Maps the state code to a screen. For example, "2001" opens
                // YueProjectOrderActivity with orderId, "1006" opens MyOrderManagerActivity with
                // flag 250, and "4003" opens DetailActivity with the message's userId.
                switch (stateCode){
                case "1000":
                    pendingIntent = new Intent(app, DemandManagerTaskActivity.class);
                    pendingIntent.putExtra("taskId", pushData.getCooperationId());
                    break;
                case "1001":
                case "1002":
                case "1003":
                case "1005":
                case "11041":
                    pendingIntent = new Intent(app, YueProjectOrderActivity.class);
                    pendingIntent.putExtra("orderId", pushData.getOrderId());
                    break;
                case "2000":
                case "2001":
                case "2003":
                case "11042":
                    pendingIntent = new Intent(app, YueProjectOrderActivity.class);
                    pendingIntent.putExtra("orderId", pushData.getOrderId());
                    break;
                case "3000":
                case "3001":
                case "3002":
                case "3003":
                case "3005":
                case "31041":
                    pendingIntent = new Intent(app, YueServiceOrderActivity.class);
                    pendingIntent.putExtra("orderId", pushData.getOrderId());
                    break;
                case "4000":
                case "4001":
                case "4002":
                case "4004":
                case "31042":
                    pendingIntent = new Intent(app, YueServiceOrderActivity.class);
                    pendingIntent.putExtra("orderId", pushData.getOrderId());
                    break;
                case "4006":
                case "4007":
                    pendingIntent = new Intent(app, MyOrderManagerActivity.class);
                    pendingIntent.putExtra("flag", 520);
                    break;
                case "1006":
                case "1007":
                    pendingIntent = new Intent(app, MyOrderManagerActivity.class);
                    pendingIntent.putExtra("flag", 250);
                    break;
                case "1004":
                case "2002":
                case "2004":
                case "3004":
                case "4003":
                case "4005":
                case "21041":
                case "41041":
                    pendingIntent = new Intent(app, DetailActivity.class);
                    pendingIntent.putExtra("userId", pushMsg.getData().getUserId());
                    break;
                }
                if (pendingIntent != null) {
                    // order_sign is false only when the data's flag is "provider", and true for
                    // any other flag value.
                    if (pushData.getFlag().equals("provider")) {
                        pendingIntent.putExtra("order_sign", false);
                    } else {
                        pendingIntent.putExtra("order_sign", true);
                    }
                }
                // Sent for every "001.004" message before the sound and the heads-up.
                Intent intent = new Intent("getSysMsg");
                sendBroadcast(intent);

                //弹出headup的view
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Uses the device's default notification sound.
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();

                final HeadUpManager headUpManager = HeadUpManager.getInstance(getApplication());
                View headUpView = LayoutInflater.from(app).inflate(R.layout.custom_notification, null);
                TextView contentNotification = (TextView) headUpView.findViewById(R.id.notification_content);
                contentNotification.setText(pushMsg.getContent());
                // Started from the application context, so the intent needs a new task; the
                // heads-up is dismissed only when a target exists.
                headUpView.findViewById(R.id.notification_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pendingIntent != null) {
                            pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(pendingIntent);
                            headUpManager.dismiss();
                        }
                    }
                });
                HeadUpItem headUpItem = new HeadUpItem.HeadUpBuilder(app).build();
                // Non-sticky, so the view is not kept pinned.
                headUpItem.setSticky(false);
                headUpItem.setCustomView(headUpView);
                headUpManager.notify(5, headUpItem);
            } else {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            }
            // Restricted to this app's package and carries the raw msgData for both branches.
            Intent intent = new Intent("getMsg");
            intent.setPackage(getPackageName());
            intent.putExtra("msgData", msgData);
            sendBroadcast(intent);
        }
    }

    /**
     * Leaves console messages to the default WebChromeClient handling.
     */
    private class ConsoleChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    private class SocketWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including reloads from later start commands, so the
            // socket is initialised again each time with the current userId.
            webView.loadUrl("javascript:initSocket('" + userId + "')");

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start reads userId again before reloading the page. Returning 1 (START_STICKY) asks
        // the system to recreate the service after it is killed.
        app = MyApplication.getInstance();
        userId = (String) SPUtils.get(app, "userId", "");
        loadChatPage();
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page is told to disconnect before the WebView is torn down. Clearing the field lets
        // a later start build a new WebView.
        webView.loadUrl("javascript:disconnect()");
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }
}
