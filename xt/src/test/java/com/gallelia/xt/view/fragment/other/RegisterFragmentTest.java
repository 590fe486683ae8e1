/*
 * Checks the sign-up form's checks before it goes to the next step. An empty form is refused for
 * its missing phone number. With phone, code and password filled in, a two-character password
 * containing a symbol is refused for its format.
 */
package com.gallelia.xt.view.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @Test
    public void signUpRefusesAMissingPhoneAndAMalformedPassword() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegisterFragment fragment = new RegisterFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();

        StubServerRule.tap(root.findViewById(R.id.fm_reg_btn_next));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) root.findViewById(R.id.fm_reg_mobile_num)).setText("13800000000");
        ((EditText) root.findViewById(R.id.fm_reg_et_pwd)).setText("a!");
        ((EditText) root.findViewById(R.id.fm_reg_et_code)).setText("1234");
        // Runs the tasks that the text changes left queued on the main looper, so the tap that
        // follows sees the entered values.
        shadowOf(Looper.getMainLooper()).idle();
        StubServerRule.tap(root.findViewById(R.id.fm_reg_btn_next));
        // "a!" breaks both rules in the message: it is shorter than 3 characters and contains a
        // character that is not a digit, letter or underscore.
        assertEquals("密码格式错误，请输入由3~20个由数字、字母、下划线组成的字符串", ShadowToast.getTextOfLatestToast());
    }
}
