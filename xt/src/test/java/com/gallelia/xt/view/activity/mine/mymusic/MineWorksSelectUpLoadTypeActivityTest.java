/*
 * Checks the upload type menu, which needs no server. The menu has six rows; the third starts the
 * file picker with workType lyric, and the last starts the album picker.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineWorksSelectUpLoadTypeActivityTest {

    @Test
    public void aWorkTypeOpensTheFilePickerForThatTypeAndAlbumOpensTheAlbumPicker() {
        MineWorksSelectUpLoadTypeActivity activity = Robolectric.buildActivity(MineWorksSelectUpLoadTypeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.base_list_rl);
        assertEquals(6, list.getAdapter().getItemCount());

        // Row 2 is the third entry, the lyric type checked below.
        StubServerRule.tapRow(list, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineUploadSelectFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lyric", next.getExtras().getString("workType"));

        // Scrolling brings the sixth row into view. Tapping the last laid-out child then hits it,
        // since child indexes follow the views on screen, not adapter positions.
        list.scrollToPosition(5);
        StubServerRule.tapRow(list, list.getChildCount() - 1);
        assertEquals(MineUpLoadAddAlbumsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
