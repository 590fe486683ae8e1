package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"routes\":{\"/app3.0.0/login/login.do\":{\"op\":\"login\",\"collection\":\"users\","
                    + "\"where\":[{\"name\":\"$name\",\"password\":\"$password\"}]}}}",
            "users.json", "[{\"name\":\"13800000000\",\"password\":\"secret\",\"customerId\":\"c9\",\"kssoid\":\"kss-9\"}]");

    @Test
    public void refusesAnEmptyAccountThenLogsInWithThePassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_account)).setText("");
        Taps.tap(activity.findViewById(R.id.login_btn_sign));
        assertEquals("请填入用户名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_et_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.login_et_pwd)).setText("secret");
        Taps.tap(activity.findViewById(R.id.login_btn_sign));
        SeededServer.await(() -> "kss-9".equals(SPUtils.get("kssoid", "")));
        assertEquals("kss-9", SPUtils.get("kssoid", ""));
        assertEquals("c9", SPUtils.get("userId", ""));
    }
}
