/*
 * Checks the channel and topic selector that CoverMvPublishNextActivity opens, using a stub server
 * with one channel and two topics. setUp places a CoverParamBean on the publish LiveDataBus key
 * before building the activity. The tests then read that same object to see what the selection
 * wrote. openSelector resets the tap throttle and opens the selector, and pageList waits for a
 * page's list to fill.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverParamBean;
import com.prisano.biz.ui.activity.CoverMvPublishNextActivity;
import com.prisano.biz.util.LiveDataBus;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectTopicAndChannelFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private ActivityController<CoverMvPublishNextActivity> controller;
    private CoverMvPublishNextActivity activity;
    /**
     * The same object is handed to the activity through the publish bus key, so its fields show
     * the channel or topic that was picked.
     */
    private final CoverParamBean param = new CoverParamBean();

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/getMvChannelList\":{\"op\":\"list\",\"collection\":\"channels\"},"
                        + "\"/api/Mv/getMvTopicList\":{\"op\":\"list\",\"collection\":\"topics\"}",
                "channels", "[{\"mv_channel_id\":2,\"mv_channel_name\":\"Rock\"}]",
                "topics", "[{\"mv_topic_id\":4,\"mv_topic_name\":\"Summer\"},{\"mv_topic_id\":5,\"mv_topic_name\":\"Rain\"}]");
        // Set before the activity is built, so the value is already on the bus when the activity
        // starts.
        LiveDataBus.get().with("publish", CoverParamBean.class).setValue(param);
        // Supplies the cover path and caption extras for the activity's start.
        Intent intent = new Intent().putExtra("cover", "/c.jpg").putExtra("content", "my cover");
        controller = Robolectric.buildActivity(CoverMvPublishNextActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        FragmentTestServer.stop(server);
    }

    private SelectTopicAndChannelFragment openSelector() throws Exception {
        // ClickUtils keeps the last tap time across tests while the test clock starts again.
        java.lang.reflect.Field last = com.prisano.biz.util.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_channel_select).performClick();
        // Idling runs the transaction that puts the selector into android.R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        return (SelectTopicAndChannelFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static RecyclerView pageList(SelectTopicAndChannelFragment selector, int page) throws Exception {
        // Page 0 is the channel list and page 1 is the topic list; both are taken from the
        // selector's child fragments.
        RecyclerView list = selector.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler);
        FragmentTestServer.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void pickingAChannelLabelsThePostAndEnablesPublish() throws Exception {
        // Publish starts disabled, before any channel is chosen.
        assertFalse(activity.findViewById(R.id.tv_publish_mv).isEnabled());
        SelectTopicAndChannelFragment selector = openSelector();
        // The active tab's label is white; here that is the channel tab.
        assertEquals(Color.WHITE, ((TextView) selector.getView().findViewById(R.id.tv_channel)).getCurrentTextColor());

        pageList(selector, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Rock (id 2) labels the post "#Rock", enables publish, stores id 2, and removes
        // the selector.
        assertEquals("#Rock", ((TextView) activity.findViewById(R.id.tv_channel_select)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_publish_mv).isEnabled());
        assertEquals(2, param.getMvChannelId());
        assertFalse(selector.isAdded());
    }

    @Test
    public void topicTabSwitchesPagesAndATopicReplacesTheChannel() throws Exception {
        // A channel is preset so the test can show that a topic pick clears it.
        param.setMvChannelId(2);
        SelectTopicAndChannelFragment selector = openSelector();
        selector.getView().findViewById(R.id.tv_topic).performClick();
        assertEquals(1, ((ViewPager) selector.getView().findViewById(R.id.vp)).getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) selector.getView().findViewById(R.id.tv_topic)).getCurrentTextColor());

        // Position 1 is Rain, topic id 5.
        pageList(selector, 1).findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#Rain", ((TextView) activity.findViewById(R.id.tv_channel_select)).getText().toString());
        assertEquals(5, param.getMvTopicId());
        // Picking a topic resets the channel id from 2 to 0.
        assertEquals(0, param.getMvChannelId());
    }
}
