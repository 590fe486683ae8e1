/*
 * Robolectric test for CoverStarView, a head-to-head vote card between two recordings. setUp
 * re-arms clicks, lets ShadowMediaPlayer accept any data source, logs in as user "1", and starts a
 * stub server whose addVote route returns the seeded vote record matching cover_recording_id. The
 * test shows that voting is refused until onProgress has reported both recordings. After a
 * successful vote, the card shows the chosen side's vote count and support rate, hides the other
 * side and shows the follow button. tearDown stops the shared CoverMvPlayer singleton and clears
 * the session so later tests start clean.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoverStarViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // Without a MediaInfo for a data source, ShadowMediaPlayer fails when asked to prepare it.
        // Giving every source a default info lets the player take the test URLs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        UserSession.getInstance().setToken("t1");
        UserSession.getInstance().setUserId("1");
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_music/addVote\":{\"op\":\"one\",\"collection\":\"votes\",\"key\":\"cover_recording_id\",\"field\":\"cover_recording_id\"}",
                "votes", "[{\"cover_recording_id\":\"r2\",\"vote_count\":\"12\",\"support_rate\":\"60%\"}]");
    }

    @After
    public void tearDown() {
        // Pending main-thread tasks are run before the shared player is stopped and the session
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        CoverMvPlayer.getInstance().stop();
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
        FragmentTestServer.stop(server);
    }

    /**
     * Builds a bean carrying only an id and a recording URL. The URL is what tells the card which
     * side a progress report belongs to.
     */
    private static CoverMvBean heard(String url) {
        CoverMvBean mv = new CoverMvBean();
        mv.setCoverRecordingId("p1");
        mv.setRecordingUrl(url);
        return mv;
    }

    @Test
    public void votingNeedsBothSidesHeardThenKeepsTheChosenSideWithItsResult() throws Exception {
        // CoverStarActivity's card adapter hands each PK from /api/cover_music/getRandPkData to a card.
        CoverPkBean pk = new Gson().fromJson("{\"cover_pk_id\":\"p1\",\"music_data\":{\"cover_music_name\":\"Moon\"},"
                + "\"left_recording_data\":{\"cover_recording_id\":\"r1\",\"recording_url\":\"https://cdn.example/l.mp3\",\"user_info\":{\"user_id\":\"5\",\"nickname\":\"Ann\"}},"
                + "\"right_recording_data\":{\"cover_recording_id\":\"r2\",\"recording_url\":\"https://cdn.example/r.mp3\",\"user_info\":{\"user_id\":\"6\",\"nickname\":\"Bo\",\"is_follow\":0}}}", CoverPkBean.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoverStarView card = new CoverStarView(activity);
        activity.setContentView(card);
        card.setCoverData(pk);
        assertEquals("Bo", ((TextView) card.findViewById(R.id.tv_name_right_pk)).getText().toString());

        card.findViewById(R.id.btn_vote_right_pk).performClick();
        // At this point nothing has been played, so the tap produces only a toast.
        assertEquals("两位选手都听过才能投票", ShadowToast.getTextOfLatestToast());

        // The shared player reports both recordings as played.
        card.onProgress(4, heard("https://cdn.example/l.mp3"), 1000, 1000);
        // A report is sent for each side's URL, so the card counts both recordings as heard.
        card.onProgress(4, heard("https://cdn.example/r.mp3"), 1000, 1000);
        // Re-arming is needed because the first vote tap left click debouncing active.
        FragmentTestServer.rearmClicks();
        card.findViewById(R.id.btn_vote_right_pk).performClick();
        TextView result = card.findViewById(R.id.tv_content_cover_star);
        FragmentTestServer.waitFor(() -> result.getText().length() > 0);
        // The figures 12 and 60% come from the seeded votes record for r2, which is the right
        // side's recording id.
        assertEquals("已获得12票，支持率为60%", result.getText().toString());
        // Voting for the right side hides the left side and shows the follow button for the right
        // singer, whose is_follow is 0.
        assertEquals(View.GONE, card.findViewById(R.id.cl_cover_left).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_care_cover_star).getVisibility());
    }
}

