/*
 * Checks, under Robolectric and against a local stub server, how one user's works list loads and
 * opens. The list loads twenty items, then the rest on a load-more request. Tapping an item starts
 * CoverMvListActivity with a parcelable that describes the tap. setUp seeds the server before the
 * test and tearDown stops it.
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
public class CoverMvListFragmentTest {
    /**
     * Gives the test a fresh folder for the server seed files, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Record 0 belongs to user 8 and records 1 to 22 belong to user 7. The route filters on
        // user_id, so a query for "7" yields 22 records, and a count of 23 would show the filter
        // was not applied.
        StringBuilder mvs = new StringBuilder("[{\"cover_recording_id\":\"0\",\"user_id\":\"8\"}");
        for (int i = 1; i <= 22; i++) {
            mvs.append(",{\"cover_recording_id\":\"").append(i).append("\",\"user_id\":\"7\",\"like_count\":").append(i).append("}");
        }
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/other_user/myMvList\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"user_id\":\"$user_id\"}}",
                "mv", mvs.append("]").toString());
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void ownWorksLoadInPagesOfTwentyAndATapOpensThemAsTheOwner() throws Exception {
        // MainMineFragment shows the works tab of the signed-in user this way.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The user id "7" passed here is what the route's $user_id filter matches, and the opened
        // screen later reports it as its param user id.
        CoverMvListFragment fragment = CoverMvListFragment.newInstance(1, "7", 1);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.layout_list_view_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Twenty of the 22 matching records arrive on the first page, which leaves two for the
        // next request.
        assertEquals(20, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 22);
        assertEquals(22, adapter.getData().size());

        // The list is measured and laid out tall enough that the holder at position 2 exists
        // before it is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvListActivity.class.getName(), next.getComponent().getClassName());
        CoverMvParamBean bean = next.getParcelableExtra("key_parcelable_bean");
        // These are the values the fragment writes into the bean for this set of arguments. The
        // current position equals the tapped adapter position, 2.
        assertEquals(30, bean.getCoverMvType());
        assertEquals(1, bean.getIsMainUser());
        assertEquals("7", bean.getParamUserId());
        assertEquals(2, bean.getCurrentPos());
    }
}
