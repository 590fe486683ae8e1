/*
 * Robolectric test of the manifest's application: finishAllActivities finishes an activity
 * registered with addActivity and leaves an unregistered one running.
 */
package com.gallelia.xt.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestsApplicationFinishesTheActivitiesItHolds() {
        // The cast works only if the test manifest declares MyApplication as its application
        // class.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Activity held = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(held);

        app.finishAllActivities();

        assertTrue(held.isFinishing());
        assertFalse(other.isFinishing());
    }
}
