/*
 * Tests the version check in CommonUtils against a StubServerRule whose version endpoint lists one
 * entry, 3.1.0, with its download path. A check called with 2 must start AppUpdateDialogActivity,
 * carrying that entry as updateBean. When the same intent is relaunched with isCoercionUpdate set
 * to true, the update dialog must still be showing after its positive button is pressed.
 */
package com.gallelia.xt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.gallelia.xt.entity.VersionUpdate;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.AppUpdateDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    /**
     * The first string routes the version path to a list of the "versions" collection shaped as an
     * array. The pair after it seeds that collection with the single 3.1.0 entry.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/APPVersionInfo/getAPPVersionInfo.do\":{\"op\":\"list\",\"collection\":\"versions\",\"shape\":\"array\"}",
            "versions", "[{\"id\":1,\"code\":\"3.1.0\",\"path\":\"http://127.0.0.1/xt-3.1.0.apk\"}]");

    @Test
    public void manualVersionCheckOffersTheServersNewerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CommonUtils.getServiceAppVersion(activity, 2);
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUpdateDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/xt-3.1.0.apk", ((VersionUpdate) intent.getSerializableExtra("updateBean")).getPath());
    }

    @Test
    public void aForcedUpdateDialogStaysAfterTheUpdateTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.getServiceAppVersion(activity, 2);
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Reuses the intent from the check and adds only the forced-update flag, so the dialog
        // activity receives the same updateBean.
        Intent intent = shadowOf(activity).getNextStartedActivity().putExtra("isCoercionUpdate", true);
        Robolectric.buildActivity(AppUpdateDialogActivity.class, intent).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main looper work, so any dismissal posted by the click would already
        // have happened before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
