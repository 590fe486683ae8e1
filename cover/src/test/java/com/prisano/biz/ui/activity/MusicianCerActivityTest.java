/*
 * Checks that a user with is_musician 0 sees MusicianCerActivity's certification notice. Binding a
 * phone and code that the stub server accepts then finishes the activity and opens WebActivity on
 * the certification page. The server's where clause matches the request's phone and code against
 * the seeded user.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicianCerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aVerifiedPhoneOfANonMusicianOpensTheCertificationPage() throws Exception {
        // The seeded user is not a musician, and the bindPhone lookup finds it only when both
        // phone and code match.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/login/bindPhone\":{\"op\":\"one\",\"collection\":\"users\",\"where\":{\"bind_phone\":\"$phone\",\"code\":\"$code\"}}",
                "users", "[{\"user_id\":\"3\",\"bind_phone\":\"13800000001\",\"code\":\"1234\",\"is_musician\":0}]");
        // MainMineFragment's musician row sends the user's is_musician and bind_phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicianCerActivity.class).putExtra("key_musician", 0);
        MusicianCerActivity activity = Robolectric.buildActivity(MusicianCerActivity.class, intent).setup().get();
        // With key_musician 0 the left panel is visible and the notice text is filled in.
        assertEquals(View.VISIBLE, activity.mClLeft.getVisibility());
        assertTrue(activity.mTvContent.getText().toString().startsWith("认证须知："));

        ((EditText) activity.findViewById(R.id.at_reg_et_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.at_reg_et_code)).setText("1234");
        // Submits the phone and code to bindPhone.
        activity.findViewById(R.id.at_reg_btn_login).performClick();
        // The activity finishes only after a successful bind, so finishing marks the request as
        // done.
        FragmentTestServer.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The web page URL is passed in the key_web_url extra.
        assertEquals("http://m.musicapp.example/apppage/musicianCer", next.getStringExtra("key_web_url"));
    }
}
