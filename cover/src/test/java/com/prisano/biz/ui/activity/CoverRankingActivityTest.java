/*
 * Checks the cover ranking screen. Its grid mixes section headers with star and song rows taken
 * from the ranking endpoint, and tapping a row starts that row's page. A header's more button
 * opens CoverRankingMusicFragment over the grid, which reads a board from totalRanking, puts the
 * first three songs on a podium and lists the rest. songs builds the board rows, and laidOut gives
 * a RecyclerView a fixed size so that its view holders exist to click.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMusicBean;
import com.prisano.biz.ui.fragment.CoverRankingMusicFragment;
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
public class CoverRankingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * Builds n comma-separated song rows. Row i has ranking i, cover_count 10 - i, user u<i>, and
     * music id i named Song i. For n = 4 the counts are 9, 8, 7 and 6.
     */
    private static String songs(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            s.append(i > 1 ? "," : "").append("{\"ranking\":").append(i).append(",\"cover_count\":").append(10 - i)
                    .append(",\"user_id\":\"u").append(i).append("\",\"music_data\":{\"cover_music_id\":\"").append(i).append("\",\"cover_music_name\":\"Song ").append(i).append("\"}}");
        }
        return s.toString();
    }

    @Before
    public void setUp() throws Exception {
        // ranking returns one object holding one star row (user 5, Ann) and one song row (music
        // 11, Moon). totalRanking returns the board whose type equals the request's type
        // parameter, and the only board has type 2.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/ranking\":{\"op\":\"one\",\"collection\":\"all\"},"
                        + "\"/api/cover_music/totalRanking\":{\"op\":\"one\",\"collection\":\"boards\",\"where\":{\"type\":\"$type\"}}",
                "all", "[{\"star_ranking\":[{\"user_id\":\"5\",\"ranking_type\":1,\"user_info\":{\"nickname\":\"Ann\"}}],"
                        + "\"cover_music_ranking\":[{\"ranking_type\":2,\"music_data\":{\"cover_music_id\":\"11\",\"cover_music_name\":\"Moon\"}}]}]",
                "boards", "[{\"type\":\"2\",\"ranking_data\":[" + songs(4) + "]}]");
    }

    @After
    public void tearDown() {
        // Drains pending main-looper work before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    /**
     * Exact 480x1600 measure specs give every row of these short lists room, so
     * findViewHolderForAdapterPosition finds each one.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void boardsListWithHeadersRowsOpenTheirPagesAndMoreOpensTheWeeklySongBoard() throws Exception {
        // MainMvFragment starts it without extras.
        CoverRankingActivity activity = Robolectric.buildActivity(CoverRankingActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_cover_ranking);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // header, Ann, header, Moon
        assertEquals(4, adapter.getData().size());
        laidOut(grid);
        // Position 1 is the star row. Its tap starts a page carrying key_user_id 5.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("key_user_id"));
        // Position 3 is the song row. It opens CoverMvDetailsActivity with a CoverMusicBean for
        // music 11.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("11", ((CoverMusicBean) details.getParcelableExtra("key_parcelable_bean")).getCoverMusicId());

        // Position 2 is the second header. The click goes to its tv_more_ranking button, not to
        // the whole row.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_more_ranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The board is added as the fragment in android.R.id.content.
        Fragment board = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(CoverRankingMusicFragment.class, board.getClass());
        // It covers the grid beneath it and takes the taps on it.
        View page = (View) board.getView().findViewById(R.id.cl_item).getParent();
        assertTrue(page.isClickable() && page.getBackground().getOpacity() == PixelFormat.OPAQUE);
        RecyclerView rows = board.getView().findViewById(R.id.rv_cover_ranking);
        BaseQuickAdapter<?, ?> rowAdapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        FragmentTestServer.waitFor(() -> rowAdapter.getData().size() > 0);
        // three songs stand on the podium, the fourth is the only row
        assertEquals(1, rowAdapter.getData().size());
        // Song 1, ranking 1, fills the centre slot of the podium. startsWith allows more text
        // after the name.
        assertTrue(((TextView) board.getView().findViewById(R.id.tv_song_center)).getText().toString().startsWith("Song 1"));
        // The only row left is Song 4, so its tap sends music id 4.
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("4", ((CoverMusicBean) shadowOf(activity).getNextStartedActivity().getParcelableExtra("key_parcelable_bean")).getCoverMusicId());
        // cl_left is the podium's left place and holds Song 2, ranking 2.
        board.getView().findViewById(R.id.cl_left).performClick();
        assertEquals("2", ((CoverMusicBean) shadowOf(activity).getNextStartedActivity().getParcelableExtra("key_parcelable_bean")).getCoverMusicId());
    }
}
