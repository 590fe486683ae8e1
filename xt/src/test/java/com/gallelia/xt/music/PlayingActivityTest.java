/*
 * Checks the full-screen player against a real MusicService created inside Robolectric. A helper
 * sets the app's music list, creates the service, registers its binder so the activity's bind
 * succeeds, and launches the player for one data id. Songs point at local URLs whose duration is
 * registered with the shadow media player, so playback can prepare without any network. Teardown
 * destroys the activity before the service and clears MusicPlayer's static service field so that
 * no binding outlives the test.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.service.MusicService;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {
    /**
     * Kept as fields so the teardown can shut down whatever open created, activity first and
     * service second.
     */
    private ServiceController<MusicService> service;
    private ActivityController<PlayingActivity> player;

    @After
    public void stopThePlayer() {
        if (player != null) player.pause().stop().destroy();
        if (service != null) service.destroy();
        // sService is static and would otherwise carry this test's service into the next test.
        // Pending async tasks are drained as well.
        MusicPlayer.sService = null;
        SeededServer.finishAsyncTasks();
    }

    private PlayingActivity open(String dataId, MusicInfo... songs) {
        MyApplication app = MyApplication.getInstance();
        app.setMusicList(Arrays.asList(songs));
        service = Robolectric.buildService(MusicService.class).create();
        // This maps the MusicService component to the created service's binder, so a bind from the
        // activity receives that binder through the shadow application.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.get().onBind(null));
        player = Robolectric.buildActivity(PlayingActivity.class, new Intent(app, PlayingActivity.class).putExtra("dataId", dataId)).setup();
        // Runs queued main-thread work, such as the service connection callback and the start of
        // playback, before the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
        return player.get();
    }

    private static MusicInfo song(String id, String name) {
        MusicInfo info = new MusicInfo();
        info.workId = id;
        info.workName = name;
        info.mp3FilePath = "http://127.0.0.1/" + id + ".mp3";
        // Registers a duration of 180000 ms (three minutes) and a prepare delay of 0 for the
        // song's URL. The shadow media player needs media info for a data source before it can
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.mp3FilePath), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return info;
    }

    @Test
    public void opensOnTheTappedSongOfTheQueueAndPlayPauseToggles() {
        // The queue holds w1 then w2, and the intent names w2, so the player should start on the
        // second entry rather than the first.
        PlayingActivity activity = open("w2", song("w1", "Song One"), song("w2", "Song Two"));

        assertEquals("w2", MusicPlayer.getCurrentWorkId());
        assertEquals(2, MusicPlayer.getQueueSize());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Song Two", ((TextView) activity.findViewById(R.id.playing_tv_title)).getText().toString());

        // The same button pauses when tapped during playback.
        activity.findViewById(R.id.playing_play).performClick();
        assertFalse(MusicPlayer.isPlaying());
    }

    @Test
    public void progressTimeAndArtistFollowThePreparedSong() throws Exception {
        MusicInfo song = song("w1", "Song One");
        song.uploaderName = "Lin";
        song.uploaderId = "u7";
        PlayingActivity activity = open("w1", song);

        // Advancing the looper by 9 s moves playback to 9000 ms, shown as 00:09 out of 03:00. 9000
        // of 180000 ms is one twentieth of the track, which the seek bar is expected to show as
        // progress 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("00:09", ((TextView) activity.findViewById(R.id.music_duration_played)).getText().toString());
        assertEquals("03:00", ((TextView) activity.findViewById(R.id.music_duration)).getText().toString());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.playing_seekBar)).getProgress());
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.playing_artist_name)).getText().toString());

        // The artist name leads to the uploader's home page, with uploaderId u7 passed as homeId.
        StubServerRule.tap(activity.findViewById(R.id.playing_artist_name));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("u7", home.getStringExtra("homeId"));
    }
}
