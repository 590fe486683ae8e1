package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.gallelia.xt.R;
import com.gallelia.xt.app.MyApplication;
import com.gallelia.xt.music.lrc.LrcView;
import com.gallelia.xt.service.MusicService;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LrcNewFragmentTest {

    @Test
    public void showsTheDownloadedLyricsOfThePlayingSongLineByLine() throws Exception {
        File lrc = new File(Environment.getExternalStorageDirectory(), "PrisaNo/Music/lrc/w1");
        lrc.getParentFile().mkdirs();
        Files.write(lrc.toPath(), "[00:01.00]First line\n[00:05.00]Second line\n".getBytes("UTF-8"));
        MusicInfo info = new MusicInfo();
        info.workId = "w1";
        info.workName = "Song One";
        info.mp3FilePath = "http://127.0.0.1/w1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.mp3FilePath), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MyApplication app = MyApplication.getInstance();
        app.setMusicList(Collections.singletonList(info));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));

        PlayingActivity activity = Robolectric.buildActivity(PlayingActivity.class,
                new Intent(app, PlayingActivity.class).putExtra("dataId", "w1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onLyricUpdated();
        LrcView lrcView = activity.findViewById(R.id.lrcview);
        StubServerRule.await(() -> lrcView.getLrcRows() != null && lrcView.getLrcRows().size() == 2);

        assertEquals(2, lrcView.getLrcRows().size());
        assertEquals("Second line", lrcView.getLrcRows().get(1).content);
    }
}
