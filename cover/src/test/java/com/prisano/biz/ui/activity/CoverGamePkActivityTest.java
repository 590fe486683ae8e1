/*
 * Checks the PK screen for one song. The screen opens with a CoverMusicBean extra and loads the
 * song's PK entries from the stub server. A PK tap on the second entry posts to the addPk route,
 * whose stubbed reply names both recordings. The test then checks the entry's new status, the
 * recorded request, the result card fragment placed in android.R.id.content, and that tapping the
 * card's left side starts CoverMvListActivity for recording r2. A token is set before launch and
 * cleared in tearDown, so the next test starts without it.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.CoverPkResultFragment;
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
public class CoverGamePkActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().clearToken();
        FragmentTestServer.stop(server);
    }

    @Test
    public void pkEntriesOfTheSongLoadAndAPkTapShowsTheResultCard() throws Exception {
        // The pk collection holds one record whose pk_recording_list gives two entries: r1 by Ann
        // and r2 by Bo. The addPk route stores a record carrying the set object, with r2 by Bo on
        // the left and r9 by Me on the right.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getPkRecordingList\":{\"op\":\"one\",\"collection\":\"pk\"},"
                        + "\"/api/cover_music/addPk\":{\"op\":\"add\",\"collection\":\"pks\",\"set\":{\"end_time\":\"12:00\","
                        + "\"left_recording_data\":{\"cover_recording_id\":\"r2\",\"user_info\":{\"nickname\":\"Bo\"}},"
                        + "\"right_recording_data\":{\"cover_recording_id\":\"r9\",\"user_info\":{\"nickname\":\"Me\"}}}},"
                        + "\"/check/pks\":{\"op\":\"list\",\"collection\":\"pks\"}",
                "pk", "[{\"pk_recording_list\":[{\"cover_recording_id\":\"r1\",\"integral_count\":5,\"user_info\":{\"user_id\":\"7\",\"nickname\":\"Ann\"}},"
                        + "{\"cover_recording_id\":\"r2\",\"integral_count\":3,\"user_info\":{\"user_id\":\"8\",\"nickname\":\"Bo\"}}]}]");
        // The token must exist before setup(), because the screen loads during creation.
        UserSession.getInstance().setToken("token-1");
        CoverMusicBean song = new CoverMusicBean();
        song.setCoverMusicId("11");
        song.setCoverMusicName("Moon");
        // CoverMvDetailsActivity and CoverGameAreaFragment send the song under this key.
        Intent start = new Intent().putExtra("key_parcelable_bean", song);
        CoverGamePkActivity activity = Robolectric.buildActivity(CoverGamePkActivity.class, start).setup().get();
        // The title comes straight from the bean's cover music name.
        assertEquals("Moon", ((TextView) activity.findViewById(R.id.tv_title_cover_pk)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_cover_pk);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMvBean, ?> adapter = (BaseQuickAdapter<CoverMvBean, ?>) list.getAdapter();
        // The two entries of the single pk record become the two adapter rows. Row 1 is r2.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("r2", adapter.getData().get(1).getCoverRecordingId());
        // No recording of the user's own: the head invites to cover the song.
        assertEquals("去翻唱", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // The list gets a layout pass so row 1 has a view holder. The click goes to that row's
        // btn_cover_pk, not to the row itself.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_cover_pk).performClick();
        // The PK request completes asynchronously. The test waits until the tapped entry's status
        // has changed to 2.
        FragmentTestServer.waitFor(() -> adapter.getData().get(1).getPkStatus() == 2);
        assertEquals(2, adapter.getData().get(1).getPkStatus());
        // The pks collection holds what addPk received, so r2 appearing there shows the request
        // named the tapped entry.
        assertTrue(FragmentTestServer.get(server, "/check/pks").contains("\"cover_recording_id\":\"r2\""));
        // The result card replaces the content view, so it is found by android.R.id.content rather
        // than by a tag.
        CoverPkResultFragment result = (CoverPkResultFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Me", ((TextView) result.getView().findViewById(R.id.tv_name_right)).getText().toString());
        // The left side of the card shows r2, so its click opens the MV list with r2 as the
        // recording id.
        result.getView().findViewById(R.id.cl_left).performClick();
        Intent mvs = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvListActivity.class.getName(), mvs.getComponent().getClassName());
        assertEquals("r2", ((CoverMvParamBean) mvs.getParcelableExtra("key_parcelable_bean")).getParamCoverRecordId());
    }
}
