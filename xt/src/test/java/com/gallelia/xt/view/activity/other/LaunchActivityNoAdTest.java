/*
 * Covers two launch screen paths: the one where the stub server returns no launch ad, and the one
 * where the storage permission is missing. StubServerRule routes the position-list request to a
 * one-record lookup in a "launchAd" collection that is seeded empty. As a result, the later-run
 * test can only end in MainActivity without an ad being shown.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityNoAdTest {
    /**
     * The route copies the request's code parameter into the where clause. With the collection
     * empty, the lookup matches nothing whatever code is sent.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/postionInfo/getPositionList.do\":{\"op\":\"one\",\"collection\":\"launchAd\",\"where\":{\"code\":\"$code\"}}",
            "launchAd", "[]");

    @Test
    public void laterRunWithoutAnAdGoesStraightToMain() throws Exception {
        // Granting the permission keeps the permission screen, tested below, from taking over this
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Setting this key marks a later run. LaunchActivityTest runs without it and expects the
        // welcome guide instead.
        SPUtils.put("first_page_one_3_0_0", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Polls until some activity start has been recorded. The test then advances the main
        // looper's clock by three seconds, so posts delayed within that window also run before the
        // assertion.
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheStoragePermissionTheRequestScreenOpens() {
        // No permission is granted in this test, so the application starts without
        // WRITE_EXTERNAL_STORAGE.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.yanzhenjie.permission.PermissionActivity", request.getComponent().getClassName());
        // A non-null resolveActivity shows that the permission library's activity is declared in
        // the merged manifest, so the intent could really be started.
        assertNotNull(activity.getPackageManager().resolveActivity(request, 0));
    }
}
