/*
 * Walks the bank withdrawal form. The stored balance of 500 is shown. Choosing a card starts the
 * chooser, and a chosen card is labelled with its bank and last four digits. An amount over the
 * balance is refused. A valid amount opens the SMS code screen with the card id, the amount and
 * the bank flag.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashBankActivityTest {
    @Test
    public void refusesMoreThanTheBalanceAndSendsTheChosenCardToTheSmsCheck() {
        // The balance comes from shared preferences under "enabelRMB" and must be set before the
        // activity is built.
        SPUtils.put("enabelRMB", "500");
        CashBankActivity activity = Robolectric.buildActivity(CashBankActivity.class).setup().get();
        EditText money = activity.findViewById(R.id.at_card_bank_et_money);
        TextView balance = activity.findViewById(R.id.at_card_bank_tv_balance);
        assertEquals("当前账号余额500", balance.getText().toString());

        // The card row opens the card chooser with isChooseCard true, so the chooser returns a
        // card instead of managing cards.
        Taps.tap(activity.findViewById(R.id.at_card_bank_rl));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isChooseCard", false));
        // Request 51 with result 52 delivers the chosen card. The label is the bank name plus a
        // bracketed suffix holding the last four digits of the account number, 2222 from
        // 6222000011112222.
        activity.onActivityResult(51, 52, new Intent().putExtra("bankName", "ICBC")
                .putExtra("accountNum", "6222000011112222").putExtra("bankId", "b1"));
        assertEquals("ICBC[尾号2222]", ((TextView) activity.findViewById(R.id.at_card_bank_name)).getText().toString());

        // 600 exceeds 500, so the label turns into the over-balance warning and submitting starts
        // nothing.
        money.setText("600");
        assertEquals("你输入的金额超过了当前余额", balance.getText().toString());
        Taps.tap(activity.findViewById(R.id.at_card_bank_btn));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 100 fits the balance, so submit passes the chosen card's id b1, the amount and
        // isFromBank to the SMS code screen.
        money.setText("100");
        Taps.tap(activity.findViewById(R.id.at_card_bank_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("bankId"));
        assertEquals("100", next.getStringExtra("cashMoney"));
        assertTrue(next.getBooleanExtra("isFromBank", false));
    }
}
