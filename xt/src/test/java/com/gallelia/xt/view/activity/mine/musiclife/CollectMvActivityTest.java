/*
 * Checks that the collected-MV screen lists only the current user's MVs from the stub server and
 * that tapping one opens the MV detail screen with that row's id.
 */
package com.gallelia.xt.view.activity.mine.musiclife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollectMvActivityTest {
    /**
     * The get route filters on both code and customerId; the two seeded rows share a code but
     * belong to different customers, so only one can match user u1.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/collection/get.do\":{\"op\":\"list\",\"collection\":\"collections\",\"where\":{\"code\":\"$code\",\"customerId\":\"$customerId\"}}",
            "collections", "[{\"id\":\"v1\",\"code\":\"1013\",\"customerId\":\"u1\",\"name\":\"Rain\",\"collectedId\":\"c1\"},"
                    + "{\"id\":\"v2\",\"code\":\"1013\",\"customerId\":\"u2\",\"name\":\"Not mine\",\"collectedId\":\"c2\"}]");

    @Test
    public void showsTheUsersCollectedMvsAndATapPlaysIt() throws Exception {
        // The user id is stored before the activity is built so that its request carries u1 as
        // customerId.
        SPUtils.put(RuntimeEnvironment.getApplication(), "userId", "u1");
        CollectMvActivity activity = Robolectric.buildActivity(CollectMvActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_collect_rv);
        StubServerRule.await(() -> list.getChildCount() > 0);
        // One child means the other customer's row was filtered out.
        assertEquals(1, list.getChildCount());
        assertEquals("Rain", ((TextView) list.getChildAt(0).findViewById(R.id.item_collect_mv_tv_name)).getText().toString());

        // The started intent must carry the tapped row's id, v1, under videoId.
        StubServerRule.tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MvDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v1", next.getStringExtra("videoId"));
    }
}
