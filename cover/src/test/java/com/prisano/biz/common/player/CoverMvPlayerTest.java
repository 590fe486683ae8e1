/*
 * Drives the CoverMvPlayer singleton with a shadowed MediaPlayer and Robolectric's paused main
 * looper, advancing simulated time to count progress callbacks while playing and after a pause.
 * Setup clears the singleton so each test builds a new one, and tearDown stops it.
 */
package com.prisano.biz.common.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.prisano.biz.bean.cover.CoverMvBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoverMvPlayerTest {
    // The player is a process-wide singleton: each Robolectric test gets its own, bound to that test's application.
    @Before
    public void setUp() throws Exception {
        Field instance = CoverMvPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        CoverMvPlayer.getInstance().stop();
    }

    @Test
    public void playingMvTicksProgressEverySecondUntilPaused() {
        String url = "http://127.0.0.1/mv/5.m4a";
        // Registers a 60 s clip with no preparation delay so the shadow player can prepare and
        // play this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CoverMvBean mv = new Gson().fromJson("{\"cover_recording_id\":\"5\",\"recording_url\":\"" + url + "\"}", CoverMvBean.class);
        List<Integer> ticks = new ArrayList<>();
        CoverMvPlayer player = CoverMvPlayer.getInstance();
        player.addListener(new PlayerListener() {
            @Override public void onProgress(int state, CoverMvBean bean, long position, long total) { ticks.add(state); }
            @Override public void onCompleted(CoverMvBean bean) { }
            @Override public void onError(CoverMvBean bean, String msg) { }
        });

        player.playMv(mv);
        // With a tick expected each second, 2.5 s of looper time must give at least three, for
        // example at 0, 1 and 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("5", player.getCurrentMv().getCoverRecordingId());
        assertTrue(ticks.size() >= 3);
        // 3 is the state the listener receives while playing.
        assertEquals(Integer.valueOf(3), ticks.get(ticks.size() - 1));

        player.pause();
        int afterPause = ticks.size();
        // Three more seconds after the pause allow at most one tick that was already queued, and
        // the state must be 2, the paused value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(2, player.getPlayState());
        assertTrue(ticks.size() <= afterPause + 1);
    }
}
