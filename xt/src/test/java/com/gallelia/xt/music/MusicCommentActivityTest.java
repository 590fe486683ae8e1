/*
 * Drives the song comment screen against a stub server. One comment is seeded for data id w1, and
 * the test checks that it is shown. It then sends a new comment and checks that the list grows to
 * two, with the sent text last.
 */
package com.gallelia.xt.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.entity.MusicComment;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.activity.home.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicCommentActivityTest {
    /**
     * The get route lists comments whose dataId equals the request's dataId parameter, and the add
     * route appends to the same comments collection, so a sent comment lands where the get route
     * reads.
     */
    @Rule
    public StubServerRule server = new StubServerRule(
            "\"/app3.0.0/comment/get.do\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"dataId\":\"$dataId\"}},"
                    + "\"/app3.0.0/comment/add.do\":{\"op\":\"add\",\"collection\":\"comments\"}",
            "comments", "[{\"id\":1,\"dataId\":\"w1\",\"nickName\":\"Ann\",\"content\":\"Lovely track\"}]");

    @Test
    public void showsTheSongsCommentsAndASentCommentJoinsThem() throws Exception {
        SPUtils.put("kssoid", "kss-1");
        // dataId w1 matches the seeded comment, so the first load should return exactly one row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicCommentActivity.class)
                .putExtra("dataId", "w1").putExtra("workType", "song").putExtra("workName", "Song One");
        MusicCommentActivity activity = Robolectric.buildActivity(MusicCommentActivity.class, intent).setup().get();
        BaseQuickAdapter<MusicComment, ?> adapter = (BaseQuickAdapter<MusicComment, ?>) ((RecyclerView) activity.findViewById(R.id.base_list_rl)).getAdapter();
        // The load completes asynchronously, so the test polls until the adapter holds the seeded
        // comment. It then lets the main looper run for 100 ms so the row is bound before its text
        // view is looked up by id.
        StubServerRule.await(() -> adapter.getData().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Lovely track", ((TextView) activity.findViewById(R.id.item_comment_tv_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.at_lea_et_input)).setText("Nice mix");
        activity.findViewById(R.id.at_lea_btn_send).performClick();
        // The test waits for a second item and expects it at index 1, so the sent comment is
        // placed after the seeded one.
        StubServerRule.await(() -> adapter.getData().size() == 2);

        assertEquals("Nice mix", adapter.getData().get(1).getContent());
    }
}
