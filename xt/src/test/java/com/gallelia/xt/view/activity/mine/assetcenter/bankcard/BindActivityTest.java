/*
 * Checks the bound-mobile screen. It shows the mobile from its intent, and its change button
 * starts the mobile-or-email change screen for a result with isMobile set. Once that result comes
 * back, even as a cancel with no data, the screen finishes.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.other.setting.ChangeMobileOrEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    @Test
    public void showsTheBoundMobileAndClosesAfterTheChange() {
        BindActivity activity = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("mobile", "13800000000")).setup().get();
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.at_bind_tv_name)).getText().toString());
        Taps.tap(activity.findViewById(R.id.at_bind_btn_change));
        ShadowActivity shadow = shadowOf(activity);
        // The change screen is started for a result, so it is read from the for-result queue and
        // not from plain starts.
        Intent change = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ChangeMobileOrEmailActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("isMobile", false));
        // A canceled result with null data is enough to finish the screen, so the finish does not
        // depend on result data being present.
        shadow.receiveResult(change, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
