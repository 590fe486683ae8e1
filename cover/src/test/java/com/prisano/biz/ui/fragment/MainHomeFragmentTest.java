/*
 * Checks how the home fragment builds its tabs from server tags and how it treats a guest. setUp
 * clears the session token and seeds one tag. The test then attaches the fragment, waits until the
 * tab count reaches three, and selects the first tab to confirm a guest is sent to log in while
 * the pager stays where it was.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.LoginActivity;
import com.prisano.biz.widget.MyTabLayout;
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
public class MainHomeFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // With the token cleared the user counts as a guest, which is what makes the first tab
        // open LoginActivity.
        UserSession.getInstance().clearToken();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_music/getTagList\":{\"op\":\"list\",\"collection\":\"tags\"}",
                "tags", "[{\"tag_id\":\"3\",\"tag_name\":\"Folk\"}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void homeTabsComeFromTheLabelsAndFollowingAsksAGuestToLogIn() throws Exception {
        // MainActivity shows it as its first tab.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MainHomeFragment()).commitNow();
        MyTabLayout tabs = activity.findViewById(R.id.tl);
        // One seeded tag gives 3 tabs: two fixed tabs at indexes 0 and 1, with "Folk" appended at
        // index 2.
        FragmentTestServer.waitFor(() -> tabs.getTabCount() == 3);

        assertEquals("Folk", tabs.getTabAt(2).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp);
        // The pager opens on item 1, not on item 0.
        assertEquals(1, pager.getCurrentItem());

        tabs.getTabAt(0).select();
        FragmentTestServer.waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // For a guest, selecting tab 0 only launches the login screen; the pager stays on item 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
