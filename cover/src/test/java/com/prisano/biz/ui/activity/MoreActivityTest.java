/*
 * Checks that MoreActivity opens its pager on the page named by the "index" extra and that the
 * channel and topic tabs move between pages. It also checks that channels from the stub server
 * render as rows with real height on a phone-sized screen. Each test starts its own server, and
 * the teardown drains the main looper before stopping it.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void opensOnTheAskedPageAndTheChannelTabSwitchesBack() throws Exception {
        // An empty route table, since this test only moves between pages.
        server = FragmentTestServer.start(tmp.newFolder(), "");
        // The "index" extra of 1 should select the second page at startup.
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("index", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_more);
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tv_channel).performClick();
        // Runs the posted work from the tab click before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.tv_topic).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheServersChannelsOnAPhone() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/getMvChannelList\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "channels", "[{\"mv_channel_id\":2,\"mv_channel_name\":\"Rock\"}]");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The first attached fragment holds the channel list.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler);
        FragmentTestServer.waitFor(() -> list.getChildCount() > 0);
        // A nonzero height shows the row was both bound and laid out.
        assertTrue(list.getChildAt(0).getHeight() > 0);
    }
}
