/*
 * Tests MsgCommentActivity's comment list and its reply flow against a stub server. getCommentList
 * serves its comment_data and user_data parts from two collections, and the row shows the
 * commenter's nickname from the user part. The reply button opens MsgCommentFragment. Publishing
 * there sends the trimmed text to addComment and removes the fragment. /test/replies reads back
 * what addComment stored so the test can check it.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.MsgCommentFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgCommentActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
        // UserCache is a process-wide singleton, so users cached by this test would otherwise leak
        // into later tests.
        UserCache.getInstance().getUserMap().clear();
    }

    @Test
    public void commentsListAndAReplyIsSentToTheServerAndClosesTheReplyPage() throws Exception {
        // The "parts" entry builds one response from two collections. replies starts empty, so
        // anything found there later came from the reply.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getCommentList\":{\"op\":\"list\",\"parts\":{\"comment_data\":\"comments\",\"user_data\":\"users\"}},"
                        + "\"/api/story/addComment\":{\"op\":\"add\",\"collection\":\"replies\"},"
                        + "\"/test/replies\":{\"op\":\"list\",\"collection\":\"replies\"}",
                "comments", "[{\"comment_id\":\"c1\",\"user_id\":\"5\",\"content\":\"Lovely story\",\"bookmark_id\":\"b2\"}]",
                "replies", "[]",
                "users", "[{\"user_id\":\"5\",\"nickname\":\"Bo\"}]");
        MsgCommentActivity activity = Robolectric.buildActivity(MsgCommentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        // Waits until row 0 is bound, because the list fills only after the server replies.
        FragmentTestServer.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bo", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Lovely story", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.findViewById(R.id.btn_reply).performClick();
        // Lets the transaction that shows the reply fragment commit.
        shadowOf(Looper.getMainLooper()).idle();
        MsgCommentFragment reply = (MsgCommentFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        EditText input = reply.getView().findViewById(R.id.et_content);
        // The hint is built from the replied-to user's nickname.
        assertEquals("回复 Bo：", input.getHint().toString());
        // The surrounding spaces test trimming: the stored content must be exactly "Thanks!".
        input.setText(" Thanks! ");
        reply.getView().findViewById(R.id.btn_publish).performClick();
        // The reply fragment removes itself only after the send, so its removal marks the request
        // as done.
        FragmentTestServer.waitFor(() -> !reply.isAdded());
        assertFalse(reply.isAdded());
        String sent = FragmentTestServer.get(server, "/test/replies");
        // The reply must carry the trimmed text and the id of the comment it answers.
        assertTrue(sent, sent.contains("\"content\":\"Thanks!\"") && sent.contains("\"comment_id\":\"c1\""));
    }
}
