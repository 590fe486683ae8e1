/*
 * Tests MediaService together with the MusicController singleton. A song set on the controller
 * plays, a pause action sent to the service pauses it, and once the service is destroyed a pause
 * no longer posts its notification. The shadowed MediaPlayer is given the song's media info first,
 * and the main looper is idled after each step so posted work runs.
 */
package com.prisano.biz.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.prisano.biz.bean.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {
    @Test
    public void songPlaysAndThePauseActionPausesIt() {
        String url = "http://127.0.0.1/songs/9.mp3";
        // A 120 s track with no preparation delay for the song URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
        // the player's own media-browser connection is not what is tested here
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class));
        // Only created, not started; the pause intent arrives later through startCommand.
        ServiceController<MediaService> service = Robolectric.buildService(MediaService.class).create();
        MusicBean song = new Gson().fromJson("{\"music_id\":\"9\",\"music_url\":\"" + url + "\",\"is_local_music\":0}", MusicBean.class);

        MusicController.getInstance().setMusic(song);
        shadowOf(Looper.getMainLooper()).idle();
        // 3 is the playing state the controller reports once the song is prepared.
        assertEquals(3, MusicController.getInstance().getPlayState());

        // startCommand delivers ACTION_PAUSE through onStartCommand, after which the state must
        // drop to 2, paused.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), MediaService.class)
                .setAction(MediaService.ACTION_PAUSE)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MusicController.getInstance().getPlayState());
    }

    @Test
    public void aDestroyedServiceNoLongerShowsThePlayerNotification() {
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class));
        // Created and destroyed at once, so the later pause happens with no live service.
        Robolectric.buildService(MediaService.class).create().destroy();

        MusicController.getInstance().pause();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // No notification may remain under MediaService.NOTIFICATION_ID.
        assertNull(shadowOf(notifications).getNotification(MediaService.NOTIFICATION_ID));
    }
}
