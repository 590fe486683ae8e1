/*
 * Opens WebActivity with a page URL and the share option hidden, and checks that the WebView
 * loaded that URL. It then calls topStuLogin on the "JsObject" bridge, as page script would, and
 * expects LoginActivity to start with fromWhere set to "LoginActivity".
 */
package com.gallelia.xt.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsThePageAndItsBridgeOpensLogin() throws Exception {
        Intent intent = new Intent().putExtra("webPageUrl", "https://m.example/page").putExtra("isHideShare", true);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.at_web_tbs_view));
        assertEquals("https://m.example/page", web.getLastLoadedUrl());

        Object bridge = web.getJavascriptInterface("JsObject");
        // The bridge's class is not referenced by type, so the method is found and invoked by
        // reflection; setAccessible allows the call even if that class is not public.
        Method login = bridge.getClass().getMethod("topStuLogin");
        login.setAccessible(true);
        login.invoke(bridge);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LoginActivity", next.getStringExtra("fromWhere"));
    }
}
