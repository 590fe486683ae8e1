/*
 * Tests three screens of a user's own cover-game records against one stub server built in setUp.
 * CoverMineGameActivity shows PK history per season, CoverMineStarActivity shows vote stats per
 * season, and CoverMineScoreActivity shows points records plus a ranking board fragment. The pks
 * route filters by season_id and user_id, so setUp also sets user id 7 and tearDown clears it.
 * Season 3 has data, while season 2 has an empty pk_data. Each test launches its screen, waits for
 * the asynchronous load, then checks texts, adapter contents and started intents.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.common.UserSession;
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

/** My ranked PKs, my scout votes and my points: the three "mine" screens of the cover game. */
@RunWith(RobolectricTestRunner.class)
public class CoverMineActivitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * PK is one match record: status 1, song Moon, left recording r1 by A and right recording r2
     * by B. It is embedded in season 3's pk_data.
     */
    private static final String PK = "{\"cover_pk_id\":\"p1\",\"status\":1,\"music_data\":{\"cover_music_name\":\"Moon\"},"
            + "\"left_recording_data\":{\"cover_recording_id\":\"r1\",\"user_info\":{\"nickname\":\"A\"}},"
            + "\"right_recording_data\":{\"cover_recording_id\":\"r2\",\"user_info\":{\"nickname\":\"B\"}}}";

    @Before
    public void setUp() throws Exception {
        // The seasons are seeded in the order 3, 2, so spinner index 0 is season 3 and index 1 is
        // season 2. In boards, my_data has ranking 0 with 7 points, and ranking_data has four
        // rows.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getSeasonList\":{\"op\":\"list\",\"collection\":\"seasons\"},"
                        + "\"/api/cover_music/getMyPkRanking\":{\"op\":\"one\",\"collection\":\"pks\",\"where\":{\"season_id\":\"$season_id\",\"user_id\":\"$user_id\"}},"
                        + "\"/api/cover_music/getMyScoutList\":{\"op\":\"one\",\"collection\":\"votes\",\"where\":{\"season_id\":\"$season_id\"}},"
                        + "\"/api/cover_music/getPkIntegralRecord\":{\"op\":\"list\",\"collection\":\"points\"},"
                        + "\"/api/cover_music/totalRanking\":{\"op\":\"one\",\"collection\":\"boards\"}",
                "seasons", "[{\"season_id\":\"3\"},{\"season_id\":\"2\"}]",
                "pks", "[{\"season_id\":\"3\",\"user_id\":\"7\",\"season_data\":{\"pk_count\":4,\"win_count\":2,\"win_rate\":\"50%\",\"integral_count\":30,\"ranking\":0},"
                        + "\"pk_data\":[{\"date\":\"2019-01-01\",\"pk_recording_list\":[" + PK + "]}]},"
                        + "{\"season_id\":\"2\",\"user_id\":\"7\",\"pk_data\":[]}]",
                "votes", "[{\"season_id\":\"3\",\"season_data\":{\"vote_count\":\"12\",\"hit_vote_count\":\"5\",\"ranking\":9},\"pk_data\":[]}]",
                "points", "[{\"created_date\":\"2019-01-02\",\"desc\":\"PK won\",\"integral\":\"10\"},{\"created_date\":\"2019-01-01\",\"desc\":\"PK lost\",\"integral\":\"2\"}]",
                "boards", "[{\"my_data\":{\"ranking\":0,\"integral_count\":7},\"ranking_data\":["
                        + "{\"user_id\":\"u1\",\"integral_count\":50},{\"user_id\":\"u2\"},{\"user_id\":\"u3\"},{\"user_id\":\"u4\",\"ranking\":4}]}]");
        // User id 7 matches both seeded pks records, so the pks route's user_id filter finds them.
        UserSession.getInstance().setUserId("7");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().clearUserId();
        FragmentTestServer.stop(server);
    }

    private static String text(View root, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // The caller's own row is in its card (the list rows hold views of the same ids).
    private static String own(View board, int id) {
        return text(board.findViewById(R.id.mcv_cover_pk), id);
    }

    @Test
    public void myPkSeasonListsItsMatchesOpensARecordingAndMyPointsAndAnEmptySeasonClears() throws Exception {
        // CoverGameRankingActivity's "my PK" button, MsgActivity and MessageListActivity start it without extras.
        CoverMineGameActivity activity = Robolectric.buildActivity(CoverMineGameActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cover_mine);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Season 3 is loaded on start. The wait ends once any row is bound.
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // the day's title, then its match
        assertEquals(2, adapter.getData().size());
        View root = activity.getWindow().getDecorView();
        // The left stat shows pk_count 4 from season 3's season_data.
        assertTrue(text(root, R.id.tv_left_cover_mine).contains("4"));
        // A ranking of 0 ends the right stat with the not-ranked text instead of a number.
        assertTrue(text(root, R.id.tv_right_cover_mine).endsWith("暂无排名"));

        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Row 1 is the match. Its right head belongs to B's recording, so the started MV list
        // carries r2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_head_right_pk).performClick();
        Intent mvs = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvListActivity.class.getName(), mvs.getComponent().getClassName());
        assertEquals("r2", ((CoverMvParamBean) mvs.getParcelableExtra("key_parcelable_bean")).getParamCoverRecordId());

        // The toolbar's right button opens the points screen, passing season_data's integral_count
        // 30 and ranking 0 as extras.
        activity.findViewById(R.id.base_toolbar_tv_right).performClick();
        Intent points = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMineScoreActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(30, points.getIntExtra("integralCount", -1));
        assertEquals(0, points.getIntExtra("ranking", -1));

        ((Spinner) activity.findViewById(R.id.spinner_season_num_cover_mine)).setSelection(1);
        // Index 1 selects season 2, whose pk_data is empty. The list reloads to zero rows, and
        // position 0 then renders the adapter's empty view.
        FragmentTestServer.waitFor(() -> adapter.getData().isEmpty());
        assertEquals(0, adapter.getData().size());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    @Test
    public void scoutSeasonShowsMyVoteStatsAndTheEmptyView() throws Exception {
        // CoverStarActivity and the scout result dialog start it without extras.
        CoverMineStarActivity activity = Robolectric.buildActivity(CoverMineStarActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The stats arrive asynchronously. Each stat reads as a label, a newline, then the value,
        // such as vote_count 12.
        FragmentTestServer.waitFor(() -> text(root, R.id.tv_left_cover_mine).contains("12"));
        assertEquals("已投票数\n12", text(root, R.id.tv_left_cover_mine));
        assertEquals("投中次数\n5", text(root, R.id.tv_center_cover_mine));
        assertEquals("当前排名\n9", text(root, R.id.tv_right_cover_mine));
        RecyclerView list = activity.findViewById(R.id.rv_cover_mine);
        // The votes record's pk_data is empty, so the list's position 0 is the empty view.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getAdapter().getItemViewType(0));
    }

    @Test
    public void myPointsListTheRecordsAndTheHeaderOpensTheStarBoard() throws Exception {
        // The extras match what the game screen's toolbar button passes: integralCount and
        // ranking.
        Intent start = new Intent().putExtra("integralCount", 30).putExtra("ranking", 5);
        CoverMineScoreActivity activity = Robolectric.buildActivity(CoverMineScoreActivity.class, start).setup().get();
        View root = activity.getWindow().getDecorView();
        // The header shows the extras directly, with no server call.
        assertEquals("30", text(root, R.id.tv_name));
        assertEquals("排名：5", text(root, R.id.tv_content));
        RecyclerView list = activity.findViewById(R.id.rv_cover);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Both seeded point records are listed.
        assertEquals(2, adapter.getData().size());

        // Tapping the header background adds the board fragment, tagged with the activity's class
        // name. The idle lets that transaction run.
        activity.findViewById(R.id.view_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View board = activity.getSupportFragmentManager().findFragmentByTag(CoverMineScoreActivity.class.getName()).getView();
        // The board loads totalRanking asynchronously, so the test waits until the caller's own
        // row shows text.
        FragmentTestServer.waitFor(() -> own(board, R.id.tv_num).length() > 0);
        // my own line: not ranked yet, 7 points; first three on the podium, the fourth in the list
        assertEquals("未上榜", own(board, R.id.tv_num));
        // my_data's integral_count 7 fills the caller's score.
        assertEquals("7", own(board, R.id.tv_score_cover_pk));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) board.findViewById(R.id.rv_cover_ranking)).getAdapter()).getData().size());
        // cl_center shows first place u1 and cl_right shows third place u3. Each click starts a
        // screen with that user's id under key_user_id.
        board.findViewById(R.id.cl_center).performClick();
        assertEquals("u1", shadowOf(activity).getNextStartedActivity().getStringExtra("key_user_id"));
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.cl_right).performClick();
        assertEquals("u3", shadowOf(activity).getNextStartedActivity().getStringExtra("key_user_id"));
    }
}
