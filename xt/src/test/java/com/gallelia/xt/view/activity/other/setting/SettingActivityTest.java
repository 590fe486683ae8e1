/*
 * Checks logout from SettingActivity. With kssoid and userId stored, tapping the exit row and
 * confirming the dialog clears both values and starts MainActivity.
 */
package com.gallelia.xt.view.activity.other.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.MainActivity;

import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutClearsTheSessionAndReturnsToTheMainScreen() {
        SPUtils.put("kssoid", "kss-1");
        SPUtils.put("userId", "u1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Taps.tap(activity.findViewById(R.id.at_set_account_exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared values read back as the empty default.
        assertEquals("", SPUtils.get("kssoid", ""));
        assertEquals("", SPUtils.get("userId", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
