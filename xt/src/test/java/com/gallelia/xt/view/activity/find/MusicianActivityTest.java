/*
 * Checks the musician ranking screen, a two-page pager whose pages list musicians by enumCode from
 * one stub route. It also checks where the search icon and a musician row lead.
 */
package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicianActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":{\"op\":\"list\",\"collection\":\"stars\",\"where\":{\"enumCode\":\"$enumCode\"}}",
            "stars", "[{\"id\":\"m1\",\"enumCode\":\"M_All\",\"nickName\":\"Lin\",\"collectId\":\"\"},"
                    + "{\"id\":\"m2\",\"enumCode\":\"3001\",\"nickName\":\"Zhao\",\"collectId\":\"\"}]");

    @Test
    public void opensOnTheAskedRankingAndSearchOpensTheMusicianSearch() throws Exception {
        // Position 1 makes the pager open on its second page rather than the first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicianActivity.class).putExtra("position", 1);
        MusicianActivity activity = Robolectric.buildActivity(MusicianActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("最新音乐人", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());

        StubServerRule.tap(activity.findViewById(R.id.base_iv_more));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The search screen is asked through the currentItem extra to open on its tab 3. The
        // default 0 passed to getIntExtra makes a missing extra fail the check.
        assertEquals(3, next.getIntExtra("currentItem", 0));
    }

    @Test
    public void theNewestPageListsItsMusiciansAndARowOpensTheHomePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicianActivity.class).putExtra("position", 1);
        MusicianActivity activity = Robolectric.buildActivity(MusicianActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_viewpager);
        // Page 1 is the newest-musicians page. Only the row with enumCode 3001 is expected there,
        // so the M_All row must be filtered out.
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> list.getChildCount() > 0);

        assertEquals(1, list.getChildCount());
        assertEquals("Zhao", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_search_musician_tv_name)).getText().toString());
        StubServerRule.tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // A musician row opens HomePageActivity with the row's id as homeId.
        assertEquals("m2", next.getStringExtra("homeId"));
    }
}
