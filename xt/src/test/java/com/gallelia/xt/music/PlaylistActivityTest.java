/*
 * Covers the album track list. A stub server serves two songs for album a1, and tapping a song, or
 * the play-all control in the list's first child, starts the player after the whole album has been
 * copied into the app's music list as the play queue. The second test builds the activity only up
 * to resume, so the songs can arrive before the first layout. It then makes the activity visible
 * and checks that the play-all control still takes the tap.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {
    /**
     * Songs are filtered by albumId, matched against the request's workId, so launching with
     * workId a1 returns both seeded songs.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceDiscovery/getAlbumInfo.do\":{\"op\":\"list\",\"collection\":\"albumSongs\",\"where\":{\"albumId\":\"$workId\"}}",
            "albumSongs", "[{\"id\":1,\"albumId\":\"a1\",\"workId\":\"w1\",\"workName\":\"Song One\"},"
                    + "{\"id\":2,\"albumId\":\"a1\",\"workId\":\"w2\",\"workName\":\"Song Two\"}]");

    @Test
    public void listsTheAlbumsSongsAndATapPlaysThatSongWithTheAlbumAsQueue() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class)
                .putExtra("workId", "a1").putExtra("workType", "album").putExtra("playlistName", "Album A");
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.playlist_orv);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The test expects three adapter items for the two songs, with adapter position 1 holding
        // the first song.
        StubServerRule.await(() -> adapter.getData().size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Row 1 is song w1, so the player opens on w1 while the queue holds both songs in album
        // order, with Song Two second.
        StubServerRule.tapRow(list, 1);

        Intent playing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), playing.getComponent().getClassName());
        assertEquals("w1", playing.getStringExtra("dataId"));
        assertEquals(2, MyApplication.getInstance().getMusicList().size());
        assertEquals("Song Two", MyApplication.getInstance().getMusicList().get(1).workName);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAlbumIsTitledAsAnAlbumAndSongsThatArriveBeforeTheFirstLayoutLeavePlayAllUncoveredAndATapOnItPlays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class)
                .putExtra("workId", "a1").putExtra("workType", "album").putExtra("playlistName", "Album A")
                .putExtra("imgPath", System.getProperty("app.server") + "/a1.jpg");
        // The activity is created, started and resumed but not made visible, so its views are not
        // yet laid out when the songs load.
        ActivityController<PlaylistActivity> controller = Robolectric.buildActivity(PlaylistActivity.class, intent).create().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.playlist_orv);
        StubServerRule.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);
        // visible() attaches the window, so the first layout happens after the data is already in
        // the adapter.
        PlaylistActivity activity = controller.visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The toolbar title is expected to be the album label when workType is album.
        assertEquals("专辑", ((TextView) activity.findViewById(R.id.base_toolbar_tv_title)).getText().toString());

        // The play-all control sits in the list's first child. Tapping it queues both songs, just
        // as tapping a song row does.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.play_all_layout));

        Intent playing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), playing.getComponent().getClassName());
        assertEquals(2, MyApplication.getInstance().getMusicList().size());
    }
}
