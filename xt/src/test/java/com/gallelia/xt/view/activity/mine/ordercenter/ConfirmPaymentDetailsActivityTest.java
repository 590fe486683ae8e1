/*
 * Loads the release detail for p1 through a keyed stub route and checks its number, its ￥-prefixed
 * amount and its status label. It then taps copy and reads the number back from the clipboard
 * service.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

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
public class ConfirmPaymentDetailsActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/app/serviceDevidePrepament/getDevideDetail.do\":"
                    + "{\"op\":\"one\",\"collection\":\"payments\",\"key\":\"orderId\"}}}",
            "payments.json", "[{\"id\":\"p1\",\"devideInfo\":{\"id\":\"P-0001\",\"amount\":\"200\",\"statusEnum\":300,\"remark\":\"Not finished\"}}]");

    @Test
    public void showsTheRejectedReleaseAndCopiesItsNumber() throws Exception {
        ConfirmPaymentDetailsActivity activity = Robolectric.buildActivity(ConfirmPaymentDetailsActivity.class,
                new Intent().putExtra("orderId", "p1")).setup().get();
        TextView number = activity.findViewById(R.id.at_payment_details_tv_number);
        // Waiting for a non-empty number ensures the reply has been rendered before the
        // SuperTextView right-hand strings are read.
        SeededServer.await(() -> number.getText().length() > 0);
        assertEquals("P-0001", number.getText().toString());
        assertEquals("￥200", ((SuperTextView) activity.findViewById(R.id.at_payment_details_tv_price)).getRightString());
        assertEquals("被驳回", ((SuperTextView) activity.findViewById(R.id.at_payment_details_tv_status)).getRightString());

        Taps.tap(activity.findViewById(R.id.at_payment_details_tv_copy));
        // Robolectric keeps the clipboard in memory, so the copied text can be read straight back.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("P-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
