/*
 * Checks AccountSafeActivity against three seeded accounts: a phone, a mail entry whose account is
 * empty and a QQ entry. The rows fill in after the list request returns, so the test waits for the
 * mobile row first. It then checks that the empty mail account shows 未绑定, that the email row opens
 * ChangeMobileOrEmailActivity, and that the password row passes the phone number on to
 * ChangePwdActivity.
 */
package com.gallelia.xt.view.activity.other.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allen.library.SuperTextView;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/customer/getAccountList.do\":{\"op\":\"list\",\"collection\":\"accounts\"}}}",
            "accounts.json", "[{\"type\":\"phone\",\"account\":\"13800000000\"},{\"type\":\"mail\",\"account\":\"\"},"
                    + "{\"type\":\"qq\",\"account\":\"qq-lin\"}]");

    @Test
    public void showsTheBoundAccountsAndOffersToBindTheEmail() throws Exception {
        AccountSafeActivity activity = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        SuperTextView mobile = activity.findViewById(R.id.at_safe_rl_mobile);
        // The other rows are checked straight after this wait, since all three come from the same
        // list answer.
        SeededServer.await(() -> "13800000000".equals(mobile.getRightString()));
        assertEquals("13800000000", mobile.getRightString());
        assertEquals("未绑定", ((SuperTextView) activity.findViewById(R.id.at_safe_rl_email)).getRightString());
        assertEquals("qq-lin", ((SuperTextView) activity.findViewById(R.id.at_safe_rl_qq)).getRightString());

        // An unbound email row leads to the change screen so that an address can be bound.
        Taps.tap(activity.findViewById(R.id.at_safe_rl_email));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeMobileOrEmailActivity.class.getName(), next.getComponent().getClassName());

        Taps.tap(activity.findViewById(R.id.at_safe_rl_change_pwd));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        // The mobile extra is the seeded phone account's value.
        assertEquals("13800000000", next.getStringExtra("mobile"));
    }
}
