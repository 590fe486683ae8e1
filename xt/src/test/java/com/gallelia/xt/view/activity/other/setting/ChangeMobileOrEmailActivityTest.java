/*
 * Walks the change-mobile flow across two activities. ChangeMobileOrEmailActivity takes the new
 * number, asks for confirmation in an AlertDialog, requests a binding code and then starts
 * CompleChangeActivity for a result, with the number as account. The test builds that activity
 * from the same intent, enters the seeded code 5678 and waits for it to finish, after which
 * SPUtils holds the new phone. The bindingPhone route updates a codes row and names phone and
 * dynamicCode in its where clause; the only row holds 13900000000 and 5678.
 */
package com.gallelia.xt.view.activity.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangeMobileOrEmailActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/appPhoneCode/sendCodeForBinding.do\":{\"op\":\"list\",\"collection\":\"codes\"},"
                    + "\"/app3.0.0/app/customer/bindingPhone.do\":{\"op\":\"update\",\"collection\":\"codes\","
                    + "\"where\":{\"phone\":\"$phone\",\"dynamicCode\":\"$dynamicCode\"}}}}",
            "codes.json", "[{\"id\":\"k1\",\"phone\":\"13900000000\",\"dynamicCode\":\"5678\"}]");

    @Test
    public void sendsTheCodeThenBindsTheNewMobile() throws Exception {
        ChangeMobileOrEmailActivity activity = Robolectric.buildActivity(ChangeMobileOrEmailActivity.class,
                new Intent().putExtra("mobile", "13800000000").putExtra("isMobile", true)).setup().get();
        ((EditText) activity.findViewById(R.id.at_change_et_account)).setText("13900000000");
        Taps.tap(activity.findViewById(R.id.at_change_btn_account));
        // The confirm dialog's positive button is what sends the code request.
        Taps.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // peek leaves the recorded intent in place, so the get on the next line still finds it.
        SeededServer.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CompleChangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", next.getStringExtra("account"));

        // Robolectric does not start the next activity on its own, so it is built here from the
        // recorded intent.
        CompleChangeActivity complete = Robolectric.buildActivity(CompleChangeActivity.class, next).setup().get();
        ((EditText) complete.findViewById(R.id.at_complete_et_code)).setText("5678");
        Taps.tap(complete.findViewById(R.id.at_change_btn_commit));
        SeededServer.await(complete::isFinishing);
        assertTrue(complete.isFinishing());
        // A successful binding stores the new number as phone.
        assertEquals("13900000000", SPUtils.get("phone", ""));
    }
}
