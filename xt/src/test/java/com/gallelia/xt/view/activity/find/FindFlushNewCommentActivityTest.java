/*
 * Tests FindFlushNewCommentActivity opened with a note that Gson deserializes into a MultiFlush.
 * The stub server lists comments matched on dataId and adds likes; it holds one comment for note
 * n1 and one for n9. The first test expects the header to show the note's author and the list to
 * hold only the n1 comment. The second test taps the like control and expects no crash, with its
 * label left empty.
 */
package com.gallelia.xt.view.activity.find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.view.activity.home.StubServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FindFlushNewCommentActivityTest {
    /**
     * The n9 comment must not be listed: the one-item assertion depends on the comments route
     * matching dataId against the "$dataId" value in its where clause.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/comment/get.do\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"dataId\":\"$dataId\"}},"
                    + "\"/report/clickNum3/add\":{\"op\":\"add\",\"collection\":\"likes\"}",
            "likes", "[]",
            "comments", "[{\"id\":1,\"commentId\":\"c1\",\"dataId\":\"n1\",\"nickName\":\"Zhao\",\"content\":\"Great song\"},"
                    + "{\"id\":2,\"commentId\":\"c2\",\"dataId\":\"n9\",\"nickName\":\"Wu\",\"content\":\"Other note\"}]");

    @Test
    public void showsTheNoteAndItsComments() throws Exception {
        MultiFlush note = new Gson().fromJson(
                "{\"id\":\"n1\",\"customerId\":\"m1\",\"nickName\":\"Lin\",\"note\":\"Recording today\",\"commentNum\":1}", MultiFlush.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindFlushNewCommentActivity.class).putExtra("flushBean", note);
        FindFlushNewCommentActivity activity = Robolectric.buildActivity(FindFlushNewCommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_flush_comment_rv);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Pumps the main looper until the comment list's answer has reached the adapter.
        StubServerRule.await(() -> adapter.getData().size() > 0);

        assertEquals("Lin", ((TextView) activity.findViewById(R.id.item_flush_header_tv_name)).getText().toString());
        assertEquals(1, adapter.getData().size());
        assertEquals("Great song", ((MusicComment) adapter.getData().get(0)).getContent());
    }

    @Test
    public void likingANoteWithoutCountsDoesNotCrash() throws Exception {
        MultiFlush note = new Gson().fromJson(
                "{\"id\":\"n1\",\"customerId\":\"m1\",\"nickName\":\"Lin\",\"note\":\"Recording today\",\"commentNum\":1}", MultiFlush.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindFlushNewCommentActivity.class).putExtra("flushBean", note);
        FindFlushNewCommentActivity activity = Robolectric.buildActivity(FindFlushNewCommentActivity.class, intent).setup().get();
        StubServerRule.awaitRequests();

        StubServerRule.tap(activity.findViewById(R.id.my_flush_comment_good));
        StubServerRule.awaitRequests();
        // The note JSON carries no like count, which is the case this test covers; after the tap,
        // the like label must still read as empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.my_flush_comment_good)).getText().toString());
    }
}
