package com.gallelia.xt.view.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.find.HomePageActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicianAllFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/api3.0.0/app/postionInfo/getRecommendHotList.do\":{\"op\":\"list\",\"collection\":\"stars\",\"where\":{\"enumCode\":\"$enumCode\"}}",
            "stars", "[{\"id\":\"m1\",\"enumCode\":\"M_All\",\"nickName\":\"Lin\",\"collectId\":\"\"},"
                    + "{\"id\":\"m2\",\"enumCode\":\"3001\",\"nickName\":\"Zhao\",\"collectId\":\"\"}]");

    @Test
    public void listsTheRankingsMusiciansAndATapOpensTheirHomePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMusicianAllFragment fragment = SearchMusicianAllFragment.newInstance("M_All", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view);
        StubServerRule.await(() -> list.getChildCount() > 0);

        assertEquals(1, list.getChildCount());
        assertEquals("Lin", ((TextView) list.getChildAt(0).findViewById(R.id.item_fm_search_musician_tv_name)).getText().toString());
        StubServerRule.tapRow(list, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("homeId"));
    }
}
