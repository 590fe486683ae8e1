/*
 * A Robolectric test of two entry points on the home page. One is the event banner, fed from a
 * stub server's home-page record; the other is the service tool. Taps go through StubServerRule,
 * and started activities are read from the host's shadow.
 */
package com.gallelia.xt.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.home.YueServiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    /**
     * The route answers with a single homePage record whose JCHDbanner list holds one event with
     * its page URL.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/getAppHomePage\":{\"op\":\"one\",\"collection\":\"homePage\"}",
            "homePage", "[{\"id\":1,\"JCHDbanner\":[{\"id\":1,\"title\":\"Summer song contest\",\"urlPath\":\"https://m.example/contest\"}]}]");

    @Test
    public void theEventBannerOpensItsPageAndTheServiceToolOpensTheServices() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MainHomeFragment fragment = new MainHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        // Until the home page loads, a banner tap may start nothing or an intent without the URL.
        // The test therefore keeps tapping and consuming started intents until one carries the
        // event URL.
        StubServerRule.await(() -> {
            StubServerRule.tap(fragment.getView().findViewById(R.id.fm_main_home_iv_wonderful_pic));
            Intent next = shadowOf(host).getNextStartedActivity();
            return next != null && "https://m.example/contest".equals(next.getExtras().getString("webPageUrl"));
        });
        // Taps again once the data is known to be in place, so the asserts below check a fresh
        // intent rather than one the loop consumed.
        StubServerRule.tap(root.findViewById(R.id.fm_main_home_iv_wonderful_pic));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/contest", web.getExtras().getString("webPageUrl"));

        // The service tool needs no server data.
        StubServerRule.tap(root.findViewById(R.id.fm_main_home_ll_tv_service));
        assertEquals(YueServiceActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
