/*
 * Builds the welcome guide and clicks its start button. It then checks that the click stored the
 * preference `first_page_one_3_0_0` as true, started `MainActivity`, and finished the guide.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @Test
    public void startButtonMarksTheGuideSeenAndOpensMain() {
        WelcomeGuideActivity activity = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();

        activity.findViewById(R.id.at_wel_btn).performClick();
        // Runs any work the click posted to the main looper before the checks read its effects.
        shadowOf(Looper.getMainLooper()).idle();

        // The default of false means this passes only if the click actually wrote the flag.
        assertTrue((Boolean) SPUtils.get("first_page_one_3_0_0", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
