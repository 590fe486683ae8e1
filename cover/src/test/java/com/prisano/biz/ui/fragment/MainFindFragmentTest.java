/*
 * Checks the discovery fragment end to end against a stub server: setUp seeds a single discovery
 * record, and the test attaches the fragment to a bare activity, waits for the asynchronous load,
 * then checks each of the three lists and two navigation taps. The server is started before every
 * test and stopped after it, so no state is carried between runs. The topic and channel lists both
 * reuse MVS, so each of them has a non-empty cover list to show.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.activity.MoreActivity;
import com.prisano.biz.ui.activity.TopicAndChannelDetailActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainFindFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A single cover entry, spliced into both the topic and the channel record so that their
     * nested mv_list fields hold one item each.
     */
    private static final String MVS = "[{\"cover_recording_id\":11,\"user_info\":{\"head_image\":\"a.png\"}}]";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // The route uses op "one", so the endpoint answers with the single record in the "find"
        // collection. That record holds one topic, one ranked song and one channel, which is why
        // each list below is expected to hold exactly 1 item.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/findIndex\":{\"op\":\"one\",\"collection\":\"find\"}",
                "find", "[{\"mv_topic_list\":[{\"mv_topic_id\":4,\"mv_topic_name\":\"Summer\",\"mv_list\":" + MVS + "}],"
                        + "\"music_use_ranking\":[{\"cover_music_id\":9,\"cover_music_name\":\"Moon\",\"user_info\":{\"nickname\":\"Ann\"}}],"
                        + "\"mv_channel_list\":[{\"mv_channel_id\":2,\"mv_channel_name\":\"Rock\",\"mv_user_count\":31,\"desc\":\"Loud\",\"mv_list\":" + MVS + "}]}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void findTabShowsTheThreeListsAndOpensAChannelAndMoreTopics() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFindFragment fragment = new MainFindFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView channels = activity.findViewById(R.id.rv_channel);
        // The fragment fills its lists from a network reply, so the assertions can only run once
        // the channel adapter has data.
        FragmentTestServer.waitFor(() -> channels.getAdapter().getItemCount() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) channels.getAdapter()).getData().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_topic)).getAdapter()).getData().size());
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_music)).getAdapter()).getData().size());

        // RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition(0) would return null.
        channels.measure(0, 0);
        channels.layout(0, 0, 480, 800);
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicAndChannelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // These extras come from the seeded channel: mv_channel_id 2, name "Rock" and
        // mv_user_count 31, with type naming the id field the detail screen should query.
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("mv_channel_id", detail.getStringExtra("type"));
        assertEquals("Rock", detail.getStringExtra("name"));
        assertEquals(31, detail.getIntExtra("user_count", 0));

        // Called again before the second click, as every test here does before a further tap.
        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.tv_more_topic).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // Index 1 is expected for "more topics", which points to the second page of MoreActivity.
        assertEquals(1, more.getIntExtra("index", -1));
    }
}
