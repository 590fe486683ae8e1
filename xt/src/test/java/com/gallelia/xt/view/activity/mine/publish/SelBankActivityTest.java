/*
 * Checks that tapping a row of the bank list finishes the activity with result code 210 and that
 * row's bank name in the bankName extra.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelBankActivityTest {

    @Test
    public void aTappedBankIsReturnedToTheCaller() {
        SelBankActivity activity = Robolectric.buildActivity(SelBankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_sel_bank_rv);
        // No wait precedes the tap, so the rows already exist once setup returns; row 1 is
        // expected to hold 中国银行.
        StubServerRule.tapRow(list, 1);

        assertTrue(activity.isFinishing());
        assertEquals(210, shadowOf(activity).getResultCode());
        assertEquals("中国银行", shadowOf(activity).getResultIntent().getStringExtra("bankName"));
    }
}
