/*
 * Checks that the topic list in MoreActivity loads in pages and opens a topic's details. Eleven
 * topics are seeded. The test loads the first page of 10, requests the next one for the last
 * topic, then lays the list out and taps a row to check the extras passed to the detail screen.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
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
public class MoreTopicFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Eleven topics, one more than a page of 10.
        StringBuilder topics = new StringBuilder("[");
        for (int i = 1; i <= 11; i++) {
            topics.append(i > 1 ? "," : "").append("{\"mv_topic_id\":").append(i).append(",\"mv_topic_name\":\"Topic ").append(i).append("\"}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/getMvTopicList\":{\"op\":\"list\",\"collection\":\"topics\"}",
                "topics", topics.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void topicsPageAndATapOpensTheTopicDetails() throws Exception {
        // MoreActivity shows it as its topic page.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreTopicFragment fragment = new MoreTopicFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // The first page holds 10 of the 11 topics.
        assertEquals(10, adapter.getData().size());
        // Loading more appends topic 11, for a total of 11.
        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 11);
        assertEquals(11, adapter.getData().size());

        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Position 2 is the third topic, so the intent carries id 3 and the name "Topic 3".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicAndChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mv_topic_id", next.getStringExtra("type"));
        // Besides the id field, the intent names the detail request to make.
        assertEquals("getMvTopicDetail", next.getStringExtra("detail"));
        assertEquals(3, next.getIntExtra("id", 0));
        assertEquals("Topic 3", next.getStringExtra("name"));
    }
}
