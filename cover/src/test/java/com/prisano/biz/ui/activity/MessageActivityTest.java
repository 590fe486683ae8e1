/*
 * Runs MessageActivity under Robolectric against a stub server seeded with unread counts and
 * messages. The test reads the count badges, opens the comment category and taps its only message
 * row. Each test starts its own server in a fresh temporary folder. The teardown drains the main
 * looper before stopping the server, so callbacks still queued against it run first.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.MessageBean;
import com.prisano.biz.bean.cover.CoverMvParamBean;
import com.prisano.biz.ui.fragment.MessageDetailsFragment;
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
public class MessageActivityTest {
    /**
     * Gives each test an empty folder for the stub server.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void countsShowAndTheCommentCategoryListsItsMessagesWhoseRowOpensTheRecording() throws Exception {
        // msgIndex returns the one counts row, and getMsgList filters msg rows by the request's
        // msg_type. Only the msg_type 2 row should reach the comment page.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/user/msgIndex\":{\"op\":\"one\",\"collection\":\"counts\"},"
                        + "\"/api/user/getMsgList\":{\"op\":\"list\",\"collection\":\"msg\",\"where\":{\"msg_type\":\"$msg_type\"}}",
                "counts", "[{\"new_comment_count\":3,\"new_like_count\":1,\"new_follow_count\":0,\"new_sys_count\":0}]",
                "msg", "[{\"msg_type\":2,\"content\":\"Nice cover\",\"cover_recording_id\":\"r5\",\"comment_id\":\"c9\"},"
                        + "{\"msg_type\":3,\"content\":\"liked\"}]");
        // Called before any click, as PublishStoryActivityTest does ahead of each click.
        FragmentTestServer.rearmClicks();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView comments = activity.findViewById(R.id.tv_comment_num_msg);
        // The counts arrive from the server after setup, so the text is empty until the response
        // lands.
        FragmentTestServer.waitFor(() -> comments.getText().length() > 0);
        assertEquals("3", comments.getText().toString());
        // new_sys_count is 0 here, so the system row shows its empty-state text instead of a
        // count.
        assertEquals("暂无系统消息", ((TextView) activity.findViewById(R.id.tv_content_sys_msg)).getText().toString());

        activity.findViewById(R.id.tv_comment_msg).performClick();
        // Lets the fragment transaction started by the click commit before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        MessageDetailsFragment details = (MessageDetailsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ViewPager pager = details.getView().findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0 is the comment page, as the single "Nice cover" row below shows.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = page.getView().findViewById(R.id.layout_list_view_rv);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MessageBean, ?> adapter = (BaseQuickAdapter<MessageBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> !adapter.getData().isEmpty());
        // The msg_type 3 "liked" row is filtered out by the where clause, leaving one item.
        assertEquals(1, adapter.getData().size());
        assertEquals("Nice cover", adapter.getData().get(0).getContent());

        // Calls the listener directly, so the row never needs to be laid out.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoverMvListActivity.class.getName(), next.getComponent().getClassName());
        // The row's cover_recording_id and comment_id travel in this parcelable.
        CoverMvParamBean bean = next.getParcelableExtra("key_parcelable_bean");
        assertEquals("r5", bean.getParamCoverRecordId());
        assertEquals("c9", bean.getCommentId());
    }
}
