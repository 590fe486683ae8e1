/*
 * A Robolectric test that the musicians list on the find page draws one row per musician group
 * from the stub server. The fragment is hosted in a bare FragmentActivity, and the test waits for
 * the first row before checking its label and first two musicians.
 */
package com.gallelia.xt.view.fragment.find;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFindMusiciansFragmentTest {
    /**
     * One group: its topFlag becomes the row's label, and its dataList supplies the left and
     * middle musicians, Lin then Zhao.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceDiscovery/getMusicianInfo.do\":{\"op\":\"list\",\"collection\":\"types\"}",
            "types", "[{\"topFlag\":\"最热音乐人\",\"dataList\":[{\"id\":\"m1\",\"nickName\":\"Lin\"},{\"id\":\"m2\",\"nickName\":\"Zhao\"}]}]");

    @Test
    public void drawsEachRowsLabelAndMusicians() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        MainFindMusiciansFragment fragment = new MainFindMusiciansFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view);
        // The list is filled asynchronously, so the test waits for the server answer to be bound.
        StubServerRule.await(() -> list.getChildCount() > 0);

        assertEquals("最热音乐人", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_musicians_tv_type)).getText().toString());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_musicians_left_tv)).getText().toString());
        assertEquals("Zhao", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_find_musicians_mid_tv)).getText().toString());
        // Destroys the host through its controller so the fragment is torn down at the end of the
        // test.
        controller.destroy();
    }
}
