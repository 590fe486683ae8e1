/*
 * Hosts the cover tab fragment in a bare activity for a signed-in user, against a stub server that
 * returns one scout result and an empty cover index. The scout-result dialog appears as the tab's
 * first child fragment and shows the vote count and hit rate. Tapping its button starts the scout
 * page and dismisses the dialog. tearDown drains the main looper before clearing the token and
 * stopping the server.
 */
package com.prisano.biz.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gallelia.stubserver.StubServer;
import com.prisano.biz.common.UserSession;
import com.prisano.biz.ui.activity.CoverMineStarActivity;
import com.prisano.biz.ui.fragment.FragmentTestServer;
import com.prisano.biz.ui.fragment.MainCoverFragment;
import com.prisano.business.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverIndexResultDialogFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @After
    public void tearDown() {
        // Running queued main-thread work first lets pending callbacks finish while the token and
        // server still exist.
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().clearToken();
        FragmentTestServer.stop(server);
    }

    @Test
    public void aSignedInUsersScoutResultPopsUpOnTheCoverTabAndLeadsToTheScoutPage() throws Exception {
        // The empty ads and channel lists keep the index load from adding other content to the
        // tab.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/cover_music/scoutResult\":{\"op\":\"one\",\"collection\":\"scout\"},"
                        + "\"/api/cover_music/index\":{\"op\":\"one\",\"collection\":\"coverIndex\"}",
                "scout", "[{\"vote_count\":\"12\",\"hit_vote_count\":\"5\",\"hit_rate\":\"40%\"}]",
                "coverIndex", "[{\"ads_list\":[],\"cover_channel_list\":[]}]");
        FragmentTestServer.rearmClicks();
        // The token is set before the fragment is created; the scout popup is the signed-in case
        // under test.
        UserSession.getInstance().setToken("token-1");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainCoverFragment cover = new MainCoverFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, cover).commitNow();
        // The result dialog must be the tab's first child fragment for the cast below to hold.
        FragmentTestServer.waitFor(() -> !cover.getChildFragmentManager().getFragments().isEmpty());
        CoverIndexResultDialogFragment result = (CoverIndexResultDialogFragment) cover.getChildFragmentManager().getFragments().get(0);
        Dialog dialog = result.getDialog();
        // Each number is followed by two line breaks and its label: the seeded vote_count "12"
        // here and hit_rate "40%" below.
        assertEquals("12\n\n已投票数", ((TextView) dialog.findViewById(R.id.tv_left_num)).getText().toString());
        assertEquals("40%\n\n投中率", ((TextView) dialog.findViewById(R.id.tv_right_num)).getText().toString());

        dialog.findViewById(R.id.btn_go_scan).performClick();
        assertEquals(CoverMineStarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The dismissal is committed on the main looper, so it is drained before checking that the
        // dialog is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isAdded());
    }
}
