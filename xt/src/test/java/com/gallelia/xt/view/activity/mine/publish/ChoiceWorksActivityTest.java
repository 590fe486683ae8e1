/*
 * Checks the works picker. The route returns all three seeded works unfiltered, yet the list shows
 * two, so the activity itself drops w2, whose statusEnum is 100. Tapping the second row and then
 * the right-hand button returns code 201 with that work's id and its workType.
 */
package com.gallelia.xt.view.activity.mine.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceWorksActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"works\"}",
            "works", "[{\"id\":\"w1\",\"name\":\"Rain\",\"statusEnum\":210},{\"id\":\"w2\",\"name\":\"Draft\",\"statusEnum\":100},"
                    + "{\"id\":\"w3\",\"name\":\"Snow\",\"statusEnum\":210,\"workType\":\"song\"}]");

    @Test
    public void listsThePublishedWorksAndReturnsTheChosenOne() throws Exception {
        ChoiceWorksActivity activity = Robolectric.buildActivity(ChoiceWorksActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        // The await covers the asynchronous load, and the exact count is checked after it.
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        // Row 1 is Snow (w3), the only work with a workType, so the returned type song can only
        // come from it.
        assertEquals("Snow", ((TextView) list.getChildAt(1).findViewById(R.id.item_works_select_tv_name)).getText().toString());

        StubServerRule.tapRow(list, 1);
        activity.rightText.performClick();
        assertEquals(201, shadowOf(activity).getResultCode());
        assertEquals("w3", shadowOf(activity).getResultIntent().getStringExtra("sel_musicId"));
        assertEquals("song", shadowOf(activity).getResultIntent().getStringExtra("type"));
    }
}
