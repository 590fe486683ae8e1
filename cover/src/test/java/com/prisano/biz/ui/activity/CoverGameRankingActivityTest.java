/*
 * Exercises the cover game's area screen. The stubbed getSpecialList reply gives season 3 and two
 * areas, Rookies and Masters. Each area's song list is fetched with its special_id, so every area
 * shows only its own song. The areas pager and the lists pager are linked, and the test checks
 * that paging one moves the other. It also checks that a song tap in Masters starts
 * CoverGamePkActivity with that song. Finally, the ranking button first sends a logged-out user to
 * LoginActivity and, once a token exists, shows CoverRankingOtherFragment.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.CoverGameAreaFragment;
import com.prisano.biz.ui.fragment.CoverRankingOtherFragment;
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
public class CoverGameRankingActivityTest {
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
    public void areasLoadWithTheirSongsASongOpensItsPkAndRankingNeedsALogin() throws Exception {
        // The music route filters its collection by the special_id the request carries. That is
        // how area 2 gets River and not Moon.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getSpecialList\":{\"op\":\"one\",\"collection\":\"specials\"},"
                        + "\"/api/cover_music/getCoverMusicList\":{\"op\":\"list\",\"collection\":\"music\",\"where\":{\"special_id\":\"$special_id\"}},"
                        + "\"/api/cover_music/totalRanking\":{\"op\":\"one\",\"collection\":\"ranking\"}",
                "specials", "[{\"sesson_data\":{\"season_id\":\"3\"},\"special_data\":["
                        + "{\"special_id\":\"1\",\"special_name\":\"Rookies\"},{\"special_id\":\"2\",\"special_name\":\"Masters\"}]}]",
                "music", "[{\"cover_music_id\":\"11\",\"cover_music_name\":\"Moon\",\"special_id\":\"1\"},"
                        + "{\"cover_music_id\":\"21\",\"cover_music_name\":\"River\",\"special_id\":\"2\"}]",
                "ranking", "[{\"ranking_data\":[]}]");
        // The token is cleared before launch, so the first ranking tap sees a logged-out user
        // whatever an earlier test left.
        UserSession.getInstance().clearToken();
        CoverGameRankingActivity activity = Robolectric.buildActivity(CoverGameRankingActivity.class).setup().get();
        TextView back = activity.findViewById(R.id.tv_back);
        // The season label is filled only after the specials reply arrives, so the test waits for
        // non-empty text built from season_id 3.
        FragmentTestServer.waitFor(() -> back.getText().length() > 0);
        assertEquals("第3季排位赛", back.getText().toString());
        ViewPager areas = activity.findViewById(R.id.vp_area_cover_game);
        ViewPager lists = activity.findViewById(R.id.vp_list_cover_game);
        assertEquals(2, areas.getAdapter().getCount());
        // Moving the areas pager to index 1 must move the lists pager to the same index.
        areas.setCurrentItem(1);
        assertEquals(1, lists.getCurrentItem());

        // The lists pager gets an exact 480x800 size and a layout pass, so its pages exist as
        // views before a page fragment is read.
        lists.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lists.layout(0, 0, 480, 800);
        // The fragment at index 1 of the fragment manager is taken as the Masters page, which
        // relies on pages being added in area order.
        CoverGameAreaFragment masters = (CoverGameAreaFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView songs = masters.getView().findViewById(R.id.layout_list_view_rv);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMusicBean, ?> adapter = (BaseQuickAdapter<CoverMusicBean, ?>) songs.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Two songs are seeded, but only River has special_id 2, so the Masters list holds one
        // song.
        assertEquals(1, adapter.getData().size());
        assertEquals("River", adapter.getData().get(0).getCoverMusicName());
        songs.measure(0, 0);
        songs.layout(0, 0, 480, 800);
        // position 0 is the area's header
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The song tap starts the PK screen with the tapped song under key_parcelable_bean. Its id
        // 21 identifies River.
        Intent pk = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverGamePkActivity.class.getName(), pk.getComponent().getClassName());
        assertEquals("21", ((CoverMusicBean) pk.getParcelableExtra("key_parcelable_bean")).getCoverMusicId());

        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.btn_ranking).performClick();
        // With no token, the ranking button only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserSession.getInstance().setToken("token-1");
        // Pending main-thread work is drained after the token is set and before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_ranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a token, the ranking fragment replaces the content view instead of a login screen
        // starting.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CoverRankingOtherFragment);
    }
}
