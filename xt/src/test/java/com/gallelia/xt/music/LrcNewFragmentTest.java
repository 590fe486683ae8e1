/*
 * Drives PlayingActivity with a MusicService bound through Robolectric and songs whose media the
 * shadow player knows, then checks the lyric views. One test gets its lyric file from
 * SeededServer. The other two write lyric files named by work id under external storage and play
 * two songs in turn. They check that a timed file fills the LrcView, that a plain file shows in
 * the text view with the lyric view hidden, and that a song with no file clears the rows. The
 * After method tears down the activity, then the service, and clears the static service reference.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.music.lrc.LrcView;
import com.gallelia.xt.service.MusicPlayer;
import com.gallelia.xt.service.MusicService;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LrcNewFragmentTest {
    @Rule
    public SeededServer server = new SeededServer("files/lrc/w9.lrc", "[00:01.00]served line\n");
    private ServiceController<MusicService> service;
    private ActivityController<PlayingActivity> player;

    @After
    public void stopThePlayer() {
        // Steps the activity through pause, stop and destroy in lifecycle order.
        if (player != null) player.pause().stop().destroy();
        if (service != null) service.destroy();
        // Without this, the next test would start with this test's destroyed service still
        // referenced.
        MusicPlayer.sService = null;
        // Runs any work still posted on the main looper before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MusicInfo song(String id) {
        MusicInfo info = new MusicInfo();
        info.workId = id;
        info.mp3FilePath = "http://127.0.0.1/" + id + ".mp3";
        // The url is never fetched: this gives ShadowMediaPlayer a 180000 ms duration and a
        // preparation delay of 0 for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.mp3FilePath), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return info;
    }

    private void play(MusicInfo... songs) {
        MyApplication app = MyApplication.getInstance();
        // The playlist is put on the application before the service and activity are created.
        app.setMusicList(Arrays.asList(songs));
        service = Robolectric.buildService(MusicService.class).create();
        // Robolectric doesn't start a service on bind, so this hands the activity's bindService
        // call this service's binder directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.get().onBind(null));
        // The dataId extra picks the first song as the one to play.
        player = Robolectric.buildActivity(PlayingActivity.class, new Intent(app, PlayingActivity.class).putExtra("dataId", songs[0].workId)).setup();
    }

    @Test
    public void fetchesAndShowsTheSongsServedLyricFile() throws Exception {
        MusicInfo song = song("w9");
        song.lyricFilePath = "https://files.example/lrc/w9.lrc";
        play(song);

        LrcView lrc = player.get().findViewById(R.id.lrcview);
        // Expects one row, parsed from the served [00:01.00] line.
        StubServerRule.await(() -> lrc.getLrcRows().size() == 1);
        assertEquals("served line", lrc.getLrcRows().get(0).content);
    }

    @Test
    public void showsTheSongsLyricsAndTheNextSongsPlainText() throws Exception {
        // Local lyric files sit in this folder under external storage, named by work id with no
        // extension.
        File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music/lrc");
        dir.mkdirs();
        Files.write(new File(dir, "w1").toPath(), "[00:01.00]first line\n[00:05.00]second line\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "w2").toPath(), "just words".getBytes(StandardCharsets.UTF_8));
        play(song("w1"), song("w2"));

        LrcView lrc = player.get().findViewById(R.id.lrcview);
        // Both timed lines are parsed into rows, in file order.
        StubServerRule.await(() -> lrc.getLrcRows().size() == 2);
        assertEquals("second line", lrc.getLrcRows().get(1).content);

        // Next switches to w2, whose file has no time tags.
        player.get().findViewById(R.id.playing_next).performClick();
        View text = player.get().findViewById(R.id.txtview);
        StubServerRule.await(() -> text.getVisibility() == View.VISIBLE);
        assertEquals("w2", MusicPlayer.getCurrentAudioId());
        assertEquals(View.GONE, lrc.getVisibility());
        // The plain text is shown with a trailing newline, so "just words" becomes "just words\n".
        assertEquals("just words\n", ((TextView) player.get().findViewById(R.id.txtview_content)).getText().toString());
    }

    @Test
    public void aNextSongWithoutALyricFileClearsTheLyrics() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music/lrc");
        dir.mkdirs();
        Files.write(new File(dir, "w1").toPath(), "[00:01.00]first line\n".getBytes(StandardCharsets.UTF_8));
        // Deleted in case an earlier test left one behind, so w3 has no lyric file.
        new File(dir, "w3").delete();
        play(song("w1"), song("w3"));

        LrcView lrc = player.get().findViewById(R.id.lrcview);
        StubServerRule.await(() -> lrc.getLrcRows().size() == 1);

        player.get().findViewById(R.id.playing_next).performClick();
        // Waits for both the switch to w3 and the rows from w1 being cleared.
        StubServerRule.await(() -> "w3".equals(MusicPlayer.getCurrentAudioId()) && lrc.getLrcRows().isEmpty());
        assertEquals(0, lrc.getLrcRows().size());
    }
}
