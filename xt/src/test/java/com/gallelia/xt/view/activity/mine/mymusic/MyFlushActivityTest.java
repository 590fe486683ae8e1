/*
 * Drives MyFlushActivity against a stub server seeded with three notes, two of them for customer
 * m1. The test opens the screen for m1 and waits for the list to fill. It then taps the comment
 * button on the second row and checks the intent that opens the comment screen. Finally it feeds
 * back a result that names that row as deleted and checks that the adapter drops it.
 */
package com.gallelia.xt.view.activity.mine.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MultiFlush;
import com.gallelia.xt.view.activity.find.FindFlushNewCommentActivity;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFlushActivityTest {
    /**
     * The seed holds n1 and n2 for m1 and n3 for m2, and the where clause matches customerId
     * against the request's value, so only two rows should reach the list.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/ixtReport/dataCountList/getNoteList\":{\"op\":\"list\",\"collection\":\"notes\",\"where\":{\"customerId\":\"$customerId\"}}",
            "notes", "[{\"id\":\"n1\",\"customerId\":\"m1\",\"note\":\"First take\"},{\"id\":\"n2\",\"customerId\":\"m1\",\"note\":\"Second take\"},"
                    + "{\"id\":\"n3\",\"customerId\":\"m2\",\"note\":\"Other\"}]");

    @Test
    public void showsAUsersNotesAndDropsOneDeletedInItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFlushActivity.class)
                .putExtra("isFormHomePage", true).putExtra("customerId", "m1");
        MyFlushActivity activity = Robolectric.buildActivity(MyFlushActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.base_list_rl);
        // Loading is asynchronous, so the test polls until more than one row is attached before
        // counting. A count of exactly 2 shows that n3 was left out.
        StubServerRule.await(() -> list.getChildCount() > 1);
        assertEquals(2, list.getChildCount());
        assertEquals("Second take", ((TextView) list.getChildAt(1).findViewById(R.id.item_flush_tv_content)).getText().toString());

        StubServerRule.tapChild(list.getChildAt(1).findViewById(R.id.item_flush_tv_comment));
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindFlushNewCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("n2", ((MultiFlush) comments.getSerializableExtra("flushBean")).getId());
        assertEquals(1, comments.getIntExtra("position", -1));

        // Result code 121 carries delPosition 1, the same value sent as the position extra, so the
        // second note is removed and one item remains.
        shadowOf(activity).receiveResult(comments, 121, new Intent().putExtra("delPosition", 1));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
