/*
 * Checks the profile fragment when it shows another user's profile to a guest. It passes the same
 * extras PersonalHomeActivity would pass and waits for the user-info request to fill in the name.
 * It then checks the header texts, the two tabs with their counts, the hidden message icon, and
 * that tapping follow sends a guest to log in.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.google.android.material.tabs.TabLayout;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.LoginActivity;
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
public class MainMineFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // The token is cleared so the follow button acts for a guest.
        UserSession.getInstance().clearToken();
        // The route looks up the "users" record whose user_id field equals the request's user_id
        // parameter, so only user "7" answers.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/other_user/getUserInfo\":{\"op\":\"one\",\"collection\":\"users\",\"key\":\"user_id\",\"field\":\"user_id\"}",
                "users", "[{\"user_id\":\"7\",\"nickname\":\"Mia\",\"signature\":\"Sings folk\",\"is_follow\":0,"
                        + "\"cover_recording_count\":3,\"cover_recording_collect_count\":5,\"is_musician\":0}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void anotherUsersProfileShowsTheirRecordAndFollowingAsksAGuestToLogIn() throws Exception {
        // PersonalHomeActivity.start(context, "7") hands its extras to newInstance.
        Bundle extras = new Bundle();
        extras.putString("key_user_id", "7");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, MainMineFragment.newInstance(extras)).commitNow();
        TextView name = activity.findViewById(R.id.tv_name_mine);
        FragmentTestServer.waitFor(() -> name.getText().length() > 0);

        assertEquals("Mia", name.getText().toString());
        // The id line puts a fixed label in front of the user_id "7".
        assertEquals("星途ID：7", ((TextView) activity.findViewById(R.id.tv_id_mime)).getText().toString());
        assertEquals("Sings folk", ((TextView) activity.findViewById(R.id.tv_signature_mime)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tl);
        assertEquals(2, tabs.getTabCount());
        // The tab titles embed cover_recording_count 3 and cover_recording_collect_count 5 from
        // the seeded user.
        assertEquals("Ta的作品（3）", tabs.getTabAt(0).getText().toString());
        assertEquals("Ta的收藏（5）", tabs.getTabAt(1).getText().toString());
        // The message icon stays hidden on another user's profile.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_msg).getVisibility());

        // is_follow is 0 and there is no token, so the tap leads to LoginActivity instead of a
        // follow request.
        activity.findViewById(R.id.btn_care).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

