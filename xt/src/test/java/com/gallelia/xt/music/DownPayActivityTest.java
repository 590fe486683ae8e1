/*
 * Opens DownPayActivity for work w1 against two stub routes, one for the work and one for order
 * creation, each returning a single row matched by workId. The test checks that the price and name
 * come from the work row. It then taps the buy button and expects RewardPaymentActivity to start
 * with the order row's transationCode as its orderId extra.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.pay.RewardPaymentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownPayActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/v3.0.0/app/me/getWorkById.do\":{\"op\":\"one\",\"collection\":\"works\",\"where\":{\"workId\":\"$workId\"}},"
                    + "\"/v3.0.0/app/workManage/createDownloadOrder.do\":{\"op\":\"one\",\"collection\":\"orders\",\"where\":{\"workId\":\"$workId\"}}",
            "works", "[{\"id\":1,\"workId\":\"w1\",\"workName\":\"Song One\",\"uploaderName\":\"Ann\",\"downPrice\":\"3.5\"}]",
            "orders", "[{\"id\":1,\"workId\":\"w1\",\"transationCode\":\"T-100\"}]");

    @Test
    public void showsTheSongsPriceAndBuyingOpensPaymentForTheNewOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownPayActivity.class)
                .putExtra("dataId", "w1").putExtra("workType", "song");
        DownPayActivity activity = Robolectric.buildActivity(DownPayActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.down_pay_tv_price);
        StubServerRule.await(() -> price.getText().length() > 0);

        // downPrice "3.5" appears after a currency sign, with no added decimals.
        assertEquals("¥3.5", price.getText().toString());
        assertEquals("Song One", ((TextView) activity.findViewById(R.id.down_pay_tv_musicName)).getText().toString());

        Taps.tap(activity.findViewById(R.id.down_pay_btn));
        // The order request is asynchronous, so this waits until a started activity is recorded;
        // peek leaves it in place for getNextStartedActivity.
        StubServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T-100", pay.getStringExtra("orderId"));
    }
}
