/*
 * Tests three paths of the settings screen. The first shows the app version and reports no update
 * when the server's version matches it. The second opens the help page in the web screen. The
 * third logs out once the dialog is confirmed. Only the first test uses a stub server, and the
 * logout test puts a token and user id on the session singleton and then checks that confirming
 * clears them.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;

import com.prisano.business.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void idle() {
        // Flushes pending main-thread tasks after each test so none of them runs into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppVersionShowsAndAServerVersionEqualToItOffersNoUpdate() throws Exception {
        StubServer server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/system/updateVersion\":{\"op\":\"one\",\"collection\":\"appVersion\"}",
                "appVersion", "[{\"version_code\":500,\"version_name\":\"5.0.0\"}]");
        // Replaces RxJava's io scheduler with trampoline so io work runs on the calling thread and
        // finishes before the idle below, and the finally block resets the plugins so later tests
        // get the real schedulers.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("5.0.0", ((TextView) activity.findViewById(R.id.tv_version_more)).getText().toString());
            activity.findViewById(R.id.tv_update_more).performClick();
            // The server's version_code 500 equals the app's, so the dialog message is the
            // already-latest text instead of an update offer.
            assertEquals("已是最新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            RxJavaPlugins.reset();
            FragmentTestServer.stop(server);
        }
    }

    @Test
    public void qaOpensTheHelpPage() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_qa_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The web screen receives the help page address under key_web_url.
        assertEquals("http://m.mvapp.example/apppage/help", next.getStringExtra("key_web_url"));
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndTellsMainActivity() {
        UserSession.getInstance().setToken("token-3");
        UserSession.getInstance().setUserId("3");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout_more).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity learns of the change through the intent's action.
        assertEquals("action.login.state_change", next.getAction());
    }
}
