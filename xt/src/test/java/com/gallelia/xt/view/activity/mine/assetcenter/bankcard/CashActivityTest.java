/*
 * Checks that the withdrawal menu opens the bank withdrawal from one entry and the payment-account
 * withdrawal from the other.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.assetcenter.CashPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
    @Test
    public void opensTheBankOrThePaymentAccountWithdrawal() {
        CashActivity activity = Robolectric.buildActivity(CashActivity.class).setup().get();
        Taps.tap(activity.findViewById(R.id.at_cash_tv_bankcrad));
        assertEquals(CashBankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second read sees only the
        // start caused by the second tap.
        Taps.tap(activity.findViewById(R.id.at_cash_tv_pay));
        assertEquals(CashPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
