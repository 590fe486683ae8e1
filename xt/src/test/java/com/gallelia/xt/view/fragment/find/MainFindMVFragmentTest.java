/*
 * Robolectric tests for the MV grid on the find page. The first test uses a stub server that
 * answers the position-content route from a fixed list of MVs. It hosts the fragment in a bare
 * FragmentActivity, waits for the grid to fill, and checks that tapping a row starts the MV detail
 * screen with that row's id. The second uses the bundled seed server instead: it hides an MV from
 * the owner's MyMvActivity, then opens the grid to check that MV is gone.
 */
package com.gallelia.xt.view.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.mymusic.MvDetailActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyMvActivity;
import com.gallelia.xt.view.activity.mine.mymusic.MyMvActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class MainFindMVFragmentTest {
    /**
     * The route filters the "mvs" collection by the request's type parameter. The grid expects two
     * rows, so v3, whose type is 2001, is left out when the fragment asks for 2004.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/serviceDiscovery/getPositionContent.do\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"type\":\"$type\"}}",
            "mvs", "[{\"id\":\"v1\",\"type\":\"2004\",\"name\":\"Rain\"},{\"id\":\"v2\",\"type\":\"2004\",\"name\":\"Wind\"},"
                    + "{\"id\":\"v3\",\"type\":\"2001\",\"name\":\"Not an MV\"}]");

    @Test
    public void theGridShowsTheMvsAndATapOpensTheMvPlayer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFindMVFragment fragment = new MainFindMVFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView grid = fragment.getView().findViewById(R.id.layout_list_view);
        // Rows arrive asynchronously, so the test polls until both bound rows exist before reading
        // them.
        StubServerRule.await(() -> grid.getChildCount() == 2);

        // Row 1 is the second MV, Wind, whose id v2 the detail intent must carry below.
        assertEquals("Wind", ((TextView) grid.getChildAt(1).findViewById(R.id.item_mv_tv_name)).getText().toString());
        StubServerRule.tapRow(grid, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MvDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v2", next.getStringExtra("videoId"));
    }

    @Test
    public void anMvItsOwnerHidInMyMvIsNotOnThePage() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            // A session id and user id in SPUtils make MyMvActivity load as logged in as user 1.
            SPUtils.put("kssoid", "kss-1");
            SPUtils.put("userId", "1");
            MyMvActivity mine = Robolectric.buildActivity(MyMvActivity.class).setup().get();
            final RecyclerView list = mine.findViewById(R.id.at_my_mv_rv);
            StubServerRule.await(() -> list.getChildCount() > 0);
            MyMvActivityTest.tapMenuAction(mine, list, "隐藏");  // the first row, 春日MV
            // The hide request must reach the server before the grid asks for MVs, or the hidden
            // MV could still be listed.
            StubServerRule.awaitRequests();

            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MainFindMVFragment fragment = new MainFindMVFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            final RecyclerView grid = fragment.getView().findViewById(R.id.layout_list_view);
            // Waits for the grid's own request to finish before polling for rows, so the
            // single-row count below is final.
            StubServerRule.awaitRequests();
            StubServerRule.await(() -> grid.getChildCount() > 0);
            assertEquals(1, grid.getChildCount());
            assertEquals("夏夜MV", ((TextView) grid.getChildAt(0).findViewById(R.id.item_mv_tv_name)).getText().toString());
        } finally {
            SeededServer.finishAsyncTasks();
            SeededServer.finishRequests();
            bundled.stop();
        }
    }
}
