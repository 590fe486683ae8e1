/*
 * Checks that the reply detail screen shows a comment it receives as the "commentInfo" extra,
 * after Gson parses that comment from JSON. The screen must show the top commenter's name, the
 * middle content and one text line per reply. Robolectric's setup runs the activity through its
 * start-up, so the views are filled before the assertions read them.
 */
package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.gallelia.xt.R;
import com.gallelia.xt.entity.CommentBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyDetailActivityTest {
    @Test
    public void showsTheCommentWithEveryReplyOnItsOwnLine() {
        // The JSON names one top commenter (Lin), a middle entry by Bo and two replies in
        // replyList, which is enough to show how several replies are joined.
        CommentBean.DataBean.CommentInfoBean info = new Gson().fromJson("{\"topNickName\":\"Lin\",\"topContent\":\"Nice song\","
                + "\"midNickName\":\"Bo\",\"midContent\":\"Demo\",\"replyList\":[{\"botNickName\":\"Ann\",\"botContent\":\"Thanks\"},"
                + "{\"botNickName\":\"Cy\",\"botContent\":\"Agreed\"}]}", CommentBean.DataBean.CommentInfoBean.class);
        ReplyDetailActivity activity = Robolectric.buildActivity(ReplyDetailActivity.class,
                new Intent().putExtra("commentInfo", info)).setup().get();
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.item_fm_com_works_tv_name)).getText().toString());
        assertEquals("Demo", ((TextView) activity.findViewById(R.id.item_fm_com_works_mid_tv_content)).getText().toString());
        // Each reply is written as "botNickName 回复 topNickName : botContent" plus a newline, so
        // two replies give two lines and the text ends with a newline. The replies are addressed
        // to Lin, the top commenter, not to Bo of the middle entry.
        assertEquals("Ann 回复 Lin : Thanks\nCy 回复 Lin : Agreed\n",
                ((TextView) activity.findViewById(R.id.item_fm_com_works_tv_replied)).getText().toString());
    }
}
