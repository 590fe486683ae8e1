/*
 * Loads the PK card stack from getRandPkData and checks that the change button removes the top
 * card. The single response holds two PK entries, p1 and p2, each with the same left and right
 * recording. Every media source gets an empty MediaInfo so the shadow player accepts the
 * recordings' URL. tearDown stops the shared CoverMvPlayer after draining the looper.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CoverStarActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Queued main-looper work runs before the player is stopped and the server shut down.
        shadowOf(Looper.getMainLooper()).idle();
        // the player is an app-wide singleton: stop it while this test's app still holds its receiver
        CoverMvPlayer.getInstance().stop();
        FragmentTestServer.stop(server);
    }

    @Test
    public void pkCardsLoadAndTheChangeButtonSwipesTheTopOneAway() throws Exception {
        // One recording body is reused on both sides of both entries, so the two cards differ only
        // in id and end_time.
        String record = "{\"recording_url\":\"https://cdn.example/a.mp3\",\"user_info\":{\"user_id\":\"1\",\"nickname\":\"Ann\"}}";
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getRandPkData\":{\"op\":\"one\",\"collection\":\"pk\"}",
                "pk", "[{\"season_data\":{\"season_id\":3},\"pk_recording_list\":["
                        + "{\"cover_pk_id\":\"p1\",\"end_time\":\"1\",\"music_data\":{},\"left_recording_data\":" + record + ",\"right_recording_data\":" + record + "},"
                        + "{\"cover_pk_id\":\"p2\",\"end_time\":\"2\",\"music_data\":{},\"left_recording_data\":" + record + ",\"right_recording_data\":" + record + "}]}]");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CoverStarActivity activity = Robolectric.buildActivity(CoverStarActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rv_cover_star);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverPkBean, ?> adapter = (BaseQuickAdapter<CoverPkBean, ?>) cards.getAdapter();
        // Waits until both entries are in the adapter; p1 comes first.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("p1", adapter.getData().get(0).getCoverPkId());

        // The card list is given a 1080x1920 size so the top card is laid out before the change
        // button moves it.
        cards.measure(1080, 1920);
        cards.layout(0, 0, 1080, 1920);
        activity.findViewById(R.id.btn_change_cover_star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap and the idle, p1 is gone from the front and p2 leads.
        assertEquals("p2", adapter.getData().get(0).getCoverPkId());
    }
}
