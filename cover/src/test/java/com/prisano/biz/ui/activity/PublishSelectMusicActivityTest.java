/*
 * Checks that PublishSelectMusicActivity's tabs change pager pages and that picking a song ends
 * the activity with the song as its result. The recommend route is seeded with the three shared
 * songs. The channel route has no seeded collection.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishSelectMusicActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void tabsSwitchPagesAndAPickedSongIsReturned() throws Exception {
        // The getChannelList route is declared, but no channels collection is seeded for it.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/music/getRecommendList\":{\"op\":\"list\",\"collection\":\"songs\"},\"/api/music/getChannelList\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "songs", PlayListActivityTest.SONGS);
        PublishSelectMusicActivity activity = Robolectric.buildActivity(PublishSelectMusicActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_select_music);
        activity.findViewById(R.id.rb_local).performClick();
        // The local tab is page 2.
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.rb_select).performClick();
        assertEquals(0, pager.getCurrentItem());

        RecyclerView list = activity.findViewById(R.id.rv_select_music_recommend);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until all three recommended songs are in the adapter.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);
        // Lays the list out so row 1 has a view holder. The 1600 height leaves room for it to be
        // bound.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Taps the select button on the second song, musi_id "2".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_select_music).performClick();
        // The picked song is returned with PublishStoryActivity.REQUEST_RECOMMEND_MUSIC as the
        // result code.
        assertEquals(PublishStoryActivity.REQUEST_RECOMMEND_MUSIC, shadowOf(activity).getResultCode());
        MainRecommendBean.MusiListBean song = shadowOf(activity).getResultIntent().getParcelableExtra("bean_recommend");
        assertEquals("2", song.getMusi_id());
        // Picking also finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
