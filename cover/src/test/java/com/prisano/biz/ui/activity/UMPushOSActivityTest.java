/*
 * Feeds UMPushOSActivity a push whose body extra holds a JSON extra object with ranking and user
 * keys, and checks that exactly two activities start, one per key. The test does not fix the order
 * of the two starts, so the intents are told apart by class name before their targets and the user
 * id extra are checked. A third start must not occur.
 */
package com.prisano.biz.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UMPushOSActivityTest {

    @Test
    public void aPushClickOpensThePageOfEachKnownKey() {
        Intent push = new Intent().putExtra("body", "{\"extra\":{\"ranking\":\"1\",\"user\":\"u7\"}}");
        Robolectric.buildActivity(UMPushOSActivity.class, push).setup();

        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent user = first.getComponent().getClassName().equals(PersonalHomeActivity.class.getName()) ? first : second;
        Intent ranking = user == first ? second : first;
        assertEquals(CoverGameRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("u7", user.getStringExtra("key_user_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
