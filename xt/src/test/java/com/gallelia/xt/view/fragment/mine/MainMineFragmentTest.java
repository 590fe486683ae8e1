/*
 * A Robolectric test of the logged-out Me page: with no server rule and no saved login, the
 * fragment still fills its menu list. The test checks the row count, the header row type and a
 * group title. It then lays out the list and taps an asset entry to see that it sends the user to
 * login.
 */
package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MainMineListBean;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.activity.other.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {

    @Test
    public void loggedOutShowsTheGuestHeaderAndTheMenuGroupsWhoseEntriesAskForLogin() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainMineFragment fragment = new MainMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.fm_main_home_mine_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // The adapter is held with wildcard types, so this unchecked cast relies on the fragment
        // binding MainMineListBean rows.
        List<MainMineListBean> rows = (List<MainMineListBean>) adapter.getData();
        assertEquals(5, rows.size());
        assertEquals(100, rows.get(0).getItemType());
        assertEquals("订单中心", rows.get(2).getTitle());

        // Measuring, then laying out on a 1080 by 4000 area, lets the list create child views down
        // to the fourth row read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        LinearLayout assets = list.getChildAt(3).findViewById(R.id.item_fm_main_mine_type_list_ll);
        assertEquals("余额", ((TextView) assets.getChildAt(0)).getText().toString());
        // Logged out, the entry starts the login screen instead of its own.
        assets.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
