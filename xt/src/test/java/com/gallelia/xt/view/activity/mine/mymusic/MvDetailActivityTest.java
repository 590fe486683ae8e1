/*
 * Opens the mv detail screen for v1 against a stub that serves the mv and its comments. The first
 * test checks the like count from dataMap and the text on the description page. The second test
 * waits for the comment list and lays it out on its own. It then sends a touch down and up at the
 * centre of the reply button and checks that the comment page starts with the comment id and code.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.gallelia.xt.view.activity.msg.CommentPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MvDetailActivityTest {
    /**
     * The seeded comment uses dataId v1 and code 2013, and the reply page extras are checked
     * against those values.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/mxReport/dataCountList/getMvById\":{\"op\":\"one\",\"collection\":\"mvs\",\"where\":{\"id\":\"$mvId\"}},"
                    + "\"/app3.0.0/comment/get.do\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"dataId\":\"$dataId\",\"code\":\"$code\"}}",
            "comments", "[{\"commentId\":\"c1\",\"dataId\":\"v1\",\"code\":\"2013\",\"customerId\":\"u2\",\"nickName\":\"Mei\",\"content\":\"Great shots\"}]",
            "mvs", "[{\"id\":\"v1\",\"name\":\"Rain\",\"vedioPath\":\"rain.mp4\",\"remark\":\"Shot in Chengdu\",\"dataMap\":{\"praiseNum\":5}}]");

    @Test
    public void showsTheMvsLikesAndItsDescriptionPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MvDetailActivity.class).putExtra("videoId", "v1");
        final MvDetailActivity activity = Robolectric.buildActivity(MvDetailActivity.class, intent).setup().get();
        // The description view is looked up by id, so waiting until it exists means the
        // description page has been added.
        StubServerRule.await(() -> activity.findViewById(R.id.fm_play_describe_tv_desc) != null);

        // 5 is praiseNum from the seeded record's dataMap.
        assertEquals("5", ((TextView) activity.findViewById(R.id.play_tv_mv_good)).getText().toString());
        assertEquals("Shot in Chengdu", ((TextView) activity.findViewById(R.id.fm_play_describe_tv_desc)).getText().toString());
    }

    @Test
    public void commentsTabShowsTheMvsCommentsAndAReplyOpensTheReplyPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MvDetailActivity.class).putExtra("videoId", "v1");
        final MvDetailActivity activity = Robolectric.buildActivity(MvDetailActivity.class, intent).setup().get();
        StubServerRule.await(() -> activity.findViewById(R.id.layout_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.layout_list_view)).getAdapter().getItemCount() > 1);
        // The player above takes the whole default screen, so the list is laid out and touched on its own.
        RecyclerView list = activity.findViewById(R.id.layout_list_view);
        // Exact specs of 320 by 800 give the list a size of its own, so its rows are measured and
        // placed even though the activity's layout leaves it no room.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 800);
        assertEquals("Great shots", ((TextView) list.findViewById(R.id.item_comment_tv_content)).getText().toString());

        View reply = list.findViewById(R.id.item_comment_tv_replay);
        // at holds the reply button's screen position and base holds the list's position.
        int[] at = new int[2], base = new int[2];
        reply.getLocationOnScreen(at);
        list.getLocationOnScreen(base);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event is built at the button's screen centre, then shifted by the list's
            // position so that the list receives it in its own coordinates.
            MotionEvent e = MotionEvent.obtain(0, 0, action, at[0] + reply.getWidth() / 2f, at[1] + reply.getHeight() / 2f, 0);
            e.offsetLocation(-base[0], -base[1]);
            list.dispatchTouchEvent(e);
        }
        // The reply page should get the id c1 and the code 2013 from the seeded comment.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c1", page.getStringExtra("commentId"));
        assertEquals("2013", page.getStringExtra("code"));
    }
}
