package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

    private static MusicInfo song(String id, String name) {
        MusicInfo info = new MusicInfo();
        info.workId = id;
        info.workName = name;
        info.mp3FilePath = "http://127.0.0.1/" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.mp3FilePath), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return info;
    }

    @Test
    public void opensOnTheTappedSongOfTheQueueAndPlayPauseToggles() {
        MyApplication app = MyApplication.getInstance();
        app.setMusicList(Arrays.asList(song("w1", "Song One"), song("w2", "Song Two")));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));

        PlayingActivity activity = Robolectric.buildActivity(PlayingActivity.class,
                new Intent(app, PlayingActivity.class).putExtra("dataId", "w2")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("w2", MusicPlayer.getCurrentWorkId());
        assertEquals(2, MusicPlayer.getQueueSize());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Song Two", ((TextView) activity.findViewById(R.id.playing_tv_title)).getText().toString());

        activity.findViewById(R.id.playing_play).performClick();
        assertFalse(MusicPlayer.isPlaying());
    }
}
