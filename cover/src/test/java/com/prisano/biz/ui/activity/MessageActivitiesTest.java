/*
 * Exercises the message screens: the system, follow and praise lists that ask getMsgList for one
 * msg_type, the general message list with its empty view, and the fixed official assistant list.
 * Each server-backed test seeds a msg collection, builds the screen and waits for the adapter. It
 * then taps rows or avatars and reads the next started intent. Rows are found through view
 * holders, so where the list has no window size yet, the test measures and lays it out first.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.MainMsgBean;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) FragmentTestServer.stop(server);
    }

    @Test
    public void systemMessagesLoadOnlyTheSystemKindFromTheServer() throws Exception {
        // The where clause keeps rows whose msg_type equals the request's msg_type parameter. Of
        // the three seeds, only the two of type 1 come back, in seed order.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\",\"where\":{\"msg_type\":\"$msg_type\"}}",
                "msg", "[{\"msg_type\":1,\"content\":\"Welcome\"},{\"msg_type\":3,\"content\":\"Someone liked it\"},"
                        + "{\"msg_type\":1,\"content\":\"Season 2 starts\"}]");
        MsgSystemActivity activity = Robolectric.buildActivity(MsgSystemActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MainMsgBean, ?> adapter = (BaseQuickAdapter<MainMsgBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        List<MainMsgBean> data = adapter.getData();
        assertEquals(2, data.size());
        assertEquals("Welcome", data.get(0).getContent());
        assertEquals("Season 2 starts", data.get(1).getContent());
    }

    @Test
    public void followMessagesListAndAnAvatarOpensThatUser() throws Exception {
        // The user ids show which type each screen asks for: follow gets only the type 4 row (user
        // 9), and praise only the type 3 row (user 8).
        avatarOfTheOnlyRowOfTypeOpensTheUser(MsgFollowActivity.class, "9");
    }

    @Test
    public void praiseMessagesListAndAnAvatarOpensThatUser() throws Exception {
        avatarOfTheOnlyRowOfTypeOpensTheUser(MsgPraiseActivity.class, "8");
    }

    @Test
    public void aFollowMessageWithoutItsUserShowsAnEmptyRowWhoseAvatarOpensNothing() throws Exception {
        // This route has no where clause, so it returns every seeded message whatever type the
        // screen asks for.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\"}",
                "msg", "[{\"msg_type\":4,\"content\":\"followed\",\"user_data\":{\"user_id\":\"9\",\"nickname\":\"Fa\"}}]");
        MsgFollowActivity activity = Robolectric.buildActivity(MsgFollowActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A later load brings a message whose user is gone; the row that showed Fa is bound again.
        activity.onRefreshData(new ArrayList<>(Collections.singletonList(
                new Gson().fromJson("{\"msg_type\":4,\"content\":\"followed\"}", MainMsgBean.class))));
        // An unspecified measure followed by a 480 by 1600 layout creates the view holders, so row
        // 0 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_head).performClick();
        // With no user, the avatar tap starts nothing and the name text is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Both message kinds are seeded, and the screen's own msg_type filter must leave exactly one
     * row. That row's avatar opens the user named by its user_data.user_id.
     */
    private void avatarOfTheOnlyRowOfTypeOpensTheUser(Class<? extends Activity> screen, String userId) throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\",\"where\":{\"msg_type\":\"$msg_type\"}}",
                "msg", "[{\"msg_type\":3,\"content\":\"liked\",\"user_data\":{\"user_id\":\"8\",\"nickname\":\"Ed\"}},"
                        + "{\"msg_type\":4,\"content\":\"followed\",\"user_data\":{\"user_id\":\"9\",\"nickname\":\"Fa\"}}]");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MainMsgBean, ?> adapter = (BaseQuickAdapter<MainMsgBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(1, adapter.getData().size());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, next.getStringExtra("key_user_id"));
    }

    @Test
    public void messageListRowsOpenTheGamePageAndTheSendersProfile() throws Exception {
        // Here the sender id sits in a top-level user_id field, not under user_data.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\"}",
                "msg", "[{\"msg_type\":1,\"content\":\"You won\"},{\"msg_type\":2,\"content\":\"Nice\",\"user_id\":\"4\"}]");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.layout_list_view_rv);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MessageBean, ?> adapter = (BaseQuickAdapter<MessageBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(2, adapter.getData().size());
        // A row tap opens CoverMineGameActivity, and the avatar on the second row opens the
        // profile of its user_id, 4.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        assertEquals(CoverMineGameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_head).performClick();
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("key_user_id"));
    }

    @Test
    public void anEmptyMessageListShowsTheNoMessagesView() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\"}", "msg", "[]");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.layout_list_view_rv);
        // An empty msg list leaves one item in the adapter, the empty view, which is laid out
        // before its text is read.
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView text = list.findViewById(R.id.tv_content_empty);
        assertTrue(text.getText().toString().startsWith("暂无消息内容"));
    }

    @Test
    public void officialAssistantShowsItsTenFixedEntries() {
        // No server is started, because the ten entries and their time text come from the screen
        // itself.
        MsgXTActivity activity = Robolectric.buildActivity(MsgXTActivity.class).setup().get();
        assertEquals("官方助手", activity.mTitleBar.getTvTitle().getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        assertEquals(10, list.getAdapter().getItemCount());
        TextView time = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_time);
        assertEquals("2018/11/12  12:12", time.getText().toString());
    }
}
