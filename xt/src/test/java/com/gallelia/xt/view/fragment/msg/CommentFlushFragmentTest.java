/*
 * Robolectric tests that drive the comment screen's tabs against a local server seeded from two
 * JSON files, then check toasts, adapter rows and what the server stored. Each test stores a
 * userId preference, builds CommentActivity, waits for a seeded row to render, taps that row's
 * reply control, types text and sends. The server's config routes the list request by its action
 * parameter, stores replies and pushes in collections, and lists pushes back through /test/pushes.
 * The read helper fetches those server URLs, whose base comes from the app.server system property,
 * so tests can inspect stored records directly.
 */
package com.gallelia.xt.view.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.comment.CommentDataBean;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.msg.CommentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class CommentFlushFragmentTest {
    /**
     * Seeds two rows: c1, a note comment by Ann (u2), and r1, a photo reply in which Bo (u3)
     * answered Ann. The config gives replies added through reply/add.do the type replyOne and the
     * action note, and stores their content field as replySay.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/auth/aboutMe/getList\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"action\":\"$action\"}},"
                    + "\"/app3.0.0/reply/add.do\":{\"op\":\"add\",\"collection\":\"comments\",\"rename\":{\"content\":\"replySay\"},"
                    + "\"set\":{\"type\":\"replyOne\",\"action\":\"note\"}},"
                    + "\"/push/user/setNewMessages\":{\"op\":\"add\",\"collection\":\"pushes\"},\"/test/pushes\":{\"op\":\"list\",\"collection\":\"pushes\"}}}",
            "comments.json", "[{\"id\":\"c1\",\"commentId\":\"c1\",\"type\":\"comment\",\"action\":\"note\",\"commentUser\":\"Ann\",\"commentUid\":\"u2\"},"
                    + "{\"id\":\"r1\",\"commentId\":\"c9\",\"replyId\":\"r1\",\"type\":\"replyOne\",\"action\":\"photoPic\",\"commentUser\":\"Ann\",\"commentUid\":\"u2\",\"replyUser\":\"Bo\",\"replyUid\":\"u3\"}]");

    @Test
    public void aReplyNeedsTextAndIsSentForTheChosenComment() throws Exception {
        // Stored before the activity is built so the preference is already there when the screen
        // starts its requests.
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // Index 0 is the notes tab, the page the pager shows first.
        Fragment notes = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = notes.getView().findViewById(R.id.fm_comment_f_rlv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the server's row: the list first shows any cached page of this request (another test may have left one).
        SeededServer.await(() -> {
            // Every child and view may be missing while the page loads, so each is checked before
            // its text is read.
            TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_name) : null;
            return name != null && "Ann".contentEquals(name.getText());
        });

        // Tapping reply on Ann's row should open the input bar, addressed to her.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_reply));
        EditText input = notes.getView().findViewById(R.id.fm_comment_f_et_input);
        // The hint is built from the tapped comment's author, here Ann, followed by a colon.
        assertEquals("回复Ann:", input.getHint().toString());
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.fm_comment_f_rl_input).getVisibility());
        View send = notes.getView().findViewById(R.id.fm_comment_f_btn_send);
        // An empty reply is refused with a toast asking for content, and nothing is sent.
        Taps.tap(send);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        input.setText("Thanks");
        Taps.tap(send);
        // The input bar hides as soon as a non-empty reply is sent, before the server answers.
        assertEquals(View.GONE, notes.getView().findViewById(R.id.fm_comment_f_rl_input).getVisibility());
        // Refreshes once the server has stored the reply: its answer toasts the server's message.
        SeededServer.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        ((CommentFlushFragment) notes).onRefresh();
        SeededServer.await(() -> adapter.getData().size() > 1);
        CommentDataBean reply = (CommentDataBean) adapter.getData().get(1);
        assertEquals("Thanks", reply.getReplySay());
        // commentId c1 shows the reply was attached to the comment that was tapped, not to another
        // one.
        assertEquals("c1", reply.getCommentId());
    }

    @Test
    public void aReplyToAReplyNotifiesTheReplysAuthor() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_viewpager)).setCurrentItem(2, false);
        Fragment photos = activity.getSupportFragmentManager().getFragments().get(2);
        RecyclerView list = photos.getView().findViewById(R.id.fm_comment_f_rlv);
        SeededServer.await(() -> {
            // Waits for r1 to render. Bo is the author of that reply.
            TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_name_be) : null;
            return name != null && "Bo".contentEquals(name.getText());
        });
        // Replies to Bo's reply rather than to Ann's comment.
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_reply_be));
        ((EditText) photos.getView().findViewById(R.id.fm_comment_f_et_input)).setText("Hi");
        Taps.tap(photos.getView().findViewById(R.id.fm_comment_f_btn_send));
        String pushes = System.getProperty("app.server") + "/test/pushes";
        // Waits until any push has been stored, because sending and storing are asynchronous.
        SeededServer.await(() -> read(pushes).contains("userId"));
        // The push goes to u3, the reply's author Bo, not to u2. On failure the message shows the
        // stored pushes.
        assertTrue(read(pushes), read(pushes).contains("\"userId\":\"u3\""));
    }

    @Test
    public void aReplyOnTheNotesTabCarriesTheNoteReplyAndNoticeCodes() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        Fragment notes = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = notes.getView().findViewById(R.id.fm_comment_f_rlv);
        SeededServer.await(() -> {
            TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_name) : null;
            return name != null && "Ann".contentEquals(name.getText());
        });
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_reply));
        ((EditText) notes.getView().findViewById(R.id.fm_comment_f_et_input)).setText("Thanks");
        Taps.tap(notes.getView().findViewById(R.id.fm_comment_f_btn_send));
        String pushes = System.getProperty("app.server") + "/test/pushes";
        SeededServer.await(() -> read(pushes).contains("userId"));
        // The codes are checked as literal strings exactly as they are sent.
        assertTrue(read(pushes), read(pushes).contains("\"code\":\"002.001\""));
        // The stored reply is read back through the list route filtered by action=note, the action
        // the add route sets.
        String replies = System.getProperty("app.server") + "/auth/aboutMe/getList?action=note";
        assertTrue(read(replies), read(replies).contains("\"code\":\"3008\""));
    }

    /**
     * Returns the whole response body as one string, because \A matches only at the start of input
     * and so next() reads everything. An empty body makes next() throw NoSuchElementException.
     */
    private static String read(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            // Wrapped in an unchecked exception so callers need no catch block.
            throw new UncheckedIOException(e);
        }
    }
}
