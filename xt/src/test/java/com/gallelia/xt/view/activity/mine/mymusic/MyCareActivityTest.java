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
public class MyCareActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mxApp3.0.0/app/customer/getCareListOut.do\":{\"op\":\"list\",\"collection\":\"cares\",\"where\":{\"ownerId\":\"$customerId\"}}",
            "cares", "[{\"id\":1,\"ownerId\":\"u1\",\"customerId\":\"m1\",\"nickName\":\"Lin\",\"rel\":1},"
                    + "{\"id\":2,\"ownerId\":\"u2\",\"customerId\":\"m2\",\"nickName\":\"Zhao\",\"rel\":1}]");

    @Test
    public void anOutsideVisitorSeesTheUsersThatUserFollows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCareActivity.class)
                .putExtra("isOutPage", true).putExtra("general_customerId", "u1");
        MyCareActivity activity = Robolectric.buildActivity(MyCareActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        StubServerRule.await(() -> list.getChildCount() > 0);

        assertEquals("TA的关注", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(1, list.getChildCount());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_my_care_tv_name)).getText().toString());
    }
}
