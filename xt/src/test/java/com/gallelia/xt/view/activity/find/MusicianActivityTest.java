package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicianActivityTest {

    @Test
    public void opensOnTheAskedRankingAndSearchOpensTheMusicianSearch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicianActivity.class).putExtra("position", 1);
        MusicianActivity activity = Robolectric.buildActivity(MusicianActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("最新音乐人", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());

        StubServerRule.tap(activity.findViewById(R.id.base_iv_more));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("currentItem", 0));
    }
}
