/*
 * Covers the two search screens against FragmentTestServer. CoverSearchActivity1 shows hot words,
 * refuses a blank query, finds users by nickname, keeps typed queries in its history list and
 * switches pages with its tabs. CoverSearchActivity searches MVs by song name and follows a tapped
 * hot word across a tab switch. It also shows results again when a new query is typed after the
 * box was emptied. Each test starts its own server. enter types text and sends ENTER, the key that
 * submits a query.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.SearchMvFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CoverSearchActivity1Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Started inside each test with that test's routes, then stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    /**
     * Sets the text, sends an ENTER key-down, and drains the main looper so the search request and
     * any toast are issued before the caller checks.
     */
    private static void enter(EditText box, String text) {
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotWordsShowATypedNameFindsItsUserAndIsRememberedAndABlankOneIsRefused() throws Exception {
        // the hot words are a collection of plain strings
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getPopularWords\":{\"op\":\"list\",\"collection\":\"hot\"},"
                        + "\"/api/index/userSearch\":{\"op\":\"list\",\"parts\":{\"search_data\":\"users\",\"recommend_data\":\"stars\"},\"where\":{\"nickname\":\"$keyword\"}}",
                "users", "[{\"user_id\":\"1\",\"nickname\":\"Ann\"},{\"user_id\":\"2\",\"nickname\":\"Bo\"}]",
                "stars", "[]", "hot", "[\"Moon\",\"Bo\"]");
        // MainActivity, MainHomeFragment and MainFindFragment start it without extras.
        CoverSearchActivity1 activity = Robolectric.buildActivity(CoverSearchActivity1.class).setup().get();
        // The hot words and the search history are two RecyclerViews on the first screen.
        BaseQuickAdapter<?, ?> hotWords = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_hot_cover_search)).getAdapter();
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_record_cover_search)).getAdapter();
        FragmentTestServer.waitFor(() -> hotWords.getData().size() > 0);
        // The hot collection holds Moon then Bo, so position 1 is Bo.
        assertEquals("Bo", hotWords.getData().get(1));
        assertEquals(0, history.getData().size());

        EditText box = activity.findViewById(R.id.et_search_cover);
        // A query of spaces only counts as blank and is refused with a toast.
        enter(box, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // userSearch keeps users whose nickname equals the keyword, so Bo matches one of the two
        // users, user 2. The search_data part carries users and recommend_data carries the empty
        // stars.
        enter(box, "Bo");
        ViewPager pages = activity.findViewById(R.id.vp);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // The pager is measured and laid out so that its first page's list can bind rows.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, 1600);
        // The first fragment in the activity's manager is taken as the user results page.
        View users = activity.getSupportFragmentManager().getFragments().get(0).getView();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<PersonalBean, ?> found = (BaseQuickAdapter<PersonalBean, ?>) ((RecyclerView) users.findViewById(R.id.rv_search)).getAdapter();
        FragmentTestServer.waitFor(() -> found.getData().size() > 0);
        assertEquals(1, found.getData().size());
        assertEquals("2", found.getData().get(0).getUserId());
        // The typed query also shows up in the history, and the test waits for it separately from
        // the results.
        FragmentTestServer.waitFor(() -> history.getData().size() > 0);
        assertEquals("Bo", history.getData().get(0));

        // tv_mv moves the pager to page 1.
        activity.findViewById(R.id.tv_mv).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theOtherTabSearchesTheHotWordTappedLast() throws Exception {
        // searchMv keeps MV records whose cover_music_name equals the keyword: Moon matches
        // recording 1 and Sun matches recording 2.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getPopularWords\":{\"op\":\"list\",\"collection\":\"hot\"},"
                        + "\"/api/Mv/searchMv\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"cover_music_name\":\"$keyword\"}}",
                "mv", "[{\"cover_recording_id\":\"1\",\"cover_music_name\":\"Moon\",\"user_info\":{\"nickname\":\"Ann\"}},"
                        + "{\"cover_recording_id\":\"2\",\"cover_music_name\":\"Sun\",\"user_info\":{\"nickname\":\"Bo\"}}]",
                "hot", "[\"Moon\",\"Sun\"]");
        CoverSearchActivity activity = Robolectric.buildActivity(CoverSearchActivity.class).setup().get();
        BaseQuickAdapter<?, ?> hotWords = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_hot_cover_search)).getAdapter();
        FragmentTestServer.waitFor(() -> hotWords.getData().size() > 0);
        enter(activity.findViewById(R.id.et_search_cover), "Moon");
        // The MV results fragment is looked up by its class name used as tag.
        View mvs = activity.getSupportFragmentManager().findFragmentByTag(SearchMvFragment.class.getName()).getView();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMvBean, ?> found = (BaseQuickAdapter<CoverMvBean, ?>) ((RecyclerView) mvs.findViewById(R.id.recycler)).getAdapter();
        FragmentTestServer.waitFor(() -> found.getData().size() > 0);
        // then the hot word Sun, once Moon's answer is in, and the other tab
        hotWords.getOnItemClickListener().onItemClick(hotWords, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Recording 2 at the top means Sun's answer has replaced Moon's.
        FragmentTestServer.waitFor(() -> found.getData().size() > 0 && "2".equals(found.getData().get(0).getCoverRecordingId()));
        FragmentTestServer.rearmClicks();
        activity.findViewById(R.id.tv_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.waitFor(() -> found.getData().size() > 0);
        // After the tab switch the list still starts with recording 2, so the query in use is
        // still Sun, the hot word tapped last.
        assertEquals("2", found.getData().get(0).getCoverRecordingId());
    }

    @Test
    public void aSearchAfterTheBoxWasClearedShowsItsResults() throws Exception {
        // Only searchMv has a route here, with one record, Moon.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/searchMv\":{\"op\":\"list\",\"collection\":\"mv\",\"where\":{\"cover_music_name\":\"$keyword\"}}",
                "mv", "[{\"cover_recording_id\":\"1\",\"cover_music_name\":\"Moon\",\"user_info\":{\"nickname\":\"Ann\"}}]");
        CoverSearchActivity activity = Robolectric.buildActivity(CoverSearchActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_search_cover);
        enter(box, "Moon");
        // the box's clear button empties it, which hides the results and tabs
        box.setText("");
        // The idle lets the emptied box take effect before the next query is entered.
        shadowOf(Looper.getMainLooper()).idle();
        enter(box, "Moon");
        View mvs = activity.getSupportFragmentManager().findFragmentByTag(SearchMvFragment.class.getName()).getView();
        // The results fragment is visible again after the second search.
        assertEquals(View.VISIBLE, mvs.getVisibility());
    }
}
