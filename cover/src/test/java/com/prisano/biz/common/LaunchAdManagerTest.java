/*
 * Checks that LaunchAdManager fetches the launch-ad list from a stub HTTP server, caches only ads
 * whose date window is still open, and reports no ad when the cached ad's image cannot be loaded.
 * Setup writes the stub's config and seed data, points the app's server property at it,
 * initialises RetrofitManager and makes RxJava's io scheduler run inline, so the fetch finishes
 * before the assertions.
 */
package com.prisano.biz.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.bean.LaunchADBean;
import com.prisano.libs.util.PreferenceHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        File seed = tmp.newFolder("seed");
        // The envelope maps the result code and message fields with 200 for success and 400 for
        // failure, lists come back as a bare array, and /api/system/adsPic lists the ads
        // collection.
        Files.write(new File(seed, "server.json").toPath(), ("{\"envelope\":{\"code\":\"code\",\"message\":\"msg\",\"ok\":200,\"fail\":400},\"list\":{\"shape\":\"array\"},"
                + "\"routes\":{\"/api/system/adsPic\":{\"op\":\"list\",\"collection\":\"ads\"}}}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(seed, "ads.json").toPath(), ("[{\"id\":\"old\",\"images\":\"http://127.0.0.1/old.png\",\"start_date\":0,\"end_date\":1000},"
                + "{\"id\":\"now\",\"images\":\"http://127.0.0.1/now.png\",\"start_date\":0,\"end_date\":4102444800}]")
                .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the stub pick a free port, which getBaseUrl then reports.
        server = new StubServer(0, seed).start();
        // The property is set before init so the client built there targets the stub.
        System.setProperty("app.server", server.getBaseUrl());
        RetrofitManager.getInstance().init();
        // Trampoline runs io work on the calling thread, which makes fetchLaunchAds synchronous
        // here; RxJavaPlugins.reset in tearDown undoes it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        System.clearProperty("app.server");
        server.stop();
    }

    @Test
    public void fetchCachesOnlyAdsInTheirWindowAndAnAdWithoutItsImageIsNotShown() {
        LaunchAdManager.getInstance().fetchLaunchAds();
        String cached = PreferenceHelper.getString("key_ad_json");
        assertTrue(cached, cached.contains("\"now\""));
        assertFalse(cached, cached.contains("\"old\""));

        final boolean[] noAd = {false};
        LaunchAdManager.getInstance().loadCachedAd(new LaunchAdManager.LaunchAdCallback() {
            @Override public void onAdReady(LaunchADBean launchAD) { }
            @Override public void onNoAd() { noAd[0] = true; }
        });
        assertTrue(noAd[0]);
        // Finding no usable ad must leave the cached JSON unchanged.
        assertEquals(cached, PreferenceHelper.getString("key_ad_json"));
    }
}
