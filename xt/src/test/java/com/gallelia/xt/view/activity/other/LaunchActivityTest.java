/*
 * Exercises four routes out of the launch screen. On a first run it goes to the welcome guide, and
 * leaving early opens no page. On a later run it shows the server's ad, whose tap opens
 * MainActivity carrying the ad's links, and a copied clipboard command opens MainActivity with a
 * course link. Storage permission is granted before each test so the permission request screen
 * does not take over the flow. The stub server serves one launch ad record with code 600. Looper
 * time is advanced with idleFor, and next() reads the started activity's class name.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/postionInfo/getPositionList.do\":{\"op\":\"one\",\"collection\":\"launchAd\",\"where\":{\"code\":\"$code\"}}",
            "launchAd", "[{\"id\":1,\"code\":\"600\",\"advName\":\"Welcome\",\"filePath\":\"http://127.0.0.1/ad.png\",\"urlPath\":\"https://m.example/welcome\",\"remark\":\"3\"}]");

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the class name of the next started activity, or null when none was started. Reading
     * it removes it from the shadow's queue.
     */
    private static String next(LaunchActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToTheWelcomeGuideWithoutAskingForAnAd() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The first-run key is left unset here. Three seconds of looper time lets any delayed
        // navigation fire before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(WelcomeGuideActivity.class.getName(), next(activity));
    }

    @Test
    public void leavingBeforeTheTimerEndsOpensNoPage() {
        // The back press followed by pause, stop and destroy plays out the user leaving. The three
        // seconds of idling afterwards then show that no delayed post opens a page from the
        // destroyed activity.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertNull(next(controller.get()));
    }

    @Test
    public void laterRunShowsTheServersAdAndATapOpensItsPageInMain() throws Exception {
        // This key marks the run as a later one, which is the route that asks the server for an
        // ad.
        SPUtils.put("first_page_one_3_0_0", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Polls until the ad container is visible. The test takes that as the sign that the
        // stubbed ad list has arrived and been shown.
        StubServerRule.await(() -> activity.findViewById(R.id.at_launch_ll).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.at_launch_iv_ad).performClick();
        // Idling runs anything the click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://m.example/welcome", intent.getStringExtra("adUrl"));
        assertEquals("http://127.0.0.1/ad.png", intent.getStringExtra("adPicUrl"));
    }

    @Test
    public void copiedCommandOpensMainWithTheWebSchoolPage() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds a title inside 【】 and a URL ending in #end. The assertions expect
        // "Course" as command_title and the URL without #end as mingUrl.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【Course】Open in app: https://m.webschool.example/c/1#end"));
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // No first-run key is set, yet MainActivity is expected rather than the welcome guide. The
        // clipboard command therefore decides the route on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Course", intent.getStringExtra("command_title"));
        assertEquals("https://m.webschool.example/c/1", intent.getStringExtra("mingUrl"));
        // The clipboard is expected to be empty once the command has been consumed.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
