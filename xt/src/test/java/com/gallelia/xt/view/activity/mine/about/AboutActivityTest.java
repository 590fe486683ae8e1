/*
 * Checks the About screen against a stub server whose version route returns a single record with
 * code 3.0.0 as an array. One test reads the shown version and taps the Weibo entry, expecting
 * WebActivity with a page URL because no Weibo app is present. The other taps the update entry and
 * expects the up-to-date toast and no started activity.
 */
package com.gallelia.xt.view.activity.mine.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * The apk path is only a value in the record; when the versions match, the test expects no
     * activity to be started for it.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/APPVersionInfo/getAPPVersionInfo.do\":{\"op\":\"list\",\"collection\":\"versions\",\"shape\":\"array\"}",
            "versions", "[{\"id\":1,\"code\":\"3.0.0\",\"path\":\"http://127.0.0.1/xt.apk\"}]");

    @Test
    public void showsTheVersionAndWithoutTheWeiboAppOpensItsWebPage() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v 3.0.0", ((TextView) activity.findViewById(R.id.at_about_tv_version)).getText().toString());

        // tap resets ButterKnife's static debouncing flag first, so the click is not swallowed by
        // an earlier test's pending reset.
        StubServerRule.tap(activity.findViewById(R.id.at_about_tv_weibo));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.weibo.cn/u/1234567890", next.getExtras().getString("webPageUrl"));
    }

    @Test
    public void aServerVersionEqualToThisOneOffersNoUpdate() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        StubServerRule.tap(activity.findViewById(R.id.at_about_tv_update));
        // Idles three seconds of looper time before polling so any delayed step before the request
        // can run; await then waits for the answer on OkGo's threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StubServerRule.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
