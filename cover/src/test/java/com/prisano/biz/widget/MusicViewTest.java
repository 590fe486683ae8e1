/*
 * Robolectric tests for MusicView, the card for one recommended song, bound with a recommend type
 * string and a song parsed from SONG. The stub server's addCollect route sets is_collect to 1 on
 * the song record with the matching musi_id, and /check/songs lists the records for reading back.
 * Tapping the card should open the song's stories. Tapping collect with a token should send the
 * request and mark the icon selected.
 */
package com.prisano.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.MainRecommendBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.StoryDetailsActivity;
import com.prisano.biz.ui.fragment.FragmentTestServer;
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
public class MusicViewTest {
    /**
     * is_collect is 0, so the collect icon starts unselected.
     */
    private static final String SONG = "{\"musi_id\":\"31\",\"musi_name\":\"Blue Hour\",\"musi_collect_num\":2,\"is_collect\":0,\"bookmark_num\":3}";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;
    private MusicView view;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/music/addCollect\":{\"op\":\"update\",\"collection\":\"songs\",\"key\":\"musi_id\",\"field\":\"musi_id\",\"set\":{\"is_collect\":1}},"
                        + "\"/check/songs\":{\"op\":\"list\",\"collection\":\"songs\"}",
                "songs", "[" + SONG + "]");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        view = new MusicView(activity);
        activity.setContentView(view);
        view.bindMusic("com.prisano.xt.TYPE_RECOMMEND", new Gson().fromJson(SONG, MainRecommendBean.MusiListBean.class));
        FragmentTestServer.waitFor(() -> true);
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
        // The collect test sets a token on the shared UserSession, so it is cleared here.
        UserSession.getInstance().clearToken();
    }

    @Test
    public void songCardOpensItsStories() {
        view.findViewById(R.id.cl_bottom_recommend_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("music_id"));
        // getIntExtra falls back to 0, so reading 1 proves that preview_type was actually set.
        assertEquals(1, next.getIntExtra("preview_type", 0));
    }

    @Test
    public void collectIsSentAndShown() throws Exception {
        UserSession.getInstance().setToken("tok");
        view.findViewById(R.id.iv_collect_recommend_item).performClick();
        // The icon is selected only after the asynchronous request returns, hence the wait.
        FragmentTestServer.waitFor(() -> view.findViewById(R.id.iv_collect_recommend_item).isSelected());
        assertTrue(view.findViewById(R.id.iv_collect_recommend_item).isSelected());
        // The stored song must also show is_collect 1, so the change reached the server.
        assertTrue(FragmentTestServer.get(server, "/check/songs").contains("\"is_collect\":1"));
    }
}
