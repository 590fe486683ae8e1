/*
 * Seeds 22 cover recordings behind a list route filtered by cover_music_id: 21 belong to song 3
 * and the last one to song 4. The test opens CoverMvDetailsListFragment for song 3. The fragment
 * must load a first page of 20 and reach 21 with one load-more, so the song-4 recording stays out.
 * A tap must open CoverMvListActivity with a parameter bean that repeats the query.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.ui.activity.CoverMvListActivity;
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
public class CoverMvDetailsListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        StringBuilder mvs = new StringBuilder("[");
        for (int i = 1; i <= 22; i++) {
            // Only i == 22 gets cover_music_id 4, which leaves song 3 with 21 recordings.
            mvs.append(i > 1 ? "," : "").append("{\"cover_recording_id\":\"").append(i).append("\",\"cover_music_id\":\"").append(i == 22 ? "4" : "3").append("\"}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_music/getCoverRecordingList\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"cover_music_id\":\"$cover_music_id\"}}",
                "mv", mvs.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void coversOfTheSongLoadAndPageAndATapOpensTheListWithTheQuery() throws Exception {
        // CoverMvDetailsActivity shows one per sort tab of the song.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The last argument, 2, comes back as the bean's get type after the tap.
        CoverMvDetailsListFragment fragment = CoverMvDetailsListFragment.newInstance("3", 1, 2);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(20, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 21);
        assertEquals(21, adapter.getData().size());

        list.measure(0, 0);
        // A height of 8000 pixels binds the rows, so position 1 has a holder.
        list.layout(0, 0, 480, 8000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvListActivity.class.getName(), next.getComponent().getClassName());
        CoverMvParamBean bean = next.getParcelableExtra("key_parcelable_bean");
        // The bean carries the song id, the get type, the tapped position and pageIndex 2, which
        // matches the two pages loaded so far. This lets the opened list continue the same query.
        assertEquals(20, bean.getCoverMvType());
        assertEquals("3", bean.getParamCoverMusicId());
        assertEquals(2, bean.getParamGetType());
        assertEquals(1, bean.getCurrentPos());
        assertEquals(2, bean.getPageIndex());
    }
}
