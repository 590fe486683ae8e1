/*
 * Opens another user's follow list with intent extras for user id, list type and nickname. The
 * stub server's followList route filters rows by the user_id request parameter. The test then
 * checks the title, the loaded rows and where a row tap leads.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallelia.stubserver.StubServer;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FollowersActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void anotherUsersFollowListLoadsAndARowOpensThatUser() throws Exception {
        // Rows are kept only when owner equals the request's user_id, so with key_user_id 2 only
        // Cy (owner 2) comes back and Di (owner 3) is dropped.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/other_user/followList\":{\"op\":\"list\",\"collection\":\"follow\",\"where\":{\"owner\":\"$user_id\"}}",
                "follow", "[{\"owner\":\"2\",\"user_id\":\"5\",\"nickname\":\"Cy\"},{\"owner\":\"3\",\"user_id\":\"6\",\"nickname\":\"Di\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class)
                .putExtra("key_user_id", "2").putExtra("type", "follow").putExtra("nickname", "Bo");
        FollowersActivity activity = Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
        // The title is the nickname extra followed by the follow-list suffix.
        assertEquals("Bo的关注", activity.mTitleBar.getTvTitle().getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<PersonalBean, ?> adapter = (BaseQuickAdapter<PersonalBean, ?>) list.getAdapter();
        // Moves the main looper's clock two seconds ahead, so work the screen posts with a delay
        // runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FragmentTestServer.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(1, adapter.getData().size());
        assertEquals("Cy", adapter.getData().get(0).getNickname());
        // The started intent carries the row's user_id, 5, not the owner id 2 that the list was
        // opened for.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("key_user_id"));
    }
}
