/*
 * Exercises the download screens end to end against a StubServer that serves files from a
 * temporary seed directory. The first test queues a task in the DownloadManager singleton and
 * walks from the downloads screen to the in-progress screen. It then starts all tasks through the
 * intent sent to DownService and checks that the bytes on external storage match the served file.
 * The second test loads an album, picks download from each song's menu, and expects the free song
 * to go through DownService while the priced one opens payment. The finished file then appears
 * under the downloaded tab. Each test stops its server in finally and undoes the shared state it
 * changed.
 */
package com.gallelia.xt.music.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.music.DownPayActivity;
import com.gallelia.xt.music.PlaylistActivity;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DowningActivityTest {

    @Test
    public void listsTheQueuedDownloadAndStartAllWritesTheServedFile() throws Exception {
        // Files under files/ in the seed directory are served by path, so song1.mp3 is fetched
        // from the base URL plus /music/song1.mp3.
        File seed = Files.createTempDirectory("seed").toFile();
        new File(seed, "files/music").mkdirs();
        byte[] song = "ID3-song-bytes".getBytes("UTF-8");
        Files.write(new File(seed, "files/music/song1.mp3").toPath(), song);
        // Port 0 lets the server pick a free port, and getBaseUrl reports the address that was
        // chosen.
        StubServer server = new StubServer(0, seed).start();
        Application app = RuntimeEnvironment.getApplication();
        // DownloadManager is one instance per app, so the task added here is the one both download
        // screens list. It is removed in finally so later tests start with an empty queue.
        DownloadManager manager = DownloadManager.getInstance(app);
        DownloadTask task = new DownloadTask("t1", "song1.mp3", server.getBaseUrl() + "/music/song1.mp3");
        manager.addTask(task);
        try {
            DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
            // The more button leads to the in-progress screen, and the recorded intent is reused
            // to build that screen.
            down.findViewById(R.id.base_iv_more).performClick();
            Intent next = shadowOf(down).getNextStartedActivity();
            assertEquals(DowningActivity.class.getName(), next.getComponent().getClassName());

            DowningActivity activity = Robolectric.buildActivity(DowningActivity.class, next).setup().get();
            View tools = activity.findViewById(R.id.down_tools_all);
            RecyclerView list = activity.findViewById(R.id.downing_rv);
            // the list is read on an AsyncTask thread
            SeededServer.await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(View.VISIBLE, tools.getVisibility());
            // Measuring and laying out the list at 480 by 800 creates its child views, so row 0
            // can be read.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            assertEquals("song1.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.downing_top_text)).getText().toString());

            Taps.tap(activity.findViewById(R.id.down_toggle_all));
            // Toggle-all sends a service intent that is only recorded. Building DownService with
            // that intent and calling startCommand is what actually runs it.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("com.gallelia.xt.startalltask", start.getAction());
            Robolectric.buildService(DownService.class, start).create().startCommand(0, 1);
            // The download finishes off the test thread, so the test waits for the task to reach
            // STATE_DONE.
            SeededServer.await(() -> task.getState() == DownloadTask.STATE_DONE);

            assertEquals(DownloadTask.STATE_DONE, task.getState());
            // The file is expected under PrisaNo/Music on external storage, with the task's file
            // name.
            File written = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music/song1.mp3");
            assertArrayEquals(song, Files.readAllBytes(written.toPath()));
        } finally {
            manager.removeTask("t1");
            server.stop();
        }
    }

    @Test
    public void aSongMenuDownloadEndsUnderDownloadedAndAPaidSongOpensItsPayment() throws Exception {
        File seed = Files.createTempDirectory("seed").toFile();
        new File(seed, "files/music").mkdirs();
        Files.write(new File(seed, "files/music/rain.mp3").toPath(), "ID3".getBytes("UTF-8"));
        // server.json answers list routes in page shape and maps the album route to the songs
        // collection.
        Files.write(new File(seed, "server.json").toPath(), ("{\"list\":{\"shape\":\"page\"},\"routes\":{"
                + "\"/app3.0.0/app/serviceDiscovery/getAlbumInfo.do\":{\"op\":\"list\",\"collection\":\"songs\"}}}").getBytes("UTF-8"));
        // Song w1 is free and downloadable, while w2 has downPrice 2, which should send its
        // download to payment instead.
        Files.write(new File(seed, "songs.json").toPath(), ("[{\"id\":1,\"workId\":\"w1\",\"workName\":\"Rain\",\"openDownFlag\":true,"
                + "\"mp3FilePath\":\"https://files.example/music/rain.mp3\"},{\"id\":2,\"workId\":\"w2\",\"openDownFlag\":true,\"downPrice\":2}]").getBytes("UTF-8"));
        StubServer server = new StubServer(0, seed).start();
        // Points the app's requests at the stub server through the app.server property, which is
        // cleared in finally so other tests do not inherit it.
        System.setProperty("app.server", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        try {
            PlaylistActivity songs = Robolectric.buildActivity(PlaylistActivity.class, new Intent(app, PlaylistActivity.class)
                    .putExtra("workId", "a1").putExtra("workType", "album")).setup().get();
            RecyclerView list = songs.findViewById(R.id.playlist_orv);
            // More than one child means at least one row past the list's first child has been laid
            // out.
            SeededServer.await(() -> list.getChildCount() > 1);
            for (int row = 1; row <= 2; row++) {
                // Scrolling brings the row into the laid-out range, so
                // findViewHolderForAdapterPosition returns a holder for it.
                list.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // no double tap
                StubServerRule.tapChild(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.song_menu));
                // The song menu is a fragment tagged playList whose view is itself a RecyclerView.
                // Its fifth item is expected to be the download action.
                RecyclerView menu = (RecyclerView) songs.getSupportFragmentManager().findFragmentByTag("playList").getView();
                assertEquals("下载", ((TextView) menu.getChildAt(4).findViewById(R.id.item_music_action_tv)).getText().toString());
                menu.getChildAt(4).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Of the two rows, the priced song w2 opened DownPayActivity.
            assertEquals(DownPayActivity.class.getName(), shadowOf(songs).getNextStartedActivity().getComponent().getClassName());
            List<Intent> started = shadowOf(app).getAllStartedServices();
            // The last service intent started is taken, and its downloadid must be w1, the free
            // song.
            Intent start = started.get(started.size() - 1);
            assertEquals("w1", start.getStringExtra("downloadid"));
            Robolectric.buildService(DownService.class, start).create().startCommand(0, 1);
            // A finished task leaves the manager's list, so an empty list means the download
            // completed.
            SeededServer.await(() -> DownloadManager.getInstance(app).getDownloadList().isEmpty());

            DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
            // The downloads screen's second fragment shows finished files as a ListView. The entry
            // is Rain.mp3, after workName, not rain.mp3 from the URL.
            ListView downloaded = (ListView) down.getSupportFragmentManager().getFragments().get(1).getView();
            assertEquals("Rain.mp3", downloaded.getAdapter().getItem(0));
            assertEquals(1, downloaded.getAdapter().getCount());
        } finally {
            System.clearProperty("app.server");
            server.stop();
        }
    }
}
