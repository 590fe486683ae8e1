package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.prisano.libs.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private Intent launchOnce(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceHelper.putBoolean("key_app_guide500", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) sleep();
        }
        return next;
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void laterRunWithoutAdGoesStraightToMain() {
        Intent next = launchOnce(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC"));
    }

    @Test
    public void schemeLinkHandsItsMusicIdToMain() {
        Intent next = launchOnce(new Intent(Intent.ACTION_VIEW, Uri.parse("prisano://cover?musicID=42")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("com.prisano.xt.LAUNCH_TYPE_SCHEME_MUSIC"));
    }
}
