package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void opensOnTheAskedPageAndTheChannelTabSwitchesBack() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(), "");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, new Intent().putExtra("index", 1)).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_more);
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.tv_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.tv_topic).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
