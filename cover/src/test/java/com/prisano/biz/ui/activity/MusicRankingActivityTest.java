/*
 * Checks how MusicRankingActivity splits the server's ranking between a three-place podium and a
 * list. Rank 1 takes the center, rank 2 the left and rank 3 the right. Only ranks after three go
 * into the RecyclerView adapter. A second test shows that with only two songs the center and left
 * slots still fill.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MusicRankingBean;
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
public class MusicRankingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    /**
     * Reads a TextView's text by id, to keep the assertions short.
     */
    private String text(MusicRankingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTopThreeStandOnThePodiumWithTheTopOneInTheMiddleAndTheRestAreListed() throws Exception {
        // Builds four songs ranked 1 to 4, each user with cover_recording_count 10 times the rank.
        // Rank 3 therefore has 30.
        StringBuilder songs = new StringBuilder("[");
        for (int i = 1; i <= 4; i++) {
            // A comma goes before every entry but the first, so the array stays valid JSON.
            songs.append(i > 1 ? "," : "").append("{\"ranking\":").append(i).append(",\"cover_music_name\":\"Song ").append(i)
                    .append("\",\"user_info\":{\"nickname\":\"User ").append(i).append("\",\"cover_recording_count\":").append(10 * i).append("}}");
        }
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/getMusicUseRanking\":{\"op\":\"list\",\"collection\":\"songs\"}",
                "songs", songs.append("]").toString());
        // MainFindFragment starts it without extras.
        MusicRankingActivity activity = Robolectric.buildActivity(MusicRankingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cover_ranking);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MusicRankingBean, ?> adapter = (BaseQuickAdapter<MusicRankingBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Ranks 1 to 3 stand on the podium, so only rank 4 is left for the list.
        assertEquals(1, adapter.getData().size());
        assertEquals("Song 4", adapter.getData().get(0).getCover_music_name());
        // Rank 1 sits in the center slot.
        assertEquals("Song 1", text(activity, R.id.tv_song_center));
        // Rank 2 sits on the left.
        assertEquals("User 2", text(activity, R.id.tv_name_left));
        // The right slot shows rank 3's count, 10 × 3 = 30.
        assertEquals("30", text(activity, R.id.tv_use_right));
    }

    @Test
    public void aWeekWithTwoSongsFillsTheCenterAndTheLeftOfThePodium() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/getMusicUseRanking\":{\"op\":\"list\",\"collection\":\"songs\"}",
                "songs", "[{\"ranking\":1,\"cover_music_name\":\"Song 1\",\"user_info\":{\"nickname\":\"User 1\"}},"
                        + "{\"ranking\":2,\"cover_music_name\":\"Song 2\",\"user_info\":{\"nickname\":\"User 2\"}}]");
        MusicRankingActivity activity = Robolectric.buildActivity(MusicRankingActivity.class).setup().get();
        // Waits on the center slot, since here the list stays empty and its size cannot signal the
        // load.
        FragmentTestServer.waitFor(() -> "Song 1".equals(text(activity, R.id.tv_song_center)));
        assertEquals("Song 1", text(activity, R.id.tv_song_center));
        assertEquals("User 2", text(activity, R.id.tv_name_left));
    }
}
