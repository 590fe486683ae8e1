package com.gallelia.xt.view.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.CooperAllBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YueProjectActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\"}}",
            "cooper", "[{\"id\":\"s1\",\"typeEnum\":\"service\",\"title\":\"Mixing\"},{\"id\":\"p1\",\"typeEnum\":\"task\",\"title\":\"Need a singer\"}]");

    @Test
    public void listsOnlyTheProjects() throws Exception {
        YueProjectActivity activity = Robolectric.buildActivity(YueProjectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() > 0);

        assertEquals(1, adapter.getData().size());
        assertEquals("Need a singer", ((CooperAllBean) adapter.getData().get(0)).getTitle());
    }
}
