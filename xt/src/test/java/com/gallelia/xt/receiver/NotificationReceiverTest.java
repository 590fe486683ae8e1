/*
 * Checks that NotificationReceiver, given an empty intent while the app is running, starts
 * MainActivity with the "tab" extra set to 2. Robolectric records the started activity on the
 * application's shadow rather than launching it.
 */
package com.gallelia.xt.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.gallelia.xt.view.activity.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void notificationTapWhileTheAppRunsOpensMainOnTab2() {
        Application app = RuntimeEnvironment.getApplication();

        new NotificationReceiver().onReceive(app, new Intent());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Because the default is 0, a missing "tab" extra fails this check instead of passing it.
        assertEquals(2, intent.getIntExtra("tab", 0));
    }
}
