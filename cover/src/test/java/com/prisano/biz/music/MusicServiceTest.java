/*
 * Starts MusicService with a play intent and then a pause intent, and checks MusicManager's state
 * and the PlayStateEvents posted on the default EventBus. The test class subscribes to those
 * events itself and records every one in order. tearDown unregisters it and recycles the
 * MusicManager singleton so no playback state reaches the next test.
 */
package com.prisano.biz.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.bean.event.musicplay.PlayStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    /**
     * Events in arrival order; the test reads only the last one.
     */
    private final List<PlayStateEvent> states = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread by default, so events arrive during the idles below.
     */
    @Subscribe
    public void onPlayState(PlayStateEvent event) {
        states.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MusicManager.getInstance().recycle();
    }

    /**
     * Builds an explicit intent to MusicService carrying the given action.
     */
    private static Intent action(String action) {
        return new Intent(RuntimeEnvironment.getApplication(), MusicService.class).setAction(action);
    }

    @Test
    public void playIntentPlaysTheSongAndPauseIntentPausesIt() {
        String url = "http://127.0.0.1/songs/7.mp3";
        // A 180 s track with no preparation delay for the song URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainRecommendBean.MusiListBean song = new Gson().fromJson(
                "{\"musi_id\":\"7\",\"musi_name\":\"Song 7\",\"musi_url\":\"" + url + "\"}", MainRecommendBean.MusiListBean.class);
        // Registered before the service starts so the first play event is not missed.
        EventBus.getDefault().register(this);

        // The play intent uses EXTRA_PLAY_BEAN both as its action and as the key of the song
        // extra.
        Intent play = action(MusicService.EXTRA_PLAY_BEAN).putExtra(MusicService.EXTRA_PLAY_BEAN, song);
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MusicManager.getInstance().isPlaying());
        assertEquals("7", MusicManager.getInstance().getCurrentBean().getMusi_id());
        assertTrue(states.get(states.size() - 1).isPlaying());

        // A second start id, 2, delivers the pause to the same service instance.
        service.withIntent(action(MusicService.ACTION_PAUSE)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicManager.getInstance().isPlaying());
        PlayStateEvent last = states.get(states.size() - 1);
        assertFalse(last.isPlaying());
        // The pause event still carries the song that was playing.
        assertEquals("7", last.getBean().getMusi_id());
    }
}
