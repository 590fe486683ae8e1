/*
 * Walks the album creation path. The song picker lists works fetched by type and refuses to go on
 * with nothing chosen. The chosen rows are passed in an intent to the album form, which refuses to
 * save without a cover. The stub seeds three songs and one mv, so the picker's row count shows
 * whether the type filter was applied.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineUpLoadAlbumsTest {
    /**
     * The mv record m1 is there so that the count of three at the picker proves the type filter is
     * applied.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"works\",\"where\":{\"type\":\"$type\"}}",
            "works", "[{\"workId\":\"w1\",\"type\":\"song\",\"workName\":\"Rain\"},{\"workId\":\"w2\",\"type\":\"song\",\"workName\":\"Snow\"},"
                    + "{\"workId\":\"w3\",\"type\":\"song\",\"workName\":\"Wind\"},{\"workId\":\"m1\",\"type\":\"mv\",\"workName\":\"Clip\"}]");

    @Test
    public void chosenSongsGoToTheNewAlbumFormWhichNeedsACover() throws Exception {
        MineUpLoadAddAlbumsActivity pick = Robolectric.buildActivity(MineUpLoadAddAlbumsActivity.class).setup().get();
        final RecyclerView list = pick.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);
        // Three rows rather than four, because Clip, the mv, is filtered out.
        assertEquals(3, list.getChildCount());
        pick.rightText.performClick();
        assertEquals("请选择作品", ShadowToast.getTextOfLatestToast());

        // Rows 0 and 2 are Rain and Wind, skipping Snow, so the form should list two works with
        // Wind second.
        StubServerRule.tapRow(list, 0);
        StubServerRule.tapRow(list, 2);
        pick.rightText.performClick();
        Intent fill = shadowOf(pick).getNextStartedActivity();
        assertEquals(MineUpLoadFillAlbumsActivity.class.getName(), fill.getComponent().getClassName());

        MineUpLoadFillAlbumsActivity form = Robolectric.buildActivity(MineUpLoadFillAlbumsActivity.class, fill).setup().get();
        RecyclerView works = form.findViewById(R.id.at_mine_upload_fill_album_rv);
        assertEquals(2, works.getAdapter().getItemCount());
        // Idling the main looper lets the RecyclerView lay out its children before getChildAt is
        // read; the adapter's item count is available earlier, without the layout.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Wind", ((TextView) works.getChildAt(1).findViewById(R.id.item_fm_mine_my_works_lv0_tv_title)).getText().toString());
        form.rightText.performClick();
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        // The form stays open because the cover check stops the save.
        assertFalse(form.isFinishing());
    }
}
