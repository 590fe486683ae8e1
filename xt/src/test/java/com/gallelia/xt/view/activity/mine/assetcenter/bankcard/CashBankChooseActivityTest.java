/*
 * Checks that the card chooser shows its title and an add-card icon in the header. The icon is a
 * visible right-hand text view with empty text and a background drawable.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashBankChooseActivityTest {
    @Test
    public void showsTheTitleAndTheAddCardIcon() {
        CashBankChooseActivity activity = Robolectric.buildActivity(CashBankChooseActivity.class).setup().get();
        assertEquals("选择银行卡", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        // rightText is read as a field of the activity; its visible state, empty text and set
        // background together make it an icon instead of a label.
        assertEquals(View.VISIBLE, activity.rightText.getVisibility());
        assertEquals("", activity.rightText.getText().toString());
        assertNotNull(activity.rightText.getBackground());
    }
}
