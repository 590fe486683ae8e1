package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.gallelia.xt.R;
import com.gallelia.xt.base.TabPagerAdapter;
import com.gallelia.xt.entity.BaseMvModel;
import com.gallelia.xt.entity.CooperAllBean;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.MusicWorkBean;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/hotManHomePage/getHotManBaseInfo.do\":{\"op\":\"one\",\"collection\":\"people\",\"where\":{\"id\":\"$hotManId\"}},"
                    + "\"/api3.0.0/collection/add.do\":{\"op\":\"add\",\"collection\":\"follows\"},"
                    + "\"/app3.0.0/app/serviceDiscovery/getAlbumList.do\":{\"op\":\"list\",\"collection\":\"albums\",\"where\":{\"uploaderId\":\"$uploaderId\"}},"
                    + "\"/ixtApp3.0.0/app/workManage/getWorksByType.do\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"type\":\"$type\",\"userId\":\"$userId\"}},"
                    + "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\",\"customerId\":\"$customerId\"}},"
                    + "\"/ixtReport/dataCountList/getNoteList\":{\"op\":\"list\",\"collection\":\"notes\",\"where\":{\"customerId\":\"$customerId\"}}",
            "people", "[{\"id\":\"m1\",\"userId\":\"m1\",\"nickName\":\"Lin\",\"typeCode\":\"customer\",\"fansNum\":12,\"careNum\":3},"
                    + "{\"id\":\"m2\",\"userId\":\"m2\",\"nickName\":\"Mo\",\"typeCode\":\"musician\"}]",
            "follows", "[]",
            "albums", "[{\"workId\":\"a1\",\"uploaderId\":\"m1\"},{\"workId\":\"a2\",\"uploaderId\":\"m2\"}]",
            "mvs", "[{\"id\":\"v1\",\"type\":\"mv\",\"userId\":\"m1\"},{\"id\":\"v2\",\"type\":\"mv\",\"userId\":\"m2\"}]",
            "cooper", "[{\"id\":\"t1\",\"typeEnum\":\"task\",\"customerId\":\"m1\"},{\"id\":\"t2\",\"typeEnum\":\"task\",\"customerId\":\"m2\"},"
                    + "{\"id\":\"s2\",\"typeEnum\":\"service\",\"customerId\":\"m2\"}]",
            "notes", "[{\"id\":\"n1\",\"customerId\":\"m1\"},{\"id\":\"n2\",\"customerId\":\"m2\"}]");

    @Test
    public void showsTheUsersProfileAndTheFollowButtonFollows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class)
                .putExtra("homeId", "m1").putExtra("homeName", "L.");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        final TextView name = activity.findViewById(R.id.home_page_base_tv_name);
        StubServerRule.await(() -> "Lin".contentEquals(name.getText()));
        assertEquals("粉丝: 12", ((TextView) activity.findViewById(R.id.home_page_base_tv_fans)).getText().toString());

        final TextView care = activity.findViewById(R.id.item_home_tv_care);
        assertEquals("关注", care.getText().toString());
        StubServerRule.tap(activity.findViewById(R.id.item_home_care_rl));
        StubServerRule.await(() -> "已关注".contentEquals(care.getText()));
        assertEquals("已关注", care.getText().toString());
    }

    @Test
    public void aMusiciansAlbumMvProjectServiceAndNotesTabsListTheirRecords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("homeId", "m2");
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
        final ViewPager pager = controller.get().findViewById(R.id.home_page_vp);
        final int[] tabs = {2, 3, 6, 7, 8};
        StubServerRule.await(() -> {
            if (pager.getAdapter() == null) return false;
            for (int tab : tabs) {
                if (rows(pager, tab).size() != 1) return false;
            }
            return true;
        });
        assertEquals("a2", ((MusicWorkBean) rows(pager, 2).get(0)).getWorkId());
        assertEquals("v2", ((BaseMvModel) rows(pager, 3).get(0)).getId());
        assertEquals("t2", ((CooperAllBean) rows(pager, 6).get(0)).getId());
        assertEquals("s2", ((CooperAllBean) rows(pager, 7).get(0)).getId());
        assertEquals("n2", ((MultiFlush) rows(pager, 8).get(0)).getId());
        controller.destroy();
    }

    private static List<?> rows(ViewPager pager, int tab) {
        View page = ((TabPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? Collections.emptyList()
                : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.layout_list_view)).getAdapter()).getData();
    }
}
