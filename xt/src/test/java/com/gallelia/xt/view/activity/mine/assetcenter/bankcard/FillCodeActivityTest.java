/*
 * Checks the SMS code step of a bank withdrawal. An empty code is refused with a toast and nothing
 * is started. With a code entered, the deposit is posted to a fake server that stores it and
 * replies with an id. The confirmation screen is then opened with the amount and bank name taken
 * from the intent.
 */
package com.gallelia.xt.view.activity.mine.assetcenter.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.mine.assetcenter.CashCheckActivity;

import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FillCodeActivityTest {
    /**
     * The deposit route adds each posted body to an empty collection and replies with the new id,
     * which is enough for the screen to treat the withdrawal as sent.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/app3.0.0/app/customerWallet/WalletDeposit2.do\":{\"op\":\"add\",\"collection\":\"deposits\"}}}",
            "deposits.json", "[]");

    @Test
    public void refusesAnEmptyCodeThenSendsTheWithdrawal() throws Exception {
        // A stored phone number is set before the activity is built.
        SPUtils.put("phone", "13800000000");
        Intent intent = new Intent().putExtra("isFromBank", true).putExtra("bankId", "b7")
                .putExtra("bankName", "Test Bank").putExtra("cashMoney", "50");
        FillCodeActivity activity = Robolectric.buildActivity(FillCodeActivity.class, intent).setup().get();

        // The right header text is the submit control; with no code it shows the enter-code toast.
        Taps.tap(activity.rightText);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.at_fill_et_code)).setText("1234");
        Taps.tap(activity.rightText);
        // The one-element array lets the lambda keep the intent it polls for.
        // getNextStartedActivity removes what it returns, so a second read would find nothing.
        Intent[] next = new Intent[1];
        SeededServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CashCheckActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("50", next[0].getStringExtra("cashMoney"));
        assertEquals("Test Bank", next[0].getStringExtra("bankName"));
    }
}
