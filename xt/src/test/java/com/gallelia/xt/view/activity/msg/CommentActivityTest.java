/*
 * Tests the comment inbox, whose tabs are fragments, each listing the user's comments of one
 * action from the stub server. The first test checks that the note tab and the mv tab get only
 * their own records. The second replies from the mv tab, then reads the stored push and reply back
 * through test-only list routes to check the codes they carry.
 */
package com.gallelia.xt.view.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.xt.R;
import com.gallelia.xt.util.SPUtils;
import com.gallelia.xt.view.SeededServer;
import com.gallelia.xt.view.Taps;
import com.gallelia.xt.view.activity.home.StubServerRule;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    /**
     * Comments are filtered by both the action and the customerId parameters of the request.
     */
    private static final String COMMENTS = "{\"op\":\"list\",\"collection\":\"comments\",\"where\":{\"action\":\"$action\",\"customerId\":\"$customerId\"}}";

    /**
     * Both getList paths share that filter; reply and push posts go to their own collections,
     * which /test/pushes and /test/replies list. The seed gives u1 two note comments and one mv
     * comment, plus a note for u2 that must not show.
     */
    @Rule
    public SeededServer server = new SeededServer(
            "server.json", "{\"list\":{\"shape\":\"page\"},\"routes\":{"
                    + "\"/auth/aboutMe/getList\":" + COMMENTS + ",\"/ixtAuth/aboutMe/getList\":" + COMMENTS + ","
                    + "\"/ixtApp3.0.0/reply/add.do\":{\"op\":\"add\",\"collection\":\"replies\",\"reply\":\"id\"},"
                    + "\"/ixtPush/user/setNewMessages\":{\"op\":\"add\",\"collection\":\"pushes\"},\"/test/pushes\":{\"op\":\"list\",\"collection\":\"pushes\"},"
                    + "\"/test/replies\":{\"op\":\"list\",\"collection\":\"replies\"}}}",
            "comments.json", "[{\"id\":\"c1\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u1\",\"content\":\"Nice\"},"
                    + "{\"id\":\"c2\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u1\",\"content\":\"Great\"},"
                    + "{\"id\":\"c3\",\"type\":\"comment\",\"action\":\"mv\",\"customerId\":\"u1\",\"content\":\"Cool video\",\"commentId\":\"c3\",\"commentUser\":\"Ann\",\"commentUid\":\"u2\"},"
                    + "{\"id\":\"c4\",\"type\":\"comment\",\"action\":\"note\",\"customerId\":\"u2\",\"content\":\"Other\"}]");

    /**
     * Reads the adapter of a tab's comment list; the fragment's view must already exist.
     */
    private static BaseQuickAdapter<?, ?> adapter(Fragment fragment) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.fm_comment_f_rlv)).getAdapter();
    }

    @Test
    public void listsTheUsersCommentsPerTab() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        BaseQuickAdapter<?, ?> notes = adapter(tabs.get(0));
        BaseQuickAdapter<?, ?> mvs = adapter(tabs.get(3));
        // Each tab loads on its own, so the wait covers both before counting.
        SeededServer.await(() -> notes.getData().size() > 0 && mvs.getData().size() > 0);
        // Tab 0 gets c1 and c2 but not c4, which belongs to u2, while tab 3 gets only c3.
        assertEquals(2, notes.getData().size());
        assertEquals(1, mvs.getData().size());
    }

    @Test
    public void aReplyOnTheMvTabCarriesTheMvReplyAndNoticeCodes() throws Exception {
        SPUtils.put("userId", "u1");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.base_viewpager)).setCurrentItem(3, false);
        Fragment mvs = activity.getSupportFragmentManager().getFragments().get(3);
        RecyclerView list = mvs.getView().findViewById(R.id.fm_comment_f_rlv);
        // Waits until the first row is bound with its reply button.
        SeededServer.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_fm_comm_mv_tv_reply) != null);
        StubServerRule.tapChild(list.getChildAt(0).findViewById(R.id.item_fm_comm_mv_tv_reply));
        ((EditText) mvs.getView().findViewById(R.id.fm_comment_f_et_input)).setText("Thanks");
        Taps.tap(mvs.getView().findViewById(R.id.fm_comment_f_btn_send));
        String pushes = System.getProperty("app.server") + "/test/pushes";
        // Waits until a push with a userId is stored; the push must carry 002.002 and the reply
        // 3013.
        SeededServer.await(() -> read(pushes).contains("userId"));
        assertTrue(read(pushes), read(pushes).contains("\"code\":\"002.002\""));
        String replies = System.getProperty("app.server") + "/test/replies";
        assertTrue(read(replies), read(replies).contains("\"code\":\"3013\""));
    }

    /**
     * Fetches a whole response body, and rethrows IOException unchecked so read can be called
     * inside await lambdas.
     */
    private static String read(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
