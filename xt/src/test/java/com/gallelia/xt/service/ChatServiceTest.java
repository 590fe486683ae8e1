/*
 * Drives ChatService through its socket page. The service loads a bundled HTML asset into a
 * private WebView. Once the page reports it has finished loading, the service calls the page's
 * initSocket script with the saved user id. A message pushed through the page's JsObject bridge
 * must then produce two broadcasts and a head-up view in the window manager, and tapping that view
 * must open the order screen for the message's order id.
 */
package com.gallelia.xt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.mine.ordercenter.YueServiceOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Test
    public void socketPageOpensForTheUserAndAnOrderMessageNotifiesAndLeadsToTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service reads the user id from SPUtils, and "U-7" must reappear in the initSocket
        // call asserted below.
        SPUtils.put("userId", "U-7");
        // Registers a 500 ms media entry for the default notification sound URI, because
        // Robolectric's media player shadow rejects data sources it has no entry for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new MediaInfo(500, 0));
        ChatService service = Robolectric.buildService(ChatService.class).create().startCommand(0, 1).get();
        // The WebView is held in a private field, so it is read by reflection; renaming that field
        // breaks this test.
        Field f = ChatService.class.getDeclaredField("webView");
        f.setAccessible(true);
        WebView webView = (WebView) f.get(service);
        ShadowWebView web = shadowOf(webView);
        assertEquals("file:///android_asset/chat_js/index.html", web.getLastLoadedUrl());
        // Reads the whole asset in one call: the \A delimiter matches only at the start of input,
        // so next() returns the entire stream.
        String page = new Scanner(app.getAssets().open("chat_js/index.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("function initSocket(userId)") && page.contains("function disconnect()") && page.contains("JsObject.getNewMessages("));
        // The shadow WebView never fires onPageFinished itself, so the test calls the client by
        // hand; that call is what leads to the initSocket load asserted next.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertEquals("javascript:initSocket('U-7')", web.getLastLoadedUrl());

        ((ChatService.JsBridge) web.getJavascriptInterface("JsObject")).getNewMessages("[1]",
                "{\"code\":\"001.004\",\"content\":\"New order O-9\",\"data\":{\"stateCode\":\"3000\",\"orderId\":\"O-9\",\"flag\":\"provider\"}}");

        // The bridge call yields broadcasts in a fixed order: first the "getSysMsg" action, then
        // one whose msgData extra is the bridge's first argument, unchanged.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("getSysMsg", sent.get(0).getAction());
        assertEquals("[1]", sent.get(1).getStringExtra("msgData"));
        // The head-up view is the last view added to the shadow window manager, and its content
        // text is the "content" field of the message JSON.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View headUp = views.get(views.size() - 1);
        assertEquals("New order O-9", ((TextView) headUp.findViewById(R.id.notification_content)).getText().toString());
        // Tapping the head-up row must start YueServiceOrderActivity with orderId O-9. order_sign
        // is read with a default of true, so only an explicit false passes.
        headUp.findViewById(R.id.notification_rl).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(YueServiceOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("O-9", open.getStringExtra("orderId"));
        assertFalse(open.getBooleanExtra("order_sign", true));
    }
}
