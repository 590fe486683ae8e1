/*
 * Checks the reward amount picker. The screen lists six amounts with the first one selected on
 * open, and tapping another row moves the selection from the first row to the tapped one.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardMusicActivityTest {
    /**
     * Drains the async tasks the screen started, so they cannot run on into later tests.
     */
    @After
    public void finishTheCoverTask() {
        SeededServer.finishAsyncTasks();
    }

    @Test
    public void offersSixAmountsWithTheFirstChosenAndATapChoosesAnother() {
        RewardMusicActivity activity = Robolectric.buildActivity(RewardMusicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.reward_music_rv);

        // Six adapter items are expected, and the second row's amount label is checked to confirm
        // the text format.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("5元", ((TextView) list.getChildAt(1).findViewById(R.id.item_reward_money_num)).getText().toString());
        assertTrue(list.getChildAt(0).findViewById(R.id.item_reward_money_ll).isSelected());

        // Tapping row 2 must select it and clear the default selection on row 0.
        StubServerRule.tapRow(list, 2);

        assertTrue(list.getChildAt(2).findViewById(R.id.item_reward_money_ll).isSelected());
        assertFalse(list.getChildAt(0).findViewById(R.id.item_reward_money_ll).isSelected());
    }
}
