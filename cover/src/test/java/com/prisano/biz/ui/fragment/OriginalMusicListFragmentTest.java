/*
 * Checks a user's original-music page as seen by another user. The signed-in id "1" differs from
 * the owner "7", so the upload button is hidden. Twenty-one of the owner's songs are seeded
 * together with one song of another user. The test checks the first page of 20, then the appended
 * 21st song, and that tapping a row opens that song's details.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverMvDetailsActivity;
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
public class OriginalMusicListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The viewer is user 1 and the owner is user 7, so the page is shown as someone else's and
        // the upload button is hidden.
        UserSession.getInstance().setUserId("1");
        // The first record, id "0", belongs to user 8; the loop then adds ids 1 to 21 for user 7.
        StringBuilder music = new StringBuilder("[{\"cover_music_id\":\"0\",\"user_id\":\"8\"}");
        for (int i = 1; i <= 21; i++) {
            music.append(",{\"cover_music_id\":\"").append(i).append("\",\"user_id\":\"7\",\"cover_music_name\":\"Song").append(i).append("\"}");
        }
        // The "where" clause keeps only songs whose user_id matches the request's user_id, so
        // record "0" is never returned.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_music/getOriginalMusicList\":{\"op\":\"list\",\"collection\":\"music\",\"where\":{\"user_id\":\"$user_id\"}}",
                "music", music.append("]").toString());
    }

    @After
    public void tearDown() {
        // UserSession is a shared singleton, so the user id set in setUp is cleared here.
        UserSession.getInstance().clearUserId();
        FragmentTestServer.stop(server);
    }

    @Test
    public void anotherUsersWorksPageWithoutUploadAndATapOpensTheSong() throws Exception {
        // PersonalHomeActivity shows a profile's music tab this way.
        PersonalBean owner = new PersonalBean();
        owner.setUserId("7");
        owner.setNickname("Ann");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OriginalMusicListFragment fragment = OriginalMusicListFragment.newInstance(owner);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        BaseQuickAdapter<CoverMusicBean, ?> adapter = (BaseQuickAdapter<CoverMusicBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // The first page holds 20 of the owner's 21 songs.
        assertEquals(20, adapter.getData().size());

        fragment.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 21);
        // Index 20 is the 21st song, which came with the second page.
        assertEquals("Song21", adapter.getData().get(20).getCoverMusicName());

        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Position 1 holds the owner's second song, so the parcelled bean carries cover_music_id
        // "2".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((CoverMusicBean) next.getParcelableExtra("key_parcelable_bean")).getCoverMusicId());
    }
}
