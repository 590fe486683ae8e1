/*
 * Tests binding a third-party login id to a phone number against a seeded server, whose
 * register-bind route filters `binds.json` by phone, dynamic code and `fastLoginId`. A sign tap
 * without a code leaves the screen open. Once code 4321 is entered, the screen finishes with
 * result 200 and stores the matched record's `customerId` and `kssoid`.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class FastLoginActivityTest {
    /**
     * The single row's phone, code and `qq-1` id are exactly what the test enters. Its `c7` and
     * `kss-7` are the values asserted after login.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/login/appRegisterBind.do\":{\"op\":\"login\",\"collection\":\"binds\","
                    + "\"where\":{\"phone\":\"$phone\",\"dynamicCode\":\"$dynamicCode\",\"fastLoginId\":\"$fastLoginId\"}}}}",
            "binds.json", "[{\"phone\":\"13800000000\",\"dynamicCode\":\"4321\",\"fastLoginId\":\"qq-1\",\"customerId\":\"c7\",\"kssoid\":\"kss-7\"}]");

    @Test
    public void refusesAMissingCodeThenBindsTheThirdPartyLogin() throws Exception {
        FastLoginActivity activity = Robolectric.buildActivity(FastLoginActivity.class,
                new Intent().putExtra("fastLoginId", "qq-1")).setup().get();
        ((EditText) activity.findViewById(R.id.fast_login_et_account)).setText("13800000000");
        Taps.tap(activity.findViewById(R.id.fast_login_btn_sign));
        // The condition is never true, so nothing ends the wait early; the 30 only bounds how long
        // the code-less tap gets to have an effect.
        SeededServer.await(() -> false, 30);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.fast_login_et_code)).setText("4321");
        Taps.tap(activity.findViewById(R.id.fast_login_btn_sign));
        // Finishing is the signal that the bind reply has been handled.
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        // `userId` is stored from the record's `customerId` field, `c7`.
        assertEquals("c7", SPUtils.get("userId", ""));
        assertEquals("kss-7", SPUtils.get("kssoid", ""));
    }
}
