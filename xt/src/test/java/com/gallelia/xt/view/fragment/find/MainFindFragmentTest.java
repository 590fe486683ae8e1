package com.gallelia.xt.view.fragment.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFindFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule("");

    @Test
    public void showsTheSixFindPagesAndTheMorePickerSwitchesPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFindFragment fragment = new MainFindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager pager = fragment.getView().findViewById(R.id.fm_main_find_vp);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("星资讯", pager.getAdapter().getPageTitle(4).toString());

        StubServerRule.tap(fragment.getView().findViewById(R.id.base_tab_more_iv_more));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(CooperMoreLableActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(6, more.getStringArrayListExtra("more_labels").size());

        fragment.onActivityResult(73, 73, new Intent().putExtra("more_labels_current", 5));
        assertEquals(5, pager.getCurrentItem());
    }
}
