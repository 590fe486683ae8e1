/*
 * Lists the fans of u1 for an outside visitor and follows one back. Only Lin's record has ownerId
 * u1, so Lin is the single row. Lin's button starts at +关注. After a tap and the add route's reply,
 * it reads 互相关注.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;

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
public class MyFansActivityTest {
    /**
     * Zhao belongs to u2, so the single row checks that the fans are filtered by owner.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtApp3.0.0/app/customer/getFansListOut.do\":{\"op\":\"list\",\"collection\":\"fans\",\"where\":{\"ownerId\":\"$customerId\"}},"
                    + "\"/ixtApp3.0.0/collection/add.do\":{\"op\":\"add\",\"collection\":\"cares\"}",
            "fans", "[{\"ownerId\":\"u1\",\"customerId\":\"m1\",\"nickName\":\"Lin\",\"rel\":2},"
                    + "{\"ownerId\":\"u2\",\"customerId\":\"m2\",\"nickName\":\"Zhao\",\"rel\":0}]");

    @Test
    public void listsTheFansAndFollowsOneBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class)
                .putExtra("isOutPage", true).putExtra("general_customerId", "u1");
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_tv_name)).getText().toString());
        final TextView state = list.getChildAt(0).findViewById(R.id.item_my_care_statue);
        // Lin, seeded with rel 2, starts with the button at +关注.
        assertEquals("+关注", state.getText().toString());

        StubServerRule.tapChild(state);
        // Polls until the add request has answered and the row reads 互相关注.
        StubServerRule.await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_statue)).getText().toString().equals("互相关注"));
        assertEquals("互相关注", ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_statue)).getText().toString());
    }
}
