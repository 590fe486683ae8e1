/*
 * Exercises the login, feedback and registration-info screens against a stub server started
 * through FragmentTestServer, with per-test routes and one seeded collection. Each test fills
 * EditTexts, clicks the submit button and uses FragmentTestServer.waitFor until the screen
 * finishes or starts the next one. It then checks the stored session or reads the collection back
 * through a /test route. tearDown idles the looper, stops the server if one was started and clears
 * the session's token and user id.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Idling first lets callbacks queued by the screen run before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        // server stays null when a test fails before starting it.
        if (server != null) FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    @Test
    public void phoneAndCodeLogInAndCloseTheLoginScreen() throws Exception {
        // The login route finds a user whose phone and code equal the request's phone and code
        // values; the seeded user answers with token-9 and user id 9.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/login/index\":{\"op\":\"login\",\"collection\":\"users\",\"where\":{\"phone\":\"$phone\",\"code\":\"$code\"}}",
                "users", "[{\"phone\":\"13800000001\",\"code\":\"1234\",\"token\":\"token-9\",\"user_id\":\"9\",\"is_new_user\":0}]");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.at_reg_et_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.at_reg_et_code)).setText("1234");
        activity.findViewById(R.id.at_reg_btn_login).performClick();

        // The login reply arrives asynchronously, so this waits until the activity finishes.
        FragmentTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("token-9", UserSession.getInstance().getToken());
        assertEquals("9", UserSession.getInstance().getUserId());
    }

    @Test
    public void adviceIsRefusedWhenEmptyAndSentWhenFilled() throws Exception {
        // The feedback collection stores submissions, and /test/feedback lists them back for the
        // final check.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/feedback\":{\"op\":\"add\",\"collection\":\"feedback\"},"
                        + "\"/test/feedback\":{\"op\":\"list\",\"collection\":\"feedback\"}",
                "feedback", "[]");
        AdviceSuggestActivity activity = Robolectric.buildActivity(AdviceSuggestActivity.class).setup().get();
        // An empty field must be refused locally with a toast while the screen stays open.
        activity.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_content_advice)).setText("more songs please");
        activity.findViewById(R.id.btn_commit).performClick();
        FragmentTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The stored feedback must contain the typed text.
        assertTrue(FragmentTestServer.get(server, "/test/feedback").contains("more songs please"));
    }

    @Test
    public void registrationInfoNeedsAGenderThenSavesTheNameAndOpensTheApp() throws Exception {
        // update and getUserInfo act on the seeded user 9, and /test/users lists the collection
        // afterwards.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/update\":{\"op\":\"update\",\"collection\":\"users\"},"
                        + "\"/api/other_user/getUserInfo\":{\"op\":\"one\",\"collection\":\"users\"},"
                        + "\"/test/users\":{\"op\":\"list\",\"collection\":\"users\"}",
                "users", "[{\"user_id\":\"9\"}]");
        RegisterInfoActivity activity = Robolectric.buildActivity(RegisterInfoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.at_reg_info_et_name)).setText("Lu");
        // With a name but no gender, the button only shows a toast.
        activity.findViewById(R.id.at_reg_info_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        // Picking girl must store gender "1", as the final assertion expects.
        activity.findViewById(R.id.at_reg_info_tv_girl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.at_reg_info_btn).performClick();
        // Success shows as the next started activity, which must be MainActivity.
        FragmentTestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String users = FragmentTestServer.get(server, "/test/users");
        assertTrue(users, users.contains("\"nickname\":\"Lu\"") && users.contains("\"gender\":\"1\""));
    }
}
