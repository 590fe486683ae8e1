package com.gallelia.xt.view.fragment.msg;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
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

@RunWith(RobolectricTestRunner.class)
public class CommentFlushFragmentTest {
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"write\":{\"reply\":\"id\"},\"routes\":{"
                    + "\"/auth/aboutMe/getList\":{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"action\":\"$action\"}},"
                    + "\"/app3.0.0/reply/add.do\":{\"op\":\"add\",\"collection\":\"comments\",\"rename\":{\"content\":\"replySay\"},"
                    + "\"set\":{\"type\":\"replyOne\",\"action\":\"note\"}}}}",
            "comments.json", "[{\"id\":\"c1\",\"commentId\":\"c1\",\"type\":\"comment\",\"action\":\"note\",\"commentUser\":\"Ann\",\"commentUid\":\"u2\"}]");

    @Test
    public void aReplyNeedsTextAndIsSentForTheChosenComment() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        Fragment notes = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = notes.getView().findViewById(R.id.fm_comment_f_rlv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for the server's row: the list first shows any cached page of this request (another test may have left one).
        SeededServer.await(() -> {
            TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_name) : null;
            return name != null && "Ann".contentEquals(name.getText());
        });

        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_comm_flush_tv_reply));
        EditText input = notes.getView().findViewById(R.id.fm_comment_f_et_input);
        assertEquals("回复Ann:", input.getHint().toString());
        assertEquals(View.VISIBLE, notes.getView().findViewById(R.id.fm_comment_f_rl_input).getVisibility());
        View send = notes.getView().findViewById(R.id.fm_comment_f_btn_send);
        Taps.tap(send);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        input.setText("Thanks");
        Taps.tap(send);
        assertEquals(View.GONE, notes.getView().findViewById(R.id.fm_comment_f_rl_input).getVisibility());
        // Refreshes once the server has stored the reply: its answer toasts the server's message.
        SeededServer.await(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        ((CommentFlushFragment) notes).onRefresh();
        SeededServer.await(() -> adapter.getData().size() > 1);
        CommentDataBean reply = (CommentDataBean) adapter.getData().get(1);
        assertEquals("Thanks", reply.getReplySay());
        assertEquals("c1", reply.getCommentId());
    }
}
