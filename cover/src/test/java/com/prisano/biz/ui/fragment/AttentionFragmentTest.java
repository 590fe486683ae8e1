/*
 * Exercises AttentionFragment against one stub server that each test seeds through open(). The
 * feed index comes back as a single record, and channel pages come from twelve numbered channels.
 * Followed users come from a list filtered by type, and joined channels are recorded for later
 * checks. open() waits until the user-count label has text, so every test starts from a page whose
 * index has been applied. setUp logs in as user 1, and tearDown logs out, drops the sticky list
 * event and stops the server.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverMvListActivity;
import com.prisano.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class AttentionFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    /**
     * Kept in a field because open() creates the host activity and the tests read its views
     * afterwards.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        UserSession.getInstance().setToken("token-1");
        UserSession.getInstance().setUserId("1");
    }

    /**
     * index is the JSON body of the one feed index record, and open() wraps it in brackets to seed
     * the index collection as a one-item array.
     */
    private AttentionFragment open(String index) throws Exception {
        // Twelve channels with ids 1 to 12 are seeded so that, in the paging test, a first page of
        // 10 and a second page of 2 can be told apart.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/followIndex\":{\"op\":\"one\",\"collection\":\"index\"},"
                        + "\"/api/Mv/addFollowMvChannel\":{\"op\":\"add\",\"collection\":\"joined\"},"
                        + "\"/check/joined\":{\"op\":\"list\",\"collection\":\"joined\"},"
                        + "\"/api/other_user/followList\":{\"op\":\"list\",\"collection\":\"users\",\"where\":{\"type\":\"$type\"}},"
                        + "\"/api/Mv/follMvChannelList\":{\"op\":\"list\",\"collection\":\"channels\"}",
                "index", "[" + index + "]", "joined", "[]",
                "channels", IntStream.rangeClosed(1, 12).mapToObj(i -> "{\"mv_channel_id\":" + i + "}").collect(Collectors.joining(",", "[", "]")),
                "users", "[{\"user_id\":\"9\",\"nickname\":\"Lin\",\"type\":\"follow\"},{\"user_id\":\"8\",\"nickname\":\"Bo\",\"type\":\"follow\"}]");
        // MainHomeFragment shows it as its first tab once the user is logged in.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AttentionFragment fragment = new AttentionFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // Each evaluation of the condition idles the main looper for 50 ms, so delayed main-thread
        // work can run between checks.
        FragmentTestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !((TextView) activity.findViewById(R.id.tv_user)).getText().toString().isEmpty();
        });
        return fragment;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeStickyEvent(CoverMvIntentListEvent.class);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
        FragmentTestServer.stop(server);
    }

    @Test
    public void feedOfTheFollowedShowsWithTheFollowTabAndATapOpensTheFullScreenList() throws Exception {
        AttentionFragment fragment = open("{\"follow_count\":2,\"follow_mv_channel_count\":0,\"mv_list\":[{\"cover_recording_id\":\"5\",\"user_info\":{\"user_id\":\"9\"}},"
                + "{\"cover_recording_id\":\"6\",\"user_info\":{\"user_id\":\"8\"}}],\"recommend_mv_channel_list\":[],\"recommend_user_list\":[]}");
        // Both seeded feed works land in the recommend adapter.
        assertEquals(2, fragment.mRecommendAdapter.getData().size());
        assertEquals("2用户", ((TextView) activity.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("0频道", ((TextView) activity.findViewById(R.id.tv_channel)).getText().toString());
        assertEquals(View.VISIBLE, fragment.mRecyclerView.getVisibility());
        ViewPager pager = activity.findViewById(R.id.vp_attention);
        // With followed works present the pager sits on page 1, the follow tab. Child fragment 0
        // is the channel tab.
        assertEquals(1, pager.getCurrentItem());

        // the follow tab's row of followed users reloads on the feed's result
        AttentionListFragment follow = (AttentionListFragment) fragment.getChildFragmentManager().getFragments().get(1);
        BaseQuickAdapter<?, ?> users = (BaseQuickAdapter<?, ?>) follow.mRecycler.getAdapter();
        // Both seeded users have type follow, so the follow tab's type-filtered request returns
        // the two of them.
        FragmentTestServer.waitFor(() -> users.getData().size() == 2);
        assertEquals(2, users.getData().size());

        fragment.mRecyclerView.measure(0, 0);
        fragment.mRecyclerView.layout(0, 0, 480, 4000);
        // Tapping position 1 passes the whole two-item feed and the tapped index through the
        // sticky event.
        fragment.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CoverMvIntentListEvent event = EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class);
        assertEquals(1, event.getMvParamBean().getCurrentPos());
        assertEquals(2, event.getMvParamBean().getParcelList().size());
    }

    @Test
    public void withNothingFollowedTheRecommendationsShowAndJoiningAChannelMarksIt() throws Exception {
        AttentionFragment fragment = open("{\"follow_count\":0,\"follow_mv_channel_count\":0,\"mv_list\":[],"
                + "\"recommend_mv_channel_list\":[{\"mv_channel_id\":4,\"mv_channel_name\":\"Live\",\"is_follow\":0}],\"recommend_user_list\":[{\"user_id\":7}]}");
        // With follow_count 0 and an empty mv_list, the nested recommendation view shows and the
        // feed list is gone.
        assertEquals(View.VISIBLE, fragment.mNested.getVisibility());
        assertEquals(View.GONE, fragment.mRecyclerView.getVisibility());
        RecyclerView channels = fragment.mRvHotChannel;
        channels.measure(0, 0);
        channels.layout(0, 0, 480, 2000);
        // The recommended channel has is_follow 0, so its button starts with the unjoined label.
        TextView add = channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add);
        assertEquals("加入", add.getText().toString());
        add.performClick();
        FragmentTestServer.waitFor(() -> "已加入".equals(((TextView) channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add)).getText().toString()));
        assertEquals("已加入", ((TextView) channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add)).getText().toString());
        // The joined record must hold the channel id as the string "4", although the seed gives it
        // as the number 4.
        assertTrue(FragmentTestServer.get(server, "/check/joined").contains("\"mv_channel_id\":\"4\""));
    }

    @Test
    public void aFeedRefreshAfterASecondChannelPageReloadsTheChannelsFromTheFirstPage() throws Exception {
        // Only the channel count is non-zero here, and it matches the twelve seeded channels.
        AttentionFragment fragment = open("{\"follow_count\":0,\"follow_mv_channel_count\":12,\"mv_list\":[{\"cover_recording_id\":\"5\",\"user_info\":{\"user_id\":\"9\"}}],"
                + "\"recommend_mv_channel_list\":[],\"recommend_user_list\":[]}");
        AttentionListFragment channel = (AttentionListFragment) fragment.getChildFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?, ?> channels = (BaseQuickAdapter<?, ?>) channel.mRecycler.getAdapter();
        // The first page holds 10 of the 12 channels, and one load-more adds the last 2.
        FragmentTestServer.waitFor(() -> channels.getData().size() == 10);
        channel.onLoadMoreRequested();
        FragmentTestServer.waitFor(() -> channels.getData().size() == 12);
        assertEquals(12, channels.getData().size());

        ((SmartRefreshLayout) fragment.getView()).autoRefresh();
        // the feed's result empties the channel row, then it loads again
        FragmentTestServer.waitFor(() -> channels.getData().size() > 0 && channels.getData().size() != 12);
        // Ending at 10 rather than 12 shows that the refresh restarted channel paging from the
        // first page instead of keeping the second page.
        assertEquals(10, channels.getData().size());
    }
}
