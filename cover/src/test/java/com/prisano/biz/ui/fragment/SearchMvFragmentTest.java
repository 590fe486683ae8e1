/*
 * Checks that SearchMvFragment keeps a keyword given before its view exists, runs that search once
 * attached, and then pages the results. The seed holds one recording named Sun and twelve named
 * Moon. The route filters by name through the keyword parameter, so the counts prove both the
 * filter and the paging.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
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
public class SearchMvFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Item 99 is the only entry that does not match. If the keyword were ignored, the second
        // page would bring the total to 13 rather than 12.
        StringBuilder mvs = new StringBuilder("[{\"cover_recording_id\":\"99\",\"cover_music_name\":\"Sun\",\"user_info\":{\"nickname\":\"Bo\"}}");
        for (int i = 1; i <= 12; i++) {
            mvs.append(",{\"cover_recording_id\":\"").append(i).append("\",\"cover_music_name\":\"Moon\",\"user_info\":{\"nickname\":\"Ann\"}}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/searchMv\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"cover_music_name\":\"$keyword\"}}",
                "mv", mvs.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void aKeywordGivenBeforeTheViewExistsIsSearchedAndPaged() throws Exception {
        // CoverSearchActivity hands the typed keyword to its MV page, which may not be shown yet.
        SearchMvFragment fragment = new SearchMvFragment();
        // This call happens before the fragment is committed, so the keyword must be held until
        // the view and list are created.
        fragment.search("Moon");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Ten of the twelve matches arrive on the first page, and the last two arrive on load
        // more.
        assertEquals(10, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().size());
    }
}
