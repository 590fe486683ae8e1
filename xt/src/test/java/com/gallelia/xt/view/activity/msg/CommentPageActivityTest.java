/*
 * Tests the comment composer. Sending empty text shows a toast; once the tap window passes, a
 * written comment is posted to comment/add.do and the screen closes with result code 103.
 */
package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;

import com.gallelia.xt.view.Taps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentPageActivityTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"write\":{\"reply\":\"id\"},\"routes\":{\"/app3.0.0/comment/add.do\":{\"op\":\"add\",\"collection\":\"comments\"}}}",
            "comments.json", "[]");

    @Test
    public void refusesAnEmptyCommentThenPostsIt() throws Exception {
        // Seeds a kssoid and launches with a userId of work-7 and a code of 1001.
        SPUtils.put("kssoid", "kss-1");
        Intent intent = new Intent().putExtra("userId", "work-7").putExtra("code", "1001");
        CommentPageActivity activity = Robolectric.buildActivity(CommentPageActivity.class, intent).setup().get();

        Taps.tap(activity.rightText);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        // Waits past the 800 ms window in which a second tap would be ignored.
        Thread.sleep(850);
        ((EditText) activity.findViewById(R.id.music_comment)).setText("Lovely track");
        Taps.tap(activity.rightText);
        SeededServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(103, shadowOf(activity).getResultCode());
    }
}
