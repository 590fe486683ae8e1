/*
 * Checks the collected-songs screen. It loads the user's collected songs from a stub route seeded
 * with the song list shared with PlayListActivityTest and shows their count in a header. A row tap
 * starts the channel player with the tapped song and the full list. The controller is kept in a
 * field so tearDown can take the activity through pause, stop and destroy.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SongsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    private ActivityController<SongsActivity> controller;

    @After
    public void tearDown() {
        // The activity is paused, stopped and destroyed before the looper is idled and the server
        // stopped, and the controller stays null if the test failed before setup.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void myCollectedSongsShowAndATapPlaysThem() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(), "\"/api/music/getCollectList\":{\"op\":\"list\",\"collection\":\"collect\"}",
                "collect", PlayListActivityTest.SONGS);
        controller = Robolectric.buildActivity(SongsActivity.class).setup();
        SongsActivity activity = controller.get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) activity.mRecyclerView.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);
        // The header shows the all-songs label followed by the count, which is 3 here.
        assertEquals("全部歌曲：3", activity.mTvNum.getText().toString());

        activity.mRecyclerView.measure(0, 0);
        activity.mRecyclerView.layout(0, 0, 480, 800);
        activity.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPlayActivity.class.getName(), play.getComponent().getClassName());
        // Row 2 is the third song, id "3", and it is sent with play type 30 together with the
        // whole three-song list.
        assertEquals(30, play.getIntExtra("key_music_play_type", 0));
        assertEquals("3", play.<MainRecommendBean.MusiListBean>getParcelableExtra("key_music_play_bean").getMusi_id());
        assertEquals(3, play.getParcelableArrayListExtra("key_music_play_list").size());
    }
}
