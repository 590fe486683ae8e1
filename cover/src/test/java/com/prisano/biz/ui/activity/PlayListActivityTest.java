/*
 * Checks that PlayListActivity lists the collected songs with a total count. Tapping a row starts
 * ChannelPlayActivity with play type 30, the tapped song and the whole list. The teardown takes
 * the kept controller through pause, stop and destroy before stopping the server.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
    /**
     * Three songs, also used by PublishSelectMusicActivityTest.
     */
    static final String SONGS = "[{\"musi_id\":\"1\",\"musi_name\":\"One\",\"singer\":\"Amy\"},{\"musi_id\":\"2\",\"musi_name\":\"Two\",\"singer\":\"Bo\"},"
            + "{\"musi_id\":\"3\",\"musi_name\":\"Three\",\"singer\":\"Cy\"}]";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * Held so the teardown can end the activity's lifecycle.
     */
    private ActivityController<PlayListActivity> controller;

    @After
    public void tearDown() {
        // Skipped when the test failed before setup.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void collectedSongsShowAndATapPlaysThemAsAList() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(), "\"/api/music/getCollectList\":{\"op\":\"list\",\"collection\":\"collect\"}", "collect", SONGS);
        controller = Robolectric.buildActivity(PlayListActivity.class).setup();
        PlayListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_song_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits until all three songs are in the adapter.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);
        // The header reads the song count after a fixed label.
        assertEquals("全部歌曲：3", ((TextView) activity.findViewById(R.id.tv_num_play_list)).getText().toString());

        // Under Robolectric the list has no children until it is measured and laid out. Without
        // that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelPlayActivity.class.getName(), play.getComponent().getClassName());
        // Play type 30 tells the player it received a list.
        assertEquals(30, play.getIntExtra("key_music_play_type", 0));
        // The tapped song, at position 1, is "Two".
        assertEquals("Two", play.<MainRecommendBean.MusiListBean>getParcelableExtra("key_music_play_bean").getMusi_name());
        // The whole list of three is passed, not just the tapped song.
        assertEquals(3, play.getParcelableArrayListExtra("key_music_play_list").size());
    }
}
