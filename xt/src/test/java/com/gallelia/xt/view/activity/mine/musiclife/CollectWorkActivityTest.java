package com.gallelia.xt.view.activity.mine.musiclife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.mine.mymusic.MyCollectActivity;
import com.gallelia.xt.view.activity.other.CooperMoreLableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectWorkActivityTest {

    @Test
    public void theCollectMenuOpensTheWorkTabsWhoseMoreListSwitchesTabAndEndsEditing() throws Exception {
        MyCollectActivity menu = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        StubServerRule.tap(menu.findViewById(R.id.my_collect_work));
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(CollectWorkActivity.class.getName(), start.getComponent().getClassName());

        CollectWorkActivity activity = Robolectric.buildActivity(CollectWorkActivity.class, start).setup().get();
        ViewPager pager = activity.findViewById(R.id.base_moretab_viewpage);
        assertEquals(6, pager.getAdapter().getCount());
        activity.rightText.performClick();
        View bottom = activity.findViewById(R.id.base_select_delete_rl);
        assertEquals(View.VISIBLE, bottom.getVisibility());

        StubServerRule.tap(activity.findViewById(R.id.base_tab_more_iv_more));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(CooperMoreLableActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("歌词", more.getStringArrayListExtra("more_labels").get(2));
        shadowOf(activity).receiveResult(more, 73, new Intent().putExtra("more_labels_current", 2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals("编辑", activity.rightText.getText().toString());
    }
}
