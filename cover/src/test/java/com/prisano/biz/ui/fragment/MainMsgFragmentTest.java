/*
 * Checks the message fragment's unread badges and its comment entry. The stub server returns one
 * counts record. The fragment is marked visible before it is attached so that it loads, and the
 * test waits for the like badge to fill. It then checks how counts are formatted, and that opening
 * comment messages starts MsgActivity and hides that badge.
 */
package com.prisano.biz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.ui.activity.MsgActivity;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMsgFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        FragmentTestServer.rearmClicks();
        // The route uses op "one", so msgIndex returns the single counts record as an object.
        server = FragmentTestServer.start(tmp.newFolder("seed"),
                "\"/api/user/msgIndex\":{\"op\":\"one\",\"collection\":\"counts\"}",
                "counts", "[{\"new_comment_count\":3,\"new_like_count\":120,\"new_follow_count\":0,\"new_sys_count\":1,"
                        + "\"sys_msg\":{\"content\":\"Welcome to the cover contest\"}}]");
    }

    @After
    public void tearDown() {
        FragmentTestServer.stop(server);
    }

    @Test
    public void messageTabShowsTheServersCountsAndOpensTheCommentMessages() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainMsgFragment fragment = new MainMsgFragment();
        // MainActivity's pager marks its current page visible.
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        TextView praise = activity.findViewById(R.id.tv_praise_num_msg);
        FragmentTestServer.waitFor(() -> praise.getText().length() > 0);

        // A new_like_count of 120 is shown as "99+" because it is above 99, while the comment
        // count of 3 is shown as it is.
        assertEquals("99+", praise.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_comment_num_msg)).getText().toString());
        assertEquals("Welcome to the cover contest", ((TextView) activity.findViewById(R.id.tv_content_sys_msg)).getText().toString());

        activity.findViewById(R.id.tv_comment_msg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), next.getComponent().getClassName());
        // Comment messages are opened with msg_type 2.
        assertEquals(2, next.getIntExtra("msg_type", 0));
        // After the comment screen opens, its unread badge is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_comment_num_msg).getVisibility());
    }
}
