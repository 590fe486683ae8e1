package com.gallelia.xt.view.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MainMineListBean;
import com.gallelia.xt.view.SeededServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {

    @Test
    public void loggedOutShowsTheGuestHeaderAndTheFourMenuGroups() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainMineFragment fragment = new MainMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.fm_main_home_mine_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        List<MainMineListBean> rows = (List<MainMineListBean>) adapter.getData();
        assertEquals(5, rows.size());
        assertEquals(100, rows.get(0).getItemType());
        assertEquals("订单中心", rows.get(2).getTitle());
    }
}
