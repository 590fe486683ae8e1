/*
 * Opens TopicAndChannelDetailActivity with the extras a topic entry carries, against a stub server
 * whose detail route lists the mvs collection filtered by mv_topic_id. Of the four seeded works,
 * three are in topic 3, and those three come from two singers, so the list count and the avatar
 * count differ. The test then taps a work, and taps the follow button first logged out and then
 * with a token. Finally it opens the participant list. tearDown drops sticky events and the token
 * so the list hand-off and login state stay out of other tests.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.cover.CoverMvBean;
import com.prisano.biz.bean.event.CoverMvIntentListEvent;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.UserListFragment;
import com.prisano.business.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicAndChannelDetailActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        UserSession.getInstance().clearToken();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aTopicListsItsWorksWithTheirSingersAndAWorkOpensOrFollowsItsSinger() throws Exception {
        // The test expects only the three records with mv_topic_id 3 to come back, so record 4, in
        // topic 5, shows that the where filter is applied.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/Mv/getMvTopicDetail\":{\"op\":\"list\",\"collection\":\"mvs\",\"where\":{\"mv_topic_id\":\"$mv_topic_id\"}},"
                        + "\"/api/user/addFollow\":{\"op\":\"add\",\"collection\":\"follows\"},"
                        + "\"/check/follows\":{\"op\":\"list\",\"collection\":\"follows\"}",
                "mvs", "[{\"cover_recording_id\":\"1\",\"mv_topic_id\":\"3\",\"user_info\":{\"user_id\":\"8\",\"head_image\":\"a.png\"}},"
                        + "{\"cover_recording_id\":\"2\",\"mv_topic_id\":\"3\",\"user_info\":{\"user_id\":\"9\",\"head_image\":\"b.png\"}},"
                        + "{\"cover_recording_id\":\"3\",\"mv_topic_id\":\"3\",\"user_info\":{\"user_id\":\"8\",\"head_image\":\"a.png\"}},"
                        + "{\"cover_recording_id\":\"4\",\"mv_topic_id\":\"5\",\"user_info\":{\"user_id\":\"8\",\"head_image\":\"a.png\"}}]");
        // as MoreTopicFragment sends it
        Intent start = new Intent().putExtra("type", "mv_topic_id").putExtra("detail", "getMvTopicDetail")
                .putExtra("id", 3).putExtra("name", "Topic 3").putExtra("user_count", 12);
        TopicAndChannelDetailActivity activity = Robolectric.buildActivity(TopicAndChannelDetailActivity.class, start).setup().get();
        assertEquals("#Topic 3#", ((TextView) activity.findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals("12人参与", ((TextView) activity.findViewById(R.id.tv_user_count)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CoverMvBean, ?> adapter = (BaseQuickAdapter<CoverMvBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(3, adapter.getData().size());
        // one avatar per distinct singer
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.pl_avatar)).getChildCount());

        list.measure(0, 0);
        // A 4000-pixel height makes sure the holder for position 1 is bound before it is looked
        // up.
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CoverMvListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped work is handed to the list screen through a sticky CoverMvIntentListEvent,
        // and its current position is the tapped index, 1.
        assertEquals(1, EventBus.getDefault().getStickyEvent(CoverMvIntentListEvent.class).getMvParamBean().getCurrentPos());

        // Without a token the follow tap is expected to start LoginActivity instead of sending a
        // follow request.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserSession.getInstance().setToken("token-1");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_follow).performClick();
        // Position 1 is the work by user 9, so the row's is_follow must turn to 1 and the follow
        // record listed under /check/follows must name follow_user_id 9.
        FragmentTestServer.waitFor(() -> adapter.getData().get(1).getUserInfo().getIsFollow() == 1);
        assertEquals(1, adapter.getData().get(1).getUserInfo().getIsFollow());
        assertTrue(FragmentTestServer.get(server, "/check/follows").contains("\"follow_user_id\":\"9\""));

        // The user-count label opens UserListFragment in the content view. The idle lets that
        // transaction run before the lookup, and the fragment's id argument must be the topic id 3
        // from the start extras.
        activity.findViewById(R.id.tv_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserListFragment users = (UserListFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(3, users.getArguments().getInt("id"));
    }
}
