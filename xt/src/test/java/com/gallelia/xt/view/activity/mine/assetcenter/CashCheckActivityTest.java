/*
 * Checks the confirmation screen at the end of a bank withdrawal. The amount and bank label from
 * the intent must appear in its fields, and its complete button must close both the check screen
 * and the withdrawal screen opened before it.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.CashBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashCheckActivityTest {
    @Test
    public void showsTheBankWithdrawalAndClosesTheWholeCashFlow() {
        // The withdrawal screen is built first and kept running, so the last assertion can show
        // that completing the check also finishes this earlier screen, not only the check screen
        // itself.
        CashBankActivity cash = Robolectric.buildActivity(CashBankActivity.class).setup().get();
        Intent intent = new Intent().putExtra("cashMoney", "100").putExtra("bankName", "ICBC[尾号2222]");
        CashCheckActivity check = Robolectric.buildActivity(CashCheckActivity.class, intent).setup().get();
        assertEquals("银行卡", ((TextView) check.findViewById(R.id.cash_check_type)).getText().toString());
        assertEquals("ICBC[尾号2222]", ((TextView) check.findViewById(R.id.cash_check_account)).getText().toString());
        assertEquals("100", ((TextView) check.findViewById(R.id.cash_check_price)).getText().toString());

        // One tap on the complete button must finish both activities; the test does nothing else
        // in between.
        Taps.tap(check.findViewById(R.id.at_wait_pay_btn_complete));
        assertTrue(check.isFinishing());
        assertTrue(cash.isFinishing());
    }
}
