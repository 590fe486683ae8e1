/*
 * Exercises password recovery and password change against a seeded server with three routes:
 * SMS-code check, string encryption and password save. The cipher row maps `new_pass` to
 * `ENC-new_pass`, the value `users.json` expects as `passWord`. The tests cover a wrong and then
 * right code opening `ChangePwdActivity`, and a mismatched confirmation being refused before a
 * finish with result 79. They also check that the plain password appears only in the encrypt
 * request's body, that a spaced phone is trimmed, and that the settings-form variant closes its
 * loading dialog after a failure toast.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.other.setting.ChangePwdActivity;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class RecovewPwdActivityTest {
    /**
     * The code row ties phone 13800000000 to 1357. The password row's `passWord` equals the cipher
     * row's id, so a save matches only with the encrypted form.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/app3.0.0/app/customer/checkDynamicCode.do\":{\"op\":\"update\",\"collection\":\"codes\","
                    + "\"where\":{\"phone\":\"$phone\",\"dynamicCode\":\"$dynamicCode\"}},"
                    + "\"/push/strEncrypt\":{\"op\":\"update\",\"collection\":\"cipher\",\"where\":{\"str\":\"$str\"}},"
                    + "\"/app3.0.0/app/customer/findPassword.do\":{\"op\":\"update\",\"collection\":\"users\","
                    + "\"where\":{\"mobileNo\":\"$mobileNo\",\"passWord\":\"$passWord\"}}}}",
            "codes.json", "[{\"id\":\"k1\",\"phone\":\"13800000000\",\"dynamicCode\":\"1357\"}]",
            "cipher.json", "[{\"id\":\"ENC-new_pass\",\"str\":\"new_pass\"}]",
            "users.json", "[{\"id\":\"u1\",\"mobileNo\":\"13800000000\",\"passWord\":\"ENC-new_pass\"}]");

    @Test
    public void checksTheSmsCodeThenSetsTheNewPassword() throws Exception {
        RecovewPwdActivity activity = Robolectric.buildActivity(RecovewPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.recover_et_account)).setText("13800000000");
        EditText code = activity.findViewById(R.id.recover_et_code);
        // 0000 does not match the seeded 1357, so no next screen should open.
        code.setText("0000");
        Taps.tap(activity.findViewById(R.id.recover_btn_next));
        // A never-true condition, so the wait only gives the code check time to come back.
        SeededServer.await(() -> false, 50);
        // `peek` leaves the queue untouched, so the later `get` still returns the first
        // result-starting intent.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        code.setText("1357");
        Taps.tap(activity.findViewById(R.id.recover_btn_next));
        SeededServer.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Reusing this intent builds the change screen with whatever extras the recovery screen
        // put on it.
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.recover_et_pwd)).setText("new_pass");
        EditText again = change.findViewById(R.id.recover_et_pwd_again);
        // With the confirmation differing from the new password, the tap must not finish the
        // screen.
        again.setText("other");
        Taps.tap(change.findViewById(R.id.change_btn_next));
        assertFalse(change.isFinishing());

        again.setText("new_pass");
        Taps.tap(change.findViewById(R.id.change_btn_next));
        SeededServer.await(change::isFinishing);
        assertTrue(change.isFinishing());
        // 79 is the result code the change screen finishes with after a successful save.
        assertEquals(79, shadowOf(change).getResultCode());
    }

    @Test
    public void theNewPasswordGoesInTheEncryptRequestsBodyOnly() throws Exception {
        // Each request the app sends, as its URL and its body.
        List<String> sent = new ArrayList<>();
        // The client returned is the one in place before recording. It is put back in `finally` so
        // later tests use it again.
        OkHttpClient app = SeededServer.recordRequests(sent);
        // Built directly with a `loginName` extra, skipping the recovery screen.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, new Intent().putExtra("loginName", "13800000000")).setup().get();
        try {
            ((EditText) change.findViewById(R.id.recover_et_pwd)).setText("new_pass");
            ((EditText) change.findViewById(R.id.recover_et_pwd_again)).setText("new_pass");
            Taps.tap(change.findViewById(R.id.change_btn_next));
            SeededServer.await(change::isFinishing);
        } finally {
            OkGo.getInstance().setOkHttpClient(app);
        }
        // The first recorded request is the encrypt call with `str=new_pass`. The `\b` rejects a
        // longer value such as `new_pass2`.
        assertTrue(sent.get(0), sent.get(0).matches(".*/push/strEncrypt str=new_pass\\b.*"));
        // The second request, the save, must not carry the plain password as any parameter value.
        assertFalse(sent.get(1), sent.get(1).contains("=new_pass"));
        assertEquals(79, shadowOf(change).getResultCode());
    }

    @Test
    public void aPhoneTypedWithSpacesIsCheckedTrimmed() throws Exception {
        RecovewPwdActivity activity = Robolectric.buildActivity(RecovewPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.recover_et_account)).setText(" 13800000000 ");
        ((EditText) activity.findViewById(R.id.recover_et_code)).setText("1357");
        Taps.tap(activity.findViewById(R.id.recover_btn_next));
        SeededServer.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The `loginName` extra handed to the change screen is the number with its surrounding
        // spaces removed.
        assertEquals("13800000000", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("loginName"));
    }

    @Test
    public void aPasswordChangeTheServerCannotEncryptEndsTheLoading() throws Exception {
        // `fromSetting` selects the old/new/confirm form, whose submit is the title bar's
        // right-hand button.
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, new Intent().putExtra("fromSetting", true)).setup().get();
        ((EditText) change.findViewById(R.id.at_change_pwd_set_et_old_pwd)).setText("old_pass");
        ((EditText) change.findViewById(R.id.at_change_pwd_set_et_new_pwd)).setText("new_pass");
        ((EditText) change.findViewById(R.id.at_change_pwd_set_et_confirm_pwd)).setText("new_pass");
        Taps.tap(change.findViewById(R.id.base_tv_right));
        // The toast reads "failed to change password" and signals that the failure reply has been
        // handled.
        SeededServer.await(() -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed on this failure path as well, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
