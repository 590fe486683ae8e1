/*
 * Checks that PersonalHomeActivity loads the user named by its key_user_id extra and reloads when
 * a new intent names another user. The launch intent is built by PersonalHomeActivity.start and
 * captured from a host activity. The stub server picks the user by user_id, so ids 7 and 8 resolve
 * to Mia and Noa.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void showsTheStartedUserAndANewIntentSwitchesToTheNextUser() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/other_user/getUserInfo\":{\"op\":\"one\",\"collection\":\"users\",\"key\":\"user_id\",\"field\":\"user_id\"}",
                "users", "[{\"user_id\":\"7\",\"nickname\":\"Mia\"},{\"user_id\":\"8\",\"nickname\":\"Noa\"}]");
        // A plain host activity, used only to capture the intent that start builds.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonalHomeActivity.start(host, "7");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PersonalHomeActivity> controller = Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup();
        PersonalHomeActivity activity = controller.get();
        FragmentTestServer.waitFor(() -> "Mia".equals(name(activity)));
        assertEquals("Mia", name(activity));

        // Delivers the intent to the existing instance, so the same activity must switch to user
        // 8.
        controller.newIntent(new Intent(activity, PersonalHomeActivity.class).putExtra("key_user_id", "8"));
        FragmentTestServer.waitFor(() -> "Noa".equals(name(activity)));
        assertEquals("Noa", name(activity));
    }

    /**
     * Returns null while the name view is absent, so the wait loop can poll before the layout
     * exists.
     */
    private static String name(PersonalHomeActivity activity) {
        TextView name = activity.findViewById(R.id.tv_name_mine);
        return name == null ? null : name.getText().toString();
    }
}
