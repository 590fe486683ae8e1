/*
 * Checks that on first run LaunchActivity shows GuideFragment, and that the guide's button stores
 * the guide preference and opens MainActivity.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prisano.biz.ui.activity.LaunchActivity;
import com.prisano.biz.ui.activity.MainActivity;
import com.prisano.business.R;
import com.prisano.libs.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {
    @Test
    public void firstRunShowsTheGuideWhoseButtonRemembersItAndOpensMain() throws Exception {
        FragmentTestServer.rearmClicks();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.navigateNext();
        // Idling the main looper runs the work that navigateNext queued, so the fragment can then
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GuideFragment") instanceof GuideFragment);

        activity.findViewById(R.id.btn_guide).performClick();

        // The flag is checked right after the click with no waiting, so the button stores it
        // synchronously, before or together with starting MainActivity.
        assertTrue(PreferenceHelper.getBoolean("key_app_guide500"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
