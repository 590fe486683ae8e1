/*
 * Checks that the recent-play screen lists the works returned by the stub server in seed order and
 * that tapping one starts playback for that work.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.music.PlayingActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayActivityTest {
    /**
     * The route returns every seeded play unfiltered, so both works appear.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/me/getRecentPlay\":{\"op\":\"list\",\"collection\":\"plays\"}",
            "plays", "[{\"workId\":\"w1\",\"workName\":\"Rain\",\"uploaderName\":\"Lin\",\"workType\":\"1\"},"
                    + "{\"workId\":\"w2\",\"workName\":\"Snow\",\"uploaderName\":\"Zhao\",\"workType\":\"1\"}]");

    @Test
    public void showsTheRecentlyPlayedWorksAndATapPlaysOne() throws Exception {
        RecentPlayActivity activity = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        // More than one child must be laid out because the asserted row sits at child index 1, the
        // second seeded work.
        StubServerRule.await(() -> list.getChildCount() > 1);
        assertEquals("Snow", ((TextView) list.getChildAt(1).findViewById(R.id.item_music_info_tv_name)).getText().toString());

        // The started intent must carry that row's workId, w2, as dataId.
        StubServerRule.tapRow(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w2", next.getStringExtra("dataId"));
    }
}
