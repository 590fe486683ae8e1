/*
 * Drives LoginFragment against a stub server with a send-code route and a login route that matches
 * users by phone and code. setUp rearms clicks, shows the fragment and types the seeded phone
 * number, so each test starts with the phone field filled. tearDown stops the server and clears
 * the token held by the UserSession singleton, so it does not leak into later tests.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/login/sendVerifyCode\":{\"op\":\"add\",\"collection\":\"codes\"},"
                        + "\"/api/login/index\":{\"op\":\"login\",\"collection\":\"users\",\"where\":{\"phone\":\"$phone\",\"code\":\"$code\"}}",
                "users", "[{\"phone\":\"13800000000\",\"code\":\"1234\",\"token\":\"tok-7\",\"user_id\":\"7\",\"is_new_user\":1}]");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LoginFragment()).commitNow();
        ((EditText) activity.findViewById(R.id.at_reg_et_phone)).setText("13800000000");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
    }

    @Test
    public void sentCodeStartsTheCountdown() throws Exception {
        activity.findViewById(R.id.at_reg_btn_code).performClick();
        // The disabled code button is the visible sign that the countdown has started. The wait
        // gives the code request time to complete before the check.
        FragmentTestServer.waitFor(() -> !activity.findViewById(R.id.at_reg_btn_code).isEnabled());
        assertFalse(activity.findViewById(R.id.at_reg_btn_code).isEnabled());
    }

    @Test
    public void codeLoginStoresTheTokenAndANewUserFillsInTheProfile() throws Exception {
        ((EditText) activity.findViewById(R.id.at_reg_et_code)).setText("1234");
        activity.findViewById(R.id.at_reg_btn_login).performClick();
        // For a new user, a successful login replaces the content with LoginInfoFragment, and the
        // wait polls for that swap.
        FragmentTestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LoginInfoFragment);

        // The token and user id come from the matched user record and end up stored in
        // UserSession.
        assertEquals("tok-7", UserSession.getInstance().getToken());
        assertEquals("7", UserSession.getInstance().getUserId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LoginInfoFragment);
    }
}
