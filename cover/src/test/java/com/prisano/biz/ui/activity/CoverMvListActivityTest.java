/*
 * Launches the MV list screen as a comment message would, with a CoverMvParamBean naming recording
 * 2 and comment c7. It checks that the screen shows just that recording, fetched through the
 * detail route, with the comment id attached to it. tearDown stops the shared CoverMvPlayer before
 * stopping the server.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CoverMvListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // the player is an app-wide singleton: stop it while this test's app still holds its receiver
        CoverMvPlayer.getInstance().stop();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aCommentMessageOpensTheOneRecordingItNames() throws Exception {
        // The detail route returns the one record whose cover_recording_id matches the request. Of
        // the two seeded records, only recording 2 has a recording_url and an image list.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getCoverRecordingDetail\":{\"op\":\"one\",\"collection\":\"mv\",\"key\":\"cover_recording_id\",\"field\":\"cover_recording_id\"}",
                "mv", "[{\"cover_recording_id\":\"1\",\"mood\":\"First take\"},{\"cover_recording_id\":\"2\",\"mood\":\"Second take\",\"multi_image_url\":[],\"recording_url\":\"https://cdn.example/2.mp3\"}]");
        // ShadowMediaPlayer needs a MediaInfo for each data source it is given. This provider
        // supplies a default one for any source, so setting recording 2's URL on the player does
        // not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CoverMvParamBean param = new CoverMvParamBean(50, "2");
        // The comment id is what marks this launch as coming from a comment message.
        param.setCommentId("c7");
        Intent intent = new Intent().putExtra("key_parcelable_bean", param);
        CoverMvListActivity activity = Robolectric.buildActivity(CoverMvListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cover_mv);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMvBean, ?> adapter = (BaseQuickAdapter<CoverMvBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> !adapter.getData().isEmpty());
        // Only the named recording is listed, not the whole collection.
        assertEquals(1, adapter.getData().size());
        assertEquals("Second take", adapter.getData().get(0).getMood());
        // The comment id from the launch parameter is stored on the loaded bean, because the
        // server record has no comment id.
        assertEquals("c7", adapter.getData().get(0).getLocalCommentId());
    }
}
