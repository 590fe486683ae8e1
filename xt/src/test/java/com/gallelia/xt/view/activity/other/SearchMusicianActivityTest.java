/*
 * Tests the musician search screen, opened either directly with a list of ability labels and a
 * start position, or as a user would from YueServiceActivity's last cell. The rule's SeededServer
 * serves a paged musician list filtered by enumCode. The bundled-seed tests instead start their
 * own StubServer and stop it in finally, after finishing any outstanding requests. followItem
 * turns to a tab, finds a musician's row by nickname in the adapter data, taps its menu and
 * returns the sheet's follow entry. The entry's text shows whether the current user follows that
 * musician, and the user is set through SPUtils before each check.
 */
package com.gallelia.xt.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.StarRecommend;
import com.gallelia.xt.entity.cooper.CooperMusicianLabelBean;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.home.YueServiceActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicianActivityTest {
    /**
     * The list route answers in page shape and matches enumCode, so the lyricist tab should
     * receive Bo and Cy only.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":"
                    + "{\"op\":\"list\",\"collection\":\"musicians\",\"where\":{\"enumCode\":\"$enumCode\"}}}}",
            "musicians.json", "[{\"id\":\"m1\",\"enumCode\":\"singer\",\"nickName\":\"Ann\"},"
                    + "{\"id\":\"m2\",\"enumCode\":\"lyricist\",\"nickName\":\"Bo\"},{\"id\":\"m3\",\"enumCode\":\"lyricist\",\"nickName\":\"Cy\"}]");

    @Test
    public void opensOnTheChosenAbilityAndListsItsMusicians() throws Exception {
        // Gson needs a TypeToken here to build an ArrayList of label beans rather than a list of
        // untyped maps.
        ArrayList<CooperMusicianLabelBean> labels = new Gson().fromJson(
                "[{\"code\":\"singer\",\"moduleCode\":\"m\",\"value\":\"Singer\"},{\"code\":\"lyricist\",\"moduleCode\":\"m\",\"value\":\"Lyricist\"}]",
                new TypeToken<ArrayList<CooperMusicianLabelBean>>() { }.getType());
        SearchMusicianActivity activity = Robolectric.buildActivity(SearchMusicianActivity.class,
                new Intent().putExtra("musicianList", labels).putExtra("position", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(1, pager.getCurrentItem());

        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = page.getView().findViewById(R.id.layout_list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SeededServer.await(() -> adapter.getData().size() > 0);
        // Exactly two rows, Bo and Cy, are lyricists; Ann is a singer and must be left out.
        assertEquals(2, adapter.getData().size());
    }

    @Test
    public void everyTabOpenedFromTheServiceHallsLabelsListsItsMusiciansOnTheBundledSeed() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            FragmentPagerAdapter pages = (FragmentPagerAdapter) openFromTheServiceHall().getAdapter();
            IntFunction<List<?>> rows = i -> rows(pages, i);
            // Each tab's fragment loads its own list, so the wait ends only when every tab holds
            // at least two rows.
            SeededServer.await(() -> IntStream.range(0, pages.getCount()).allMatch(i -> rows.apply(i).size() >= 2));

            assertEquals(6, pages.getCount());  // 作曲, 作词, 编曲, 演唱, 混音 and the unnamed all tab
            for (int i = 0; i < pages.getCount(); i++) {
                assertTrue("tab " + i, rows.apply(i).size() >= 2);
                // Every row must be a StarRecommend with a nickname, which shows that the bundled
                // seed's records map onto that bean.
                for (Object row : rows.apply(i)) assertNotNull("tab " + i, ((StarRecommend) row).getNickName());
            }
        } finally {
            // finishRequests runs before the server stops, even when an assertion above has
            // failed.
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    @Test
    public void aMusicianRowOffersUnfollowWhileTheCallerFollowsThemOnTheBundledSeed() throws Exception {
        StubServer bundled = SeededServer.startBundledSeed();
        try {
            SPUtils.put("kssoid", "kss-1");  // Demo Singer, who follows Lin Band and Zhao Writer
            SPUtils.put("userId", "1");
            // Each followItem call opens a fresh hall and search screen, so the sheet text
            // reflects the follow state loaded for the current kssoid and userId.
            assertEquals("取消关注", followItem(openFromTheServiceHall(), 5, "Lin Band").getText().toString());
            assertEquals("取消关注", followItem(openFromTheServiceHall(), 5, "Zhao Writer").getText().toString());

            SPUtils.put("kssoid", "kss-2");  // Lin Band, who follows only Demo Singer
            SPUtils.put("userId", "2");
            TextView follow = followItem(openFromTheServiceHall(), 0, "Zhao Writer");
            assertEquals("关注", follow.getText().toString());
            // Tapping 关注 follows Zhao Writer. After the requests settle, a newly opened screen
            // must show 取消关注, and tapping that must bring 关注 back.
            Taps.tap(follow);
            StubServerRule.awaitRequests();
            TextView unfollow = followItem(openFromTheServiceHall(), 0, "Zhao Writer");
            assertEquals("取消关注", unfollow.getText().toString());
            Taps.tap(unfollow);
            StubServerRule.awaitRequests();
            assertEquals("关注", followItem(openFromTheServiceHall(), 0, "Zhao Writer").getText().toString());
        } finally {
            SeededServer.finishRequests();
            bundled.stop();
        }
    }

    /** Opens 星途服务's 全部 cell as a user would; answers the musician tabs' pager. */
    private static ViewPager openFromTheServiceHall() throws Exception {
        // Polls until the hall's grid exists and has six cells before tapping cell 5. The recorded
        // intent is then fed to a new Robolectric activity, so the labels and the position come
        // from the hall itself.
        YueServiceActivity hall = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        SeededServer.await(() -> hall.findViewById(R.id.layout_fm_mission_re_rcv) != null
                && ((RecyclerView) hall.findViewById(R.id.layout_fm_mission_re_rcv)).getChildCount() == 6);
        StubServerRule.tapRow(hall.findViewById(R.id.layout_fm_mission_re_rcv), 5);  // 全部
        SearchMusicianActivity activity = Robolectric.buildActivity(SearchMusicianActivity.class,
                shadowOf(hall).getNextStartedActivity()).setup().get();
        return activity.findViewById(R.id.base_moretab_viewpage);
    }

    /**
     * Returns a tab's rows from its BaseQuickAdapter data; the tab's fragment view must already
     * exist.
     */
    private static List<?> rows(FragmentPagerAdapter pages, int tab) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) pages.getItem(tab).getView().findViewById(R.id.layout_list_view)).getAdapter()).getData();
    }

    /** Turns to the tab, taps the musician's row menu and answers the sheet's follow item (关注 or 取消关注). */
    private static TextView followItem(ViewPager pager, int tab, String musician) throws Exception {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        pager.setCurrentItem(tab, false);
        // Waits for the named musician to appear in the tab's data before its index is looked up.
        SeededServer.await(() -> rows(pages, tab).stream().anyMatch(r -> musician.equals(((StarRecommend) r).getNickName())));
        RecyclerView list = pages.getItem(tab).getView().findViewById(R.id.layout_list_view);
        List<?> data = rows(pages, tab);
        // The data index found below is also used as the child index, so the musician is expected
        // in a row laid out from the top of the list.
        int row = 0;
        while (!musician.equals(((StarRecommend) data.get(row)).getNickName())) row++;
        StubServerRule.tapChild(list.getChildAt(row).findViewById(R.id.item_fm_search_musician_more));
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any TextView whose text contains 关注, so it also catches 取消关注.
        // The first match is taken as the sheet's follow item.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "关注", View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
