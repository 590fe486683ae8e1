/*
 * Shows SelectMusicRecommendFragment in a bare activity against a stub server that serves a
 * recommended song list and a channel list. It checks that the two seeded songs reach the picker's
 * adapter in the seeded order.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainRecommendBean;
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
public class SelectMusicRecommendFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Both routes list their whole collection without any filter.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/music/getRecommendList\":{\"op\":\"list\",\"collection\":\"songs\"},"
                        + "\"/api/music/getChannelList\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "songs", "[{\"musi_id\":\"1\",\"musi_name\":\"Blue Hour\"},{\"musi_id\":\"2\",\"musi_name\":\"Night Drive\"}]",
                "channels", "[{\"musi_channel_id\":\"4\",\"musi_channel\":\"Folk\"}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void recommendedSongsLoadForPicking() throws Exception {
        // PublishSelectMusicActivity shows it as one of its pages.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SelectMusicRecommendFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_select_music_recommend);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly two rows, the size of the seeded songs collection.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);

        assertEquals(2, adapter.getData().size());
        // The second seeded song, Night Drive, is expected at index 1, matching the seeded order.
        assertEquals("Night Drive", ((MainRecommendBean.MusiListBean) adapter.getData().get(1)).getMusi_name());
    }
}
