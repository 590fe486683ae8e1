/*
 * Tests the musician ranking list, which a stub server fills from the stars collection filtered by
 * enumCode. The M_All test checks that only that ranking's musician is listed and that tapping the
 * row opens their home page. The M_Hot test checks paging: after the first page of 15 loads, the
 * server is made unreachable so the next page fails, then it is restored and the retry row is
 * tapped to load the 16th musician.
 */
package com.gallelia.xt.view.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.StarRecommend;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicianAllFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":{\"op\":\"list\",\"collection\":\"stars\",\"where\":{\"enumCode\":\"$enumCode\"}}",
            "stars", "[{\"id\":\"m1\",\"enumCode\":\"M_All\",\"nickName\":\"Lin\",\"collectId\":\"\"},"
                    + "{\"id\":\"m2\",\"enumCode\":\"3001\",\"nickName\":\"Zhao\",\"collectId\":\"\"}" + hot() + "]");

    /** Sixteen musicians of M_Hot, one more than a page. */
    private static String hot() {
        StringBuilder rows = new StringBuilder();
        // Each row starts with a comma so the sixteen rows follow m2 inside the array literal.
        for (int i = 1; i <= 16; i++) rows.append(",{\"id\":\"h").append(i).append("\",\"enumCode\":\"M_Hot\",\"nickName\":\"H").append(i).append("\",\"collectId\":\"\"}");
        return rows.toString();
    }

    @Test
    public void listsTheRankingsMusiciansAndATapOpensTheirHomePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMusicianAllFragment fragment = SearchMusicianAllFragment.newInstance("M_All", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> list.getChildCount() > 0);

        // m2 has another enumCode, so the filter leaves only Lin.
        assertEquals(1, list.getChildCount());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_search_musician_tv_name)).getText().toString());
        StubServerRule.tapRow(list, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The row's id is passed to HomePageActivity as the homeId extra.
        assertEquals("m1", next.getStringExtra("homeId"));
    }

    @Test
    public void aSecondPageThatFailsShowsRetryAndTheRetryLoadsIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMusicianAllFragment fragment = SearchMusicianAllFragment.newInstance("M_Hot", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view);
        // Sixteen rows exist, but only the first page of 15 is loaded.
        StubServerRule.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 15);

        String server = System.getProperty("app.server");
        // Nothing listens on port 1, so the next-page request fails to connect.
        System.setProperty("app.server", "http://127.0.0.1:1"); // the network is gone
        StubServerRule.await(() -> {
            // Scrolling to the last row triggers loading more. It is repeated on each check until
            // the failure toast appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return "网络连接失败！请检查网络！".equals(ShadowToast.getTextOfLatestToast());
        });
        // The old address is restored before the retry, so the retry can succeed.
        System.setProperty("app.server", server);
        // After the failure the last child is the retry footer, and clicking it requests the same
        // page again.
        list.getChildAt(list.getChildCount() - 1).performClick();
        StubServerRule.await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 16);
        // H16 is the 16th row, at index 15, the only one that was not on the first page.
        assertEquals("H16", ((StarRecommend) ((BaseQuickAdapter) list.getAdapter()).getData().get(15)).getNickName());
    }
}
