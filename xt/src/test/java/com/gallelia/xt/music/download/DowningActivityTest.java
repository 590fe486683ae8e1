package com.gallelia.xt.music.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DowningActivityTest {

    @Test
    public void listsTheQueuedDownloadAndStartAllWritesTheServedFile() throws Exception {
        File seed = Files.createTempDirectory("seed").toFile();
        new File(seed, "files/music").mkdirs();
        byte[] song = "ID3-song-bytes".getBytes("UTF-8");
        Files.write(new File(seed, "files/music/song1.mp3").toPath(), song);
        StubServer server = new StubServer(0, seed).start();
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = DownloadManager.getInstance(app);
        DownloadTask task = new DownloadTask("t1", "song1.mp3", server.getBaseUrl() + "/music/song1.mp3");
        manager.addTask(task);
        try {
            DownActivity down = Robolectric.buildActivity(DownActivity.class).setup().get();
            down.findViewById(R.id.base_iv_more).performClick();
            Intent next = shadowOf(down).getNextStartedActivity();
            assertEquals(DowningActivity.class.getName(), next.getComponent().getClassName());

            DowningActivity activity = Robolectric.buildActivity(DowningActivity.class, next).setup().get();
            View tools = activity.findViewById(R.id.down_tools_all);
            RecyclerView list = activity.findViewById(R.id.downing_rv);
            // the list is read on an AsyncTask thread
            SeededServer.await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(View.VISIBLE, tools.getVisibility());
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            assertEquals("song1.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.downing_top_text)).getText().toString());

            Taps.tap(activity.findViewById(R.id.down_toggle_all));
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals("com.gallelia.xt.startalltask", start.getAction());
            Robolectric.buildService(DownService.class, start).create().startCommand(0, 1);
            SeededServer.await(() -> task.getState() == DownloadTask.STATE_DONE);

            assertEquals(DownloadTask.STATE_DONE, task.getState());
            File written = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music/song1.mp3");
            assertArrayEquals(song, Files.readAllBytes(written.toPath()));
        } finally {
            manager.removeTask("t1");
            server.stop();
        }
    }
}
