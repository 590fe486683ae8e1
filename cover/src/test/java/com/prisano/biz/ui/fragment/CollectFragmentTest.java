/*
 * Seeds 25 collected songs, all for user 3, behind a collect-list route filtered by user_id, then
 * opens CollectFragment through newInstance with a user id. For user 3 the fragment must load a
 * first page of 20 and reach all 25 with one load-more. A tap on a song must open
 * ChannelPlayActivity with the whole loaded list. For user 4 nothing matches, so the adapter holds
 * only its empty view. open() builds a fresh host activity each time, and tearDown stops the
 * server.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.activity.ChannelPlayActivity;
import com.prisano.biz.widget.EmptyStatusView;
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
public class CollectFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The songs are built as JSON text with ids and names 1 to 25, with a comma before every
        // item after the first.
        StringBuilder songs = new StringBuilder("[");
        for (int i = 1; i <= 25; i++) {
            songs.append(i > 1 ? "," : "").append("{\"musi_id\":\"").append(i).append("\",\"musi_name\":\"Song ").append(i).append("\",\"user_id\":\"3\"}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/music/getCollectList\":{\"op\":\"list\",\"collection\":\"collect\",\"where\":{\"user_id\":\"$user_id\"}}",
                "collect", songs.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    private static CollectFragment open(String userId) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectFragment fragment = CollectFragment.newInstance(userId);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void collectedSongsPageAndATapOpensThePlayerWithTheList() throws Exception {
        CollectFragment fragment = open("3");
        RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // 25 songs fill a first page of 20 and leave 5 for the next page.
        assertEquals(20, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 25);
        assertEquals(25, adapter.getData().size());

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Layout has to happen first so the holder for position 1 exists. The tap then hands the
        // player type 30 and all 25 loaded songs, not just the tapped one.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ChannelPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(30, play.getIntExtra("key_music_play_type", 0));
        assertEquals(25, play.getParcelableArrayListExtra("key_music_play_list").size());
    }

    @Test
    public void aUserWithoutCollectedSongsSeesTheEmptyView() throws Exception {
        CollectFragment fragment = open("4");
        RecyclerView list = fragment.getView().findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // An item count of 1 with no matching data means the adapter shows only its empty view.
        FragmentTestServer.waitFor(() -> adapter.getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView text = list.findViewById(R.id.tv_content_empty);
        assertTrue(text.getParent().getParent() instanceof EmptyStatusView);
        // The empty text sits two levels inside an EmptyStatusView, and the test fixes only its
        // leading words.
        assertTrue(text.getText().toString().startsWith("Ta还没有收藏喜欢音乐"));
    }
}
