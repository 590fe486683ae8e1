/*
 * Checks that the events screen lists each seeded event from a single stub route, and that tapping
 * a row opens that event's web page.
 */
package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.WebActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuoDongActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/getActivityList\":{\"op\":\"list\",\"collection\":\"events\"}",
            "events", "[{\"id\":1,\"title\":\"Summer Live\",\"url\":\"https://m.example/e/1\",\"filePath\":\"e1.png\"},"
                    + "{\"id\":2,\"title\":\"Song Contest\",\"url\":\"https://m.example/e/2\",\"filePath\":\"e2.png\"}]");

    @Test
    public void showsTheEventsAndATapOpensTheEventPage() throws Exception {
        final HuoDongActivity activity = Robolectric.buildActivity(HuoDongActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        // Both seeded events must be drawn as rows before the second row is read, because
        // getChildCount counts only rows that have been laid out.
        StubServerRule.await(() -> list.getChildCount() == 2);
        assertEquals("Song Contest", ((TextView) list.getChildAt(1).findViewById(R.id.item_huo_dong_tv_title)).getText().toString());

        // Tapping the second row starts WebActivity, and its webPageUrl extra is the url field of
        // the second seeded event. The row therefore opens its own event and not the first one.
        StubServerRule.tapRow(list, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/e/2", next.getExtras().getString("webPageUrl"));
    }
}
