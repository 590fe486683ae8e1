/*
 * Covers MainActivity's bottom tabs, login gating, launch extras, the home list and the logout
 * refresh. Each test opens the activity through a controller kept in a field and idles the looper.
 * Tests that need server data rearm clicks and start the stub server first. Tests that need a user
 * set a token and user id on the UserSession singleton before opening. Teardown destroys the
 * controller, stops any server and clears the session, because UserSession outlives a single test.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.base.BaseFragmentPagerAdapter;
import com.prisano.biz.bean.MsgCountBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.MainMineFragment;
import com.prisano.biz.widget.MyTabLayout;
import com.prisano.biz.widget.MaterialBadgeTextView;
import com.prisano.biz.widget.NoScrollViewPager;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @After
    public void logout() {
        // runs ButterKnife's pending re-enable of clicks, which is static and would outlive this test
        shadowOf(Looper.getMainLooper()).idle();
        // controller is always set here, because open assigns it and every test calls open,
        // directly or through openWithLabels.
        controller.pause().stop().destroy();
        if (server != null) FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
    }

    private MainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling after setup lets work posted during creation run before the test looks at the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens MainActivity on a server with one home label. */
    private MainActivity openWithLabels() throws Exception {
        // Clicks are rearmed before the activity opens, so this test's taps are not held back by
        // click state left from earlier.
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getTagList\":{\"op\":\"list\",\"collection\":\"tags\"}",
                "tags", "[{\"tag_id\":\"3\",\"tag_name\":\"Folk\"}]");
        MainActivity activity = open(new Intent());
        MyTabLayout tabs = activity.findViewById(R.id.tl);
        // With one label served, the tab layout reaches three tabs, and the wait uses that count
        // as the sign that labels have loaded.
        FragmentTestServer.waitFor(() -> tabs.getTabCount() == 3);
        return activity;
    }

    /**
     * Taps a view, runs the main looper and pops the next started intent, returning its class name
     * or null. Each call consumes that intent.
     */
    private static String click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void adLinkFromLaunchOpensTheWebPage() {
        // An ad URL in this extra makes MainActivity start WebActivity at once, passing the URL
        // under key_web_url.
        Intent intent = new Intent().putExtra("com.prisano.xt.LAUNCH_TYPE_AD_WEB", "https://ad.example/page");
        MainActivity activity = open(intent);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://ad.example/page", web.getStringExtra("key_web_url"));
    }

    @Test
    public void tabsNeedingAUserAskForLoginFirst() {
        MainActivity activity = open(new Intent());
        NoScrollViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        // With no token, the cover, mine and message tabs each start LoginActivity, while the MV
        // tab just moves the pager to page 1.
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_cover_main));
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_mine_main));
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.tv_msg_main));
        click(activity, R.id.tv_mv_main);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void loggedInUserGetsTheMePageAndThePublishScreen() {
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setUserId("1");
        MainActivity activity = open(new Intent());
        NoScrollViewPager pager = activity.findViewById(R.id.vp_main);
        click(activity, R.id.tv_mine_main);
        // Once logged in, the pager holds five pages, and the mine tab shows the last one, index
        // 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        MsgCountBean count = new MsgCountBean();
        count.setMsgCommentCount(2);
        count.setMsgLikeCount(3);
        // The mine page badge shows the sum of comment and like counts, 2 + 3 = 5.
        activity.showMsgCount(count);
        MaterialBadgeTextView mineBadge = ((MainMineFragment) ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(4))
                .getView().findViewById(R.id.tv_msg_num);
        assertEquals(5, mineBadge.getBadgeCount());
        // When logged in, the cover tab opens the publish screen instead of the login screen.
        assertEquals(CoverMvPublishActivity.class.getName(), click(activity, R.id.tv_cover_main));
    }

    @Test
    public void titleTapBringsTheHomeListBackToItsTop() throws Exception {
        StringBuilder mvs = new StringBuilder("[");
        // Builds ten MV entries with ids 1 to 10, enough that scrolling to position 9 moves the
        // first visible row off 0.
        for (int i = 1; i <= 10; i++) {
            mvs.append(i > 1 ? "," : "").append("{\"cover_recording_id\":\"").append(i).append("\",\"user_info\":{\"nickname\":\"Ann\"}}");
        }
        FragmentTestServer.rearmClicks();
        // The recommend route builds one body, with mv_list taken from the mv collection and
        // ads_list from ads. The tags list is empty here.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/getTagList\":{\"op\":\"list\",\"collection\":\"tags\"},"
                        + "\"/api/mv/getRecommendData\":{\"op\":\"list\",\"parts\":{\"mv_list\":\"mv\",\"ads_list\":\"ads\"}}",
                "tags", "[]", "mv", mvs.append("]").toString(), "ads", "[]");
        MainActivity activity = open(new Intent());
        ViewPager pages = activity.findViewById(R.id.vp);
        FragmentTestServer.waitFor(() -> pages.getAdapter() != null);
        // the home tab's shown page (推荐) and its list
        RecyclerView list = ((BaseFragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem())
                .getView().findViewById(R.id.recycler);
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() >= 10);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        // Tapping the main title scrolls the shown home list back, so row 0 is the first visible
        // row again.
        activity.findViewById(R.id.tv_title_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void logoutDropsOnlyTheMePage() throws Exception {
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setUserId("1");
        MainActivity activity = openWithLabels();
        click(activity, R.id.tv_mine_main);
        NoScrollViewPager pager = activity.findViewById(R.id.vp_main);
        View home = ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Only the token is cleared and the user id stays. The state-change intent is delivered
        // straight to onNewIntent.
        UserSession.getInstance().clearToken();
        activity.onNewIntent(new Intent(activity, MainActivity.class).setAction("action.login.state_change"));
        shadowOf(Looper.getMainLooper()).idle();
        // The page count drops from five to four, the current page returns to 0, and the activity
        // stays open.
        assertEquals(4, pager.getAdapter().getCount());
        // the pages still in the list are kept, not torn down and rebuilt
        assertSame(home, ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(0).getView());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
