/*
 * Checks that the channel list in MoreActivity loads in pages. setUp seeds twelve channels. The
 * test waits for the first page, calls the load-more callback itself, and waits for the remaining
 * channels to be appended to the same adapter.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelia.stubserver.StubServer;
import androidx.appcompat.app.AppCompatActivity;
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
public class MoreChannelFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Twelve channels, numbered 1 to 12, so a first page of 10 leaves 2 for the second.
        StringBuilder channels = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            channels.append(i > 1 ? "," : "").append("{\"mv_channel_id\":").append(i).append(",\"mv_channel_name\":\"Channel ").append(i).append("\"}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/getMvChannelList\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "channels", channels.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void channelListLoadsTheFirstPageAndAppendsTheNext() throws Exception {
        // MoreActivity shows it as its first page.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreChannelFragment fragment = new MoreChannelFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        // Only 10 of the 12 seeded channels arrive with the first load.
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // Called directly in place of a scroll to the end; the next page adds channels 11 and 12,
        // making 12.
        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);
        assertEquals(12, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
