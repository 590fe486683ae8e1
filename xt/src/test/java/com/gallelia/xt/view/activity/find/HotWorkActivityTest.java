package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.gallelia.xt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotWorkActivityTest {

    @Test
    public void opensOnTheWorkTypeOfTheTappedRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotWorkActivity.class).putExtra("position", 3);
        HotWorkActivity activity = Robolectric.buildActivity(HotWorkActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("原创歌词", pager.getAdapter().getPageTitle(3).toString());
        assertEquals(3, pager.getCurrentItem());
    }
}
