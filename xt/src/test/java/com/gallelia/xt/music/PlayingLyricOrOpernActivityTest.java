/*
 * Opens the lyric-or-score work screen for a lyric work served by a stub server and waits for the
 * details to load. It checks the singer, the title and the visible music row. It then checks that
 * tapping the music row starts the player for the same work id.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayingLyricOrOpernActivityTest {
    /**
     * The lookup route returns the one work whose workId equals the request's workId. The seeded
     * work has an mp3 path, and the test expects its music row to be visible.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/me/getWorkById.do\":{\"op\":\"one\",\"collection\":\"works\",\"where\":{\"workId\":\"$workId\"}}",
            "works", "[{\"id\":1,\"workId\":\"l1\",\"workType\":\"lyric\",\"workName\":\"Sea Song\",\"uploaderName\":\"Ann\","
                    + "\"mp3FilePath\":\"http://127.0.0.1/l1.mp3\",\"lyricFilePath\":\"http://127.0.0.1/l1.png\"}]");

    @Test
    public void showsTheLyricWorkAndItsMusicRowOpensThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingLyricOrOpernActivity.class)
                .putExtra("dataId", "l1").putExtra("workType", "lyric");
        PlayingLyricOrOpernActivity activity = Robolectric.buildActivity(PlayingLyricOrOpernActivity.class, intent).setup().get();
        TextView singer = activity.findViewById(R.id.lyric_opern_singer_name);
        // The details arrive asynchronously, so the test polls for the uploader name before it
        // reads the other fields.
        StubServerRule.await(() -> "Ann".contentEquals(singer.getText()));

        assertEquals("Ann", singer.getText().toString());
        assertEquals("Sea Song", ((TextView) activity.findViewById(R.id.lyric_opern_music_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyric_opern_music_rl).getVisibility());

        // The started intent is only recorded, not run. Its dataId must carry the work id l1 over
        // to the player.
        Taps.tap(activity.findViewById(R.id.lyric_opern_music_rl));
        Intent playing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), playing.getComponent().getClassName());
        assertEquals("l1", playing.getStringExtra("dataId"));
    }
}
