/*
 * Checks that a label's MV list loads ten items per page and the rest on load-more. Tapping an
 * item must open CoverMvListActivity and leave a sticky EventBus event with the tapped position
 * and the page index. The stub server filters a 12-record mv collection by tag_id. tearDown
 * removes the sticky event because EventBus.getDefault() is shared across tests.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMvFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        StringBuilder mvs = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            // Each record has tag 3, a song name and nested user info with a nickname. The comma
            // is skipped before the first record so the array stays valid JSON.
            mvs.append(i > 1 ? "," : "").append("{\"cover_recording_id\":\"").append(i).append("\",\"tag_id\":\"3\",\"cover_music_name\":\"Song").append(i).append("\",\"user_info\":{\"nickname\":\"Ann\"}}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/getMvListByTagId\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"tag_id\":\"$tag_id\"}}",
                "mv", mvs.append("]").toString());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(CoverMvIntentListEvent.class);
        FragmentTestServer.stop(server);
    }

    @Test
    public void labelListLoadsPagesAndATapOpensTheFullScreenListAtThatItem() throws Exception {
        // MainHomeFragment shows one per label tab.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The label id "3" given here is what the route's $tag_id filter matches.
        HomeMvFragment fragment = HomeMvFragment.newInstance("3");
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_cover_mv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // The first page holds 10 of the 12 records, and the load-more request brings the last 2.
        assertEquals(10, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().size());

        list.measure(0, 0);
        // A measure and layout pass is needed so that the holder at position 1 exists to be
        // clicked.
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        assertEquals(1, event.getMvParamBean().getCurrentPos());
        // After two pages have loaded, the event reports page index 2, alongside the tapped
        // position 1.
        assertEquals(2, event.getMvParamBean().getPageIndex());
    }
}
