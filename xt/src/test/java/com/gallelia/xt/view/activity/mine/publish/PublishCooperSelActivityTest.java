/*
 * Exercises the picker used while publishing; the publish_key extra chooses what is picked. For
 * service types it loads the type list, shows every entry after the first, and finishes on a row
 * tap with code 68 plus the type's name and id. For styles, pressing the right-hand button before
 * any data arrives still closes the screen, but without result code 65.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishCooperSelActivityTest {
    /**
     * Three seeded types give two rows, because the first entry, 全部, is the one the list leaves
     * out.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/service/getTaskType.do\":{\"op\":\"list\",\"collection\":\"types\",\"shape\":\"array\"}",
            "types", "[{\"id\":\"0\",\"name\":\"全部\"},{\"id\":\"5\",\"name\":\"录音\"},{\"id\":\"6\",\"name\":\"混音\"}]");

    @Test
    public void listsTheServiceTypesWithoutTheFirstAndReturnsThePickedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCooperSelActivity.class)
                .putExtra("publish_key", "publish_type").putExtra("isService", true);
        PublishCooperSelActivity activity = Robolectric.buildActivity(PublishCooperSelActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.at_publish_sel_rv);
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        assertEquals("录音", ((TextView) list.getChildAt(0).findViewById(R.id.item_pro_city_tv_name)).getText().toString());

        // Row 1 is 混音 with id 6; a single tap both sets the result and finishes the screen, with
        // no confirm step.
        StubServerRule.tapRow(list, 1);
        assertTrue(activity.isFinishing());
        assertEquals(68, shadowOf(activity).getResultCode());
        assertEquals("混音", shadowOf(activity).getResultIntent().getStringExtra("type_result"));
        assertEquals("6", shadowOf(activity).getResultIntent().getStringExtra("taskTypeId"));
    }

    @Test
    public void doneBeforeTheStylesLoadClosesWithoutAStyleResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCooperSelActivity.class)
                .putExtra("publish_key", "publish_style");
        PublishCooperSelActivity activity = Robolectric.buildActivity(PublishCooperSelActivity.class, intent).setup().get();
        activity.rightText.performClick();
        assertTrue(activity.isFinishing());
        assertNotEquals(65, shadowOf(activity).getResultCode());
    }
}
