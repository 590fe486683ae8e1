/*
 * Hosts the channel-user list fragment in a bare activity against a stub server seeded with two
 * users in different channels. It checks that only the requested channel's user loads and that
 * tapping the row's follow control stores a follow and relabels the row. It also checks that the
 * title bar's left slot finishes the activity. setUp starts a fresh server over a new temporary
 * folder before each test, and tearDown stops it.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.UserListBean;
import com.prisano.biz.widget.TitleBar;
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
public class UserListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // The list route filters users by the request's mv_channel_id, the add route writes
        // follows, and /follows reads them back. Mia is in channel 5 and Leo in channel 6, so a
        // request for channel 5 must return Mia alone.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/Mv/getMvChannelUserList\":{\"op\":\"list\",\"collection\":\"users\",\"where\":{\"mv_channel_id\":\"$mv_channel_id\"}},"
                        + "\"/api/user/addFollow\":{\"op\":\"add\",\"collection\":\"follows\"},"
                        + "\"/follows\":{\"op\":\"list\",\"collection\":\"follows\"}",
                "users", "[{\"user_id\":7,\"nickname\":\"Mia\",\"is_follow\":0,\"mv_channel_id\":5},"
                        + "{\"user_id\":8,\"nickname\":\"Leo\",\"is_follow\":0,\"mv_channel_id\":6}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void channelUsersLoadAndFollowMarksTheRow() throws Exception {
        // UserListActivity passes the channel id and type it was started with.
        Bundle args = new Bundle();
        args.putInt("id", 5);
        // The stub list route filters on a request field named mv_channel_id, the same string
        // given here as the type.
        args.putString("type", "mv_channel_id");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserListFragment fragment = UserListFragment.newInstance(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler);
        BaseQuickAdapter<UserListBean, ?> adapter = (BaseQuickAdapter<UserListBean, ?>) list.getAdapter();
        // The wait only shows that loading finished; the count of 1 is what catches an unfiltered
        // list, which would also contain Leo.
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
        assertEquals("Mia", adapter.getData().get(0).getNickname());
        TitleBar titleBar = fragment.getView().findViewById(R.id.title_bar);
        assertEquals("频道用户", titleBar.getTvTitle().getText().toString());

        // Measuring and laying out the list makes it create view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        FragmentTestServer.waitFor(() -> adapter.getData().get(0).getIs_follow() == 1);
        assertEquals(1, adapter.getData().get(0).getIs_follow());
        // The stored follow carries the followed user's id as the string "7", not the number.
        assertTrue(FragmentTestServer.get(server, "/follows").contains("\"follow_user_id\":\"7\""));
        FragmentTestServer.waitFor(() -> true);
        // Laying out again rebinds the row after is_follow changed, so the label read below
        // reflects the follow.
        list.layout(0, 0, 480, 800);
        TextView add = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add);
        assertEquals("已关注", add.getText().toString());

        // The title bar's left slot is the screen's back button.
        activity.findViewById(R.id.base_toolbar_tv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
