/*
 * Checks the wallet screen. It loads the balance of the stored user from a fake server filtered by
 * user id, shows it formatted, and opens the history list from its detail link.
 */
package com.gallelia.xt.view.activity.mine.assetcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurseActivityTest {
    /**
     * Two wallets exist; the userId filter picks u1's 1234.5 and not u2's 9.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/customerWallet/getCustomerWalletInfo.do\":"
                    + "{\"op\":\"list\",\"collection\":\"wallets\",\"where\":{\"userId\":\"$userId\"}}}}",
            "wallets.json", "[{\"userId\":\"u1\",\"enabledRMB\":\"1234.5\"},{\"userId\":\"u2\",\"enabledRMB\":\"9\"}]");

    @Test
    public void showsTheUsersBalanceAndOpensTheDetails() throws Exception {
        SPUtils.put("userId", "u1");
        PurseActivity activity = Robolectric.buildActivity(PurseActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.at_purse_tv_balance_total);
        // The balance arrives asynchronously, so the wait lasts until the label has any text.
        SeededServer.await(() -> balance.getText().length() > 0);
        // 1234.5 is shown with a thousands separator and two decimals: "1,234.50".
        assertEquals("1,234.50", balance.getText().toString());

        // The detail link must start the wallet history screen.
        Taps.tap(activity.findViewById(R.id.at_purse_tv_detail));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
