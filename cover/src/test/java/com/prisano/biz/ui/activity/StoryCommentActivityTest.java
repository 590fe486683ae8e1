/*
 * Tests the story comment screen: listing comments, opening a reply, and sending a new comment.
 * open() sets the session user and token and starts the activity with a story bean (bookmark 2,
 * comment count 1). input() finds the comment input dialog once it has been attached. The stub's
 * getCommentList route answers in parts: a comment_data list and, in the first test, a user_data
 * list that supplies each writer's name.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.StoryDetailBean;
import com.prisano.biz.common.UserCache;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.dialog.InputDialogFragment;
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
public class StoryCommentActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    private ActivityController<StoryCommentActivity> controller;

    @After
    public void tearDown() {
        // The lifecycle is driven to destroy only when the activity is not already destroyed.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
        UserSession.getInstance().clearToken();
        UserSession.getInstance().clearUserId();
        // The user cache is a singleton, so its map is cleared to keep one test's entries out of
        // the next.
        UserCache.getInstance().getUserMap().clear();
    }

    private StoryCommentActivity open() {
        UserSession.getInstance().setUserId("3");
        UserSession.getInstance().setToken("token-1");
        StoryDetailBean story = new StoryDetailBean();
        story.setBookmark_id("2");
        story.setComment_count(1);
        Intent intent = new Intent().putExtra("key_parcelable_bean", story).putExtra("music_name", "Song");
        controller = Robolectric.buildActivity(StoryCommentActivity.class, intent).setup();
        return controller.get();
    }

    private static InputDialogFragment input(StoryCommentActivity activity) {
        // Idling runs pending fragment transactions so the dialog is in the fragment list before
        // the search, and findFirst().get() throws if it is absent.
        shadowOf(Looper.getMainLooper()).idle();
        return (InputDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InputDialogFragment).findFirst().get();
    }

    @Test
    public void aCommentRowShowsItsWriterAndATapOpensTheReplyInput() throws Exception {
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getCommentList\":{\"op\":\"list\",\"parts\":{\"comment_data\":\"comments\",\"user_data\":\"users\"}}",
                "comments", "[{\"comment_id\":\"1\",\"user_id\":\"5\",\"content\":\"Nice\"}]",
                "users", "[{\"user_id\":\"5\",\"nickname\":\"Bo\"}]");
        StoryCommentActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        FragmentTestServer.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Exact 480 by 800 specs give the list a fixed size so its rows get bound and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The comment's user_id 5 is matched in the user_data part, so the row shows that user's
        // nickname.
        assertEquals("Bo", ((TextView) row.findViewById(R.id.tv_name_comment_details)).getText().toString());

        row.performClick();
        InputDialogFragment input = input(activity);
        // Tapping a row opens the input with a hint naming the comment's writer.
        assertTrue(((EditText) input.getView().findViewById(R.id.et_text)).getHint().toString().contains("Bo"));
        input.dismiss();
    }

    @Test
    public void aStorysCommentsShowAndANewOneIsSentAndCounted() throws Exception {
        FragmentTestServer.rearmClicks();
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/story/getCommentList\":{\"op\":\"list\",\"parts\":{\"comment_data\":\"comments\"},\"where\":{\"bookmark_id\":\"$bookmark_id\"}},"
                        + "\"/api/story/addComment\":{\"op\":\"add\",\"collection\":\"comments\",\"key\":\"cid\",\"field\":\"comment_id\"}",
                "comments", "[{\"comment_id\":\"1\",\"bookmark_id\":\"2\",\"content\":\"Nice\"},"
                        + "{\"comment_id\":\"2\",\"bookmark_id\":\"9\",\"content\":\"Other\"}]");
        StoryCommentActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        FragmentTestServer.waitFor(() -> adapter.getData().size() > 0);
        // Of the two seeded comments, only the one on bookmark 2 is listed.
        assertEquals(1, adapter.getData().size());

        View send = activity.findViewById(R.id.tv_send_comment);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        float x = at[0] + send.getWidth() / 2f, y = at[1] + send.getHeight() / 2f;
        // The send area is pressed with a raw down/up pair at its center, sent through the decor
        // view, so the touch goes through normal window dispatch rather than performClick.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        InputDialogFragment input = input(activity);
        ((EditText) input.getView().findViewById(R.id.et_text)).setText("Lovely song");
        input.getView().findViewById(R.id.tv_send).performClick();
        FragmentTestServer.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        // Listing bookmark 2 directly confirms the new text was stored against that story.
        assertTrue(FragmentTestServer.get(server, "/api/story/getCommentList?bookmark_id=2").contains("Lovely song"));

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The bean's count of 1 plus the sent comment gives 2, which is returned with RESULT_OK on
        // back.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("comment_count", 0));
    }
}
