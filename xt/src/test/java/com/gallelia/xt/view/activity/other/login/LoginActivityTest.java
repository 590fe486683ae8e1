/*
 * Covers two login behaviours. First, an empty account is refused with a toast, and then name and
 * password log in against the seeded login route, whose `where` here is a list. Second, an
 * unrelated OkGo request is kept pending against a local socket that accepts but never replies.
 * `LoginActivity` is then built and destroyed, and the test checks that this call was not
 * cancelled by the login screen's teardown.
 */
package com.gallelia.xt.view.activity.other.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import com.gallelia.xt.view.Taps;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import okhttp3.Call;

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
        // The toast asks the user to fill in a username, and no request is expected for an empty
        // account.
        assertEquals("请填入用户名", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_et_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.login_et_pwd)).setText("secret");
        Taps.tap(activity.findViewById(R.id.login_btn_sign));
        // `kss-9` only appears in preferences once the seeded record matched both name and
        // password.
        SeededServer.await(() -> "kss-9".equals(SPUtils.get("kssoid", "")));
        assertEquals("kss-9", SPUtils.get("kssoid", ""));
        assertEquals("c9", SPUtils.get("userId", ""));
    }

    @Test
    public void closingTheLoginScreenLeavesAnotherScreensRequestRunning() throws Exception {
        // Another screen's request goes to a server that takes the connection and never answers.
        String seeded = System.getProperty("app.server");
        // Port 0 takes any free port, the backlog is 1, and only the loopback address is bound.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Makes `accept()` throw `SocketTimeoutException` after 10 s rather than hang the test
            // if the request never connects.
            silent.setSoTimeout(10000);
            System.setProperty("app.server", "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort());
            // Tagging with the test instance lets the loop below pick this call out of every call
            // OkGo is tracking.
            OkGo.<String>post("https://api.example/app3.0.0/app/appHomePage/indexSearch.do")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
            Call call = null;
            // Tags are compared by identity, so only the request tagged with this exact test
            // object is chosen.
            for (Call pending : OkGo.getInstance().getCalls()) {
                if (pending.request().tag() == this) call = pending;
            }
            // Once the connection is accepted, the request is known to be in flight. Nothing is
            // ever written back, so the call stays pending through the checks.
            try (Socket connection = silent.accept()) {
                // Restored before the login screen is built, so that screen does not use the
                // silent socket's address.
                System.setProperty("app.server", seeded);
                Robolectric.buildActivity(LoginActivity.class).setup().destroy();
                // The unrelated call must still be live after the login screen's whole lifecycle,
                // destroy included.
                assertFalse(call.isCanceled());
                // Cancelled here so the pending call does not outlive the test.
                call.cancel();
            }
        } finally {
            // Also restores the property when `accept()` times out or an assertion fails.
            System.setProperty("app.server", seeded);
        }
    }
}
