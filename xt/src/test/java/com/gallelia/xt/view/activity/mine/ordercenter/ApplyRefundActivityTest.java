/*
 * Tests ApplyRefundActivity's amount check and its confirmation dialog against a SeededServer
 * whose only route adds each refund application to an empty refunds collection. A reason is
 * injected by calling onActivityResult directly, an amount is typed, and commit is tapped. An
 * amount above refundSalary opens no dialog. Otherwise the dialog states the split, and confirming
 * it sends the request and finishes the activity.
 */
package com.gallelia.xt.view.activity.mine.ordercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class ApplyRefundActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/ixtApp3.0.0/app/appRefund/applyRefundV2_3_0.do\":{\"op\":\"add\",\"collection\":\"refunds\"}}}",
            "refunds.json", "[]");

    @Test
    public void refusesTooMuchThenAppliesForThePartRefund() throws Exception {
        Intent intent = new Intent().putExtra("orderId", "o1").putExtra("refundSalary", "100.00").putExtra("eventFlag", "serviceEvent");
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        // The reason arrives through onActivityResult with request code 69 and result code 66, so
        // no reason-picker screen has to be opened.
        activity.onActivityResult(69, 66, new Intent().putExtra("reason_result", "协商一致"));
        EditText price = activity.findViewById(R.id.at_apply_et_price_go);
        price.setText("120");
        Taps.tap(activity.findViewById(R.id.at_apply_btn_commit));
        // 120 exceeds the refundSalary of 100.00, so commit is refused before any dialog is shown.
        assertEquals(null, ShadowDialog.getLatestDialog());

        price.setText("30");
        Taps.tap(activity.findViewById(R.id.at_apply_btn_commit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With 30 requested out of 100.00, the message shows 30.00 for this side and the remaining
        // 70.00 for the other, both to two decimals.
        assertEquals("退款成功后\n您可获得30.00元\n对方可获得70.00元", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        Taps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appliesForARefundWhenNoLimitWasPassed() throws Exception {
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class, new Intent().putExtra("orderId", "o1")).setup().get();
        activity.onActivityResult(69, 66, new Intent().putExtra("reason_result", "协商一致"));
        ((EditText) activity.findViewById(R.id.at_apply_et_price_go)).setText("30");
        Taps.tap(activity.findViewById(R.id.at_apply_btn_commit));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without refundSalary there is no total to split, so the message carries only the
        // requester's 30.00 and has no second line.
        assertEquals("退款成功后\n您可获得30.00元", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
