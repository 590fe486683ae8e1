/*
 * Opens the MV details screen with a CoverMusicBean of cover type 3 and checks its header texts
 * and its two-page ViewPager. It also checks that the first page's list loads only recordings
 * whose cover_music_id matches the song. The stub's where clause narrows the three seeded
 * recordings to ids 1 and 3 for song 12. The commit button then starts CoverMvPublishActivity with
 * the same song.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.common.UserSession;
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
public class CoverMvDetailsActivityTest {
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
    public void anMvSongShowsItsMakesAndItsButtonOpensThePublishScreen() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getCoverRecordingList\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"cover_music_id\":\"$cover_music_id\"}}",
                "mv", "[{\"cover_recording_id\":\"1\",\"cover_music_id\":\"12\"},{\"cover_recording_id\":\"2\",\"cover_music_id\":\"13\"},"
                        + "{\"cover_recording_id\":\"3\",\"cover_music_id\":\"12\"}]");
        // The token is set before launch and cleared in tearDown.
        UserSession.getInstance().setToken("token-1");
        CoverMusicBean song = new CoverMusicBean();
        song.setCoverMusicId("12");
        song.setCoverMusicName("Sun");
        song.setSinger("Ann");
        song.setCoverType(3);
        PersonalBean user = new PersonalBean();
        user.setNickname("Bo");
        // The nickname Bo is taken from the song's user info, not from the session.
        song.setUserInfo(user);
        // MainCoverFragment and OriginalMusicListFragment send the song under this key.
        CoverMvDetailsActivity activity = Robolectric.buildActivity(CoverMvDetailsActivity.class,
                new Intent().putExtra("key_parcelable_bean", song)).setup().get();
        // Each label joins a fixed prefix with a bean field: the singer Ann, then the provider's
        // nickname Bo.
        assertEquals("演唱者：Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("提供者-Bo", ((TextView) activity.findViewById(R.id.tv_user_name_mv)).getText().toString());
        assertEquals("做同款", ((TextView) activity.findViewById(R.id.btn_commit)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // Fragment 0 is the first pager page, whose list shows the song's recordings.
        RecyclerView hot = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout_list_view_rv);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMvBean, ?> adapter = (BaseQuickAdapter<CoverMvBean, ?>) hot.getAdapter();
        // Recording 2 belongs to song 13 and is filtered out, leaving two rows.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("3", adapter.getData().get(1).getCoverRecordingId());

        activity.findViewById(R.id.btn_commit).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvPublishActivity.class.getName(), next.getComponent().getClassName());
        // The publish screen receives the song bean itself, identified by its id 12.
        assertEquals("12", ((CoverMusicBean) next.getParcelableExtra("key_parcelable_bean")).getCoverMusicId());
    }
}
