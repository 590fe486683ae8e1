/*
 * Checks the MV picker, which should list only published, open MVs from the works route and return
 * the chosen one's id and video path. Pressing the right-hand button with nothing selected shows a
 * toast and keeps the screen open. After a row is clicked, the same button finishes the screen
 * with result code 200.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoiceMvActivityTest {
    /**
     * The route filters on type, statusEnum and openFlag taken from the request, so a single row
     * means the activity asked for mv works with status 210 and openFlag 1; v2, with status 100,
     * drops out.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"works\",\"where\":{\"type\":\"$type\",\"statusEnum\":\"$statusEnum\",\"openFlag\":\"$openFlag\"}}",
            "works", "[{\"id\":\"v1\",\"type\":\"mv\",\"statusEnum\":\"210\",\"openFlag\":\"1\",\"name\":\"Rain\",\"vedioPath\":\"rain.mp4\"},"
                    + "{\"id\":\"v2\",\"type\":\"mv\",\"statusEnum\":\"100\",\"openFlag\":\"1\",\"name\":\"Draft\"}]");

    @Test
    public void onlyPublishedMvsAreOfferedAndTheChosenOneIsAnswered() throws Exception {
        final ChoiceMvActivity activity = Robolectric.buildActivity(ChoiceMvActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());

        activity.rightText.performClick();
        assertEquals("请选择MV", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A plain click on the row selects it, and that selection is what the second press of the
        // right-hand button returns.
        list.getChildAt(0).performClick();
        activity.rightText.performClick();
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("v1", shadowOf(activity).getResultIntent().getStringExtra("sel_mvId"));
        assertEquals("rain.mp4", shadowOf(activity).getResultIntent().getStringExtra("sel_mv_path"));
    }
}
