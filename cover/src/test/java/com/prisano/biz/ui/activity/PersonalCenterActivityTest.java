/*
 * Checks that PersonalCenterActivity loads the profile from getUserInfo and formats it into the
 * header. Editing launches PersonalInfoActivity for a result with the current PersonalBean. When
 * the result comes back with the edit-profile code, the activity sends the new values to the
 * update route and shows the new name. /test/users reads back the stored row. The controller is
 * kept so the teardown can end the activity's lifecycle before the server stops.
 */
package com.prisano.biz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    /**
     * Held so the teardown can pause, stop and destroy the activity.
     */
    private ActivityController<PersonalCenterActivity> controller;

    @After
    public void tearDown() {
        // Ends the activity first, so its lifecycle callbacks run while the stub server is still
        // up. If the test failed before setup, this is skipped.
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentTestServer.stop(server);
    }

    @Test
    public void profileShowsAndTheEditResultIsSavedAndShown() throws Exception {
        // getUserInfo reads the single user, update writes to it, and /test/users exposes the row
        // for the check at the end.
        server = FragmentTestServer.start(tmp.newFolder(),
                "\"/api/other_user/getUserInfo\":{\"op\":\"one\",\"collection\":\"users\"},"
                        + "\"/api/user/update\":{\"op\":\"update\",\"collection\":\"users\"},"
                        + "\"/test/users\":{\"op\":\"list\",\"collection\":\"users\"}",
                "users", "[{\"user_id\":\"7\",\"nickname\":\"Ann\",\"gender\":0,\"follow_count\":3,\"fans_count\":4,\"collect_count\":12}]");
        controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity activity = controller.get();
        FragmentTestServer.waitFor(() -> activity.mTvName.getText().length() > 0);
        assertEquals("Ann", activity.mTvName.getText().toString());
        // The user id is shown after a fixed label prefix, so user_id 7 becomes "悦音ID：7".
        assertEquals("悦音ID：7", activity.mTvUserId.getText().toString());
        assertEquals("关注 3", activity.mTvCare.getText().toString());
        assertEquals("12", activity.mTvCollect.getText().toString());

        activity.findViewById(R.id.iv_edit_personal_center).performClick();
        // The edit icon starts PersonalInfoActivity for a result rather than with a plain start.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PersonalInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("Ann", ((PersonalBean) edit.intent.getParcelableExtra("bean")).getNickname());
        // RESULT_CODE_EDIT_PROFILE is passed as the result code, and the extras carry the edited
        // nickname and gender label.
        shadowOf(activity).receiveResult(edit.intent, PersonalCenterActivity.RESULT_CODE_EDIT_PROFILE,
                new Intent().putExtra("nickname", "Anna").putExtra("gender", "女"));
        FragmentTestServer.waitFor(() -> "Anna".equals(activity.mTvName.getText().toString()));
        assertEquals("Anna", activity.mTvName.getText().toString());
        // The gender label "女" is sent to update as "1", not as the label text.
        assertTrue(FragmentTestServer.get(server, "/test/users").contains("\"gender\":\"1\""));
    }
}
