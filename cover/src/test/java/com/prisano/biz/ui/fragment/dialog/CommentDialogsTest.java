/*
 * Exercises the MV comment dialog and the story comment-details dialog against a stub server, with
 * a session token set. Each test opens the input dialog as a child fragment, sends text through
 * send(), and checks the list and the stored records. One test recreates the story comments page
 * while the replies dialog and its input are open. setUp seeds comments, users, replies and an
 * empty posted collection. tearDown destroys any opened page, clears the token and stops the
 * server.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.google.gson.Gson;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.bean.comment.CommentItemBean;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.StoryCommentActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private AppCompatActivity activity;
    /**
     * Only the rotation test assigns this, which is why tearDown checks it for null.
     */
    private ActivityController<StoryCommentActivity> page;

    @Before
    public void setUp() throws Exception {
        // The token is set before any dialog is created and is cleared again in tearDown.
        UserSession.getInstance().setToken("token-1");
        // The index route joins comments and users into comment_data and user_data. The MV add
        // route stores into posted with a fixed content_data of comment_id "50", which is why the
        // new comment gets that id. The reply list filters replies by the request's comment_id.
        // The story add route renames comment_id to main_comment_id so a sent reply links to its
        // head.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/cover_comment/index\":{\"op\":\"list\",\"parts\":{\"comment_data\":\"comments\",\"user_data\":\"users\"}},"
                        + "\"/api/cover_comment/addComment\":{\"op\":\"add\",\"collection\":\"posted\",\"set\":{\"content_data\":{\"comment_id\":\"50\",\"user_id\":\"1\"}}},"
                        + "\"/api/story/getCommentList\":{\"op\":\"list\",\"parts\":{\"comment_data\":\"replies\"},\"where\":{\"main_comment_id\":\"$comment_id\"}},"
                        + "\"/api/story/addComment\":{\"op\":\"add\",\"collection\":\"replies\",\"rename\":{\"comment_id\":\"main_comment_id\"}},"
                        + "\"/check/posted\":{\"op\":\"list\",\"collection\":\"posted\"}",
                "comments", "[{\"comment_id\":\"10\",\"user_id\":\"1\",\"content\":\"Nice\",\"comment_count\":5,"
                        + "\"sub_comment_data\":[{\"comment_id\":\"11\",\"user_id\":\"1\",\"content\":\"Yes\"}]},{\"comment_id\":\"12\",\"user_id\":\"1\",\"content\":\"Wow\"}]",
                "users", "[{\"user_id\":\"1\",\"nickname\":\"Ann\"}]",
                "replies", "[{\"comment_id\":\"21\",\"main_comment_id\":\"20\",\"user_id\":\"1\",\"content\":\"Agree\"}]",
                "posted", "[]");
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentTestServer.rearmClicks();
    }

    @After
    public void tearDown() {
        // A story comments page left open would keep taking play events (and animating) in later tests.
        if (page != null && !page.get().isDestroyed()) page.pause().stop().destroy();
        UserSession.getInstance().clearToken();
        FragmentTestServer.stop(server);
    }

    /**
     * Precondition: the parent has just opened the input dialog, and it is the parent's first
     * child fragment. The helper waits for that child and its view, fills the text and taps send.
     */
    private static void send(Fragment parent, String text) throws Exception {
        FragmentTestServer.waitFor(() -> !parent.getChildFragmentManager().getFragments().isEmpty());
        InputDialogFragment input = (InputDialogFragment) parent.getChildFragmentManager().getFragments().get(0);
        FragmentTestServer.waitFor(() -> input.getView() != null);
        ((EditText) input.getView().findViewById(R.id.et_text)).setText(text);
        FragmentTestServer.rearmClicks();
        input.getView().findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void mvCommentsListWithRepliesAndANewCommentGoesFirstAndIsCounted() throws Exception {
        // CoverMvView opens it from an MV's comment button.
        CommentDialogFragment dialog = CommentDialogFragment.newInstance("5", 2, "");
        List<Integer> counts = new ArrayList<>();
        dialog.show(activity.getSupportFragmentManager(), "comments");
        // The dismiss listener receives the comment count the dialog holds when it closes.
        dialog.setDismissListener(counts::add);
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comment);
        BaseQuickAdapter<CommentItemBean, ?> adapter = (BaseQuickAdapter<CommentItemBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // main, its reply, the "show 5 replies" row, main
        assertEquals(4, adapter.getData().size());
        // The expand row's text is built from the first comment's comment_count of 5.
        assertEquals("展开5条回复", adapter.getData().get(2).getContent());
        TextView count = dialog.getView().findViewById(R.id.tv_comment_num);
        // Two top-level comments give "2条评论"; replies and the expand row are not counted.
        assertEquals("2条评论", count.getText().toString());

        dialog.getView().findViewById(R.id.btn_content).performClick();
        send(dialog, "Great voice");
        // Four rows plus the sent comment make five.
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 5);
        // The new comment goes first and carries the id "50" fixed by the add route.
        assertEquals("50", adapter.getData().get(0).getCommentId());
        assertEquals("3条评论", count.getText().toString());
        String posted = FragmentTestServer.get(server, "/check/posted");
        assertTrue(posted.contains("\"content\":\"Great voice\"") && posted.contains("\"cover_recording_id\":\"5\""));

        FragmentTestServer.rearmClicks();
        dialog.getView().findViewById(R.id.iv_close).performClick();
        FragmentTestServer.waitFor(() -> !dialog.isAdded());
        // The count passed on dismissal is the updated 3, not the loaded 2.
        assertEquals(3, (int) counts.get(0));
    }

    @Test
    public void storyCommentDetailsListRepliesUnderTheHeadAndAddsTheSentOne() throws Exception {
        // StoryCommentActivity opens it from a comment of a story.
        CommentItemBean head = new Gson().fromJson("{\"comment_id\":\"20\",\"user_id\":\"1\",\"content\":\"Lovely\"}", CommentItemBean.class);
        // The head's comment_id 20 is the key the reply route filters on, so only reply 21 comes
        // back.
        CommentDetailsDialogFragment dialog = CommentDetailsDialogFragment.newInstance("b1", head);
        dialog.show(activity.getSupportFragmentManager(), "details");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.rv_comment);
        BaseQuickAdapter<CommentItemBean, ?> adapter = (BaseQuickAdapter<CommentItemBean, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals("20", adapter.getData().get(0).getCommentId());
        assertEquals("21", adapter.getData().get(1).getCommentId());
        // Only the reply is counted here, not the head.
        assertEquals("1条回复", ((TextView) dialog.getView().findViewById(R.id.tv_comment_num)).getText().toString());

        dialog.getView().findViewById(R.id.cl_input).performClick();
        send(dialog, "Me too");
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 3);
        assertEquals("Me too", adapter.getData().get(2).getContent());
        // The add route's rename turns the sent comment_id into main_comment_id, so "20" shows the
        // reply was sent for the head.
        assertEquals("20", adapter.getData().get(2).getMainCommentId());
    }

    @Test
    public void storyCommentDetailsClosesWithItsReplyInputOpen() throws Exception {
        CommentItemBean head = new Gson().fromJson("{\"comment_id\":\"20\",\"user_id\":\"1\",\"content\":\"Lovely\"}", CommentItemBean.class);
        CommentDetailsDialogFragment dialog = CommentDetailsDialogFragment.newInstance("b1", head);
        dialog.show(activity.getSupportFragmentManager(), "details");
        FragmentTestServer.waitFor(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.cl_input).performClick();
        FragmentTestServer.waitFor(() -> !dialog.getChildFragmentManager().getFragments().isEmpty());
        InputDialogFragment input = (InputDialogFragment) dialog.getChildFragmentManager().getFragments().get(0);
        FragmentTestServer.waitFor(() -> input.getView() != null);
        ((EditText) input.getView().findViewById(R.id.et_text)).setText("Half a reply");

        FragmentTestServer.rearmClicks();
        dialog.getView().findViewById(R.id.iv_close).performClick();
        FragmentTestServer.waitFor(() -> !dialog.isAdded());
        assertTrue(!dialog.isAdded() && !input.isAdded());
    }

    @Test
    public void storyCommentsSurviveATurnWithTheRepliesInputOpen() throws Exception {
        StoryDetailBean story = new StoryDetailBean();
        story.setBookmark_id("b1");
        // The story bean goes in under the same parcelable extra key the page reads, with bookmark
        // id "b1".
        page = Robolectric.buildActivity(StoryCommentActivity.class, new Intent().putExtra("key_parcelable_bean", story)).setup();
        RecyclerView list = page.get().findViewById(R.id.rv_comment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 1);
        // Exact 480×800 specs give the list a real size so row 0 gets a child view with its
        // details button.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Calls the adapter's item-child listener directly with row 0's details view, as a tap on
        // that child would.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, list.getChildAt(0).findViewById(R.id.cv_comment_details), 0);
        // Runs the pending transaction so the replies dialog can be found in the manager right
        // away.
        page.get().getSupportFragmentManager().executePendingTransactions();
        CommentDetailsDialogFragment replies = (CommentDetailsDialogFragment) page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDetailsDialogFragment).findFirst().get();
        FragmentTestServer.waitFor(() -> replies.getView() != null);
        FragmentTestServer.rearmClicks();
        replies.getView().findViewById(R.id.cl_input).performClick();
        FragmentTestServer.waitFor(() -> !replies.getChildFragmentManager().getFragments().isEmpty());

        // recreate() destroys and rebuilds the page with the replies dialog and its input still
        // open. The test passes if the new page rebuilds its list with the single row.
        page.recreate();
        BaseQuickAdapter<?, ?> turned = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.get().findViewById(R.id.rv_comment)).getAdapter();
        FragmentTestServer.waitFor(() -> turned.getData().size() == 1);
        assertEquals(1, turned.getData().size());
    }
}
