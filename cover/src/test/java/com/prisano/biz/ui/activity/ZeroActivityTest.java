/*
 * Starts ZeroActivity and checks that its content view holds one root layout with no children. Any
 * view added to that layout makes this test fail.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZeroActivityTest {

    @Test
    public void opensOnItsEmptyLayout() {
        ZeroActivity activity = Robolectric.buildActivity(ZeroActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
