/*
 * Checks that ConfirmPaymentActivity loads order o1 and refuses a release above the unpaid amount.
 * For a valid amount the flow runs through a confirm dialog, the submit request and a second
 * dialog, and then the activity finishes. The seeded order has 300 still unreleased out of a total
 * of 500.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/ixtApp3.0.0/app/serviceDevidePrepament/getOrderInfo.do\":{\"op\":\"one\",\"collection\":\"orders\",\"key\":\"orderId\"},"
                    + "\"/ixtApp3.0.0/app/serviceDevidePrepament/submitOrder.do\":{\"op\":\"add\",\"collection\":\"releases\"}}}",
            "orders.json", "[{\"id\":\"o1\",\"customerInfo\":{\"id\":\"c2\",\"nickName\":\"Lin\",\"loginPhone\":\"13800000000\"},"
                    + "\"devideInfo\":{\"notMadePrice\":\"300\",\"orderTotalPrice\":\"500\",\"hasMadePrice\":\"200\"}}]",
            "releases.json", "[]");

    @Test
    public void releasesNoMoreThanIsLeftOnTheOrder() throws Exception {
        ConfirmPaymentActivity activity = Robolectric.buildActivity(ConfirmPaymentActivity.class,
                new Intent().putExtra("orderId", "o1").putExtra("eventFlag", "serviceEvent")).setup().get();
        TextView left = activity.findViewById(R.id.at_confirm_tv_not_price);
        // The screen fills in only when getOrderInfo returns, so the test waits for the ￥-prefixed
        // notMadePrice before reading any other field.
        SeededServer.await(() -> "￥300".contentEquals(left.getText()));
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.at_confirm_tv_name)).getText().toString());

        EditText price = activity.findViewById(R.id.at_confirm_et_price);
        price.setText("400");
        Taps.tap(activity.findViewById(R.id.at_confirm_btn_payment));
        // 400 is above the 300 left, so no dialog opens. getLatestDialog is still null because no
        // dialog has been shown in this test yet.
        assertNull(ShadowDialog.getLatestDialog());

        price.setText("100");
        Taps.tap(activity.findViewById(R.id.at_confirm_btn_payment));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Taps.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The second dialog appears only after submitOrder replies. The wait therefore compares by
        // identity against the confirm dialog instead of checking for null.
        SeededServer.await(() -> ShadowDialog.getLatestDialog() != confirm);
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Tapping the second dialog's positive button finishes the activity at once, with no
        // further request to wait for.
        assertTrue(activity.isFinishing());
    }
}
