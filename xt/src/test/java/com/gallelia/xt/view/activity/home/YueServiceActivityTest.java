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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YueServiceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/app/appHomePage/indexSearch.do\":{\"op\":\"list\",\"collection\":\"cooper\",\"where\":{\"typeEnum\":\"$typeEnum\"}}",
            "cooper", "[{\"id\":\"s1\",\"typeEnum\":\"service\",\"title\":\"Mixing\"},{\"id\":\"p1\",\"typeEnum\":\"project\",\"title\":\"Need a singer\"},"
                    + "{\"id\":\"s2\",\"typeEnum\":\"service\",\"title\":\"Lyrics\"}]");

    @Test
    public void listsOnlyTheServices() throws Exception {
        YueServiceActivity activity = Robolectric.buildActivity(YueServiceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.at_yue_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 2);

        List<CooperAllBean> services = adapter.getData();
        assertEquals(2, services.size());
        assertEquals("Mixing", services.get(0).getTitle());
        assertEquals("Lyrics", services.get(1).getTitle());
    }
}
