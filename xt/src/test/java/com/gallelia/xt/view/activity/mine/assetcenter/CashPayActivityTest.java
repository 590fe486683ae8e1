/*
 * Walks the payment-account withdrawal form through its checks. The stored balance of 500 is shown
 * on the label, and an amount above it swaps the label for a warning and hides the withdraw-all
 * button. A form with missing fields is refused with a toast, and so is an amount under the
 * minimum of 10. A complete form opens the SMS code screen with the amount, account and name as
 * extras. The same activity instance is edited step by step, so each step starts from the field
 * values left by the one before.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.mine.assetcenter.bankcard.FillCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashPayActivityTest {
    @Test
    public void refusesAnIncompleteOrTooSmallWithdrawalAndSendsTheAlipayAccountToTheSmsCheck() {
        // The balance is read from shared preferences under the key "enabelRMB", spelled as the
        // activity reads it, so it must be stored before the activity is built.
        SPUtils.put("enabelRMB", "500");
        CashPayActivity activity = Robolectric.buildActivity(CashPayActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.at_card_pay_tv_balance);
        EditText money = activity.findViewById(R.id.at_card_pay_et_money);
        assertEquals("当前账号余额500", balance.getText().toString());

        // 600 is above the stored 500, so the balance label shows the over-balance warning at once
        // and the withdraw-all view turns GONE.
        money.setText("600");
        assertEquals("你输入的金额超过了当前余额", balance.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.at_card_pay_tv_all).getVisibility());
        ((EditText) activity.findViewById(R.id.at_card_pay_et_account)).setText("lin@example.com");
        // Only the account is filled in and no name has been entered, so submitting is refused
        // with the incomplete-form toast.
        Taps.tap(activity.findViewById(R.id.at_card_pay_btn));
        assertEquals("请检查信息是否完整正确", ShadowToast.getTextOfLatestToast());

        // 9.5 is under the balance but below the minimum of 10, so the minimum toast is shown and
        // nothing is started.
        money.setText("9.5");
        Taps.tap(activity.findViewById(R.id.at_card_pay_btn));
        assertEquals("提现金额不能少于10", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Withdraw-all puts the full balance in the amount field, which is why the extra checked
        // below is "500".
        Taps.tap(activity.findViewById(R.id.at_card_pay_tv_all));
        ((EditText) activity.findViewById(R.id.at_card_pay_et_name)).setText("Lin");
        Taps.tap(activity.findViewById(R.id.at_card_pay_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", next.getStringExtra("cashMoney"));
        assertEquals("lin@example.com", next.getStringExtra("payAccount"));
        assertEquals("Lin", next.getStringExtra("payName"));
        // The extra key "isfFromPay" is spelled exactly as the SMS code screen reads it.
        assertTrue(next.getBooleanExtra("isfFromPay", false));

        // A lone decimal point is refused without a crash, while typing and on submit.
        money.setText(".");
        Taps.tap(activity.findViewById(R.id.at_card_pay_btn));
        assertEquals("请检查信息是否完整正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
